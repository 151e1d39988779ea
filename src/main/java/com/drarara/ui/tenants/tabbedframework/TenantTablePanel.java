/*
 * Table base that knows its controller and tenant, with a narrow first column capped at 10 pixels.
 * A double-click on a row goes to the controller's openSelectedItem. Cells are read from the model
 * by row and column, and TenantTableModel supplies the data.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.Tenant;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;

import javax.swing.table.TableColumn;

/**
 * Base table of the tabbed framework; the first column is drawn with the
 * delete icon renderer.
 */
public abstract class TenantTablePanel extends BaseTable {

    private Tenant tenant;
    private TenantTabbedController controller;
    private DeleteIconRenderer cellRenderer = new DeleteIconRenderer();

    public TenantTablePanel(TenantTabbedController controller, String dateTime) {
        super(dateTime);
        this.controller = controller;
    }

    @Override
    public void configureTable() {
        final TableColumn deleteColumn = getColumnModel().getColumn(0);
        deleteColumn.setCellRenderer(cellRenderer);
        deleteColumn.setMaxWidth(10);
    }

    // -- Methods
    // ------------------------------------------------------------------------------------------------------------

    @Override
    public final void onRowDoubleClicked() {
        // Leads to the controller's viewSelectedItem through openSelectedItem.
        controller.openSelectedItem();
    }

    // ------------------------------------------------------------------------------------------------------------

    // -- Accessors

    public final void setController(TenantTabbedController c) {
        controller = c;
    }

    public final TenantTabbedController getController() {
        return controller;
    }

    public final void setTenant(Tenant t) {
        tenant = t;
    }

    public final Tenant getTenant() {
        return tenant;
    }

    /**
     * Returns the value in the given column of the selected row
     */
    public final Object getSelectedValue(int column) {
        // getSelectedRow gives -1 when no row is selected, and that value goes to the model
        // unchanged.
        return getTable().getModel().getValueAt(getTable().getSelectedRow(), column);
    }

    public final Object getValueAt3(int row, int column) {    
        // Reads any row by index; the list controller uses column 6 to get the contact behind a
        // row.
        return getTable().getModel().getValueAt(row, column);
    }

}
