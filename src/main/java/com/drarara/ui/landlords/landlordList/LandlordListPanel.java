/*
 * Lists landlords in a multi-select table, with view, new and delete buttons in a panel on the
 * east side; one listener routes all three by event source. Viewing loads the selected landlord's
 * associations into the work area's entry editor, then switches the work area to the entry card.
 * Deleting asks for confirmation and refuses the whole batch if any selected landlord is still in
 * use. Otherwise it deletes each landlord and refreshes the table afterwards. Any call to
 * setVisible reloads the table, while refresh reloads it only when the panel is already visible.
 */
package com.drarara.ui.landlords.landlordList;

import com.drarara.data.Job;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.LandlordDao;
import com.drarara.sql.reports.ItemReports;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.landlords.LandlordWorkArea;
import com.drarara.ui.landlords.landlords.LandlordEditorPanel;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class LandlordListPanel extends JPanel {
    private LandlordTable landlordTable;
    private JButton viewButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();
    private LandlordWorkArea owner;

    public LandlordListPanel(LandlordWorkArea owner) {
        this.owner = owner;
        landlordTable = new LandlordTable();
        // The table calls back into viewSelected on double-click, so it needs this reference
        // before any interaction.
        landlordTable.setListPanel(this);
        setLayout(new BorderLayout());
        add(landlordTable);

        landlordTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        landlordTable.refresh();

        Vector buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);

        ButtonIcons.styleButton(viewButton,
                "tabbedPanel/viewTabbedButton");
        ButtonIcons.styleButton(newButton,
                "tabbedPanel/newTabbedButton");
        ButtonIcons.styleButton(deleteButton,
                "tabbedPanel/deleteTabbedButton");

        add(PanelUtils.createButtonPanel(buttons), BorderLayout.EAST);

        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                Object source = ev.getSource();
                if (source == viewButton) {
                    viewSelected();
                } else if (source == newButton) {
                    createLandlord(ev);
                } else if (source == deleteButton) {
                    deleteSelected();
                }
            }
        };

        viewButton.addActionListener(listener);
        newButton.addActionListener(listener);
        deleteButton.addActionListener(listener);
   }

   public void setVisible(boolean visible) {
       super.setVisible(visible);
       landlordTable.refresh();
   }

   public void refresh() {
       // Skips the database reload while hidden; any later setVisible call reloads anyway.
       if (isVisible()) landlordTable.refresh();
   }

   private void openLandlordEntry() {
       owner.navigateTo("LandlordEntry");
       owner.resetList();
       owner.showEntry();
       // The entry card is shown last, after the work area has navigated and reset its list.
       owner.showCard("LandlordEntry");
   }

    void deleteSelected() {
        if (landlordTable.getSelectedRowCount() <= 0) {
            MessageDialogs.showErrorDialog("You must first select which item to delete",
                    "No Item Selected");
            return;
        }

        String message = landlordTable.getSelectedRowCount() == 1 ? 
                "Are you sure you want to delete this entry ?" :
                "Are you sure you want to delete these entries ?";

        // A warning result of 1 cancels the delete before anything is touched.
        if (WarningDialog.showWarning(message) == 1) return;

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            int rows[] = landlordTable.getSelectedRows();
            // Every selected landlord is checked before any is deleted, so one in-use landlord
            // leaves the whole selection untouched.
            for (int i = 0; i < rows.length; i++) {
                Job landlord = landlordTable.getLandlord(rows[i]);
                if (WorkorderUsage.isLandlordInUse(landlord.getRowId())) {
                    MessageDialogs.showErrorDialog(
                        "Cannot delete these entries because at least one\n" +
                        "landlord (" + landlord.getDisplayText() + ") is still\n" +
                        "referenced by another section of the application.",
                        "Error Deleting Landlord");
                    return;
                }
            }
            // If a delete fails partway, the loop stops; landlords deleted before it stay deleted,
            // and the finally block still refreshes.
            for (int i = 0; i < rows.length; i++) {
                LandlordDao.delete(landlordTable.getLandlord(rows[i]).getRowId());
            }
        } catch(AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error could not delete item from the database");
        } finally {
            // Runs on every exit, including the early return for an in-use landlord, so the table
            // is reloaded and the cursor restored.
            refresh();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    } // deleteSelected

    public boolean viewSelected() {
        if (landlordTable.getSelectedRow() < 0) {
            MessageDialogs.showErrorDialog("You must first select which landlord "
                    + "to view", "No Landlord Selected");
            return false;
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            Job landlord = landlordTable.getSelectedLandlord();
            LandlordEditorPanel editor = owner.getEntryPanel("LandlordEntry");
            LandlordDao.loadAssociations(landlord);
            // The editor is filled before the entry card is shown, so the card opens with this
            // landlord's data.
            editor.setLandlordData(landlord);
            openLandlordEntry();
            return true;
        } catch(AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error loading information for " +
                    "landlord");
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        return false;
    }

    void createLandlord(ActionEvent ev) {
        // Delegates to the work area's list panel; the button event is not passed along.
        owner.getListPanel().onNew(null);
    }

    public void printReport() {
        try {
            // The report layout comes from a classpath resource and its data from
            // ItemReports.itemTable; database errors are logged and shown, not rethrown.
            ReportPreviewer.showPrintPreview(this, getClass().getResource("/reports/LandlordList.xml"),
                    ItemReports.itemTable());
        } catch (AccessException aex) {
            DebugLog.logException(aex);
            MessageDialogs.showDatabaseError("Error loading information from the database");
        }
    }
}
