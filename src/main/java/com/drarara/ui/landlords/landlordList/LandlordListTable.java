/*
 * Table of every landlord returned by CustomerData.getAllArray. Each row's fifth entry is the
 * Owner itself, held in hidden column 4. A double-click is handed to the LandlordListView given
 * through setLandlordPanel. getSelectedLandlord runs CustomerData.loadAssociations on the Owner
 * before returning it, while getLandlordAt returns the stored Owner without that step.
 */
package com.drarara.ui.landlords.landlordList;

import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.CustomerData;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;

import javax.swing.JTable;

public final class LandlordListTable extends BaseTable
{
	/**
	 * Hidden column containing the landlord object.
	 */
	protected static final int DATA_COLUMN = 4;

	/**
	 * Must be set through setLandlordPanel before any double-click, because onRowDoubleClicked
	 * calls it without a check.
	 */
	private LandlordListView landlordPanel;

	protected final void setLandlordPanel( LandlordListView panel )
	{
		landlordPanel = panel;
	}

	public static final String[] COLUMN_NAMES =
	{ "Name", "Address", "Phone", "Email", "data" };

	public LandlordListTable()
	{
		super( "2612051237am" );
	}

	@Override
	public final Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	}

	@Override
	public final void onRowDoubleClicked()
	{
		landlordPanel.handleAction();
	}

	@Override
	public final Object[][] loadRows()
	{
		Owner[] landlords = null;
		try
		{
			landlords = CustomerData.getAllArray();
		}
		catch ( AccessException ex )
		{
			// The exception is logged and shown next to this table, and null is returned in place
			// of rows.
			AppLogger.logException( ex );

			MessageBox.showComponentMessage( this,
					"Error loading the landlords from the database : "
							+ ex.getMessage(),
					"Error loading data from the database" );

			return null;
		}

		// Each row has five entries, and only the first depends on the landlord's kind. The last
		// entry is always the Owner, which DATA_COLUMN reads back.
		Object[][] data = new Object[landlords.length][];
		for ( int i = 0; i < landlords.length; i++ )
		{
			// company landlords (kind 1) show a different name column
			if ( landlords[i].getKind() == 1 )
			{
				data[i] =
						new Object[]
						{ landlords[i].getPhone(), landlords[i].getEmail(),
								landlords[i].getTitle(),
								landlords[i].getSuffix(), landlords[i] };
			}
			else
			{
				data[i] =
						new Object[]
						{ landlords[i].getFullName(), landlords[i].getEmail(),
								landlords[i].getTitle(),
								landlords[i].getSuffix(), landlords[i] };
			}
		}

		return data;
	}

	@Override
	public final void setColumnWidths()
	{
		// Only the object column is set here; no widths are set for the others.
		hideColumn( DATA_COLUMN );
	}

	/**
	 * A row must be selected. The Owner returned is the one stored in the row, after
	 * loadAssociations has run on it.
	 */
	public final Owner getSelectedLandlord() throws AccessException
	{
		JTable table = getTable();
		Owner landlord =
				(Owner) table.getModel().getValueAt( table.getSelectedRow(),
						DATA_COLUMN );

		// reload the associations of the landlord
		CustomerData.loadAssociations( landlord );
		return landlord;
	}

	/**
	 * The index is a row of the table's model, and no associations are loaded here.
	 */
	public final Owner getLandlordAt( int index ) throws AccessException
	{
		JTable table = getTable();
		return (Owner) table.getModel().getValueAt( index, DATA_COLUMN );
	}
}
