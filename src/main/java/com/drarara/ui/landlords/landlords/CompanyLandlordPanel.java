/*
 * Company form for a landlord. It adds a company and a contact name field ahead of the shared
 * address fields and handles both in the primary hooks. The extra and after hooks are left empty,
 * so the whole record moves in saveFields and loadFields.
 */
package com.drarara.ui.landlords.landlords;

import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.listeners.DocumentChangeListener;

public class CompanyLandlordPanel extends LandlordFormPanel {
	private EditTextField companyField;
	private EditTextField contactNameField;

	protected void initFields() {
		companyField = new EditTextField();
		contactNameField = new EditTextField();
		addField("Company", companyField);
		addField("Contact Name", contactNameField);
	}

	protected void initExtraFields() {		
	}

	protected void addPrimaryListeners(DocumentChangeListener changeListener) {
		companyField.getDocument().addDocumentListener(changeListener);
		contactNameField.getDocument().addDocumentListener(changeListener);
	}

	protected void addSecondaryListeners(DocumentChangeListener changeListener) {		
	}

	/**
	 * The company goes to the display name and the contact to the middle name; loadFields reads
	 * the same pair back.
	 */
	protected void saveFields() {
		getLandlordData().setDisplayName(companyField.getText());
		getLandlordData().setMiddleName(contactNameField.getText());		
	}

	protected void afterSave() {
	}

	protected void loadFields() {
		companyField.setText(getLandlordData().getDisplayName());
		contactNameField.setText(getLandlordData().getMiddleName());			
	}

	protected void afterLoad() {
	}
}
