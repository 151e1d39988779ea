/*
 * Edits a company landlord by adding two text fields ahead of the shared fields that
 * LandlordEditorBase lays out, with nothing added after them. The base constructor calls
 * initBuilder, then createExtraFields, then addListeners and addExtraListeners, so both fields
 * exist before listeners are attached. writeToLandlord calls saveFields, and showLandlord calls
 * loadFields.
 */
package com.drarara.ui.landlords.landlords;

import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

public final class CompanyLandlordEditor extends LandlordEditorBase
{
	/**
	 * These fields are assigned while the base constructor is still running and have no
	 * initializer; adding one would replace them after construction with components that are not
	 * on the form.
	 */
	private ContextMenuTextField companyField;

	private ContextMenuTextField contactNameField;

	public CompanyLandlordEditor()
	{
		super();
	}

	@Override
	protected final void initBuilder()
	{
		companyField = new ContextMenuTextField();
		contactNameField = new ContextMenuTextField();

		addWideField( "Company", companyField );
		addWideField( "Contact Name", contactNameField );
	}

	@Override
	protected final void createExtraFields()
	{
		// there are no extra fields for this form
	}

	@Override
	protected final void addListeners( FormFieldListener formListener,
			DataFieldListener dataListener )
	{
		companyField.getDocument().addDocumentListener( formListener );
		contactNameField.getDocument().addDocumentListener( formListener );

		companyField.getDocument().addDocumentListener( dataListener );
		contactNameField.getDocument().addDocumentListener( dataListener );
	}

	@Override
	protected final void addExtraListeners( FormFieldListener formListener,
			DataFieldListener dataListener )
	{
		// there are no extra sets of listeners to add
	}

	@Override
	protected final void saveFields()
	{
		getLandlord().setPhone( companyField.getText() );
		getLandlord().setFax( contactNameField.getText() );
	}

	@Override
	protected final void saveExtra()
	{
		// there is nothing to save on this form		
	}

	@Override
	protected final void loadFields()
	{
		companyField.setText( getLandlord().getPhone() );
		contactNameField.setText( getLandlord().getFax() );
	}

	@Override
	protected final void loadExtra()
	{
		// there is nothing to load on this form
	}
}
