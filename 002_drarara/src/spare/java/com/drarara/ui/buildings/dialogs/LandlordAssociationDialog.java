/*
 * Dialog for picking a landlord and a percentage owned to associate with a building. The inner
 * table loads landlords from Landlords.getLandlordsNotInBuilding for buildingId and drops those
 * matched by the vector given to setExistingAssociations, so both setters must run before
 * loadRows. onOk calls the base onOk only when three checks pass in order: a row is selected, the
 * percentage is not blank, and the stored total plus the new value stays at or below 100.
 */
package com.drarara.ui.buildings.dialogs;

import com.drarara.data.Landlord;
import com.drarara.data.associations.BuildingAssociation;
import com.drarara.data.utils.AssociationTotals;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.Landlords;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.dialogs.BaseDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.util.Vector;

public final class LandlordAssociationDialog extends BaseDialog {
	private LandlordSelectionTable landlordTable;
	/**
	 * Stays -1 until setBuildingId is called; both loadRows and the percentage total read it.
	 */
	private int buildingId = -1;
	/**
	 * Starts empty so that removeExisting returns the full landlord list when no associations are
	 * supplied.
	 */
	private Vector existingAssociations = new Vector();

	public static final String[] COLUMN_NAMES = {"Name", "Address"};

	public final BaseTable createTable()
	{
		landlordTable = new LandlordSelectionTable();
		return landlordTable;
	}

	public final void setExistingAssociations(Vector associations)
	{
		this.existingAssociations = associations;
	}

	public final String getTitle()
	{
		return "Landlord Association";
	}

	public final void setBuildingId(int buildingId)
	{
		this.buildingId = buildingId;
	}

	public final Landlord getSelectedLandlord()
	{
		return landlordTable.getSelectedLandlord();
	}

	private boolean validateLandlord()
	{
		if (landlordTable.getSelectedCount() <= 0)
		{
			MessageDialogs.showMessage("Please select a landlord", "No Landlord Selected");
			return false;
		}
		return true;
	}

	private boolean validatePercentage()
	{
		if (StringUtils.isBlank(getPercentage()))
		{
			MessageDialogs.showMessage("You must enter a percentage owned.", "Missing percentage owned");
			return false;
		}
		return true;
	}

	public final void onOk(ActionEvent event)
	{
		if (!validateLandlord())
			return;
		// The blank check runs before parsing, so the user sees the missing-value message rather
		// than the not-a-number one.
		if (!validatePercentage())
			return;
		if (!validateTotalPercentage())
			return;
		super.onOk(event);
	}

	/**
	 * Adds the entered value to AssociationTotals.total for the building. For example, 60 stored
	 * plus 40 gives 100 and passes, while 60 plus 45 gives 105 and is refused. Non-numeric text is
	 * caught as a NumberFormatException.
	 */
	private boolean validateTotalPercentage()
	{
		try
		{
			double existingTotal = AssociationTotals.total(buildingId);
			double total = existingTotal + Double.parseDouble(getPercentage());
			if (total <= 100)
			{
				return true;
			}
			MessageDialogs.showMessage("Total percentage owned for this building exceeds 100%", "Percentage Owned exceeds 100%");
			return false;
		}
		catch (AccessException de)
		{
			MessageDialogs.showMessage("Error validating percentage owned for this building", "Validation Error");
			return false;
		}
		catch (NumberFormatException nfe)
		{
			MessageDialogs.showMessage("Percentage owned must be a number.", "Invalid percentage owned");
			return false;
		}
	}

	private final class LandlordSelectionTable extends BaseTable {
		public static final int NAME_COLUMN = 0, ADDRESS_COLUMN = 1;
		private Landlord[] landlords;

		LandlordSelectionTable()
		{
			super("2612050306pm");
		}

		public final Object[] getColumnNames()
		{
			return COLUMN_NAMES;
		}

		/**
		 * Activating a row does nothing in this dialog.
		 */
		public final void onRowAction()
		{
			
		}

		public final Object[][] loadRows() throws AccessException
		{
			// landlords is replaced on every load, so getSelectedLandlord indexes the same array
			// that backs the rows currently shown.
			landlords = Landlords.getLandlordsNotInBuilding(buildingId);
			landlords = removeExisting(landlords, existingAssociations);
			String[][] rows = new String[landlords.length][];
			for (int i = 0; i < landlords.length; i++)
			{
				rows[i] = new String[]{landlords[i].getDisplayName(), landlords[i].getAddress()};
			}
			return rows;
		}

		// Leaves out landlords that already appear in the given associations
		private Landlord[] removeExisting(Landlord[] landlords, Vector associations)
		{
			if (associations.size() == 0)
			{
				return landlords;
			}
			Vector newList = new Vector();
			// The labelled continue skips a landlord as soon as any association's id matches its
			// id; the landlords that remain keep their original order.
			outer : for (int i = 0; i < landlords.length; i++)
			{
				for (int k = 0; k < associations.size(); k++)
				{
					BuildingAssociation association = (BuildingAssociation) associations.elementAt(k);
					if (landlords[i].getId() == association.getTenantId())
					{
						continue outer;
					}
				}
				newList.add(landlords[i]);
			}
			return (Landlord[]) newList.toArray(new Landlord[newList.size()]);
		}

		public final Landlord getSelectedLandlord()
		{
			// getSelectedRow returns -1 when nothing is selected, so this method may only be
			// called once a row is selected.
			int index = getTable().getSelectedRow();
			return landlords[index];
		}

		public final void configureColumns()
		{
			setColumnWidth(NAME_COLUMN, 100);
			setColumnWidth(ADDRESS_COLUMN, 200);
		}
	}
}
