/*
 * Lists expenses for one landlord between two dates, grouped by building, on top of
 * AbstractLandlordReport. This class supplies only what that base class asks for: the comparator,
 * renderer, empty summary model, title, layout path and column widths. It also supplies the query,
 * which calls entryDetailByPeriod with the landlord index and the dates that the base class
 * exposes.
 */
package com.drarara.ui.reports.accounting;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.SubtotalByNameModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.IndexedTextDateComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

@SuppressWarnings("unchecked")
public class ExpensesByBuildingForOneLandlordReport extends AbstractLandlordReport
{
  
  private ObjectTableModel model;
  public static final String DESCRIPTION = "Expenses grouped by building for one landlord";
  private final SubtotalByNameModel emptyModel = new SubtotalByNameModel(new String[0][]);
  private IndexedTextDateComparator comparator = new IndexedTextDateComparator();
  private TotalRowRenderer cellRenderer = new TotalRowRenderer(6, 4, 5, 7, 0);
  
  public ExpensesByBuildingForOneLandlordReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context)
  {
    super(runListener, documentListener, context);
  }
  
  /**
   * Hands the base class, through getComparator, the comparator for ordering query results.
   */
  @Override
  public final Comparator getComparator()
  {
    return comparator;
  }
  
  @Override
  public final TableCellRenderer getCellRenderer()
  {
    return cellRenderer;
  }
  
  @Override
  public final TableModel getSummaryModel()
  {
    return emptyModel;
  }
  
  @Override
  public final String getTitle()
  {
    return DESCRIPTION;
  }
  
  @Override
  protected final String getReportPath()
  {
    return "/reports/AccountingExpensesByBuildingForOneLandlord.xml";
  }                   
                 
  @Override
  public final void configureTable(JTable table)
  {
    // Eight widths, for columns 0 to 7: column 0 is 150, second only to column 3 at 250.
    setColumnWidth(table, 0, 150);
    setColumnWidth(table, 1, 75);
    setColumnWidth(table, 2, 75);
    setColumnWidth(table, 3, 250);
    setColumnWidth(table, 4, 100);
    setColumnWidth(table, 5, 75);
    setColumnWidth(table, 6, 75);
    setColumnWidth(table, 7, 75);
  }
                  
  
  /**
   * Reads the landlord and dates through the base class's getters rather than from widgets of its
   * own.
   */
  @Override
  protected final ObjectTableModel queryModel() throws AccessException
  {
    return  (ObjectTableModel)ReportTableModels.entryDetailByPeriod(getLandlordIndex(), getStartDate(), getEndDate());
  }
}
