/*
 * Defines the landlord expenses report. It supplies a fixed title, an amount renderer, the path of
 * the print layout and a query. The query sends the landlord id and date range from the inherited
 * getters to AccountingReportTables.getExpensesForLandlord.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.table.TableCellRenderer;

public class ExpensesForLandlordReport extends LandlordReport {

    private AmountRowRenderer renderer = new AmountRowRenderer(0);
    public static final String TITLE = "Expenses for a landlord";

    public ExpensesForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
    }

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public String getName2() {
        return TITLE;
    }

    protected String getReportPath() {
        return "/reports/AccountingExpensesForOneLandlord.xml";
    }

    /**
     * The query result is cast to ObjectTableModel, so any other model type returned here fails
     * with a ClassCastException before reaching the caller.
     */
    protected ObjectTableModel queryModel() throws AccessException {
        return (ObjectTableModel) AccountingReportTables.getExpensesForLandlord(getLandlordId(), getStartDate(), getEndDate());
    }

}
