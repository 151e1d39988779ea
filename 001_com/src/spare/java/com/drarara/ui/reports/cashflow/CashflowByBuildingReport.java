/*
 * Produces a cashflow report with totals grouped by building over a date range, covering all
 * buildings at once. There is no selector, and loadData is inherited unchanged, because
 * getTotalsCashFlowReport takes only the start and end dates. The class supplies its layout path,
 * comparator, cell renderer and an empty placeholder model to CashflowReport.
 */
package com.drarara.ui.reports.cashflow;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByBuildingTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.cashflow.comparator.CashflowThreeKeyComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CashflowByBuildingReport extends CashflowReport {

    /**
     * Returned by getName2, so it is also this report's key in the panel tables of both
     * BuildingReports and CashflowReports.
     */
    public static String TITLE = "Cashflow grouped by building";

    private final CashFlowByBuildingTableModel emptyTableModel = new CashFlowByBuildingTableModel(new String[0][]);
    private CashflowThreeKeyComparator comparator = new CashflowThreeKeyComparator(0, 1, 2);
    private CashflowCellRenderer renderer = new CashflowCellRenderer(3);

    public CashflowByBuildingReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener) {
        super(reportActionListener, reportDocumentListener);
    }


    public String getName2() {
        return TITLE;
    }

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    protected Comparator getComparator() {
        return comparator;
    }

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    protected String getReportPath() {
        return "/reports/CashflowByBuilding.xml";
    }

    protected ObjectTableModel createTableModel() throws AccessException {
        // getStartDate is called through the CashflowByBuildingForLandlordReport class name, which
        // compiles only because it is a static method that class inherits; no instance of that
        // report is involved.
        return (ObjectTableModel) CashFlowReports.getTotalsCashFlowReport(CashflowByBuildingForLandlordReport.getStartDate(), CashflowReport.getEndDate());
    }
}
