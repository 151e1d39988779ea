package com.drarara.ui.units;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.CardHost;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.units.unitList.UnitListPanel;
import com.drarara.ui.units.units.UnitPanel;
import com.drarara.utils.DebugLog;

import javax.swing.JPanel;

/**
 * Card panel holding the unit entry and unit list cards; menu actions are forwarded to whichever
 * card is current.
 */
public class UnitWorkArea extends CardPanel
{
	public static final String ENTRY_PANEL_KEY = "unitEntry";
	public static final String LIST_PANEL_KEY = "unitList";

	private UnitMenuPanel menuPanel;
	private UnitPanel entryPanel;
	private UnitListPanel listPanel;

	public UnitWorkArea(CardHost parent)
	{
		// menuPanel is dereferenced here, so createHeader must already have assigned it when this
		// constructor runs.
		menuPanel.setParent(parent);
		entryPanel = new UnitPanel(this);
		listPanel = new UnitListPanel(this);

		addCard(entryPanel, ENTRY_PANEL_KEY);
		addCard(listPanel, LIST_PANEL_KEY);

		// setup initial state
		showCard(LIST_PANEL_KEY);
		menuPanel.enterListMode();
	}

	/**
	 * Always returns the entry panel; the key is not consulted.
	 */
	public UnitPanel getPanel(String key)
	{
		return entryPanel;
	}

	
	// --------------------------------------------------------------------------------
	// Card Panel Overrides
	// --------------------------------------------------------------------------------	
	public boolean confirmLeave()
	{
		// Returns false when the chosen save fails, so the user stays on this workarea with the
		// edits intact.
		if (menuPanel.isEditing())
		{
			String message = "Would you like save before leaving this workarea ? If you do not save this data will be lost";
			String title = "Do you wish to save?";
			if(MessageDialogs.askOptions(message, title, "Save", "Do Not Save") == 0)
			{
				try
				{
					entryPanel.save();
				}
				catch(AccessException ex)
				{
					DebugLog.logException(ex);
					return false;
				}
			}
		}

		return true;
	}


	public void showBuildingUnits(Building b)
	{
		listPanel.showForBuilding(b);
		showCard(LIST_PANEL_KEY);
	}

	public void reload()
	{
		// Only the current card is reloaded.
		JPanel currentPanel = getCurrentPanel();
		if(currentPanel instanceof UnitPanel)
			entryPanel.updateUnit();
		else if (currentPanel instanceof UnitListPanel)
			listPanel.refresh();
		
	}

	// --------------------------------------------------------------------------------
	// usefull methods
	// --------------------------------------------------------------------------------
	// determine whether the data in the entry panel is valid
	public boolean isEntryValid()
	{
		return entryPanel.isDataValid();
	}

	// create the menu panel for this work area
	public JPanel createHeader()
	{
		menuPanel = new UnitMenuPanel(this);
		return menuPanel;
	}


	// view the selected unit
	public boolean viewSelectedUnit()
	{
		// Returns false without touching the title when the entry card is already showing;
		// otherwise returns whether the list opened the selected unit.
		if(getCurrentPanel() instanceof UnitPanel)
			return false;
		menuPanel.setTitle(UnitMenuPanel.TITLE_UNIT_ENTRY);
		return listPanel.viewUnit();
	}

	// get the selected Building
	public Building getSelectedBuilding()
	{
		// Throws when the current card is neither the entry nor the list panel.
		JPanel p = getCurrentPanel();
		if(p instanceof UnitPanel)
			return entryPanel.getBuilding();
		else if(p instanceof UnitListPanel)
			return listPanel.getSelectedBuilding();
		else
			throw new AppRuntimeBaseException("1207030414pm");
	}


	// select a building on the front
	// this will only be called for unit list
	public void selectBuilding(Building building)
	{
		JPanel p = getCurrentPanel();
		// Only valid while the list card is showing; the entry card throws.
		if(p instanceof UnitPanel)
			throw new AppRuntimeBaseException("1207030427pm");
		else if(p instanceof UnitListPanel)
			listPanel.selectBuilding(building);
		else
			throw new AppRuntimeBaseException("1207030414pm");
	}
	
	public void setEntryBuilding(Building building)
	{
		JPanel p = getCurrentPanel();
		// Both card types start a new unit the same way; any other card throws before the title is
		// set.
		if(p instanceof UnitPanel)
			entryPanel.startNewUnit(building);
		else if(p instanceof UnitListPanel)
			entryPanel.startNewUnit(building);
		else
			throw new AppRuntimeBaseException("1207030414pm");
		menuPanel.setTitle(UnitMenuPanel.TITLE_UNIT_ENTRY);
	}
	

	// switch the menu to edit mode
	public void refresh()
	{
		// Only puts the menu into edit mode; no data is reloaded.
		menuPanel.enterEditMode();
	}


	// print the current panel
	public void printReport()
	{
		JPanel p = getCurrentPanel();
		// Prints whichever card is current.
		if(p instanceof UnitPanel)
			entryPanel.printReport();
		else if(p instanceof UnitListPanel)
			listPanel.printReport();
		else
			throw new AppRuntimeBaseException("1107031114pm");
	}

	// finish entering a record
	public void finishEntry()
	{
		// swap the menu to view mode
		menuPanel.enterViewMode();
		menuPanel.setTitle(UnitMenuPanel.TITLE_UNIT_ENTRY);
	}

	// show an empty menu
	// To be called if none of the menu buttons need to be shown
	public void resetMenu()
	{
		menuPanel.leaveEditMode();
	}

	public void setNewUnitAllowed(boolean value) { menuPanel.setMultiUnitAvailable(value); }
	public boolean isNewUnitAllowed() { return menuPanel.isMultiUnitAvailable(); }

	// have the workarea navigate to a new panel
	public void navigateTo(String key)
	{
		showCard(key);
	}

	// make the building button visible
	public void setMenuVisible(boolean visible)
	{
		menuPanel.setButtonVisible(visible);
	}

	// save this entry
	// delegates to the entry panel
	public boolean saveEntry()
	{
		try
		{
			// AccessException is logged and shown, and false tells callers such as saveRecord
			// that the save failed.
			entryPanel.save();
		}
		catch(AccessException ex)
		{
			DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error saving the unit to the database");
			return false;
		}
		return true;
	}
}
