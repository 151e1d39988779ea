/*
 * Displays one TenantProfile as an employer in a form and copies edits back into that same object.
 * showEmployer stores the profile, turns every listener off, fills the fields and calls clearForm
 * to reload the lookup combos and reselect their values. It then points the data listeners at the
 * profile and turns all listeners back on. readEmployer writes the fields into the stored profile
 * and returns it. Each field carries two listener pairs, one built on the workarea and one on the
 * profile, and all four share a mode value, so the form's own filling runs while they are off.
 */
package com.drarara.ui.tenants.employers;

import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextArea;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.CodeLookupComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.StringLookupComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TypeLookupComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.ui.tenants.TenantPanelBase;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.utils.AppLogger;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentListener;

/**
 * The workarea passed to the constructor goes to the superclass and is also used to build the
 * workarea-bound listener pair.
 */
public final class EmployerForm extends TenantPanelBase {
    /**
     * Null until the first showEmployer call; readEmployer and canSave dereference it without a
     * check.
     */
    private TenantProfile employer;

    private ContextMenuTextField companyField = new ContextMenuTextField();
    private ContextMenuTextField contactField = new ContextMenuTextField();
    private ContextMenuTextField positionField = new ContextMenuTextField();
    private ContextMenuTextField addressField = new ContextMenuTextField();
    /**
     * The city, province and country combos are lookup-backed. clearForm reloads them, and both
     * their editor documents and their action events feed the listeners.
     */
    private CodeLookupComboBox cityField = new CodeLookupComboBox();
    private StringLookupComboBox provinceField = new StringLookupComboBox();
    private TypeLookupComboBox countryField = new TypeLookupComboBox();
    private ContextMenuTextField postalCodeField = new ContextMenuTextField();
    private ContextMenuTextField phoneField = new ContextMenuTextField();
    private DateField startDateField = new DateField();
    private DateField endDateField = new DateField();
    private JScrollPane notesScrollPane = new JScrollPane();
    private ContextMenuTextArea notesArea = new ContextMenuTextArea();
    /**
     * The workarea-bound pair is created once in the constructor and never replaced.
     */
    private FormFieldListener formListener;
    private ComboSelectionListener comboListener;
    /**
     * The profile-bound pair is built with a null model and given the displayed profile by each
     * showEmployer call.
     */
    private DataFieldListener dataListener;
    private DataComboListener comboDataListener;

    public EmployerForm(TenantWorkArea workarea) {
        super(workarea);

        FormPanel formPanel = new FormPanel(true);

        formPanel.addWideField("Company", companyField);
        formPanel.addWideField("Position", positionField);
        formPanel.addWideField("Contact", contactField);
        formPanel.addWideField("Phone", phoneField);
        formPanel.addFieldAndNewLine("Address", addressField);
        formPanel.addWideField("City", cityField);
        formPanel.addWideField("Province/State", provinceField);
        formPanel.addWideField("Country", countryField);
        formPanel.addWideField("Postal code/Zip", postalCodeField);
        formPanel.addSpec("Start date", startDateField);
        formPanel.addSpec("End date", endDateField);
        formPanel.newLine();
        // The notes area is placed on the form only through its scroll pane, never directly.
        configureNotes();
        formPanel.addComments(notesScrollPane);

        formPanel.build();

        setLayout(new BorderLayout(0, 0));
        add(formPanel);

        formListener = new FormFieldListener(workarea);
        comboListener = new ComboSelectionListener(workarea);
        // employer is still null here. showEmployer hands both data listeners their model later.
        dataListener = new DataFieldListener(employer);
        comboDataListener = new DataComboListener(employer);

        // Two listener sets per field: one bound to the workarea, one to the profile being edited.
        // Both are switched together by the mode methods.
        addListeners(formListener, comboListener);
        addListeners(dataListener, comboDataListener);
    }

    /**
     * Attaches one listener pair. The document listener goes on every text-bearing part: plain
     * documents for the text fields and notes, editor documents for the combos, and date documents
     * for the date fields. The action listener goes only on the three combos, so a combo change
     * reaches both listeners.
     */
    private void addListeners(DocumentListener documentListener, ActionListener actionListener) {
        companyField.getDocument().addDocumentListener(documentListener);
        contactField.getDocument().addDocumentListener(documentListener);
        positionField.getDocument().addDocumentListener(documentListener);
        addressField.getDocument().addDocumentListener(documentListener);
        cityField.getEditorDocument().addDocumentListener(documentListener);
        provinceField.getEditorDocument().addDocumentListener(documentListener);
        countryField.getEditorDocument().addDocumentListener(documentListener);
        postalCodeField.getDocument().addDocumentListener(documentListener);
        phoneField.getDocument().addDocumentListener(documentListener);
        startDateField.getDateDocument().addDocumentListener(documentListener);
        endDateField.getDateDocument().addDocumentListener(documentListener);
        notesArea.getDocument().addDocumentListener(documentListener);
        countryField.addActionListener(actionListener);
        provinceField.addActionListener(actionListener);
        cityField.addActionListener(actionListener);
    }

