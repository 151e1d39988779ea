/*
 * Toolbar header for the vendor work area. Each action shows a wait cursor and runs the base
 * CrudPanel step, then asks the owning VendorWorkArea to switch cards, start, open, save or print
 * a vendor, and finally restores the default cursor. The title switches between the list and entry
 * titles to match the card shown.
 */
package com.drarara.ui.vendors;

import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class VendorListPanel extends CrudPanel
{
	protected final static String listTitle = "Vendor List";
	protected final static String entryTitle = "Vendor Entry";

	private VendorWorkArea workArea;

	public VendorListPanel( VendorWorkArea in_workArea )
	{
		super();
		workArea = in_workArea;
		setTitle( listTitle );
	}

	@Override
	public final boolean saveRecord()
	{
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		workArea.saveVendor();
		setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

		return true;
	}

	@Override
	public final void onNew( ActionEvent e )
	{
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		super.onNew(e);
		// The entry card is shown first, and then newEntry binds a blank Vendor to the form.
		workArea.navigateTo( VendorWorkArea.ENTRY_CARD );
		workArea.newEntry();
		setTitle( entryTitle );
		leaveEditMode();
		setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
	}

	@Override
	public final void onEdit()
	{
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

		// viewSelectedVendor returns false when the entry card is already current or when the list
		// reports nothing shown. In that case the base edit step is skipped.
		if ( workArea.viewSelectedVendor() )
		{
			super.onEdit();
		}
		setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
	}

	@Override
	public final void onList()
	{
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		super.onList();
		workArea.navigateTo( VendorWorkArea.LIST_CARD );
		leaveEditMode();
		enterListMode();
		setTitle( listTitle );
		setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
	}

	@Override
	public final void onPrint( ActionEvent e )
	{
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		super.onPrint(e);
		// printReport prints the report of whichever card is showing.
		workArea.printReport();
		setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
	}
}
