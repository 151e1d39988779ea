/*
 * Table side of the vendor tab. It holds the shared vendor Vector, passes it to a VendorTableView
 * and opens the selected vendor through the tab panel. New and delete buttons are disabled, and
 * their handlers are empty.
 */
package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.data.Vendor;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class VendorTableComponent extends TabbedTableComponent
{

	private VendorDataComponent dataPanel;
	private VendorTableView tableModel;
	private Vector vendors;
	private VendorTabPanel tabPanel;

	public VendorTableComponent(VendorDataComponent dataPanel,
			VendorTabPanel tabPanel)
	{
		this.tabPanel = tabPanel;
		this.dataPanel = dataPanel;
	}

	public TabbedDataComponent createDataView()
	{
		tableModel = new VendorTableView(this);
		// The view is first given getData() from the base class; the vendor Vector itself reaches
		// it through setVendors.
		tableModel.setData(getData());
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

	public void setVendors(Vector vector)
	{
		// Requires createDataView to have set tableModel first.
		vendors = vector;
		tableModel.setVendors(vector);
	}

	public Vector getVendors()
	{
		return vendors;
	}

	public void onView()
	{
		// Row i maps to element i because VendorTableView.loadData sorts this Vector in place. A
		// negative index means nothing is selected.
		int i = tableModel.getSelectedRow();
		if(i < 0)
		{
			MessageDialogs.showErrorDialog("You must first select which vendor to view", "No Vendor Selected");
			return;
		}
		Vendor vendor = (Vendor)getVendors().elementAt(i);
		tabPanel.showData(vendor);
	}

	public void onNew()
	{
	}

	public void onDelete()
	{
	}

}
