package com.drarara.ui.tenants.tenantevents;

import com.drarara.data.tenantdata.TenantDate;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;

import javax.swing.JOptionPane;

/**
 * Table controller for a tenant's events
 */
public final class TenantEventController extends TenantTabbedController {
    private TenantEventTab form;
    private TenantEventTable table;
    private TenantEventModule module;

    /**
     * Constructor
     */
    public TenantEventController(TenantEventTab form,
        TenantEventModule module) {
        this.module = module;
        // select the tab at index 2
        this.getContent().setSelectedTab(2);
    }

    /**
     * Create a table to hold the events
     *
     * @return the table
     */
    @Override
    public TenantTablePanel createContent() {
        table = new TenantEventTable(this);
        table.setTenant(getTenant());

        return table;
    }

    /**
     * Refresh the data
     */
    @Override
    public void reloadData() {
        table.refresh();
    }

    /**
     * The event to show the current selected event
     */
    @Override
    public void viewSelectedItem() {
        // 1. Get the current selected data
        final int row = table.getSelectedRow();

        // A negative row means nothing is selected.
        if (row < 0) {
            MessageBox.showTitledMessage(
                    "You must first select which tenant event to view",
                    "No Tenant Event Selected");

            return;
        }

        // 2. Load data into form
        final TenantDate entry = (TenantDate) table.getSelectedValue(
                TenantEventTable.ENTRY_COLUMN);

        // The entry shown is the object held in the hidden column of the selected row.
        module.showData(entry);
    }

    /**
     * Create a tenant event
     */
    @Override
    public void addNewItem() {
        // 1. Create a new entry
        final TenantDate entry = new TenantDate();

        // 2. Set the entry's record id
        entry.setRecordId(getTenant().getId());
        // The record id ties the new entry to this tenant, and the entry is added to the tenant's
        // vector before the form shows it.
        getTenant().getEvents().add(entry);

        // 3. Set the entry in the form
        module.showData(entry);
    }

    /**
     * Delete the selected tenant events
     */
    @Override
    public void deleteSelectedItems() {

        // 1. At least one item must be selected
        if (table.getSelectedRowCount() <= 0) {
            MessageBox.showTitledMessage(
                    "You must first select which item to delete",
                    "No Item Selected");

            return;
        }

        // 2. Confirm the delete with the user
        int yesno = -1;
        // The wording is singular for exactly one selected row and plural otherwise.
        final String confirm = (table.getSelectedRowCount() == 1)
                ? "Are you sure you want to delete this entry ?"
                : "Are you sure you want to delete these entries ?";

        yesno = WarningDialog.showWarning(confirm);

        // Only NO_OPTION cancels; any other result goes on with the delete.
        if (yesno == JOptionPane.NO_OPTION) {
            return;
        }

        // 3. Delete each of the selected items from the table
        final int[] selectedRows = table.getSelectedRows();

        for (int i = 0; i < selectedRows.length; i++) {
            final int row = selectedRows[i];
            final TenantDate entry = (TenantDate) table.getValueAt(row,
                    TenantEventTable.ENTRY_COLUMN);
            // Each selected entry is flagged for deletion and is not removed from the tenant's
            // vector here.
            entry.setState("delete");
            // set the tenant from the data
            table.setTenant(getTenant());
        }

        // 4. Refresh the table and form
        table.refresh();
        // The table is refreshed first, then the module's controller, once every selected entry
        // has been flagged.
        module.getController().refresh();
    }
}
