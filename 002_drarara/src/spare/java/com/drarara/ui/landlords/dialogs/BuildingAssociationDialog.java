package com.drarara.ui.landlords.dialogs;

import com.drarara.data.Building;
import com.drarara.data.associations.BuildingAssociation;
import com.drarara.data.utils.AssociationTotals;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.dialogs.BaseTableDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * Dialog used to associate a building with another building.
 */
public final class BuildingAssociationDialog
				extends BaseTableDialog
{
	
	/**
	 * Set by createTable. getSelectedBuilding and the validation methods depend on it.
	 */
	private BuildingTable table;

	private int buildingIndex = -1;

	/**
	 * Holds the caller's Vector reference, replaced on each setExistingAssociations.
	 */
	private Vector existingAssociations = new Vector();

	public final static String[] COLUMN_NAMES = {
		"Name"
		,"Address"
		,"# Units"
	}; // end COLUMN_NAMES

 	/**
	 * @see com.drarara.ui.components.dialogs.BaseTableDialog#createTable()
*/
	@Override
	public final BaseTable createTable()
	{
		table = new BuildingTable();
		return table;
	} // end createTable 

	/**
	 * Table listing the buildings that can still be associated.
	 */
	private final class BuildingTable
		extends BaseTable
	{
		/**
		 * Cached by the last buildRows. Row i of the table is buildings[i], which is how
		 * getSelectedBuilding maps a row back to its Building.
		 */
		private Building[] buildings;

		public static final int NAME_COLUMN = 0;
		public static final int ADDRESS_COLUMN = 1;
		public static final int UNITS_COLUMN = 2;

		BuildingTable()
		{
			super("2612050308pm");
		}
		
		/**
		 * @see com.drarara.ui.components.BaseTable#getColumnNames()
*/
		@Override
		public final Object[] getColumnNames()
		{
			return COLUMN_NAMES;
		} // end getColumnNames

		@Override
		public final void onRowActivated() {}

		/**
		 *
		 * @see com.drarara.ui.components.BaseTable#buildRows()
*/
		@Override
		public final Object[][] buildRows() throws AccessException
		{
			// The query result is filtered so a building already in the association list cannot be
			// offered a second time.
			buildings = BuildingRepository.getBuildingsNotOwnedBy(buildingIndex);
			buildings = excludeExisting(buildings, existingAssociations);
			// assignNewUnit runs inside buildRows, so each reload may call it for every building
			// that still needs a unit number.
			for (int i = 0; i < buildings.length; i++)
			{
				if (buildings[i].needsUnitNumber())
				{
					BuildingRepository.assignNewUnit(buildings[i]);
				}
			}				
			// Rows must keep the same order as buildings for getSelectedBuilding to resolve
			// correctly.
			String[][] data = new String[buildings.length][];
			for (int i = 0; i < buildings.length; i++)
			{
				data[i] = new String[] {
					buildings[i].getName()
					, buildings[i].getAddress()
					, Integer.toString(buildings[i].getUnitCount())
				};
			}
			return data;
		}

		/**
		 * An empty list returns the same array. Otherwise buildings are matched by id against
		 * every association, including those marked "delete", so those buildings also stay
		 * excluded.
		 */
		private static final Building[] excludeExisting(Building[] buildings
				, Vector existingAssociations)
		{
			if (existingAssociations.size() == 0) { return buildings; }
			Vector vector = new Vector();
			for(int i = 0; i < buildings.length; i++)
			{
				boolean allowed = true;
				for (int j = 0; j < existingAssociations.size(); j++)
				{
					BuildingAssociation assoc = (BuildingAssociation)existingAssociations.elementAt(j);
					if (buildings[i].getId() == assoc.getBuildingId())
					{
						allowed = false;
						break;
					}
				} // end for (j...)
				if (allowed) 
				{
					vector.add(buildings[i]);
				}
			} // end for(i...)
			return (Building[])vector.toArray(new Building[vector.size()]);
		}
		
		/**
		 * Requires a selected row; with none, getSelectedRow gives -1 and the array access throws.
		 * confirm checks the selection before calling this.
		 */
		public final Building getSelectedBuilding()
		{
			int selectedRow = getTable().getSelectedRow();
			Building building = buildings[selectedRow];
			return building;
		}
		

		private static final void fillInUnitNumber()
		{
			return;
		} // end fillInUnitNumber 

		@Override
		public final void configureColumns()
		{
			setColumnWidth(NAME_COLUMN,100);
			setColumnWidth(ADDRESS_COLUMN,200);
			setColumnWidth(UNITS_COLUMN,50);
		} // end configureColumns
		
	} // end BuildingTable
	
	public final void setExistingAssociations(Vector vect) 
	{
		this.existingAssociations = vect;
	}

	/**
	 * @see com.drarara.ui.components.dialogs.BaseTableDialog#getDialogTitle()
*/
	@Override
	public final String getDialogTitle()
	{
		return "Building Association";
	} // end getDialogTitle

	/**
	 * The building that represents the given building entry.
*/
	public final void setBuildingIndex(int index)
	{
		buildingIndex = index;
	} // end setBuildingIndex

	/**
	 * Returns the selected building.
*/
	public final Building getSelectedBuilding()
	{
		return table.getSelectedBuilding();
	} // end getSelectedBuilding

	/*
	 * EVENT VALIDATION METHODS
	 * (non-API)
	*/

	/**
	 * Validates the selection of the user.
*/
	private boolean validateBuildingSelected()
	{
		if (table.getSelectionCount() <= 0)
		{
			MessageDialogs.showMessage(
				"Please select a building"
				,"No Building Selected"
			); // end showMessage
			return false;
		} // end if (tab...)
		return true;
	} // end validateBuildingSelected

	/**
	 * Validates that the percentage owned has been entered.
*/
	private boolean validatePercentage()
	{
		// Only checks for blank text. The numeric parse happens in checkTotalPercentage.
		if (StringUtils.isBlank(getAmountText()))
		{
			MessageDialogs.showMessage(
				"You must enter a percentage owned."
				,"Missing percentage owned"
			); // end showMessage
			return false;
		} // end if (StringUtils.isBlank...)
		
		return true;
	} // end validatePercentage
	
	/**
	 * Validates the current entry and closes
	 * the dialog if successful.
*/
	@Override
	public final void confirm(ActionEvent evt)
	{
		// Order matters: the selection is checked before checkTotalPercentage calls
		// getSelectedBuilding, and blank text is rejected before parseDouble.
		if (!validateBuildingSelected())
		{
			return;
		} // end if (!valida...)
		
		if (!validatePercentage())
		{
			return;
		} // end if (!validatePe...)
		
		if (!checkTotalPercentage())
		{
			return;
		} // end if (!checkTotal...)
		
		super.confirm(evt);
	} // end confirm

	/**
	 * Check that the total percentage owned for
	 * the building doesn't exceed 100%.
*/
	private boolean checkTotalPercentage()
	{
		try
		{
			// Adds the entered value to the total already recorded for the building. For example,
			// 60 plus 40 gives 100 and passes, but 60 plus 40.5 fails.
			double total = AssociationTotals.total(getSelectedBuilding().getId());
			// Text that is not a number is rejected with a message in the catch below.
			double percentage = Double.parseDouble(getAmountText());		
			double totals = total + percentage;
			if (totals <= 100)
			{
				return true;
			} // end if (totals == ...)
			MessageDialogs.showMessage(
				"Total percentage owned for this building exceeds 100%"
				,"Percentage Owned exceeds 100%"
			);
		}
		catch (AccessException d)
		{
			MessageDialogs.showMessage(
				"Error validating percentage owned for this building"
				,"Validation Error"
			);
		} // end catch
		catch (NumberFormatException n)
		{
			MessageDialogs.showMessage(
				"Percentage owned must be a number."
				,"Invalid percentage owned"
			);
		} // end catch
		// Reached when the total exceeds 100, on a database error, or on non-numeric text. In
		// each case the dialog stays open.
		return false;
	} // end checkTotalPercentage

} // end BuildingAssociationDialog
