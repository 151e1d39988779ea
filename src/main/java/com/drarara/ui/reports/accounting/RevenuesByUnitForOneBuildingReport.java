/*
 * Reuses the unit-grouped building report's widgets, sorting and preview, and swaps in a revenue
 * title, a revenue layout and a query through summaryTableByPeriod.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

public class RevenuesByUnitForOneBuildingReport extends AccountingEntriesByUnitForOneBuildingReport
{
  
  /**
   * A separate name from the inherited DESCRIPTION, which still holds the parent's text; getTitle
   * returns this one.
   */
  public static final String REVENUES_DESCRIPTION = "Revenues grouped by unit for one building";
  
  public RevenuesByUnitForOneBuildingReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context)
  {
    super(runListener, documentListener, context);
  }

  @Override
  public final String getTitle()
  {
    return REVENUES_DESCRIPTION;
  }
  
  @Override
  protected final String getReportPath()
  {
    return "/reports/AccountingRevenuesByUnitForOneBuilding.xml";
  }                   
  
  @Override
  protected final ObjectTableModel queryModel() throws AccessException
  {
    // Uses the parent's protected getters, so the building and dates come from the widgets the
    // parent builds.
    return (ObjectTableModel)ReportTableModels.summaryTableByPeriod(getBuildingId(), getStartDate(), getEndDate());
  }
}
