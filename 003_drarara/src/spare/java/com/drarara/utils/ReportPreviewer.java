/*
 * Opens a print preview for a report. It parses the report definition at a URL, gives it a table
 * model and string properties, and shows it in a PreviewFrame. The requesting panel shows a wait
 * cursor until the preview is open or has failed.
 */
package com.drarara.utils;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.ui.components.dialogs.MessageBox;

import java.awt.Cursor;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

public final class ReportPreviewer {

    public static void showPrintPreview(JPanel workerPanel, URL reportURL,
                                        TableModel reportData,
                                        Hashtable properties) {

        try {
            workerPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            JFreeReport jfr = ReportParser.parseReport(reportURL);

            // The report properties are added only after this data is set.
            jfr.setData(reportData);

            // Add the report properties after setting the data
            Enumeration en = properties.keys();
            // Each key and value is converted with toString, so the properties table may hold
            // objects of any type.
            while(en.hasMoreElements()) {
                String key = en.nextElement().toString();
                jfr.setProperty(key, properties.get(key).toString());
            }

            PreviewFrame p = new PreviewFrame(jfr);
            p.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            
	    p.pack();
	    p.setVisible(true); 

        }  catch (ReportProcessingException rpe) {
            
            // Parse and processing errors are logged and shown in a message box, not rethrown, so
            // the caller does not learn of the failure.
            AppLogger.logException(rpe);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
            
        } catch(ChainedException ex) {
            AppLogger.logException(ex);
            MessageBox.showTitledMessage("Error generating Report", "Error Printing");
            
        } finally {
            // Restores the default cursor whether or not the preview opened.
            workerPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            
        }
    } // end showPrintPreview


    /**
     * Form with no report properties; the empty Hashtable makes the property loop add nothing.
     */
    public static void showPrintPreview(JPanel workerPanel, URL url,
                                        TableModel model) {
        showPrintPreview(workerPanel, url, model, new Hashtable());
    }
    
}
