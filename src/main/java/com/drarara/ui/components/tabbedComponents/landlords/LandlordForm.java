/*
 * Edits one landlord Job in a JGoodies grid. A CardLayout row at the top holds either company
 * fields (contact name, company) or person fields (first and last name), and the rows below hold
 * address and contact fields. showLandlord loads a Job and picks the card from its display mode,
 * and readLandlord writes every field back into that same Job. One DocumentChangeListener reports
 * edits to the owning CardPanel. showLandlord must run before readLandlord, because the Job
 * reference starts unset.
 */
package com.drarara.ui.components.tabbedComponents.landlords;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Job;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

public class LandlordForm extends FormPanel {

    private Job landlord;
    /**
     * These card names are used both when the cards are added and when one is shown, so the two
     * uses must match.
     */
    private static final String COMPANY_CARD = "company";
    private static final String INDIVIDUAL_CARD = "individual";


    private EditTextField firstNameField = new EditTextField();
    private EditTextField lastNameField = new EditTextField();
    private EditTextField contactNameField = new EditTextField();
    private EditTextField companyField = new EditTextField();
    private EditTextField addressField = new EditTextField();
    private EditTextField cityField = new EditTextField();
    private EditTextField provinceField = new EditTextField();
    private EditTextField postalCodeField = new EditTextField();
    private EditTextField countryField = new EditTextField();
    private EditTextField phoneField = new EditTextField();
    private EditTextField emailField = new EditTextField();
    private DocumentChangeListener changeListener;
    private CardLayout cardLayout;
    private JPanel cardPanel = new JPanel();

    /**
     * The eight columns give two label/field pairs per row (85px label, gap, 140px field, gap).
     * The "p" rows hold content and the 4px rows are spacing, so content sits in rows 1, 3, 5, 7
     * and 9.
     */
    private FormLayout gridLayout = new FormLayout(
        //Grid Layout
        "right:85px, 4px, 140px, 7px, right:85px, 4px, 140px, 7px",
        "p, 4px, p, 4px, p, 4px, p, 4px, p");

    /**
     * This layout has the same columns as gridLayout and a single row, so the card rows line up
     * with the grid below.
     */
    private FormLayout rowLayout = new FormLayout(
        //Row Layout
        "right:85px, 4px, 140px, 7px, right:85px, 4px, 140px, 7px",
        "p");

    public LandlordForm(CardPanel cardPanel) {
        super(true);
        PanelBuilder gridPanelBuilder = new PanelBuilder(gridLayout);
        gridPanelBuilder.setDefaultDialogBorder();
        CellConstraints cc = new CellConstraints();
        // The card panel spans columns 1 to 7 of row 1, which is the full width except the
        // trailing gap.
        gridPanelBuilder.add(createCardPanel(), cc.xywh(1, 1, 7, 1));
        gridPanelBuilder.addLabel("Address", cc.xy(1, 3));
        // Address spans columns 3 to 7, so it takes the width of both field columns and the pair
        // between them.
        gridPanelBuilder.add(addressField, cc.xywh(3, 3, 5, 1));

        gridPanelBuilder.addLabel("City", cc.xy(1, 5));
        gridPanelBuilder.add(cityField, cc.xy(3, 5));

        gridPanelBuilder.addLabel("Province/State", cc.xy(5, 5));
        gridPanelBuilder.add(provinceField, cc.xy(7, 5));

        gridPanelBuilder.addLabel("Postal Code/Zip", cc.xy(1, 7));
        gridPanelBuilder.add(postalCodeField, cc.xy(3, 7));

        gridPanelBuilder.addLabel("Country", cc.xy(5, 7));
        gridPanelBuilder.add(countryField, cc.xy(7, 7));

        gridPanelBuilder.addLabel("Phone Number", cc.xy(1, 9));
        gridPanelBuilder.add(phoneField, cc.xy(3, 9));

        gridPanelBuilder.addLabel("E-mail", cc.xy(5, 9));
        gridPanelBuilder.add(emailField, cc.xy(7, 9));

        JPanel mainPanel = gridPanelBuilder.getPanel();
        mainPanel.setBackground(GuiColors.background);


        setLayout(new BorderLayout(0, 0));
        add(mainPanel);

        // One listener is shared by every field, so setOwner and setMode act on all of them at
        // once.
        changeListener = new DocumentChangeListener(cardPanel);
        companyField.getDocument().addDocumentListener(changeListener);
        addressField.getDocument().addDocumentListener(changeListener);
        cityField.getDocument().addDocumentListener(changeListener);
        provinceField.getDocument().addDocumentListener(changeListener);
        postalCodeField.getDocument().addDocumentListener(changeListener);
        countryField.getDocument().addDocumentListener(changeListener);
        phoneField.getDocument().addDocumentListener(changeListener);
        emailField.getDocument().addDocumentListener(changeListener);

        firstNameField.getDocument().addDocumentListener(changeListener);
        lastNameField.getDocument().addDocumentListener(changeListener);
        contactNameField.getDocument().addDocumentListener(changeListener);
    }

