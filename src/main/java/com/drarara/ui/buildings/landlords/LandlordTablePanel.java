/*
 * Lists a building's landlord associations, with add, view and remove buttons. It holds the
 * association Vector that the tabbed panel also gives to the data panel and the LandlordTable.
 * Adding appends a new association made from the dialog's choice. Removing only marks the selected
 * entries with status "delete" and keeps them in the list. Both then refresh the table and the
 * tabbed panel's handler.
 */
package com.drarara.ui.buildings.landlords;

import com.drarara.data.associations.Association;
import com.drarara.ui.buildings.dialogs.LandlordAssociationDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

import javax.swing.ListSelectionModel;

/**
 *  Landlords that belong to a building
 */

public class LandlordTablePanel extends TabbedTableComponent
{
	/**
	 * One dialog instance is reused for every add.
	 */
	private LandlordAssociationDialog landlordDialog = new LandlordAssociationDialog();
	private AssociationsPanel dataPanel;
	private LandlordTable landlordTable;
	private LandlordTabbedPanel tabbedPanel;
	private int selectedIndex = -1;
	private Vector landlords = new Vector();
	/**
	 *  Constructor for the LandlordTablePanel object
	 */
	public LandlordTablePanel(AssociationsPanel dataPanel, LandlordTabbedPanel tabbedPanel)
	{
		super();

		this.tabbedPanel = tabbedPanel;
		this.dataPanel = dataPanel;
		// Field initializers have already run, so createDataView gives the new table the initial
		// empty Vector.
		createTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}
		
	public TabbedDataComponent createDataView()
	{
		landlordTable = new LandlordTable(this);
		landlordTable.setLandlords(getLandlords());
		return landlordTable;
	}

	public Vector getLandlords()
	{
		return landlords;
	}
		
	public void setLandlords(Vector landlords, int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
		this.landlords = landlords;
		// landlordTable exists once the constructor has run createTable.
		landlordTable.setLandlords(landlords);
	}

	public boolean hasNewButton()
	{
		return true;
	}

	public boolean hasDeleteButton()
	{
		return true;
	}

	public String getNewButtonKey()
	{
		return "tabbedPanel/addTabbedButton";
	}

	public String getViewButtonKey()
	{
		return "tabbedPanel/viewTabbedButton";
	}

	public String getDeleteButtonKey()
	{
		return "tabbedPanel/removeTabbedButton";
	}

	public void onView()
	{
		int row = landlordTable.getSelectedRow();
		if (row < 0)
		{
			MessageDialogs.showErrorDialog("You must first select which landlord to view", "No Landlord Selected");
			return;
		}
		// LandlordTable sorts this same Vector by name in place on every load, so a table row
		// number is also its index in the Vector.
		Association landlord = (Association) getLandlords().elementAt(row);
		tabbedPanel.showData(landlord);
	}

	public void onNew()
	{
		// The selectedIndex given through setLandlords is passed to the dialog as the building id.
		landlordDialog.setBuildingId(selectedIndex);
		landlordDialog.setAssociations(landlords);
		landlordDialog.show();
		// A dialog result of 2 ends the add without changes.
		if (landlordDialog.getResult() == 2) return;
		// The association is made from the landlord picked in the dialog, with the percentage text
		// as its amount.
		Association a = new Association(landlordDialog.getSelectedLandlord());
		a.setAmount(landlordDialog.getPercentage());
		landlords.add(a);		
		landlordTable.refresh();
		tabbedPanel.getHandler().refresh();
	}

	public void onDelete()
	{
		if (landlordTable.getSelectedRowCount() <= 0)
		{
			MessageDialogs.showErrorDialog("You must first select which item to remove", "No Item Selected");
			return;
		}
		int result = WarningDialog.showWarning(landlordTable.getSelectedRowCount() == 1
											   ? "Are you sure you want to delete this entry ?"
											   : "Are you sure you want to delete these entries ?");
		if (result == 1) return;
		int[] selectedRows = landlordTable.getSelectedRows();

		// Entries are marked rather than removed, so row indexes stay valid through the loop. The
		// status appears in the table's first column.
		for (int i = 0; i < selectedRows.length; i++)
		{
			((Association) getLandlords().elementAt(selectedRows[i])).setStatus("delete");
			landlordTable.setLandlords(getLandlords());
		}

		landlordTable.refresh();
		// The handler is refreshed after both add and remove so it can pick up the changed list.
		tabbedPanel.getHandler().refresh();
	}
}
