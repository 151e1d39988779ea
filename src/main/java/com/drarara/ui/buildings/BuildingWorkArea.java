/*
 * Card-based work area for buildings, with an entry card, a list card and a BuildingNavPanel
 * header built by createHeader. Most methods forward to the card involved: save, print and reload
 * act on the entry or list panel. The nav panel's mode and title are updated to match the card
 * shown. confirmLeave offers to save pending edits before the user leaves the work area.
 */
package com.drarara.ui.buildings;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.MainPanel;
import com.drarara.ui.buildings.buildings.BuildingPanel;
import com.drarara.ui.buildings.buildingsList.BuildingListPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class BuildingWorkArea extends CardPanel implements BuildingListOwner {

	public static final String ENTRY_KEY = "buildingEntry";
	public static final String LIST_KEY = "buildingList";

	private BuildingNavPanel navPanel;
	private BuildingPanel entryPanel;
	private BuildingListPanel listPanel;

	public BuildingWorkArea( MainPanel mainWindow ) {
		// navPanel is assigned in createHeader, which must have run before this line.
		this.navPanel.setMainWindow( mainWindow );
		this.entryPanel = new BuildingPanel( this );
		this.listPanel = new BuildingListPanel( this );
		this.addCard( this.entryPanel, ENTRY_KEY );
		this.addCard( this.listPanel, LIST_KEY );

		this.showCard( LIST_KEY );
		this.navPanel.enterListMode();
	}


	@Override
  	public boolean confirmLeave() {
		if( this.navPanel.isEditing() ) {
			// Only the "Save" choice (YES_OPTION) triggers a save, and a failed save keeps the
			// user here. Any other answer leaves the work area without saving.
			int option = MessageDialogs.askOptions( "Would you like save before leaving this workarea ? If you do not save this data will be lost",
					"Do you wish to save?", "Save", "Do Not Save" );
			if(option == JOptionPane.YES_OPTION && !this.save())
				return false;
		}

		return true;
	}

	  @Override
	  public void refresh() {
	    this.navPanel.enterEditMode();
	  }
	  
	public void resetMenu() {
		this.navPanel.leaveEditMode();	  		
	}

	// MainPanel's name for resetMenu, called after reload.
	public void refreshView() {
		resetMenu();
	}

	public BuildingNavPanel getNavPanel() {
		return this.navPanel;
	}

	@Override
	public JPanel createHeader() {
		this.navPanel = new BuildingNavPanel( this );
		return this.navPanel;
	}

	public Building getBuilding() {
		return this.entryPanel.getBuilding();
	}


	/**
	 * The title argument is ignored; the one entry panel is always returned.
	 */
	public BuildingPanel getEntryPanel( String title ) {
		return this.entryPanel;
	}

	// The building list's call: loads a building into the entry panel.
	public void setEntryBuilding( Building building ) throws AccessException {
		getEntryPanel( ENTRY_KEY ).setBuilding( building );
	}

	public void newBuilding(boolean multiUnit) {
		this.entryPanel.newBuilding( multiUnit );
		this.navPanel.setTitle( BuildingNavPanel.ENTRY_TITLE );
	}

	public void printReport() {
		// Chooses the panel to print by the current card's type; any other card type throws an
		// AppRuntimeBaseException.
		JPanel current = this.getCurrentPanel();
		if( current instanceof BuildingPanel )
			this.entryPanel.printReport();
		else if( current instanceof BuildingListPanel )
			this.listPanel.printReport();
		else
			throw new AppRuntimeBaseException("1107031041pm");
	}

	public boolean save() {
		try {
			return this.entryPanel.save();
		} catch (AccessException access) {
			DebugLog.logException(access);
			MessageDialogs.showDatabaseError( "Error saving building information to the database" );
			return false;
		}
	}

	public void showBuilding( Building building ) {
		this.entryPanel.setBuilding( building );
		// Loads the building into the entry panel before showing the entry card.
		this.showCard( ENTRY_KEY );
	}

	// MainPanel's name for showBuilding.
	public void loadBuilding( Building building ) {
		showBuilding( building );
	}


	public void showEntry() {
		this.navPanel.enterViewMode();
		this.navPanel.setTitle( BuildingNavPanel.ENTRY_TITLE );
	}


	@Override
	public void navigateTo( String key ) {
		this.showCard( key );
	}

	
	public void setNavVisible( boolean visible ) {
		this.navPanel.setUnitsVisible( visible );
	}


	@Override
	public void reload() {
		// Hides the units button on every reload, then refreshes only the card that is showing.
		this.setNavVisible( false );
		JPanel panel = this.getCurrentPanel();
		if( panel instanceof BuildingPanel )
			this.entryPanel.refresh();
		else if( panel instanceof BuildingListPanel )
			this.listPanel.refresh();

	}

	public boolean isSaveAllowed() {
		return this.entryPanel.isSaveAllowed();
	}


	/**
	 * Returns false without changing anything when the entry card is already showing. Otherwise it
	 * sets the entry title and returns whether the list panel opened its selection.
	 */
	public boolean viewSelectedBuilding() {
		if(  this.getCurrentPanel() instanceof BuildingPanel ) {
			return false;
		}
		this.navPanel.setTitle( BuildingNavPanel.ENTRY_TITLE );
		return this.listPanel.viewSelected();
	}
}
