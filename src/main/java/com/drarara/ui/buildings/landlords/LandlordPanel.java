/*
 * Edits one landlord's link to a building: name fields on a company or individual card, then
 * address, contact and ownership-percentage fields below. setAssociation fills every field from a
 * BuildingAssociation with both listeners muted, and collectAssociation copies the field texts
 * back into that same object. Every text field feeds two document listeners, one forwarding edits
 * to the parent window and one bound to the association. setAssociation must therefore run before
 * collectAssociation or getAssociation. The card shown follows the association type, while the
 * fields on both cards are always filled and read.
 */
package com.drarara.ui.buildings.landlords;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.associations.BuildingAssociation;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.PercentField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

public final class LandlordPanel extends FormPanel {
	/**
	 * Card names used both to register the two name cards and to show one of them.
	 */
	private static final String TYPE_COMPANY = "company", TYPE_INDIVIDUAL = "individual";

	private ContextMenuTextField firstNameField = new ContextMenuTextField();
	private ContextMenuTextField lastNameField = new ContextMenuTextField();
	private ContextMenuTextField contactNameField = new ContextMenuTextField();
	private ContextMenuTextField companyField = new ContextMenuTextField();
	private ContextMenuTextField addressField = new ContextMenuTextField();
	private ContextMenuTextField cityField = new ContextMenuTextField();
	private ContextMenuTextField provinceField = new ContextMenuTextField();
	private ContextMenuTextField countryField = new ContextMenuTextField();
	private ContextMenuTextField postalCodeField = new ContextMenuTextField();
	private ContextMenuTextField phoneField = new ContextMenuTextField();
	private ContextMenuTextField emailField = new ContextMenuTextField();
	private PercentField percentageField = new PercentField();
	/**
	 * Set only by setAssociation; collectAssociation writes into this same object and returns it.
	 */
	private BuildingAssociation association;
    private FormFieldListener parentListener;
    private DataFieldListener documentListener;
	private CardLayout cardLayout;
	/**
	 * Replaced by createTypePanels during construction.
	 */
	private JPanel cardPanel = new JPanel();

	/**
	 * Eight columns of label, gap, field and gap pairs; the eleven rows alternate content and 4px
	 * gaps, holding the name card and then five rows of fields.
	 */
	private FormLayout companyLayout = new FormLayout("right:120px, 4px, 140px, 7px, right:120px, 4px, 140px, 7px","p, 4px, p, 4px, p, 4px, p, 4px, p, 4px, p");
	/**
	 * Single-row form with the same column widths, used by both name cards.
	 */
	private FormLayout individualLayout = new FormLayout("right:120px, 4px, 140px, 7px, right:120px, 4px, 140px, 7px","p");

	public LandlordPanel(ParentWindow parent) {
		super(true);
	PanelBuilder builder;
	CellConstraints cc;
	JPanel panel;
	(builder = new PanelBuilder(companyLayout)).setDefaultDialogBorder();
	cc = new CellConstraints();
	// The name card spans columns 1 to 7, and its inner form repeats the same column widths as the
	// rows below.
	builder.add(createTypePanels(), cc.xywh(1,1,7,1));
	builder.addLabel("Address", cc.xy(1, 3));
	builder.add(addressField, cc.xywh(3, 3, 5, 1));
		builder.addLabel("City",cc.xy(1, 5));
		builder.add(cityField,cc.xy(3,5));
		builder.addLabel("Province/State",cc.xy(5, 5));
		builder.add(provinceField,cc.xy(7,5));
		builder.addLabel("Postal Code/Zip", cc.xy(1, 7));
		builder.add(postalCodeField,cc.xy(3, 7));
		builder.addLabel("Country",cc.xy(5, 7));
		builder.add(countryField,cc.xy(7, 7));
		builder.addLabel("Phone Number", cc.xy(1, 9));
		builder.add(phoneField, cc.xy(3, 9));
		builder.addLabel("E-mail",cc.xy(5, 9));
		builder.add(emailField,cc.xy(7, 9));
		builder.addLabel("Percentage Owned (%)",cc.xy(1, 11));
		builder.add(percentageField,cc.xy(3,11));
		(panel = builder.getPanel()).setBackground(GuiColors.PANEL_BACKGROUND);
		setLayout(new BorderLayout(0,0));
		add(panel);
		parentListener = new FormFieldListener(parent);
        // The association field is still unset here; setAssociation later gives this listener its
        // model through setModel.
        documentListener = new DataFieldListener(association);
        addListeners(parentListener);
        addListeners(documentListener);
	}



