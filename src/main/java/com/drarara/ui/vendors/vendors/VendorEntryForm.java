/*
 * Vendor entry form that lays out labelled text fields and three lookup combo boxes.
 * populateFields moves values from a Vendor into the fields, and initBuilder moves them back. Each
 * field carries two listener pairs: one reports edits to the owning CardPanel, and the other
 * writes changes into the current Vendor. setVendor swaps the Vendor and refills the fields, with
 * the listeners switched to mode 1 while filling and rebound to the new Vendor before they return
 * to mode 0.
 */
package com.drarara.ui.vendors.vendors;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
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

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

public class VendorEntryForm extends FormPanel
{
	/**
	 * owner is null when init builds the owner listeners, so setOwner must be called to give them
	 * a target.
	 */
	private CardPanel owner;

	private FormFieldListener documentListener;
	private ComboSelectionListener actionListener;
	private DataFieldListener vendorListener;
	private DataComboListener vendorWatcher;

	private ContextMenuTextField nameField = new ContextMenuTextField();
	private ContextMenuTextField contactField = new ContextMenuTextField();
	private ContextMenuTextField addressField = new ContextMenuTextField();
	private CodeLookupComboBox cityBox = new CodeLookupComboBox();
	private StringLookupComboBox stateBox = new StringLookupComboBox();
	private TypeLookupComboBox countryBox = new TypeLookupComboBox();
	private ContextMenuTextField zipField = new ContextMenuTextField();
	private ContextMenuTextField phoneField = new ContextMenuTextField();

	/**
	 * Current model, replaced by setVendor and reset. The vendor listeners are rebound to each new
	 * one in populateFields.
	 */
	private Vendor vendor = new Vendor();

	public VendorEntryForm()
	{
		super();

		init();
	}

	public VendorEntryForm( boolean in_forceNarrow )
	{
		super( in_forceNarrow );

		init();
	}

	private void init()
	{
		addFieldAndNewLine( "Name", nameField );
		addFieldAndNewLine( "Contact Name", contactField );
		addWideField( "Phone Number", phoneField );

		newLine();

		addFieldAndNewLine( "Address", addressField );
		addWideField( "City", cityBox );
		addWideField( "Province/State", stateBox );

		addWideField( "Postal Code/Zip", zipField );
		addWideField( "Country", countryBox );

		build();

		documentListener = new FormFieldListener( owner );
		actionListener = new ComboSelectionListener( owner );
		vendorListener = new DataFieldListener( vendor );
		vendorWatcher = new DataComboListener( vendor );

		// field listeners
		addListeners( documentListener, actionListener );
		// Both pairs sit on the same fields, so one edit both notifies the owner and updates the
		// Vendor.
		addListeners( vendorListener, vendorWatcher );
	}

	/**
	 * The document listener goes on every text field and on each combo box's editor document. The
	 * action listener goes on the three combo boxes only.
	 */
	private void addListeners( DocumentListener in_docListener, ActionListener in_actionListerner )
	{
		nameField.getDocument().addDocumentListener( in_docListener );
		contactField.getDocument().addDocumentListener( in_docListener );
		addressField.getDocument().addDocumentListener( in_docListener );
		cityBox.getEditorDocument().addDocumentListener( in_docListener );
		stateBox.getEditorDocument().addDocumentListener( in_docListener );
		countryBox.getEditorDocument().addDocumentListener( in_docListener );
		zipField.getDocument().addDocumentListener( in_docListener );
		phoneField.getDocument().addDocumentListener( in_docListener );

		cityBox.addActionListener( in_actionListerner );
		countryBox.addActionListener( in_actionListerner );
		stateBox.addActionListener( in_actionListerner );
	}

	/**
	 * Copies every field into the current Vendor without saving it. The phone field goes into the
	 * account number, and the state box into setAddressState.
	 */
	public final void initBuilder()
	{
		vendor.setName( nameField.getText() );
		vendor.setContactName( contactField.getText() );
		vendor.setAddress( addressField.getText() );
		vendor.setCity( cityBox.getSelectedText() );
		vendor.setAddressState( stateBox.getSelectedText() );
		vendor.setCountry( countryBox.getSelectedText() );
		vendor.setZip( zipField.getText() );
		vendor.setAccountNumber( phoneField.getText() );
	}

	public final void commit()
	{
		initBuilder();
	}

	public final void populateFields()
	{
		// Mode 1 is set on all four listeners before any field changes, so the fills below happen
		// under that mode. The reset to 0 comes after the try, so it still runs when a lookup load
		// fails.
		documentListener.setMode( 1 );
		actionListener.setMode( 1 );
		vendorListener.setMode( 1 );
		vendorWatcher.setMode( 1 );

		try
		{
			// If a lookup load throws, the remaining loads and every field fill are skipped. The
			// fields then keep their previous contents while the model has already changed.
			cityBox.loadLookup();
			countryBox.loadLookup();
			stateBox.loadLookup();

			// fill the fields
			nameField.setText( vendor.getName() );
			contactField.setText( vendor.getContactName() );
			addressField.setText( vendor.getAddress() );
			cityBox.selectText( vendor.getCity() );
			stateBox.selectText( vendor.getState() );
			countryBox.selectText( vendor.getCountry() );
			zipField.setText( vendor.getZip() );
			phoneField.setText( vendor.getAccountNumber() );
		}
		catch ( AccessException e )
		{
			AppLogger.logException( e );
			MessageBox.showDatabaseError( "Error retrieving information from the database." );
		}

		// let the listeners know of their models
		vendorListener.setModel( vendor );
		vendorWatcher.setModel( vendor );

		// allow the watcher listeners + field listeners to listen again to document changes + actions
		vendorListener.setMode( 0 );
		vendorWatcher.setMode( 0 );
		documentListener.setMode( 0 );
		actionListener.setMode( 0 );
	}

	/**
	 * Reloads each lookup and then reselects the Vendor's value. A AccessException stops part
	 * way, leaving later boxes unreloaded.
	 */
	public final void refreshComboBoxes()
			throws AccessException
	{
		cityBox.loadLookup();
		cityBox.selectText( vendor.getCity() );
		countryBox.loadLookup();
		countryBox.selectText( vendor.getCountry() );
		stateBox.loadLookup();
		stateBox.selectText( vendor.getState() );
	}

	public final void reset()
	{
		// Starts a blank entry: a fresh Vendor is bound and every field is refilled from its empty
		// values.
		setVendor( new Vendor() );
	}

	/**
	 * Retargets the two owner listeners, which init built before any owner was known.
	 */
	public final void setOwner( CardPanel in_owner )
	{
		owner = in_owner;
		documentListener.setTarget( in_owner );
		actionListener.setTarget( in_owner );
	}

	public final void setVendor( Vendor in_vendor )
	{
		vendor = in_vendor;
		populateFields();
	}

	public final Vendor getVendor()
	{
		return vendor;
	}
}
