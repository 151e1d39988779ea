/*
 * Coordinates a vendor list tab and a vendor detail panel. setVendors hands one Vector to both and
 * shows the table. showData switches to the detail view and loads the selected vendor.
 * createDataPanel must run before createTablePanel, which passes vendorTable to the tab.
 */
package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.data.Record;
import com.drarara.data.Vendor;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
 *
 * The VendorController is a main controller.
 *
 */
public final class VendorController
extends TabbedContainerPanel
{
	private Vector vendors;

	private VendorTable vendorTable;
	private VendorTab   vendorTab;

	public VendorController(final CardPanel controller)
	{
		super(controller);
		// vendorTable is assigned only in createDataPanel, so this line needs that factory to have
		// run during the superclass constructor.
		vendorTable.setContext(controller);
	}


	@Override
	public final void setData(final Record record) { throw new BaseRuntimeException("1505031240pm"); }


	@Override
	public final void showData(final Object o)
	{
		super.showData(o);
		vendorTable.showVendor((Vendor)o);
	}

	/**
	 * The array must be non-null; its elements are copied in order into a new Vector.
	 */
	private void setVendors(final Vendor[] v)
	{
		final Vector vec = new Vector();
		for (int i = 0; i < v.length; i++)
			vec.add(v[i]);

		setVendors(vec);
	}



	public final void setVendors(final Vector vendors)
	{
		vendorTab.setVendors(vendors);
		vendorTable.setVendors(vendors);
		showTable();
	}


	@Override
	public final TabbedEntryPanel createDataPanel()
	{
		vendorTable = new VendorTable(this, getContext());
		return vendorTable;
	}


	@Override
	public final TabbedTablePanel createTablePanel()
	{
		vendorTab = new VendorTab(vendorTable, this, getContext().getName());
		return vendorTab;
	}
}
