/*
 * Edits an individual landlord: two name fields go before the shared fields built by
 * LandlordEditorBase, and two phone fields go after them, just ahead of the e-mail field. Each
 * pair has its own hooks for creating, registering listeners, saving and loading. The base class
 * calls these hooks during construction, in writeToLandlord and in showLandlord.
 */
package com.drarara.ui.landlords.landlords;

import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

public final class IndividualLandlordEditor extends LandlordEditorBase
{
	/**
	 * All four fields are created by hooks that the base constructor calls before this
	 * constructor's body runs. They must stay without initializers, or the values set by the hooks
	 * would be overwritten.
	 */
	private ContextMenuTextField firstNameField;

	private ContextMenuTextField lastNameField;

	private ContextMenuTextField cellPhoneField;

	private ContextMenuTextField workPhoneField;

	/** 
	 * Creates a new instance of IndividualLandlordEditor 
	 */
	public IndividualLandlordEditor()
	{
		super();
	}

	@Override
	protected final void initBuilder()
	{
		firstNameField = new ContextMenuTextField();
		lastNameField = new ContextMenuTextField();

		addWideField( "First name", firstNameField );
		addWideField( "Last name", lastNameField );
	}

	@Override
	protected final void createExtraFields()
	{
		cellPhoneField = new ContextMenuTextField();
		workPhoneField = new ContextMenuTextField();

		addWideField( "Cell Phone", cellPhoneField );
		addWideField( "Work Phone", workPhoneField );
	}

	@Override
	protected final void addListeners( FormFieldListener formListener,
			DataFieldListener dataListener )
	{
		// Each field gets both listeners: the form listener, which targets the card panel, and the
		// data listener, which targets the landlord record. showLandlord switches both off while
		// it loads values.
		firstNameField.getDocument().addDocumentListener( formListener );
		lastNameField.getDocument().addDocumentListener( formListener );

		firstNameField.getDocument().addDocumentListener( dataListener );
		lastNameField.getDocument().addDocumentListener( dataListener );
	}

	@Override
	protected final void addExtraListeners( FormFieldListener formListener,
			DataFieldListener dataListener )
	{
		cellPhoneField.getDocument().addDocumentListener( formListener );
		workPhoneField.getDocument().addDocumentListener( formListener );

		cellPhoneField.getDocument().addDocumentListener( dataListener );
		workPhoneField.getDocument().addDocumentListener( dataListener );
	}

	@Override
	protected final void saveFields()
	{
		getLandlord().setFirstName( firstNameField.getText() );
		getLandlord().setLastName( lastNameField.getText() );
	}

	@Override
	protected final void saveExtra()
	{
		getLandlord().setMiddleName( cellPhoneField.getText() );
		getLandlord().setNickname( workPhoneField.getText() );
	}

	@Override
	protected final void loadFields()
	{
		firstNameField.setText( getLandlord().getFirstName() );
		lastNameField.setText( getLandlord().getLastName() );
	}

	@Override
	protected final void loadExtra()
	{
		cellPhoneField.setText( getLandlord().getMiddleName() );
		workPhoneField.setText( getLandlord().getNickname() );
	}
}
