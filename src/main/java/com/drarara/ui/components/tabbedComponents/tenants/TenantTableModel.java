/*
 * Turns a Vector of tenants into rows for a tabbed table. Each getRowData call sorts the Vector in
 * place with TenantNameComparator and emits one six-cell row per tenant. The last cell holds the
 * Tenant itself in a hidden column. setTenants stores the caller's Vector by reference, so the
 * sort reorders the list that the controller and detail panel share.
 */
package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Tenant;
import com.drarara.ui.components.common.comparators.TenantNameComparator;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Vector;

/**
 *
 * The TenantTableModel handles operations for a list of tenants
 *
 */
public final class TenantTableModel
extends TabbedTableSource
{
	//the table's columns
	private static final int NAME_COLUMN  = 0;
	/**
	 * Each index is the previous one plus one, giving 0 through 5; COLUMN_NAMES must stay in the
	 * same order.
	 */
	private static final int ADDRESS_COLUMN  = NAME_COLUMN      + 1;
	private static final int HOME_PHONE_COLUMN  = ADDRESS_COLUMN    + 1;
	private static final int CELL_PHONE_COLUMN  = HOME_PHONE_COLUMN + 1;
	private static final int WORK_PHONE_COLUMN  = CELL_PHONE_COLUMN + 1;
	/**
	 * Column 5 holds the Tenant object itself. TenantTab.onView reads the selected tenant from it.
	 */
	protected static final int DATA_COLUMN  = WORK_PHONE_COLUMN + 1;

	private static final String[] COLUMN_NAMES =
	{
		/*NAME_COLUMN  =*/  "Name",
		/*ADDRESS_COLUMN   =*/  "Address",
		/*HOME_PHONE_COLUMN  =*/  "Home Phone",
		/*CELL_PHONE_COLUMN   =*/  "Cell phone",
		/*WORK_PHONE_COLUMN  =*/  "Work phone",
		/*DATA_COLUMN  =*/  "data"
	};

    private Vector tenants;
    private String label;

	public TenantTableModel
	(
		final TabbedTablePanel panel,
		final String label
	)
	{
		// The source is keyed by the panel label joined by a dot to a fixed suffix.
		super(panel, label + "." + "2212050101pm");
		tenants = new Vector();
	}


    @Override
    public final void setColumnWidths()
    {

		setColumnWidth(NAME_COLUMN,  	175);
		setColumnWidth(ADDRESS_COLUMN,  200);
		setColumnWidth(HOME_PHONE_COLUMN,  	100);
		setColumnWidth(CELL_PHONE_COLUMN,   100);
		setColumnWidth(WORK_PHONE_COLUMN,  	100);

	    hideColumn(DATA_COLUMN);
    }


	public final void setTenants(Vector tenants)
	{
		this.tenants = tenants;
	}


	/**
	 *
	 * @return Object[][]
	 */
	@Override
	public final Object[][] getRowData()
	{
		// With no list, null is returned rather than an empty array; an empty Vector yields a
		// zero-row array.
		if (tenants == null)
			return null;

        sortTenants();

        Object[][] obj = new Object[tenants.size()][];
		Tenant tenant;
		for (int i = 0; i < tenants.size(); i++)
		{
			tenant = (Tenant)tenants.elementAt(i);
			// Three tenants give a 3 by 6 array; the phone columns are filled from getSsn,
			// getEmployer and getEmergencyContact.
			obj[i] = new Object[]
			{
				tenant.getFullName(),
				tenant.getAddress(),
				tenant.getSsn(),
				tenant.getEmployer(),
				tenant.getEmergencyContact(),
				tenant
			};
		}

		return obj;
	}


	@Override
	public final Object[] getColumnNames() { return COLUMN_NAMES; }

    private void sortTenants()
    {
		Collections.sort(tenants, new TenantNameComparator());
    }
}
