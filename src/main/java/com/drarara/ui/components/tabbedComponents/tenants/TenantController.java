/*
 * Coordinates a tenant list tab and a tenant detail panel inside a tabbed container. setTenants
 * pushes one shared Vector to this controller, the tab and the detail panel, then switches to the
 * table. showData switches to the detail view and loads the chosen tenant. createTablePanel passes
 * tenantTable to the tab, so createDataPanel must run first.
 */
package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Record;
import com.drarara.data.Tenant;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
 *
 * The TenantController is a main controller.
 *
 */
public final class TenantController
extends TabbedContainerPanel
{
	private TenantTable tenantTable;
	private TenantTab   tenantTab;

	private Vector tenants;


	/**
	 * constructor
	 */
	public TenantController(final CardPanel controller)
	{
		super(controller);
		// tenantTable is assigned only in createDataPanel, so this line needs that factory to have
		// run during the superclass constructor.
		tenantTable.setContext(controller);
	}


	@Override
	public final void setData(final Record record) { throw new BaseRuntimeException("0705030007am"); }



	/**
	 *
	 * @param o Object
	 */
	@Override
	public final void showData(final Object o)
	{
		super.showData(o);
		tenantTable.showTenant((Tenant)o);
	}



	/**
	*
	* @param tenants Vector
	*/
	public final void setTenants(final Vector tenants)
	{
		this.tenants = tenants;
		tenantTab.setTenants(tenants);
		tenantTable.setTenants(tenants);

		showTable();
	}


	/**
	*
	* @return Vector
	*/
	public final Vector getTenants()
	{
		return tenants;
	}

	public final void setTenants(final Tenant[] t)
	{
		// A null array becomes an empty Vector, so getTenants then returns a list rather than
		// null.
		if (t == null)
			setTenants(new Vector());

		else
		{
			// Elements are copied in array order into a new Vector, which the tab and detail panel
			// then share.
			final Vector vec = new Vector();
			for (int i = 0; i < t.length; i++)
				vec.add(t[i]);
				
			setTenants(vec);
		}
	}


	/**
	 *
	 * @return TabbedEntryPanel
	 */
	@Override
	public final TabbedEntryPanel createDataPanel()
	{
		tenantTable = new TenantTable(this, getContext());
		return tenantTable;
	}


	/**
	 *
	 * @return TabbedTablePanel
	 */
	@Override
	public final TabbedTablePanel createTablePanel()
	{
		tenantTab = new TenantTab(tenantTable, this, getContext().getName());
		return tenantTab;
	}
}
