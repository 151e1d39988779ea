package com.drarara.ui.reports.other;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.LeaseReportTables;
import com.drarara.sql.reports.tablemodels.other.GroupedRentRollTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.comparators.ColumnPairComparator;
import com.drarara.ui.reports.other.renderers.BuildingTotalsRenderer;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Lists all of the rent that the tenants on the lease
 * are expected to pay for each building over a time
 * period; <tt>grouped by building</tt>.
 *
 * @see AbstractReport
 * @see GroupedRentRollTableModel
 */
public final class RentRollGroupedByBuildingReport extends AbstractReport //NO_UCD
{
    /** The report title. */
    public static final String title = "Rent roll grouped by building";

    /**
     * These are the columns in the table whose value
     * is only displayed the first time that a
     * new group appears.
     */
    private static final int[] groupColumns = new int[] { 6, 7, 5 };

    /** The table data model. */
    private ObjectTableModel dataModel;

    /** The empty model. */
    private static final GroupedRentRollTableModel
        emptyModel = new GroupedRentRollTableModel(new String[0][]);

    /** The table comparator; never assigned. */
    private ColumnPairComparator sorter;

    /** The cell renderer. */
    private BuildingTotalsRenderer cellRenderer
        = new BuildingTotalsRenderer(groupColumns, 7, 4);

    /** The report form panel.*/
    private JPanel panel;

    /** The start date field. */
    private DateField startDateField = new DateField();

    /** The end date field. */
    private DateField endDateField = new DateField();

    /**
     * The only constructor.
     *
     * @param al  the {@link ReportRunActionListener}
     * must be added to any of the report UI components
     * that could trigger a report reload (i.e. a combo box).
     * @param dl  the {@link ReportDocumentListener}
     * must be added to any of the editable report UI components
     * that could trigger a table reload if the document
     * changes (i.e. a text field).
     * @param report the holding context.
     */
    public RentRollGroupedByBuildingReport(ReportRunActionListener al,
        ReportDocumentListener dl, ReportContext report)
    {
        // The listener passed as al is not attached to anything here; only the two date fields can
        // trigger a reload, through dl.
        super(report);

        // The comparator is constructed but not kept
        new ColumnPairComparator(0, 4);

        // Editing either date fires dl, so the table is rebuilt from the new range without a
        // separate run action.
        startDateField.getDateDocument().addDocumentListener(dl);
        endDateField.getDateDocument().addDocumentListener(dl);

        // The panel is built once here and getInputPanel always returns this same instance.
        FormPanel builder = new FormPanel(0);
        builder.addSpec("Start date", startDateField);
        builder.addSpec("End date", endDateField);
        // The fields are laid out in the order added: start date above end date.
        panel = builder.getBuilder().getPanel();
    }

    /**
     * Returns the report title.
     *
     * @see AbstractReport
     */
    @Override
    public String getTitle() { return title; }

    /**
     * Returns the report form panel built in the constructor.
     */
    @Override
    public JPanel getInputPanel() { return panel; }

    /**
     * Returns <code>cellRenderer</code>.
     *
     * <p>Displays highly formatted table data
     * in the result pane.</p>
     */
    @Override
    public TableCellRenderer getCellRenderer() { return cellRenderer; }

    /**
     * Returns an empty model.
     */
    @Override
    public TableModel getSummaryModel() { return emptyModel; }

    /**
     * Returns false for this report.
     */
    @Override
    public boolean showsTotals() { return false; }

    /**
     * Generates the formatted report using the print preview
     * software, which allows the user to print and/or save
     * the report to a PDF file.
     *
     * @throws ChainedException if the XML file loading fails.
     */
    @Override
    public void load() throws ChainedException
    {
        // The leading slash makes the path resolve from the classpath root, not from this class's
        // package.
        URL url = this.getClass()
        .getResource("/reports/RentRollByBuilding.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // The report gets the model passed through withoutLastRow, not dataModel itself. dataModel
        // is the model last built by createTableModel, so load must follow a table build.
        report.setData(withoutLastRow(dataModel));

        // The header dates are read from the fields at print time. They match the table only if
        // the fields were not edited after the last rebuild; dl normally rebuilds on each edit.
        report.setProperty("report.startDate",
            startDateField.formatDate());
        report.setProperty("report.endDate",
            endDateField.formatDate());

        // The logo and title are added after the data and properties are set, and before the
        // preview frame renders the report.
        this.addLogoHeader(report);
        this.setReportTitle(report);
        // Pops up preview frame
        try
        {
            // A failure to build the preview is logged and shown in a dialog rather than rethrown,
            // so load returns normally in that case.
            final PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.getImage(
                "icons/landlordMax16x16icon.jpg"));
            // pack sizes the frame to its content before it is shown.
            frame.pack();
            frame.setVisible(true);
        }
        catch (ReportProcessingException e)
        {
            AppLogger.logException(e);
            MessageBox.showTitledMessage(
                "Error loading print preview", "Error Printing");
        }
    }

    /*==========================================================
    end Accessors (get/set)
    begin Helpers
    ==========================================================*/

    /**
     * Gets the date entered in the <tt>startDateField</tt>.
     */
    private Date getStartDate() { return startDateField.getDate(); }

    /**
     * Gets the date entered in the <tt>endDateField</tt>.
     */
    private Date getEndDate() { return endDateField.getDate(); }

    /**
     * Returns the generated table data model.
     *
     * @see TableModel
     */
    @Override
    public TableModel getTotalsModel() { return dataModel; }

    /**
     * Queries the database to generate the rent roll
     * data model.
     *
     * @return the generated rent roll data model for
     * the dates contained in the date text fields.
     * @throws AccessException if an exception is
     * thrown when reading from the database.
     * @see LeaseReportTables
     */
    @Override
    public TableModel createTableModel() throws AccessException
    {
        // The query result must be a ReportTableModel or the cast throws ClassCastException. It is
        // kept in dataModel so that getTotalsModel and load see the same rows as the table.
        dataModel = (ObjectTableModel) LeaseReportTables.buildingLeaseReport(
            getStartDate(), getEndDate());
        // This runs on every rebuild so the empty state follows the latest query, including a
        // range that returns no rows.
        updateEmpty(dataModel);

        return dataModel;
    }
}
