// Stand-in for the report engine's old-package preview window (com.jrefinery.report is not served): a frame around jfreereport 0.8.6's preview pane, as its PreviewFrame builds it.
package com.jrefinery.report.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.jfree.report.modules.gui.base.PreviewProxy;
import org.jfree.report.modules.gui.base.PreviewProxyBase;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;

public class PreviewFrame extends JFrame implements PreviewProxy {

    private final PreviewProxyBase base;

    /** Lays out the report's pages in the preview pane; a report the engine can't lay out is refused. */
    public PreviewFrame(JFreeReport report) throws ReportProcessingException {
        base = new PreviewProxyBase(this);
        try {
            base.setReport(report.getReport());
        } catch (org.jfree.report.ReportProcessingException e) {
            throw new ReportProcessingException(e.getMessage(), e);
        }
        setContentPane(base);
    }

    public PreviewProxyBase getBase() {
        return base;
    }

    public void close() {
        base.close();
    }

    public void dispose() {
        base.dispose();
        super.dispose();
    }

    /** The preview's close button: disposes or hides the frame as its close operation says. */
    public Action createDefaultCloseAction() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getDefaultCloseOperation() == WindowConstants.DISPOSE_ON_CLOSE) {
                    dispose();
                } else {
                    setVisible(false);
                }
            }
        };
    }
}
