package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.tablemodels.PropertyTableModel;
import com.drarara.ui.buildings.BuildingsWorkArea;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReportPreviewer;

import java.awt.CardLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Shows the single-unit or the multi-unit tabs for the current building.
 */
public final class BuildingCardPanel extends JPanel {

	private SingleUnitTabs singleView;
	private MultiUnitTabs multiView;

	// the card management
	private CardLayout cardLayout = new CardLayout();
	private static final String SINGLE_CARD = "single";
	private static final String MULTI_CARD = "multi";
	private Building building;

	/**
	 * Both views are built once and switched through the card layout; the single card is shown
	 * until a building arrives.
	 */
	public BuildingCardPanel(final BuildingsWorkArea workArea) {
		this.singleView = new SingleUnitTabs(workArea);
		this.multiView = new MultiUnitTabs(workArea);

		// setup the panel and add pages to the card layout
		setLayout(this.cardLayout);
		add(this.singleView, BuildingCardPanel.SINGLE_CARD);
		add(this.multiView, BuildingCardPanel.MULTI_CARD);
		this.cardLayout.show(this, BuildingCardPanel.SINGLE_CARD);
	}

	/**
	 * Does nothing until a building has been shown or created.
	 */
	public final void refresh() {
		// if the building is null then then do nothing
		if (this.building == null)
			return;

		// if the building is a virtual one then create one and show it
		final int id = this.building.getId();
		// An id of -1 means the building was never saved, so a fresh building of the same type
		// replaces it.
		if (id == -1)
			newBuilding(this.building.isMultiUnit());
		// the current building exists so it should already be displayed
		else {
			// reload the building if the building panel is being displayed
			if (this.building.isMultiUnit())
				this.multiView.reloadIfVisible();
			else
				this.singleView.reloadIfVisible();

			// display the appropriate card with the new building
			showCard();
		}

	}

	/**
	 * Saves the current model
	 * 
	 * @return boolean, true iff the model was saved, or false otherwise
	 */
	public final boolean save() throws AccessException {

		// save the current model
		if (this.building.isMultiUnit())
			return this.multiView.save();
		else
			return this.singleView.save();
	}

	/**
	 * Creates a new building from the provided type argument
	 * 
	 * @param multiUnit
	 *            true indicates a multi-unit building and a false value
	 *            indicates it a single unit
	 */
	public final void newBuilding(final boolean multiUnit) {

		// create the new building
		if (multiUnit)
			this.building = this.multiView.newBuilding(multiUnit);
		else
			this.building = this.singleView.newBuilding(multiUnit);

		// show the appropriate card
		showCard();
	}

	/**
	 * Displays the card matching the building type to the user
	 */
	private void showCard() {
		if (this.building.isMultiUnit())
			this.cardLayout.show(this, BuildingCardPanel.MULTI_CARD);
		else
			this.cardLayout.show(this, BuildingCardPanel.SINGLE_CARD);
	}

	/**
	 * Shows the provided building to the user
	 * 
	 * @param building
	 *            the building to show to the user
	 */
	public final void showBuilding(final Building building) {
		this.building = building;

		if (building.isMultiUnit())
			this.multiView.setBuilding(building);
		else
			this.singleView.setBuilding(building);

		showCard();
	}

	/**
	 * Asks the current card if changes can be saved
	 * 
	 * @return true iff the current card will allow the changes to be saved, or
	 *         false otherwise
	 */
	public final boolean canSave() {
		// Delegates to the shown view; hasTenantSection is used as the can-save answer.
		if (this.building.isMultiUnit())
			return this.multiView.hasTenantSection();
		else
			return this.singleView.hasTenantSection();
	}

	/**
	 * Returns the current building the user is working on
	 * 
	 * @return Building building, the building the user is currently working
	 *         with
	 */
	public final Building getBuilding() {

		// Returns the view's own building, which is the object its tabs edit and save.
		if (this.building.isMultiUnit())
			return this.multiView.getBuilding();
		else
			return this.singleView.getBuilding();
	}

	/**
	 * Displays the reports for this workarea
	 */
	public final void printReport() {
		// get the URL to the file
		final URL url = getClass().getResource("/reports/Building.xml");

		// retrieve the report table model
		final PropertyTableModel model = new PropertyTableModel(new String[0][]);

		// load the report model
		try {
			ReportPreviewer.showPrintPreview(this, url, model,
					buildReportParams());
		} catch (final AccessException exception) {
			AppLogger.logException(exception);

			MessageBox
					.showPreviewError("Error retrieving the data from the database");
		}
	}

	/**
	 * Builds the parameters used by the report
	 */
	private Hashtable buildReportParams() throws AccessException {
		// Hashtable throws NullPointerException on a null value, so every getter used below must
		// return non-null.
		final Hashtable parameters = new Hashtable();

		parameters.put("report.building.name", getBuilding().getName());
		parameters.put("report.building.address", getBuilding().getAddress());
		// Concatenation turns a null city or state into "null", for example "null, Ontario".
		parameters.put("report.building.cityAndState", getBuilding().getCity()
				+ ", " + getBuilding().getState());
		parameters.put("report.building.zip", getBuilding().getZip());
		parameters.put("report.building.country", getBuilding().getCountry());
		parameters
				.put("report.building.buildingType", getBuilding().getType());
		// The purchase price field is stored in the building description, so this key reads
		// getDescription.
		parameters.put("report.building.purchasePrice", getBuilding().getDescription());

		return parameters;
	}

}
