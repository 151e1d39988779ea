/*
 * Defines the report of revenues for one landlord, grouped by building. As an
 * AbstractLandlordReport subclass it overrides hooks for the comparator, renderer, empty model,
 * title, XML template path and column widths. loadReportModel fetches the rows from
 * ReportTableModels.groupedEntryByPeriod for the inherited landlord index and date range. Each
 * getter returns an instance created once with the object.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.SubtotalByNameModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.IndexedTextDateComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class RevenuesByBuildingForLandlord extends AbstractLandlordReport {

  public static final String TITLE = 
      "Revenues grouped by building for one landlord";

  /**
   * Placeholder built from a zero-length row array; getEmptyModel returns this same instance every
   * time.
   */
  private final SubtotalByNameModel revenueModel =
    new SubtotalByNameModel(new String[0][]);

  private ObjectTableModel models;

  /**
   * Uses the no-argument constructor, whereas the adjusted building report passes 3 and 0.
   */
  private IndexedTextDateComparator comparator =
    new IndexedTextDateComparator();

  /**
   * Constructed with the arguments 6 and 4.
   */
  private TotalRowRenderer totalRowRenderer =
    new TotalRowRenderer(6, 4);

  public RevenuesByBuildingForLandlord(ReportRunActionListener runListener,
      ReportDocumentListener documentListener, 
      ReportContext reportContext) {
    super(runListener, documentListener, reportContext);
  }

  @Override
  public final Comparator getComparator() {
    return comparator;
  }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return totalRowRenderer;
  }

  @Override
  public final TableModel getEmptyModel() {
    return revenueModel;
  }

  @Override
  public final String getTitle() {
    return TITLE;
  }

  @Override
  protected final String getReportTemplate() {
    return "/reports/AccountingRevenuesByBuildingForOneLandlord.xml";
  }

  @Override
  public final void setColumnWidths(JTable reportTable) {
    // Only columns 0, 2, 3, 4 and 6 get a width, so columns 1 and 5 keep the table's default.
    setColumnWidth(reportTable, 0, 150);
    setColumnWidth(reportTable, 2, 75);
    setColumnWidth(reportTable, 3, 250);
    setColumnWidth(reportTable, 4, 100);
    setColumnWidth(reportTable, 6, 75);
  }

  @Override
  protected final ObjectTableModel loadReportModel() throws AccessException {
    // Landlord index and dates come from inherited getters. The cast throws ClassCastException if
    // the returned model is not an ObjectTableModel.
    return (ObjectTableModel) ReportTableModels.groupedEntryByPeriod(
        getLandlordIndex(), getStartDate(), getEndDate());
  }
}
