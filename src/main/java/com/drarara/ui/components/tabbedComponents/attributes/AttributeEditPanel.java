package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Note;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.GridBagPanel;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.listeners.DocumentChangeListener;

/**
 * This class displays a form for editing attribute information.
 */

public class AttributeEditPanel extends GridBagPanel
{

    /**
     * Null until setEntry is called. readForm and getEntry throw NullPointerException before that.
     */
    private Note entry;

    private EditTextField nameField = new EditTextField();

    private EditTextField valueField = new EditTextField();
    
    public AttributeEditPanel(CardPanel handler_)
    {
        // Post-increment places Name in grid row 0 and Value in row 1.
        int index = 0;
        addLabeledText("Name", nameField, index++);
        addLabeledText("Value", valueField, index++);

        // The listener is held only locally and no setHandler exists here, so the handler given at
        // construction stays its target.
        DocumentChangeListener listener = new DocumentChangeListener(handler_);
        nameField.getDocument().addDocumentListener(listener);
        valueField.getDocument().addDocumentListener(listener);
    }

    /**
     * Return the form information to caller.
     * 
     * @return The object that contains the form information.
     */
    public Note getEntry()
    {
        return readForm();
    }

    /**
     * Read the GUI form into the Note entry.
     */
    public Note readForm()
    {
        // Copy the widgets into the entry object.
        entry.setTitle(nameField.getText());
        // Name maps to title and Value to body, matching setEntry and the table columns.
        entry.setBody(valueField.getText());
       
        return entry;
    }

    /**
     * Fill the GUI form with an entry.
     */
    public void setEntry(Note entry_)
    {
        entry = entry_;

        // Copy the entry object into the widgets.
        nameField.setText(entry.getTitle());
        // Unlike ApplianceEditPanel, the listener's mode is not changed around these setText
        // calls.
        valueField.setText(entry.getBody());
    }
}
