package com.drarara.ui.reports;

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
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.data.ImageData;
import com.drarara.sql.data.PreferenceDao;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.utils.TableModels;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.IconCache;

import java.awt.Image;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.ui.FloatDimension;

/**
 * Base class for a report: it keeps the modified and empty flags, a shared cell renderer and a
 * panel, and takes its title from the ReportContext. Subclasses load the data and supply the table
 * models and title.
 */
public abstract class AbstractReport extends ReportDefinition
{
    private JPanel panel = new JPanel();
    private ReportContext page;
    private DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
    private boolean empty = false;
    private boolean modified = false;

    public AbstractReport(ReportContext page)
    {
        super(page);
        this.page = page;
    }

    public void onOpen()
    {
        resetSelection();
    }

    /** Another name a report overrides for onOpen. */
    public void resetSelection()
    {
    }

    /**
     * clears the modified flag
     */
    public final void clearModified()
    {
        modified = false;
    }

    /**
     * sets the modified flag, which the report panel reads as cancelled
     */
    public final void setModified(boolean isModified)
    {
        modified = isModified;
        setCancelled(isModified);
    }

    /**
     * is the report modified
     */
    public final boolean isModified()
    {
        return modified;
    }

    /**
     * mark the report as not empty
     */
    public final void clearEmpty()
    {
        empty = false;
    }

    public final void setEmpty(boolean isEmpty)
    {
        empty = isEmpty;
    }

    /**
     * mark the report as empty or not, as the report panel reads it (isEmptyResult)
     */
    public final void updateEmpty(TableModel model)
    {
        // Empty means the model has zero rows; any row at all clears the flag.
        empty = model.getRowCount() > 0 ? false : true;
        setEmptyResult(empty);
    }

    /**
     * is the report empty
     */
    public final boolean isEmpty()
    {
        return empty;
    }

    /**
     * shows totals
     */
    public boolean showsTotals()
    {
        return isPrintable();
    }

    /** Another name a report overrides for showsTotals. */
    public boolean isPrintable()
    {
        return false;
    }

    /**
     * loads the report
     */
    public void load() throws ChainedException
    {
        printPreview();
    }

    /** Another name a report overrides for load. */
    public void printPreview() throws ChainedException
    {
        load();
    }

    /**
     * create the table model upon load
     */
    public TableModel createTableModel() throws AccessException
    {
        return buildModel();
    }

    /** Another name a report overrides for createTableModel. */
    public TableModel buildModel() throws AccessException
    {
        return createTableModel();
    }

    /**
     * get the title of the report
     *
     * @return the title of the report
     */
    public abstract String getTitle();

    /**
     * get the table summary model
     */
    public TableModel getSummaryModel()
    {
        return getEmptyModel();
    }

    /**
     * get the TotalsModel for this report
     */
    public TableModel getTotalsModel()
    {
        return getResultModel();
    }

    /** Another name a report overrides for getTotalsModel. */
    public TableModel getResultModel()
    {
        return getTotalsModel();
    }

    // ReportDefinition's steps under the names above, so a report list (ReportPanel) shows 003's reports.

    public final void print() throws ChainedException
    {
        load();
    }

    public String getReportName()
    {
        return getTitle();
    }

    public TableModel getDataModel()
    {
        return getSummaryModel();
    }

    public TableModel getPrintModel()
    {
        return getTotalsModel();
    }

    /**
     * configures the report table
     */
    public void configureTable(JTable remindersTable)
    {

    }

