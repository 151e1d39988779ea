/*
 * Specialises AccountingEntriesReport to all expense entries between two dates. It supplies the
 * title, a TotalRowRenderer, the XML layout path and loadModel, which asks
 * ReportTableModels.detailTableByDates for entries between the dates it is given.
 */
package com.drarara.ui.reports.accounting;

import java.util.Date;

import javax.swing.table.TableCellRenderer;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

public class AllExpenseEntriesReport extends AccountingEntriesReport
{
  public static String DESCRIPTION = "All accounting expense entries";
  private TotalRowRenderer cellRenderer = new TotalRowRenderer(0);
  
  public AllExpenseEntriesReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context)
  {
    super(runListener, documentListener, context);
  }

  @Override
  public final String getTitle()
  {
    return DESCRIPTION;
  }
  
  @Override
  public final TableCellRenderer getCellRenderer()
  {
    return cellRenderer;
  }
  
  @Override
  protected final String getReportPath()
  {
    return "/reports/AccountingExpenses.xml";
  }                                                                                                   
  
  
  /**
   * Takes the date range as parameters rather than reading widgets, and passes only the two dates
   * to the query, with no building or landlord.
   */
  @Override
  protected final ObjectTableModel loadModel(Date startDate, Date endDate)  throws AccessException
  {
    return (ObjectTableModel)ReportTableModels.detailTableByDates(startDate, endDate);
  }
}
