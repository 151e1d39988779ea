/*
 * Five-field form for a tenant's first and last names and three phone numbers. setTenant loads a
 * Tenant into the fields, and buildTenant copies the fields back into that same object. One
 * DocumentChangeListener, aimed at the CardPanel, watches all five documents, and setController
 * retargets it.
 */
package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Tenant;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.listeners.DocumentChangeListener;

public class TenantForm extends FormPanel
{

    private Tenant tenant;
	private EditTextField firstNameField;
	private EditTextField lastNameField;
	private EditTextField homePhoneField;
	private EditTextField cellPhoneField;
	private EditTextField workPhoneField;

	private DocumentChangeListener documentListener;

	public TenantForm(CardPanel cardPanel)
	{
	    super(true);
		firstNameField = new EditTextField();
		lastNameField = new EditTextField();
		homePhoneField = new EditTextField();
		cellPhoneField = new EditTextField();
		workPhoneField = new EditTextField();

		addField("First Name", firstNameField);
		addField("Last Name", lastNameField);
		addField("Home Phone", homePhoneField);
		addField("Cell Phone", cellPhoneField);
		addField("Work Phone", workPhoneField);
        attachPanel();

		// One listener instance is registered on every document, so a single setTarget call in
		// setController covers all five fields.
		documentListener = new DocumentChangeListener(cardPanel);
		firstNameField.getDocument().addDocumentListener(documentListener);
		lastNameField.getDocument().addDocumentListener(documentListener);
		homePhoneField.getDocument().addDocumentListener(documentListener);
		workPhoneField.getDocument().addDocumentListener(documentListener);
		cellPhoneField.getDocument().addDocumentListener(documentListener);
	}

	public void setController(CardPanel cardPanel)
	{
		documentListener.setTarget(cardPanel);
	}

    public Tenant getTenant() {
        return buildTenant();
    }

	/**
	 * Needs setTenant to have run first, since it writes into the held tenant rather than a new
	 * one. The home phone field goes to setPhoneNumber, which TenantTableView shows in its Home
	 * Phone column.
	 */
	public Tenant buildTenant()
	{
		tenant.setFirstName(firstNameField.getText());
		tenant.setLastName(lastNameField.getText());
		tenant.setPhoneNumber(homePhoneField.getText());
		tenant.setCellPhoneNumber(cellPhoneField.getText());
		tenant.setWorkPhoneNumber(workPhoneField.getText());
		return tenant;
	}

	public void setTenant(Tenant tenant)
	{
		this.tenant = tenant;
		// Mode 1 is set during the five setText calls and 0 after them, so the document changes
		// caused by loading reach the listener under mode 1.
		documentListener.setMode(1);
		firstNameField.setText(tenant.getFirstName());
		lastNameField.setText(tenant.getLastName());
		homePhoneField.setText(tenant.getPhoneNumber());
		cellPhoneField.setText(tenant.getCellPhoneNumber());
		workPhoneField.setText(tenant.getWorkPhoneNumber());
		documentListener.setMode(0);
	}

}
