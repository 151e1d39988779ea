package com.drarara.ui.landlords.landlords;

import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.comboBox.CodeComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.LookupComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.ReferenceComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.ui.ParentWindow;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

/**
 * Base form for editing a landlord's contact information, built on the
 * {@link FormPanel} class.
 *
 */
public abstract class LandlordFormBase extends FormPanel {

	/*
	 * the change listener that is to be bound to the owner component - i.e.
	 * the frame or dialog window. This will be
	 * changed (via the setOwner() method)
	 */
	private ParentWindow owner;
	/**
	 * Created in createListeners with whatever owner is set at that moment, which is still null
	 * during construction. setOwner later passes the real owner to both owner listeners.
	 */
	private FormFieldListener ownerChangeListener;
	private ComboSelectionListener ownerActionListener;
	/*
	 * the change listener that is to be bound internally - i.e. to the Data
	 * (model) instance.
	 */
	private DataFieldListener dataChangeListener;
	private DataComboListener dataActionListener;

	// address
	private ContextMenuTextField addressField = new ContextMenuTextField();

	// city
	private ReferenceComboBox cityField = new ReferenceComboBox();

	// province
	private LookupComboBox provinceField = new LookupComboBox();

	// country
	private CodeComboBox countryField = new CodeComboBox();

	// postal code
	private ContextMenuTextField postalCodeField = new ContextMenuTextField();

	// phone number
	private ContextMenuTextField phoneField = new ContextMenuTextField();

	// E-mail
	private ContextMenuTextField emailField = new ContextMenuTextField();

	// our domain model instance to which we will bind to
	private Owner data = new Owner();

	/**
	 * Initializes all components contained by the Panel.
	 */
protected abstract void initComponents();
/**
 * Called from the constructor between the Phone Number and E-mail rows, so extra rows always
 * appear there. Like the other hooks used during construction, it runs before the subclass's own
 * field initializers and constructor body.
 */
protected abstract void initExtraFields();
protected abstract void bindListeners(FormFieldListener changeListener, DataFieldListener internalChangeListener);
protected abstract void bindExtraListeners(FormFieldListener changeListener, DataFieldListener internalChangeListener);
protected abstract void saveExtraFields();
protected abstract void saveExtraData();
protected abstract void loadExtraFields();
protected abstract void loadExtraData();
	
	
	/**
	 * Creates a new form.
	 */
	public LandlordFormBase() {
		initialize();
	}

	/**
	 * Creates a new form.
	 * 
	 * @param isRightToLeft
	 *            passed on to the superclass
	 */
	public LandlordFormBase(boolean isRightToLeft) {
		super(isRightToLeft);
		initialize();
	}

	/**
	 * Called in the constructor to initialize all components
	 */
	private void initialize() {
		initComponents();

		addFieldAndNewLine("Address", addressField);
		addWideField("City", cityField);
		addWideField("Province/State", provinceField);
		addWideField("Postal Code/Zip", postalCodeField);
		addWideField("Country", countryField);
		addWideField("Phone Number", phoneField);
		initExtraFields();
		addWideField("E-mail", emailField);
		build();

		// create all our listeners
		createListeners();
	}

	/**
	 * Called in the constructor to create all change listeners and bind them to
	 * interested components
	 */
	private void createListeners() {
		// list to the outside owner first
		ownerChangeListener = new FormFieldListener(owner);
		ownerActionListener = new ComboSelectionListener(owner);

		// control the internal (model) listener
		dataChangeListener = new DataFieldListener(data);
		dataActionListener = new DataComboListener(data);

		// now bind to the diffferent trackables:
		// Step 1: bind the components to the owner
		addListeners(ownerChangeListener, ownerActionListener);
		// Step 2: bind the components to the data (model)
		addListeners(dataChangeListener, dataActionListener);
		// Step 3: bind the special fields to the owner
		bindListeners(ownerChangeListener, dataChangeListener);
		// Unlike addListeners, the subclass hooks receive the owner's document listener and the
		// model's document listener, not a document and action pair.
		bindExtraListeners(ownerChangeListener, dataChangeListener);
	}

	/**
	 * Called from <code>createListeners()</code> to locate all user interaction
	 * components and add the listeners needed
	 */
	private void addListeners(DocumentListener dl, ActionListener al) {
		// bind the document listener to user data fields
		addressField.getDocument().addDocumentListener(dl);
		// Combo boxes are watched through their editor documents so typed text registers as a
		// change. Picking from the list is tracked by the action listeners below.
		cityField.getEditorDocument().addDocumentListener(dl);
		provinceField.getEditorDocument().addDocumentListener(dl);
		countryField.getEditorDocument().addDocumentListener(dl);
		postalCodeField.getDocument().addDocumentListener(dl);
		phoneField.getDocument().addDocumentListener(dl);
		emailField.getDocument().addDocumentListener(dl);

		// now bind the action listener
		countryField.addActionListener(al);
		provinceField.addActionListener(al);
		cityField.addActionListener(al);
	}

