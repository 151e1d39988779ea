package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Contact;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

/**
 * This class is a component that is used to select entries to be viewed in a
 * table.
 */

public class ApplianceTablePanel extends TabbedTableComponent
{

    private ApplianceDataPanel dataPanel;

    private ApplianceTableModel table4;

    private ApplianceTabbedComponent owner;

    private java.util.Vector entries;

    public ApplianceTablePanel(ApplianceDataPanel panel_,
            ApplianceTabbedComponent owner_)
    {
        owner = owner_;
        dataPanel = panel_;
        // Multiple selection lets onDelete mark several rows in one action.
        createTable().setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /**
     * Create the table view that shows a simple list of entries.
     */
    public TabbedDataComponent createDataView()
    {
        table4 = new ApplianceTableModel(this);
        table4.setRows(getEntries());
        return table4;
    }

    /**
     * Set the entries to be displayed.
     * 
     * @param vector_ Entries to appear in table.
     */
    public void setEntries(java.util.Vector vector_)
    {
        entries = vector_;
        table4.setRows(vector_);
    }

    /**
     * Returns the entries that are currently displayed.
     */
    public java.util.Vector getEntries()
    {
        return entries;
    }

    /**
     * Show a View of the selected table row.
     */
    public void onView()
    {
        int row = table4.getSelectedRow();
        if (row < 0)
        {
            MessageDialogs.showErrorDialog(
                    "You must first select which appliance to view",
                    "No Appliance Selected");
            return;
        }
        // The row index is used directly in the entries vector. This depends on the model sorting
        // that same vector, so both orders match.
        Contact item = (Contact)getEntries().elementAt(row);
        owner.showData(item);
    }

    /**
     * Create an entry for editing and then display it as "New".
     */
    public void onNew()
    {
        Contact item = new Contact();
        // The new entry joins the shared vector before it is shown, so it is already in the list
        // when the table is shown again.
        getEntries().add(item);
        owner.showData(item);
    }

    /**
     * Mark the selected rows as entries to be deleted.
     */
    public void onDelete()
    {
        if (table4.getSelectedRowCount() <= 0)
        {
            MessageDialogs.showErrorDialog(
                    "You must first select which item to delete",
                    "No Item Selected");
            return;
        }
        // Only an explicit NO_OPTION cancels. Any other result goes on to mark the selected rows.
        if (WarningDialog
                .showWarning((table4.getSelectedRowCount() == 1) ? "Are you sure you want to delete this entry ?"
                        : "Are you sure you want to delete these entries ?") == JOptionPane.NO_OPTION)
            return;
        // Rows are only marked with status "delete", never removed. This keeps the vector's
        // indices valid for the rest of the selected rows in this loop.
        int[] rows = table4.getSelectedRows();
        for (int i = 0; i < rows.length; i++)
        {
            ((Contact)getEntries().elementAt(rows[i])).setStatus("delete");
            table4.setRows(getEntries());
        }
        // Redraws the table first, then lets the card handler refresh its own view.
        table4.refresh();
        owner.getHandler().refresh();
    }
}
