package com.drarara.ui.landlords.landlordList;

import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ItemReports;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.landlords.LandlordWorkarea;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * List card of the landlord workarea: the landlord table. A double-click on a row opens it like
 * the header's view button.
 */
public final class LandlordListView extends JPanel
{
	private LandlordWorkarea workarea;

	private LandlordListTable table = new LandlordListTable();

	public LandlordListView( LandlordWorkarea workarea )
	{
		this.workarea = workarea;
		table.setLandlordPanel( this );
		setLayout( new BorderLayout() );
		add( table );
		table.refresh();
	}

	public final void reload()
	{
		table.refresh();
	}

	public final void handleAction()
	{
		if ( workarea.viewSelectedLandlord() )
		{
			workarea.showEntry();
		}
	}

	/**
	 * Loads the selected landlord into the entry card and shows it. False when no row is selected
	 * or the database fails.
	 */
	public final boolean openSelected()
	{
		if ( table.getSelectedRow() < 0 )
		{
			MessageBox.showTitledMessage( "You must first select which landlord to view",
					"No Landlord Selected" );
			return false;
		}

		try
		{
			Owner landlord = table.getSelectedLandlord();
			workarea.getEntryPanel().setLandlord( landlord );
			workarea.navigateTo( LandlordWorkarea.ENTRY_KEY );
			return true;
		}
		catch ( AccessException ex )
		{
			AppLogger.logException( ex );
			MessageBox.showDatabaseError( "Error loading information for landlord" );
		}

		return false;
	}

	public final void printList()
	{
		try
		{
			ReportPreviewer.showPrintPreview( this, getClass().getResource( "/reports/LandlordList.xml" ),
					ItemReports.itemTable() );
		}
		catch ( AccessException ex )
		{
			AppLogger.logException( ex );
			MessageBox.showDatabaseError( "Error loading information from the database" );
		}
	}
}
