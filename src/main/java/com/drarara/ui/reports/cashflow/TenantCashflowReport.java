/*
 * Groups the cashflow report by tenant by swapping in its own empty model, a three-key comparator,
 * a renderer with totals in column 3, and the CashflowByTenant template. The base class keeps the
 * form, loading and printing. These fields are only read by overrides called after construction,
 * so their initializers are in place when they are used.
 */
package com.drarara.ui.reports.cashflow;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByTenantTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.cashflow.comparator.CashflowThreeKeyComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class TenantCashflowReport extends CashflowReport {
    public static String tenantReportTitle = "Cashflow grouped by tenant";
    private final CashFlowByTenantTableModel emptyTableModel = new CashFlowByTenantTableModel(new String[][]{});
    /**
     * Sorts by column 2, then column 0, then the month in column 1, following the constructor's
     * (secondary, date, primary) order.
     */
    private CashflowThreeKeyComparator comparator = new CashflowThreeKeyComparator(0, 1, 2);
    /**
     * Totals in column 3 put the "Total:" label in column 2.
     */
    private CashflowCellRenderer groupedCellRenderer = new CashflowCellRenderer(3);

    public TenantCashflowReport(ReportActionListener reportActionListener,
                                ReportDocumentListener reportDocumentListener) {
        super(reportActionListener, reportDocumentListener);
    }

    public String getName() {
        return tenantReportTitle;
    }

    public TableCellRenderer getCellRenderer() {
        return groupedCellRenderer;
    }

    protected Comparator getComparator() {
        return comparator;
    }

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    protected String getReportPath() {
        return "/reports/CashflowByTenant.xml";
    }

    /**
     * Summary cashflow query over the picked date range, with no selector involved.
     */
    protected ObjectTableModel buildModel() throws AccessException {
        return (ObjectTableModel) CashFlowReports.getSummaryCashFlowReport(startDateField.getDate(),
                endDateField.getDate());
    }
}