	/*
	 * ------- end of the initialization code --------
	 */

	/**
	 * Reloads the option lists of the combo boxes and reselects the values of
	 * the current Data (model) instance.
	 * 
	 * @throws AccessException
	 */
	public final void refreshOptions() throws AccessException {
		// load the components that contain reference items
		// load list of cities from the database
		cityField.loadItems();
		// Each list is reselected from the model right after it reloads. Edits not yet copied over
		// with saveToData are replaced by the model's values.
		cityField.selectItem(data.getStreet());

		// load list of countries from the database
		countryField.loadItems();
		countryField.selectItem(data.getState());

		// load list of provinces/states from the database
		provinceField.loadItems();
		provinceField.selectItem(data.getCity());
	}

	/**
	 * Saves the data from the form into the bound <code>Data</code> instance.
	 */
	public final void saveToData() {
		// save the values to the data object
		data.setEmail(addressField.getText());
		// Combo values are stored trimmed, while the plain text fields are stored as typed.
		data.setStreet(cityField.getTrimmedText());
		data.setCity(provinceField.getTrimmedText());
		data.setState(countryField.getTrimmedText());
		data.setCountry(postalCodeField.getText());
		data.setTitle(phoneField.getText());
		data.setSuffix(emailField.getText());
		// Subclass fields are saved after the base fields, so they see the base values already set
		// on data.
		saveExtraFields();
		saveExtraData();
	}
	
	public final void save() {
		saveToData();
	}

	/**
	 * Loads the information from the bound Data (model) instance into the
	 * dialog GUI.
	 */
	public final void loadFromData() {
		// disable all listeners to avoid infinite recoursions
		ownerChangeListener.setMode(1);
		// All four listeners are muted while the fields are filled. The setText and selectItem
		// calls below therefore neither mark the owner dirty nor write back into the model.
		ownerActionListener.setMode(1);
		dataChangeListener.setMode(1);
		dataActionListener.setMode(1);

		// load the components with reference items
		try {
			// load list of cities and provinces/states from the database
			cityField.loadItems();
			// A database failure only shows an error. The fields below are still filled, using
			// whatever items the combos already hold.
			provinceField.loadItems();
			// load list of countries from the database
			countryField.loadItems();
		} catch (AccessException exception) {
			// if we are unable to load from the database, show an error
			MessageDialogs.showError("Error retrieving information from the database.");
		}

		// start loading data from the data source
		// load the address field
		addressField.setText(data.getEmail());
		cityField.selectItem(data.getStreet());
		provinceField.selectItem(data.getCity());
		countryField.selectItem(data.getState());
		postalCodeField.setText(data.getCountry());
		phoneField.setText(data.getTitle());
		emailField.setText(data.getSuffix());
		loadExtraFields();
		loadExtraData();

		// reenable listeners
		dataChangeListener.setModel(data);
		// The data listeners are pointed at the current instance before they are re-enabled, so
		// edits after setData reach the new Landlord, not the previous one.
		dataActionListener.setModel(data);
		dataChangeListener.setMode(0);
		dataActionListener.setMode(0);
		ownerChangeListener.setMode(0);
		ownerActionListener.setMode(0);
	}

	/**
	 * Replaces the domain object instance this form is bound to with a new,
	 * empty instance and loads the GUI with that.
	 */
	public final void reset() {
		// Goes through setData so the new instance is loaded while the listeners are muted and the
		// data listeners are rebound to it.
		setData(new Owner());
	}

	/**
	 * Sets the owner window that the owner change listeners report to.
	 * 
	 * @param owner
	 *            the new dialog to act as an owner
	 */
	public final void setOwner(ParentWindow owner) {
		this.owner = owner;
		// Both owner listeners hold their own reference. Updating only the field would leave them
		// reporting to the previous owner.
		ownerChangeListener.setTarget(owner);
		ownerActionListener.setTarget(owner);
	}

	/**
	 * Sets the instance for Data (the backend) and loads the GUI from it.
	 * 
	 * @param newData
	 *            the instance to load the GUI from and to save to.
	 */
	public final void setData(Owner newData) {
		this.data = newData; // set up the object for load operation
		loadFromData(); // populate the GUI
	}

	/**
	 * Gets the currently used <code>Data</code> instance for this form.
	 * 
	 * @return the instance to load the GUI from and to save to.
	 */
	public final Owner getData() {
		return data;
	}
}
