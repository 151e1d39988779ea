/*
 * Lists the security deposits for all buildings, and needs no input panel or selection.
 * createTableModel loads every deposit row, sets a first-column comparator on it and wraps it in a
 * RankSortTableModel held in sortableModel. load prints that same model without its last row,
 * under the logo header and title, and getTotalsModel returns the same object. The constructor
 * passes only the context on to the base class.
 */
package com.drarara.ui.reports.other;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.LeaseReportTables;
import com.drarara.sql.reports.tablemodels.securityList.TenantTotalTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.sortableTableModels.RankSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.comparators.FirstColumnComparator;
import com.drarara.ui.reports.other.renderers.TotalRowCellRenderer;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class SecurityDepositListReport extends AbstractReport {

    public static final String title = "List of security deposits";
    private SortableTableModel sortableModel;
    /**
     * Static and shared; it is returned only by getSummaryModel, because createTableModel here has
     * no selection to check.
     */
    private static final TenantTotalTableModel emptyModel = new TenantTotalTableModel(new String[][]{});
    private FirstColumnComparator sorter = new FirstColumnComparator();
    private TotalRowCellRenderer cellRenderer = new TotalRowCellRenderer(4);

    public SecurityDepositListReport(ReportRunActionListener runListener, ReportDocumentListener documentListener, ReportContext context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public TableModel getSummaryModel() {
        return emptyModel;
    }

    @Override
    public void load() throws ChainedException {
        URL url = this.getClass().getResource("/reports/SecurityDepositList.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // sortableModel is null until createTableModel has run, and its last row is left out of
        // the printed data.
        report.setData(this.withoutLastRow(sortableModel));

        addLogoHeader(report);
        setReportTitle(report);
        try {
            PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            AppLogger.logException(e);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }
    }

    @Override
    public boolean showsTotals() {
        // Totals are shown from the sortable model that getTotalsModel returns.
        return true;
    }

    @Override
    public TableModel getTotalsModel() {
        return sortableModel;
    }

    @Override
    public TableModel createTableModel() throws AccessException {
        // The query takes no filter, and the cast requires it to return an ObjectTableModel.
        ObjectTableModel model = (ObjectTableModel) LeaseReportTables.securityListAll();
        updateEmpty(model);
        model.setSortComparator(sorter);
        // Each run builds a new wrapper, replacing the one that load and getTotalsModel read.
        sortableModel = new RankSortTableModel(model);
        return sortableModel;
    }
}
