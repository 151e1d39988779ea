/*
 * Shows late entries for one chosen landlord, picked in a combo box on the options panel.
 * createTableModel fetches that landlord's rows once, runs updateEmpty on them and sorts them with
 * the inherited getComparator. It then wraps the rows in a VersionSortTableModel and stores it in
 * tableModel. load prints that same object, passed through withoutLastRow, in a print-preview
 * window headed with the selected landlord's details. Unlike the grouped reports, there is no
 * separate printed copy. createTableModel must run before load, and an id of -1 stops both with a
 * message.
 */
package com.drarara.ui.reports.accounting.late;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.components.sortableTableModels.VersionSortTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.awt.Cursor;
import java.net.URL;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The late accounting entry landlord report.
 */
public final class LateLandlordReport extends LateEntriesReport {
    
    /** The report title. **/
    public static final String description = "Late accounting entries for a landlord";

    /** The landlord combo box. **/
    private RecordComboBox landlordBox;

    /** The panel holding the landlord combo box. **/
    private JPanel optionsPanel;

    /** The main table model. **/
    private SortableTableModel tableModel;

    /**
     * A single renderer instance is returned by getCellRenderer on every call.
     */
    private TotalRowRenderer renderer = new TotalRowRenderer(-1, -1, 6, -1,1);

    public LateLandlordReport(ReportRunActionListener runListener,
                             ReportDocumentListener documentListener,
                             ReportContext context) {

        super(runListener, documentListener, context);

        landlordBox = new RecordComboBox();

        // Action events from the box, such as a new landlord choice, are passed to runListener.
        landlordBox.addActionListener(runListener);

        FormPanel formPanel = new FormPanel(0);
        formPanel.addWideField("Select Landlord", landlordBox);
        // getInputPanel returns this panel, and createTableModel shows the wait cursor on it.
        this.optionsPanel = formPanel.getBuilder().getPanel();
    }

    @Override public final TableCellRenderer getCellRenderer()  {

        return renderer;
    }

    /**
     * Load failures are logged and shown in a dialog instead of being thrown, so onOpen and
     * getInputPanel carry on normally.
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

    @Override public final void load() throws ChainedException {

        // An id of -1 means no landlord is chosen, so the method shows a message and returns
        // without building a report.
        int id = landlordBox.getSelectedRecordId();
        if (id == -1) {
            MessageBox.showTitledMessage("A landlord must first be selected", "Error Printing Report");
            return;
        }

        URL url = getClass().getResource(getReportPath());
        JFreeReport report = ReportParser.parseReport(url);

        // The printed data comes from the same wrapper the screen table was given, so
        // createTableModel must have run first.
        report.setData(withoutLastRow(tableModel));

        // The header uses the landlord selected now, which should match the one createTableModel
        // fetched for.
        Owner owner = landlordBox.getSelectedRecord();
        report.setProperty("report.landlord.name", owner.getDisplayName());
        report.setProperty("report.landlord.address", owner.getEmail());
        report.setProperty("report.landlord.cityAndState", owner.getStreet() + ", " + owner.getCity());
        report.setProperty("report.landlord.country", owner.getState());
        report.setProperty("report.landlord.zip", owner.getCountry());

        addLogoHeader(report);

        setReportTitle(report);

        // Preview failures are logged and shown in a dialog instead of being thrown out of load.
        try {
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
        return "/reports/LateAccountingEntriesForOneLandlord.xml";
    }

    @Override public final void onOpen() {
        // The selection is saved before the list reloads and restored after it, so a refresh keeps
        // the user's choice.
        Object selection = landlordBox.getSelectedItem();
        refreshLandlords();
        landlordBox.setSelectedItem(selection);
    }

    @Override protected final ObjectTableModel fetchEntries() throws AccessException {
        // This is -1 when nothing is chosen; createTableModel checks for that before calling here.
        int key = landlordBox.getSelectedRecordId();
        return (ObjectTableModel)AccountReportBuilder.landlordTableModel(key);
    }

    @Override public final boolean showsTotals() {
        // Returns true here, while LateBuildingsForLandlordReport returns false.
        return true;
    }

    public final TableModel createTableModel()   throws AccessException {

        int id = landlordBox.getSelectedRecordId();
        if (id == -1) {
            MessageBox.showTitledMessage("A landlord must first be selected", "Error Printing Report");

            // The report is flagged as modified, and the inherited summary model is returned
            // without running any query.
            setModified(true);
            return this.getSummaryModel();
        }

        // The finally block resets the cursor even if fetchEntries throws AccessException.
        optionsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            ObjectTableModel summary = fetchEntries();
            updateEmpty(summary);
            summary.sort(getComparator());

            // The sorted rows are wrapped once. The same wrapper is returned to the caller and
            // later read by load.
            this.tableModel = new VersionSortTableModel(summary);
        } finally {
            optionsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        // This is reached only after a successful fetch. If a fetch throws, tableModel keeps its
        // previous value.
        return tableModel;
    }

    @Override public final JPanel getInputPanel() {

        // The list is reloaded every time the input panel is requested.
        refreshLandlords();

        return optionsPanel;
    }

    @Override public final String getTitle()  {
        return LateLandlordReport.description;
    }
}
