/*
 * Edits one mortgage held in an Appointment. The constructor lays out labelled fields through
 * FormPanel, addCategory fills them from an Appointment and makes it the current record, and
 * readForm writes them back into that same object. Text fields report edits through a
 * DocumentChangeListener and the frequency combo through a ComboBoxActionListener. Both listeners
 * target the CardPanel given at construction until setOwner changes them.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.drarara.data.Appointment;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.comboBox.RepeatComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;

public class MortgageForm extends FormPanel {
    private EditTextField typeField = new EditTextField();
    private EditTextField mortgageNumberField = new EditTextField();
    private DecimalField amountField = new DecimalField();
    private DecimalField paymentField = new DecimalField();
    private EditTextField bankField = new EditTextField();

    private DatePickerField startDateField = new DatePickerField();
    private EditTextField lengthField = new EditTextField();
    private DecimalField rateField = new DecimalField();

    private ScrollableTextPanel periodField = new ScrollableTextPanel(2);
    private RepeatComboBox frequencyCombo = new RepeatComboBox();


    /**
     * Starts as a new empty Appointment, so readForm has a target even before any record is shown.
     */
    private Appointment mortgage = new Appointment();
    private DocumentChangeListener changeListener;

    private ComboBoxActionListener actionListener;

    public MortgageForm(CardPanel cardPanel) {
        super(true);
        addFieldSpaced("Type", typeField);
        newLine();
        addField("Bank", bankField);
        newLine();
        addFieldSpaced("Mortgage #", mortgageNumberField);

        newLine();
        addFieldSpaced("Mortgage Amount", amountField);
        addFieldSpaced("Interest rate", rateField);
        newLine();
        addFieldSpaced("Payment Amount", paymentField);
        addFieldSpaced("Frequency", frequencyCombo);


        newLine();
        addField("Start date", startDateField);
        addFieldSpaced("Length", lengthField);
        attachPanel();

        changeListener = new DocumentChangeListener(cardPanel);

        // All the text fields share one listener, so a single setMode call silences every one of
        // them.
        typeField.getDocument().addDocumentListener(changeListener);
        mortgageNumberField.getDocument().addDocumentListener(changeListener);
        amountField.getDocument().addDocumentListener(changeListener);
        bankField.getDocument().addDocumentListener(changeListener);
        paymentField.getDocument().addDocumentListener(changeListener);
        startDateField.getDocument().addDocumentListener(changeListener);
        lengthField.getDocument().addDocumentListener(changeListener);
        rateField.getDocument().addDocumentListener(changeListener);

        actionListener = new ComboBoxActionListener(cardPanel);
        frequencyCombo.addActionListener(actionListener);

    }

    public void setOwner(CardPanel cardPanel) {
        changeListener.setTarget(cardPanel);
        actionListener.setTarget(cardPanel);
    }


    public Appointment getMortgage() {
        return readForm();
    }

    /**
     *  Show the Appointment form
     *
     * @param  apt         the new mortgage value
     */
    public void addCategory(Appointment apt) {
        // suppress change notifications while the fields are being filled
        changeListener.setMode(1);
        // The combo listener is muted as well, because setSelectedItem on a JComboBox fires an
        // action event when the selection changes.
        actionListener.setMode(1);
        this.mortgage = apt;

        // Mapping: type goes to contact name, number to subject, amount to location, bank to room,
        // length to owner, rate to description, payment to category and frequency to label.
        // readForm and MortgageTableModel use the same properties, so keep all three in step.
        typeField.setText(apt.getContactName());
        mortgageNumberField.setText(apt.getSubject());
        amountField.setText(apt.getLocation());
        bankField.setText(apt.getRoom());
        startDateField.setDate(apt.getDate());
        lengthField.setText(apt.getOwner());
        rateField.setText(apt.getDescription());
        periodField.setText(apt.getReminderNote());
        paymentField.setText(apt.getCategory());
        frequencyCombo.setSelectedItem(apt.getLabel());

        // The listeners are turned back on only after every field is set, so loading a record
        // never counts as an edit.
        changeListener.setMode(0);
        actionListener.setMode(0);

    }


    public Appointment readForm() {
        mortgage.setContactName(typeField.getText());
        mortgage.setSubject(mortgageNumberField.getText());
        mortgage.setLocation(amountField.getText());
        mortgage.setRoom(bankField.getText());
        mortgage.setDate(startDateField.getDate());
        mortgage.setOwner(lengthField.getText());
        mortgage.setDescription(rateField.getText());
        mortgage.setReminderNote(periodField.getText());
        mortgage.setCategory(paymentField.getText());
        // This needs a selected item, because a null selection would make toString throw.
        mortgage.setLabel(frequencyCombo.getSelectedItem().toString());
        return mortgage;
    }


}
