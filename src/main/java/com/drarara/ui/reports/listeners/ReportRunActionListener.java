/*
 * Calls load on the shared ReportContext for every action event, such as a combo box selection,
 * after also handing that context to the ReportActionListener base.
 */
package com.drarara.ui.reports.listeners;

import com.drarara.ui.reports.ReportContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ReportRunActionListener extends ReportActionListener
{

    private ReportContext report;
    public ReportRunActionListener(ReportContext report)
    {
        super(report);
        this.report = report;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        report.load();
    }
}
