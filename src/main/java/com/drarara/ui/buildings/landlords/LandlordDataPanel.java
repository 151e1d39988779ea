/*
 * Edits one landlord association of a building. A card switches between the company and the
 * individual name fields; below it sit the shared address and contact fields and the percentage
 * owned. addCategory stores the association and fills the fields, and readLandlordFields writes
 * the fields back into that same object, so addCategory must run before getLandlord. Every field's
 * document shares one DocumentChangeListener aimed at the parent CardPanel. Its mode is set to 1
 * while addCategory fills the fields and back to 0 afterwards.
 */
package com.drarara.ui.buildings.landlords;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.associations.Association;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.PercentField;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 *  Data panel for landlord data
 */
public class LandlordDataPanel extends FormPanel
{
	private static final String COMPANY_CARD = "company";
	private static final String INDIVIDUAL_CARD = "individual";
	private EditTextField firstNameField = new EditTextField();
	private EditTextField lastNameField = new EditTextField();
	private EditTextField contactNameField = new EditTextField();
	private EditTextField companyField = new EditTextField();
	private EditTextField addressField = new EditTextField();
	private EditTextField cityField = new EditTextField();
	private EditTextField provinceField = new EditTextField();
	private EditTextField countryField = new EditTextField();
	private EditTextField postalCodeField = new EditTextField();
	private EditTextField phoneField = new EditTextField();
	private EditTextField emailField = new EditTextField();
	private PercentField percentOwnedField = new PercentField();
	private Association landlord;
	private DocumentChangeListener listener;
	private CardLayout cardLayout;
	private JPanel cardPanel = new JPanel();
	/**
	 * Eight columns: label, gap, field, gap, repeated twice. Eleven rows: content rows at the odd
	 * indexes 1 to 11, with 4px gaps between them.
	 */
	private FormLayout formLayout = new FormLayout("right:120px, 4px, 140px, 7px, right:120px, 4px, 140px, 7px", "p, 4px, p, 4px, p, 4px, p, 4px, p, 4px, p");
	/**
	 * This single-row layout has the same column spec as formLayout, so the name fields on each
	 * card line up with the fields below.
	 */
	private FormLayout individualLayout = new FormLayout("right:120px, 4px, 140px, 7px, right:120px, 4px, 140px, 7px", "p");

	/**
	 *  Constructor for the LandlordDataPanel object
	 */
	public LandlordDataPanel(CardPanel parent)
	{
		super(true);
		
		PanelBuilder builder = new PanelBuilder(formLayout);

		builder.setDefaultDialogBorder();

		CellConstraints cc = new CellConstraints();

		// The card panel spans columns 1 to 7 of the first row, matching the width of the rows
		// beneath it.
		builder.add(createLandlordCards(), cc.xywh(1, 1, 7, 1));
		builder.addLabel("Address", cc.xy(1, 3));
		// Address spans five columns, from 3 through 7, so it takes the full row width instead of
		// one field cell.
		builder.add(addressField, cc.xywh(3, 3, 5, 1));
		builder.addLabel("City", cc.xy(1, 5));
		builder.add(cityField, cc.xy(3, 5));
		builder.addLabel("Province/State", cc.xy(5, 5));
		builder.add(provinceField, cc.xy(7, 5));
		builder.addLabel("Postal Code/Zip", cc.xy(1, 7));
		builder.add(postalCodeField, cc.xy(3, 7));
		builder.addLabel("Country", cc.xy(5, 7));
		builder.add(countryField, cc.xy(7, 7));
		builder.addLabel("Phone Number", cc.xy(1, 9));
		builder.add(phoneField, cc.xy(3, 9));
		builder.addLabel("E-mail", cc.xy(5, 9));
		builder.add(emailField, cc.xy(7, 9));
		builder.addLabel("Percentage Owned (%)", cc.xy(1, 11));
		builder.add(percentOwnedField, cc.xy(3, 11));
		
		JPanel p = builder.getPanel();
		p.setBackground(GuiColors.PANEL_BACKGROUND);
		
		setLayout(new BorderLayout(0, 0));
		
		add(p);
		// The listener is created after all fields exist; setParentWindow can later point it at
		// another CardPanel.
		listener = new DocumentChangeListener(parent);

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
		percentOwnedField.getDocument().addDocumentListener(listener);		
	}

