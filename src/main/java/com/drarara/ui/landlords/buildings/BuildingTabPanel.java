package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.BuildingAssociation;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.landlords.dialogs.BuildingAssociationDialog;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Presents a panel with a table that can be used to view and
 * modify the Buildings that are associated with the currently
 * select Building.
 */
public final class BuildingTabPanel
	extends TabbedTablePanel
{

	private BuildingAssociationDialog dialog = new BuildingAssociationDialog();
	
	private BuildingActionHandler parent;

	private BuildingListPanel listPanel;	
	private BuildingTabbedComponent buildingsPanel;

	/**
	 * Stays -1 until setData. It is passed to the dialog to choose which buildings it lists.
	 */
	private int selectedIndex = -1;
	private Vector associations = new Vector();
	
	/**
	 * Constructor.
	 * 
	 * @param parent the parent owner of this panel
	 */
	public BuildingTabPanel(BuildingActionHandler parent, BuildingTabbedComponent buildingsPanel)
	{
		super(null);
		this.buildingsPanel = buildingsPanel;
		getTableComponent().setSelectionType(2);
	}
	
	private void setSelectedIndex(int index) 
	{
		this.selectedIndex = index;
	}
	
	/**
	 * @see com.drarara.ui.components.tabbedComponents.TabbedButtonPanel#createContent()
	 */
	@Override
	public final TabbedTableSource createTable()
	{
		// setData calls listPanel, so createContent must run before any setData call.
		listPanel = new BuildingListPanel(this);
		listPanel.setData(getData());
		return listPanel;
	}

	/**
	 * Returns a Vector containing the BuildingAssociations
	 * for the currently selected building.
	 *
	 * @return a Vector containing the BuildingAssociations for the currently
	 *					 selected building.
	 */
	private Vector getAssociations()
	{
		return associations;
	}

	/**
	 * This panel and the list panel share the same Vector, so add() appends to the list that
	 * reload displays.
	 */
	public final void setData(Vector associations, int index)
	{
		this.selectedIndex = index;
		this.associations = associations;
		listPanel.setAssociations(associations);
	}
		
	/**
	 * @see com.drarara.ui.components.tabbedComponents.TabbedButtonPanel#canAdd()
	 */
	@Override
	public final boolean isAddEnabled() { return true; }

	/*
	 * @see com.drarara.ui.components.tabbedComponents.TabbedButtonPanel#canRemove()
	 */
	@Override
	public final boolean isDeleteEnabled() { return true; }

	/**
	 * @see com.drarara.ui.components.tabbedComponents.TabbedButtonPanel#addButtonKey()
	 */
	public final String addButtonKey() { return "tabbedPanel/addTabbedButton"; }

	/**
	 * @see com.drarara.ui.components.tabbedComponents.TabbedButtonPanel#viewButtonKey()
	 */
	public final String viewButtonKey() { return "tabbedPanel/viewTabbedButton"; }

	/**
	 * @see com.drarara.ui.components.tabbedComponents.TabbedButtonPanel#removeButtonKey()
	 */
	public final String removeButtonKey() { return "tabbedPanel/removeTabbedButton"; }

	/**
	 * @see com.drarara.ui.components.tabbedComponents.TabbedButtonPanel#view()
	 */
	@Override
	public final void onView()
	{
		int selectedRow = listPanel.getSelectedRowIndex();
		if (selectedRow < 0)
		{
			MessageDialogs.showMessage(
				"You must first select which building to view"
				,"No Building Selected"
			); // end showMessage
			return;
		} // end if (selectedRow...)
		
		// Column 6 is BuildingListPanel.DATA_COLUMN, which holds the association object.
		BuildingAssociation selectedAssociation = 
			(BuildingAssociation)listPanel.getSelectedValue(
				6
			);

		buildingsPanel.showData((Object)selectedAssociation);
	} // end view

	/**
	 * @see com.drarara.ui.components.tabbedComponents.TabbedButtonPanel#add()
	 */
	@Override
	public final void onNew()
	{
		// Passing the existing associations lets the dialog drop buildings that are already
		// linked.
		dialog.setSelectedIndex(selectedIndex);
		dialog.setAssociations(associations);
		dialog.show();
		
		// Only CANCEL_OPTION aborts. Any other exit code goes on to read the selection.
		if (dialog.getResult() == JOptionPane.CANCEL_OPTION)
		{
			return;
		} // end if (dialog.getExitCode...)
		
		BuildingAssociation association = new BuildingAssociation(
			dialog.getSelectedBuilding()
		); // end BuildingAssociation
		
		// The amount is stored as the entered text. The dialog's confirm has already required it
		// to be non-blank and kept the total at or below 100.
		association.setAmount(dialog.getPercentage());		
		// Appended unsorted. buildRows sorts the vector on reload.
		associations.add(association);

		listPanel.reloadData();		
		buildingsPanel.getContext().refresh();
	} // end add
	
	/**
	 * @see com.drarara.ui.components.tabbedComponents.TabbedButtonPanel#remove()
	 */
	@Override
	public final void onDelete()
	{
		if (listPanel.getSelectedRowCount() <= 0)
		{
			MessageDialogs.showMessage(
				"You must first select which item to remove"
				,"No Item Selected"
			);
			return;
		} // end if (listPanel...)
		
		String message = (listPanel.getSelectedRowCount() == 1)							 
			                  ? "Are you sure you want to delete this association ?"
			                  : "Are you sure you want to delete these associations ?"; 
		int exit = WarningDialog.confirm(message);
		// Only NO_OPTION cancels. Any other return value proceeds to mark the rows.
		if (exit == JOptionPane.NO_OPTION)
		{
			return;
		} // end if (exit == ...)
		
		int[] rows = listPanel.getSelectedRows();
		for (int i = 0; i < rows.length; i++)
		{
			BuildingAssociation association = (BuildingAssociation)listPanel.getValueAt2(
				rows[i]
				,BuildingListPanel.DATA_COLUMN
			); // end getCellValue
			
			// Marking the status instead of removing the entry keeps the vector and the row
			// indices unchanged, so the remaining selected indices still point at the right rows.
			association.setStatus("delete");
			listPanel.setData(getData());
		} // end for (int i...)
		
		listPanel.reloadData(); 
		buildingsPanel.getContext().refresh();
	} // end remove
	
} // end BuildingTabPanel
