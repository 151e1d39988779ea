/*
 * Supplies the tenant table's rows, column names and widths. loadData sorts the shared Vector in
 * place with TenantNameComparator, then builds one five-string row per tenant in that order.
 */
package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Tenant;
import com.drarara.ui.components.common.comparators.TenantNameComparator;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;
import java.util.Vector;

public class TenantTableView extends TabbedDataComponent
{

	/**
	 * These column indexes line up with getColumnNames and with the row arrays built in loadData.
	 */
	private static final int COL_NAME = 0;
	private static final int COL_ADDRESS = 1;
	private static final int COL_HOME_PHONE = 2;
	private static final int COL_CELL_PHONE = 3;
	private static final int COL_WORK_PHONE = 4;

	private Vector tenants;

	public TenantTableView(TabbedTableComponent tableComponent)
	{
		super(tableComponent);
		tenants = new Vector();
	}

	public void afterLoad()
	{
		setColumnWidth(COL_NAME, 175);
		setColumnWidth(COL_ADDRESS, 200);
		setColumnWidth(COL_HOME_PHONE, 100);
		setColumnWidth(COL_CELL_PHONE, 100);
		setColumnWidth(COL_WORK_PHONE, 100);
	}

	public void setTenants(Vector vector)
	{
		tenants = vector;
	}

	public Object[][] loadData()
	{
		// A null list yields null rather than an empty array; an empty Vector yields a zero-length
		// array.
		if(tenants == null)
			return null;
		// The sort is in place, so the caller's Vector is reordered too. If the comparator puts A
		// before B, then [B, A] becomes [A, B] and row 0 is A.
		sortTenants();
		String data[][] = new String[tenants.size()][];
		for(int i = 0; i < tenants.size(); i++)
		{
			Tenant tenant = (Tenant)tenants.elementAt(i);
			// The Home Phone column shows getPhoneNumber, the value written by TenantForm's home
			// phone field.
			String entry[] = {tenant.getFullName(),
					tenant.getAddress(),
					tenant.getPhoneNumber(),
					tenant.getCellPhoneNumber(),
					tenant.getWorkPhoneNumber()};
			data[i] = entry;
		}

		return data;
	}

	public Object[] getColumnNames()
	{
		String names[] = {"Name", "Address", "Home Phone", "Cell phone", "Work phone"};
		return names;
	}

	public void sortTenants()
	{
		Collections.sort(tenants, new TenantNameComparator());
	}


}
