/*
 * Card container for vendors that holds an entry card and a list card, with a VendorListPanel
 * toolbar as its header. The header calls back into this class to switch cards, start a new
 * vendor, open the selected row, save and print. This class in turn sets the header's title and
 * mode. Saving goes through saveVendor, which turns a database AccessException into a logged
 * message and a false result; canLeave relies on that result when the user leaves while editing.
 */
package com.drarara.ui.vendors;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.vendors.vendors.VendorEntryPanel;
import com.drarara.utils.AppLogger;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

public final class VendorWorkArea extends CardPanel
{
	public final static String ENTRY_CARD = "VendorEntry";
	public final static String LIST_CARD = "VendorList";
	// The 001 names of the two cards.
	public final static String entryKey = ENTRY_CARD;
	public final static String listKey = LIST_CARD;
	private VendorListPanel listPanel;

	private VendorEntryPanel entryPanel = new VendorEntryPanel( this);
	private com.drarara.ui.vendors.vendorList.VendorListPanel vendorTable = new com.drarara.ui.vendors.vendorList.VendorListPanel( this );

	public VendorWorkArea()
	{
		super( "vendor" );
		addCard( entryPanel, ENTRY_CARD );
		addCard( vendorTable, LIST_CARD );
		showCard( LIST_CARD );
		// listPanel is assigned only in createHeader, so that hook must have run by this point.
		listPanel.enterListMode();
	}

	public final VendorEntryPanel getEntryPanel()
	{
		return entryPanel;
	}

	// 001 name of getEntryPanel (the key names the entry card).
	public final VendorEntryPanel getPanel( String in_key )
	{
		// in_key is ignored, and the entry panel is returned for any key.
		return getEntryPanel();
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

	public final boolean viewSelectedVendor()
	{
		// With the entry card current there is no list selection to open, so false is returned.
		// Otherwise the table's result decides whether the title changes to the entry title.
		if ( getCurrentCard() instanceof VendorEntryPanel )
		{
			return false;
		}
		else
		{
			boolean shown = vendorTable.viewSelected();
			if ( shown )
			{
				listPanel.setTitle( VendorListPanel.entryTitle );
			}
			return shown;
		}
	}

	@Override
	public final void refresh()
	{
		listPanel.enterEditMode();
	}

	@Override
	public final boolean canLeave()
	{
		// Option 0 is "Save", and any other answer drops the edits. Save errors are reported
		// inside saveVendor and keep the user here with the unsaved data.
		if ( listPanel.isEditing() )
		{
			int x = MessageBox.askOption(
					"Would you like to save before leaving this workarea ? If you do not save this data will be lost",
					"Do you wish to save?", "Save", "Do Not Save" );

			if ( x == 0 )
			{
				return saveVendor();
			}
		}

		return true;
	}

	public final void showEntry()
	{
		listPanel.enterViewMode();
		listPanel.setTitle( VendorListPanel.entryTitle );
	}

	// 001 name of showEntry.
	public final void updateToolBar()
	{
		showEntry();
	}

	public final void resetMenu()
	{
		listPanel.leaveEditMode();
	}

	// 001 names of resetMenu (MainPanel calls refreshView after reload).
	public final void refreshView()
	{
		resetMenu();
	}

	public final void updateMenus()
	{
		resetMenu();
	}

	@Override
	public final void onActivate()
	{
		// Cards reload on activation only when GlobalFlags.enabled is false.
		if ( GlobalFlags.enabled == false )
		{
			entryPanel.reload();
			vendorTable.refresh();
		}
	}

	@Override
	public final void navigateTo( String in_node )
	{
		super.showCard( in_node );
	}

	// 001 names of navigateTo.
	public final void setActivePanel( String in_node )
	{
		navigateTo( in_node );
	}

	public final void showPanel( String in_node )
	{
		navigateTo( in_node );
	}

	// 001 name of saveVendor.
	public final void save()
	{
		saveVendor();
	}

	public final boolean saveVendor()
	{
		// An AccessException from the entry panel is logged and shown here and reported as false,
		// so callers such as canLeave need no handler of their own.
		try
		{
			entryPanel.save();
		}
		catch ( AccessException e )
		{
			AppLogger.logException( e );
			MessageBox.showDatabaseError( "Error saving Vendor information to the database" );
			return false;
		}
		return true;
	}

	// 001 name of printReport.
	public final void printCurrent()
	{
		printReport();
	}

	public final void printReport()
	{
		JPanel panel;

		// The report follows the current card's type; a card of neither type raises
		// BaseRuntimeException.
		if ( ( panel = getCurrentCard() ) instanceof VendorEntryPanel )
		{
			entryPanel.printReport();
		}
		else if ( panel instanceof com.drarara.ui.vendors.vendorList.VendorListPanel )
		{
			vendorTable.printReport();
		}
		else
		{
			throw new BaseRuntimeException( "1107030937pm" );
		}
	}
}
