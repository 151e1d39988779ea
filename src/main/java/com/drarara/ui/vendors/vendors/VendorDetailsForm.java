/*
 * Form that edits one Vendor's name, contact, phone and address fields. setVendor keeps a
 * reference to the given vendor and copies its values into the fields. saveToVendor copies the
 * fields back into that same object, so a caller holding the vendor sees the edits without a copy.
 * Every field's document and the three combo boxes' actions report changes to a modification
 * target. While values are being loaded programmatically, both listeners are switched to mode 1
 * and then back to 0.
 */
package com.drarara.ui.vendors.vendors;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.StateComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.CityComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.CountryComboBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.CardPanel;
import com.drarara.utils.DebugLog;

public class VendorDetailsForm
	extends FormPanel
{
	private com.drarara.ui.listeners.DocumentChangeListener documentListener;
	private com.drarara.ui.listeners.ComboBoxActionListener actionListener;
	private ContextMenuTextField nameField = new ContextMenuTextField();
	private ContextMenuTextField contactField = new ContextMenuTextField();
  private ContextMenuTextField addressField = new ContextMenuTextField();
	private CityComboBox cityBox = new CityComboBox();
	private StateComboBox stateBox = new StateComboBox();
	private CountryComboBox countryBox = new CountryComboBox();
	private ContextMenuTextField zipField = new ContextMenuTextField();
	private ContextMenuTextField phoneField = new ContextMenuTextField();
	/**
	 * Replaced by setVendor; saveToVendor writes into whichever object this refers to.
	 */
	private Vendor vendor = new Vendor();

	public VendorDetailsForm() {
		super();
		buildForm();
	} // end of constructor


	public VendorDetailsForm(final boolean flag) {
		super(flag);
		buildForm();
	} // end constructor

	private void buildForm()
   	// -------------------------------------------------------------------------
  	{
  	  addWideField("Name", nameField);
  	  addWideField("Contact Name", contactField);
  	  addField("Phone Number", phoneField);
      newLine();
  	  addWideField("Address", addressField);
  	  addField("City", cityBox);
  	  addField("Province/State", stateBox);
  	  addField("Postal Code/Zip", zipField);
  	  addField("Country", countryBox);
      build();

  	  addListeners();
  	} // end of buildForm ()


  	private void addListeners()
 	  	// -------------------------------------------------------------------------
 	{
 	  // At construction modificationListener is still null, because only setModificationListener
 	  // assigns it; that method later points both listeners at the real target through setTarget.
 	  documentListener = new com.drarara.ui.listeners.DocumentChangeListener( modificationListener );
	  nameField.getDocument().addDocumentListener( documentListener );
	  contactField.getDocument().addDocumentListener( documentListener );
    addressField.getDocument().addDocumentListener( documentListener );
	  // For combo boxes, the editor document catches typed text and the action listener below
	  // catches choices from the list, so both count as changes.
	  cityBox.getEditorDocument().addDocumentListener( documentListener );
	  stateBox.getEditorDocument().addDocumentListener( documentListener );
	  countryBox.getEditorDocument().addDocumentListener( documentListener );
	  zipField.getDocument().addDocumentListener( documentListener );
	  phoneField.getDocument().addDocumentListener( documentListener );

	  actionListener = new com.drarara.ui.listeners.ComboBoxActionListener( modificationListener );
	  cityBox.addActionListener(actionListener);
	  countryBox.addActionListener(actionListener);
	  stateBox.addActionListener(actionListener);
	} // end of addListeners ()


   public void saveToVendor()
	  	// -------------------------------------------------------------------------
	{
	  // Every field is copied, blank ones included, overwriting what the vendor held.
	  vendor.setName(nameField.getText());
	  vendor.setContactName(contactField.getText());
    vendor.setAddress(addressField.getText());
    vendor.setCity(cityBox.getSelectedText());
	  vendor.setState(stateBox.getSelectedText());
	  vendor.setCountry(countryBox.getSelectedText());
	  vendor.setZip(zipField.getText());
	  vendor.setPhoneNumber(phoneField.getText());
	}

	/**
	 * Delegates to saveToVendor; nothing is written to the database here.
	 */
	public void applyChanges()
	  	// -------------------------------------------------------------------------
	{
	  saveToVendor();
	}

	public void loadFromVendor()
  	// -------------------------------------------------------------------------
 	{
 	  // Setting the fields fires document and action events. The listeners stay in mode 1 while
 	  // the values are set and go back to mode 0 afterwards. A AccessException is caught inside,
 	  // so the reset still runs.
 	  documentListener.setMode( 1 );
 	  actionListener.setMode( 1 );

 	  try {
	    // If any reload throws, the lines after it are skipped and those fields keep their
	    // previous contents; the error is shown here instead of reaching the caller.
	    cityBox.reloadItems();
	    countryBox.reloadItems();
	    stateBox.reloadItems();

	    nameField.setText(vendor.getName());
	    contactField.setText(vendor.getContactName());
      addressField.setText(vendor.getAddress());
	    cityBox.setSelectedText(vendor.getCity());
	    stateBox.setSelectedText(vendor.getState());
	    countryBox.setSelectedText(vendor.getCountry());
	    zipField.setText(vendor.getZip());
	    phoneField.setText(vendor.getPhoneNumber());
 	  } catch (AccessException e) {
      DebugLog.log(e);
      MessageDialogs.showError("Error retrieving information from the database.");
    }

 	  documentListener.setMode( 0 );
 	  actionListener.setMode( 0 );
 	} // end of loadFromVendor ()

 	/**
 	 * Reloads each box and reselects the vendor's value right after it. Unlike loadFromVendor, a
 	 * AccessException goes to the caller.
 	 */
 	public void reloadComboBoxes()
 	  throws AccessException
   	// -------------------------------------------------------------------------
 	{
 	  // Load up the combo boxes
 	  documentListener.setMode( 1 );
 	  actionListener.setMode( 1 );
 	  try {
 	  cityBox.reloadItems();
 	  cityBox.setSelectedText( vendor.getCity() );
 	  countryBox.reloadItems();
 	  countryBox.setSelectedText( vendor.getCountry() );
 	  stateBox.reloadItems();
 	  stateBox.setSelectedText( vendor.getState() );
 	  } finally {
 	    documentListener.setMode( 0 );
 	    actionListener.setMode( 0 );
 	  }
 	}

	/**
	 * Gives the form a blank Vendor, which setVendor then loads into the fields.
	 */
	public void newVendor()
    // -------------------------------------------------------------------------
	{
  	setVendor(new Vendor());
  }

  /**
   * Both listeners were created in the constructor, so this only swaps their target.
   */
  public void setModificationListener(final CardPanel modificationListener) {
	  this.modificationListener = modificationListener;
    documentListener.setTarget(modificationListener);
    actionListener.setTarget(modificationListener);
  }

  /**
   * The given object is kept, not copied, so later saveToVendor calls change it directly.
   */
  public void setVendor(Vendor vendor) {
	  this.vendor = vendor;
	  loadFromVendor();
  }

  public Vendor getVendor() {
    return vendor;
  }

  private CardPanel modificationListener;
}
