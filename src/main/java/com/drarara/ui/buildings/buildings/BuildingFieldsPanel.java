package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.ui.buildings.BuildingsWorkArea;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.comboBox.CodeLookupComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.StringLookupComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TypeLookupComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.utils.AppLogger;

import javax.swing.JLabel;

/**
 * Incapsulates common properties of the building editor panels
 */
public class BuildingFieldsPanel extends FormPanel {

	/**
	 * The workarea that receives the changes of this panel
	 */
	private BuildingsWorkArea workArea;

	// listeners to monitor change to the model
	private FormFieldListener fieldListener = new FormFieldListener(this.workArea);
	/**
	 * this.workArea is still null when these initializers run; addCategory gives both listeners
	 * their target.
	 */
	private ComboSelectionListener workAreaListener = new ComboSelectionListener(
			this.workArea);

	// textFields for holding the the data
	private ContextMenuTextField nameField = new ContextMenuTextField();
	private ContextMenuTextField addressField = new ContextMenuTextField();

	// comboboxes for accepting user input
	private CodeLookupComboBox cityCombo = new CodeLookupComboBox();
	private StringLookupComboBox stateCombo = new StringLookupComboBox();
	private TypeLookupComboBox countryCombo = new TypeLookupComboBox();

	private ContextMenuTextField zipField = new ContextMenuTextField();
	private ContextMenuTextField priceField = new ContextMenuTextField();
	private ContextMenuTextField taxField = new ContextMenuTextField();
	private ContextMenuTextField typeField = new ContextMenuTextField( );

	// the building being modeled for the panel
	private Building building = new Building("Multi-unit");

	/**
	 * Listens for a change in the building field and updates the appropriate
	 * building field
	 */
	private DataFieldListener changeListener = new DataFieldListener(this.building);

	/**
	 * Listens for subchanges of the data, such as a change in the combobox and
	 * updates the building accordingly
	 */
	private DataComboListener cityListener = new DataComboListener(this.building);

	// create the internal objects
	public BuildingFieldsPanel() {
		super();

		// initBuilder is called from this constructor, so a subclass override runs before the
		// subclass's own field initializers and constructor body.
		initBuilder();
	}

	/**
	 * Adds the field holding the property tax information
	 */
	protected final void addPropertyTaxField() {
		addWideField("Property tax", this.taxField);
	}

	/**
	 * Adds the main fields used by all decendants of this class
	 */
	protected final void addMainFields() {
		addFieldAndNewLine("Name", this.nameField);
		addFieldAndNewLine("Address", this.addressField);

		addWideField("City", this.cityCombo);
		addWideField("Province/State", this.stateCombo);
		addWideField("Country", this.countryCombo);

		addWideField("Postal code/Zip", this.zipField);
		addWideField("Building type", this.typeField);
		addWideField("Purchase price", this.priceField);
		
		// The building type is display only: loadFields fills it and saveFields never writes it
		// back.
		this.typeField.setEnabled( false );

		// Registers all listeners; calling addMainFields more than once would register every
		// listener again.
		addListeners();
	}

	/**
	 * Initializes the form builder to create the fields panel's form
	 */
	protected void initBuilder() {

		addMainFields();

		// empty fields for appearance tweaks
		addWideField("", new JLabel());

		addWideField("Property tax", this.taxField);

		// build the panel
		build();
	}

	/**
	 * Fetchers for the local listeners
	 */
	public final FormFieldListener getFieldListener() {
		return this.fieldListener;
	}

	public final DataFieldListener getBuildingListener() {
		return this.changeListener;
	}

	/**
	 * Adds the panels listeners
	 */
	private void addListeners() {
		//add first level listeners
		this.nameField.getDocument().addDocumentListener(this.fieldListener);
		this.addressField.getDocument().addDocumentListener(this.fieldListener);
		this.cityCombo.getEditorDocument().addDocumentListener(this.fieldListener);
		this.stateCombo.getEditorDocument().addDocumentListener(this.fieldListener);
		this.countryCombo.getEditorDocument().addDocumentListener(this.fieldListener);
		this.zipField.getDocument().addDocumentListener(this.fieldListener);
		this.priceField.getDocument().addDocumentListener(this.fieldListener);
		this.taxField.getDocument().addDocumentListener(this.fieldListener);

		// add second level listeners
		this.countryCombo.addActionListener(this.workAreaListener);
		this.stateCombo.addActionListener(this.workAreaListener);
		this.cityCombo.addActionListener(this.workAreaListener);

		/*
		 * Listen for changes to the model that result in an update of the data
		 * source and then update this data source accordingly
		 */
		this.nameField.getDocument().addDocumentListener(this.changeListener);
		this.addressField.getDocument().addDocumentListener(this.changeListener);
		this.cityCombo.getEditorDocument().addDocumentListener(this.changeListener);
		this.stateCombo.getEditorDocument().addDocumentListener(this.changeListener);
		this.countryCombo.getEditorDocument().addDocumentListener(this.changeListener);
		this.zipField.getDocument().addDocumentListener(this.changeListener);
		this.priceField.getDocument().addDocumentListener(this.changeListener);
		this.taxField.getDocument().addDocumentListener(this.changeListener);

		/*
		 * Listen for the country, state and city comboboxes to update the
		 * building when they receive a new value
		 */
		this.countryCombo.addActionListener(this.cityListener);
		this.stateCombo.addActionListener(this.cityListener);
		this.cityCombo.addActionListener(this.cityListener);

	}

