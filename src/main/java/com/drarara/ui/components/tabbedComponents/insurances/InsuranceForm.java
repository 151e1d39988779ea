/*
 * Edits one Assignment through a form of text, date, decimal, combo and scrollable text fields,
 * with the insurance labels mapped onto Assignment fields. The constructor adds the fields, calls
 * attachPanel, and then registers one document listener on each text and date document and one
 * action listener on the frequency combo, both aimed at the given card panel. setContext later
 * points both listeners at another card panel. writeEntry must run before readEntry or getEntry,
 * because it sets the entry that readEntry writes into and returns.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Assignment;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.comboBox.RepeatComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;

public class InsuranceForm extends FormPanel {
	/**
	 * Null until writeEntry runs. readEntry writes into this same object and returns it, not a new
	 * Assignment.
	 */
	private Assignment entry;
	private EditTextField typeField = new EditTextField();
	private EditTextField policyField = new EditTextField();
	private EditTextField companyField = new EditTextField();
	private EditTextField contactField = new EditTextField();
	private EditTextField phoneField = new EditTextField();
	private EditTextField coverageField = new EditTextField();
	private DatePickerField startDateField = new DatePickerField();
	private DatePickerField endDateField = new DatePickerField();
	private DecimalField costField = new DecimalField();
	private RepeatComboBox frequencyBox = new RepeatComboBox();
	private ScrollableTextPanel costUnitField = new ScrollableTextPanel(1);
	/**
	 * One instance is shared by all ten text and date documents, so any of those fields reports to
	 * the same target.
	 */
	private DocumentChangeListener documentListener;
	private ComboBoxActionListener actionListener;

	public InsuranceForm(CardPanel context) {
		super(true);
		addField("Type", typeField);
		newLine();
		addField("Company", companyField);
		addField("Policy #", policyField);
		addField("Contact", contactField);
		addField("Phone", phoneField);
		addFieldNewLine("Coverage", coverageField);

		addLabeledPair("Start date", startDateField);
		addLabeledPair("End date", endDateField);
		newLine();
		addFieldSpaced("Cost", costField);
		addFieldSpaced("Frequency", frequencyBox);
		newLine();
		addWideField("Payment options", costUnitField);
		attachPanel();
		// The listeners are created only after attachPanel and after every field has been added.
		// Each one starts with this context as its target.
		documentListener = new DocumentChangeListener(context);
		typeField.getDocument().addDocumentListener(documentListener);
		policyField.getDocument().addDocumentListener(documentListener);
		companyField.getDocument().addDocumentListener(documentListener);
		contactField.getDocument().addDocumentListener(documentListener);
		phoneField.getDocument().addDocumentListener(documentListener);
		coverageField.getDocument().addDocumentListener(documentListener);

		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		costField.getDocument().addDocumentListener(documentListener);
		costUnitField.getDocument().addDocumentListener(documentListener);

		actionListener = new ComboBoxActionListener(context);
		frequencyBox.addActionListener(actionListener);
	}

	public void setContext(CardPanel context) {
		documentListener.setTarget(context);
		actionListener.setTarget(context);
	}

	public Assignment getEntry() {
		return readEntry();
	}

	/**
	 * Type goes to assignee, Policy # to projectCode, Company to clientName, Contact to
	 * department, Phone to reference, Coverage to stage, Cost to summary, Frequency to owner, and
	 * Payment options to tag. writeEntry reads back from the same fields.
	 */
	public Assignment readEntry() {
		entry.setAssignee(typeField.getText());
		entry.setProjectCode(policyField.getText());
		entry.setClientName(companyField.getText());
		entry.setDepartment(contactField.getText());
		entry.setReference(phoneField.getText());
		entry.setStage(coverageField.getText());
		entry.setStartDate(startDateField.getDate());
		entry.setEndDate(endDateField.getDate());
		entry.setSummary(costField.getText());
		// The combo must have a selection here, or toString is called on null and throws.
		entry.setOwner(frequencyBox.getSelectedItem().toString());
		entry.setTag(costUnitField.getText());
		return entry;
	}

	public void writeEntry(Assignment dataEntry) {
		// The entry is stored before the fields are filled, so a later readEntry writes into this
		// object.
		this.entry = dataEntry;
		// listeners in mode 1 while the fields are filled, back to 0 afterwards
		documentListener.setMode(1);
		actionListener.setMode(1);
		typeField.setText(dataEntry.getAssignee());
		policyField.setText(dataEntry.getProjectCode());
		companyField.setText(dataEntry.getClientName());
		contactField.setText(dataEntry.getDepartment());
		phoneField.setText(dataEntry.getReference());
		coverageField.setText(dataEntry.getStage());
		startDateField.setDate(dataEntry.getStartDate());
		endDateField.setDate(dataEntry.getEndDate());
		costField.setText(dataEntry.getSummary());
		frequencyBox.setSelectedItem(dataEntry.getOwner());
		costUnitField.setText(dataEntry.getTag());
		documentListener.setMode(0);
		actionListener.setMode(0);
	}
}
