package com.drarara.ui.buildings;

import com.drarara.data.Building;
import com.drarara.data.Photo;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ImageData;
import com.drarara.ui.CardPanel;
import com.drarara.ui.WorkareaPanel;
import com.drarara.ui.buildings.buildings.BuildingCardPanel;
import com.drarara.ui.buildings.buildingsList.BuildingListPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.GlobalFlags;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Takes care of managing the buildings workarea of the application
 */
public final class BuildingsWorkArea extends CardPanel implements BuildingListOwner {

	/**
	 * The name of the card containing the card for building information
	 */
	public static final String ENTRY_CARD = "buildingEntry";

	/**
	 * The name of the card containing the building list
	 */
	public static final String LIST_CARD = "buildingList";

	private BuildingsToolbar navigationPanel;
	private BuildingCardPanel entryPanel;
	private BuildingListPanel listPanel;

	/**
	 * Starts on the list card with the toolbar in list view; entryPanel and listPanel must exist
	 * before addCard registers them.
	 */
	public BuildingsWorkArea(final WorkareaPanel workarea) {
		super("buildings");

		// navigationPanel is only assigned in createHeader, so this line relies on createHeader
		// having run inside super("buildings"). The field has no initializer, so the value set
		// during super is kept; adding "= null" would wipe it before this line.
		this.navigationPanel.setHost(workarea);
		this.entryPanel = new BuildingCardPanel(this);
		this.listPanel = new BuildingListPanel(this);

		addCard(this.entryPanel, BuildingsWorkArea.ENTRY_CARD);
		addCard(this.listPanel, BuildingsWorkArea.LIST_CARD);

		showCard(BuildingsWorkArea.LIST_CARD);
		this.navigationPanel.enterListMode();
	}

	/**
	 * Asks whether or not the current changes should be saved before leaving
	 * 
	 * @return true if this page may be left, or no changes were made<br>
	 *         false if the current changes could not be saved and the page can
	 *         not currently be left
	 */
	@Override
	public final boolean canLeave() {

		// The prompt only appears while the toolbar is editing; otherwise leaving is always
		// allowed.
		if (this.navigationPanel.isEditing()) {

			/*
			 * Ask user if they would like to save before leaving
			 */
			int choice = MessageBox
					.askOption(
							"Would you like to save before leaving this workarea ? If you do not save this data will be lost",
							"Do you wish to save?", "Save", "Do Not Save");

			// enabled is true only when askOption returns 1, the second button ("Do Not Save");
			// any other return value takes the save path below.
			final boolean enabled = choice == 1;
			// Returning false keeps the user on this workarea; nothing has been saved yet.
			if (!enabled && !canSave())
				return false;

			final Building building = this.entryPanel.getBuilding();
			// The violations vector holds Photo elements; the loop below casts each one.
			final Vector images = building.getViolations();

			/*
			 * Unless the second option was chosen the images are marked as not
			 * editable
			 */
			if (!enabled) {
				setAllEditable(images, false);
			}

			try {
				for (final Iterator iter = images.iterator(); iter.hasNext();) {
					final Photo element = (Photo) iter.next();

					/*
					 * If the photo was enabled and the images could not be
					 * removed then show an error to the user
					 */
					if (element.isEnabled()) {
						// A failed delete only reports a message; it does not stop the user from
						// leaving.
						if (!ImageData.deleteImages(images, 0)) {
							ErrorReporter.reportMessage("1203060532pm - Error Removing images");
						}
					}
				}
			} catch (final AccessException exception) {
				// A AccessException ends the photo loop early, but canLeave still goes on to the
				// save step.
				AppLogger.logException(exception);
				ErrorReporter.reportError("2303061202am - Error Updating images", exception);
			}

			/*
			 * If the user selected to save changes then verify the changes and
			 * save current
			 */
			if (!enabled) {
				if (!saveCurrent())
					return false;
			}

		}

		// Reached when not editing, or after saveCurrent has succeeded.
		return true;
	}

	/**
	 * Refreshes this workarea
	 */
	@Override
	public final void refresh() {
		this.navigationPanel.enterEditMode();
	}

	/**
	 * Leaves edit mode (resets the save button).
	 */
	public final void resetMenu() {

		this.navigationPanel.leaveEditMode();
	}

