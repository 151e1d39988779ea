/*
 * Tenant tab that pairs a table with a data panel. setTenants hands one Vector to both children
 * and shows the table, and showData switches views and loads the chosen tenant into the form.
 */
package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Record;
import com.drarara.data.Tenant;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class TenantTabPanel extends CardTabbedPanel
{

	/**
	 * Assigned only in createDataPanel, so the constructor's setHandler call and createTablePanel
	 * both need that method to have run first.
	 */
	private TenantDataComponent dataJPanel;
	private TenantTableComponent tableJPanel;
	private Vector tenants;

	public TenantTabPanel(CardPanel cardPanel)
	{
		super(cardPanel);
		dataJPanel.setHandler(cardPanel);
	}

	public void setData(Record data)
	{
		// Always throws; tenants reach this panel through setTenants.
		throw new AppRuntimeBaseException("0705030007am", "Should never be called");
	}

	public void showData(Object obj)
	{
		super.showData(obj);
		dataJPanel.setTenant((Tenant) obj);
	}

	public void setTenants(Vector vector)
	{
		// The same Vector is shared, not copied. The in-place sort in TenantTableView and the
		// removal in TenantDataComponent.onList are therefore seen by all three holders.
		tenants = vector;
		tableJPanel.setTenants(vector);
		dataJPanel.setTenants(vector);
		showTable();
	}

	public Vector getTenants()
	{
		return tenants;
	}

	public void setTenants(Tenant tenant[])
	{
		// A null array becomes an empty list. Otherwise elements are added in array order; for
		// example, three tenants give a three-element Vector, which the table later reorders with
		// TenantNameComparator.
		if(tenant == null)
		{
			setTenants(new Vector());
			return;
		}
		Vector vector = new Vector();
		for(int i = 0; i < tenant.length; i++)
			vector.add(tenant[i]);

		setTenants(vector);
	}

	public TabbedButtonPanel createDataPanel()
	{
		dataJPanel = new TenantDataComponent(this, getHandler());
		return dataJPanel;
	}

	public TabbedTableComponent createTablePanel()
	{
		// The table receives dataJPanel, so createDataPanel must run first for it to be non-null.
		tableJPanel = new TenantTableComponent(dataJPanel, this);
		return tableJPanel;
	}

}
