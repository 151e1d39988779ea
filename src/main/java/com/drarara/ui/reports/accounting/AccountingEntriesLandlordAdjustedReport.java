/*
 * Defines the report for one landlord's accounting entries, not grouped, over a date range.
 * createGroupedModel builds the rows with ReportTableModels.buildPeriodGroupModel from the
 * selected id and the dates read through the inherited getters. toSortableModel wraps those rows
 * in a ClampingColumnSortableTableModel. The remaining overrides give the accounting base a fixed
 * title, XML layout path, empty summary model, totals renderer, a ParsedFirstColumnComparator and
 * the column widths.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.PaymentsSummaryModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.sortableTableModels.ClampingColumnSortableTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.accounting.comparators.ParsedFirstColumnComparator;
import com.drarara.ui.reports.accounting.renderers.FixedTotalsRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Adjusts accounting records for a landlord based on ownership percentages.
 */
public final class AccountingEntriesLandlordAdjustedReport extends AccountingReportBase {
  /**
   * The catalog keys this report's filter panel by this constant, and getTitle returns the same
   * value.
   */
  public static final String REPORT_NAME = "Accounting entries for a landlord (adjusted for % owned)";

  private SortableTableModel sortableModel;
  /**
   * Built once per report object, so every getEmptyModel call returns this same empty instance.
   */
  private final PaymentsSummaryModel emptyTableModel = new PaymentsSummaryModel(new String[][] {});
  private final FixedTotalsRenderer cellRenderer = new FixedTotalsRenderer();

  private ParsedFirstColumnComparator rowComparator = new ParsedFirstColumnComparator();

  public AccountingEntriesLandlordAdjustedReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel container) {
    super(actionListener, documentListener, container);
  }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return cellRenderer;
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
    return "/reports/AccountingEntriesForLandlordWithPercentageOwned.xml";
  }

  @Override
  public final void setColumnWidths(JTable table) {
    // Each call targets a distinct column, so setting column 4 before column 3 changes nothing;
    // columns 0 to 6 all get a width.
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
    ObjectTableModel model = (ObjectTableModel) ReportTableModels.buildPeriodGroupModel(getSelectedId(), getStartDate(), getEndDate());
    return model;
  }

  @Override
  protected final SortableTableModel toSortableModel(ObjectTableModel model) {
    return new ClampingColumnSortableTableModel(model);
  }
}
