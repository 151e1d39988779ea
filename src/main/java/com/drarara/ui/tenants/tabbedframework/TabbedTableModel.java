/*
 * Base table model shared by the occupant and contact tables, holding the tenant and the owning
 * controller. A double click calls the owner's viewCurrent, which runs its onView.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.Tenant;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;

import javax.swing.table.TableColumn;

/**
 * For information regarding its usage check OccupantTableModel.
 */
public abstract class TabbedTableModel extends AbstractTablePanel{

    private Tenant tenant;
    private TabbedController owner;

    private DeleteIconRenderer renderer=new DeleteIconRenderer();

    /**
     * TabbedController is the parent panel.
     */
    public TabbedTableModel(TabbedController owner){
        this.owner = owner;
    }

    /**
     * Column 0 is the record-state column in both subclasses; it gets the delete icon renderer and
     * a width of at most 10 pixels.
     */
    public void onLoaded(){
        TableColumn column = getColumnModel().getColumn(0);
        column.setCellRenderer(renderer);
        column.setMaxWidth(10);
    }

    public void onDoubleClick(){
        owner.viewCurrent();
    }

    /**
     * Can replace the owner given to the constructor; the occupant controller passes itself both
     * ways.
     */
    public void setOwner(TabbedController owner){
        this.owner=owner;
    }

    public TabbedController getOwner(){
        return owner;
    }

    /**
     * Must be set before filling the table with contents.
     */
    public void setTenant(Tenant tenant){
        this.tenant=tenant;
    }

    public Tenant getTenant(){
        return tenant;
    }

}
