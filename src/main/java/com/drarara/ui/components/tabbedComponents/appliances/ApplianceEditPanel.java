package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Contact;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.IntegerRangeField;
import com.drarara.ui.listeners.DocumentChangeListener;

/**
 * This class displays a form for editing appliance information.
 */

public class ApplianceEditPanel extends FormPanel
{

    /**
     * Null until setEntry is called. readForm and getEntry throw NullPointerException before that.
     */
    private Contact entry;

    private EditTextField typeField = new EditTextField();

    private EditTextField makeField = new EditTextField();

    private EditTextField modelField = new EditTextField();

    private IntegerRangeField yearField = new IntegerRangeField();

    private EditTextField costField = new EditTextField();
    
    private ScrollableTextPanel optionField = new ScrollableTextPanel();

    private DocumentChangeListener changeListener;

    public ApplianceEditPanel(CardPanel handler_)
    {
        super(true);
        addField("Type", typeField);
        newLine();
        addField("Make", makeField);
        newLine();
        addField("Model", modelField);
        newLine();
        addLabeled("Year", yearField);
        newLine();
        addLabeled("Cost", costField);
        newLine();
        addComments(optionField);
        attachPanel();

        // One listener serves all six documents, so an edit in any field reaches the handler.
        // Keeping it in a field lets setHandler retarget it later.
        changeListener = new DocumentChangeListener(handler_);
        typeField.getDocument().addDocumentListener(changeListener);
        makeField.getDocument().addDocumentListener(changeListener);
        modelField.getDocument().addDocumentListener(changeListener);
        yearField.getDocument().addDocumentListener(changeListener);
        costField.getDocument().addDocumentListener(changeListener);
        optionField.getDocument().addDocumentListener(changeListener);
    }

    public void setHandler(CardPanel handler_)
    {
        // Only the change listener is retargeted. The field layout is left as built.
        changeListener.setTarget(handler_);
    }

    /**
     * Return the form information to caller.
     * 
     * @return The object that contains the form information.
     */
    public Contact getEntry()
    {
        // Reading is not free of side effects: the widget values are written into the current
        // entry before it is returned.
        return readForm();
    }

    /**
     * Read the GUI form into the Contact entry.
     */
    public Contact readForm()
    {
        // Copy the widgets into the entry object.
        entry.setName(typeField.getText());
        // Appliance values are stored in Contact fields: type to name, make to email, model to
        // phone, year to fax, cost to mobile and options to website. setEntry must use the same
        // mapping in reverse.
        entry.setEmail(makeField.getText());
        entry.setPhone(modelField.getText());
        // The year goes through an IntegerRangeField but is stored as its text.
        entry.setFax(yearField.getText());
        entry.setMobile(costField.getText());
        entry.setWebsite(optionField.getText());
        return entry;
    }

    /**
     * Fill the GUI form with an entry.
     */
    public void setEntry(Contact entry_)
    {
        // Keeps the reference rather than a copy, so readForm writes into the caller's object.
        entry = entry_;
        // The listener is in mode 1 while the widgets are filled, then back to 0.
        changeListener.setMode(1);

        // Copy the entry object into the widgets.
        typeField.setText(entry.getName());
        makeField.setText(entry.getEmail());
        modelField.setText(entry.getPhone());
        yearField.setText(entry.getFax());
        costField.setText(entry.getMobile());
        optionField.setText(entry.getWebsite());
        // This must stay after the last setText so that all six fields are filled while the
        // listener is in mode 1.
        changeListener.setMode(0);
    }
}