	/**
	 * @return Returns the navigationPanel.
	 */
	// 001 name of getNavigationPanel (the building list calls it).
	public final BuildingsToolbar getNavPanel() {
		return getNavigationPanel();
	}

	public final BuildingsToolbar getNavigationPanel() {
		return this.navigationPanel;
	}

	@Override
	public final JPanel createHeader() {
		// Runs before the constructor body, which is why the constructor can already call setHost
		// on this toolbar.
		this.navigationPanel = new BuildingsToolbar(this);

		return this.navigationPanel;
	}

	/**
	 * @return Returns the currentBuilding.
	 */
	public final Building getBuilding() {
		return this.entryPanel.getBuilding();
	}

	/**
	 * @return the entryPanel
	 */
	public final BuildingCardPanel getEntryPanel() {
		return this.entryPanel;
	}

	/**
	 * Starts a new building on the entry card
	 * 
	 * @param multiUnit
	 *            true indicates a multi-unit building and a false value
	 *            indicates it a single unit
	 */
	public final void newBuilding(final boolean multiUnit) {
		this.entryPanel.newBuilding(multiUnit);
		this.navigationPanel.setTitle("Building Entry");
	}

	/**
	 * Displays the reports for this workarea
	 */
	public final void printReport() {
		final JPanel card = getCurrentCard();

		// Print means different things per card: the entry card previews a report and the list
		// card only refreshes. Any other card throws.
		if (card instanceof BuildingCardPanel)
			this.entryPanel.printReport();
		else if (card instanceof BuildingListPanel)
			this.listPanel.refresh();
		else
			throw new BaseRuntimeException("1107031041pm");
	}

	/**
	 * Saves the current building to the database
	 * 
	 * @return boolean, true indicates that the building was saved and a false
	 *         indicates it was not saved
	 */
	public final boolean saveCurrent() {

		try {
			// A database failure is logged and shown here and ends in false, so callers only need
			// the boolean.
			return this.entryPanel.save();
		} catch (final AccessException exception) {
			AppLogger.logException(exception);

			MessageBox.showDatabaseError("Error saving building information to the database");
		}

		return false;
	}

	/**
	 * Shows the provided building to the user
	 * 
	 * @param building
	 *            the building to show to the user
	 */
	public final void showBuilding(final Building building) {
		// The building is loaded into the entry panel before its card is shown.
		this.entryPanel.showBuilding(building);
		showCard(BuildingsWorkArea.ENTRY_CARD);
	}

	// The building list's call: loads a building into the entry panel.
	public final void setEntryBuilding(final Building building) {
		this.entryPanel.showBuilding(building);
	}

	/**
	 * Puts the toolbar into view mode for a building entry (the building list calls it).
	 */
	public final void showEntry() {
		this.navigationPanel.enterViewMode();
		this.navigationPanel.setTitle("Building Entry");
	}

	/**
	 * Navigates to the card identified by the provided argument
	 */
	@Override
	public final void navigateTo(final String card) {
		showCard(card);
	}

	/**
	 * Shows or hides the unit management button
	 */
	public final void setUnitsVisible(final boolean visible) {
		this.navigationPanel.setUnitsButtonVisible(visible);
	}

	/**
	 * Reloads the data for the workarea when the user selects it
	 */
	@Override
	public final void onActivate() {

		// Reloading is skipped entirely while GlobalFlags.enabled is set, and the units button
		// stays as it was.
		if (!GlobalFlags.enabled) {
			setUnitsVisible(false);

			final JPanel card = getCurrentCard();

			if (card instanceof BuildingCardPanel)
				this.entryPanel.refresh();
			else if (card instanceof BuildingListPanel)
				this.listPanel.refresh();
		}
	}

	/**
	 * Checks if the current building may be saved
	 * 
	 * @return true if the current entry may be saved, or false otherwise
	 */
	public final boolean canSave() {
		return this.entryPanel.canSave();
	}

	/**
	 * Lets the list card decide whether the selected building can be edited
	 * 
	 * @return false if the entry card is showing, otherwise the answer of the
	 *         list card
	 */
	public final boolean viewSelectedBuilding() {
		// Editing from the entry card is refused; only the list card decides which building gets
		// edited.
		if (getCurrentCard() instanceof BuildingCardPanel) {
			return false;
		}

		this.navigationPanel.setTitle("Building Entry");
		return this.listPanel.viewSelected();
	}

}
