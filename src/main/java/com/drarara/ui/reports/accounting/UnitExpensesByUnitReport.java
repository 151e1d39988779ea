/*
 * Supplies the expenses-by-unit form of AccountingEntriesByUnitForBuilding by overriding the
 * display name, the template path, the query and the cell renderer.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.table.TableCellRenderer;

public class UnitExpensesByUnitReport extends AccountingEntriesByUnitForBuilding {

    public UnitExpensesByUnitReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
    }

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public String getName() {
        return "Expenses grouped by unit for one building";
    }

    protected String getResourcePath() {
        return "/reports/AccountingExpensesByUnitForOneBuilding.xml";
    }

    protected ObjectTableModel queryData() throws AccessException {
        // Expenses come from paymentReport, filtered by the inherited building id and date range;
        // the cast requires that call to return an ObjectTableModel.
        return (ObjectTableModel) AccountingReportTables.paymentReport(getBuildingId(), getStartDate(), getEndDate());

    }

    /**
     * Created once per report instance, so every getCellRenderer call returns this same renderer.
     */
    private AmountRowRenderer renderer = new AmountRowRenderer(6, 4, 5, 7, 0);

}
