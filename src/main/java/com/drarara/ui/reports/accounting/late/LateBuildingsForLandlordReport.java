/*
 * Builds the late-entries report for one chosen landlord, grouped by building. A combo box on the
 * options panel picks the landlord. createTableModel fetches that landlord's rows twice: the copy
 * it returns passes through updateEmpty, and the second copy is kept in model for printing; both
 * are sorted with a TextDateIndexComparator. load then prints the stored copy in a print-preview
 * window, with the selected landlord's details as header properties. createTableModel must run
 * before load, and an id of -1 makes both stop with a message.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.BuildingDueTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.TextDateIndexComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.awt.Cursor;
import java.net.URL;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The late accounting entry buildings for one landlord report.
 */
public final class LateBuildingsForLandlordReport extends LateEntriesReport {
    
    /** The report title. **/
    public static final String description = "Late accounting entries grouped by buildings for one landlord";

    /** The landlord combo box. **/
    private RecordComboBox landlordBox;

    /**
     * A single instance, reached through getComparator, sorts both the on-screen copy and the
     * printed copy in createTableModel.
     */
    private TextDateIndexComparator comparator = new TextDateIndexComparator();

    /** The panel holding the landlord combo box. **/
    private JPanel optionsPanel;

    /** The report table model. **/
    private ObjectTableModel model;

    private TotalRowRenderer renderer = new TotalRowRenderer(-1, -1, 6, -1,1);

    /**
     * Zero-row model built from an empty array. getSummaryModel returns it, and createTableModel
     * hands it back when no landlord is chosen, so the table gets a model with no rows.
     */
    private final BuildingDueTableModel emptyModel = new BuildingDueTableModel(new String[0][0]);

    /**
     * Creates a {@code LateBuildingsForLandlordReport} object.
     *
     * @param runListener the run report listener for running the report
     *
     * @param documentListener the report document listener
     *
     * @param context the report context
     */
    public LateBuildingsForLandlordReport(ReportRunActionListener runListener,
                              ReportDocumentListener documentListener,
                              ReportContext context) {
        super(runListener, documentListener, context);

        landlordBox = new RecordComboBox();

        // Action events from the box, such as picking a different landlord, are passed straight to
        // runListener.
        landlordBox.addActionListener(runListener);

        FormPanel formPanel = new FormPanel(0);
        formPanel.addWideField("Select Landlord", landlordBox);
        // Only the built panel is kept; getInputPanel returns it, and createTableModel shows the
        // wait cursor on it.
        this.optionsPanel = formPanel.getBuilder().getPanel();
    }

    public final boolean showsTotals() {
        // Returns false here, while LateLandlordReport returns true from the same method.
        return false;
    }

    protected final Comparator getComparator()  {

        return comparator;
    }

    public final TableCellRenderer getCellRenderer()  {

        return renderer;
    }

    @Override public final TableModel getSummaryModel() {
        return emptyModel;
    }

    /**
     * A failed load is logged and shown in a dialog, not thrown, so onOpen and getInputPanel still
     * complete.
     */
    private void refreshLandlords() {

        try {
            landlordBox.loadRecords();
        }
        catch (AccessException exc) {
            AppLogger.logException(exc);
            MessageBox.showDatabaseError("Error connecting to the database to get the landlord selection list");
        }
    }

    public final void load() throws ChainedException {

        // An id of -1 means no landlord is chosen, so the method shows a message and returns
        // without parsing or printing anything.
        int id = landlordBox.getSelectedRecordId();
        if (id == -1) {
            MessageBox.showTitledMessage("A landlord must first be selected", "Error Printing Report");
            return;
        }

        URL url = getClass().getResource(getReportPath());
        JFreeReport report = ReportParser.parseReport(url);

        // model is the printed copy stored by the last createTableModel call, so that call must
        // have run first for the same landlord.
        report.setData(model);

        // The header fields are read from the landlord selected now, not the one the data was
        // fetched for. If the selection changed after createTableModel, the header and the rows
        // can disagree.
        Owner owner = landlordBox.getSelectedRecord();
        report.setProperty("report.landlord.name", owner.getDisplayName());
        report.setProperty("report.landlord.address", owner.getEmail());
        report.setProperty("report.landlord.cityAndState", owner.getStreet() + ", " + owner.getCity());
        report.setProperty("report.landlord.country", owner.getState());
        report.setProperty("report.landlord.zip", owner.getCountry());

        addLogoHeader(report);

        setReportTitle(report);

        try {
            // If building the preview throws ReportProcessingException, the error is logged and
            // shown in a dialog, and load returns normally instead of throwing.
            PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        }
        catch (ReportProcessingException exc)  {
            AppLogger.logException(exc);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }
    }

    /**
     * Returns the path for the report XML file.
     *
     * @return the path for the report XML file
     */
    protected final String getReportPath() {
        return "/reports/LateAccountingEntriesByBuildingForOneLandlord.xml";
    }

    public final void onOpen() {
        // The current choice is read before the reload and set back afterwards, so refreshing the
        // list does not drop the landlord the user had picked.
        Object selection = landlordBox.getSelectedItem();
        refreshLandlords();
        landlordBox.setSelectedItem(selection);
    }

    /**
     * Fetches the table model with the entry details.
     *
     * @return the table model with the entry details
     *
     * @throws AccessException if an error occurs
     */
    protected final ObjectTableModel fetchEntries() throws AccessException {

        // This is -1 when no landlord is chosen; createTableModel checks for that before it calls
        // here.
        int key = landlordBox.getSelectedRecordId();

        return (ObjectTableModel)AccountReportBuilder.tenantTableModel(key);
    }

    public final TableModel createTableModel()   throws AccessException {

        int id = landlordBox.getSelectedRecordId();
        if (id == -1) {
            MessageBox.showTitledMessage("A landlord must first be selected", "Error Printing Report");

            // The report is flagged as modified, and the zero-row summary model is returned, so no
            // query runs.
            setModified(true);
            return this.getSummaryModel();
        }

        // The wait cursor is reset in the finally block, so it returns to normal even when a fetch
        // throws AccessException.
        optionsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            ObjectTableModel reserveModel = fetchEntries();
            updateEmpty(reserveModel);
            reserveModel.sort(getComparator());

            // The printed report gets a second fetch, so updateEmpty does not change it. Both copies
            // are sorted with comparator.
            this.model = fetchEntries();
            model.sort(getComparator());

            // The caller gets the copy changed by updateEmpty, while model keeps the second copy
            // for load.
            return reserveModel;
        } finally {
            optionsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    @Override public final JPanel getInputPanel() {

        // The landlord list is reloaded each time the panel is requested, so landlords added since
        // the last call appear in it.
        refreshLandlords();

        return optionsPanel;
    }

    @Override public final String getTitle()  {
        return LateBuildingsForLandlordReport.description;
    }

    /**
     * Sets the widths for columns 0, 1 and 3 to 6 of the on-screen table; no width is set for
     * column 2.
     */
    public final void configureTable(final JTable table) {
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 3, 200);
        setColumnWidth(table, 4, 150);
        setColumnWidth(table, 5, 150);
        setColumnWidth(table, 1, 50);
        setColumnWidth(table, 6, 75);
    }
}
