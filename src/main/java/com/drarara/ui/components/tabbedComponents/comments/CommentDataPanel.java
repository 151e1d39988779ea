/*
 * Form for editing one DatedRecord, with a date picker and a scrollable comment field that both
 * report edits to the controller through a DocumentChangeListener. addCategory loads an entry, and
 * getEntry writes the fields back into that same object.
 */
package com.drarara.ui.components.tabbedComponents.comments;

import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.listeners.DocumentChangeListener;

public class CommentDataPanel extends FormPanel {

    private DocumentChangeListener listener;

	DatePickerField  dateField = new DatePickerField ();
    ScrollableTextPanel commentField = new ScrollableTextPanel();
    /**
     * Starts as a fresh record so that getEntry works before any entry has been loaded.
     */
    private DatedRecord entry = new DatedRecord();
    
    
    public CommentDataPanel(CardPanel controller) {
        super(true);

        addField("Date", dateField);
        newLine();
        addComments(commentField);
        attachPanel();
        
        listener = new DocumentChangeListener(controller);
        dateField.getDocument().addDocumentListener(listener);
        commentField.getDocument().addDocumentListener(listener);
    } 

    public void setController(CardPanel controller) {
        listener.setTarget(controller);
    }

    
    public void commitEntry() {
        getEntry();
    }

    /**
     * Every call overwrites the date and text and sets the flags to 1, whether or not the user
     * edited anything.
     */
    public DatedRecord getEntry() {
        entry.setDate(dateField.getDate());
        entry.setText(commentField.getText());
        // The comment DAO writes only the entries marked as changed.
        entry.setFlags(1);
        return entry;
    }
    

    public void addCategory(DatedRecord entry) {
        // Mode 1 holds while the fields are filled from the entry, and mode 0 is restored
        // afterwards.
        listener.setMode(1);
        this.entry=entry;

        dateField.setDate(entry.getDate());
        commentField.setText(entry.getText());

        listener.setMode(0);
    }

}
