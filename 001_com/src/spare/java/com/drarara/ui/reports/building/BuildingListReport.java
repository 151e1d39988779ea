/*
 * Lists every building. loadData fetches the building table model from BuildingReportTables and
 * keeps it, and configureTable sizes the on-screen columns. print feeds the kept model into the
 * BuildingList report layout and opens it in a preview window. Until loadData has run, the
 * displayed table is the shared empty model and the field that print reads is still null.
 */
package com.drarara.ui.reports.building;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.BuildingReportTables;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.PropertyTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class BuildingListReport extends ReportDefinition {

    private TableModel tableData;
    /**
     * Static, so every instance shares one empty model with no rows, and getTableModel returns it.
     */
    private static final PropertyTableModel EMPTY_MODEL = new PropertyTableModel(new String[0][]);

    public BuildingListReport(ReportActionListener listener, ReportDocumentListener reportListener) {
        super(listener, reportListener);
    }

    public String getName2() {
        return "List all buildings";
    }

    public TableModel getTableModel() {
        return EMPTY_MODEL;
    }

    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(getClass().getResource("/reports/BuildingList.xml"));
        // Uses whatever model the most recent loadData stored, so the printout matches the last
        // loaded table.
        report.setData(tableData);
        try {
            final PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            DebugLog.logException(e);
            MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
        }
    }

    public void configureTable(final JTable table) {
        setColumnWidth(table, 0, 100);
        setColumnWidth(table, 1, 100);
        setColumnWidth(table, 2, 50);
        setColumnWidth(table, 3, 50);
        // Column 4 is not set here and keeps its default width.
        setColumnWidth(table, 5, 100);
    }

    public TableModel loadData() throws AccessException {
        tableData = BuildingReportTables.buildingTableModel();
        return tableData;
    }
}
