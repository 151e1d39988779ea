/*
 * Supplies the expenses-by-category form of the building category report. Its overrides give the
 * display name, the template path, the query and a cell renderer, and the query reads the building
 * and date filters through accessors inherited from AccountingEntriesByCategoryForBuilding.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.table.TableCellRenderer;

public class BuildingExpensesByCategoryReport extends AccountingEntriesByCategoryForBuilding {

    public BuildingExpensesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);

    }

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public String getName() {
        return "Expenses grouped by category for one building";
    }

    protected String getResourcePath() {
        return "/reports/AccountingExpensesByCategoryForOneBuilding.xml";
    }

    /**
     * Passes the inherited building id and dates straight to categoryDetailReportAlt and casts the
     * result to ObjectTableModel.
     */
    protected ObjectTableModel queryData() throws AccessException {
        return (ObjectTableModel) AccountingReportTables.categoryDetailReportAlt(getBuildingId(), getStartDate(), getEndDate());
    }

    private AmountRowRenderer renderer = new AmountRowRenderer(0);
}
