// Stand-in for the report engine's old package (com.jrefinery.report is not served): the print
// preview window of jfreereport 0.8.6, to which the window calls are handed on.
package com.jrefinery.report.preview;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;

import java.awt.Image;

import javax.swing.JFrame;

public class PreviewFrame extends JFrame {
	private final org.jfree.report.modules.gui.base.PreviewFrame frame;

	public PreviewFrame(JFreeReport report) throws ReportProcessingException {
		try {
			frame = new org.jfree.report.modules.gui.base.PreviewFrame(report.getReport());
		} catch (org.jfree.report.ReportProcessingException e) {
			throw new ReportProcessingException(e.getMessage(), e);
		}
	}

	public void setIconImage(Image image) {
		if (frame != null) frame.setIconImage(image);
	}

	public void pack() {
		frame.pack();
	}

	public void setVisible(boolean visible) {
		frame.setVisible(visible);
	}
}
