package com.drarara.ui.tenants.vehicles;

import com.drarara.data.tenantdata.TenantKey;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;

import javax.swing.JOptionPane;

/**
 * Table controller for a tenant's vehicles
 *
 */
public final class VehicleController extends TenantTabbedController {
    private VehicleTab tab;
    private VehicleTable table;
    private VehicleModule module;

    /**
     * Constructor
     */
    public VehicleController(VehicleTab tab,
        VehicleModule module) {
        this.module = module;
        // select the tab at index 2
        this.getContent().setSelectedTab(2);
    }

    /**
     * Create a table to hold the vehicles
     *
     * @return the table
     */
    @Override
    public TenantTablePanel createContent() {
        table = new VehicleTable(this);
        table.setTenant(getTenant());

        return table;
    }


    /**
     * The event to show the current selected vehicle
     */
    @Override
    public void viewSelectedItem() {
        // 1. Get the current selected data
        final int row = table.getSelectedRow();

        // A negative row means nothing is selected.
        if (row < 0) {
            MessageBox.showTitledMessage(
                    "You must first select which vehicle to view",
                    "No Vehicle Selected");

            return;
        }

        // 2. Load data into form
        final TenantKey vehicle = (TenantKey) table.getValueAt(row,
                VehicleTable.ENTRY_COLUMN);

        // The vehicle shown is the object held in the hidden entry column of the selected row.
        module.showData(vehicle);
    }

    /**
     * Create a tenant vehicle
     */
    @Override
    public void addNewItem() {
        // 1. Create a new vehicle
        final TenantKey vehicle = new TenantKey();

        // 2. Set the vehicle's record id
        vehicle.setRecordId(getTenant().getId());
        // The record id ties the new vehicle to this tenant, and the vehicle is added to the
        // tenant's vector before the form shows it.
        getTenant().getVehicles().add(vehicle);

        // 3. Set the vehicle in the form
        module.showData(vehicle);
    }

    /**
     * Delete the selected tenant vehicles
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
            final TenantKey vehicle = (TenantKey) table.getValueAt(row,
                    VehicleTable.ENTRY_COLUMN);
            // Each selected vehicle is flagged for deletion and is not removed from the tenant's
            // vector here.
            vehicle.setState("delete");
            // set the tenant from the data
            table.setTenant(getTenant());
        }

        // 4. Refresh the table and form
        table.refresh();
        // The table is refreshed first, then the module's controller, once every selected vehicle
        // has been flagged.
        module.getController().refresh();
    }
}
