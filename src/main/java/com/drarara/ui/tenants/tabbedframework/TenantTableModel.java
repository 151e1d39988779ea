/*
 * Supplies the column names and row arrays for the contact table. The last column of each row
 * carries the contact itself, which is hidden but read back by the list controller.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.ui.components.common.comparators.tenant.TenantComparator;

import java.util.Collections;
import java.util.Vector;

/**
 * Table of tenant contacts, sorted before the rows are built.
 */
public final class TenantTableModel extends TenantTablePanel {

    public static final int PAGE_SIZE = 6;

    // Table Datamodel specification
    private static final String[] COLUMN_NAMES = {" ", "Name", "Phone Number", "Address", "City", "Comments", "contact"};

    private Vector tenants;

    public TenantTableModel(TenantTabbedController controller) {
        super(controller, "2612051233am");
    }

    @Override
    public final Object[][] loadRows() {
        if (tenants == null) {
            return null;
        }

        // Collections.sort reorders the shared Vector itself, so the list panel sees the same
        // order after each load.
        sortTenants();

        Object columns[][] = new Object[tenants.size()][];
        for (int i = 0; i < columns.length; i++) {
            TenantContact tenant = (TenantContact) tenants.elementAt(i);
            // Cells follow COLUMN_NAMES: status in the icon column, then name, notes as phone,
            // surname as address, email as city, title as comments, and the contact object.
            columns[i] = new Object[]{tenant.getStatus(), tenant.getName(), tenant.getNotes(), tenant.getSurname(),
                    tenant.getEmail(), tenant.getTitle(), tenant};

        }

        return columns;
    }

    @Override
    public final void setColumnWidths() {
        // PAGE_SIZE is 6, the index of the contact column, so this hides that column.
        this.hideColumn(TenantTableModel.PAGE_SIZE);
    }

    public final void setTenants(Vector t) {
        tenants = t;
    }

    @Override
    public final Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

    private void sortTenants() {
        Collections.sort(tenants, new TenantComparator());
    }
}
