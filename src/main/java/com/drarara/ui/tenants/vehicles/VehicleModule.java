package com.drarara.ui.tenants.vehicles;

import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;
import com.drarara.ui.tenants.tabbedframework.TabbedCardPanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;

/**
 * Module for tenant vehicles
 */
public final class VehicleModule extends TabbedCardPanel {

    // The form tab
    private VehicleTab tab;
    //
    // The controller for the tab
    private VehicleController controller4;

    /**
     * Constructor for the VehicleModule object
     *
     * @param controller the parent controller
     */
    public VehicleModule(TenantWorkArea controller) {
        super(controller);
    }

    @Override
    public TabbedButtonPanel createDataPanel() {
        // This must run before createTableController, which passes this tab on; until then the
        // field is null.
        tab = new VehicleTab(this, getController());

        return tab;
    }

    @Override
    public TenantTabbedController createTableController() {
        controller4 = new VehicleController(tab, this);

        return controller4;
    }

    @Override
    public void reloadTable() {
        // Needs createTableController to have run, or controller4 is null.
        controller4.reloadData();
    }
}
