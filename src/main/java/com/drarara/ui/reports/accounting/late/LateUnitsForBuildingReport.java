/*
 * Builds the late-entries report for the units of one chosen building. A BuildingComboBox on the
 * options panel picks the building. createTableModel fetches that building's rows twice: it runs
 * updateEmpty on the copy it returns, and sorts both copies with a TextDateComparator. load prints
 * the stored copy in a print-preview window headed with the selected building's name, address,
 * city, state, country and zip. createTableModel must run before load, and a building id of -1
 * stops both with a message. The building list is reloaded whenever getInputPanel or onOpen runs.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.UnitSubtotalTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.TextDateComparator;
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
 * The late accounting entry units for one building report.
 */
public final class LateUnitsForBuildingReport extends LateEntriesReport {
    
    /** The report title. **/
    public static final String description = "Late accounting entries grouped by units for one building";

    /** The building combo box. **/
    private BuildingComboBox buildingBox;

    /** The panel holding the building selection combo box. **/
    private JPanel optionsPanel;

    /** The report table model. **/
    private ObjectTableModel model;

    /**
     * One comparator instance, reached through getComparator, sorts both copies built in
     * createTableModel.
     */
    private TextDateComparator comparator = new TextDateComparator();

    /**
     * getCellRenderer returns this same instance on every call.
     */
    private TotalRowRenderer renderer = new TotalRowRenderer(-1, -1, 5, -1,1);

    /**
     * Zero-row model returned by getSummaryModel, and by createTableModel when no building is
     * chosen.
     */
    private final UnitSubtotalTableModel emptyModel = new UnitSubtotalTableModel(new String[0][0]);

    /**
     * Creates a {@code LateUnitsForBuildingReport} object.
     *
     * @param runListener the run report listener for running the report
     *
     * @param documentListener the report document listener
     *
     * @param context the report context
     */
    public LateUnitsForBuildingReport(ReportRunActionListener runListener,
                                      ReportDocumentListener documentListener,
                                      ReportContext context) {
        super(runListener, documentListener, context);

        buildingBox = new BuildingComboBox();
        // Action events from the box, such as choosing another building, are passed to
        // runListener.
        buildingBox.addActionListener(runListener);

        FormPanel formPanel = new FormPanel(0);
        formPanel.addWideField("Select Building", buildingBox);
        // getInputPanel returns this panel, and createTableModel shows the wait cursor on it.
        this.optionsPanel = formPanel.getBuilder().getPanel();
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
     * A failed load is logged and reported in a database-error dialog instead of being thrown, so
     * onOpen and getInputPanel still finish.
     */
    private void refreshBuildings() {

        try {
            buildingBox.loadBuildings();
        }
        catch (AccessException exc) {
            AppLogger.logException(exc);
            MessageBox.showDatabaseError("Error connecting to the database to get the building selection list");
        }
    }

    @Override public final void load() throws ChainedException {

        // An id of -1 means no building is chosen, so the method shows a message and returns
        // before parsing the report.
        int id = buildingBox.getSelectedBuildingId();
        if (id == -1) {
            MessageBox.showTitledMessage("A building must first be selected", "Error Printing Report");
            return;
        }

        URL url = getClass().getResource(getReportPath());
        JFreeReport report = ReportParser.parseReport(url);

        // model is the printed copy stored by the last createTableModel call, so that call must
        // run first for the same building.
        report.setData(model);

        // Header properties come from the building selected now, which should be the one
        // createTableModel fetched for.
        Building building = buildingBox.getSelectedBuilding();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        // City and state are joined into one string; for example, "Springfield" and "IL" give
        // "Springfield, IL".
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());

        addLogoHeader(report);

        setReportTitle(report);

        // A ReportProcessingException from the preview is logged and shown in a dialog, and load
        // returns normally.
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
        return "/reports/LateAccountingEntriesByUnitForOneBuilding.xml";
    }

    @Override public final void onOpen() {

        // The choice is read before the reload and set back after it, so refreshing keeps the
        // user's selected building.
        Object selection = buildingBox.getSelectedItem();
        refreshBuildings();

        buildingBox.setSelectedItem(selection);
    }

    @Override protected final ObjectTableModel fetchEntries() throws AccessException {

        // This is -1 when no building is chosen; createTableModel guards against that before
        // calling here.
        int key = buildingBox.getSelectedBuildingId();
        return (ObjectTableModel)AccountReportBuilder.buildingTableModel(key);
    }

    @Override public final TableModel createTableModel() throws AccessException {

        int id = buildingBox.getSelectedBuildingId();
        if (id == -1) {
            MessageBox.showTitledMessage("A building must first be selected", "Error Printing Report");

            // The report is flagged as modified, and the zero-row model is returned without
            // querying.
            setModified(true);
            return this.getSummaryModel();
        }

        // The finally block puts the default cursor back even if a fetch throws AccessException.
        optionsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            ObjectTableModel summary = fetchEntries();
            updateEmpty(summary);
            summary.sort(getComparator());

            // Fetched again for printing, so updateEmpty does not touch the printed data. Both copies
            // are sorted with comparator.
            this.model = fetchEntries();
            model.sort(getComparator());

            // The caller gets the copy changed by updateEmpty; model keeps the untouched copy for
            // load.
            return summary;
        } finally {
            optionsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    @Override public final JPanel getInputPanel() {

        // Reloads the building list each time the panel is requested.
        refreshBuildings();

        return optionsPanel;
    }

    @Override
    public final String getTitle()  {
        return LateUnitsForBuildingReport.description;
    }

    /**
     * Sets widths for columns 0 to 5; this table's last width is set on column 5, where the
     * grouped reports set it on column 6.
     */
    public final void configureTable(final JTable table) {
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 2, 200);
        setColumnWidth(table, 3, 150);
        setColumnWidth(table, 4, 150);
        setColumnWidth(table, 1, 50);
        setColumnWidth(table, 5, 75);
    }
}
