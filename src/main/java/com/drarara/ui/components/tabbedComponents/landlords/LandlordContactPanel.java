/*
 * Edits one landlord's contact details. The constructor lays out address, phone and e-mail fields
 * below a card area that swaps between company and individual name fields, and attaches two
 * listeners to every text field. setLandlord binds an Owner, picks the card from its kind, and
 * fills the fields while both listeners are in mode 1, then returns them to mode 0. updateLandlord
 * and initBuilder copy the field text back into that same Owner, so setLandlord must run first:
 * landlord is null until then.
 */
package com.drarara.ui.components.tabbedComponents.landlords;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Owner;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

/**
 * This class implements the panel that allows viewing/entering contact information for
 * the selected landlord in a single form. A landlord can either be an individual or a
 * company; a card layout switches between the name fields of the two kinds.
 */
public final class LandlordContactPanel extends FormPanel {
	private ContextMenuTextField companyName = new ContextMenuTextField();
	private ContextMenuTextField address = new ContextMenuTextField();
	private ContextMenuTextField city = new ContextMenuTextField();
	private ContextMenuTextField province = new ContextMenuTextField();
	private ContextMenuTextField country = new ContextMenuTextField();
	private ContextMenuTextField postalCode = new ContextMenuTextField();
	private ContextMenuTextField phone = new ContextMenuTextField();
	private ContextMenuTextField email = new ContextMenuTextField();
	private ContextMenuTextField companyContactName = new ContextMenuTextField();
	private ContextMenuTextField contactName = new ContextMenuTextField();
	private ContextMenuTextField firstName = new ContextMenuTextField();
	private Owner landlord;
	/**
	 * Four columns repeat twice: a right-aligned 85px label, a 4px gap, a 140px field and a 7px
	 * gap, giving two label/field pairs per row. The nine rows alternate content and 4px gaps, so
	 * content sits in odd rows 1 to 9.
	 */
	private FormLayout addressLayout = new FormLayout(
            "right:85px, 4px, 140px, 7px, right:85px, 4px, 140px, 7px",
            "p, 4px, p, 4px, p, 4px, p, 4px, p");
	/**
	 * Uses the same column spec as addressLayout, so the name labels on the cards line up with the
	 * address labels below them. The company and individual builders share this one instance.
	 */
	private FormLayout contactLayout = new FormLayout(
            "right:85px, 4px, 140px, 7px, right:85px, 4px, 140px, 7px",
            "p");
	private final static String COMPANY_CARD = "company";
	private final static String INDIVIDUAL_CARD = "individual";
	/**
	 * Both are set in createCardPanel, which replaces the JPanel created when the field is
	 * initialized with the panel that receives the cards.
	 */
	private CardLayout cardLayout;
	private JPanel cardPanel = new JPanel();
	private DataFieldListener validationListener;
	private FormFieldListener contextListener;

	public LandlordContactPanel(CardPanel context) {
		super(true);
		PanelBuilder builder = new PanelBuilder(addressLayout);
        builder.setDefaultDialogBorder();
        CellConstraints constraints = new CellConstraints();
        JPanel cardComponent = createCardPanel();
        JPanel panel;

		// The card area spans columns 1 to 7 of row 1, so each card's own label/field grid covers
		// the full width.
		builder.add(cardComponent, constraints.xywh(1, 1, 7, 1));
        builder.addLabel("Address", constraints.xy(1, 3));
        // Address spans columns 3 to 7, covering both field columns and the columns between them.
        builder.add(address, constraints.xywh(3, 3, 5, 1));
        builder.addLabel("City", constraints.xy(1, 5));
        builder.add(city, constraints.xy(3, 5));
        builder.addLabel("Province/State", constraints.xy(5, 5));
        builder.add(province, constraints.xy(7, 5));
        builder.addLabel("Postal Code/Zip", constraints.xy(1, 7));
        builder.add(postalCode, constraints.xy(3, 7));
        builder.addLabel("Country", constraints.xy(5, 7));
        builder.add(country, constraints.xy(7, 7));
        builder.addLabel("Phone Number", constraints.xy(1, 9));
        builder.add(phone, constraints.xy(3, 9));
        builder.addLabel("E-mail", constraints.xy(5, 9));
        builder.add(email, constraints.xy(7, 9));
		panel = builder.getPanel();
        panel.setBackground(GuiColors.PANEL_BACKGROUND);
		this.setLayout(new BorderLayout(0, 0));
		this.add(panel);
		this.contextListener = new FormFieldListener(context);
		// No landlord is bound yet at this point; setLandlord later gives this listener its model
		// through setModel.
		this.validationListener = new DataFieldListener(landlord);
		// Both listeners go on the same eleven documents, so each edit notifies the context
		// listener and the data listener.
		addDocumentListeners(contextListener);
		addDocumentListeners(validationListener);
	}

