/*
 * Defines one landlord accounting report by overriding the hooks of AbstractLandlordReport. It
 * supplies a zero-row PaymentsReportModel to show before a run, a SummaryRowRenderer for cells, a
 * DateFirstComparator, the print layout path and the column widths. Its loadReportModel queries
 * groupedEntryByAccount for the landlord index and date range the base class holds. The
 * createSortedModel override wraps each loaded model in a ProfileSortTableModel.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.PaymentsReportModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.sortableTableModels.ProfileSortTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.DateFirstComparator;
import com.drarara.ui.reports.accounting.renderers.SummaryRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Landlord report with summary rows. It is the only report here that supplies its own sorted model
 * type.
 */
public final class AccountingEntriesForLandlordAdjusted extends AbstractLandlordReport {

  /**
   * AccountingReportList keys this report's input panel with a literal of the same text, so any
   * change here has to be repeated there by hand.
   */
  public static final String TITLE = "Accounting entries for a landlord (adjusted for % owned)";

  /**
   * Zero-row model shown before a run. It is one per instance.
   */
  private final PaymentsReportModel paymentsReportModel = new PaymentsReportModel(new String[0][]);

  private final SummaryRowRenderer summaryRowRenderer = new SummaryRowRenderer();

  private DateFirstComparator comparator = new DateFirstComparator();

  private SortableTableModel sortableModel;

  public AccountingEntriesForLandlordAdjusted(ReportRunActionListener runListener,
      ReportDocumentListener documentListener, ReportContext reportContext) {
    super(runListener, documentListener, reportContext);
  }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return summaryRowRenderer;
  }

  @Override
  public final Comparator getComparator() {
    return comparator;
  }

  @Override
  public final TableModel getEmptyModel() {
    return paymentsReportModel;
  }

  @Override
  public final String getTitle() {
    return TITLE;
  }

  @Override
  protected final String getReportTemplate() {
    // Path of the print layout resource for this report; it must match the resource name exactly,
    // including the leading slash.
    return "/reports/AccountingEntriesForLandlordWithPercentageOwned.xml";
  }

  @Override
  protected final SortableTableModel createSortedModel(ObjectTableModel reportModel) {
    return new ProfileSortTableModel(reportModel);
  }

  @Override
  public final void setColumnWidths(JTable reportTable) {
    // Seven columns, indexes 0 to 6, each get one width: columns 1 and 3 are the widest at 250,
    // column 2 gets 100 and the rest 75.
    setColumnWidth(reportTable, 0, 75);
    setColumnWidth(reportTable, 1, 250);
    setColumnWidth(reportTable, 2, 100);
    setColumnWidth(reportTable, 4, 75);
    setColumnWidth(reportTable, 3, 250);
    setColumnWidth(reportTable, 5, 75);
    setColumnWidth(reportTable, 6, 75);
  }

  @Override
  protected final ObjectTableModel loadReportModel() throws AccessException {
    // Uses the landlord index and date range from AbstractLandlordReport. The result is cast to
    // ReportTableModel and throws ClassCastException if it is any other type.
    return (ObjectTableModel) ReportTableModels.groupedEntryByAccount(
        getLandlordIndex(), getStartDate(), getEndDate());
  }
}
