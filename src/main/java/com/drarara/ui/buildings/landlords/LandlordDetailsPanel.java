/*
 * Edits one landlord AssociationRecord through a form. The top row is a card panel that swaps
 * between a company name row and an individual name row. setAssociation loads a record into every
 * field and picks the card from the record's type. collectAssociation writes every field back into
 * that same record and returns it, so setAssociation must run first. Every field's document
 * reports to one FormFieldListener, which setController can point at a different CardPanel.
 */
package com.drarara.ui.buildings.landlords;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.PercentageTextField;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Details panel for a landlord association
 */
public final class LandlordDetailsPanel
	extends FormPanel
{
	/**
	 * The company and contact name fields live on the company card, and the first and last name
	 * fields live on the individual card.
	 */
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
	private PercentageTextField percentageField = new PercentageTextField();

	/**
	 * Null until setAssociation runs; collectAssociation dereferences it.
	 */
	private AssociationRecord association;
	private FormFieldListener controller;

	private CardLayout cardLayout;
	/**
	 * createCardPanel replaces this instance, and setAssociation switches cards on the
	 * replacement.
	 */
	private JPanel cardPanel = new JPanel();

	private static final String COMPANY_CARD = "company";
	private static final String INDIVIDUAL_CARD = "individual";

	/**
	 * Eight columns form two label, gap, field, gap groups. Eleven rows alternate content with 4px
	 * gaps, so content goes on odd rows 1 to 11.
	 */
	private FormLayout detailsLayout =
		new FormLayout("right:120px, 4px, 140px, 7px, right:120px, 4px, 140px, 7px",
			"p, 4px, p, 4px, p, 4px, p, 4px, p, 4px, p");

	/**
	 * Uses the same column specification as detailsLayout, so the name row on each card lines up
	 * with the rows below it.
	 */
	private FormLayout nameRowLayout =
		new FormLayout("right:120px, 4px, 140px, 7px, right:120px, 4px, 140px, 7px",
			"p");

	public LandlordDetailsPanel(CardPanel panel)
	{
		super(true);

		PanelBuilder builder = new PanelBuilder(this.detailsLayout);
		builder.setDefaultDialogBorder();

		CellConstraints cc = new CellConstraints();

		// The card panel spans columns 1 to 7 of the first row.
		builder.add(createCardPanel(), cc.xywh(1, 1, 7, 1));

		builder.addLabel("Address", cc.xy(1, 3));
		// The address field spans columns 3 to 7, across the second label column.
		builder.add(this.addressField, cc.xywh(3, 3, 5, 1));

		builder.addLabel("City", cc.xy(1, 5));
		builder.add(this.cityField, cc.xy(3, 5));
		builder.addLabel("Province/State", cc.xy(5, 5));
		builder.add(this.provinceField, cc.xy(7, 5));

		builder.addLabel("Postal Code/Zip", cc.xy(1, 7));
		builder.add(this.postalCodeField, cc.xy(3, 7));
		builder.addLabel("Country", cc.xy(5, 7));
		builder.add(this.countryField, cc.xy(7, 7));

		builder.addLabel("Phone Number", cc.xy(1, 9));
		builder.add(this.phoneField, cc.xy(3, 9));
		builder.addLabel("E-mail", cc.xy(5, 9));
		builder.add(this.emailField, cc.xy(7, 9));

		builder.addLabel("Percentage Owned (%)", cc.xy(1, 11));
		builder.add(this.percentageField, cc.xy(3, 11));

		JPanel detailsPanel = builder.getPanel();

		detailsPanel.setBackground(GuiColors.BACKGROUND);
		// With BorderLayout, adding without a constraint puts the details panel in the centre.
		setLayout(new BorderLayout(0, 0));
		add(detailsPanel);

		// One listener is registered on every field's document below, including the fields on the
		// hidden card.
		this.controller = new FormFieldListener(panel);

		this.addressField.getDocument().addDocumentListener(this.controller);
		this.cityField.getDocument().addDocumentListener(this.controller);
		this.provinceField.getDocument().addDocumentListener(this.controller);
		this.countryField.getDocument().addDocumentListener(this.controller);
		this.postalCodeField.getDocument().addDocumentListener(this.controller);
		this.phoneField.getDocument().addDocumentListener(this.controller);
		this.emailField.getDocument().addDocumentListener(this.controller);
		this.companyField.getDocument().addDocumentListener(this.controller);
		this.firstNameField.getDocument().addDocumentListener(this.controller);
		this.lastNameField.getDocument().addDocumentListener(this.controller);
		this.contactNameField.getDocument().addDocumentListener(this.controller);
		this.percentageField.getDocument().addDocumentListener(this.controller);
	}

	private JPanel createCardPanel()
	{
		this.cardLayout = new CardLayout();
		this.cardPanel = new JPanel();
		this.cardPanel.setLayout(this.cardLayout);

		this.cardPanel.add(createCompanyPanel(), COMPANY_CARD);
		this.cardPanel.add(createIndividualPanel(), INDIVIDUAL_CARD);

		// The company card shows until setAssociation picks a card from the record type.
		this.cardLayout.show(this.cardPanel, COMPANY_CARD);

		return this.cardPanel;
	}

	private JPanel createIndividualPanel()
	{
		com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(nameRowLayout);

		CellConstraints cc = new CellConstraints();

		builder.addLabel("First Name", cc.xy(1, 1));
		builder.add(this.firstNameField, cc.xy(3, 1));
		builder.addLabel("Last Name", cc.xy(5, 1));
		builder.add(this.lastNameField, cc.xy(7, 1));

		JPanel panel = builder.getPanel();

		panel.setBackground(GuiColors.BACKGROUND);

		return panel;
	}

	private JPanel createCompanyPanel()
	{
		com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(nameRowLayout);
		CellConstraints cc = new CellConstraints();

		builder.addLabel("Company", cc.xy(1, 1));
		builder.add(this.companyField, cc.xy(3, 1));
		builder.addLabel("Contact Name", cc.xy(5, 1));
		builder.add(this.contactNameField, cc.xy(7, 1));

		JPanel panel = builder.getPanel();

		panel.setBackground(GuiColors.BACKGROUND);

		return panel;
	}

	/**
	 * Points the existing listener at another CardPanel rather than creating a new one.
	 */
	public final void setController(CardPanel panel)
	{
		this.controller.setTarget(panel);
	}

	/**
	 * Delegates to collectAssociation, so it has the same precondition.
	 */
	public final AssociationRecord initBuilder()
	{
		return collectAssociation();
	}

	public final AssociationRecord collectAssociation()
	{
		// Both cards' fields are written whatever card is showing. The province goes to
		// setAddressState, phone to setNotes, e-mail to setSourceKey and contact name to
		// setAlternateName.
		this.association.setAmountText(this.percentageField.getText());
		this.association.setAddress(this.addressField.getText());
		this.association.setCity(this.cityField.getText());
		this.association.setAddressState(this.provinceField.getText());
		this.association.setCountry(this.countryField.getText());
		this.association.setZip(this.postalCodeField.getText());
		this.association.setNotes(this.phoneField.getText());
		this.association.setSourceKey(this.emailField.getText());
		this.association.setContactFirst(this.firstNameField.getText());
		this.association.setContactLast(this.lastNameField.getText());
		this.association.setAlternateName(this.contactNameField.getText());
		this.association.setCompanyName(this.companyField.getText());

		return this.association;
	}

	public final void setAssociation(AssociationRecord record)
	{
		this.association = record;

		// Each setText below fires the document listener. Mode 1 is set before those calls and
		// mode 0 restored after them, so this order must be kept.
		this.controller.setMode(1);

		// Type 1 shows the company card and any other type shows the individual card.
		if (this.association.getType() == 1)
			this.cardLayout.show(this.cardPanel, COMPANY_CARD);
		else
			this.cardLayout.show(this.cardPanel, INDIVIDUAL_CARD);

		this.addressField.setText(this.association.getAddress());
		this.cityField.setText(this.association.getCity());
		// getState is read back here, pairing with setAddressState in collectAssociation.
		this.provinceField.setText(this.association.getState());
		this.countryField.setText(this.association.getCountry());
		this.postalCodeField.setText(this.association.getZip());
		this.phoneField.setText(this.association.getNotes());
		this.emailField.setText(this.association.getSourceKey());
		this.companyField.setText(this.association.getCompanyName());
		this.firstNameField.setText(this.association.getContactFirst());
		this.lastNameField.setText(this.association.getContactLast());
		this.contactNameField.setText(this.association.getAlternateName());
		this.percentageField.setText(this.association.getAmountText());

		this.controller.setMode(0);
	}
}