    private void configureNotes() {
        notesArea.setRows(4);
        notesScrollPane.setOpaque(true);
        notesScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        notesScrollPane.getViewport().add(notesArea);
    }

    @Override
    public final void canSave() {
        // Called only for its side effect of pushing the current field values into the displayed
        // profile; the returned reference is dropped.
        readEmployer();
    }

    /**
     * Requires showEmployer to have run, since employer is dereferenced. The returned object is
     * the displayed instance itself, not a copy. Each field must use the same getter/setter pair
     * here and in showEmployer, or values shift between fields on a round trip.
     */
    public final TenantProfile readEmployer() {
        employer.setName(companyField.getText());
        employer.setReference(contactField.getText());
        employer.setMemo(positionField.getText());
        employer.setOwner(addressField.getText());
        employer.setNote(phoneField.getText());
        // The combos are read by their selected text. clearForm later matches the same texts
        // against the reloaded lookups.
        employer.setPhone(cityField.getSelectedText());
        employer.setAddress(provinceField.getSelectedText());
        employer.setEmail(countryField.getSelectedText());
        employer.setFax(postalCodeField.getText());
        employer.setRemark(notesArea.getText());
        employer.setStartDate(startDateField.getDate());
        employer.setEndDate(endDateField.getDate());

        return employer;
    }

    /**
     * Listeners are set to mode 1 before any field is filled. The data listeners get the new model
     * only after filling.
     */
    public final void showEmployer(TenantProfile employer) {
        // Stored first, because clearForm below reselects the combos from this field.
        this.employer = employer;
        // Without this, each setText would fire the listeners while the data listeners still hold
        // the previous profile as their model.
        disableListeners();
        try {
            companyField.setText(employer.getName());
            contactField.setText(employer.getReference());
            positionField.setText(employer.getMemo());
            addressField.setText(employer.getOwner());
            // The fill order differs from readEmployer's order, which has no effect while the
            // listeners are off.
            cityField.setSelectedText(employer.getPhone());
            provinceField.setSelectedText(employer.getAddress());
            countryField.setSelectedText(employer.getEmail());
            postalCodeField.setText(employer.getFax());
            notesArea.setText(employer.getRemark());
            phoneField.setText(employer.getNote());
            startDateField.setDate(employer.getStartDate());
            endDateField.setDate(employer.getEndDate());
            // clearForm ends by enabling every listener. From there until the models are set
            // below, the data listeners are live but still hold the old profile; no field changes
            // in that span.
            clearForm();
        } catch (Exception ex) {
            // After a failure the method still continues: the models are set and the listeners
            // enabled, and the fields keep whatever was filled before the exception.
            AppLogger.logException(ex);
            MessageBox.showDatabaseError("Error retrieving information from the database.");
        }
        comboDataListener.setModel(employer);
        dataListener.setModel(employer);
        enableListeners();
    }

    /**
     * Mode 0 enables the listeners and mode 1 disables them, as used throughout this form.
     */
    private void enableListeners() {
        formListener.setMode(0);
        comboListener.setMode(0);
        dataListener.setMode(0);
        comboDataListener.setMode(0);
    }

    /**
     * Each call, in showEmployer and clearForm, is followed later in the same method by
     * enableListeners.
     */
    private void disableListeners() {
        formListener.setMode(1);
        comboListener.setMode(1);
        dataListener.setMode(1);
        comboDataListener.setMode(1);
    }

    /**
     * Lookups are reloaded before reselecting, so the stored texts are matched against current
     * entries. With no employer the combos stay as the reload leaves them. This ends with the
     * listeners enabled, whatever state they were in on entry.
     */
    public final void clearForm() throws AccessException {
        // Disabled first so that reloading and reselecting the combos does not reach the
        // listeners, which would otherwise see these programmatic changes.
        disableListeners();
        countryField.loadLookup();
        provinceField.loadLookup();
        cityField.loadLookup();
        if (employer != null) {
            countryField.setSelectedText(employer.getEmail());
            provinceField.setSelectedText(employer.getAddress());
            cityField.setSelectedText(employer.getPhone());
        }
        enableListeners();
    }
}