    /**
     * Each call builds a fresh CardLayout and panel and replaces the fields that hold them, so
     * showLandlord switches cards in whichever panel was built last; the constructor calls it
     * once.
     */
    public JPanel createCardPanel() {
        cardLayout = new CardLayout();
        cardPanel = new JPanel();
        cardPanel.setLayout(cardLayout);
        cardPanel.add(createCompanyPanel(), COMPANY_CARD);
        cardPanel.add(createIndividualPanel(), INDIVIDUAL_CARD);
        // The company card stays visible until a Job is loaded.
        cardLayout.show(cardPanel, COMPANY_CARD);
        return cardPanel;
    }


    private JPanel createIndividualPanel() {
        DefaultFormBuilder spb = new DefaultFormBuilder(rowLayout);
        CellConstraints cc = new CellConstraints();

        spb.addLabel("First Name", cc.xy(1, 1));
        spb.add(firstNameField, cc.xy(3, 1));
        spb.addLabel("Last Name", cc.xy(5, 1));
        spb.add(lastNameField, cc.xy(7, 1));
        JPanel mainPanel = spb.getPanel();
        mainPanel.setBackground(GuiColors.background);
        return mainPanel;
    }

    private JPanel createCompanyPanel() {
        DefaultFormBuilder spb = new DefaultFormBuilder(rowLayout);
        CellConstraints cc = new CellConstraints();

        spb.addLabel("Contact Name", cc.xy(1, 1));
        spb.add(contactNameField, cc.xy(3, 1));
        spb.addLabel("Company", cc.xy(5, 1));
        spb.add(companyField, cc.xy(7, 1));

        JPanel mainPanel = spb.getPanel();
        mainPanel.setBackground(GuiColors.background);
        return mainPanel;
    }

    public void setOwner(CardPanel handler) {
        // Sends change notices to the new handler instead of the CardPanel given at construction.
        changeListener.setTarget(handler);
    }

    public Job getLandlord() {
        return readLandlord();
    }

    /**
     * This mapping is the exact inverse of showLandlord: address text goes to title, city to
     * phone, province to email, country to address, postal code to fax, phone to company, email to
     * zip code, contact name to middle name and company to display name. LandlordTableModel reads
     * the same properties, so all three must change together. The fields of both cards are
     * written, whichever card is visible.
     */
    public Job readLandlord() {
        landlord.setTitle(addressField.getText());
        landlord.setPhone(cityField.getText());
        landlord.setEmail(provinceField.getText());
        landlord.setAddress(countryField.getText());
        landlord.setFax(postalCodeField.getText());
        landlord.setCompany(phoneField.getText());
        landlord.setZipCode(emailField.getText());
        landlord.setFirstName(firstNameField.getText());
        landlord.setLastName(lastNameField.getText());
        landlord.setMiddleName(contactNameField.getText());
        landlord.setDisplayName(companyField.getText());
        return landlord;
    }

    public void showLandlord(Job landlord) {
        this.landlord = landlord;
        // suppress change notifications while the fields are being filled
        changeListener.setMode(1);
        // Display mode 1 selects the company card; any other value, 0 included, selects the
        // individual card.
        if (landlord.getDisplayMode() == 1) {
            cardLayout.show(cardPanel, COMPANY_CARD);
        } else {
            cardLayout.show(cardPanel, INDIVIDUAL_CARD);
        }

        companyField.setText(landlord.getDisplayName());
        addressField.setText(landlord.getTitle());
        cityField.setText(landlord.getPhone());
        provinceField.setText(landlord.getEmail());
        postalCodeField.setText(landlord.getFax());
        countryField.setText(landlord.getAddress());
        phoneField.setText(landlord.getCompany());
        emailField.setText(landlord.getZipCode());
        firstNameField.setText(landlord.getFirstName());
        lastNameField.setText(landlord.getLastName());
        contactNameField.setText(landlord.getMiddleName());
        changeListener.setMode(0);
    }
}
