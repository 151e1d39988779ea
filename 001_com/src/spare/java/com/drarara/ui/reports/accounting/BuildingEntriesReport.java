/*
 * Defines a report that lists accounting entries for one building over a date range, filtered by a
 * building combo box and start and end date pickers. The constructor connects those fields to the
 * shared action and document listeners and builds the filter panel. loadData runs the query with
 * the current filters and keeps a second sorted copy in data. print later passes that copy to a
 * JFreeReport template, together with the building's details and the formatted dates, and shows it
 * in a preview frame. Until loadData runs, getTableModel supplies a model with no rows.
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

public class BuildingEntriesReport extends ReportDefinition {

    public BuildingEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {

        super(actionListener, documentListener);
        buildingComboBox = new BuildingComboBox();
        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        // Registering on each field's document sends every text change in either date to the
        // shared document listener.
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);


        // Selection changes in the building box go to the shared action listener, while the date
        // fields use the document listener instead.
        buildingComboBox.addActionListener(actionListener);
        FormPanel formPanel = new FormPanel(0);
        formPanel.addField("Building", buildingComboBox);
        formPanel.newLine();
        formPanel.addField("Start date", startDateField);
        formPanel.addField("End date", endDateField);
        filterPanel = formPanel.getBuilder().getPanel();


    }


    /**
     * Placeholder built from an empty String[0][0] array, so the table has no data rows before the
     * first load.
     */
    public TableModel getTableModel() {
        return emptyModel;
    }


    public String getName2() {
        return TITLE;
    }

    public static final String TITLE = "Accounting entries for a building";


    public void print() throws ChainedException {

        JFreeReport report;
        report = ReportLoader.loadReport(this.getClass().getResource("/reports/AccountingEntriesForOneBuilding.xml"));
        // Only loadData sets data, so the report prints the rows of the most recent load, while
        // the dates below are read from the fields at print time.
        report.setData(data);
        // The combo box selection is cast to Building and its fields are read directly, so a
        // building must be selected before print is called.
        final Building b = (Building) buildingComboBox.getSelectedItem();
        report.setProperty("report.building.name", b.getName());
        report.setProperty("report.building.address", b.getAddress());
        // City and state are joined with a comma and a space, for example "Austin" and "TX" become
        // "Austin, TX".
        report.setProperty("report.building.cityAndState", b.getCity() + ", " + b.getState());
        report.setProperty("report.building.country", b.getCountry());
        report.setProperty("report.building.zip", b.getZip());
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());

        PreviewFrame frame;
        try {
            frame = new PreviewFrame(report);
            frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            DebugLog.logException(e);
            MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
        }
    }

    public JPanel getPanel2() {
        return filterPanel;
    }


    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    // Queries twice: one model is shown in the table, the other is kept for printing.
    public TableModel loadData() throws AccessException {
        final ObjectTableModel model = (ObjectTableModel) AccountingReportTables.summaryDetailReportThird(buildingComboBox.getSelectedId(), startDateField.getDate(), endDateField.getDate());
        model.sortRows(comparator);
        data = (ObjectTableModel) AccountingReportTables.summaryDetailReportThird(buildingComboBox.getSelectedId(), startDateField.getDate(), endDateField.getDate());
        data.sortRows(comparator);
        return model;
    }

    /**
     * Reloads the building list. An AccessException is logged and swallowed, so the report still
     * opens with whatever entries the box already held.
     */
    public void prepare() {
        try {
            buildingComboBox.reload();
        } catch (AccessException e) {
            DebugLog.logException(e);
        }
    }

    public void configureTable(JTable table) {

        // These seven indexes, 0 to 6, follow the column layout of the model returned by the
        // entries query.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);

    }

    /**
     * Sorted copy of the last query result, read only by print; it stays null until loadData first
     * runs.
     */
    private ObjectTableModel data;
    private final LedgerTableModel2 emptyModel = new LedgerTableModel2(new String[0][0]);
    private SecondColumnDateComparator comparator = new SecondColumnDateComparator();

    private JPanel filterPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private BuildingComboBox buildingComboBox;

    private AmountRowRenderer renderer = new AmountRowRenderer(5, 3);

}
