/*
 * Expense variant of the by-category report for one building unit. It supplies the display name,
 * the template path, a query built from the inherited unit id and dates, and its own cell
 * renderer.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.table.TableCellRenderer;

public class BuildingUnitExpensesByCategoryReport extends AccountingEntriesByCategoryForBuildingUnit {
    public BuildingUnitExpensesByCategoryReport(
        ReportActionListener actionListener,
        ReportDocumentListener documentListener) {
    	super(actionListener, documentListener);
    }

	/**
	 * Replaces whatever renderer the base class would provide with this class's amount renderer.
	 */
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

    public String getName() {
        return "Expenses grouped by category for one building unit";
    }

    protected String getResourcePath() {
        return "/reports/AccountingExpensesByCategoryForOneBuildingUnit.xml";
    }

    protected ObjectTableModel queryData() throws AccessException {
		return (ObjectTableModel) AccountingReportTables.categorySummaryReport(getUnitId(), getStartDate(), getEndDate());
	}

    /**
     * Like every instance field initializer, this runs after the superclass constructor returns.
     */
    private AmountRowRenderer renderer = new AmountRowRenderer(0);

}