	/**
	 * Fields on both name cards are registered, so an edit on either card notifies the listeners.
	 */
	private void addListeners(DocumentListener listener) {
		addressField.getDocument().addDocumentListener(listener);
		cityField.getDocument().addDocumentListener(listener);
		provinceField.getDocument().addDocumentListener(listener);
		countryField.getDocument().addDocumentListener(listener);
		postalCodeField.getDocument().addDocumentListener(listener);
		phoneField.getDocument().addDocumentListener(listener);
		emailField.getDocument().addDocumentListener(listener);
		companyField.getDocument().addDocumentListener(listener);
		firstNameField.getDocument().addDocumentListener(listener);
		lastNameField.getDocument().addDocumentListener(listener);
		contactNameField.getDocument().addDocumentListener(listener);
		percentageField.getDocument().addDocumentListener(listener);
	}

    private JPanel createTypePanels() {
    	// Builds a new card panel in place of the one from the field initializer; the company card
    	// stays shown until setAssociation picks one.
    	cardLayout = new CardLayout();
    	cardPanel = new JPanel();
    	cardPanel.setLayout(cardLayout);
    	cardPanel.add(createCompanyPanel(),TYPE_COMPANY);
    	cardPanel.add(createIndividualPanel(), TYPE_INDIVIDUAL);
    	this.cardLayout.show(cardPanel, TYPE_COMPANY);
    	return this.cardPanel;
	}

	private JPanel createIndividualPanel()
	{
		com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(individualLayout);
		CellConstraints constraints = new CellConstraints();
		builder.addLabel("First Name", constraints.xy(1, 1));
		builder.add(firstNameField,constraints.xy(3,1));
		builder.addLabel("Last Name", constraints.xy(5, 1));
		builder.add(lastNameField, constraints.xy(7,1));
		JPanel panel = builder.getPanel();
		panel.setBackground(GuiColors.PANEL_BACKGROUND);
		return panel;
	}

	private JPanel createCompanyPanel()
	{
		com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(individualLayout);
		CellConstraints constraints = new CellConstraints();
		builder.addLabel("Company", constraints.xy(1, 1));
		builder.add(companyField,constraints.xy(3,1));
		builder.addLabel("Contact Name",constraints.xy(5,1));
		builder.add(contactNameField,constraints.xy(7,1));
		JPanel panel = builder.getPanel();
		panel.setBackground(GuiColors.PANEL_BACKGROUND);
		return panel;
	}
    /**
     * Sends later edit notifications to another window without rebuilding the panel.
     */
    public final void setParent(ParentWindow parent)
    {
        parentListener.setTarget(parent);
    }

	public final BuildingAssociation getAssociation()
	{
		// Reading the association also overwrites it with the current field texts.
		return collectAssociation();
	}

	public final BuildingAssociation collectAssociation()
	{
		// setAssociation must have run first; while association is still null this line throws
		// NullPointerException.
		association.setAmount(this.percentageField.getText());
		association.setAddress(this.addressField.getText());
		association.setCity(this.cityField.getText());
		association.setState(this.provinceField.getText());
		association.setCountry(this.countryField.getText());
		association.setZip(this.postalCodeField.getText());
		association.setNotes(this.phoneField.getText());
		association.setPhone(this.emailField.getText());
		association.setFirstName(this.firstNameField.getText());
		association.setLastName(this.lastNameField.getText());
		association.setShortName(this.contactNameField.getText());
		association.setFullName(this.companyField.getText());
		return association;
	}

	public final void setAssociation(BuildingAssociation association)
	{
		this.association = association;
		// Keep the listeners quiet while the fields are being filled in
		this.parentListener.setMode(1);
		this.documentListener.setMode(1);
		// A type of 1 shows the company card; every other value shows the individual card.
		if (association.getAssociationType() == 1)
		{
			this.cardLayout.show(cardPanel,TYPE_COMPANY);
		}
		else
		{
			this.cardLayout.show(cardPanel,TYPE_INDIVIDUAL);
		}
		// Fields on both cards are filled whichever card is shown.
		this.addressField.setText(association.getAddress());
		this.cityField.setText(association.getCity());
		this.provinceField.setText(association.getState());
		this.countryField.setText(association.getCountry());
		this.postalCodeField.setText(association.getZip());
		this.phoneField.setText(association.getNotes());
		this.emailField.setText(association.getPhone());
		this.companyField.setText(association.getFullName());
		this.firstNameField.setText(association.getFirstName());
		this.lastNameField.setText(association.getLastName());
		this.contactNameField.setText(association.getShortName());
		this.percentageField.setText(association.getAmount());
		// setModel comes before mode 0, so the first user edit after loading reaches the new
		// association.
		this.documentListener.setModel(association);
		this.documentListener.setMode(0);
		this.parentListener.setMode(0);
	}
}