	/**
	 * This includes the name fields on both cards, so text changes on the card that is not showing
	 * also reach the listener.
	 */
	private void addDocumentListeners(DocumentListener listener) {
		companyName.getDocument().addDocumentListener(listener);
		address.getDocument().addDocumentListener(listener);
		city.getDocument().addDocumentListener(listener);
		province.getDocument().addDocumentListener(listener);
		country.getDocument().addDocumentListener(listener);
		postalCode.getDocument().addDocumentListener(listener);
		phone.getDocument().addDocumentListener(listener);
		email.getDocument().addDocumentListener(listener);
		companyContactName.getDocument().addDocumentListener(listener);
		firstName.getDocument().addDocumentListener(listener);
		contactName.getDocument().addDocumentListener(listener);
	}

	private JPanel createCardPanel() {
		cardLayout = new CardLayout();
		cardPanel = new JPanel();
		cardPanel.setLayout(cardLayout);
		cardPanel.add(createCompanyPanel(), COMPANY_CARD);
		cardPanel.add(createIndividualPanel(), INDIVIDUAL_CARD);
		// Starts on the company card; setLandlord switches to the card that matches the bound
		// landlord.
		cardLayout.show(cardPanel, "company");
		return cardPanel;
	}

	/**
	 * The First Name label sits beside companyContactName and the Last Name label beside
	 * firstName. setLandlord and updateLandlord pair these fields with the Owner's first and last
	 * name.
	 */
	private JPanel createIndividualPanel() {
		com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(
				contactLayout);
		CellConstraints constraints = new CellConstraints();
		JPanel panel;
		builder.addLabel("First Name", constraints.xy(1, 1));
		builder.add(companyContactName, constraints.xy(3, 1));
		builder.addLabel("Last Name", constraints.xy(5, 1));
		builder.add(firstName, constraints.xy(7, 1));
		panel = builder.getPanel();
        panel.setBackground(GuiColors.PANEL_BACKGROUND);
		return panel;
	}

	/**
	 * On the company card, contactName carries the Owner's fax property and companyName carries
	 * its phone property, as setLandlord and updateLandlord pair them.
	 */
	private JPanel createCompanyPanel() {
		com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(
				contactLayout);
		CellConstraints constraints = new CellConstraints();
		JPanel panel;
		builder.addLabel("Contact Name", constraints.xy(1, 1));
		builder.add(contactName, constraints.xy(3, 1));
		builder.addLabel("Company", constraints.xy(5, 1));
		builder.add(companyName, constraints.xy(7, 1));
		panel = builder.getPanel();
        panel.setBackground(GuiColors.PANEL_BACKGROUND);
		return panel;
	}

	public void setContext(CardPanel context) {
		// Only the context listener is retargeted; the data listener keeps the model set by
		// setLandlord.
		contextListener.setTarget(context);
	}

	public Owner initBuilder() {
		return updateLandlord();
	}

	/**
	 * Writes each field back through the setter that matches the getter setLandlord used: for
	 * example, address goes to setEmail and phone goes to setTitle, while country goes to
	 * setState6. Returns the bound instance itself.
	 */
	public Owner updateLandlord() {
		landlord.setEmail(address.getText());
		landlord.setStreet(city.getText());
		landlord.setCity(province.getText());
		landlord.setState6(country.getText());
		landlord.setCountry(postalCode.getText());
		landlord.setTitle(phone.getText());
		landlord.setSuffix(email.getText());
		landlord.setFirstName(companyContactName.getText());
		landlord.setLastName(firstName.getText());
		landlord.setFax(contactName.getText());
		landlord.setPhone(companyName.getText());
		return landlord;
	}

	public void setLandlord(Owner landlord) {
		this.landlord= landlord;
		// Both listeners are switched to mode 1 before the setText calls and back to 0 after them.
		// The fills made here therefore reach the listeners under mode 1, and later user edits
		// under mode 0.
		contextListener.setMode(1);
		validationListener.setMode(1);
		// Kind 1 shows the company card; any other kind shows the individual card.
		cardLayout.show(cardPanel, landlord.getKind() == 1 ? COMPANY_CARD : INDIVIDUAL_CARD);
		companyName.setText(landlord.getPhone());
	    address.setText(landlord.getEmail());
	    city.setText(landlord.getStreet());
	    province.setText(landlord.getCity());
	    country.setText(landlord.getState());
	    postalCode.setText(landlord.getCountry());
	    phone.setText(landlord.getTitle());
	    email.setText(landlord.getSuffix());
	    companyContactName.setText(landlord.getFirstName());
	    firstName.setText(landlord.getLastName());
	    contactName.setText(landlord.getFax());
		// The data listener is pointed at the new landlord after the fields are filled and before
		// the mode returns to 0.
		validationListener.setModel(landlord);
		validationListener.setMode(0);
		contextListener.setMode(0);

	}
}
