/*
 * Builds table rows for a tenant's events. loadRows first sorts the tenant's event Vector in place
 * with TenantGroupComparator, then turns each TenantDate into a five-cell row: record state, date,
 * reference, memo and the TenantDate itself. That last cell is hidden, and TenantEventController
 * reads it through ENTRY_COLUMN to find the event behind a selected row. The model reports the
 * date column as Date with the date comparator and every other column as String.
 */
package com.drarara.ui.tenants.tenantevents;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.comparators.tenant.TenantGroupComparator;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;

import java.util.Collections;
import java.util.Date;
import java.util.Vector;

/**
 * Table of a tenant's events
 */
public final class TenantEventTable extends TenantTablePanel {
    /**
     * Headers are indexed by the column constants below. Column 0 has a blank header and holds the
     * record state.
     */
    private static String[] columnNames = {
        " ", "Date", "Description", "Comments", "data"
    };

    protected static final int DATE_COLUMN = 1;
    protected static final int DESCRIPTION_COLUMN = 2;
    protected static final int COMMENTS_COLUMN = 3;
    protected static final int ENTRY_COLUMN = 4;

    public TenantEventTable(TenantTabbedController control) {
        super(control, "2612051234am");
    }

    @Override
    public Object[][] loadRows() {
        final Tenant tenant = getTenant();

        if (tenant == null) {
            // With no tenant there are no rows to build, so null is returned in place of an array.
            return null;
        }

        // Sorting first puts the tenant's own Vector in display order, so row i is element i of
        // getEvents(). For three events the result is three rows of five cells.
        sortEvents();

        final Vector vData = tenant.getEvents();
        final Object rowData[][] = new Object[vData.size()][];

        for (int i = 0; i < vData.size(); i++) {
            final TenantDate ta = (TenantDate) vData.elementAt(i);
            rowData[i] = new Object[] {
                ta.getRecordState(),
                ta.getDate(),
                ta.getReference(),
                ta.getMemo(),
                ta
            };
        }

        return rowData;
    }

    @Override
    public SortableTableModel createTableModel(Object[][] rows, Object[] columns) {
        return new SortableTableModel(new DataTableModel(rows, columns)) {
            @Override
            public Class getColumnClass(int col) {
                if (col == DATE_COLUMN) {
                    return java.util.Date.class;
                }

                return String.class;

            }

            @Override
            protected ComparatorContext getColumnComparatorContext(int column) {
                if (column == DATE_COLUMN) {
                    return DATE_COMPARATOR_CONTEXT;
                }

                return STRING_COMPARATOR_CONTEXT;

            }
        };
    }

    @Override
    public void configureTable() {
        super.configureTable();

        final DateHighlightRenderer highRenderer =
            new DateHighlightRenderer();

         // JTable chooses default renderers by column class, and only DATE_COLUMN reports Date, so
         // this renderer reaches that column alone.
         getTable().setDefaultRenderer(Date.class, highRenderer);
    }

    @Override
    public void setColumnWidths() {
        setColumnWidth(DATE_COLUMN, 50);
        setColumnWidth(DESCRIPTION_COLUMN, 200);
        setColumnWidth(COMMENTS_COLUMN, 200);
        // The entry column stays in the model for lookups but is not shown.
        hideColumn(ENTRY_COLUMN);
    }

    @Override
    public Object[] getColumnNames() {
        return columnNames;
    }

     private void sortEvents() {
        final Vector vector = getTenant().getEvents();

        Collections.sort(vector, new TenantGroupComparator());
     }
}
