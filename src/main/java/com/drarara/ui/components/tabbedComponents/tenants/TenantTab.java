package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Tenant;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

/**
 *
 * The TenantTab is a tabbed component for tenants.
 *
 */
public final class TenantTab
extends TabbedTablePanel
{
	private TenantTable    tenantTable;
	private TenantTableModel model;

	private TenantController controller;
	private Vector tenants;

	/**
	 * constructor
	 */
	public TenantTab(TenantTable panel, TenantController controller, String context)
	{
		super(context);
		this.controller = controller;
	}


	/**
	*
	* @return TabbedTableSource
	*/
	@Override
	public final TabbedTableSource createTable()
	{
		// The model is created here, so setTenants, which passes the list straight to the model,
		// may only run after createTable.
		model = new TenantTableModel(this, getTitle());
		model.setTenants(getTenants());
		return model;
	}



	//do not allow add and delete operations
	@Override
	public final boolean isAddEnabled()    { return false; }
	@Override
	public final boolean isDeleteEnabled() { return false; }



	/**
	*
	* @param tenants Vector
	*/
	public final void setTenants(final Vector tenants)
	{
		this.tenants = tenants;
		// The model keeps this same Vector, so its in-place sort reorders the caller's list too.
		model.setTenants(tenants);
	}


	/**
	*
	* @return Vector
	*/
	private Vector getTenants()
	{
		return tenants;
	}




	/*
	* when the add button is pressed, display the associated tenant's information
	*/
	@Override
	public final void onView()
	{

		int i;
		// A negative index means no row is selected; the user is told and nothing is shown.
		if ((i = model.getSelectedRow()) < 0)
		{
			MessageBox.showTitledMessage("You must first select which tenant to view", "No Tenant Selected");
			return;
		}

		// The Tenant object sits in the hidden data column, so the selected row's object is read
		// from there rather than rebuilt from the displayed text.
		final Tenant tenant = (Tenant)model.getSelectedValue(TenantTableModel.DATA_COLUMN);

		controller.showData(tenant);
	}


	@Override
	public final void onNew()   { }
	@Override
	public final void onDelete() { }
}
