/*
 * Defines the report for one landlord's revenues grouped by building over a date range.
 * createGroupedModel asks ReportTableModels.buildPeriodFlowModel for the rows, using the selected
 * id and the start and end dates read through the inherited getters. The other overrides give the
 * accounting base a fixed title, XML layout path, empty entry model, a TotalsAmountRenderer, a
 * ToStringThenParsedComparator and the column widths. isSortable returns false for this report.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.accounting.comparators.ToStringThenParsedComparator;
import com.drarara.ui.reports.accounting.renderers.TotalsAmountRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Aggregates revenues across buildings owned by a landlord.
 */
public final class RevenuesByBuildingLandlordReport extends AccountingReportBase {
  /**
   * The catalog uses this constant as the key for this report's filter panel, and getTitle returns
   * it, so renaming it changes both together.
   */
  public static final String REPORT_NAME = "Revenues grouped by building for one landlord";

  private ObjectTableModel resultModel;
  /**
   * Built once per report object, so every getEmptyModel call returns this same empty instance.
   */
  private final EntryTableModel emptyTableModel = new EntryTableModel(new String[][] {});

  private ToStringThenParsedComparator rowComparator = new ToStringThenParsedComparator();
  private TotalsAmountRenderer cellRenderer = new TotalsAmountRenderer(6, 4, 5, 7);

  public RevenuesByBuildingLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel container) {
    super(actionListener, documentListener, container);
  }

  @Override
  public final Comparator getComparator() {
    return rowComparator;
  }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return cellRenderer;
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
  public final boolean isSortable() {
    return false;
  }

  @Override
  protected final String getReportPath() {
    return "/reports/AccountingRevenuesByBuildingForOneLandlord.xml";
  }

  @Override
  public final void setColumnWidths(JTable table) {
    // Only columns 0, 2, 3, 4 and 6 get a width here; columns 1 and 5 keep whatever width the
    // table already gives them.
    setColumnWidth(table, 0, 150);
    setColumnWidth(table, 2, 75);
    setColumnWidth(table, 3, 250);
    setColumnWidth(table, 4, 100);
    setColumnWidth(table, 6, 75);
  }

  @Override
  protected final ObjectTableModel createGroupedModel() throws AccessException {
    // The cast throws ClassCastException if the builder returns any model that is not an
    // ObjectTableModel.
    ObjectTableModel model = (ObjectTableModel) ReportTableModels.buildPeriodFlowModel(getSelectedId(), getStartDate(), getEndDate());
    return model;
  }
}
