/*
 * Loads a report definition, binds a table model and string properties to it, adds an optional
 * logo to its header and opens it in a preview window. showPrintPreview calls addLogoToReport
 * before the frame is built, so the logo is part of the previewed layout. addLogoToReport reads
 * the logo id from preferences, pushes every existing header element down and places the image at
 * the header's top left. Its failures go to ErrorReporter, while load failures in showPrintPreview
 * show a message dialog.
 */
package com.drarara.utils;

import com.jrefinery.report.Element;
import com.jrefinery.report.ImageElement;
import com.jrefinery.report.ImageReference;
import com.jrefinery.report.ItemFactory;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportHeader;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.filter.StaticDataSource;
import com.jrefinery.report.preview.PreviewFrame;
import com.jrefinery.report.targets.base.bandlayout.StaticLayoutManager;
import com.jrefinery.report.targets.style.ElementStyleSheet;
import com.drarara.data.Photo;
import com.drarara.exception.ChainedException;
import com.drarara.sql.data.ImageData;
import com.drarara.sql.data.PreferenceDao;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.ui.components.dialogs.MessageDialogs;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.jfree.ui.FloatDimension;

/**
 * Generates report previews
 */
public final class ReportPreviewHelper {

    public static void showPrintPreview(final JPanel panel, final URL report, final TableModel data, final Hashtable params) {
        try {
            // The finally block restores the default cursor whether loading succeeds or throws.
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            final JFreeReport fReport = ReportLoader.loadReport(report);
            fReport.setData(data);
            final Enumeration keys = params.keys();
            while (keys.hasMoreElements()) {
                final String key = keys.nextElement().toString();
                // Hashtable rejects null keys and values, so toString always has an object;
                // non-string values are set in their toString form.
                final String value = params.get(key).toString();
                fReport.setProperty(key, value);
            }

            addLogoToReport(fReport);

            final PreviewFrame frame = new PreviewFrame(fReport);
            frame.setIconImage(IconCache.loadIcon("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            // Only these two exception types are caught here; any other exception propagates after
            // the cursor is reset.
            MessageDialogs.showError("Error loading print preview", "Error Printing");
        } catch (ChainedException ex) {
            MessageDialogs.showError("Error generating Report", "Error Printing");
        } finally {
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public static void showPrintPreview(final JPanel panel, final URL report, final TableModel data) {
        showPrintPreview(panel, report, data, new Hashtable());
    }

    /**
     * If we have pref stored with a logo,
     * get it and add it to the report header.
     */
    public static void addLogoToReport(final JFreeReport report) {
        try {
            // A null or non-numeric preference value makes parseInt throw NumberFormatException,
            // which the catch below handles.
            final int logoId = Integer.parseInt(PreferenceDao.getPreference("reportLogo"));
            // -1 marks no logo and leaves the header untouched.
            if (logoId == -1) {
                return;
            } else {
                // Load the logo
                Photo doc = ImageData.getImage(logoId);
                final ImageIcon logo = new ImageIcon(doc.getImageBytes());
                // Move the header elements down to make room for the logo
                ReportHeader header = report.getReportHeader();
                final Element myElements[] = header.getElementArray();
                for (int i = 0; i < myElements.length; i++) {
                    // Each element moves down by the logo height plus 20, so a 60-pixel logo
                    // shifts every element 80 units and leaves a 20-unit gap under the image.
                    offsetElementPositions(myElements[i], logo.getIconHeight() + 20);
                }

                // Placed at 0,0 at its natural size, unscaled with its aspect ratio kept, and
                // added after the shift so it is not moved itself.
                final ImageElement logoElement = createLogoElement("Logo", new Rectangle2D.Double(0, 0, logo.getIconWidth(), logo.getIconHeight()), null, logo.getImage(), false, true);
                report.getReportHeader().addElement(logoElement);
            }
        } catch (Exception e) {
            // This two-argument overload passes shouldExit true, so a logo failure shows the error
            // dialog and then ends the program, either directly or after the report thread sends.
            ErrorReporter.reportException("0903060927pm", e);
        }
    }

    private static ImageElement createLogoElement(final String name, final Rectangle2D bounds, final Paint color, final Image image, final boolean scale, final boolean keepAspectRatio) {
        final StaticDataSource ds = new StaticDataSource(new ImageReference(image));

        final ImageElement ie = new ImageElement();
        if (name != null) {
            ie.setName(name);
        }
        if (color != null) {
            // A null color leaves the element's default paint in place.
            ie.getStyle().setStyleProperty(ElementStyleSheet.PAINT, color);
        }

        ItemFactory.setElementBounds(ie, bounds);
        ie.setDataSource(ds);
        ie.setScale(scale);
        ie.setKeepAspectRatio(keepAspectRatio);

        return ie;
    }

    /**
     * Move the element down on the screen
     */
    private static void offsetElementPositions(final Element ie, final int y) {

        final Point2D.Float topLeft = (Point2D.Float) ie.getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS);
        // Only the y coordinate changes; x is kept.
        ie.getStyle().setStyleProperty(StaticLayoutManager.ABSOLUTE_POS, new Point2D.Float((float) topLeft.getX(), (float) topLeft.getY() + y));
        final FloatDimension size = (FloatDimension) ie.getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE);
        // The minimum size is stored again as a new FloatDimension with the same width and height.
        ie.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension((float) size.getWidth(), (float) size.getHeight()));
    }
}
