/*
 * Base for table-card controllers. It wraps a subclass-made TenantTablePanel as the table of an
 * inherited button panel and forwards the view, new and delete callbacks to hooks that do nothing
 * by default. The tenant held here is pushed into the table panel on every setTenant and
 * getContent call.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.Tenant;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.TabbedButtonPanel;

public abstract class TenantTabbedController extends TabbedButtonPanel {

    private TenantTablePanel content = null;
    private Tenant tenant;

    public TenantTabbedController() {
        super(null);
        // Runs before any subclass constructor body, so createContent can rely only on fields it
        // assigns itself.
        content = createContent();
        content.setTenant(tenant);
        build();
    }

    public abstract TenantTablePanel createContent();

    /**
     * Runs viewSelectedItem, as the view button does. A double-click on a table row comes here.
     */
    public final void openSelectedItem() {
        viewSelectedItem();
    }

    // -- Accessors
    @Override
    public final BaseTable createTable() {
        return getContent();
    }

    public final BaseTable getContent() {
        content.setTenant(tenant);
        return content;
    }

    public final void setTenant(Tenant t) {
        tenant = t;
        content.setTenant(tenant);
    }

    public final Tenant getTenant() {
        return tenant;
    }

    public void reloadData() {
        content.refresh();
    }

    // -- Callbacks: view, new and delete
    public void viewSelectedItem() {

    }

    public void addNewItem() {

    }

    public void deleteSelectedItems() {

    }

    @Override
    public final void onView() {
        viewSelectedItem();
    }

    @Override
    public final void onNew() {
        addNewItem();
    }

    @Override
    public final void onDelete() {
        deleteSelectedItems();
    }
}
