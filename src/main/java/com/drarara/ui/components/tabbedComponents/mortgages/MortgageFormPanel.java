/*
 * Edits one mortgage stored in a Payment, using its general properties: type in payee, number in
 * payer, amount in memo, length in checkNumber, rate in method, payment amount in currency and
 * frequency in receipt. Two listener pairs watch the text fields and the frequency combo. One pair
 * reports to the CardPanel context, and the other is bound to the Payment. addCategory binds a
 * Payment and fills the form, and updateMortgage copies the form back into it.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.drarara.data.Payment;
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

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

/**
 * This class implements the panel that allows viewing/entering information for the
 * selected mortgage in a single form. The information entered here is tied to an
 * instance of Payment.
 */
public final class MortgageFormPanel extends FormPanel {
	private ContextMenuTextField typeField = new ContextMenuTextField();
	private ContextMenuTextField mortgageNumberField = new ContextMenuTextField();
	private DoubleTextField amountField = new DoubleTextField();
	private DoubleTextField paymentAmountField = new DoubleTextField();
	private ContextMenuTextField bankField = new ContextMenuTextField();
	private DateField startDateField = new DateField();
	private ContextMenuTextField lengthField = new ContextMenuTextField();
	private DoubleTextField rateField = new DoubleTextField();
	private TextAreaPanel periodField = new TextAreaPanel(2);
	private StaticListComboBox frequencyCombo = new StaticListComboBox();
	/**
	 * Starts as an empty Payment so the data listeners built in the constructor have a model
	 * before addCategory binds a real one.
	 */
	private Payment mortgage = new Payment();
	private FormFieldListener contextListener;
	private ComboSelectionListener validationListener;
	private DataFieldListener dataListener;
	private DataComboListener sourceListener;

	public MortgageFormPanel(CardPanel context) {
		super(true);
		addLabeled("Type", typeField);
		newLine();
		addWideField("Bank", bankField);
		newLine();
		addLabeled("Mortgage #", mortgageNumberField);
		newLine();
		addLabeled("Mortgage Amount", amountField);
		addLabeled("Interest rate", rateField);
		newLine();
		addLabeled("Payment Amount", paymentAmountField);
		addLabeled("Frequency", frequencyCombo);
		newLine();
		addLabeled("Start date", startDateField);
		addLabeled("Length", lengthField);
		build();
		contextListener = new FormFieldListener(context);
		validationListener = new ComboSelectionListener(context);
		dataListener = new DataFieldListener(mortgage);
		sourceListener = new DataComboListener(mortgage);
		// addListeners is called twice, once for the context pair and once for the data pair, so
		// each edit reaches all four listeners.
		addListeners(contextListener, validationListener);
		addListeners(dataListener, sourceListener);
	}

	/**
	 * Document listeners go on the eight text fields (the date field through its date document),
	 * and the action listener goes on the frequency combo. periodField receives neither.
	 */
	private void addListeners(DocumentListener lsnr, ActionListener actionListener) {
		typeField.getDocument().addDocumentListener(lsnr);
		mortgageNumberField.getDocument().addDocumentListener(lsnr);
		amountField.getDocument().addDocumentListener(lsnr);
		bankField.getDocument().addDocumentListener(lsnr);
		paymentAmountField.getDocument().addDocumentListener(lsnr);
		startDateField.getDateDocument().addDocumentListener(lsnr);
		lengthField.getDocument().addDocumentListener(lsnr);
		rateField.getDocument().addDocumentListener(lsnr);
		frequencyCombo.addActionListener(actionListener);
	}

	public void setContext(CardPanel context) {
		contextListener.setTarget(context);
		// Only the two context-facing listeners are retargeted; the data pair stays on the bound
		// Payment.
		validationListener.setTarget(context);
	}

	/* returns the mortgage updated from the form fields
	 */
	public Payment initBuilder() {
		return updateMortgage();
	}

	/**
	 * Mirrors addCategory field by field and returns the bound Payment itself. toString is called
	 * on the combo's selected item, so a selection must exist or this method throws.
	 */
	public Payment updateMortgage() {
		mortgage.setPayee(typeField.getText());
		mortgage.setPayer(mortgageNumberField.getText());
		mortgage.setMemo(amountField.getText());
		mortgage.setBankName(bankField.getText());
		mortgage.setPaidDate(startDateField.getDate());
		mortgage.setCheckNumber(lengthField.getText());
		mortgage.setMethod(rateField.getText());
		mortgage.setNote(periodField.getText());
		mortgage.setCurrency(paymentAmountField.getText());
		mortgage.setReceipt(frequencyCombo.getSelectedItem().toString());
		return mortgage;
	}

	/**
	 * The order matters. All four listeners switch to mode 1 before the Payment is swapped and the
	 * fields are filled. The data pair is then rebound to the new Payment, and only after that do
	 * all four return to mode 0. The fills are therefore seen under mode 1, and later edits under
	 * mode 0 against the new model.
	 */
	public void addCategory(Payment payment) {
		contextListener.setMode(1);
		validationListener.setMode(1);
		dataListener.setMode(1);
		sourceListener.setMode(1);
		mortgage = payment;
		typeField.setText(mortgage.getPayee());
		mortgageNumberField.setText(mortgage.getPayer());
		amountField.setText(mortgage.getMemo());
		bankField.setText(mortgage.getBankName());
		startDateField.setDate(mortgage.getPaidDate());
		lengthField.setText(mortgage.getCheckNumber());
		rateField.setText(mortgage.getMethod());
		periodField.setText(mortgage.getNote());
		paymentAmountField.setText(mortgage.getCurrency());
		frequencyCombo.setSelectedItem(mortgage.getReceipt());
		sourceListener.setModel(mortgage);
		dataListener.setModel(mortgage);
		dataListener.setMode(0);
		sourceListener.setMode(0);
		contextListener.setMode(0);
		validationListener.setMode(0);
	}
}
