package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Tenant;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 *
 * The TenantTable is a tabbed component for tenant data.
 *
 */
public final class TenantTable
extends TabbedEntryPanel
{
	private TenantDetailPanel panel;
	private Vector tenants;

	/**
	 *
	 * @param controller TenantController
	 * @param nav CardPanel
	 */
	public TenantTable(final TenantController controller, final CardPanel nav)
	{
		super(controller, nav);
		// Starts as an empty list so onList can call remove before setTenants has supplied the
		// shared list.
		tenants = new Vector();
	}

	@Override
	public final void resetFields() { }

	@Override
	public final void setContext(final CardPanel nav)
	{
		super.setContext(nav);
		// panel is assigned in createContent, so this relies on createContent having run. The new
		// card panel becomes the target of the detail panel's UI listener.
		panel.setUiController(nav);
	}


    @Override
    public final boolean hasNewButton()    { return false; }

	/**
	 * collect the field values into the tenant
	 */
	@Override
	public final void commitFields()
	{
		// The returned tenant is ignored; the call is made only to copy the field text into the
		// panel's current tenant.
		panel.getTenant();
	}

	//do not allow delete operations
	@Override
	public final boolean hasDeleteButton() { return false; }


	/**
	 *
	 * @param tenant Tenant
	 */
	public final void showTenant(final Tenant tenant)
	{
		panel.setTenant(tenant);
	}


	/**
	 *
	 * @return JPanel
	 */
	@Override
	public final JPanel createContent()
	{
		panel = new TenantDetailPanel(getContext());
		return panel;
	}


	/*
	* shouldn't be able to get here
	*/
	@Override
	public final void onNew() { throw new BaseRuntimeException("3105030331pm"); }

	/**
	* when the list button is pressed, remove the tenant from the list if it is empty
	*/
	@Override
	public final void onList(ActionEvent e)
	{
		// Copies the fields back first, so isEmpty sees what the user typed. An emptied tenant is
		// removed from the list shared with the table model.
		final Tenant tenant = panel.collectTenant();

		if (tenant.isEmpty())
			tenants.remove(tenant);

		super.onList(e);
	}


	/**
	 *
	 * @param tenants Vector
	 */
	public final void setTenants(final Vector tenants)
	{
		this.tenants = tenants;
	}


	/**
	 *
	 * @return Vector
	 */
	private Vector getTenants()
	{
		return tenants;
	}

	//do not allow delete operations
	@Override
	public final void onDelete(ActionEvent e)
	{ }

}
