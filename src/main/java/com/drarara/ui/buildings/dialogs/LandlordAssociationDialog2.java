/*
 * Percentage dialog for choosing a landlord (Owner) to associate. The inner LandlordSelectionTable
 * loads CustomerData.getAvailableLandlords(selectedIndex), drops every landlord whose id matches
 * an existing AssociationRecord's record id, and shows two strings per remaining landlord. The
 * caller must set selectedIndex and the existing associations before the table loads, because
 * loadRows reads both fields. confirm passes to PercentageDialog.confirm only after three checks
 * succeed in order: a row is selected, a percentage is entered, and the stored total plus the new
 * figure stays at or below 100.
 */
package com.drarara.ui.buildings.dialogs;

import com.drarara.data.Owner;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.data.utils.AssociationHours;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.CustomerData;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.PercentageDialog;
import com.drarara.utils.AppLogger;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * Dialog used to select a landlord association
 */
public final class LandlordAssociationDialog2
	extends PercentageDialog
{
	public static final String[] COLUMN_NAMES =
		{"Name", "Address"};

	/**
	 * Assigned in createInputComponent; getSelectedLandlord and validateLandlordSelected
	 * dereference it, so they need that call to have run.
	 */
	private LandlordSelectionTable landlordPanel;
	/**
	 * Stays -1 until setSelectedIndex is called. The same value feeds both the landlord query and
	 * sumHoursById.
	 */
	private int selectedIndex = -1;
	/**
	 * Starts empty, so filterExisting returns the full list when nothing has been set. A
	 * replacement passed in must not be null, since size() is called on it.
	 */
	private Vector existingAssociations = new Vector();

	private class LandlordSelectionTable
		extends BaseTable
	{
		public static final int NAME_COLUMN = 0;
		public static final int ADDRESS_COLUMN = 1;

		/**
		 * Kept in the same order as the rows built from it, so a selected row index selects its
		 * Owner directly.
		 */
		private Owner[] landlords;

		public LandlordSelectionTable()
		{
            super("2612050306pm");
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
		public final Object[][] loadRows()
			throws AccessException
		{
			// Loading comes before filtering, and the filtered array replaces the field, so row
			// indexes line up with the filtered list.
			landlords = CustomerData.getAvailableLandlords(selectedIndex);
			landlords = filterExisting(landlords, existingAssociations);

			String[][] rows = new String[landlords.length][];

			for (int i = 0; i < landlords.length; i++)
			{
				rows[i] = new String[]
				{
					landlords[i].getDisplayName(),
					landlords[i].getEmail()
				};
			}

			return rows;
		}

		/**
		 * Each landlord is compared against every association. For example, available ids 3, 7 and
		 * 9 with one association whose record id is 7 leave 3 and 9. With no associations the same
		 * array comes back unchanged.
		 */
		private static Owner[] filterExisting(Owner[] availableLandlords,
											  Vector associations)
		{
			if (associations.size() == 0)
				return availableLandlords;

			Vector filtered = new Vector();

			for (int i = 0; i < availableLandlords.length; i++)
			{
				boolean found = false;

				for (int j = 0; j < associations.size(); j++)
				{
					AssociationRecord association = (AssociationRecord) associations.elementAt(j);

					if (availableLandlords[i].getId() == association.getRecordId())
					{
						found = true;
						break;
					}
				}

				if (!found)
					filtered.add(availableLandlords[i]);
			}

			return (Owner[]) filtered.toArray(new Owner[filtered.size()]);
		}

		@Override
		public final void setColumnWidths()
		{
			setColumnWidth(NAME_COLUMN, 100);
			setColumnWidth(ADDRESS_COLUMN, 200);
		}

		public final Owner getSelectedLandlord()
		{
			// Returns -1 when no row is selected; confirm runs validateLandlordSelected before
			// anything reads this.
			int index = getTable().getSelectedRow();
			return landlords[index];
		}

		private static void noOp() {}
	}

	@Override
	public final BaseTable createInputComponent()
	{
		landlordPanel = new LandlordSelectionTable();
		return landlordPanel;
	}

	/**
	 * Must be called before the table loads its rows to take effect.
	 */
	public final void setExistingAssociations(Vector associations)
	{
		existingAssociations = associations;
	}

	@Override
	public final String getDialogTitle()
	{
		return "Landlord Association";
	}

	public final void setSelectedIndex(int index)
	{
		this.selectedIndex = index;
	}

	public final Owner getSelectedLandlord()
	{
		return landlordPanel.getSelectedLandlord();
	}

	private boolean validateLandlordSelected()
	{
		if (landlordPanel.getSelectedRowCount() > 0)
			return true;

		else
		{
			MessageBox.showTitledMessage("Please select a landlord",
										 "No Landlord Selected");
			return false;
		}
	}

	private boolean validatePercentageEntered()
	{
		if (StringUtils.isBlank(getPercentageText()))
		{
			MessageBox.showTitledMessage(
				"You must enter a percentage owned.",
				"Missing percentage owned");
			return false;
		}

		return true;
	}

	@Override
	public final void confirm(ActionEvent e)
	{
		// The blank check runs before validateTotalPercentage, so parseDouble never sees empty
		// text.
		if (!validateLandlordSelected())
			return;

		if (!validatePercentageEntered())
			return;

		if (!validateTotalPercentage())
			return;

		super.confirm(e);
	}

	private boolean validateTotalPercentage()
	{
		double existingPercentage;
        double total;

		try
		{
			// For example, a stored sum of 60 plus an entered 40 gives 100 and passes, while 60
			// plus 40.5 fails.
			existingPercentage = AssociationHours.sumHoursById(selectedIndex);

			total = (existingPercentage + Double.parseDouble(getPercentageText()));

			if (total <= 100.0)
				return true;

			MessageBox.showTitledMessage("Total percentage owned for this building exceeds 100%",
									     "Percentage Owned exceeds 100%");
			return false;
		}
		catch (AccessException e)
		{
			// On a database failure the error is logged and false is returned, so the dialog does
			// not confirm.
			AppLogger.logException(e);
			MessageBox.showTitledMessage("Error validating percentage owned for this building",
										 "Validation Error");
			return false;
		}
	}
}
