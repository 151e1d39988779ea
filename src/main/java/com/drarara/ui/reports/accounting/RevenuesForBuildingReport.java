/*
 * Lists revenue entries for one building over a date range, in a table and in a JFreeReport print
 * preview. The constructor connects the building combo and the date fields to the shared listeners
 * and lays them out in the input panel. prepare fills the combo with buildings. loadData queries
 * by the selected building id and dates, date-sorts the rows for the table and keeps a second
 * sorted result in entries. print passes entries, the currently selected building's details and
 * the dates to the layout.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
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

public class RevenuesForBuildingReport extends ReportDefinition {

    /**
     * Data for the printed report, assigned only in loadData, so print depends on a prior
     * loadData.
     */
    private ObjectTableModel entries;
    public static final String TITLE = "Revenues for a building";
    /**
     * Zero-row ledger model shown until loadData supplies rows.
     */
    private final LedgerTableModel2 emptyTableModel =
            new LedgerTableModel2(new String[0][0]);
    private SecondColumnDateComparator comparator = new SecondColumnDateComparator();
    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private BuildingComboBox buildingSelector;
    private AmountRowRenderer renderer = new AmountRowRenderer();

    public RevenuesForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
        buildingSelector = new BuildingComboBox();
        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        // Selecting a building notifies the caller's action listener, just as date edits notify
        // the document listener above.
        buildingSelector.addActionListener(actionListener);
        FormPanel p = new FormPanel(0);
        p.addField("Building", buildingSelector);
        p.newLine();
        p.addField("Start date", startDateField);
        p.addField("End date", endDateField);
        optionsPanel = p.getBuilder().getPanel();
    }


    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName() {
        return TITLE;
    }

    public void print() throws ChainedException {
        // build the report
        JFreeReport rep = ReportLoader.loadReport(getClass().getResource("/reports/AccountingRevenuesForOneBuilding.xml"));
        rep.setData(entries);
        // The selected combo item is cast to Building, so the combo must hold Building objects
        // once loadBuildings has run.
        Building b = (Building) buildingSelector.getSelectedItem();
        rep.setProperty("report.building.name", b.getName());
        rep.setProperty("report.building.address", b.getAddress());
        // City and state become one string, for example "Austin" and "TX" give "Austin, TX".
        rep.setProperty("report.building.cityAndState", b.getCity() + ", " + b.getState());
        rep.setProperty("report.building.country", b.getCountry());
        rep.setProperty("report.building.zip", b.getZip());
        rep.setProperty("report.startDate", startDateField.formatDate());
        rep.setProperty("report.endDate", endDateField.formatDate());
        // A ReportProcessingException while building the preview is logged and shown as an error
        // dialog; the ChainedException declared by print comes from loading the layout and is not
        // caught here.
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
        // Unlike the building-unit reports, no check is made that a building is chosen: the
        // selected id goes straight into the query.
        ObjectTableModel tmp = (ObjectTableModel) AccountingReportTables.getRevenuesForBuilding(buildingSelector.getSelectedBuildingId(), startDateField.getDate(), endDateField.getDate());
        // Sorting with the date comparator keeps the screen and printed rows in the same order.
        tmp.sortRows(comparator);
        // a separate copy is kept for the printed report
        this.entries = (ObjectTableModel) AccountingReportTables.getRevenuesForBuilding(buildingSelector.getSelectedBuildingId(), startDateField.getDate(), endDateField.getDate());
        entries.sortRows(comparator);

        return tmp;
    }

    /**
     * Initializes the combos with default values
     */
    public void prepare() {
        try {
            // A database failure while filling the combo is only logged; the user sees no dialog
            // and the combo keeps its previous contents.
            buildingSelector.loadBuildings();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
        }
    }

    public void configureTable(JTable table) {
        // Seven columns, 0 to 6: column 2 gets 250, column 3 gets 100 and the rest 75.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }
}
