// Stand-in for the report engine's old-package preview window (com.jrefinery.report is not served): shows jfreereport 0.8.6's preview of the wrapped report.
package com.jrefinery.report.preview;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;

import javax.swing.JFrame;

/**
 * The 0.8.6 preview window builds the pages, toolbar and menus; this window takes them over, so
 * the caller's setIconImage, pack and setVisible apply to what the user sees.
 */
public class PreviewFrame extends JFrame {

    public PreviewFrame(JFreeReport report) throws ReportProcessingException {
        org.jfree.report.modules.gui.base.PreviewFrame preview;
        try {
            preview = new org.jfree.report.modules.gui.base.PreviewFrame(report.getReport());
        } catch (org.jfree.report.ReportProcessingException e) {
            throw new ReportProcessingException(e.getMessage(), e);
        }
        setTitle(preview.getTitle());
        setJMenuBar(preview.getJMenuBar());
        setContentPane(preview.getContentPane());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
