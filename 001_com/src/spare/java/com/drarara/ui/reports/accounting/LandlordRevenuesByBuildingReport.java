/*
 * Landlord report of revenues grouped by building, built on LandlordReport's form, loading and
 * printing. It replaces the base's empty table model, cell renderer, comparator and column widths
 * with its own. Because LandlordReport.loadData sorts through getComparator, the
 * PlainTextValueComparator here orders both the displayed and printed rows.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.tablemodels.OwnershipAdjustedTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.comparators.PlainTextValueComparator;
import com.drarara.ui.reports.accounting.renderers.TotalsRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LandlordRevenuesByBuildingReport extends LandlordReport {

	private ObjectTableModel reportModel;

	private final OwnershipAdjustedTableModel emptyTableModel = 
		new OwnershipAdjustedTableModel(new String[][] {});    

	public static final String TITLE = "Revenues grouped by building for one landlord (adjusted for % owned)";

    public LandlordRevenuesByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
    }

    private final TotalsRowRenderer renderer = new TotalsRowRenderer();
    /**
     * Returned by getComparator, so LandlordReport.loadData sorts both query results with this
     * instead of the base class's comparator.
     */
    private final PlainTextValueComparator comparator = new PlainTextValueComparator(3, 0);


    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public Comparator getComparator() {
        return comparator;
    }

    /**
     * LandlordReport.loadData returns getTableModel when no landlord is selected, so this empty
     * model appears both before loading and after a refused load.
     */
    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName2() {
        return TITLE;
    }

    protected String getReportPath() {
        return "/reports/AccountingRevenuesByBuildingForOneLandlordWithPercentageOwned.xml";
    }

    /**
     * Column 3 is set after column 4, but each call targets its own index, so the order has no
     * effect. Columns 0 to 6 all get a width.
     */
    public void configureTable(JTable table) {
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 250);
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 3, 250);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    /**
     * Called twice per load by LandlordReport.loadData, with the landlord id and dates read at
     * call time.
     */
    protected ObjectTableModel queryModel() throws AccessException {
    	return (ObjectTableModel) AccountingReportTables.summaryListReportAlt(getLandlordId(), getStartDate(), getEndDate());
    }
}
