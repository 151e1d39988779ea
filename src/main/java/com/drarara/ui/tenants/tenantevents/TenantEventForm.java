/*
 * Edits one TenantDate event through a date field, a description field and a scrollable comments
 * area. setEntry copies an event's date, reference and memo into the fields and rebinds the field
 * listener to that event; readEntry copies the fields back into the same object and returns it. A
 * state listener and a field listener both watch the documents of all three fields.
 */
package com.drarara.ui.tenants.tenantevents;

import com.drarara.data.tenantdata.TenantDate;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextArea;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.ui.tenants.TenantPanelBase;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentListener;

/**
 * Form for editing a tenant event
 */
public final class TenantEventForm extends TenantPanelBase {

    /**
     * The event being edited; it is null until setEntry first runs, so readEntry and canSave need
     * setEntry to have been called.
     */
    private TenantDate entry;
    private DateField dateField = new DateField();
    private ContextMenuTextField descriptionField =
            new ContextMenuTextField();
    private JScrollPane scrollPane = new JScrollPane();
    private ContextMenuTextArea commentsArea = new ContextMenuTextArea();
    //
    // current state listener
    private FormFieldListener stateListener;
    //
    // Field listener
    private DataFieldListener fieldListener;

    /**
     * Constructor
     *
     * @param controller the parent controller
     */
    public TenantEventForm(TenantWorkArea controller) {
        super(controller);

        // create the form panel
        final FormPanel panel = new FormPanel(true);

        panel.addLabeled("Date", dateField);
        //
        panel.newLine();
        panel.addFieldAndNewLine("Description", descriptionField);

        // Four rows fix the comments area's height, and the pane shows no horizontal scroll bar.
        commentsArea.setRows(4);
        scrollPane.setOpaque(true);
        scrollPane.getViewport().add(commentsArea);
        scrollPane.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        panel.addComments(scrollPane);
        // build the panel
        panel.build();
        setLayout(new BorderLayout(0, 0));
        add(panel);

        // Create listeners
        stateListener = new FormFieldListener(controller);
        // entry is still null here; setEntry later hands the real event to this listener through
        // setModel.
        fieldListener = new DataFieldListener(entry);

        addListeners(stateListener);
        addListeners(fieldListener);
    }

    /**
     * One listener goes on all three documents, so an edit in any field notifies it.
     */
    private void addListeners(DocumentListener dl) {
        dateField.getDateDocument().addDocumentListener(dl);
        descriptionField.getDocument().addDocumentListener(dl);
        commentsArea.getDocument().addDocumentListener(dl);
    }

    @Override
    public void canSave() {
        // Saving only copies the field values into the current entry; nothing is checked or
        // returned.
        readEntry();
    }

    /**
     * Read the form fields into the entry
     *
     * @return the entry
     */
    public TenantDate readEntry() {
        entry.setDate(dateField.getDate());
        entry.setReference(descriptionField.getText());
        entry.setMemo(commentsArea.getText());

        return entry;
    }

    /**
     * Set the entry into the form
     *
     * @param entry the entry
     */
    public void setEntry(TenantDate entry) {
        this.entry = entry;

        // Both listeners are set to mode 1 before the fields are filled and go back to 0 only
        // afterwards, so the document events caused by these setDate and setText calls arrive
        // while they are in mode 1.
        stateListener.setMode(1);
        fieldListener.setMode(1);
        dateField.setDate(entry.getDate());
        descriptionField.setText(entry.getReference());
        commentsArea.setText(entry.getMemo());
        // The field listener gets the new event before the modes are reset.
        fieldListener.setModel(entry);
        fieldListener.setMode(0);
        stateListener.setMode(0);
    }
}
