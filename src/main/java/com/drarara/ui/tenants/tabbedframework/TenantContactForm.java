/*
 * Edits one TenantContact record through text fields, three location combo boxes and a notes area.
 * setRecord loads the record into the fields, and collectRecord writes them back into the same
 * object; activate also runs collectRecord. Both directions use one fixed mapping: address goes in
 * surname, phone in notes, city in email, province in mobile, country in landline, postal code in
 * extension and notes in title. ContactDataPanel.reload also calls populateCombos on its own when
 * the container refreshes. Text edits reach a DocumentChangeListener and combo actions reach a
 * ComboBoxActionListener, both built on the host.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.EditTextArea;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.comboBox.CityComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.CountryComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.StateComboBox;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.ui.tenants.TenantTabBase;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.utils.DebugLog;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * Form for editing a TenantContact record.
 */
public class TenantContactForm extends TenantTabBase {

    //store the record for this address entry
    private TenantContact record;

    private EditTextField nameField=new EditTextField();
    private EditTextField addressField=new EditTextField();
    /**
     * The three combos are read and written by selected value, and each is wired to both listeners
     * below.
     */
    private CityComboBox cityField=new CityComboBox();
    private StateComboBox provinceField=new StateComboBox();
    private CountryComboBox countryField=new CountryComboBox();
    private EditTextField postalCodeField=new EditTextField();
    private EditTextField phoneField=new EditTextField();

    private JScrollPane notesScroll=new JScrollPane();
    private EditTextArea notesArea=new EditTextArea();

    private DocumentChangeListener changeListener;
    private ComboBoxActionListener comboListener;

    public TenantContactForm(TenantWorkArea host){
        super(host);

        FormPanel panel=new FormPanel(true);

        panel.addField("Name",nameField);
        panel.newLine();
        panel.addFieldNewLine("Address",addressField);
        panel.addField("Phone",phoneField);
        panel.newLine();
        panel.addField("City",cityField);
        panel.addField("Province/State",provinceField);
        panel.addField("Country",countryField);
        panel.addField("Postal code/Zip",postalCodeField);

        initScroll();
        panel.newLine();
        panel.addComments(notesScroll);
        panel.attachPanel();

        setLayout(new BorderLayout(0,0));
        add(panel);

        // Built after the form is laid out; setRecord switches it to mode 1 while loading a record
        // and back to 0 afterwards.
        changeListener=new DocumentChangeListener(host);

        nameField.getDocument().addDocumentListener(changeListener);
        addressField.getDocument().addDocumentListener(changeListener);
        cityField.getDocument().addDocumentListener(changeListener);
        provinceField.getDocument().addDocumentListener(changeListener);
        countryField.getDocument().addDocumentListener(changeListener);
        postalCodeField.getDocument().addDocumentListener(changeListener);
        phoneField.getDocument().addDocumentListener(changeListener);

        notesArea.getDocument().addDocumentListener(changeListener);

        // Only the three combos send action events to this listener; the text fields report
        // through the document listener alone.
        comboListener=new ComboBoxActionListener(host);

        countryField.addActionListener(comboListener);
        provinceField.addActionListener(comboListener);
        cityField.addActionListener(comboListener);
    }

    /**
     * Sets four visible rows and puts the notes area in the scroll pane's viewport before the
     * constructor adds the pane to the form.
     */
    private void initScroll(){
        notesArea.setRows(4);
        notesScroll.setOpaque(true);
        notesScroll.setHorizontalScrollBarPolicy(31);
        notesScroll.getViewport().add(notesArea);
    }

    /**
     * Needs a record set first, because record stays null until setRecord runs.
     */
    public void activate(){
        collectRecord();//copies the field values into the record
    }

    /**
     * Overwrites every mapped property of the current record with the current field values and
     * returns that same object, which callers then test with isBlank.
     */
    public TenantContact collectRecord(){

        record.setName(getName());
        record.setSurname(getAddress());
        record.setNotes(getPhone());
        record.setEmail(getCity());
        record.setMobile(getProvince());
        record.setLandline(getCountry());
        record.setExtension(getPostalCode());
        record.setTitle(getNotes());

        return record;
    }

    /**
     * Clears the combos and selects the values of the current record.
     */
    public void populateCombos() throws AccessException{
        // Selections are cleared even when no record is set, so a null record leaves all three
        // combos empty.
        countryField.clearSelection();
        provinceField.clearSelection();
        cityField.clearSelection();

        if(record == null) return;

        countryField.setSelectedValue(record.getLandline());
        provinceField.setSelectedValue(record.getMobile());
        cityField.setSelectedValue(record.getEmail());
    }

    public void setRecord(TenantContact record){

        this.record=record;

        //pause the change listener while the fields are filled in
        changeListener.setMode(1);

        // Any exception, including AccessException from populateCombos, skips the rest of the
        // loading and is logged and shown as a database error. The listener still returns to mode
        // 0, because that call comes after the catch.
        try{

            populateCombos();//Should always be performed first.

            setName(record.getName());
            setAddress(record.getSurname());
            // City, province and country are set again here, after populateCombos has already
            // selected them from the same properties.
            setCity(record.getEmail());
            setProvince(record.getMobile());
            setCountry(record.getLandline());
            setPostalCode(record.getExtension());
            setNotes(record.getTitle());
            setPhone(record.getNotes());
        }catch(Exception e){
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error retrieving information from the database.");
        }
        changeListener.setMode(0);
    }

    /**
     * This form is a JPanel, so it inherits getName and setName from Component; these two methods
     * replace the component-name property with the name field's text.
     */
    public String getName(){
        return nameField.getText();
    }

    public void setName(String name){
        nameField.setText(name);
    }

    public String getAddress(){
        return addressField.getText();
    }

    public void setAddress(String value){
        addressField.setText(value);
    }

    public String getCity(){
        return cityField.getSelectedValue();
    }

    public void setCity(String cityName){
        cityField.setSelectedValue(cityName);
    }

    public String getProvince(){
        return provinceField.getSelectedValue();
    }

    public void setProvince(String province){
        provinceField.setSelectedValue(province);
    }

    public String getCountry(){
        return countryField.getSelectedValue();
    }

    public void setCountry(String countryName){
        countryField.setSelectedValue(countryName);
    }

    public String getPostalCode(){
        return postalCodeField.getText();
    }

    public void setPostalCode(String postalCode){
        postalCodeField.setText(postalCode);
    }

    public void setPhone(String value){
        phoneField.setText(value);
    }

    public String getPhone(){
        return phoneField.getText();
    }

    public String getNotes(){
        return notesArea.getText();
    }

    public void setNotes(String notes){
        notesArea.setText(notes);
    }


}
