/*
 * Data entry form that edits an appliance held in an Account object. It stores type, make, model,
 * year, cost and notes in the Account's holder name, routing number, account number, IBAN, SWIFT
 * and branch fields. setAppliance fills the fields from an Account with both document listeners
 * suspended, and readForm copies the fields back the same way. Each field's document feeds two
 * listeners: one tied to the card panel context and one given the appliance as its model.
 */
package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Account;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.IntegerTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

/**
 * Data entry form for an appliance: type, make, model, year, cost and
 * comments.
 */
public final class ApplianceForm extends FormPanel {
    private Account appliance;
    //  The fields
    private ContextMenuTextField typeField = new ContextMenuTextField();
    private ContextMenuTextField makeField = new ContextMenuTextField();
    private ContextMenuTextField modelField = new ContextMenuTextField();
    private IntegerTextField yearField = new IntegerTextField();
    private ContextMenuTextField costField = new ContextMenuTextField();
    private TextAreaPanel notesField = new TextAreaPanel();
    //  Listeners
    private FormFieldListener fieldListener;
    private DataFieldListener bindingListener;
    /**
     * @param context
     */
    public ApplianceForm(CardPanel context) {
        super(true);
        addWideField("Type", typeField);
        newLine();
        addWideField("Make", makeField);
        newLine();
        addWideField("Model", modelField);
        newLine();
        addField("Year", yearField);
        newLine();
        addField("Cost", costField);
        newLine();
        addComments(notesField);
        build();
        // Every field's document gets both listeners: fieldListener is bound to the card panel
        // context and bindingListener to an appliance model, which setAppliance replaces each time
        // it runs.
        fieldListener = new FormFieldListener(context);
        typeField.getDocument().addDocumentListener(fieldListener);
        makeField.getDocument().addDocumentListener(fieldListener);
        modelField.getDocument().addDocumentListener(fieldListener);
        yearField.getDocument().addDocumentListener(fieldListener);
        costField.getDocument().addDocumentListener(fieldListener);
        notesField.getDocument().addDocumentListener(fieldListener);
        // The listener for data entry
        bindingListener = new DataFieldListener(appliance);
        typeField.getDocument().addDocumentListener(bindingListener);
        makeField.getDocument().addDocumentListener(bindingListener);
        modelField.getDocument().addDocumentListener(bindingListener);
        yearField.getDocument().addDocumentListener(bindingListener);
        costField.getDocument().addDocumentListener(bindingListener);
        notesField.getDocument().addDocumentListener(bindingListener);
    }
    /**
     * 
     * @param window
     *  
     */
    public final void setWindow(CardPanel window) {
        // Points fieldListener at another card panel; ApplianceEditorPanel calls this when its
        // context changes.
        fieldListener.setTarget(window);
    }
    /**
     * Reads the form fields into the appliance.
     */
    public final Account initBuilder() {
        // Gives the same result as readForm; ApplianceEditorPanel's commitFields calls it under
        // this name.
        return readForm();
    }
    /**
     * Copies the field contents into the appliance and returns it.
     */
    public final Account readForm() {
        // setAppliance must have run first, since appliance is dereferenced here. The
        // field-to-Account mapping must match the one setAppliance reads back, or edits land in
        // the wrong field.
        appliance.setHolderName(typeField.getText());
        appliance.setRoutingNumber(makeField.getText());
        appliance.setAccountNumber(modelField.getText());
        appliance.setIban(yearField.getText());
        appliance.setSwift(costField.getText());
        appliance.setBranch(notesField.getText());
        return appliance;
    }
    /**
     * 
     * @param arg
     * Appliance
     */
    public final void setAppliance(Account arg) {
        appliance = arg;
        // Suspend both listeners while the fields are filled
        fieldListener.setMode(1);
        bindingListener.setMode(1);
        typeField.setText(appliance.getHolderName());
        makeField.setText(appliance.getRoutingNumber());
        modelField.setText(appliance.getAccountNumber());
        yearField.setText(appliance.getIban());
        costField.setText(appliance.getSwift());
        notesField.setText(appliance.getBranch());
        // The model is swapped before bindingListener is turned back on, so later edits are bound
        // to the new appliance rather than the previous one.
        bindingListener.setModel(appliance);
        bindingListener.setMode(0);
        // Restore control to the normal edit listener
        fieldListener.setMode(0);
    }
}
