package com.drarara.ui.units.unitList;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.reports.UnitReports;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.ui.units.units.UnitPanel;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;
import com.drarara.utils.gui.ComboBoxUtils;
import com.drarara.utils.gui.GuiColors;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * List card: a combo of multi-unit buildings above a table of that building's units, with view,
 * new and delete buttons. Any combo change reloads the table through actionPerformed.
 */
public class UnitListPanel extends JPanel implements ActionListener
{
	private UnitListTable table;
	private JComboBox buildingCombo = new JComboBox();
	private JButton viewButton = new JButton();
	private JButton newButton = new JButton();
	private JButton deleteButton = new JButton();

	// parent - use to create new Unit
	private UnitWorkArea workArea;

	/**
	 * Used by newUnit and to restore the combo after a refresh. It follows the combo's current
	 * item once the user picks another building.
	 */
	private Building selectedBuilding;	// building as selected through showForBuilding(Building) or the combo
	private Vector buildings;

	public UnitListPanel(UnitWorkArea workArea)
	{
		super();
		this.workArea = workArea;

		table = new UnitListTable();
		table.setListPanel(this);

		// setup the table panel
		setLayout(new BorderLayout());
		add(table);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.refresh();

		// setup buttons
		Vector myButtons = new Vector();
		myButtons.add(viewButton);
		myButtons.add(newButton);
		myButtons.add(deleteButton);
		ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
		ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
		ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");
		add(PanelUtils.createButtonPanel(myButtons), BorderLayout.EAST);

		// setup combo
		buildingCombo.addActionListener(this);
		// The prototype fixes the combo width whatever the building names are.
		buildingCombo.setPrototypeDisplayValue("mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm");
		JPanel comboPanel = new JPanel();
		comboPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		comboPanel.add(new JLabel("Select building"));
		comboPanel.add(buildingCombo);
		comboPanel.setBackground(GuiColors.PANEL_BACKGROUND);
		add(comboPanel, BorderLayout.NORTH);


		// now listen to my buttons
		ActionListener listener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Object source = e.getSource();
				if (source == viewButton)
					viewUnit();
				else if (source == newButton)
					newUnit(e);
				else if (source == deleteButton)
					deleteUnits();
			}
		};

		viewButton.addActionListener(listener);
		newButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
	}

	public void setVisible(boolean yes)
	{
		super.setVisible(yes);
		// Every show reloads both the buildings and the units.
		this.refresh();
	}

	public void refresh()
	{
		// A hidden panel skips reloading; setVisible(true) reruns it.
		if(!isVisible())
			return;

		// Buildings are loaded first so the combo has a selection before the table reads it.
		// Adding the first item selects it and fires actionPerformed, so the table can reload more
		// than once per refresh; the earlier choice is kept aside for that reason.
		Building current = selectedBuilding;
		loadBuildings();
		reloadTable();
		// The earlier choice is restored only when buildings exist; the combo listener then
		// reloads the table for it.
		if(current != null && buildings != null && buildings.size() > 0)
			buildingCombo.setSelectedItem(current);
	}
	
	// show the unit list for a given building
	public void showForBuilding(Building b)
	{
		selectedBuilding = b;
		setVisible(true);
	}

	// reload the table, and set the selected item to be the currently
	// selected building
	void reloadTable()
	{
		table.setBuilding((Building)buildingCombo.getSelectedItem());
		table.refresh();
	}


	// get the selected building
	public Building getSelectedBuilding()
	{
		return (Building)buildingCombo.getSelectedItem();
	}	
	
	// set the selected building
	// simply calls refresh to reload the buildings, then select this one
	public void selectBuilding(Building building)
	{
		showForBuilding(building);
		buildingCombo.setSelectedItem(building);
	}
	
	// initialize the combo box with multi-unit buildings
	private void loadBuildings()
	{
		// Cleared first so repeated refreshes do not duplicate entries.
		ComboBoxUtils.clear(buildingCombo);

		try
		{
			buildings = BuildingDataAccess.loadMultiUnitBuildings();

			// see if a new unit can be created
			workArea.setNewUnitAllowed(buildings.size() > 0);

			for (int i = 0; i < buildings.size(); i++)
			{
				buildingCombo.addItem(buildings.elementAt(i));
			}
		}
		catch (AccessException ex)
		{
			DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error loading building list from database");
		}
	}

	// show the entry panel
	private void showEntryPanel()
	{
		// resetMenu leaves edit mode before finishEntry puts the menu in view mode with the
		// entry title; the building button is shown last.
		workArea.navigateTo(UnitWorkArea.ENTRY_PANEL_KEY);
		workArea.resetMenu();
		workArea.finishEntry();
		workArea.showCard(UnitWorkArea.ENTRY_PANEL_KEY);
		workArea.setMenuVisible(true);
	}

	public boolean viewUnit()
	{
		// Labelled block: break skips return true and reaches return false, while finally still
		// restores the cursor.
		ExceptionProcessing:
		{
			// With no selection this returns false before the wait cursor is set.
			if (table.getSelectedRow() < 0)
			{
				MessageDialogs.showErrorDialog("You must first select which unit to view", "No Unit Selected");
				return false;
			}

			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try
			{
				// load up the selected unit
				BuildingUnit unit = table.getSelectedUnit();
				workArea.getPanel(UnitWorkArea.ENTRY_PANEL_KEY).setUnit(unit);
				showEntryPanel();
			}
			catch (AccessException ex)
			{
				DebugLog.logException(ex);
				MessageDialogs.showDatabaseError("Error loading information for unit");
				break ExceptionProcessing;
			}
			finally
			{
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			return true;
		}

		return false;
	}


	// tell the parent to create a new unit
	void newUnit(ActionEvent event)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(workArea.isNewUnitAllowed() == false)
		{
			MessageDialogs.showErrorDialog("Before you can create a new unit at least one multi-unit building must exist",
				   "Error creating new unit");
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		UnitPanel entryPanel = workArea.getPanel(UnitWorkArea.ENTRY_PANEL_KEY);
		// Starts from selectedBuilding, the building chosen in the combo or through showForBuilding.
		entryPanel.startNewUnit(selectedBuilding);
		showEntryPanel();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}


	// delete the selected units
	void deleteUnits()
	{
		// Labelled block so errors break out to the end; every path past the confirmation runs
		// finally.
		ExceptionProcessor:
		{
			if (table.getSelectedRowCount() <= 0)
			{
				// For some reason the user pushed the delete button without
				// ever selecting a row in the table.
				MessageDialogs.showErrorDialog("You must first select which item to delete", "No Item Selected");
				return;
			}

			String pm = table.getSelectedRowCount() == 1 ?
				"Are you sure you want to delete this entry ?" :
				"Are you sure you want to delete these entries ?";

			// A result of 1 returns without deleting anything.
			if (WarningDialog.showWarning(pm) == 1)
				return;
			// delete the currently selected group
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try
			{
				// Every selected unit is checked before any is removed, so one unit in use stops
				// the whole batch with nothing deleted.
				int rows[] = table.getSelectedRows();

				// first verify that all units are valid
				for(int i = 0; i < rows.length; i++)
				{
					BuildingUnit u = table.getUnit(rows[i]);
					if(WorkorderUsage.isUnitInUse(u.getRowId()))
					{
						MessageDialogs.showErrorDialog("Cannot delete these entries because at least one\n" +
													   "unit (" + u.getName() +") is still\n" +
													   "referenced by another section of the application.",
													   "Error Deleting Unit");
						break ExceptionProcessor;
					}
				}

				// now delete them
				for(int i = 0;i < rows.length; i++)
				{
					// An AccessException part way through leaves the earlier units deleted; the
					// refresh in finally shows what remains.
					BuildingUnitDao.removeUnit(table.getUnit(rows[i]).getRowId());
				}
			}
			catch (AccessException ex)
			{
				DebugLog.logException(ex);
				MessageDialogs.showDatabaseError("Error could not delete item from the database");
				break ExceptionProcessor;
			}
			finally
			{
				refresh();
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			return;
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		selectedBuilding = (Building)buildingCombo.getSelectedItem();
		reloadTable();
	}

	// print the current table
	public void printReport()
	{
		try
		{
			// The report layout is loaded from the classpath.
			URL preDef = getClass().getResource("/reports/UnitList.xml");
			Building activeBuilding = (Building)buildingCombo.getSelectedItem();
			if (activeBuilding == null)
			{
				MessageDialogs.showErrorDialog("You must first select a building", "No Building Selected");
				return;
			}

			TableModel tm = UnitReports.unitModelForTenant(activeBuilding.getRowId());

			//set up the variables to send to the report
			Hashtable vars = new Hashtable();			
			vars.put("report.building.name", activeBuilding.getName());
			vars.put("report.building.address", activeBuilding.getAddress());
			// Built as city, a comma and the state, e.g. "Springfield, IL".
			vars.put("report.building.cityAndState", activeBuilding.getCity() + ", " + activeBuilding.getState());
			vars.put("report.building.country", activeBuilding.getCountry());
			vars.put("report.building.zip", activeBuilding.getZip());
			ReportPreviewer.showPrintPreview(this, preDef, tm, vars);
		}
		catch (AccessException ex)
		{
			DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error loading information from the database");
			return;
		}
	}
}
