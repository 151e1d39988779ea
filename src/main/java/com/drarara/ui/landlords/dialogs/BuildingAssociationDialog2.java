/*
 * Percentage dialog for choosing a building to associate. The inner BuildingTable loads
 * BuildingDataAccess.getBuildingsExcluding(landlordRow) and drops buildings whose id matches an
 * AssociationRecord's building id. It refreshes unit data for multi-unit buildings and then shows
 * name, address and unit count. The caller sets landlordRow and the associations before the table
 * loads. confirm checks in order that a building is selected, that a percentage is entered, and
 * that the selected building's stored total plus the new figure stays at or below 100; only then
 * does it call PercentageDialog.confirm.
 */
package com.drarara.ui.landlords.dialogs;

import com.drarara.data.Building;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.data.utils.AssociationHours;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.PercentageDialog;
import com.drarara.utils.AppLogger;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.util.Vector;

public final class BuildingAssociationDialog2 extends PercentageDialog
{
	/**
	 * Assigned in createInputComponent; getSelectedBuilding and validateBuildingSelected
	 * dereference it.
	 */
	private BuildingTable buildingTable;

	/**
	 * Stays -1 until setLandlordRow is called, and is passed as-is to getBuildingsExcluding.
	 */
	private int landlordRow = -1;

	/**
	 * Starts empty so filterExcluded keeps every building. A Vector given to setAssociations must
	 * not be null.
	 */
	private Vector associations = new Vector();

	public static final String[] COLUMN_NAMES =
	{ "Name", "Address", "# Units" };

	@Override
	public final BaseTable createInputComponent()
	{
		buildingTable = new BuildingTable();
		return buildingTable;
	}

	public final void setAssociations( Vector aAssociations )
	{
		this.associations = aAssociations;
	}

	@Override
	public final String getDialogTitle()
	{
		return "Building Association";
	}

	public final void setLandlordRow( int aValue )
	{
		this.landlordRow = aValue;
	}

	public final Building getSelectedBuilding()
	{
		return buildingTable.getSelectedBuilding();
	}

	private boolean validateBuildingSelected()
	{
		if ( buildingTable.getSelectedRowCount() <= 0 )
		{
			MessageBox.showTitledMessage( "Please select a building",
					"No Building Selected" );

			return false;
		}

		return true;
	}

	private boolean validatePercentage()
	{
		if ( StringUtils.isBlank( getPercentageText() ) )
		{
			MessageBox.showTitledMessage(
					"You must enter a percentage owned.",
					"Missing percentage owned" );

			return false;
		}

		return true;
	}

	@Override
	public final void confirm( ActionEvent ae )
	{
		// Selection is checked first because validateTotalPercentage reads
		// getSelectedBuilding().getId(), which indexes the buildings array with the selected row.
		if ( !validateBuildingSelected() )
		{
			return;
		}

		if ( !validatePercentage() )
		{
			return;
		}

		if ( !validateTotalPercentage() )
		{
			return;
		}

		super.confirm( ae );
	}

	private boolean validateTotalPercentage()
	{
		try
		{
			// The sum is taken for the selected building's id. For example, a stored 75 plus an
			// entered 25 gives 100 and passes, while 75 plus 30 gives 105 and shows the
			// exceeds-100% message.
			final int buildingId = getSelectedBuilding().getId();
			final double existing = AssociationHours.sumHoursById( buildingId );

			final double total =
					existing + Double.parseDouble( getPercentageText() );

			if ( total <= 100 )
			{
				return true;
			}

			MessageBox
					.showTitledMessage(
							"Total percentage owned for this building exceeds 100%",
							"Percentage Owned exceeds 100%" );

			return false;
		}
		catch ( AccessException ex )
		{
			// The failure is logged and reported, and false keeps confirm from proceeding.
			AppLogger.logException( ex );

			MessageBox.showTitledMessage(
					"Error validating percentage owned for this building",
					"Validation Error" );

			return false;
		}
	}

	private final class BuildingTable extends BaseTable
	{
		public static final int COL_NAME = 0;

		public static final int COL_ADDRESS = 1;

		public static final int COL_UNITS = 2;

		/**
		 * Holds the filtered list in row order, so getSelectedBuilding maps a row index straight
		 * to its Building.
		 */
		private Building[] buildings;

		BuildingTable()
		{
			super( "2612050308pm" );
		}

		@Override
		public final Object[] getColumnNames()
		{
			return COLUMN_NAMES;
		}

		@Override
		public final void onRowDoubleClicked()
		{
		}

		@Override
		public final Object[][] loadRows() throws AccessException
		{
			buildings = BuildingDataAccess.getBuildingsExcluding( landlordRow );
			// Filtering replaces the loaded array, so both loops below and later row lookups use
			// the filtered list.
			buildings = filterExcluded( buildings, associations );

			Building building = null;
			// Unit refresh runs for multi-unit buildings before any row is built, so getUnitCount
			// in the next loop sees what refreshUnit loaded.
			for ( int i = 0; i < buildings.length; i++ )
			{
				building = buildings[i];

				if ( building.isMultiUnit() )
				{
					BuildingDataAccess.refreshUnit( buildings[i] );
				}
			}

			// Row i describes buildings[i], with the unit count turned into text.
			String[][] data = new String[buildings.length][];
			for ( int i = 0; i < buildings.length; i++ )
			{
				building = buildings[i];

				data[i] = new String[]
				{ building.getName(), building.getAddress(),
						Integer.toString( building.getUnitCount() ) };
			}

			return data;
		}

		/**
		 * Drops the buildings that already have an association in the given
		 * list.
		 */
		private static Building[] filterExcluded( Building[] buildings,
				Vector associations )
		{
			// For example, buildings with ids 1, 2 and 4 and one association with building id 2
			// leave 1 and 4.
			if ( associations.size() == 0 )
			{
				return buildings;
			}

			Vector filtered = new Vector();

			for ( int i = 0; i < buildings.length; i++ )
			{
				boolean exclude = false;
				for ( int j = 0; j < associations.size(); j++ )
				{
					AssociationRecord asc =
							(AssociationRecord) associations.elementAt( j );

					if ( buildings[i].getId() == asc.getBuildingId() )
					{
						exclude = true;
						break;
					}
				}

				if ( !exclude )
				{
					filtered.add( buildings[i] );
				}
			}

			return (Building[]) filtered.toArray( new Building[filtered.size()] );
		}

		public final Building getSelectedBuilding()
		{
			// Returns -1 with no selection; confirm checks the selection before this is reached on
			// that path.
			int row = getTable().getSelectedRow();
			return buildings[row];
		}

		private static void noop()
		{
		}

		@Override
		public final void setColumnWidths()
		{
			setColumnWidth( COL_NAME, 100 );
			setColumnWidth( COL_ADDRESS, 200 );
			setColumnWidth( COL_UNITS, 50 );
		}
	}
}
