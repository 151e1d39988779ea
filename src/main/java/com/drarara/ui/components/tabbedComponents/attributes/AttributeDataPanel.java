package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

/**
 * This class builds the display for attribute related cards.
 */

public class AttributeDataPanel extends TabbedButtonPanel
{

    private AttributeEditPanel form;

    /**
     * Stays empty until setEntries supplies the shared vector.
     */
    private java.util.Vector entries = new java.util.Vector();

    public AttributeDataPanel(AttributeTabbedComponent tabbedPanel_, CardPanel cardPanel_)
    {
        super(tabbedPanel_, cardPanel_);
    }

    public void populate(Object object_)
    {
    }

    /**
     * Must stay false: onNew throws, so a visible New button would raise an exception when
     * clicked.
     */
    public boolean hasNewButton()
    {
        return false;
    }

    /**
     * Hidden because onDelete does nothing.
     */
    public boolean hasDeleteButton()
    {
        return false;
    }

    /**
     * Set the data object.
     */
    public void setEntry(com.drarara.data.Note entry_)
    {
        // form exists only after buildContent has run.
        form.setEntry(entry_);
    }

    /**
     * Create the main content panel for this class. It is a simple form for
     * editing the values.
     */
    public javax.swing.JPanel buildContent()
    {
        form = new AttributeEditPanel(getHandler());
        return form;
    }

    /**
     * Read the form information into the current entry.
     */
    public void refresh()
    {
        // The return value is discarded. The effect is that the form's fields are copied into the
        // current Note.
        form.getEntry();
    }

    /**
     * Creating new entries is not supported.
     */
    public void onNew(java.awt.event.ActionEvent e)
    {
        // Reached only if a New action is triggered despite hasNewButton returning false.
        throw new AppRuntimeBaseException("0306031253pm");
    }

    /**
     * Save any changes and then go to the table.
     */
    public void onList(java.awt.event.ActionEvent e)
    {
        // Save changes to current Entry.
        com.drarara.data.Note entry = form.readForm();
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
    }

}
