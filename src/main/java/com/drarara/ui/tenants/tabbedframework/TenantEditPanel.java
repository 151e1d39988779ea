/*
 * Edits one contact through text fields for name, address, phone and postal code, lookup combos
 * for city, province and country, and a comments area. setTenant binds a contact and fills the
 * form, populateFields loads the three lookup lists, and buildTenant copies the form back into
 * that same contact, which canSave does for the base class. Two listener pairs, one tied to the
 * work area and one to the contact, are attached to every field and combo. Their modes go to 1
 * while code fills the form and back to 0 afterwards.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextArea;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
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

public final class TenantEditPanel extends TenantPanelBase  {

    /**
     * The bound contact: null until setTenant runs, and buildTenant and canSave write straight
     * into it.
     */
    private TenantContact tenant;

    private ContextMenuTextField nameField = new ContextMenuTextField();
    private ContextMenuTextField addressField = new ContextMenuTextField();
    private CodeLookupComboBox cityBox = new CodeLookupComboBox();
    private StringLookupComboBox provinceBox = new StringLookupComboBox();
    private TypeLookupComboBox countryBox = new TypeLookupComboBox();
    private ContextMenuTextField postalField = new ContextMenuTextField();
    private ContextMenuTextField phoneField = new ContextMenuTextField();
    private JScrollPane commentsScroll = new JScrollPane();
    private ContextMenuTextArea commentsArea = new ContextMenuTextArea();

    private FormFieldListener textUpdateListener;
    private ComboSelectionListener comboUpdateListener;
    private DataComboListener comboDataListener;
    private DataFieldListener textDataListener;

    public TenantEditPanel(final TenantWorkArea controller) {
        super(controller);

        final FormPanel formPanel = new FormPanel(true);

        formPanel.addWideField("Name", nameField);
        formPanel.newLine();

        formPanel.addFieldAndNewLine("Address", addressField);
        formPanel.addWideField("Phone", phoneField);
        formPanel.newLine();

        formPanel.addWideField("City", cityBox);
        formPanel.addWideField("Province/State", provinceBox);
        formPanel.addWideField("Country", countryBox);
        formPanel.addWideField("Postal code/Zip", postalField);

        // Puts the comments area inside its scroll pane, which the form then adds as its comments
        // row.
        setupComments();
        formPanel.newLine();
        formPanel.addComments(commentsScroll);

        formPanel.build(); // Construct the form

        setLayout(new BorderLayout(0, 0));
        add(formPanel);

        // create listeners that listen to updates
        textUpdateListener = new FormFieldListener(controller);
        comboUpdateListener = new ComboSelectionListener(controller);

        // tenant is still null here; setTenant later gives these two listeners the bound contact
        // through setModel.
        textDataListener = new DataFieldListener(tenant);
        comboDataListener = new DataComboListener(tenant);

        // Each call attaches one document listener to all eight text documents, the combo editors
        // included, and one action listener to the three combos, so every edit reaches both
        // listener pairs.
        addListeners(textUpdateListener, comboUpdateListener);
        addListeners(textDataListener, comboDataListener);
    }

    private void addListeners(DocumentListener documentListener, ActionListener actionListener) {
        nameField.getDocument().addDocumentListener(documentListener);
        addressField.getDocument().addDocumentListener(documentListener);
        cityBox.getEditorDocument().addDocumentListener(documentListener);
        provinceBox.getEditorDocument().addDocumentListener(documentListener);
        countryBox.getEditorDocument().addDocumentListener(documentListener);
        postalField.getDocument().addDocumentListener(documentListener);
        phoneField.getDocument().addDocumentListener(documentListener);
        commentsArea.getDocument().addDocumentListener(documentListener);
        countryBox.addActionListener(actionListener);
        provinceBox.addActionListener(actionListener);
        cityBox.addActionListener(actionListener);
    }

    private void setupComments() {
        commentsArea.setRows(4);
        commentsScroll.setOpaque(true);
        // Four rows are shown and only vertical scrolling is offered.
        commentsScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        commentsScroll.getViewport().add(commentsArea);
    }

    @Override
    public final void canSave() {
        // Saving here means only copying the form into the bound contact object.
        buildTenant();
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Methods for bean conversion

    public final TenantContact buildTenant() {
        // Form fields map to contact properties this way: address to surname, phone to notes, city
        // to email, province to mobile, country to landline, postal code to extension and comments
        // to title. setTenant and TenantTableModel read them back through the same mapping. The
        // contact is updated in place and returned, so the shared list sees the change.
        tenant.setName(getName());
        tenant.setSurname(getAddress());
        tenant.setNotes(getPhone());
        tenant.setEmail(getCity());
        tenant.setMobile(getProvince());
        tenant.setLandline(getCountry());
        tenant.setExtension(getPostal());
        tenant.setTitle(getComments());
        return tenant;
    }

    public final void populateFields() throws AccessException {
        // Modes go to 1 before the lookups load and selections change, and to 0 at the end. If a
        // lookup load throws AccessException, the method exits with all four listeners still at
        // mode 1.
        textUpdateListener.setMode(1);
        comboUpdateListener.setMode(1);
        textDataListener.setMode(1);
        comboDataListener.setMode(1);

        countryBox.loadLookup();
        provinceBox.loadLookup();
        cityBox.loadLookup();

        // With no bound contact the lookups still load but nothing is selected; otherwise country
        // comes from landline, province from mobile and city from email.
        if (tenant != null) {
            countryBox.selectText(tenant.getLandline());
            provinceBox.selectText(tenant.getMobile());
            cityBox.selectText(tenant.getEmail());
        }

        textDataListener.setMode(0);
        comboDataListener.setMode(0);
        textUpdateListener.setMode(0);
        comboUpdateListener.setMode(0);

    }

    /**
     * Populate the fields with data.
     */
    public final void setTenant(TenantContact t) {
        tenant = t;
        // The modes set here are undone by populateFields, which is why the try block sets them
        // again.
        textUpdateListener.setMode(1);
        comboUpdateListener.setMode(1);
        textDataListener.setMode(1);
        comboDataListener.setMode(1);

        try {
            populateFields();
            // populateFields has already put the listeners back to mode 0, so they are returned to
            // mode 1 before these setters run.
            textUpdateListener.setMode(1);
            comboUpdateListener.setMode(1);
            textDataListener.setMode(1);
            comboDataListener.setMode(1);
            // Each setter fills one control from the contact, the reverse of buildTenant; city,
            // province and country are selected again after populateFields already did so.
            setName(t.getName());
            setAddress(t.getSurname());
            setCity(t.getEmail());
            setProvince(t.getMobile());
            setCountry(t.getLandline());
            setPostal(t.getExtension());
            setComments(t.getTitle());
            setPhone(t.getNotes());

        } catch (Exception ex) {
            // Any exception from the lookups or setters ends up here and is shown with the
            // database error box. A null t also lands here, because populateFields skips null but
            // t.getName does not.
            AppLogger.logException(ex);
            // We failed to access the city/province/country tables
            MessageBox.showDatabaseError("Error retrieving information from the database.");
        }

        // Runs whether or not the block failed, so the data listeners always receive the new
        // contact and every listener ends at mode 0.
        textDataListener.setModel(tenant);
        comboDataListener.setModel(tenant);
        textDataListener.setMode(0);
        comboDataListener.setMode(0);

        textUpdateListener.setMode(0);
        comboUpdateListener.setMode(0);
    }

    // -- Accessors

    @Override
    public final String getName() {
        return nameField.getText();
    }

    @Override
    public final void setName(String name) {
        nameField.setText(name);
    }

    private String getAddress() {
        return addressField.getText();
    }

    private void setAddress(String address) {
        addressField.setText(address);
    }

    private String getCity() {
        // Combos are read and set by their display text, so city, province and country round-trip
        // as strings.
        return cityBox.getSelectedText();
    }

    private void setCity(String city) {

        cityBox.selectText(city);

    }

    private String getProvince() {
        return provinceBox.getSelectedText();
    }

    private void setProvince(String select) {
        provinceBox.selectText(select);
    }

    private String getCountry() {
        return countryBox.getSelectedText();
    }

    private void setCountry(String country) {
        countryBox.selectText(country);
    }

    private String getPostal() {
        return postalField.getText();
    }

    private void setPostal(String postal) {
        postalField.setText(postal);
    }

    private String getPhone() {
        return phoneField.getText();
    }

    private void setPhone(String phone) {
        phoneField.setText(phone);
    }

    private String getComments() {
        return commentsArea.getText();
    }

    private void setComments(String comments) {
        commentsArea.setText(comments);
    }
}
