/*
 * Table side of the tenant tab. It keeps the shared tenant Vector, feeds it to a TenantTableView
 * and, on view, opens the selected tenant through the tab panel. New and delete buttons are turned
 * off, and their handlers do nothing.
 */
package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Tenant;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class TenantTableComponent extends TabbedTableComponent
{

	private TenantDataComponent dataPanel;
	private TenantTableView tableModel;
	private Vector tenants;
	private TenantTabPanel tabPanel;

	public TenantTableComponent(TenantDataComponent dataPanel,
			TenantTabPanel tabPanel)
	{
		this.tabPanel = tabPanel;
		this.dataPanel = dataPanel;
	}

	public TabbedDataComponent createDataView()
	{
		// If this runs before setTenants, getTenants() returns null and the view's loadData then
		// returns null.
		tableModel = new TenantTableView(this);
		tableModel.setTenants(getTenants());
		return tableModel;
	}

	public boolean hasNewButton()
	{
		return false;
	}

	public boolean hasDeleteButton()
	{
		return false;
	}

	public void setTenants(Vector tenants)
	{
		// tableModel is set only in createDataView, so that method must have run before this one.
		this.tenants = tenants;
		tableModel.setTenants(tenants);
	}

	public Vector getTenants()
	{
		return tenants;
	}

	public void onView()
	{
		// Row i matches element i only because TenantTableView.loadData sorts this same Vector in
		// place. A negative index means nothing is selected.
		int i = tableModel.getSelectedRow();
		if (i < 0)
		{
			MessageDialogs.showErrorDialog("You must first select which tenant to view", "No Tenant Selected");
			return;
		}
		Tenant tenant = (Tenant) getTenants().elementAt(i);
		tabPanel.showData(tenant);
	}

	public void onNew() {

	}

	public void onDelete() {

	}

}
