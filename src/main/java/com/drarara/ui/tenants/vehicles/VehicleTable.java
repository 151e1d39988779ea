/*
 * Builds table rows for a tenant's vehicles. loadRows sorts the tenant's vehicle Vector in place
 * with TenantCodeComparator, then turns each TenantKey into an eight-cell row that ends with the
 * key itself. That hidden last cell is what VehicleController reads through ENTRY_COLUMN to find
 * the vehicle behind a selected row. Every column reports String, and only the year column uses
 * the number comparator.
 */
package com.drarara.ui.tenants.vehicles;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.comparators.tenant.TenantCodeComparator;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;

import java.util.Collections;
import java.util.Vector;

/**
 * Table of a tenant's vehicles
 */
public final class VehicleTable extends TenantTablePanel {
    private static final int YEAR_COLUMN = 3;
    /**
     * This must stay the last index of columnNames, 7 of 0 to 7, matching where loadRows puts the
     * key in each row.
     */
    protected static final int ENTRY_COLUMN = 7;
    private static String[] columnNames = {
        " ", "Make", "Model", "Year", "License", "Color", "Comments",
        "data"
    };

    public VehicleTable(TenantTabbedController control) {
        super(control, "2612051235am");
    }

    @Override
    public SortableTableModel createTableModel(Object[][] rows,
            Object[] columns) {
        return new SortableTableModel(new DataTableModel(rows, columns)) {
            @Override
            public Class getColumnClass(int col) {
                return String.class;
            }

            @Override
            protected ComparatorContext getColumnComparatorContext(int column) {
                // Year cells are Strings in the model, yet this column is sorted with the number
                // comparator context instead of the string one.
                if (column == YEAR_COLUMN) {
                    return NUMBER_COMPARATOR_CONTEXT;
                }

                return STRING_COMPARATOR_CONTEXT;
            }
        };
    }

    @Override
    public Object[][] loadRows() {
        final Tenant tenant = getTenant();

        if (tenant == null) {
            // With no tenant there is nothing to build, so null is returned.
            return null;
        }

        // Sorting the tenant's Vector first makes row i match element i of getVehicles().
        sortVehicles();

        final Vector vData = tenant.getVehicles();
        final Object rowData[][] = new Object[vData.size()][];

        for (int i = 0; i < vData.size(); i++) {
            final TenantKey ta = (TenantKey) vData.elementAt(i);
            rowData[i] = new Object[] {
                ta.getRecordState(),
                ta.getCode(),
                ta.getRegion(),
                ta.getZone(),
                ta.getBlock(),
                ta.getUnit(),
                ta.getLabel(),
                ta
            };
        }

        return rowData;
    }

    @Override
    public void setColumnWidths() {
        // No widths are set; the only change is hiding the entry column.
        hideColumn(ENTRY_COLUMN);
    }

    @Override
    public Object[] getColumnNames() {
        return columnNames;
    }

    private void sortVehicles() {
        final Vector vector = getTenant().getVehicles();

        Collections.sort(vector, new TenantCodeComparator());
    }
}
