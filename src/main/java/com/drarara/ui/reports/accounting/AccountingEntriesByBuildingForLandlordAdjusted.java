/*
 * Defines the report listing one landlord's accounting entries grouped by building, titled as
 * adjusted for percentage owned. As an AbstractLandlordReport subclass it overrides hooks for the
 * renderer, comparator, empty model, title, XML template path and column widths. loadReportModel
 * fetches the rows from ReportTableModels.entryModelByAccount, using the landlord index and date
 * range from the inherited getters. Each getter returns an instance created once with the object,
 * so repeated calls share the same renderer, comparator and empty model.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.PaymentsReportModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.IndexedTextDateComparator;
import com.drarara.ui.reports.accounting.renderers.SummaryRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class AccountingEntriesByBuildingForLandlordAdjusted 
extends AbstractLandlordReport {

  public static final String TITLE = 
      "Accounting entries grouped by building for one landlord (adjusted for % owned)";

  /**
   * Placeholder model built from a zero-length row array; getEmptyModel returns this one instance
   * on every call.
   */
  private final PaymentsReportModel paymentsReportModel = 
    new PaymentsReportModel(new String[0][]);

  private final SummaryRowRenderer summaryRowRenderer = new SummaryRowRenderer();

  private final IndexedTextDateComparator comparator =
    new IndexedTextDateComparator(3, 0);

  private ObjectTableModel models;

  public AccountingEntriesByBuildingForLandlordAdjusted(ReportRunActionListener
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
    // Resource path resolved against the classpath root because of the leading slash.
    return "/reports/AccountingEntriesByBuildingForOneLandlordWithPercentageOwned.xml";
  }

  @Override
  public final void setColumnWidths(JTable reportTable) {
    setColumnWidth(reportTable, 0, 75);
    setColumnWidth(reportTable, 1, 250);
    setColumnWidth(reportTable, 2, 100);
    // Column 4 is set before column 3, but each call affects only its own column, so the order
    // does not change the result; all seven columns 0 to 6 get a width.
    setColumnWidth(reportTable, 4, 75);
    setColumnWidth(reportTable, 3, 250);
    setColumnWidth(reportTable, 5, 75);
    setColumnWidth(reportTable, 6, 75);
  }

  @Override
  protected final ObjectTableModel loadReportModel() throws AccessException {
    // The landlord index and both dates come from inherited getters. The cast throws
    // ClassCastException if ReportTableModels returns a model that is not an ObjectTableModel.
    return (ObjectTableModel) ReportTableModels.entryModelByAccount(
        getLandlordIndex(), getStartDate(), getEndDate());
  }
}
