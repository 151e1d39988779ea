/*
 * Defines the landlord expenses report grouped by category, with amounts adjusted for the share
 * owned. It supplies a title, a totals renderer, an ownership-adjusted empty model, a category
 * comparator, a layout path and a query. The query sends the inherited landlord id and date range
 * to AccountingReportTables.getExpensesByCategoryForLandlord.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.tablemodels.OwnershipAdjustedTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.comparators.CategoryIndexedValueComparator;
import com.drarara.ui.reports.accounting.renderers.TotalsRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ExpensesByCategoryForLandlordReport extends LandlordReport {

    private ObjectTableModel entries;
    public final static String TITLE = "Expenses grouped by category for one landlord (adjusted for % owned)";
    private final OwnershipAdjustedTableModel emptyTableModel = new OwnershipAdjustedTableModel(new String[0][0]);
    private final TotalsRowRenderer renderer = new TotalsRowRenderer(0);
    private final CategoryIndexedValueComparator comparator;

    public ExpensesByCategoryForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
        // Unlike the building-grouped report, this comparator takes no column indices.
        this.comparator = new CategoryIndexedValueComparator();
    }


    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public Comparator getComparator() {
        return comparator;
    }


    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName() {
        return TITLE;
    }

    protected String getReportPath() {
        return "/reports/AccountingExpensesByCategoryForOneLandlordWithPercentageOwned.xml";
    }

    /**
     * Columns 1 and 3 are 250 wide, column 2 is 100 and columns 0, 4, 5 and 6 are 75.
     */
    public void configureTable(javax.swing.JTable table) {
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 250);
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 3, 250);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    /**
     * The cast to ObjectTableModel throws ClassCastException if the query returns any other model
     * type.
     */
    protected ObjectTableModel queryModel() throws AccessException {
        return (ObjectTableModel) AccountingReportTables.getExpensesByCategoryForLandlord(getLandlordId(), getStartDate(), getEndDate());
    }
}
