/*
 * Lists security deposits sorted by building name in a table that shows totals, and prints them
 * through a JFreeReport preview. createTableModel fetches the rows from TenantReports2, sets the
 * building-name comparator and wraps the model in a CodeSortTableModel kept in sortableModel.
 * getTotalsModel and load both read that wrapper, so the table has to be built before anything is
 * printed.
 */
package com.drarara.ui.reports.other;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.TenantReports2;
import com.drarara.sql.reports.tablemodels.securityList.BuildingSubtotalTableModel;
import com.drarara.ui.components.common.models.ReportTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.sortableTableModels.CodeSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.comparators.BuildingNameComparator;
import com.drarara.ui.reports.other.renderers.TotalRowCellRenderer;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class SecurityDepositsByBuildingReport extends AbstractReport {

    public static final String title = "List of security deposits grouped by building";
    private SortableTableModel sortableModel;
    private static final BuildingSubtotalTableModel emptyModel = new BuildingSubtotalTableModel(new String[][]{});
    private BuildingNameComparator sorter = new BuildingNameComparator();

    private TotalRowCellRenderer cellRenderer = new TotalRowCellRenderer(5);
    
    public SecurityDepositsByBuildingReport(ReportRunActionListener runListener,
                                            ReportDocumentListener documentListener,
                                            ReportContext context) {
        super(context);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public TableModel getSummaryModel() {
        return emptyModel;
    }

    @Override
    public void load() throws ChainedException {
        URL url = this.getClass().getResource("/reports/SecurityDepositListByBuilding.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // The printed data is the table model minus its last row, so the report has one row fewer
        // than the table on screen.
        report.setData(this.withoutLastRow(sortableModel));

        addLogoHeader(report);
        setReportTitle(report);
        // Only building and showing the preview frame is caught; a failure is logged and reported
        // in a titled message.
        try {
            PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.getImage3("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            AppLogger.logException(e);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }
    }

    @Override
    public TableModel getTotalsModel() {
        return sortableModel;
    }

    @Override
    public boolean showsTotals() {
        return true;
    }

    @Override
    public TableModel createTableModel() throws AccessException {
        // updateEmpty sees the base model, and the comparator is set on that model before it is
        // wrapped.
        ReportTableModel model = (ReportTableModel) TenantReports2.sortedSecurityList();
        updateEmpty(model);
        model.setSortComparator(sorter);
        // Each call replaces sortableModel with a new wrapper, so the totals and printout always
        // follow the latest load.
        sortableModel = new CodeSortTableModel(model);
        return sortableModel;
    }
}
