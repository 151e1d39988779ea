package com.drarara.ui.tenants.tenantevents;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.common.comparators.tenant.TenantGroupComparator;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;

import java.util.Collections;
import java.util.Vector;

/**
 * A class for use in displaying the tenant events tab data
 */
public final class TenantEventsTable extends TenantTablePanel {


    /**
     * Column order must match the DATE, DESCRIPTION, COMMENTS and DATA index constants and the row
     * arrays built in getTableData. Column 0 has a blank header.
     */
    private static String[] columnNames = {" ", "Date", "Description", "Comments", "data"};
    
    protected final static int DATE_COLUMN = 1;
    protected final static int DESCRIPTION_COLUMN = 2;
    protected final static int COMMENTS_COLUMN = 3;
    protected final static int DATA_COLUMN = 4;
    
    
    public TenantEventsTable(TenantTabbedController frame){
        super(frame, "2612051234am");
        
    }



    /**
     * provides a 2d object array representing the table data according to the
     * column names.
     *
     * @return object[][] the data for use in the TenantEventsTable
     */
    @Override
    public final Object[][] loadRows() {
        // When no tenant is loaded this returns null, not an empty array.
        Tenant tenant = null;
        if((tenant = getTenant()) == null) return null;
        
        //let's sort the vector for display
        sortEvents();
        
        // sortEvents has already reordered this same vector in place, so rows come out in
        // comparator order.
        Vector events = tenant.getEvents();
        
        Object[][] data = new Object[events.size()][];
        
        for(int i = 0; i < events.size(); i++){
            TenantDate event = (TenantDate) events.elementAt(i);
            // The last cell holds the TenantAlert itself so a row can be traced back to its
            // record. setColumnWidths hides that column.
            data[i] =  new Object[]{
                        event.getRecordState(), //leave column index 0 blank
                        event.getDate(),
                        event.getReference(),
                        event.getMemo(),
                        event // this is the data column can't see it
                    };
        }
        return data;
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
            // Only the date column reports Date, so the Date renderer from setupRenderers applies
            // to it alone. Every other column renders as a String.
            public final Class getColumnClass(int col) {
                if(col == DATE_COLUMN)
                    return java.util.Date.class;  
                else
                    return String.class; 
            }
            protected final ComparatorContext getColumnComparatorContext(int column) {
                if (column == DATE_COLUMN) {
                    return BaseTable.DATE_COMPARATOR_CONTEXT;
                } else {
                    return BaseTable.STRING_COMPARATOR_CONTEXT;
                }
            }

        };
        return model;
    }


    @Override
    public final void configureTable() {
        //first let's set the tables renderers etc
        super.configureTable();
        // This runs after super.setupRenderers, so if the base also registers a Date renderer,
        // this one replaces it.
        l_setDateRenderer();
    }

    private void l_setDateRenderer() {
        getTable().setDefaultRenderer(java.util.Date.class, 
                               new com.drarara.ui.components.common.renderers.DateHighlightRenderer());
    }

    /**
     * now set the width of the columns
     */
    @Override
    public final void setColumnWidths() {
        setColumnWidth(DATE_COLUMN, 50);
        setColumnWidth(DESCRIPTION_COLUMN, 200);
        setColumnWidth(COMMENTS_COLUMN, 200);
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
     * sorts the tenant's events for display
     */
    private void sortEvents(){
        Vector v = getTenant().getEvents();

        // The sort works on the tenant's own vector in place, so the new order also stays on the
        // Tenant after the table is built.
        Collections.sort(v, new TenantGroupComparator());
    }


}
