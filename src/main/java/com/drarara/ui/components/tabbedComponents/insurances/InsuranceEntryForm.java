/*
 * Form that edits one Reservation used as an insurance entry. The constructor lays out eleven
 * fields and wires each to two listeners: one built with the CardPanel context and one built
 * around the record. setRecord copies the record's values into the fields with all four listeners
 * in mode 1, points the record listeners at the new record, and then switches everything back to
 * mode 0. readFields writes each field into a setter on the current record. setRecord must run
 * before readFields, because record starts out null.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Reservation;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.comboBox.StaticListComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

public final class InsuranceEntryForm extends FormPanel {
	/**
	 * The record currently shown. It is null until setRecord runs, and both readFields and
	 * initBuilder write into it.
	 */
	private Reservation record;
	private ContextMenuTextField typeField = new ContextMenuTextField();
	private ContextMenuTextField policyField = new ContextMenuTextField();
	private ContextMenuTextField companyField = new ContextMenuTextField();
	private ContextMenuTextField contactField = new ContextMenuTextField();
	private ContextMenuTextField phoneField = new ContextMenuTextField();
	private ContextMenuTextField coverageField = new ContextMenuTextField();
	private DateField startDateField = new DateField();
	private DateField endDateField = new DateField();
	private DoubleTextField costField = new DoubleTextField();
	private StaticListComboBox frequencyBox = new StaticListComboBox();
	private TextAreaPanel paymentOptions = new TextAreaPanel(1);
	/**
	 * These two listeners are built with the context and are retargeted through setContext. The
	 * other two follow a record model instead.
	 */
	private FormFieldListener fieldListener;
	private ComboSelectionListener frequencyListener;
	private DataFieldListener recordSyncListener;
	private DataComboListener recordActionListener;

	public InsuranceEntryForm(CardPanel context) {
		super(true);

		// The add and newLine calls run in display order. build is called once every field is
		// added and before any listener is attached.
		addWideField("Type", typeField);
		newLine();
		addWideField("Company", companyField);
		addWideField("Policy #", policyField);
		addWideField("Contact", contactField);
		addWideField("Phone", phoneField);
		addFieldAndNewLine("Coverage", coverageField);
		addSpec("Start date", startDateField);
		addSpec("End date", endDateField);
		newLine();
		addFieldSpaced("Cost", costField);
		addFieldSpaced("Frequency", frequencyBox);
		newLine();
		addWideField("Payment options", paymentOptions);

		build();
		
		// Every text and date document reports edits to the context listener. The date fields
		// expose their document through getDateDocument rather than getDocument.
		fieldListener = new FormFieldListener(context);
		typeField.getDocument().addDocumentListener(fieldListener);
		policyField.getDocument().addDocumentListener(fieldListener);
		companyField.getDocument().addDocumentListener(fieldListener);
		contactField.getDocument().addDocumentListener(fieldListener);
		phoneField.getDocument().addDocumentListener(fieldListener);
		coverageField.getDocument().addDocumentListener(fieldListener);
		startDateField.getDateDocument().addDocumentListener(fieldListener);
		endDateField.getDateDocument().addDocumentListener(fieldListener);
		costField.getDocument().addDocumentListener(fieldListener);
		paymentOptions.getDocument().addDocumentListener(fieldListener);
		
		frequencyListener = new ComboSelectionListener(context);
		frequencyBox.addActionListener(frequencyListener);
		
		// This listener is built while record is still null. setRecord later supplies the real
		// model through setModel.
		recordSyncListener = new DataFieldListener(record);
		typeField.getDocument().addDocumentListener(recordSyncListener);
		policyField.getDocument().addDocumentListener(recordSyncListener);
		companyField.getDocument().addDocumentListener(recordSyncListener);
		contactField.getDocument().addDocumentListener(recordSyncListener);
		phoneField.getDocument().addDocumentListener(recordSyncListener);
		coverageField.getDocument().addDocumentListener(recordSyncListener);
		startDateField.getDateDocument().addDocumentListener(recordSyncListener);
		endDateField.getDateDocument().addDocumentListener(recordSyncListener);
		costField.getDocument().addDocumentListener(recordSyncListener);
		paymentOptions.getDocument().addDocumentListener(recordSyncListener);
		
		recordActionListener = new DataComboListener(record);
		frequencyBox.addActionListener(recordActionListener);
	}
	
	/**
	 * Only the two context listeners are retargeted. The record listeners follow whichever record
	 * setRecord last passed them.
	 */
	public final void setContext(CardPanel context) {
		fieldListener.setTarget(context);
		frequencyListener.setTarget(context);
	}

	/**
	 * Same as readFields: it returns the current record after copying the fields into it.
	 */
	public final Reservation initBuilder() {
		return readFields();
	}

	/**
	 * Each field goes to one setter on the record. The frequency box must have a selected item,
	 * because its value is converted with toString.
	 */
	public final Reservation readFields() {
		record.setGuest(typeField.getText());
		record.setNotes(policyField.getText());
		record.setRoom(companyField.getText());
		record.setSource(contactField.getText());
		record.setContact(phoneField.getText());
		record.setCode(coverageField.getText());
		record.setCheckInDate(startDateField.getDate());
		record.setCheckOutDate(endDateField.getDate());
		record.setPurpose(costField.getText());
		record.setPayment(frequencyBox.getSelectedItem().toString());
		record.setComment(paymentOptions.getText());
		
		return record;
	}

	/**
	 * Replaces the edited record and refills every field from it.
	 */
	public final void setRecord(Reservation record) {
		this.record = record;
		
		// Silence the listeners while the fields are being filled.
		fieldListener.setMode(1);
		frequencyListener.setMode(1);
		recordSyncListener.setMode(1);
		recordActionListener.setMode(1);
		
		typeField.setText(record.getGuestName());
		policyField.setText(record.getNotes());
		companyField.setText(record.getRoom());
		contactField.setText(record.getSource());
		phoneField.setText(record.getContact());
		coverageField.setText(record.getGuest());
		startDateField.setDate(record.getCheckInDate());
		endDateField.setDate(record.getCheckOutDate());
		costField.setText(record.getPurpose());
		frequencyBox.setSelectedItem(record.getPayment());
		paymentOptions.setText(record.getComment());
		
		// The record listeners get the new model before any listener is switched back. Edits made
		// from here on therefore update this record and not the previous one.
		recordSyncListener.setModel(record);
		recordActionListener.setModel(record);
		
		recordSyncListener.setMode(0);
		recordActionListener.setMode(0);
		fieldListener.setMode(0);
		frequencyListener.setMode(0);
	}
}
