/*
 * Table of a tenant's employers, one row per TenantProfile, sorted by TenantStatusComparator on
 * each load. The last, hidden column holds the profile object itself so EmployerListTab can get it
 * back from a selected row. The two date columns report Date as their class, which selects date
 * sorting and the DateHighlightRenderer.
 */
package com.drarara.ui.tenants.employers;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.comparators.tenant.TenantStatusComparator;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;

import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public final class EmployersTable extends TenantTablePanel {
    /**
     * Indexes into columnNames: 5 is "Start Date", 6 is "End Date" and 7 is the hidden "employer"
     * column.
     */
    private static final int START_DATE_COLUMN = 5;
    private static final int END_DATE_COLUMN = 6;

    protected static final int EMPLOYER_COLUMN = 7;
    private static String[] columnNames = {" ", "Company", "Position", "Contact", "Phone", "Start Date", "End Date", "employer"};

    public EmployersTable(TenantTabbedController controller) {
        super(controller, "2612051222am");
    }

    @Override
    public final void setColumnWidths() {
        setColumnWidth(START_DATE_COLUMN, 50);
        setColumnWidth(END_DATE_COLUMN, 50);
        // The list tab still reads the profile from column 7 by this index after it is hidden.
        hideColumn(EMPLOYER_COLUMN);
    }

    @Override
    public final SortableTableModel createTableModel(Object[][] data, Object[] columnNames) {
        return new SortableTableModel(new DataTableModel(data, columnNames)) {

           @SuppressWarnings("rawtypes")
		public final Class getColumnClass(int columnIndex) {
                if ((columnIndex == START_DATE_COLUMN) || (columnIndex == END_DATE_COLUMN)) {
                    return Date.class;
                } else {
                    // Every other column, including the hidden profile column, reports String.
                    return String.class;
                }
            }

            @SuppressWarnings("rawtypes")
			protected final ComparatorContext getColumnComparatorContext(int column) {
                if ((column == START_DATE_COLUMN) || (column == END_DATE_COLUMN)) {
                    return EmployersTable.dateContext;
                } else {
                    return EmployersTable.DEFAULT_CONTEXT;
                }
            }
        };
    }

    @Override
    public final void configureTable() {
        super.configureTable();
        getTable().setDefaultRenderer(Date.class, new DateHighlightRenderer());
    }

    @Override
    public final Object[][] loadRows() {
        Tenant tenant = getTenant();
        if (tenant == null) {
            // With no tenant the result is null, not an empty array.
            return null;
        }

        // Sorts the tenant's own vector in place, so a profile appended by addNewItem moves to its
        // sorted position on the next load and other readers of getEmployers see this order too.
        sortEmployers();

        Vector employers = tenant.getEmployers();
        Object[][] rows = new Object[employers.size()][];
        for (int i = 0; i < employers.size(); i++) {
            TenantProfile profile = (TenantProfile) employers.elementAt(i);

            rows[i] = new Object[]{profile.getStatus(), profile.getName(), profile.getMemo(), profile.getReference(), profile.getNote(), profile.getStartDate(), profile.getEndDate(), profile};
        }

        return rows;
    }

    @Override
    public final Object[] getColumnNames() {
        return columnNames;
    }

    private void sortEmployers() {
        Collections.sort(getTenant().getEmployers(), new TenantStatusComparator());
    }
}
