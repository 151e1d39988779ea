/*
 * Table for the vendor list card. loadRows reads every vendor through VendorDao and builds one row
 * per vendor, keeping the Vendor object itself in a hidden last column so row actions can get back
 * to it. A double-click hands off to the owning list panel.
 */
package com.drarara.ui.vendors.vendorList;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;

public final class VendorListTable extends BaseTable
{
	/**
	 * Index of the hidden Vendor column. It must match the sixth entry of COLUMN_NAMES and of each
	 * row built in loadRows.
	 */
	public final static int VENDOR_COLUMN = 5;

	private VendorListPanel listPanel;
	private final static String[] COLUMN_NAMES = { "Name", "Contact", "Phone", "Address", "City", "vendor" };

	public VendorListTable()
	{
		super( "2612050336pm" );
	}

	protected final void setPanel( VendorListPanel in_panel )
	{
		listPanel = in_panel;
	}

	@Override
	public final Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	}

	@Override
	public final void onRowDoubleClicked()
	{
		// listPanel stays null until setPanel is called.
		listPanel.viewSelected();
	}

	@Override
	public final Object[][] loadRows()
	{
		Vendor[] vendors;
		Object[][] values;

		try
		{
			vendors = VendorDao.getVendors();
		}
		catch ( AccessException e )
		{
			AppLogger.logException( e );

			MessageBox.showComponentMessage( this, "Error loading the vendors from the database : " + e.getMessage(),
					"Error loading data from the database" );

			// After a database error the user is told, and null is returned in place of rows.
			return null;
		}

		values = new Object[vendors.length][];

		for ( int x = 0; x < vendors.length; x++ )
		{
			// The Phone column is filled from getAccountNumber, which is where the entry form
			// stores the phone field.
			values[x] = new Object[] { vendors[x].getName(), vendors[x].getContactName(), vendors[x].getAccountNumber(),
					vendors[x].getAddress(), vendors[x].getCity(), vendors[x] };
		}

		return values;
	}

	public final Vendor getSelectedVendor() throws AccessException
	{
		// The row's own Vendor object is passed to loadVendor, and that same object is returned.
		Vendor data = (Vendor) getTable().getModel().getValueAt( getTable().getSelectedRow(), VENDOR_COLUMN );
		VendorDao.loadVendor( data );
		return data;
	}

	public final Vendor getVendorAt( int in_index )
			throws AccessException
	{
		return (Vendor) getTable().getModel().getValueAt( in_index, VENDOR_COLUMN );
	}

	@Override
	public final void setColumnWidths()
	{
		hideColumn( VENDOR_COLUMN );
	}
}
