package com.drarara.ui.tenants.vehicles;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.common.comparators.tenant.TenantCodeComparator;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;

import java.util.Collections;
import java.util.Vector;

/**
 * A class for use in displaying the vehicles tab data
 */
public final class VehiclesTable extends TenantTablePanel {


    /**
     * These are indices into columnNames: 3 is "Year" and 7 is the hidden "data" column.
     */
    private static final int YEAR_COLUMN = 3;
    protected static final int DATA_COLUMN = 7;
    
    private static String[] columnNames = {" ", "Make", "Model", "Year", "License", "Color", "Comments", "data"};
    
    public VehiclesTable(TenantTabbedController frame){
        super(frame, "2612051235am");
        
    }

    /**
     * setup the table model
     * @param data Object[][] the data
     * @param columnNames Object array of column names
     * @return SortableTableModel
     */
    @Override
    public final SortableTableModel createTableModel(Object[][] data, Object[] columnNames) {
        SortableTableModel model = new SortableTableModel(new ObjectTableModel(data, columnNames)) {
            public final Class getColumnClass(int col) {
                // Every column reports String, Year included, so Year's number ordering comes only
                // from the comparator context below.
                return String.class; 
            }
            
           protected final ComparatorContext getColumnComparatorContext(int column) {
                if (column == YEAR_COLUMN) {
                    return BaseTable.NUMBER_COMPARATOR_CONTEXT;
                } else {
                    return BaseTable.STRING_COMPARATOR_CONTEXT;
                }
            }

        };
        return model;
    }



    /**
     * provides a 2d object array representing the table data according to the
     * column names.
     *
     * @return object[][] the data for use in the VehiclesTable
     */
    @Override
    public final Object[][] loadRows() {
        Tenant tenant = null;
        // When no tenant is loaded this returns null, not an empty array.
        if((tenant = getTenant()) == null) return null;

        //let's sort the vector for display
        sortVehicles();

        Vector vehicles = tenant.getVehicles();
        //now build the 2d object array
        Object[][] data = new Object[vehicles.size()][];
        for(int i = 0; i < vehicles.size(); i++){
            TenantKey vehicle = (TenantKey) vehicles.elementAt(i);
            // Cell order must follow columnNames. The final cell carries the TenantKey itself for
            // row lookups and is hidden.
            data[i] =  new Object[]{
                        vehicle.getRecordState(), //leave column index 0 blank
                        vehicle.getCode(),
                        vehicle.getRegion(),
                        vehicle.getZone(),
                        vehicle.getBlock(),
                        vehicle.getUnit(),
                        vehicle.getLabel(),
                        vehicle
                    };

        }
        return data;
    }

    /**
     * now set the width of the columns
     */
    @Override
    public final void setColumnWidths() {
        // Only the data column is changed here. No other column width is set.
        hideColumn(DATA_COLUMN); // this is the data column can't see it
    }

    /**
     * returns the column names to use in the jtable
     */
    @Override
    public final Object[] getColumnNames() {
        return columnNames;
    }





    /**
     * sorts the tenant's vehicles for display
     */
    private void sortVehicles(){
        Vector v = getTenant().getVehicles();

        // The sort works in place on the tenant's vector, so getTableData reads the sorted order.
        Collections.sort(v, new TenantCodeComparator());
    }

}
