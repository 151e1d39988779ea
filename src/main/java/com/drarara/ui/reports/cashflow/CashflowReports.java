/*
 * Owns the nine cashflow reports of this context. createReports builds all of them, passes this as
 * their context, and has them share a single run listener and a single document listener bound to
 * this context. getSortedReports returns the reports as an array ordered by ReportNameComparator,
 * and getReportMap maps each report's title to its panel. Both getters read the fields that
 * createReports sets, so createReports has to run first or they meet null references.
 */
package com.drarara.ui.reports.cashflow;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public final class CashflowReports extends ReportContext
{
    /**
     * Each field holds one report created by createReports and stays null until that call.
     */
    private CashflowReport cashflowReport;
    private CashflowForOneBuildingReport cashflowForOneBuildingReport;
    private CashflowByBuildingReport cashflowByBuildingReport;
    private CashflowByUnitForBuilding cashflowByUnitForBuilding;
    private CashflowForOneUnitReport cashflowForOneUnitReport;
    private CashflowForOneTenantReport cashflowForOneTenantReport;
    private CashflowByTenant cashflowByTenant;
    private CashflowForLandlord cashflowForLandlord;
    private CashflowByLandlordBuildingReport cashflowByLandlordBuildingReport;
    
    
    @Override
    public final void createReports ()
    {
    	// One listener pair is shared by all nine reports, so every report notifies the same two
    	// listener objects, each built around this context.
    	ReportRunActionListener runListener = new ReportRunActionListener (this);
    	ReportDocumentListener 	docListener = new ReportDocumentListener  (this);
    	
    	// Each constructor receives this context; the building, unit, tenant and landlord-building
    	// reports also register runListener on their selector combo boxes during construction.
    	cashflowReport = new CashflowReport (
        												runListener,
														docListener, this);
    	
    	cashflowForOneBuildingReport = new CashflowForOneBuildingReport (
															runListener,
															docListener, this);

    	cashflowByBuildingReport = new CashflowByBuildingReport (
                                                            runListener,
                                                            docListener, this);

    	cashflowByUnitForBuilding = new CashflowByUnitForBuilding (
                                                            runListener,
                                                            docListener, this);

    	cashflowForOneUnitReport = new CashflowForOneUnitReport ( 
                                                            runListener,
                                                            docListener, this);
    
    	cashflowForOneTenantReport = new CashflowForOneTenantReport (
                                                            runListener,
                                                            docListener, this);
    
    	cashflowByTenant = new CashflowByTenant (
                                                            runListener,
                                                            docListener, this);
    
    	cashflowForLandlord = new CashflowForLandlord ( 
                                                            runListener,
                                                            docListener, this);

    	cashflowByLandlordBuildingReport = new CashflowByLandlordBuildingReport ( 
                                                            runListener,
                                                            docListener, this);
    }//-------------------- <END> createReports () ----------------------------

    
    @Override
    public final Object[] getSortedReports ()
    {
        // A fresh Vector is built on each call, so a caller can keep or change the returned array
        // without affecting later calls.
        Vector v = new Vector();
        v.add (cashflowReport);
        v.add (cashflowForOneBuildingReport);
        v.add (cashflowByBuildingReport);
        v.add (cashflowByUnitForBuilding);
        v.add (cashflowForOneUnitReport);
        v.add (cashflowForOneTenantReport);
        v.add (cashflowByTenant);
        v.add (cashflowForLandlord);
        v.add (cashflowByLandlordBuildingReport);
        // Collections.sort is stable, so reports that the comparator rates equal keep the order in
        // which they were added above.
        Collections.sort(v, new ReportNameComparator());
        // Because the target array is sized to v.size(), toArray fills it directly instead of
        // allocating another.
        return v.toArray (new Object[ v.size() ]);
    }//-------------------- <END> getSortedReports () -------------------------
    
    
    @Override
    public final Hashtable getReportMap ()
    {    
        // Keys are titles, so two reports with the same title would leave only the later panel in
        // the map; Hashtable also rejects a null key or value with a NullPointerException.
        Hashtable h = new Hashtable();   
    	h.put (cashflowReport.getTitle (), 		    cashflowReport.getReportPanel());
        h.put (cashflowForOneBuildingReport.getTitle (),                  cashflowForOneBuildingReport.getReportPanel());
        h.put (cashflowByBuildingReport.getTitle (),             cashflowByBuildingReport.getReportPanel());
        h.put (cashflowByUnitForBuilding.getTitle (),          cashflowByUnitForBuilding.getReportPanel());
        h.put (cashflowForOneUnitReport.getTitle (),                      cashflowForOneUnitReport.getReportPanel());
        h.put (cashflowForOneTenantReport.getTitle (),                    cashflowForOneTenantReport.getReportPanel());
        h.put (cashflowByTenant.getTitle (),                cashflowByTenant.getReportPanel());
        h.put (cashflowForLandlord.getTitle(),                  cashflowForLandlord.getReportPanel ());
        h.put (cashflowByLandlordBuildingReport.getTitle (),              cashflowByLandlordBuildingReport.getReportPanel ());
        return h;
    }//-------------------- <END> getReportMap () -----------------------------
    
}//-------------------- <END> CashflowReports ----------------------
