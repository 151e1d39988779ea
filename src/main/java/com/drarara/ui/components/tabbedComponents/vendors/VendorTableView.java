/*
 * Supplies the vendor table's rows and column names. loadData sorts the shared Vector in place
 * with VendorNameComparator, then emits the name, contact, phone, address and city of each vendor.
 */
package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.data.Vendor;
import com.drarara.ui.components.common.comparators.VendorNameComparator;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;
import java.util.Vector;

// 001's vendor table of the vendors tab, built under this name: com.drarara.ui.components.tabbedComponents.vendors.VendorTableModel
// is 003's table of the other tab framework (a TabbedTableSource), which this class cannot be.
public class VendorTableView extends TabbedDataComponent
{

	/**
	 * Index 2 is the Phone number column both in getColumnNames and in each row array. afterLoad
	 * sets a width only for this column, to 30.
	 */
	private static final int COL_PHONE = 2;

	private Vector vendors;

	public VendorTableView(TabbedTableComponent tableComponent)
	{
		super(tableComponent);
		vendors = new Vector();
	}

	public void afterLoad()
	{
		setColumnWidth(COL_PHONE, 30);
	}

	public void setVendors(Vector vector)
	{
		vendors = vector;
	}

	public Object[][] loadData()
	{
		// A null list gives null; an empty Vector gives a zero-length array.
		if(vendors == null)
			return null;
		// This is the same sort as sortVendors, done inline. Reordering the Vector keeps row i
		// equal to element i for VendorTableComponent.onView.
		Collections.sort(vendors, new VendorNameComparator());
		String data[][] = new String[vendors.size()][];
		for(int i = 0; i < vendors.size(); i++)
		{
			Vendor vendor = (Vendor)vendors.elementAt(i);
			String obj[] = {vendor.getName(), vendor.getContactName(), vendor.getPhoneNumber(), vendor.getAddress(), vendor.getCity()};
			data[i] = obj;
		}

		return data;
	}

	public Object[] getColumnNames()
	{
		String names[] = {"Name", "Contact", "Phone number", "Address", "City"};
		return names;
	}

	public void sortVendors()
	{
		Collections.sort(vendors, new VendorNameComparator());
	}

}
