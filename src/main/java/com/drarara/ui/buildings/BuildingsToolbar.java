package com.drarara.ui.buildings;

import com.drarara.ui.WorkareaPanel;
import com.drarara.ui.buildings.dialogs.BuildingTypeDialog;
import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Handles control over the navigation of the buildings WorkArea
 */
public final class BuildingsToolbar extends CrudPanel {

	/**
	 * The title to be displayed when viewing the building list
	 */
	protected static final String LIST_TITLE = "Building List";

	/**
	 * The title to be displayed when viewing the entry for a new or edit
	 * building
	 */
	protected static final String ENTRY_TITLE = "Building Entry";
	private BuildingsWorkArea workArea;
	private WorkareaPanel host;

	// button showing the units of the building
	private JButton unitsButton;

	/**
	 * Built from BuildingsWorkArea.createHeader; host stays null until setHost is called.
	 */
	public BuildingsToolbar(final BuildingsWorkArea buildingWA) {
		super();

		this.workArea = buildingWA;

		setTitle(BuildingsToolbar.LIST_TITLE);
	}

	/**
	 * Creates the extended buttons for this class
	 * 
	 * @param container
	 *            the vector to add the buttons for the list to
	 */
	@Override
	public final void setupButtons(final Vector container) {

		// create the units button
		this.unitsButton = new JButton("units");
		// unitsButton is only assigned here, so setUnitsButtonVisible needs configureButtons to
		// have run first.
		container.add(this.unitsButton);

		// set the action listener
		ActionListener listener = new ActionListener() {

			public final void actionPerformed(final ActionEvent eve) {

				final Object got = eve.getSource();

				// The listener is only registered on unitsButton, so every event it gets passes
				// this check.
				if (got == BuildingsToolbar.this.unitsButton)
					openUnitsFor();
			}

		};

		this.unitsButton.addActionListener(listener);
	}

	/**
	 * Shows the units button
	 * 
	 * @param visible
	 *            whether or not to enable the visibility for the button
	 */
	public final void setUnitsButtonVisible(final boolean visible) {
		this.unitsButton.setVisible(visible);
	}

	/**
	 * @param host
	 *            The host to set.
	 */
	public final void setHost(final WorkareaPanel host) {
		this.host = host;
	}

	@Override
	public final boolean canSave() {
		// canSave only validates; the actual save happens in saveRecord below.
		return this.workArea.canSave();
	}

	/**
	 * Shows the current building of the workarea in the host
	 */
	final void openUnitsFor() {

		// Needs setHost to have been called, otherwise host is null.
		host.showBuilding(this.workArea.getBuilding());
	}

	@Override
	public final boolean saveRecord() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// saveCurrent performs the save and reports whether it succeeded.
		final boolean saved = this.workArea.saveCurrent();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		return saved;
	}

	@Override
	public final void onEdit() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// super.onEdit only runs when the list card accepted the selected building.
		if (this.workArea.viewSelectedBuilding())
			super.onEdit();

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Starts the entry of a new building
	 * 
	 * @param eve
	 *            the action event
	 */
	@Override
	public final void onNew(final ActionEvent eve) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// shows window and gets selected type
		final BuildingTypeDialog dialog = new BuildingTypeDialog();
		dialog.setVisible(true);

		// if the user canceled then return
		if (dialog.getResult() == 2) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			dialog.dispose();
			return;
		}

		// get whether or not the user wants multi-unit
		final boolean multiUnit = dialog.isMultiUnit();
		dialog.dispose();

		super.onNew(null);

		// setup for editing changes
		this.workArea.navigateTo(BuildingsWorkArea.ENTRY_CARD);
		this.workArea.newBuilding(multiUnit);
		leaveEditMode();
		setTitle(BuildingsToolbar.ENTRY_TITLE);

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Handles the switching to the mode of viewing the buildings list
	 */
	@Override
	public final void onList() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onList();

		// setup for editing changes
		this.workArea.navigateTo(BuildingsWorkArea.LIST_CARD);
		// The units button is hidden on the list card because there is no current building there.
		setUnitsButtonVisible(false);
		leaveEditMode();
		enterListMode();
		setTitle(BuildingsToolbar.LIST_TITLE);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public final void onPrint(final ActionEvent eve) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onPrint(eve);
		this.workArea.printReport();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

}
