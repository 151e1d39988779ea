/*
 * Individual form for a landlord. First and last name are added before the shared address fields,
 * and cell and work phone come in through the extra-field hook, which the base form places after
 * the phone number and before e-mail. The name fields are handled in the primary hooks and the
 * phone fields in the after hooks.
 */
package com.drarara.ui.landlords.landlords;

import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.listeners.DocumentChangeListener;

public class IndividualLandlordPanel extends LandlordFormPanel {
	private EditTextField firstNameField;
	private EditTextField lastNameField;
	private EditTextField cellPhoneField;
	private EditTextField workPhoneField;

	protected void initFields() {
		firstNameField = new EditTextField();
		lastNameField = new EditTextField();
		addField("First name", firstNameField);
		addField("Last name", lastNameField);
	}

	protected void initExtraFields() {
		cellPhoneField = new EditTextField();
		workPhoneField = new EditTextField();
		addField("Cell Phone", cellPhoneField);
		addField("Work Phone", workPhoneField);
	}

	protected void addPrimaryListeners(DocumentChangeListener changeListener) {
		firstNameField.getDocument().addDocumentListener(changeListener);
		lastNameField.getDocument().addDocumentListener(changeListener);
	}

	protected void addSecondaryListeners(DocumentChangeListener changeListener) {
		cellPhoneField.getDocument().addDocumentListener(changeListener);
		workPhoneField.getDocument().addDocumentListener(changeListener);
	}

	protected void saveFields() {
		getLandlordData().setFirstName(firstNameField.getText());
		getLandlordData().setLastName(lastNameField.getText());
	}

	/**
	 * The cell phone is stored with setState and the work phone with setCity; afterLoad reads the
	 * same pair, so the two must change together.
	 */
	protected void afterSave() {
		getLandlordData().setState(cellPhoneField.getText());
		getLandlordData().setCity(workPhoneField.getText());		
	}

	protected void loadFields() {
		firstNameField.setText(getLandlordData().getFirstName());
		lastNameField.setText(getLandlordData().getLastName());
	}

	protected void afterLoad() {
		cellPhoneField.setText(getLandlordData().getState());
		workPhoneField.setText(getLandlordData().getCity());	
	}
}