	/**
	 * Updates the model with the values from the fields
	 */
	public void saveFields() {
		// Fields map onto model properties that do not match their names: price goes to
		// description and property tax goes to notes. loadFields must keep the same mapping.
		getBuilding().setName(this.nameField.getText());
		getBuilding().setAddress(this.addressField.getText());
		getBuilding().setCity(this.cityCombo.getSelectedText());
		getBuilding().setAddressState(this.stateCombo.getSelectedText());
		getBuilding().setCountry(this.countryCombo.getSelectedText());
		getBuilding().setZip(this.zipField.getText());
		getBuilding().setDescription(this.priceField.getText());
		getBuilding().setNotes(this.taxField.getText());
	}

	/**
	 * Load the combo boxes
	 */
	public final void loadLocationItems() throws AccessException {

		/*
		 * Fetch the appropriate items for each combo box
		 */
		this.cityCombo.loadLookup();
		// Each lookup is reloaded and then reselected, because reloading replaces the combo items.
		// Failures propagate to the caller, unlike loadFields.
		this.cityCombo.selectText(getBuilding().getCity());

		this.countryCombo.loadLookup();
		this.countryCombo.selectText(getBuilding().getCountry());

		this.stateCombo.loadLookup();
		this.stateCombo.selectText(getBuilding().getState());
	}

	/**
	 * Loads the information from the building and fills the field with the
	 * corresponding values
	 */
	public void loadFields() {

		// try to refresh the combo box
		try {
			// A lookup failure is reported, but the fields below are still filled.
			this.cityCombo.loadLookup();
			this.stateCombo.loadLookup();
			this.countryCombo.loadLookup();
			
		} catch (final AccessException exception) {
			AppLogger.logException(exception);
			MessageBox.showDatabaseError("Error retrieving information from "
					+ "the database.");
		}

		// setText fires the document listeners added in addListeners, so loading also passes
		// through fieldListener and changeListener.
		this.nameField.setText(getBuilding().getName());
		this.addressField.setText(getBuilding().getAddress());
		this.cityCombo.selectText(getBuilding().getCity());
		this.stateCombo.selectText(getBuilding().getState());
		this.countryCombo.selectText(getBuilding().getCountry());
		this.zipField.setText(getBuilding().getZip());
		this.priceField.setText(getBuilding().getDescription());
		this.taxField.setText(getBuilding().getNotes());
		this.typeField.setText( getBuilding().getType() );

		// sets the state of the workarea to match that of the building model
		if (this.workArea != null)
			this.workArea.setUnitsVisible(getBuilding().isMultiUnit());
	}

	/**
	 * Saves the fields into the building
	 */
	public final void onSave() {
		saveFields();
	}

	/**
	 * Creates a new building of the provided type
	 * @param buildingType String, the type of the building
	 */
	public final void startNewBuilding(final String buildingType) {
		
		showBuilding(new Building(buildingType));
	}

	/**
	 * Fetcher for the workarea of this form
	 * @return BuildingsWorkArea, the workarea for this form
	 */
	protected final BuildingsWorkArea getWorkArea() {
		return this.workArea;
	}

	/**
	 * Sets the workarea that receives the changes made on this panel
	 * 
	 * @param workArea
	 *            BuildingsWorkArea, the workarea used by this panel
	 */
	public void addCategory(final BuildingsWorkArea workArea) {

		// Only the work area listeners are retargeted; changeListener and cityListener follow the
		// building instead.
		this.workArea = workArea;
		this.fieldListener.setTarget(workArea);

		this.workAreaListener.setTarget(workArea);

	}

	/**
	 * Updates the data displayed on this panel to match that of the provided
	 * building
	 * 
	 * @param building
	 *            the new building to show on this panel
	 */
	public void showBuilding(final Building building) {
		// The listeners are rebound before loadFields, so the document events fired while loading
		// write into the new building, not the previous one.
		this.building = building;
		this.changeListener.setModel(building);
		this.cityListener.setModel(building);
		loadFields();
	}

	/**
	 * Gets the current building being modeled in this panel
	 * @return Building, the model being modeled
	 */
	public Building getBuilding() {
		return this.building;
	}

}
