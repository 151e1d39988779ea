/*
 * Shows the vendor table with View, New and Delete buttons on its right, and one listener routes
 * all three by checking the event source. Viewing and creating both load the work area's entry
 * panel and then switch to it through showVendorEntry. Deleting works directly on the database
 * through VendorDao and then reloads the table. The table reloads whenever the panel becomes
 * visible, unless AppFlags.suppressRefresh is set.
 */
package com.drarara.ui.vendors.vendorList;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.reports.VendorReports;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.dialogs.ConfirmDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.ui.utils.TableUtils;
import com.drarara.ui.vendors.VendorWorkArea;
import com.drarara.ui.vendors.vendors.VendorTabs;
import com.drarara.utils.AppFlags;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class VendorListPanel extends JPanel {

    private VendorListTable table;
    private VendorWorkArea workArea;

    private JButton viewButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();

    /**
     * Constructor for VendorList
     */
    public VendorListPanel(VendorWorkArea workArea) {
        // The table keeps a link back to this panel so that its refreshPanel can open the selected
        // vendor.
        this.workArea = workArea;
        this.table = new VendorListTable();
        table.setPanel(this);
        setLayout(new BorderLayout());
        add(table);
        table.setSelectionMode(2);
        Vector buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);
        ButtonUtils.setupButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonUtils.setupButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonUtils.setupButton(deleteButton, "tabbedPanel/deleteTabbedButton");
        add(PanelUtils.createButtonPanel(buttons), BorderLayout.EAST);
        ActionListener l = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object o = e.getSource();
                if (o == viewButton)
                    viewSelected();
                else if (o == newButton)
                    newVendor();
                else if (o == deleteButton)
                    deleteSelected();
            }

        };

        viewButton.addActionListener(l);
        newButton.addActionListener(l);
        deleteButton.addActionListener(l);
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        if (!AppFlags.suppressRefresh) {
            if (b)
                table.reload();
        }
    }

    /**
     * A hidden panel is skipped here; setVisible reloads it when it is shown again.
     */
    public void refresh() {
        if (this.isVisible()) {
            table.reload();
        }
    }

    /**
     * Called only after the entry panel has been loaded: it switches to the entry tab, refreshes
     * the control panel's vendor list and asks the work area to reset its entry state.
     */
    private void showVendorEntry() {
        workArea.showTab(VendorWorkArea.VENDOR_ENTRY_TAB);
        workArea.refreshVendorList();
        workArea.resetEntry();
        workArea.showPanel(VendorWorkArea.VENDOR_ENTRY_TAB);
    }

    void deleteSelected() {

        if (table.getSelectionCount() <= 0) {
            MessageDialogs.showMessage("You must first select which item to delete",
                            "No Item Selected");
            return ;
        }

        String msg;

        if (table.getSelectionCount() == 1)
            msg = "Are you sure you want to delete this entry ?";
        else
            msg = "Are you sure you want to delete these entries ?";

        // A result of 1 is taken as a refusal; any other value goes on with the deletion.
        int select = ConfirmDialog.confirm(msg);

        if (select == 1)
            return ;

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // Two passes: the first checks every selected vendor for references and stops before
            // anything is deleted, so with three rows selected and the second still referenced,
            // none of the three is removed.
            int[] rows = table.getSelectedRows();
            Vendor vendor;
            for (int i = 0; i < rows.length; i++) {
                vendor = table.getVendorAt(rows[i]);
                if (ReferenceChecker.isReferenced(vendor.getId())) {
                    MessageDialogs.showMessage("Cannot delete these entries because at least one\nvendor ("
                                                    + vendor.getName() + ") is still\n"
                                                    + "referenced by another section of the application.",
                                    "Error Deleting Vendor");
                    // Returning here still runs the finally block, which reloads the table and
                    // restores the cursor.
                    return ;
                }
            }

            // Rows are deleted one at a time; if a delete fails, the vendors already removed stay
            // removed and the remaining rows are skipped.
            for (int i = 0; i < rows.length; i++) {
                vendor = table.getVendorAt(rows[i]);
                VendorDao.deleteVendor(vendor.getId());
            }
        }

        catch (AccessException e) {
            MessageDialogs.showError("Error could not delete item from the database");
        }

        finally {
            // The table reloads after success, after a refusal because of a reference, and after a
            // failure, so its rows match the database.
            refresh();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Returns whether the entry panel was opened; VendorWorkArea.canClose and the table's
     * refreshPanel both pass this result on or act on it.
     */
    public boolean viewSelected() {
        int row = table.getSelectedRowIndex();
        if (row < 0) {
            MessageDialogs.showMessage("You must first select which vendor to view",
                            "No Vendor Selected");
            return false;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // getSelectedVendor also loads the vendor's related data, which is where an
            // AccessException can come from.
            Vendor current = table.getSelectedVendor();
            VendorTabs entry = workArea.getVendorEntry();
            entry.setVendor(current);
            showVendorEntry();
            return true;
        }

        catch (AccessException e) {
            MessageDialogs.showError("Error loading information for vendor");
            return false;
        }

        finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void newVendor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        VendorTabs e = workArea.getVendorEntry();
        e.newVendor();
        showVendorEntry();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void printList() {
        // The report is built from the Vendor objects in the table model's hidden vendor column,
        // so it lists whatever rows the model holds at print time.
        URL url = getClass().getResource("/reports/VendorListPrint.xml");
        Vector vendors = TableUtils.getColumnValues(table.getTableModel(),
                        VendorListTable.VENDOR_COLUMN);
        ReportPreviewHelper.showPrintPreview(this, url, VendorReports.buildVendorModel((Vendor[])vendors
                        .toArray(new Vendor[vendors.size()])));
    }

}
