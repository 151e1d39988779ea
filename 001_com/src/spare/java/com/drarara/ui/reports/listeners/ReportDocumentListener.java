/*
 * Turns text edits into a state reset of one ReportPanel: each insert or removal calls resetState
 * on the panel given at construction, while an attribute-change notification throws
 * AppRuntimeBaseException.
 */
package com.drarara.ui.reports.listeners;

import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.reports.ReportPanel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ReportDocumentListener implements DocumentListener
{
    private ReportPanel panel;

    public ReportDocumentListener(ReportPanel panel) {
        this.panel = panel;
    }

    public void changedUpdate(DocumentEvent e) {
        throw new AppRuntimeBaseException("2607030951pm");
    }

    public void insertUpdate(DocumentEvent e) {
        panel.resetState();
    }

    public void removeUpdate(DocumentEvent e) {
        panel.resetState();
    }
}
