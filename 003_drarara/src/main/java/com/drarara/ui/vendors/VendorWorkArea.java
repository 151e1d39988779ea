package com.drarara.ui.vendors;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.vendors.vendorList.VendorTablePanel;
import com.drarara.ui.vendors.vendors.VendorEntryPanel;
import com.drarara.utils.AppLogger;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

public final class VendorWorkArea extends CardPanel
{
	public final static String ENTRY_CARD = "VendorEntry";
	public final static String LIST_CARD = "VendorList";
	/**
	 * This has no initializer, so the value createHeader assigns during super() is kept. The
	 * constructor and every method below need it set.
	 */
	private VendorListPanel listPanel;

	/**
	 * These initializers run only after super() returns, so nothing that super() calls can use
	 * them.
	 */
	private VendorEntryPanel entryPanel = new VendorEntryPanel( this);
	private VendorTablePanel vendorTable = new VendorTablePanel( this );

	public VendorWorkArea()
	{
		super( "vendor" );
		addCard( entryPanel, ENTRY_CARD );
		addCard( vendorTable, LIST_CARD );
		showCard( LIST_CARD );
		listPanel.showListView();
	}

	public final VendorEntryPanel getEntryPanel()
	{
		return entryPanel;
	}

	@Override
	public final JPanel createHeader()
	{
		listPanel = new VendorListPanel( this );
		return listPanel;
	}

	public final void newEntry()
	{
		entryPanel.newVendor();
		listPanel.setTitle( VendorListPanel.entryTitle );
	}

	public final boolean tryShowEntry()
	{
		if ( getCurrentCard() instanceof VendorEntryPanel )
		{
			return false;
		}
		else
		{
			listPanel.setTitle( VendorListPanel.entryTitle );
			return vendorTable.openSelected();
		}
	}

	@Override
	public final void refresh()
	{
		listPanel.startEditing();
	}

	@Override
	public final boolean canLeave()
	{
		// Leaving always proceeds. Option 0 is "Save", and any other answer drops the edits. Save
		// errors are reported inside saveVendor and do not block leaving.
		if ( listPanel.isEditing() )
		{
			int x = MessageBox.askOption(
					"Would you like to save before leaving this workarea ? If you do not save this data will be lost",
					"Do you wish to save?", "Save", "Do Not Save" );

			if ( x == 0 )
			{
				saveVendor();
			}
		}

		return true;
	}

	public final void addVendor()
	{
		listPanel.showViewMode();
		listPanel.setTitle( VendorListPanel.entryTitle );
	}

	public final void saveCurrent()
	{
		listPanel.onSaved();
	}

	@Override
	public final void onActivate()
	{
		if ( GlobalFlags.enabled == false )
		{
			entryPanel.reload();
			vendorTable.reload();
		}
	}

	@Override
	public final void navigateTo( String in_node )
	{
		super.showCard( in_node );
	}

	public final void saveVendor()
	{
		try
		{
			entryPanel.save();
		}
		catch ( AccessException e )
		{
			AppLogger.logException( e );
			MessageBox.showDatabaseError( "Error saving Vendor information to the database" );
		}
	}

	public final void deleteSelected()
	{
		JPanel panel;

		// Prints the report of whichever card is current. Any other card type throws.
		if ( ( panel = getCurrentCard() ) instanceof VendorEntryPanel )
		{
			entryPanel.printReport();
		}
		else if ( panel instanceof VendorTablePanel )
		{
			vendorTable.printReport();
		}
		else
		{
			throw new BaseRuntimeException( "1107030937pm" );
		}
	}
}
