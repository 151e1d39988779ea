/*
 * Lists a building's landlord associations in a table tab and handles add, view and delete.
 * setAssociations hands the same Vector to LandlordAssociationTable, so records added here show up
 * in the table after a refresh. onNew collects a landlord and percentage through
 * LandlordAssociationDialog2 and appends a new AssociationRecord. onDelete marks the selected
 * records with state "delete" instead of removing them. onView passes the selected record to the
 * parent LandlordTabbedComponent, which shows it on the detail page.
 */
package com.drarara.ui.buildings.landlords;

import com.drarara.data.associations.AssociationRecord;
import com.drarara.ui.buildings.dialogs.LandlordAssociationDialog2;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

/**
 * Represents the landlords table panel
 */
public final class LandlordAssociationTab
	extends TabbedTablePanel
{
	private LandlordAssociationDialog2 landlordDialog = new LandlordAssociationDialog2();
	private LandlordTabbedPage page;
	private LandlordAssociationTable table;
	private LandlordTabbedComponent parent;
	/**
	 * Index passed on to the landlord dialog, with -1 until setAssociations supplies one.
	 */
	private int selectedIndex = -1;
	private Vector associations = new Vector();

	public LandlordAssociationTab(LandlordTabbedPage page,
							   LandlordTabbedComponent parent)
	{
		super(null);

        this.parent = parent;

		getTableComponent().setColumn(2);
	}

	private void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}

	@Override
	public final TabbedTableSource createTable()
	{
		table = new LandlordAssociationTable(this);
		table.setData(getData());

		return table;
	}

	private Vector getAssociations()
	{
		return this.associations;
	}

	/**
	 * Uses table, so createTable must have run first. The Vector is shared by reference with the
	 * table, not copied.
	 */
	public final void setAssociations(Vector associations, int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
		this.associations = associations;
		this.table.setAssociations(associations);
	}

	@Override
	public final boolean isAddEnabled()
	{
		return true;
	}

	@Override
	public final boolean isDeleteEnabled()
	{
		return true;
	}

	public final String getAddButtonKey()
	{
		return "tabbedPanel/addTabbedButton";
	}

	public final String getViewButtonKey()
	{
		return "tabbedPanel/viewTabbedButton";
	}

	public final String getRemoveButtonKey()
	{
		return "tabbedPanel/removeTabbedButton";
	}

	/**
	 * This shows the selected association in the details page. New associations are added through
	 * onNew.
	 */
	@Override
	public final void onView()
	{
		int row = this.table.getSelectedRowIndex();

		// A negative index means no row is selected, so the user is told and nothing is shown.
		if (row < 0)
		{
			MessageBox.showTitledMessage(
				"You must first select which landlord to view",
				"No Landlord Selected");

			return;
		}

		// The record comes from the hidden data column, not from the displayed text.
		AssociationRecord association =
			(AssociationRecord) this.table.getSelectedValue(
				LandlordAssociationTable.DATA_COLUMN);

		this.parent.showData(association);
	}

	@Override
	public final void onNew()
	{
		this.landlordDialog.setSelectedIndex(this.selectedIndex);
		this.landlordDialog.setExistingAssociations(this.associations);
		this.landlordDialog.show();

		// 2 is the cancelled dialog result
		if (this.landlordDialog.getResult() == 2)
			return;

		AssociationRecord association = new AssociationRecord(
			this.landlordDialog.getSelectedLandlord());

		association.setAmountText(this.landlordDialog.getPercentageText());
		// Appends to the Vector the table shares, then refreshes both the table and the enclosing
		// context.
		this.associations.add(association);

		table.refresh();
		this.parent.getContext().refresh();
	}

	@Override
	public final void onDelete()
	{
		// Refuses when no row is selected.
		if (table.getSelectedRowCount() <= 0)
		{
			MessageBox.showTitledMessage(
				"You must first select which item to remove",
				"No Item Selected");
			return;
		}

		// The prompt uses singular wording for one row and plural wording for several.
		String message = (table.getSelectedRowCount() == 1 ?
			"Are you sure you want to delete this entry ?" :
			"Are you sure you want to delete these entries ?");

		int response = WarningDialog.showWarning(message);

		// A response of 1 abandons the deletion with nothing marked.
		if (response == 1)
			return;

		int[] row = table.getSelectedRows();

		for (int i = 0; i < row.length; i++)
		{
			AssociationRecord association = (AssociationRecord) table.getValueAt2(
				row[i], LandlordAssociationTable.DATA_COLUMN);

			// Marking leaves the record in the Vector, so it stays in the list and only its state
			// changes.
			association.setState("delete");
			table.setData(getData());
		}

		table.refresh();
		this.parent.getContext().refresh();
	}
}
