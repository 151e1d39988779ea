package com.drarara.ui.tenants.vehicles;

import com.drarara.data.tenantdata.TenantKey;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A tab for a Tenant's vehicles
 */
public final class VehicleTab extends TabbedButtonPanel {

    VehicleForm form;

    /**
     * Constructor for the VehicleTab object
     *
     * @param module the owning module
     * @param control the parent controller
     */
    public VehicleTab(VehicleModule module, TenantWorkArea control) {
        super(module, control);
    }

    @Override
    public JPanel createTablePanel() {
        // The form is kept so bindData and the button handlers can reach it, so those need this
        // method to have run first.
        form = new VehicleForm(getController());

        return form;
    }

    @Override
    public void bindData(Object o) {
        // The bound object must be a TenantKey, or the cast fails.
        form.setVehicle((TenantKey) o);
    }

    @Override
    public void onNew() {
        // 1. Drop the shown record if still blank
        final TenantKey vehicle = form.readVehicle();

        if (vehicle.isBlank()) {
            // Only a vehicle that reports itself blank is passed to removeVehicle; a filled
            // one is left as is.
            getTenant().removeVehicle(vehicle);
        }

        // 2. Create a new vehicle
        final TenantKey newVehicle = new TenantKey();

        // 3. Set the vehicle's record id
        newVehicle.setRecordId(getTenant().getId());
        // The record id is set to the tenant's id before the vehicle is attached, so it carries
        // its owner from the start.
        getTenant().addVehicle(newVehicle);

        // 4. Set the vehicle in the form
        form.setVehicle(newVehicle);
    }

    /**
     * Move back to the table view of vehicles
     *
     * @param e the ActionEvent
     */
    @Override
    public void onList(ActionEvent e) {
        final TenantKey vehicle = form.readVehicle();

        // 1. Drop the shown record if still blank
        if (vehicle.isBlank()) {
            getTenant().removeVehicle(vehicle);
        }

        // 2. Move to the table view
        super.onList(e);
    }

    @Override
    public void onDelete(ActionEvent e) {
        // 1. Confirm delete
        final int yesno = WarningDialog.showWarning(
                "Are you sure you want to delete this entry ?");

        // Only NO_OPTION cancels; any other result goes on to flag the vehicle.
        if (yesno == JOptionPane.NO_OPTION) {
            return;
        }

        // 2. Retrieve Vehicle from form
        final TenantKey vehicle = form.readVehicle();
        // The vehicle is flagged for deletion here rather than removed from the tenant.
        vehicle.setState("delete");
        super.onDelete(e);
    }
}
