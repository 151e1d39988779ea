/*
 * Landlord revenue report built on LandlordReport, filled by the payment detail query. It supplies
 * its own totals renderer, empty ownership-adjusted model, title, template path and column widths.
 * It does not override getComparator, so loaded rows are sorted by LandlordReport's leading-value
 * comparator.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.tablemodels.OwnershipAdjustedTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.renderers.TotalsRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class RevenuesLandlordAdjusted extends LandlordReport {

	private ObjectTableModel reportModel; 

	public final static String TITLE = "Revenues for a landlord (adjusted for % owned)";

	/**
	 * Returned by LandlordReport.loadData when no landlord is selected, as well as before any
	 * load.
	 */
	private final OwnershipAdjustedTableModel emptyTableModel = 
		new OwnershipAdjustedTableModel(new String[][] {});    

	private final TotalsRowRenderer renderer = new TotalsRowRenderer();

	public RevenuesLandlordAdjusted(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
	}

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName() {
        return TITLE;
    }

    protected String getReportPath() {
        return "/reports/AccountingRevenuesForLandlordWithPercentageOwned.xml";
    }

    /**
     * Columns 0 to 6 all get widths. Setting column 4 before column 3 is harmless because each
     * call targets a different index.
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
    	return (ObjectTableModel) AccountingReportTables.paymentDetailReport(getLandlordId(), getStartDate(), getEndDate());
    }
}
