/*
 * Wires the contact view, with the list panel as the data card and the list controller as the
 * table card. setTenants gives one Vector to both, so additions and delete marks show on either
 * card.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.exception.AccessException;
import com.drarara.ui.tenants.TenantWorkArea;

import java.util.Vector;

public final class TenantTabbedPanel extends TabbedCardPanel {

    private TenantListPanel listPanel;
    private TenantListController controller2;
    private Vector tenants;

    public TenantTabbedPanel(TenantWorkArea controller) {
        super(controller);
    }

    public final void setTenants(Vector t) {
        controller2.setTenants(t);
        listPanel.setTenants(t);
    }

    @Override
    public final TabbedButtonPanel createDataPanel() {
        listPanel = new TenantListPanel(this, getController());
        return listPanel;
    }

    @Override
    public final TenantTabbedController createTableController() {
        controller2 = new TenantListController(listPanel, this);
        return controller2;
    }

    @Override
    public final void reloadTable() throws AccessException {
        // The edit form's lookups reload before the table model refreshes.
        listPanel.reloadData();
        controller2.reloadData();
    }
}
