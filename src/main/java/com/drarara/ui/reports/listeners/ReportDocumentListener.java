/*
 * Turns edits in a Swing text document into a reload of the ReportContext given at construction:
 * each insertion or removal calls its load, while an attribute change throws.
 */
package com.drarara.ui.reports.listeners;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.reports.ReportContext;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class ReportDocumentListener implements DocumentListener
{

    private ReportContext report;
    public ReportDocumentListener(ReportContext reportcontext)
    {
        report = reportcontext;
    }

    /** The list the reports of the 001 two-listener form print through. */
    public final ReportContext getContext()
    {
        return report;
    }

    public final void changedUpdate(DocumentEvent documentevent)
    {
        // Attribute or style changes are not handled; any such event ends in this exception
        // instead of a reload.
        throw new BaseRuntimeException("2607030951pm");
    }

    public final void insertUpdate(DocumentEvent documentevent)
    {
        report.load();
    }

    public final void removeUpdate(DocumentEvent documentevent)
    {
        report.load();
    }
}
