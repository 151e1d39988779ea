/*
 * Binds one Transaction to a form of date, text, amount and category fields, copying values into
 * the fields in setEntry and back out in readEntry. The constructor lays the fields out through
 * FormPanel's add methods and then wires three groups of listeners: a DocumentChangeListener and a
 * ComboBoxActionListener that report edits to a CardPanel, an AccountDataTextListener that fills
 * the remaining amount from the two amount fields, and a DateDifferenceListener that fills the
 * discrepancy field from the two dates. setEntry must run before readEntry, because readEntry
 * writes into the entry kept from the last setEntry call.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.components.CategoryPanel;
import com.drarara.ui.accounting.listeners.AccountDataTextListener;
import com.drarara.ui.accounting.listeners.DateDifferenceListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.LastValidTextField;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.utils.DebugLog;

import javax.swing.JTextField;

/**
 * Form for viewing and editing a single account entry.
 */
public class AccountEntryForm extends FormPanel {
	/**
	 * The entry last passed to setEntry. readEntry changes this object in place and returns it, so
	 * it stays null until setEntry has run.
	 */
	private Transaction currentEntry;

	private DatePickerField datePaidField = new DatePickerField();
	private DatePickerField dateDueField = new DatePickerField();
	private EditTextField descriptionField = new EditTextField();
	private LastValidTextField amountDueField = new LastValidTextField();
	private DecimalField amountPaidField = new DecimalField();
	/**
	 * Shows a derived value: setEntry fills it from the entry's balance and amountListener
	 * rewrites it when either amount field changes.
	 */
	private JTextField amountRemainingField = new JTextField();
	private CategoryPanel accountTypeField = new CategoryPanel(this);
	private ScrollableTextPanel categoryField = new ScrollableTextPanel();

	/**
	 * Read-only day difference between the two dates, written by dateDiscrepancyListener rather
	 * than by the user.
	 */
	private JTextField discrepancyField = new JTextField();
	private DocumentChangeListener documentListener; //these listeners notify the card panel of edits
	private ComboBoxActionListener actionListener;
	private DateDifferenceListener dateDiscrepancyListener = new DateDifferenceListener(datePaidField, dateDueField, discrepancyField);

	/**
	 * Watches both amount documents and writes its result into amountRemainingField; setEntry
	 * gives it the current entry.
	 */
	AccountDataTextListener amountListener = new AccountDataTextListener(amountDueField, amountPaidField, amountRemainingField);

	public AccountEntryForm(CardPanel cardPanel) {
		super(true);

		// Both fields only show computed values, so typing into them is blocked.
		amountRemainingField.setEditable(false);
		discrepancyField.setEditable(false);

		addField("Date Due", dateDueField);
		addField("Date Paid", datePaidField);
		addFieldSpaced("Discrepency", discrepancyField);
		newLine();
		addField("Description", descriptionField);
		newLine();
		addFieldSpaced("Amount Due", amountPaidField);
		addFieldSpaced("Amount Paid", amountDueField);
		addFieldSpaced("Amount Remaining", amountRemainingField);
		newLine();
		addCategory(accountTypeField);
		newLine();
		addComments(categoryField);
		// Called once every field and panel has been added.
		attachPanel();

		// One listener is shared by every text document, including the read-only remaining field,
		// so any change there reaches the card panel; the category combo has no document and gets
		// an ActionListener instead.
		documentListener = new DocumentChangeListener(cardPanel);
		dateDueField.getDocument().addDocumentListener(documentListener);
		datePaidField.getDocument().addDocumentListener(documentListener);
		descriptionField.getDocument().addDocumentListener(documentListener);
		amountDueField.getDocument().addDocumentListener(documentListener);
		amountPaidField.getDocument().addDocumentListener(documentListener);
		amountRemainingField.getDocument().addDocumentListener(documentListener);
		categoryField.getDocument().addDocumentListener(documentListener);
 		actionListener = new ComboBoxActionListener(cardPanel);
		accountTypeField.getCategoryCombo().addActionListener(actionListener);

		// The amount and date listeners are added after documentListener on the same documents, so
		// each edit reaches both the card panel and the derived fields.
		amountDueField.getDocument().addDocumentListener(amountListener);
		amountPaidField.getDocument().addDocumentListener(amountListener);

		datePaidField.getDocument().addDocumentListener(dateDiscrepancyListener);
		dateDueField.getDocument().addDocumentListener(dateDiscrepancyListener);
	}

	/**
	 * Points both edit listeners at another CardPanel without rebuilding the form; the amount and
	 * date listeners are left as they are.
	 */
	public void setUser(CardPanel cardPanel) {
		documentListener.setTarget(cardPanel);
		actionListener.setTarget(cardPanel);
	}

	public Transaction getEntry() {
		return readEntry();
	}

	/** 003's names for setUser, getEntry and readEntry. */
	public void setContext(CardPanel cardPanel) {
		setUser(cardPanel);
	}

	public Transaction initBuilder() {
		return getEntry();
	}

	public Transaction buildEntry() {
		return readEntry();
	}

	/**
	 * Copies the fields into currentEntry in place and returns that same object, so anyone holding
	 * the entry sees the new values. The discrepancy and remaining fields are not copied back, the
	 * selected category id is stored as the check number, and the comments panel text becomes the
	 * category.
	 */
	public Transaction readEntry() {
		currentEntry.setDatePaid(datePaidField.getDate());
		currentEntry.setDueDate(dateDueField.getDate());
		currentEntry.setDescription(descriptionField.getText());
		currentEntry.setPaidAmount(amountDueField.getText());
		currentEntry.setBilledAmount(amountPaidField.getText());
		currentEntry.setCheckNumber(accountTypeField.getSelectedCategoryId());
		currentEntry.setCategory(categoryField.getText());
		return currentEntry;
	}

	public void setEntry(Transaction entry) {
		this.currentEntry = entry;
		//mode 1 while the fields are being filled, back to 0 afterwards
		documentListener.setMode(1);
		actionListener.setMode(1);
		// Both derived-value listeners get the new entry before any field is changed, so the
		// recalculations fired while filling the fields work on this entry.
		amountListener.setAccountData(entry);
		dateDiscrepancyListener.setAccountData(entry);

		datePaidField.setDate(entry.getDatePaid());
		dateDueField.setDate(entry.getDueDate());
		discrepancyField.setText(entry.getDaysText());
		descriptionField.setText(entry.getDescription());
		amountDueField.setText(entry.getPaidAmountText());
		amountPaidField.setText(entry.getBilledAmountText());
		// The remaining amount comes straight from the entry's balance instead of being recomputed
		// here.
		amountRemainingField.setText(entry.getBalance());
		categoryField.setText(entry.getCategory());

		// A failed category load is logged and reported, but the method carries on, so both
		// listeners are still set back to mode 0 below.
		try {
			accountTypeField.loadCategories();
			accountTypeField.selectCategoryById(entry.getCheckNumber());
		} catch (AccessException e1) {
			DebugLog.logException(e1);
			MessageDialogs.showDatabaseLoadError();
		}

		documentListener.setMode(0);
		actionListener.setMode(0);
		}
}
