/*
 * Shows the buildings in a multi-selection table, with view, new and delete buttons on the right.
 * The panel owns a BuildingTableModel, which calls back into viewSelected on double click. refresh
 * reloads the table only while the panel is visible, and setVisible calls it on every visibility
 * change. Viewing hands the selected, fully loaded building to the owner and switches to the entry
 * screen, while new is passed to the owner's navigation panel. Deleting checks every selected
 * building for work-order use first and purges nothing if any one is in use.
 */
package com.drarara.ui.buildings.buildingsList;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.reports.BuildingReportTables;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.ui.buildings.BuildingListOwner;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class BuildingListPanel extends JPanel
{
	/**
	 * Built in a field initializer, so the table model gets this panel before the constructor body
	 * has stored the owner; the model only keeps the reference.
	 */
	BuildingTableModel buildingTable = new BuildingTableModel(this);
	JButton viewButton = new JButton();
	JButton newButton = new JButton();
	JButton deleteButton = new JButton();
	BuildingListOwner owner;

	public BuildingListPanel(BuildingListOwner owner)
	{
		super();

		this.owner = owner;

		setLayout(new BorderLayout());

		add(buildingTable);
		buildingTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The first load goes straight to the table model rather than through refresh, so it
		// happens whether or not the panel is visible yet.
		buildingTable.refresh();

		ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
		ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
		ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

		Vector buttons = new Vector();
		
		buttons.add(viewButton);
		buttons.add(newButton);
		buttons.add(deleteButton);

		add(PanelUtils.createButtonPanel(buttons), BorderLayout.EAST);

		// One listener serves all three buttons and picks the action by comparing the event source
		// with each button by identity.
		ActionListener listener = new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				Object source = ae.getSource();

				if (source == viewButton)
					viewSelected();
				else if (source == deleteButton)
					deleteSelected();
				else if (source == newButton) addBuilding();
			}
		};

		viewButton.addActionListener(listener);
		newButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
	}

	public void setVisible(boolean flag)
	{
		super.setVisible(flag);

		// Hiding the panel also calls refresh, but refresh does nothing then because isVisible is
		// already false.
		refresh();

	}

	public void refresh()
	{
		if (isVisible())
		{
			buildingTable.refresh();
		}
	}

	void addBuilding()
	{
		owner.getNavPanel().onNew(null);
	}

	/**
	 *  Deletes the selected buildings unless one of them is still referenced
	 */
	void deleteSelected()
	{
		if (buildingTable.getSelectedRowCount() <= 0)
		{
			MessageDialogs.showErrorDialog("You must first select which item to delete",
										   "No Item Selected");
			return;
		}

		int result = WarningDialog.showWarning(buildingTable.getSelectedRowCount() == 1
											   ? "Are you sure you want to delete this entry ?"
											   : "Are you sure you want to delete these entries ?");

		// A warning result of 1 aborts; any other value goes on to delete.
		if (result == 1) return;

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try
		{
			int[]		 selectedRows = buildingTable.getSelectedRows();

			// The first pass only checks usage and stops at the first building still in use,
			// naming it, so either every selected building is purged or none is.
			for (int i = 0; i < selectedRows.length; i++)
			{
				Building b = buildingTable.getBuilding(selectedRows[i]);

				if (WorkorderUsage.isBuildingInUse(b.getId()) == true)
				{
					MessageDialogs.showErrorDialog("Cannot delete these entries because at least one\n" + "building (" + b.getName() + ") is still\n" + "referenced by another section of the application.",
												   "Error Deleting Vendor");
					return;
				}
			}

			// The second pass purges one building at a time, so an AccessException partway leaves
			// the earlier buildings already purged.
			for (int i = 0; i < selectedRows.length; i++)
			{
				Building b = buildingTable.getBuilding(selectedRows[i]);

				BuildingDataAccess.purgeBuilding(b.getId());
			}
		}
		catch (AccessException e)
		{
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error could not delete item from the database");
		}
		finally
		{
			// Runs on every exit from the try, including the in-use early return and the exception
			// path, so the table always reloads and the wait cursor is always cleared.
			refresh();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 *  Opens the selected building in the entry panel
	 */
	public boolean viewSelected()
	{
		// getSelectedRow returns -1 when no row is selected.
		if (buildingTable.getSelectedRow() < 0)
		{
			MessageDialogs.showErrorDialog("You must first select which building to view",
										   "No Building Selected");
			return false;
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try
		{
			// getSelectedBuilding loads the building's details from the database and can throw; if
			// it fails, the owner is left unchanged and false is returned.
			owner.setEntryBuilding(buildingTable.getSelectedBuilding());
			owner.navigateTo("buildingEntry");
			owner.resetMenu();
			owner.showEntry();
		}
		catch (AccessException e)
		{
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error loading information for building from the database");
			return false;
		}
		finally
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		return true;
	}

	public void printReport()
	{
		try
		{
			// The report layout is read as a classpath resource and filled from a table model
			// built by the report query.
			ReportPreviewer.showReport(BuildingListPanel.this,
								   getClass().getResource("/reports/BuildingList.xml"),
								   BuildingReportTables.buildingTableModel());
		}
		catch (AccessException e)
		{
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error loading information from the database");
		}
	}
}
