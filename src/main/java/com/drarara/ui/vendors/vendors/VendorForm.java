/*
 * Edits one Vendor through a form of text fields and three combo boxes, with two listener pairs
 * attached to every field: one pair is built around the owning CardPanel and the other around the
 * Vendor. setVendor replaces the Vendor and calls loadFromVendor, which fills the fields while all
 * four listeners are in mode 1, points the data listeners at the new Vendor and returns every
 * listener to mode 0. saveToVendor copies the field values back into the Vendor that getVendor
 * returns.
 */
package com.drarara.ui.vendors.vendors;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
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

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

/**
 * Displays the form for the Vendor.
 * 
 */
public class VendorForm extends FormPanel {

    /**
     * Stays null until setOwner is called, so the form listeners are first built with a null owner
     * and only get their real target from setOwner.
     */
    private CardPanel owner;
    private FormFieldListener documentListener;
    private ComboSelectionListener actionListener;
    private DataFieldListener vendorDocumentListener;
    private DataComboListener vendorActionListener;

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
        newLine();
        addWideField("Address", addressField);
        addField("City", cityField);
        addField("Province/State", stateCombo);
        addField("Postal Code/Zip", zipField);
        addField("Country", countryCombo);
        build();
        // owner is still null when the constructor reaches this point, which is why setOwner later
        // calls setTarget on these two listeners.
        documentListener = new FormFieldListener(owner);
        actionListener = new ComboSelectionListener(owner);
        vendorDocumentListener = new DataFieldListener(vendor);
        vendorActionListener = new DataComboListener(vendor);
        // Both pairs go on the same fields, so each edit reaches the owner-facing listeners and
        // the Vendor-facing listeners alike.
        attachListeners(documentListener, actionListener);
        attachListeners(vendorDocumentListener, vendorActionListener);
    }

    private void attachListeners(DocumentListener dl, ActionListener al) {
        nameField.getDocument().addDocumentListener(dl);
        contactField.getDocument().addDocumentListener(dl);
        addressField.getDocument().addDocumentListener(dl);
        // The three combo boxes are watched through their editor documents for typing and through
        // action listeners for selection, while the plain text fields only get the document
        // listener.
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
        // Only the three combo values are trimmed; the text fields are stored exactly as typed,
        // including any surrounding spaces.
        vendor.setName(nameField.getText());
        vendor.setContactName(contactField.getText());
        vendor.setAddress(addressField.getText());
        vendor.setCity(cityField.getTrimmedText());
        vendor.setState(stateCombo.getTrimmedText());
        vendor.setCountry(countryCombo.getTrimmedText());
        vendor.setZip(zipField.getText());
        vendor.setPhoneNumber(phoneField.getText());
    }

    /**
     * Saves to the vendor.
     */
    public final void save() {
        saveToVendor();
    }

    /**
     * Method to load all of the components with what is found in the Vendor.
     */
    public final void loadFromVendor() {
        // All four listeners are switched to mode 1 before any field is filled and back to mode 0
        // at the end, so every setText and setSelectedText call below happens while they are in
        // mode 1.
        documentListener.setMode(1);
        actionListener.setMode(1);
        vendorDocumentListener.setMode(1);
        vendorActionListener.setMode(1);
        try {
            // Each combo loads its items before the matching setSelectedText call further down
            // picks the stored value.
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
            phoneField.setText(vendor.getPhoneNumber());
        }

        catch (AccessException e) {
            // On a database error the fields not yet filled keep whatever they held, but the code
            // after the catch still runs, so the listeners are still re-pointed and returned to
            // mode 0.
            MessageDialogs.showError("Error retrieving information from the database.");
        }

        // Points the data listeners at the current vendor; without this they would keep writing
        // edits into the Vendor they were constructed with.
        vendorDocumentListener.setModel(vendor);
        vendorActionListener.setModel(vendor);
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
        // Unlike loadFromVendor, this lets AccessException reach the caller, and a failure on one
        // combo skips the combos after it.
        cityField.loadItems();
        cityField.setSelectedText(vendor.getCity());
        
        countryCombo.loadItems();
        countryCombo.setSelectedText(vendor.getCountry());
        
        stateCombo.loadItems();
        stateCombo.setSelectedText(vendor.getState());
    }

    public void resetVendor() {
        // Going through setVendor clears the fields and moves the data listeners onto the blank
        // Vendor.
        setVendor(new Vendor());
    }

    public void setOwner(CardPanel parent) {
        owner = parent;
        documentListener.setTarget(owner);
        actionListener.setTarget(owner);
    }

    /**
     * Displays this vendor on the screen
     * 
     * @param v
     */
    public void setVendor(Vendor v) {
        // The Vendor is held by reference, so later saveToVendor calls write into the caller's
        // object.
        vendor = v;
        loadFromVendor();
    }

    public Vendor getVendor() {
        return vendor;
    }
}
