/*
 * Gathers nine cashflow reports into one report group. initReports builds them with one shared
 * action listener, one shared document listener and this group as their panel. getReportNames
 * returns those objects sorted by ReportNameComparator, and getReportPanels maps each report's
 * name to its panel. All three methods work from the same nine fields, so they must stay in step,
 * and initReports must come first.
 */
package com.drarara.ui.reports.cashflow;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This group builds its own report instances, separate from the cashflow reports in
 * BuildingReportGroup.
 */
public final class CashflowReportGroup extends ReportContext
{
	/**
	 * Typed as the base CashflowReport because the summary is an instance of that class itself.
	 * The other fields use their own report classes.
	 */
	private CashflowReport summaryReport;
	private CashflowForOneBuildingReport oneBuildingReport;
	private CashflowByBuildingReport groupedByBuildingReport;
	private CashflowByUnitForBuildingReport groupedByUnitReport;
	private CashflowForOneUnitReport oneUnitReport;
	/**
	 * This field and the next two have types used only in this group. The last field's type is
	 * also used by BuildingReportGroup, which builds its own instance of it.
	 */
	private CashflowForOneTenantReport oneTenantReport;
	private CashflowByTenantReport groupedByTenantReport;
	private CashflowForOneLandlordReport oneLandlordReport;
	private CashflowByBuildingForLandlordReport groupedByBuildingForLandlordReport;
	
	/**
	 * Every field is assigned only here, so this must run before getReportNames or
	 * getReportPanels.
	 */
	@Override
	public final void initReports()
	{
		// Each call makes a new pair of listeners and nine new reports, replacing any built
		// before.
		final ReportRunActionListener actionListener = new ReportRunActionListener(this);
		final ReportDocumentListener documentListener = new ReportDocumentListener(this);
		
		// The plain CashflowReport serves as the summary report, using the base class's own name,
		// model and template.
		summaryReport = new CashflowReport(actionListener, documentListener, this);
		oneBuildingReport = new CashflowForOneBuildingReport(actionListener, documentListener, this);
		groupedByBuildingReport = new CashflowByBuildingReport(actionListener, documentListener, this);
		groupedByUnitReport = new CashflowByUnitForBuildingReport(actionListener, documentListener, this);
		oneUnitReport = new CashflowForOneUnitReport(actionListener, documentListener, this);
		oneTenantReport = new CashflowForOneTenantReport(actionListener, documentListener, this);
		groupedByTenantReport = new CashflowByTenantReport(actionListener, documentListener, this);
		oneLandlordReport = new CashflowForOneLandlordReport(actionListener, documentListener, this);
		groupedByBuildingForLandlordReport = new CashflowByBuildingForLandlordReport(actionListener, documentListener, this);
	}
	/**
	 * Returns the report objects in the order ReportComparator gives, not in the order they are
	 * added below.
	 */
	@Override
	public final Object[] getReportNames()
	{
		final Vector v = new Vector();
		v.add(summaryReport);
		v.add(oneBuildingReport);
		v.add(groupedByBuildingReport);
		v.add(groupedByUnitReport);
		v.add(oneUnitReport);
		v.add(oneTenantReport);
		v.add(groupedByTenantReport);
		v.add(oneLandlordReport);
		v.add(groupedByBuildingForLandlordReport);
		// Collections.sort is stable, so reports the comparator treats as equal keep the order of
		// the adds above.
		Collections.sort(v, new ReportNameComparator());
		return v.toArray(new Object[v.size()]);
	}
	/**
	 * Every key here is the report's getReportName value, so a renamed report's key follows its
	 * name. Hashtable rejects a null name or panel, and when two reports share a name only the
	 * later put stays.
	 */
	@Override
	public final Hashtable getReportPanels()
	{
		final Hashtable h = new Hashtable();
		
		h.put(summaryReport.getReportName(),summaryReport.getReportPanel());
		h.put(oneBuildingReport.getReportName(), oneBuildingReport.getReportPanel());
		h.put(groupedByBuildingReport.getReportName(), groupedByBuildingReport.getReportPanel());
		h.put(groupedByUnitReport.getReportName(), groupedByUnitReport.getReportPanel());
		h.put(oneUnitReport.getReportName(), oneUnitReport.getReportPanel());
		h.put(oneTenantReport.getReportName(), oneTenantReport.getReportPanel());
		h.put(groupedByTenantReport.getReportName(), groupedByTenantReport.getReportPanel());
		h.put(oneLandlordReport.getReportName(), oneLandlordReport.getReportPanel());
		h.put(groupedByBuildingForLandlordReport.getReportName(), groupedByBuildingForLandlordReport.getReportPanel());
		// Holds nine entries when every name is distinct, and fewer if any names collide.
		return h;
	}
}
