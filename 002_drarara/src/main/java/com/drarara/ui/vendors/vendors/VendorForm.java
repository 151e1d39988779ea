package com.drarara.ui.vendors.vendors;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.comboBox.CodeComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.LookupComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.ReferenceComboBox;
import com.drarara.ui.listeners.ActionFlagListener;
import com.drarara.ui.listeners.ComboChangeListener;
import com.drarara.ui.listeners.DataChangeListener;
import com.drarara.ui.listeners.DirtyFlagListener;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

/**
 * Displays the form for the Vendor.
 * 
 */
public class VendorForm extends FormPanel {

    private ParentWindow owner;
    private DirtyFlagListener documentListener;
    private ActionFlagListener actionListener;
    private DataChangeListener vendorDocumentListener;
    private ComboChangeListener vendorActionListener;

    private ContextMenuTextField nameField = new ContextMenuTextField();
    private ContextMenuTextField contactField = new ContextMenuTextField();
    private ContextMenuTextField addressField = new ContextMenuTextField();
    private ReferenceComboBox cityField = new ReferenceComboBox();
    private LookupComboBox stateCombo = new LookupComboBox();
    private CodeComboBox countryCombo = new CodeComboBox();
    private ContextMenuTextField zipField = new ContextMenuTextField();
    private ContextMenuTextField phoneField = new ContextMenuTextField();
     private Vendor vendor = new Vendor();

    public VendorForm() {
        super();
        buildForm();
    }

    public VendorForm(boolean buffer) {
        super(buffer);
        buildForm();
    }

    /**
     * Method to build all the components on the form.
     */
    private void buildForm() {
        addWideField("Name", nameField);
        addWideField("Contact Name", contactField);
        addField("Phone Number", phoneField);
        startNewSection();
        addWideField("Address", addressField);
        addField("City", cityField);
        addField("Province/State", stateCombo);
        addField("Postal Code/Zip", zipField);
        addField("Country", countryCombo);
        finishLayout();
        // owner is still null at this point. setOwner later passes the real owner to these two
        // listeners.
        documentListener = new DirtyFlagListener(owner);
        actionListener = new ActionFlagListener(owner);
        vendorDocumentListener = new DataChangeListener(vendor);
        vendorActionListener = new ComboChangeListener(vendor);
        // Two listener pairs watch the same fields: one pair is tied to the owner window, the
        // other to the current Vendor.
        attachListeners(documentListener, actionListener);
        attachListeners(vendorDocumentListener, vendorActionListener);
    }

    /**
     * The document listener goes on all eight text documents, including the combo editors. The
     * action listener goes only on the three combos.
     */
    private void attachListeners(DocumentListener dl, ActionListener al) {
        nameField.getDocument().addDocumentListener(dl);
        contactField.getDocument().addDocumentListener(dl);
        addressField.getDocument().addDocumentListener(dl);
        cityField.getEditorDocument().addDocumentListener(dl);
        stateCombo.getEditorDocument().addDocumentListener(dl);
        countryCombo.getEditorDocument().addDocumentListener(dl);
        zipField.getDocument().addDocumentListener(dl);
        phoneField.getDocument().addDocumentListener(dl);
        cityField.addActionListener(al);
        countryCombo.addActionListener(al);
        stateCombo.addActionListener(al);
    }

    /**
     * This method updates the Vendor with what it has in the GUI. It reads
     * the values rom the form and stores them in the Vendor.
     */
    public final void saveToVendor() {
        vendor.setName(nameField.getText());
        vendor.setContactName(contactField.getText());
        vendor.setAddress(addressField.getText());
        // Combo values are trimmed. Plain text fields are stored exactly as typed.
        vendor.setCity(cityField.getTrimmedText());
        vendor.setState(stateCombo.getTrimmedText());
        vendor.setCountry(countryCombo.getTrimmedText());
        vendor.setZip(zipField.getText());
        vendor.setPhone(phoneField.getText());
    }

    /**
     * Saves to the vendor.
     */
    public final void save() {
        // This only copies field values into the vendor; nothing is written to the database here.
        saveToVendor();
    }

    /**
     * Method to load all of the components with what is found in the Vendor.
     */
    public final void loadFromVendor() {
        // All four listeners stay in mode 1 while the fields are filled from the vendor, and
        // return to mode 0 afterwards.
        documentListener.setMode(1);
        actionListener.setMode(1);
        vendorDocumentListener.setMode(1);
        vendorActionListener.setMode(1);
        try {
            // Each combo's items are loaded before the stored value is selected in it.
            cityField.loadItems();
            countryCombo.loadItems();
            stateCombo.loadItems();
            nameField.setText(vendor.getName());
            contactField.setText(vendor.getContactName());
            addressField.setText(vendor.getAddress());
            cityField.setSelectedText(vendor.getCity());
            stateCombo.setSelectedText(vendor.getState());
            countryCombo.setSelectedText(vendor.getCountry());
            zipField.setText(vendor.getZip());
            phoneField.setText(vendor.getPhone());
        }

        catch (AccessException e) {
            // A load failure is only reported. The listener modes below are still restored.
            MessageDialogs.showError("Error retrieving information from the database.");
        }

        // The vendor-bound listeners are pointed at the new vendor before their mode returns to 0.
        vendorDocumentListener.setData(vendor);
        vendorActionListener.setData(vendor);
        vendorDocumentListener.setMode(0);
        vendorActionListener.setMode(0);
        documentListener.setMode(0);
        actionListener.setMode(0);
    }

    /**
     * Repopulates the items in the location combo boxes.
     * 
     * @throws AccessException
     */
    public void refreshLocationCombos() throws AccessException {
        // Each combo is reloaded and then set back to the vendor's value, so a value just stored
        // stays selected. Database errors are thrown to the caller, not shown here.
        cityField.loadItems();
        cityField.setSelectedText(vendor.getCity());
        
        countryCombo.loadItems();
        countryCombo.setSelectedText(vendor.getCountry());
        
        stateCombo.loadItems();
        stateCombo.setSelectedText(vendor.getState());
    }

    public void resetVendor() {
        setVendor(new Vendor());
    }

    public void setOwner(ParentWindow parent) {
        owner = parent;
        documentListener.setOwner(owner);
        actionListener.setOwner(owner);
    }

    /**
     * Displays this vendor on the screen
     * 
     * @param v
     */
    public void setVendor(Vendor v) {
        // This replaces the reference. The vendor-bound listeners follow only once loadFromVendor
        // calls setData.
        vendor = v;
        loadFromVendor();
    }

    public Vendor getVendor() {
        return vendor;
    }
}
