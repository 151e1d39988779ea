package com.drarara.ui.buildings.dialogs;

import com.drarara.data.Job;
import com.drarara.data.associations.Association;
import com.drarara.data.utils.AssociationSums;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.LandlordDao;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.PercentageOwnedDialog;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 *  Dialog for associating a landlord with a building
 */
public class LandlordAssociationDialog extends PercentageOwnedDialog
{
	private LandlordSelectionTable landlordPanel;
	/**
	 * Stays -1 until setBuildingId is called; loadData passes it unchanged to the lookup.
	 */
	private int buildingId = -1;
	private Vector landlordAssociations = new Vector();

	/**
	 *  Gets the dialogTitle attribute of the LandlordAssociationDialog object
	 *
	 *@returns    The dialogTitle value
	 */
	@Override
	public String getDialogTitle()
	{
		return "Landlord Association";
	}

	public AbstractTablePanel createOwnershipPanel()
	{

		landlordPanel = new LandlordSelectionTable();

		return landlordPanel;
	}

	/**
	 *  Table of the landlords that can still be associated with the building
	 */
	private class LandlordSelectionTable extends AbstractTablePanel
	{
		public static final int NAME_COLUMN = 0;
		public static final int ADDRESS_COLUMN = 1;
		private Job[] landlords;

		public Object[] getColumnNames()
		{
			return new String[]
				{
					"Name", "Address"
				};
		}

		/**
		 *  Handle double click
		 */
		public void onDoubleClick()
		{
		}

		public void onRefresh()
		{
		}

		public void afterLoad()
		{
			setColumnWidth(NAME_COLUMN, 100);
			setColumnWidth(ADDRESS_COLUMN, 200);
		}

		/**
		 * Two exclusions: landlords the database already links to the building, then those in the
		 * association list given through setAssociations.
		 */
		public Object[][] loadData() throws AccessException
		{
			landlords = LandlordDao.findNotInBuilding(buildingId);
			landlords = filterAssociated(landlords, landlordAssociations);

			String[][]	  data = new String[landlords.length][];

			for (int i = 0; i < landlords.length; i++)
			{
				data[i] = new String[]
					{
						landlords[i].getDisplayText(),
						landlords[i].getTitle()
					};
			}

			return data;
		}

		/**
		 *  Filter out the landlords that are already in the association list
		 */
		private Job[] filterAssociated(Job jobs[], Vector current)
		{
			// With no associations, the input array itself is returned, not a copy.
			if (current.size() == 0) return jobs;

			Vector v = new Vector();

			// Example: jobs with ids 3, 5 and 8 and one association whose statement id is 5 leave
			// 3 and 8, in their original order.
			ITERATE_JOBS: for (int i = 0; i < jobs.length; i++)
			{
				// check if already in the list
				for (int j = 0; j < current.size(); j++)
				{
					Association a = (Association) current.elementAt(j);

					if (jobs[i].getId() == a.getStatementId()) continue ITERATE_JOBS;
				}
				v.add(jobs[i]);
			}

			Job[] newJobs = new Job[v.size()];

			return (Job[]) v.toArray(newJobs);
		}

		/**
		 *  Returns the landlord that's selected in the table
		 */
		public Job getSelectedLandlord()
		{
			// The row indexes straight into landlords. With no selection it is -1, and onSave
			// checks the selection before this is reached.
			int row = getTable().getSelectedRow();

			return landlords[row];
		}
	}

	/**
	 *  Sets the associations attribute of the LandlordAssociationDialog object
	 */
	public void setAssociations(Vector v)
	{
		// Keeps the caller's vector itself, so later changes to it show up in the next loadData.
		landlordAssociations = v;
	}

	/**
	 *  Sets the buildingId attribute of the LandlordAssociationDialog object
	 *
	 *@param  id  The new buildingId value
	 */
	public void setBuildingId(int id)
	{
		buildingId = id;
	}

	/**
	 *  Landlord that's selected for ownership
	 *
	 *@returns    The selectedLandlord value
	 */
	public Job getSelectedLandlord()
	{
		return landlordPanel.getSelectedLandlord();
	}

	private boolean validateSelection()
	{
		int row = landlordPanel.getSelectedRowCount();

		if (row <= 0)
		{
			MessageDialogs.showErrorDialog("Please select a landlord", "No Landlord Selected");
			return false;
		}

		return true;
	}

	/**
	 *  Validate percentage field
	 */
	private boolean validatePercentage()
	{
		if (StringUtils.isBlank(getPercentage()) == true)
		{
			MessageDialogs.showErrorDialog("You must enter a percentage owned.",
										   "Missing percentage owned");
			return false;
		}

		return true;
	}

	/**
	 * Checks run in this order: selection, blank percentage, then total. The superclass save runs
	 * only when all three pass.
	 */
	public void onSave(ActionEvent evt)
	{
		if (validateSelection() == false) return;

		if (validatePercentage() == false) return;

		if (validateTotalPercentage() == false) return;
		
		super.onSave(evt);
	}
	
	/**
	 *  Checks that the building's total ownership stays at or below 100%
	 */
	private boolean validateTotalPercentage()
	{
		try
		{
			// The total comes from the stored associations for buildingId. Example: 60 stored plus
			// 45 entered is 105 and is rejected; 40 gives exactly 100 and passes.
			double total = AssociationSums.sumForId(buildingId);

			if (total + Double.parseDouble(getPercentage()) > 100.0d)
			{
				MessageDialogs.showErrorDialog("Total percentage owned for this building exceeds 100%",
											   "Percentage Owned exceeds 100%");
				return false;
			}
		}
		catch (AccessException e)
		{
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog("Error validating percentage owned for this building",
										   "Validation Error");
			return false;
		}

		return true;
	}
	
}
