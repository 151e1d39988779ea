package com.drarara.ui.landlords.landlords;

import com.drarara.data.Owner;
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

/**
 * Base class to handle the landlord information general to both individual and
 * company landlord types.
 */
public abstract class LandlordEditorBase extends FormPanel
{
	/**
	 * Landlord address. 
	 */
	private ContextMenuTextField addressField = new ContextMenuTextField();

	/**
	 * City name drop down.
	 */
	private CodeLookupComboBox cityBox = new CodeLookupComboBox();

	/**
	 * State/Province drop down.
	 */
	private StringLookupComboBox stateBox = new StringLookupComboBox();

	/**
	 * Country name drop down.
	 */
	private TypeLookupComboBox countryBox = new TypeLookupComboBox();

	/**
	 * Landlord postal code field. 
	 */
	private ContextMenuTextField postalField = new ContextMenuTextField();

	/**
	 * Landlord phone field. 
	 */
	private ContextMenuTextField phoneField = new ContextMenuTextField();

	/**
	 * Landlord e-mail field. 
	 */
	private ContextMenuTextField emailField = new ContextMenuTextField();

	/**
	 * Landlord record shown in the panel.
	 */
	private Owner landlord = new Owner();

	/**
	 * Listener to handle text field modifications in the fields of the panel.
	 */
	private FormFieldListener documentListener;

	/**
	 * Listener to handle combo box selections in the panel.
	 */
	private ComboSelectionListener actionListener;

	/**
	 * Listener to handle text field modifications of the landlord record.
	 */
	private DataFieldListener changeListener;

	/**
	 * Listener to handle combo box selections for the landlord record.
	 */
	private DataComboListener itemListener;

	/**
	 * Card panel passed to the form listeners.
	 */
	private CardPanel owner;

	/**
	 * Called first during construction so derived classes can add their
	 * leading fields to the form.
	 */
	protected abstract void initBuilder();

	/**
	 * Called after the common fields have been added so derived classes can
	 * add further fields unique to the type of landlord being represented.
	 */
	protected abstract void createExtraFields();

	/**
	 * Registers the listeners with the fields added by
	 * <code>initBuilder()</code>.
	 * 
	 * @param fieldListener  synch listener to notify of modifications.
	 * @param dataListener  data listener to notify of changes to the data.
	 */
	protected abstract void addListeners( FormFieldListener fieldListener,
			DataFieldListener dataListener );

	/**
	 * Registers the listeners with the fields added by
	 * <code>createExtraFields()</code>.
	 * 
	 * @param formListener  synch listener to notify of modifications.
	 * @param dataListener  data listener to notify of changes to the data.
	 */
	protected abstract void addExtraListeners( FormFieldListener formListener,
			DataFieldListener dataListener );

	/**
	 * Copies the fields added by <code>initBuilder()</code> into the
	 * landlord.
	 */
	protected abstract void saveFields();

	/**
	 * Copies the fields added by <code>createExtraFields()</code> into the
	 * landlord.
	 */
	protected abstract void saveExtra();

	/**
	 * Displays the landlord's values in the fields added by
	 * <code>initBuilder()</code>.
	 */
	protected abstract void loadFields();

	/**
	 * Displays the landlord's values in the fields added by
	 * <code>createExtraFields()</code>.
	 */
	protected abstract void loadExtra();

	/**
	 * Creates a new landlord editor. 
	 */
	public LandlordEditorBase()
	{
		// initialize() calls the abstract hooks before the subclass constructor body runs.
		// Subclass fields filled in those hooks must therefore not have field initializers, or the
		// initializer would overwrite them afterwards.
		super();
		initialize();
	}

	/**
	 * Creates a new landlord editor.
	 * 
	 * @param arrangeLeft layout flag passed to the form panel.
	 */
	public LandlordEditorBase( boolean arrangeLeft )
	{
		super( arrangeLeft );
		initialize();
	}

	/**
	 * The field order on the form is fixed: subclass leading fields, the common address and phone
	 * fields, subclass extras, then E-mail. build() runs only after every field has been added,
	 * and listeners are attached only once the fields exist.
	 */
	private void initialize()
	{
		initBuilder();

		// add common fields to the parent panel
		addFieldAndNewLine( "Address", addressField );
		addWideField( "City", cityBox );
		addWideField( "Province/State", stateBox );
		addWideField( "Postal Code/Zip", postalField );
		addWideField( "Country", countryBox );
		addWideField( "Phone Number", phoneField );

		// request subclasses to add their own fields
		createExtraFields();

		// add the e-mail field to the parent panel
		addWideField( "E-mail", emailField );

		build();

		createListeners();
	}