    /**
     * get the cell renderer for the table model
     */
    public TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }

    /**
     * shows a preview of the report
     */
    public static void showPreview(JFreeReport report)
    {
        try
        {
            PreviewFrame previewFrame = new PreviewFrame(report);

            // Gives the preview window the application icon before it is sized and shown.
            previewFrame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            previewFrame.pack();
            previewFrame.setVisible(true);
        }
        catch (ReportProcessingException e)
        {
            AppLogger.logException(e);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }
    }

    /**
     * shift the element down by the given height
     */
    private static void shiftElement(Element element, int height)
    {
        // Every header element must have an absolute position and a minimum size style set.
        // Otherwise the casts or reads throw, and addLogoHeader's catch drops the logo.
        Point2D.Float p = (Point2D.Float)element.getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS);

        element.getStyle().setStyleProperty(StaticLayoutManager.ABSOLUTE_POS, new Point2D.Float((float)p.getX(), (float)p.getY() + height));

        FloatDimension fd = (FloatDimension)element.getStyle().getStyleProperty(ElementStyleSheet.MINIMUMSIZE);

        // The minimum size is written back with the same width and height, so the element keeps
        // its size and only moves down.
        element.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension((float)fd.getWidth(), (float)fd.getHeight()));
    }

    /**
     * adds the report title
     */
    public final void setReportTitle(JFreeReport report)
    {
        // set the title of the report
        report.setProperty("reportTitle", page.getReportTitle());
    }

    /**
     * add the logo header to the report
     */
    public final void addLogoHeader(JFreeReport report)
    {
        // The "reportLogo" preference holds a photo id, and -1 means no logo, so the report is
        // left unchanged. Any exception here, including a non-numeric preference, is logged and
        // reported, and the report prints without a logo.
        try
        {
            // add a logo to the top of the page
            int logoId = Integer.parseInt(PreferenceDao.getPreference("reportLogo"));

            if (logoId == -1)
                return;

            Photo photo = ImageData.getImage(logoId);

            // The existing header elements are shifted before the logo is added, so the logo
            // itself stays at 0,0. They move by the logo height plus 20px, e.g. a 60px logo moves
            // them down 80px.
            ImageIcon logo = new ImageIcon(photo.getImageBytes());

            // get the report header
            ReportHeader header = report.getReportHeader();


            // get the header elements
            Element[] elements = header.getElementArray();

            // move the elements below the logo
            for (int i = 0; i < elements.length; i++)
                shiftElement(elements[i], logo.getIconHeight() + 20);

            // get the image element
            ImageElement logoElement = createLogoElement("Logo", new Rectangle2D.Double(0, 0, logo.getIconWidth(), logo.getIconHeight()), null, logo.getImage(), false, true);

            // add the logo as an element
            report.getReportHeader().addElement(logoElement);
        }
        catch (Exception e)
        {
            // if there is an exception printing without logo
            AppLogger.logException(e);
            ErrorReporter.reportError("0903060927pm", e);
        }
    }

    /**
     * create an image element
     */
    public static ImageElement createLogoElement(String name, Rectangle2D bounds, Paint paint, Image image, boolean useScaling, boolean maintainAspectRatio)
    {
        // Name and paint are optional and only set when not null. Bounds use the logo's own pixel
        // size, and the caller chooses whether the image is scaled or keeps its aspect ratio.
        StaticDataSource source = new StaticDataSource(new ImageReference(image));
        ImageElement element = new ImageElement();

        if (name != null)
            element.setName(name);

        if (paint != null)
            element.getStyle().setStyleProperty(ElementStyleSheet.PAINT, paint);

        ItemFactory.setElementBounds(element, bounds);
        element.setDataSource(source);
        element.setScale(useScaling);
        element.setKeepAspectRatio(maintainAspectRatio);

        return element;
    }

    /**
     * sets the column width of the table
     */
    public static void setColumnWidth(JTable table, int index, int width)
    {
        // set the column width
        table.getColumnModel().getColumn(index).setPreferredWidth(width);
    }

    @Override
    public String toString()
    {
        // Anything that shows a report through toString shows its title.
        return getTitle();
    }

    public JPanel getPanel()
    {
        return panel;
    }

    /** The name the report subclasses override for getPanel; it hands on to getPanel (001's late reports override that). */
    public JPanel getInputPanel()
    {
        return getPanel();
    }


    /**
     * copies the model
     */
    public static TableModel copyModel(TableModel dtm)
    {
        return TableModels.copyTableModel(dtm);
    }

    public static TableModel withoutLastRow(TableModel dtm)
    {
        // The input must have at least one row: on an empty model removeRow(-1) throws. The row is
        // removed from the copy returned by copyTableModel, not from dtm.
        DefaultTableModel copy = TableModels.copyTableModel(dtm);

        copy.removeRow(copy.getRowCount() - 1);

        return copy;

    }

}
