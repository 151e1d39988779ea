/*
 * Shared base for landlord forms. It owns the address, location, phone and e-mail fields and a
 * Job, and calls subclass hooks to add and fill the record-specific fields. The constructor builds
 * the form by running the hooks. collectData copies fields into the Job and then calls saveFields
 * and afterSave. loadData reloads the combo boxes, fills the fields, then calls loadFields and
 * afterLoad. setLandlordData replaces the Job and loads it at once.
 */
package com.drarara.ui.landlords.landlords;

import com.drarara.data.Job;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.comboBox.CityComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.CountryComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.StateComboBox;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.utils.DebugLog;

public abstract class LandlordFormPanel extends FormPanel {
	private CardPanel parentWindow;
	private DocumentChangeListener changeListener;
	private ComboBoxActionListener actionListener;

	private EditTextField addressField;
	private CityComboBox cityBox;
	private StateComboBox provinceBox;
	private CountryComboBox countryBox;

	private EditTextField postalCodeField;
	private EditTextField phoneField;
	private EditTextField emailField;

	private Job landlordData;

	/**
	 * These hooks run from the base constructor, before a subclass's own field initializers, so
	 * subclass fields they assign must not have initializers, or the values would be reset
	 * afterwards.
	 */
	protected abstract void initFields();

	protected abstract void initExtraFields();

	protected abstract void addSecondaryListeners(
			DocumentChangeListener changeListener);

	protected abstract void addPrimaryListeners(
			DocumentChangeListener changeListener);

	protected abstract void saveFields();

	protected abstract void afterSave();

	protected abstract void loadFields();

	protected abstract void afterLoad();

	public LandlordFormPanel() {
		addressField = new EditTextField();
		cityBox = new CityComboBox();
		provinceBox = new StateComboBox();
		countryBox = new CountryComboBox();
		postalCodeField = new EditTextField();
		phoneField = new EditTextField();
		emailField = new EditTextField();
		landlordData = new Job();
		buildForm();
	}

	public LandlordFormPanel(boolean useDoubleBuffer) {
		super(useDoubleBuffer);
		addressField = new EditTextField();
		cityBox = new CityComboBox();
		provinceBox = new StateComboBox();
		countryBox = new CountryComboBox();
		postalCodeField = new EditTextField();
		phoneField = new EditTextField();
		emailField = new EditTextField();
		landlordData = new Job();
		buildForm();
	}

	private void buildForm() {
		initFields();
		// The address spans a whole row, so it starts on a new one after the subclass fields.
		newLine();
		addFieldNewLine("Address", addressField);
		addField("City", cityBox);
		addField("Province/State", provinceBox);
		addField("Postal Code/Zip", postalCodeField);
		addField("Country", countryBox);
		addField("Phone Number", phoneField);
		// Extra subclass fields land between the phone number and the e-mail field.
		initExtraFields();
		addField("E-mail", emailField);
		attachPanel();
		attachListeners();
	}

	private void attachListeners() {
		// parentWindow is still null when the constructor reaches this point, so both listeners
		// are created without a target until setParentWindow sets one.
		changeListener = new DocumentChangeListener(parentWindow);
		addressField.getDocument().addDocumentListener(changeListener);
		cityBox.getDocument().addDocumentListener(changeListener);
		provinceBox.getDocument().addDocumentListener(changeListener);
		countryBox.getDocument().addDocumentListener(changeListener);
		postalCodeField.getDocument().addDocumentListener(changeListener);
		phoneField.getDocument().addDocumentListener(changeListener);
		emailField.getDocument().addDocumentListener(changeListener);
		actionListener = new ComboBoxActionListener(parentWindow);
		countryBox.addActionListener(actionListener);
		provinceBox.addActionListener(actionListener);
		cityBox.addActionListener(actionListener);
		addPrimaryListeners(changeListener);
		addSecondaryListeners(changeListener);
	}

	/**
	 * Combo values are read back from the same Job properties collectData writes: city via
	 * getPhone, country via getFax, province via getEmail.
	 */
	public void populateComboBoxes() throws AccessException {
		cityBox.reload();
		cityBox.setValue(landlordData.getPhone());
		countryBox.reload();
		countryBox.setValue(landlordData.getFax());
		provinceBox.reload();
		provinceBox.setValue(landlordData.getEmail());
	}

	public void collectData() {
		// The address is stored with setTitle, the postal code with setAddress, the phone with
		// setCompany and the e-mail with setZipCode; loadData and the report parameters use the
		// same pairing.
		landlordData.setTitle(addressField.getText());
		landlordData.setPhone(cityBox.getValue());
		landlordData.setEmail(provinceBox.getValue());
		landlordData.setFax(countryBox.getValue());
		landlordData.setAddress(postalCodeField.getText());
		landlordData.setCompany(phoneField.getText());
		landlordData.setZipCode(emailField.getText());
		saveFields();
		afterSave();
	}

	public void save() {
		collectData();
	}

	public void loadData() {
		// Both listeners are switched to mode 1 while the fields are filled from code and set back
		// to 0 at the end.
		changeListener.setMode(1);
		actionListener.setMode(1);
		try {
			// The lists are reloaded before values are set; if reloading fails, an error is shown
			// and the fields are still filled from the Job.
			cityBox.reload();
			provinceBox.reload();
			countryBox.reload();
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs
					.showDatabaseError("Error retrieving information from the database.");
		}
		addressField.setText(landlordData.getTitle());
		cityBox.setValue(landlordData.getPhone());
		provinceBox.setValue(landlordData.getEmail());
		countryBox.setValue(landlordData.getFax());
		postalCodeField.setText(landlordData.getAddress());
		phoneField.setText(landlordData.getCompany());
		emailField.setText(landlordData.getZipCode());
		loadFields();
		afterLoad();
		changeListener.setMode(0);
		actionListener.setMode(0);
	}

	public void createNewData() {
		setLandlordData(new Job());
	}

	/**
	 * Must be called after construction to give both listeners their target.
	 */
	public void setParentWindow(CardPanel parentWindow) {
		this.parentWindow = parentWindow;
		changeListener.setTarget(parentWindow);
		actionListener.setTarget(parentWindow);
	}

	public void setLandlordData(Job landlordData) {
		this.landlordData = landlordData;
		loadData();
	}

	public Job getLandlordData() {
		return landlordData;
	}
}
