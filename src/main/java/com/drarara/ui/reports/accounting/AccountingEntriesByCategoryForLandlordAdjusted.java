/*
 * Defines the report listing one landlord's accounting entries grouped by category, titled as
 * adjusted for percentage owned. As an AbstractLandlordReport subclass it overrides hooks for the
 * renderer, comparator, empty model, title, XML template path and column widths. loadReportModel
 * fetches the rows from ReportTableModels.listByAccount for the inherited landlord index and date
 * range. Each getter returns an instance created once with the object, so callers share it.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.PaymentsReportModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.CategoryDateIndexComparator;
import com.drarara.ui.reports.accounting.renderers.SummaryRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class AccountingEntriesByCategoryForLandlordAdjusted 
extends AbstractLandlordReport {

  public static final String TITLE = 
      "Accounting entries grouped by category for one landlord (adjusted for % owned)";

  /**
   * Placeholder model built from a zero-length row array; getEmptyModel returns this same instance
   * on every call.
   */
  private final PaymentsReportModel paymentsReportModel = 
    new PaymentsReportModel(new String[0][]);

  private final SummaryRowRenderer summaryRowRenderer = new SummaryRowRenderer();

  /**
   * Constructed with the arguments 2 and 0, whereas the building-grouped variant passes 3 and 0 to
   * its comparator.
   */
  private final CategoryDateIndexComparator comparator =
    new CategoryDateIndexComparator(2, 0);

  private ObjectTableModel models;

  public AccountingEntriesByCategoryForLandlordAdjusted(ReportRunActionListener
      runListener, ReportDocumentListener documentListener, ReportContext
      reportContext) {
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
    return "/reports/AccountingEntriesByCategoryForOneLandlordWithPercentageOwned.xml";
  }

  @Override
  public final void setColumnWidths(JTable reportTable) {
    setColumnWidth(reportTable, 0, 75);
    setColumnWidth(reportTable, 1, 250);
    setColumnWidth(reportTable, 2, 100);
    // Column 4 is set before column 3; each call touches only its own column, so the order has no
    // effect, and all columns 0 through 6 receive a width.
    setColumnWidth(reportTable, 4, 75);
    setColumnWidth(reportTable, 3, 250);
    setColumnWidth(reportTable, 5, 75);
    setColumnWidth(reportTable, 6, 75);
  }

  @Override
  protected final ObjectTableModel loadReportModel() throws AccessException {
    // Landlord index and dates come from inherited getters. The cast throws ClassCastException if
    // the returned model is not an ObjectTableModel.
    return (ObjectTableModel) ReportTableModels.listByAccount(
        getLandlordIndex(), getStartDate(), getEndDate());
  }
}
