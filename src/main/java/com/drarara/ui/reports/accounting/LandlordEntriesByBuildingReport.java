/*
 * Landlord report of accounting entries grouped by building, built on LandlordReport's landlord
 * and date form, loading and printing. It swaps in a building ledger empty model, a plain-text
 * comparator, its own amount renderer and its own column widths. Because LandlordReport.loadData
 * sorts through getComparator, this comparator orders both the table and the printed copy.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.tablemodels.BuildingLedgerTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.comparators.PlainTextValueComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LandlordEntriesByBuildingReport extends LandlordReport {

    private ObjectTableModel reportModel;

    private final BuildingLedgerTableModel emptyTableModel =
		new BuildingLedgerTableModel(new String[][] {});//this is the default table model to show if nothing has been loaded yet

	public final static String TITLE = "Accounting entries grouped by building for one landlord";

    /**
     * Exposed through getComparator, so LandlordReport.loadData sorts with it instead of the base
     * comparator.
     */
    private PlainTextValueComparator comparator = new PlainTextValueComparator();

	private AmountRowRenderer renderer = new AmountRowRenderer(6, 4, 5, 7);
	
    public LandlordEntriesByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
    }

    public Comparator getComparator() {
        return comparator;
    }

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    /**
     * Returned by LandlordReport.loadData when no landlord is selected, as well as before any
     * load.
     */
    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName() {
        return TITLE;
    }

    protected String getReportPath() {
        return "/reports/AccountingEntriesByBuildingForOneLandlord.xml";
    }

    /**
     * Called twice per load by LandlordReport.loadData, with the landlord id and dates read at
     * call time.
     */
    protected ObjectTableModel queryModel() throws AccessException {
        return (ObjectTableModel) AccountingReportTables.detailReport(getLandlordId(), getStartDate(), getEndDate());
    }

	/**
	 * Overrides the base widths, and only columns 0, 2, 3, 4 and 6 are set. Columns 1 and 5 keep
	 * the width the table gives them.
	 */
	public void configureTable(JTable table) {
        setColumnWidth(table, 0, 150);
        setColumnWidth(table, 2, 75);
        setColumnWidth(table, 3, 250);
        setColumnWidth(table, 4, 100);
        setColumnWidth(table, 6, 75);
    }
}
