/*
 * Edits one Invoice in a form whose fields are laid out by buildLayout, with a landlord box and a
 * tenant box added only when the constructor flags ask for them. The text and date documents
 * report changes to a DocumentChangeListener, and both combo boxes report to a
 * ComboBoxActionListener, each aimed at the CardPanel context. writeEntry keeps the Invoice it is
 * given and fills the fields from it, and readEntry copies the editable values back into that same
 * object. buildLayout has to run before setContext or writeEntry, because the listeners they use
 * are created there. writeEntry has to run before readEntry or getEntry, because entry starts out
 * null.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.comboBox.LandlordComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;

public class InvoiceForm extends FormPanel {
	private Invoice entry;
	/**
	 * The invoice number and the total are shown but never read back, so buildLayout also disables
	 * them and makes them non-editable.
	 */
	private EditTextField invoiceNumberField = new EditTextField(false, false,
			false, false);
	private DatePickerField invoiceDateField = new DatePickerField();
	private DatePickerField rentStartField = new DatePickerField();
	private DatePickerField rentEndField = new DatePickerField();
	private TenantComboBox tenantBox = new TenantComboBox();
	private LandlordComboBox landlordBox = new LandlordComboBox();
	private EditTextField totalField = new EditTextField(false, false, false,
			false);
	private CardPanel context;
	private DocumentChangeListener documentListener;
	private ComboBoxActionListener actionListener;
	private boolean showTenant = false;
	private boolean showLandlord = false;

	public InvoiceForm(CardPanel context) {
		this(context, false, false);
	}

	/**
	 * Only stores the flags; no component is placed until buildLayout runs.
	 */
	public InvoiceForm(CardPanel context, boolean showTenant,boolean showLandlord) {
		super(true);
		this.context = context;
		this.showLandlord = showLandlord;
		this.showTenant = showTenant;
	}

	public void buildLayout() {
		invoiceNumberField.setEnabled(false);
		invoiceNumberField.setEditable(false);
		totalField.setEnabled(false);
		totalField.setEditable(false);
		addFieldSpaced("Invoice #", invoiceNumberField);
		newLine();
		addLabeledPair("Invoice Date", invoiceDateField);
		if (showLandlord) {
			newLine();
			addField("Landlord", landlordBox);
		}
		if (showTenant) {
			newLine();
			addField("Tenant", tenantBox);
		}
		newLine();
		addLabeledPair("Rent Start Date", rentStartField);
		addLabeledPair("Rent End Date", rentEndField);
		newLine();
		addField("Total Rental Payments", totalField);
		attachPanel();
		// Listeners are attached only after every field has its place. The landlord and tenant
		// boxes get the action listener even when they are not shown.
		documentListener = new DocumentChangeListener(context);
		totalField.getDocument().addDocumentListener(documentListener);
		invoiceDateField.getDocument().addDocumentListener(documentListener);
		rentStartField.getDocument().addDocumentListener(documentListener);
		rentEndField.getDocument().addDocumentListener(documentListener);

		actionListener = new ComboBoxActionListener(context);
		tenantBox.addActionListener(actionListener);
		landlordBox.addActionListener(actionListener);
	}

	public void setContext(CardPanel context) {
		this.context = context;
		documentListener.setTarget(context);
		actionListener.setTarget(context);
	}

	public Invoice getEntry() {
		return readEntry();
	}

	/**
	 * Only the three dates and the two box ids are written back; the number and the total are
	 * display-only. A box that is not shown still holds the id that writeEntry put in it, so that
	 * value comes back unchanged.
	 */
	public Invoice readEntry() {
		entry.setDueDate(invoiceDateField.getDate());
		entry.setPaymentDate(rentStartField.getDate());
		entry.setIssueDate(rentEndField.getDate());
		entry.setDiscountPercent(tenantBox.getSelectedId());
		entry.setTermDays(landlordBox.getSelectedId());
		return entry;
	}

	public void writeEntry(Invoice dataEntry) throws AccessException {
		this.entry = dataEntry;
		// listeners in mode 1 while the fields are filled, back to 0 afterwards
		documentListener.setMode(1);
		actionListener.setMode(1);
		// If any step below throws AccessException, the resets at the end are skipped and both
		// listeners stay in mode 1.
		invoiceNumberField.setText(Integer.toString(dataEntry.getRowId()));
		invoiceDateField.setDate(dataEntry.getDueDate());
		rentStartField.setDate(dataEntry.getPaymentDate());
		rentEndField.setDate(dataEntry.getIssueDate());
		totalField.setText(dataEntry.getTotalText());
		tenantBox.clear();
		tenantBox.setSelectedId(dataEntry.getDiscountPercent());
		landlordBox.clear();
		landlordBox.setSelectedId(dataEntry.getTermDays());
		documentListener.setMode(0);
		actionListener.setMode(0);
	}
}
