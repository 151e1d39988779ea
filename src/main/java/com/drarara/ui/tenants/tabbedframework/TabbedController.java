/*
 * Base for the table card. Its constructor calls the abstract createTableModel before any subclass
 * constructor body runs, so at that point subclass fields are unset and the tenant is null.
 * setTenant later passes the tenant on to the model.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.Tenant;
import com.drarara.ui.components.AbstractTabbedPanel;
import com.drarara.ui.components.AbstractTablePanel;

/**
 * Table side of a TabbedContainer, holds the table model.
 */
public abstract class TabbedController extends AbstractTabbedPanel {

    private TabbedTableModel table;
    private Tenant tenant;

    public abstract TabbedTableModel createTableModel();
    
    public TabbedController(){

        table=createTableModel();

        table.setTenant(tenant);

        build();
    }

    public void viewCurrent(){
        onView();
    }

    /**
     * Returns the model made in the constructor after giving it the current tenant; subclasses
     * call it to set the selection mode.
     */
    public AbstractTablePanel createTable() {
        table.setTenant(tenant);
        return table;
    }

    /**
     * Sets the tenant and passes it on to the table model.
     */
    public void setTenant(Tenant tenant){
        this.tenant=tenant;
        table.setTenant(tenant);
    }

    public Tenant getTenant(){ return tenant; }

    public void refreshTable(){ table.refresh(); }

    public void onNew(){}

    public void onDelete(){}

    public void onView(){}
}
