/*
 * Builds table rows from a Vector of vendors. getRowData sorts that Vector in place with
 * VendorNameComparator and emits one six-cell row per vendor. Each row ends with the Vendor object
 * in a hidden column, which VendorTab reads when a vendor is viewed.
 */
package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.data.Vendor;
import com.drarara.ui.components.common.comparators.VendorNameComparator;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Vector;

/**
 *
 * The VendorTableModel handles operations for a list of vendors.
 *
 */
public final class VendorTableModel
extends TabbedTableSource
{

	private static final int PHONE_COLUMN = 2;
	/**
	 * Index 5 is the "data" entry of COLUMN_NAMES; the two must stay aligned.
	 */
	protected static final int DATA_COLUMN = 5;

    private Vector vendors;

	public static final String[]COLUMN_NAMES =
		new String[] { "Name", "Contact", "Phone number", "Address", "City", "data" };

    public VendorTableModel
    (
    	final TabbedTablePanel panel,
    	final String label
    )
    {
    	super(panel, label + "." + "2212050102pm");
    	this.vendors = new Vector();
    }

	@Override
	public final void setColumnWidths()
	{
	    // Only the phone column gets an explicit width.
	    setColumnWidth(PHONE_COLUMN, 30);
	    hideColumn(DATA_COLUMN);
    }


    public final void setVendors(final Vector vendors)
    {
    	this.vendors = vendors;

    }


    @Override
    public final Object[][] getRowData()
    {
    	// No list yields null; an empty list yields a zero-row array.
    	if (vendors == null)
    		return null;

    	Collections.sort(vendors, new VendorNameComparator());

		Object[][] obj = new Object[vendors.size()][];
		Vendor vendor;
		for (int i = 0; i < vendors.size(); i++)
		{
			vendor = (Vendor)vendors.elementAt(i);
			// The "Phone number" column is filled from getAccountNumber; two vendors give a 2 by 6
			// array.
			obj[i] = new Object[]
			{
				vendor.getName(),
				vendor.getContactName(),
				vendor.getAccountNumber(),
				vendor.getAddress(),
				vendor.getCity(),
				vendor
			};
		}

		return obj;
    }

	@Override
	public final Object[] getColumnNames() { return COLUMN_NAMES; }


    private void sortVendors()
    {

   		Collections.sort(vendors, new VendorNameComparator());
    }
}
