// Stand-in for the report engine's old-package preview window (com.jrefinery.report is not
// served): a frame that shows jfreereport 0.8.6's preview of the report, with its menus and
// toolbar.
package com.jrefinery.report.preview;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;

import javax.swing.JFrame;

public class PreviewFrame extends JFrame {

    public PreviewFrame(JFreeReport report) throws ReportProcessingException {
        org.jfree.report.modules.gui.base.PreviewFrame frame;
        try {
            frame = new org.jfree.report.modules.gui.base.PreviewFrame(report.getReport());
        } catch (org.jfree.report.ReportProcessingException e) {
            throw new ReportProcessingException(e.getMessage(), e);
        }
        // The 0.8.6 frame's parts move into this one; closing this frame ends the preview.
        setTitle(frame.getTitle());
        setJMenuBar(frame.getJMenuBar());
        setContentPane(frame.getContentPane());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
