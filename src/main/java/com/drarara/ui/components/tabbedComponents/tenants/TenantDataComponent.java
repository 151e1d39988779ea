/*
 * Data side of the tenant tab. It wraps a TenantForm built in buildContent and shares the tenant
 * Vector held by TenantTabPanel. New and delete buttons are not offered and onNew always throws;
 * leaving for the list first writes the form back into its tenant.
 */
package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Tenant;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class TenantDataComponent extends TabbedButtonPanel
{

	private TenantForm form;
	/**
	 * Starts as an empty Vector and is replaced by setTenants with the tab's shared Vector, so the
	 * removal in onList also changes the table's list.
	 */
	private Vector tenants;

	public TenantDataComponent(TenantTabPanel tabPanel, CardPanel cardPanel)
	{
		super(tabPanel, cardPanel);
		tenants = new Vector();
	}

	public void populate(Object obj)
	{

	}

	public void setHandler(CardPanel cardPanel)
	{
		// form exists only after buildContent, so this must be called after it.
		super.setHandler(cardPanel);
		form.setController(cardPanel);
	}

	public boolean hasNewButton()
	{
		return false;
	}

	public void refresh()
	{
		// Called for its effect: getTenant writes the field values into the current tenant, and
		// the returned object is not used.
		form.getTenant();
	}

	public boolean hasDeleteButton()
	{
		return false;
	}

	public void setTenant(Tenant tenant)
	{
		form.setTenant(tenant);
	}

	public JPanel buildContent()
	{
		form = new TenantForm(getHandler());
		return form;
	}

    public void onNew(ActionEvent actionEvent)
    {
        throw new AppRuntimeBaseException("3105030331pm");
    }

	public void onList(ActionEvent actionEvent)
	{
		// Edits are written into the tenant before leaving. A still-blank tenant is then removed from
		// the shared list by its first equals match.
		Tenant tenant = form.buildTenant();
		if (tenant.isBlank())
			getTenants().remove(tenant);
		super.onList(actionEvent);
	}

	public void setTenants(Vector vector)
	{
		tenants = vector;
	}

	public Vector getTenants()
	{
		return tenants;
	}

    public void onDelete(ActionEvent actionEvent)
    {

    }
}
