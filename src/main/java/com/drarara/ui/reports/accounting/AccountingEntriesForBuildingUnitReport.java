/*
 * Lists the accounting entries for one building unit over a date range, both in an on-screen table
 * and in a JFreeReport print preview. The constructor builds the building and unit combos and the
 * two date fields, connects them to the shared listeners and lays them out in one input panel.
 * prepare resets the combos. loadData checks that a unit is chosen, then queries and date-sorts
 * the rows for the table and stores a second sorted result in entries. print later hands entries,
 * plus building, unit and date properties, to the report layout. Before any load, getTableModel
 * offers an empty ledger model.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.accounting.comparators.SecondColumnDateComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class AccountingEntriesForBuildingUnitReport extends ReportDefinition {

    /**
     * Rows for the printed report. Only loadData assigns this, so print must follow a successful
     * loadData or it hands the report null data.
     */
    private ObjectTableModel entries;
    public static final String TITLE = "Accounting entries for a building unit";
    /**
     * Zero-row ledger model, returned by getTableModel and by loadData when no unit is chosen;
     * nothing in this class ever adds rows to it.
     */
    private final LedgerTableModel2 emptyTableModel = new LedgerTableModel2(new String[0][0]);
    private SecondColumnDateComparator comparator = new SecondColumnDateComparator();
    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private BuildingUnitComboPanel buildingUnitSelector;
    private AmountRowRenderer renderer = new AmountRowRenderer();

    public AccountingEntriesForBuildingUnitReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);

        buildingUnitSelector = new BuildingUnitComboPanel(1);

        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        // Typing in either date field, and picking in either combo below, is reported to the
        // listeners passed in, so changes to the options reach whoever supplied them.
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);

        buildingUnitSelector.getBuildingCombo().addActionListener(actionListener);
        buildingUnitSelector.getUnitCombo().addActionListener(actionListener);


        FormPanel p = new FormPanel(0);
        p.addField("Building", buildingUnitSelector.getBuildingCombo());
        p.addField("Unit", buildingUnitSelector.getUnitCombo());
        p.addField("Start date", startDateField);
        p.addField("End date", endDateField);

        // The panel is built once here, and getInputPanel returns this same instance on every
        // call.
        optionsPanel = p.getBuilder().getPanel();
    }


    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName() {
        return "Accounting entries for a building unit";
    }

    /**
     * Building and unit are read from the combos at print time, while the rows come from the last
     * loadData.
     */
    public void print() throws ChainedException {
        // build the report
        JFreeReport rep = ReportLoader.loadReport(getClass().getResource("/reports/AccountingEntriesForOneBuildingUnit.xml"));
        rep.setData(entries);
        Building b = buildingUnitSelector.getSelectedBuilding();
        BuildingUnit bu = buildingUnitSelector.getSelectedUnit();

        rep.setProperty("report.building.name", b.getName());
        rep.setProperty("report.building.address", b.getAddress());
        // City and state are joined with a comma and space, so city "Springfield" and state "IL"
        // become "Springfield, IL"; Java string concatenation prints a null part as the text null.
        rep.setProperty("report.building.cityAndState", b.getCity() + ", " + b.getState());
        rep.setProperty("report.building.country", b.getCountry());
        rep.setProperty("report.building.zip", b.getZip());
        rep.setProperty("report.unit.name", bu.getName());
        rep.setProperty("report.unit.description", bu.getType());
        rep.setProperty("report.startDate", startDateField.formatDate());
        rep.setProperty("report.endDate", endDateField.formatDate());
        // Only ReportProcessingException from building the preview is handled here, by logging it
        // and showing an error dialog; ChainedException is declared and goes to the caller.
        try {
            PreviewFrame frame=new PreviewFrame(rep);
            frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true); 
        } catch (ReportProcessingException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
        }
    }

    public JPanel getInputPanel() {
        return optionsPanel;
    }


    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public TableModel loadData() throws AccessException {
        // if buidling unit has not been selected
        if (buildingUnitSelector.getSelectedUnit().getUnitId() == -1) {
            MessageDialogs.showReportError("A building unit must first be selected");
            return emptyTableModel;
        }
        ObjectTableModel tmp = (ObjectTableModel) AccountingReportTables.getEntriesForBuildingUnit(buildingUnitSelector.getSelectedUnit().getUnitId(), startDateField.getDate(), endDateField.getDate());
        // Rows are ordered with the date comparator so the table and the printed report list
        // entries in the same sequence.
        tmp.sortRows(comparator);
        // a separate copy is kept for the printed report
        this.entries = (ObjectTableModel) AccountingReportTables.getEntriesForBuildingUnit(buildingUnitSelector.getSelectedUnit().getUnitId(), startDateField.getDate(), endDateField.getDate());
        entries.sortRows(comparator);
        return tmp;
    }

    /**
     * Initializes the combos with default values
     */
    public void prepare() {
        try {
            // Passing -1 resets the building selection. A database failure is logged and reported
            // through a load-error dialog instead of being rethrown.
            buildingUnitSelector.selectBuilding(-1);
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseLoadError();
        }
    }

    public void configureTable(JTable table) {
        // Widths are set for columns 0 to 6; column 2 gets 250 and column 3 gets 100, the rest 75.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }
}
