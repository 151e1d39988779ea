package com.drarara.ui.tenants.tenantevents;

import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;
import com.drarara.ui.tenants.tabbedframework.TabbedCardPanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;

/**
 * Module for tenant events
 */
public final class TenantEventModule extends TabbedCardPanel {

    // The form tab
    private TenantEventTab tab;
    //
    // The controller for the tab
    private TenantEventController controller3;

    /**
     * Constructor for the TenantEventModule object
     *
     * @param option the parent controller
     */
    public TenantEventModule(TenantWorkArea option) {
        super(option);
    }

    @Override
    public TabbedButtonPanel createDataPanel() {
        // This must run before createTableController, which passes this tab on; until then the
        // field is null.
        tab = new TenantEventTab(this, getController());

        return tab;
    }

    @Override
    public TenantTabbedController createTableController() {
        controller3 = new TenantEventController(tab, this);

        return controller3;
    }

    @Override
    public void reloadTable() {
        // Needs createTableController to have run, or controller3 is null.
        controller3.reloadData();
    }
}
