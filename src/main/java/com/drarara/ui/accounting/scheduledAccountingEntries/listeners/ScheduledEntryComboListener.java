/*
 * Marks the scheduled entry panel as changed when a combo box selection actually changes. It
 * remembers the last non-null selection even while suppressed. As a result, neither re-selecting
 * the same item nor the first event after suppression for an item chosen during suppression marks
 * the panel dirty.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries.listeners;

import com.drarara.ui.accounting.scheduledAccountingEntries.ScheduledAccountingEntryButtons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public final class ScheduledEntryComboListener implements ActionListener
{
    public static final int UNSUPPRESSED = 0;
    public static final int SUPPRESSED = 1;

    private ScheduledAccountingEntryButtons panel;
    private int suppressed = UNSUPPRESSED;
    /**
     * Starts as null, so the first non-null selection never equals it and counts as a change.
     */
    private Object lastSelected;


    public ScheduledEntryComboListener(final ScheduledAccountingEntryButtons scheduledAccountingEntryButtons)
    {
        panel = scheduledAccountingEntryButtons;
    }


    public final void setSuppressed(final int sup)
    {
        suppressed = sup;
    }


    /**
     * Returns the int flag as set, SUPPRESSED or UNSUPPRESSED.
     */
    public final int isSuppressed()
    {
        return suppressed;
    }


    @Override public final void actionPerformed(final ActionEvent e)
    {
        JComboBox box;
        box = (JComboBox) e.getSource();
        Object selected;
        selected = box.getSelectedItem();
        if(selected == null) return;
        boolean same;
        same = selected.equals(lastSelected);
        // The baseline is updated before the suppression check, so selections made while
        // suppressed still become the item later events are compared against.
        lastSelected = selected;
        if(suppressed == SUPPRESSED) return;
        if(same) return;
        if(panel != null) panel.markDirty();
    }


    private void setPanel(final ScheduledAccountingEntryButtons scheduledAccountingEntryButtons)
    {
        panel = scheduledAccountingEntryButtons;
    }
}