	public JPanel createLandlordCards()
	{

		cardLayout = new CardLayout();

		// Replaces the panel made by the field initializer, so cardLayout and cardPanel are the
		// pair that addCategory later switches.
		cardPanel = new JPanel();
		cardPanel.setLayout(cardLayout);

		cardPanel.add(createCompanyPanel(), COMPANY_CARD);
		cardPanel.add(createIndividualPanel(), INDIVIDUAL_CARD);

		// The company card stays showing until addCategory chooses one by kind.
		cardLayout.show(cardPanel, COMPANY_CARD);

		return cardPanel;
	}

	private JPanel createIndividualPanel()
	{
		com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(individualLayout);
		CellConstraints cc = new CellConstraints();

		builder.addLabel("First Name", cc.xy(1, 1));
		builder.add(firstNameField, cc.xy(3, 1));
		builder.addLabel("Last Name", cc.xy(5, 1));
		builder.add(lastNameField, cc.xy(7, 1));
		
		JPanel p = builder.getPanel();
		p.setBackground(GuiColors.PANEL_BACKGROUND);
		return p;
	}

	private JPanel createCompanyPanel()
	{
		// Built on the same individualLayout object as the individual card.
		com.jgoodies.forms.extras.DefaultFormBuilder	builder = new com.jgoodies.forms.extras.DefaultFormBuilder(individualLayout);
		CellConstraints		cc = new CellConstraints();

		builder.addLabel("Company", cc.xy(1, 1));
		builder.add(companyField, cc.xy(3, 1));
		builder.addLabel("Contact Name", cc.xy(5, 1));
		builder.add(contactNameField, cc.xy(7, 1));
		
		JPanel p = builder.getPanel();
		p.setBackground(GuiColors.PANEL_BACKGROUND);
		return p;
	}

	public void setParentWindow(CardPanel parent)
	{
		listener.setTarget(parent);
	}

	/**
	 *  Gets the landlord attribute of the LandlordDataPanel object
	 *
	 *@returns    The landlord value
	 */
	public Association getLandlord()
	{
		return readLandlordFields();
	}

	/**
	 *  Copies the field values into the landlord
	 *
	 *@returns    Association
	 */
	public Association readLandlordFields()
	{
		// Both name pairs are written back whichever card is showing, so the hidden card's fields
		// return whatever addCategory loaded into them.
		landlord.setAmount(percentOwnedField.getText());
		landlord.setAddress(addressField.getText());
		landlord.setCity(cityField.getText());
		landlord.setState(provinceField.getText());
		landlord.setCountry(countryField.getText());
		landlord.setZip(postalCodeField.getText());
		// The Phone Number field is stored in the association's fax property, the same mapping
		// addCategory uses when filling it.
		landlord.setFax(phoneField.getText());
		landlord.setEmail(emailField.getText());
		landlord.setPrimaryLabel(firstNameField.getText());
		landlord.setSecondaryLabel(lastNameField.getText());
		landlord.setExtra(contactNameField.getText());
		landlord.setLabel(companyField.getText());

		return landlord;
	}

	/**
	 *  Shows the landlord in the fields
	 *
	 *@param  lndlrd  The landlord to show
	 */
	public void addCategory(Association lndlrd)
	{
		landlord = lndlrd;

		// The mode stays 1 for all the setText calls below and is set back to 0 only after the
		// last one.
		listener.setMode(1);

		// Kind 1 shows the company card; any other kind shows the individual card.
		if (lndlrd.getKind() == 1)
			cardLayout.show(cardPanel, COMPANY_CARD);
		else
			cardLayout.show(cardPanel, INDIVIDUAL_CARD);

		addressField.setText(lndlrd.getAddress());
		cityField.setText(lndlrd.getCity());
		provinceField.setText(lndlrd.getState());
		countryField.setText(lndlrd.getCountry());
		postalCodeField.setText(lndlrd.getZip());
		phoneField.setText(lndlrd.getFax());
		emailField.setText(lndlrd.getEmail());
		companyField.setText(lndlrd.getLabel());
		firstNameField.setText(lndlrd.getPrimaryLabel());
		lastNameField.setText(lndlrd.getSecondaryLabel());
		contactNameField.setText(lndlrd.getExtra());
		// Filled from the formatted amount text; readLandlordFields stores the field text back
		// through setAmount.
		percentOwnedField.setText(lndlrd.getAmountText());
		
		listener.setMode(0);
	}
}
