/*
 * Shows a JFreeReport print preview window for a report definition URL, filled from a TableModel
 * and optional named parameters. Every public method ends in the four-argument showPrintPreview,
 * and the three-argument forms pass an empty parameter table.
 */
package com.drarara.utils;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.ui.components.dialogs.MessageDialogs;

import java.awt.Cursor;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

public class ReportPreviewer {

	public static void showPrintPreview(JPanel container, URL rptUrl, TableModel model, Hashtable params) {
		try {
			// The wait cursor set here is restored to the default in the finally block, whether
			// the preview opens or an error dialog is shown.
			container.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			JFreeReport r = ReportLoader.loadReport(rptUrl);
			r.setData(model);
			Enumeration en = params.keys();
			while (en.hasMoreElements()) {
				String key = en.nextElement().toString();
				Object value = params.get(key);
				// Each parameter becomes a report property holding its value's toString text.
				r.setProperty(key, value.toString());
			}

			PreviewFrame frame = new PreviewFrame(r);
			frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		}
		catch (ReportProcessingException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog("Error loading print preview",
				"Error Printing");
		}
		catch (ChainedException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog("Error generating Report",
				"Error Printing");
		}
		finally {
			container.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	// The names other callers use for showPrintPreview.

	public static void showReport(JPanel container, URL rptUrl, TableModel model) {
		showPrintPreview(container, rptUrl, model);
	}

	/**
	 * Opens the same preview window as showReport; no printing happens in this method itself.
	 */
	public static void printReport(JPanel container, URL rptUrl, TableModel model) {
		showPrintPreview(container, rptUrl, model);
	}

	public static void printParameterizedReport(JPanel container, URL rptUrl, TableModel model, Hashtable params) {
		showPrintPreview(container, rptUrl, model, params);
	}

	public static void showPrintPreview(JPanel container, URL rptUrl, TableModel model) {
		showPrintPreview(container, rptUrl, model, new Hashtable());
	}
}