	private void createListeners()
	{
		// owner is still null at this point. setOwner later passes the real card panel to these
		// two listeners.
		documentListener = new FormFieldListener( owner );
		actionListener = new ComboSelectionListener( owner );

		changeListener = new DataFieldListener( landlord );
		itemListener = new DataComboListener( landlord );

		// listen for panel fields to be modified
		attachListeners( documentListener, actionListener );

		// listen for field modifications to set the data models dirty
		attachListeners( changeListener, itemListener );

		// allow derived classes to add their listeners to the target text 
		addListeners( documentListener, changeListener );
		addExtraListeners( documentListener, changeListener );
	}

	/**
	 * This is called once per listener pair, so every common text field and combo box ends up with
	 * both the form and the data listeners.
	 */
	private void attachListeners( DocumentListener docListener,
			ActionListener actListener )
	{
		addressField.getDocument().addDocumentListener( docListener );
		cityBox.getEditorDocument().addDocumentListener( docListener );
		stateBox.getEditorDocument().addDocumentListener( docListener );
		countryBox.getEditorDocument().addDocumentListener( docListener );
		postalField.getDocument().addDocumentListener( docListener );
		phoneField.getDocument().addDocumentListener( docListener );
		emailField.getDocument().addDocumentListener( docListener );

		countryBox.addActionListener( actListener );
		stateBox.addActionListener( actListener );
		cityBox.addActionListener( actListener );
	}

	/**
	 * Reloads the lookup combo boxes and re-selects the values of the
	 * landlord.
	 * 
	 * @throws  AccessException  thrown if there is a database error when 
	 *          connecting and executing to the database.
	 */
	public final void reloadOptions() throws AccessException
	{
		// Each box is re-selected right after its own reload, so it shows the landlord's stored
		// value against the fresh item list.
		cityBox.reloadItems();
		cityBox.selectValue( landlord.getStreet() );

		countryBox.reloadItems();
		countryBox.selectValue( landlord.getState() );

		stateBox.reloadItems();
		stateBox.selectValue( landlord.getCity() );
	}

	/**
	 * The common fields are written first, then the subclass leading fields, then the extras.
	 */
	public final void writeToLandlord()
	{
		landlord.setEmail( addressField.getText() );
		landlord.setStreet( cityBox.getValue() );
		landlord.setCity( stateBox.getValue() );
		landlord.setState( countryBox.getValue() );
		landlord.setCountry( postalField.getText() );
		landlord.setTitle( phoneField.getText() );
		landlord.setSuffix( emailField.getText() );

		saveFields();
		saveExtra();
	}

	/**
	 * Saves the data within the form to the corresponding data object. 
	 */
	public final void saveData()
	{
		writeToLandlord();
	}

	/**
	 * Displays the current landlord record on this form.
	 */
	public final void showLandlord()
	{
		// turn the listeners off while loading fields into the form
		documentListener.setMode( 1 );
		actionListener.setMode( 1 );
		changeListener.setMode( 1 );
		itemListener.setMode( 1 );

		// If the lookups fail to reload, the error is shown and the fields are still filled from
		// the landlord.
		try
		{
			cityBox.reloadItems();
			stateBox.reloadItems();
			countryBox.reloadItems();
		}
		catch ( AccessException ex )
		{
			AppLogger.logException( ex );

			MessageBox
					.showDatabaseError( "Error retrieving information from the database." );
		}

		addressField.setText( landlord.getEmail() );

		cityBox.selectValue( landlord.getStreet() );
		stateBox.selectValue( landlord.getCity() );
		countryBox.selectValue( landlord.getState() );

		postalField.setText( landlord.getCountry() );
		phoneField.setText( landlord.getTitle() );
		emailField.setText( landlord.getSuffix() );

		loadFields();
		loadExtra();

		// The data listeners are pointed at the current record before they are re-enabled. This
		// way, later edits mark this record, not the previous one, as changed.
		changeListener.setModel( landlord );
		itemListener.setModel( landlord );

		// turn the listeners on when loading fields into the form is completed
		changeListener.setMode( 0 );
		itemListener.setMode( 0 );
		documentListener.setMode( 0 );
		actionListener.setMode( 0 );
	}

	/**
	 * Replaces the landlord of this form with a new empty record.
	 */
	public final void clear()
	{
		setLandlord( new Owner() );
	}

	/**
	 * Sets the card panel containing this editor and passes it to the form
	 * listeners.
	 * 
	 * @param owner  card panel containing this editor.
	 */
	public final void setOwner( CardPanel owner )
	{
		// Requires the listeners to exist, which the constructor always ensures.
		this.owner = owner;

		// add the owner to the field listeners
		documentListener.setTarget( owner );
		actionListener.setTarget( owner );
	}

	/**
	 * Replaces the record and redisplays it at once, with the listeners muted during the load.
	 */
	public final void setLandlord( Owner value )
	{
		landlord = value;
		showLandlord();
	}

	public final Owner getLandlord()
	{
		return landlord;
	}
}
