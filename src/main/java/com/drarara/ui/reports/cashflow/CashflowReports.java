package com.drarara.ui.reports.cashflow;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reports grouped under the cashflow category.
 */
public final class CashflowReports extends ReportContext
{
    /**
     * Declared as the base type and holds a plain CashflowReport, not a subclass.
     */
    private CashflowReport landlordTenantReport;
    private CashflowForOneBuildingReport buildingReport;
    private CashflowByBuildingReport buildingGroupReport;
    private CashflowByUnitForBuilding buildingLandlordReport;
    private CashflowForOneUnitReport unitReport;
    private CashflowForOneTenantReport tenantReport;
    private CashflowByTenant tenantUnitReport;
    private CashflowForLandlord unitGroupReport;
    private CashflowByLandlordBuildingReport buildingUnitReport;
    
    
    @Override
    public final void createReports ()
    {
    	// Shared by every report below and bound to this context. Report classes also used in
    	// BuildingReports get separate instances there, tied to that context.
    	ReportRunActionListener runListener = new ReportRunActionListener (this);
    	ReportDocumentListener 	docListener = new ReportDocumentListener  (this);
    	
    	landlordTenantReport = new CashflowReport (
        												runListener,
														docListener, this);
    	
    	buildingReport = new CashflowForOneBuildingReport (
															runListener,
															docListener, this);

    	buildingGroupReport = new CashflowByBuildingReport (
                                                            runListener,
                                                            docListener, this);

    	buildingLandlordReport = new CashflowByUnitForBuilding (
                                                            runListener,
                                                            docListener, this);

    	unitReport = new CashflowForOneUnitReport ( 
                                                            runListener,
                                                            docListener, this);
    
    	tenantReport = new CashflowForOneTenantReport (
                                                            runListener,
                                                            docListener, this);
    
    	tenantUnitReport = new CashflowByTenant (
                                                            runListener,
                                                            docListener, this);
    
    	unitGroupReport = new CashflowForLandlord ( 
                                                            runListener,
                                                            docListener, this);

    	// Each report made here must also be added in getSortedReports and getReportMap.
    	buildingUnitReport = new CashflowByLandlordBuildingReport ( 
                                                            runListener,
                                                            docListener, this);
    }//-------------------- <END> createReports () ----------------------------

    
    /**
     * createReports must have run first; otherwise the list holds nulls that reach the comparator.
     */
    @Override
    public final Object[] getSortedReports ()
    {
        Vector v = new Vector();
        v.add (landlordTenantReport);
        v.add (buildingReport);
        v.add (buildingGroupReport);
        v.add (buildingLandlordReport);
        v.add (unitReport);
        v.add (tenantReport);
        v.add (tenantUnitReport);
        v.add (unitGroupReport);
        v.add (buildingUnitReport);
        // The sort is stable, so reports that compare equal keep the add order.
        Collections.sort(v, new ReportNameComparator());
        return v.toArray (new Object[ v.size() ]);
    }//-------------------- <END> getSortedReports () -------------------------
    
    
    /**
     * Keyed by getTitle(). Hashtable rejects null titles or panels, and a repeated title replaces
     * the earlier panel.
     */
    @Override
    public final Hashtable getReportMap ()
    {    
        Hashtable h = new Hashtable();   
    	h.put (landlordTenantReport.getTitle (), 		    landlordTenantReport.getReportPanel());
        h.put (buildingReport.getTitle (),                  buildingReport.getReportPanel());
        h.put (buildingGroupReport.getTitle (),             buildingGroupReport.getReportPanel());
        h.put (buildingLandlordReport.getTitle (),          buildingLandlordReport.getReportPanel());
        h.put (unitReport.getTitle (),                      unitReport.getReportPanel());
        h.put (tenantReport.getTitle (),                    tenantReport.getReportPanel());
        h.put (tenantUnitReport.getTitle (),                tenantUnitReport.getReportPanel());
        h.put (unitGroupReport.getTitle(),                  unitGroupReport.getReportPanel ());
        h.put (buildingUnitReport.getTitle (),              buildingUnitReport.getReportPanel ());
        return h;
    }//-------------------- <END> getReportMap () -----------------------------
    
}//-------------------- <END> CashflowReports ----------------------
