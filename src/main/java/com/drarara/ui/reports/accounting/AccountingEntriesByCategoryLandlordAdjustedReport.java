/*
 * Defines the report for one landlord's accounting entries grouped by category over a date range.
 * createGroupedModel builds its rows with ReportTableModels.buildPeriodCodeRowModel, passing the
 * selected id and the start and end dates read through the inherited getters. The other overrides
 * give the accounting base a fixed title, XML layout path, empty summary model, totals renderer, a
 * CategoryThenParsedSecondComparator and column widths. isSortable returns false for this report.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.PaymentsSummaryModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.accounting.comparators.CategoryThenParsedSecondComparator;
import com.drarara.ui.reports.accounting.renderers.FixedTotalsRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Groups accounting records by category and applies landlord percentage adjustments.
 */
public final class AccountingEntriesByCategoryLandlordAdjustedReport extends AccountingReportBase {
  /**
   * The catalog uses this constant as the key for this report's filter panel, and getTitle returns
   * it, so the key and the title cannot drift apart.
   */
  public static final String REPORT_NAME = "Accounting entries grouped by category for one landlord (adjusted for % owned)";

  private ObjectTableModel resultModel;
  /**
   * Built once per report object, so every getEmptyModel call returns this same empty instance.
   */
  private final PaymentsSummaryModel emptyTableModel = new PaymentsSummaryModel(new String[][] {});
  private final FixedTotalsRenderer cellRenderer = new FixedTotalsRenderer();
  private final CategoryThenParsedSecondComparator rowComparator = new CategoryThenParsedSecondComparator(2, 0);

  public AccountingEntriesByCategoryLandlordAdjustedReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel container) {
    super(actionListener, documentListener, container);
  }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return cellRenderer;
  }

  @Override
  public final boolean isSortable() {
    return false;
  }

  @Override
  public final Comparator getComparator() {
    return rowComparator;
  }

  @Override
  public final TableModel getEmptyModel() {
    return emptyTableModel;
  }

  @Override
  public final String getTitle() {
    return REPORT_NAME;
  }

  @Override
  protected final String getReportPath() {
    return "/reports/AccountingEntriesByCategoryForOneLandlordWithPercentageOwned.xml";
  }

  @Override
  public final void setColumnWidths(JTable table) {
    // Each call targets a distinct column, so the order of the calls for columns 3 and 4 does not
    // matter; columns 0 to 6 all get a width.
    setColumnWidth(table, 0, 75);
    setColumnWidth(table, 1, 250);
    setColumnWidth(table, 2, 100);
    setColumnWidth(table, 4, 75);
    setColumnWidth(table, 3, 250);
    setColumnWidth(table, 5, 75);
    setColumnWidth(table, 6, 75);
  }

  @Override
  protected final ObjectTableModel createGroupedModel() throws AccessException {
    // The cast throws ClassCastException if the builder returns any model that is not an
    // ObjectTableModel.
    return (ObjectTableModel) ReportTableModels.buildPeriodCodeRowModel(getSelectedId(), getStartDate(), getEndDate());
  }
}
