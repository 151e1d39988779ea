/*
 * Marks the scheduled entry panel dirty when text is inserted into or removed from a watched
 * document, unless the suppressed flag is SUPPRESSED. Attribute changes, reported through
 * changedUpdate, throw a RuntimeException instead of marking anything.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries.listeners;

import com.drarara.ui.accounting.scheduledAccountingEntries.ScheduledAccountingEntryButtons;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class ScheduledEntryDocumentListener implements DocumentListener
{
    public static final int UNSUPPRESSED = 0;
    public static final int SUPPRESSED = 1;
    ScheduledAccountingEntryButtons panel;
    private int suppressed = UNSUPPRESSED;


    public ScheduledEntryDocumentListener(final ScheduledAccountingEntryButtons scheduledAccountingEntryButtons)
    {
        panel = scheduledAccountingEntryButtons;
    }


    private void setSuppressed(final int value)
    {
        suppressed = value;
    }


    @Override public final void changedUpdate(final DocumentEvent documentEvent)
    {
        // Swing calls this for attribute changes, not for text edits; here it throws rather than
        // marking the panel dirty.
        throw new RuntimeException("Error, please call support");
    }


    @Override public final void insertUpdate(final DocumentEvent documentEvent)
    {
        // Each insertion marks the panel dirty again; repeated calls only set the same state.
        if(suppressed == SUPPRESSED) return;
        if(panel != null) panel.markDirty();
    }


    @Override public final void removeUpdate(final DocumentEvent documentEvent)
    {
        if(suppressed == SUPPRESSED) return;
        // Removals follow the same suppression rule as insertions.
        panel.markDirty();
    }


    private void setPanel(final ScheduledAccountingEntryButtons scheduledAccountingEntryButtons)
    {
        panel = scheduledAccountingEntryButtons;
    }
}
