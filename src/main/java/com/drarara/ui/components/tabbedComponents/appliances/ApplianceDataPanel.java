package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Contact;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import javax.swing.JOptionPane;

/**
 * This class builds the display for appliance related cards.
 */

public class ApplianceDataPanel extends TabbedButtonPanel
{

    private ApplianceEditPanel form;

    /**
     * Stays empty until setEntries replaces it with the vector shared with the table panel.
     */
    private java.util.Vector entries = new java.util.Vector();

    public ApplianceDataPanel(ApplianceTabbedComponent tabbedPanel_,
            CardPanel cardPanel_)
    {
        super(tabbedPanel_, cardPanel_);
    }

    public void setHandler(CardPanel handler_)
    {
        super.setHandler(handler_);
        // form exists only after buildContent has run, so this must not be called before that.
        form.setHandler(handler_);
    }

    public void populate(Object object_)
    {
    }

    /**
     * Set the data object.
     */
    public void setEntry(Contact entry_)
    {
        // The form keeps this Contact itself, so readForm later writes edits back into this same
        // object.
        form.setEntry(entry_);
    }

    /**
     * Read the form information into the current entry.
     */
    public void refresh()
    {
        // The return value is discarded. The effect is that the form's widgets are copied into the
        // current entry.
        form.getEntry();
    }

    /**
     * Create the main content panel for this class. It is a simple form for
     * editing the values.
     */
    public javax.swing.JPanel buildContent()
    {
        form = new ApplianceEditPanel(getHandler());
        return form;
    }

    /**
     * Save any changes and then show a blank form..
     */
    public void onNew(java.awt.event.ActionEvent e)
    {
        // Save changes to current Entry.
        Contact entry = form.readForm();
        if (entry.isBlank())
        {
            getEntries().remove(entry);
        }

        // Set up a new entry and show it.
        Contact newentry = new Contact();
        // Added to the shared vector, so the table lists it even before any field is filled in.
        getEntries().add(newentry);
        form.setEntry(newentry);
    }

    /**
     * Save any changes and then go to the table.
     */
    public void onList(java.awt.event.ActionEvent e)
    {
        // Save changes to current Entry.
        Contact entry = form.readForm();
        if (entry.isBlank())
        {
            getEntries().remove(entry);
        }
        super.onList(e);
    }

    /**
     * @param entries_ The entries to set.
     */
    public void setEntries(java.util.Vector entries_)
    {
        entries = entries_;
    }

    /**
     * @return Returns the entries.
     */
    public java.util.Vector getEntries()
    {
        return entries;
    }

    public void onDelete(java.awt.event.ActionEvent e)
    {
        // Only an explicit NO_OPTION cancels the delete.
        if (WarningDialog
                .showWarning("Are you sure you want to delete this entry ?") == JOptionPane.NO_OPTION)
            return;

        // Reads the form first so unsaved edits reach the entry, then marks that same object. The
        // entry stays in the vector and the table shows its "delete" status.
        Contact entry = form.readForm();
        entry.setStatus("delete");
        super.onDelete(e);
    }

}
