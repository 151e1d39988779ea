/*
 * Holds the reports grouped under buildings and hands them to callers in two forms: an array
 * sorted with ReportNameComparator and a Hashtable from key text to each report's panel.
 * createReports builds 28 reports and stores them in fields. The other two methods only read those
 * fields, so they depend on createReports having run. All three methods name the same 28 reports,
 * so a new report needs a field, a construction, an add and a put to be listed and reachable.
 */
package com.drarara.ui.reports.building;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForOneBuildingReport;
import com.drarara.ui.reports.accounting.AccountingEntriesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.BuildingEntriesReport;
import com.drarara.ui.reports.accounting.BuildingRevenuesReport;
import com.drarara.ui.reports.accounting.ExpensesByCategoryForBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesByUnitForBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesForBuildingReport;
import com.drarara.ui.reports.accounting.RevenuesByBuildingCategoryReport;
import com.drarara.ui.reports.accounting.RevenuesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.late.LateBuildingEntriesReport;
import com.drarara.ui.reports.accounting.late.LateBuildingReport;
import com.drarara.ui.reports.accounting.late.LateUnitsForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByLandlordBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByUnitForBuilding;
import com.drarara.ui.reports.cashflow.CashflowForOneBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneUnitReport;
import com.drarara.ui.reports.landlord.TenantListByBuildingReport;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.ExpiringLeasesForBuildingReport;
import com.drarara.ui.reports.other.ExpiringLeasesGroupedByBuildingReport;
import com.drarara.ui.reports.other.SecurityDepositListForBuildingReport;
import com.drarara.ui.reports.other.SecurityDepositByBuildingReport;
import com.drarara.ui.reports.tenant.TenantsByBuildingReport;
import com.drarara.ui.reports.unit.UnitListReport;
import com.drarara.ui.reports.workorder.WorkorderByBuildingReport;
import com.drarara.ui.reports.workorder.OneBuildingWorkorderReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Reports that are grouped under a Building category.
 */
public final class BuildingReports extends ReportContext
{
    /**
     * Every field below is null until createReports assigns it. A second createReports call
     * replaces each report with a new instance, and maps returned earlier still hold the old
     * reports' panels.
     */
    private TenantsByBuildingReport tenantsByBuildingReport;
    /**
     * The BuildingListReport of this package. Its getTitle returns its TITLE constant, so its
     * panel is mapped under "List all buildings".
     */
    private BuildingListReport buildingListReport;
    private BuildingEntriesReport buildingEntriesReport; 
    private AccountingEntriesByCategoryForOneBuildingReport accountingEntriesByCategoryForOneBuildingReport;
    private AccountingEntriesByUnitForOneBuildingReport accountingEntriesByUnitForOneBuildingReport;
    private ExpensesForBuildingReport expensesForBuildingReport;
    private ExpensesByCategoryForBuildingReport expensesByCategoryForBuildingReport;
    private ExpensesByUnitForBuildingReport expensesByUnitForBuildingReport;
    private BuildingRevenuesReport buildingRevenuesReport;
    private RevenuesByBuildingCategoryReport revenuesByBuildingCategoryReport;
    private RevenuesByUnitForOneBuildingReport revenuesByUnitForOneBuildingReport;
    private OneBuildingWorkorderReport oneBuildingWorkorderReport;
    private WorkorderByBuildingReport workorderByBuildingReport; 
    private SecurityDepositListForBuildingReport securityDepositListForBuildingReport; 
    private SecurityDepositByBuildingReport securityDepositByBuildingReport;
    private UnitListReport unitListReport;
    private LateBuildingEntriesReport lateBuildingEntriesReport; 
    private LateBuildingReport lateBuildingReport;    
    private LateUnitsForBuildingReport lateUnitsForBuildingReport; 
    private CashflowForOneBuildingReport cashflowForOneBuildingReport;
    private CashflowByBuildingReport cashflowByBuildingReport;            
    private CashflowByUnitForBuilding cashflowByUnitForBuilding;    
    private CashflowForOneUnitReport cashflowForOneUnitReport;
    private CashflowByLandlordBuildingReport cashflowByLandlordBuildingReport;
    private ExpiringLeasesGroupedByBuildingReport expiringLeasesGroupedByBuildingReport;
    private ExpiringLeasesForBuildingReport expiringLeasesForBuildingReport;
    /**
     * A different class from the type of buildingListReport. It needs the full package name
     * because the simple name BuildingListReport resolves to this package's class. Both reports
     * are listed, and each is mapped under its own title.
     */
    private com.drarara.ui.reports.landlord.BuildingListReport landlordBuildingListReport; 
    /**
     * Mapped in getReportMap under fixed text, not under its getTitle result.
     */
    private TenantListByBuildingReport tenantListByBuildingReport;
        
    
    /**
     * Must run before getSortedReports or getReportMap. Until it does, every report field is null,
     * and getReportMap throws on its first call.
     */
    @Override
    public final void createReports ()
    {
    	// One run listener and one document listener, both bound to this context, are shared by
    	// every report created below.
    	ReportRunActionListener runListener = new ReportRunActionListener (this);
    	// Each createReports call makes a new listener pair, so reports from an earlier call keep
    	// the pair they were built with. Every report receives these same two instances.
    	ReportDocumentListener 	docListener = new ReportDocumentListener  (this);
    	
    	//*** Landlord reports ***//
    	tenantListByBuildingReport   = new TenantListByBuildingReport (
    													runListener,
														docListener, this);
    	
    	// Listed like any other report, but mapped under a fixed key rather than its title.
    	tenantsByBuildingReport   = new TenantsByBuildingReport (
													runListener,
													docListener, this);
    	
        // BuildingListReport's constructor passes only this context on to AbstractReport.
        buildingListReport = new BuildingListReport (
                                                runListener,
        										docListener, this);
        
        //*** Income and expenses reports ***//
        buildingEntriesReport   	 = new BuildingEntriesReport (
        													runListener,
															docListener, this);
        accountingEntriesByCategoryForOneBuildingReport = new AccountingEntriesByCategoryForOneBuildingReport(
        													runListener,
															docListener, this);
        accountingEntriesByUnitForOneBuildingReport = new AccountingEntriesByUnitForOneBuildingReport (
				    									runListener,
						    							docListener, this);
        // The same class that BuildingExpensesReport extends. That subclass builds it from the two
        // listeners plus docListener.getContext(), while this call passes this context directly.
        expensesForBuildingReport = new ExpensesForBuildingReport (
                                                runListener,
                                                docListener, this);
        
        expensesByCategoryForBuildingReport = new ExpensesByCategoryForBuildingReport (
                                                runListener,
                                                docListener, this);
        
        expensesByUnitForBuildingReport = new ExpensesByUnitForBuildingReport (
                                                runListener,
                                                docListener, this);
        
        buildingRevenuesReport  = new BuildingRevenuesReport  (
														runListener,
														docListener, this);
        
        revenuesByBuildingCategoryReport = new RevenuesByBuildingCategoryReport (runListener, docListener, this);
        // RevenuesByUnitForBuilding extends this class and builds it from the listeners alone;
        // here the context argument is given explicitly as this.
        revenuesByUnitForOneBuildingReport = new RevenuesByUnitForOneBuildingReport (
        													runListener,
															docListener, this);
        
        oneBuildingWorkorderReport    = new OneBuildingWorkorderReport (
        													runListener,
															docListener, this);
        
        workorderByBuildingReport = new WorkorderByBuildingReport (runListener, docListener, this); 
        
        securityDepositListForBuildingReport        = new SecurityDepositListForBuildingReport (
        													runListener,
															docListener, this);

        // The only construction here without a third argument. SecurityDepositByBuildingReport
        // receives just the shared listeners, both of which were created with this context, and is
        // still listed and mapped by title like the others.
        securityDepositByBuildingReport  = new SecurityDepositByBuildingReport (runListener, docListener);
        
        unitListReport         = new UnitListReport (
                                                runListener,
                                                docListener, this);
        
        lateBuildingEntriesReport = new LateBuildingEntriesReport(
											            runListener,
											            docListener, this);
        
        lateBuildingReport = new LateBuildingReport(
								                runListener,
								                docListener, this);
        
        lateUnitsForBuildingReport = new LateUnitsForBuildingReport(
				                runListener,
				                docListener, this);
    	
        cashflowForOneBuildingReport = new CashflowForOneBuildingReport (
                    runListener, docListener, this);

        cashflowByBuildingReport = new CashflowByBuildingReport (
                runListener, docListener, this);
        
        cashflowByUnitForBuilding = new CashflowByUnitForBuilding (
                                     runListener, docListener, this);

        cashflowForOneUnitReport = new CashflowForOneUnitReport (
                                     runListener, docListener, this);
    
        cashflowByLandlordBuildingReport = new CashflowByLandlordBuildingReport (
                                     runListener, docListener, this);
    
        expiringLeasesGroupedByBuildingReport = new ExpiringLeasesGroupedByBuildingReport (
                                     runListener, docListener, this);
    
        expiringLeasesForBuildingReport = new ExpiringLeasesForBuildingReport     (
                                     runListener, docListener, this);
    
        // Each report built here must also be added in getSortedReports and getReportMap, or it is
        // neither listed nor reachable by key.
        landlordBuildingListReport = new com.drarara.ui.reports.landlord.BuildingListReport ( runListener, docListener, this);
    }//-------------------- <END> createReports () ----------------------------
    

    /**
     * The add order below only matters among reports that ReportNameComparator treats as equal.
     * The name order is what callers get.
     */
    @Override
    public final Object[] getSortedReports ()
    {
        // A raw Vector of report objects. The sorted result is returned as Object[], so callers
        // must cast each element to use it as a report.
        Vector v = new Vector();
        // Vector accepts null, so if createReports has not run, nulls are handed to
        // ReportNameComparator.
        v.add (tenantListByBuildingReport);
        // landlordBuildingListReport and buildingListReport are different classes, and both appear
        // in the sorted array.
        v.add (landlordBuildingListReport);
        v.add (tenantsByBuildingReport);
        v.add (buildingListReport);
        v.add (buildingEntriesReport);
        v.add (accountingEntriesByCategoryForOneBuildingReport);
        v.add (accountingEntriesByUnitForOneBuildingReport);
        v.add (expensesForBuildingReport);
        v.add (expensesByCategoryForBuildingReport);
        v.add (expensesByUnitForBuildingReport);
        v.add (buildingRevenuesReport);
        v.add (revenuesByBuildingCategoryReport);
        v.add (revenuesByUnitForOneBuildingReport);
        v.add (oneBuildingWorkorderReport);
        v.add (workorderByBuildingReport);
        v.add (securityDepositListForBuildingReport);
        v.add (securityDepositByBuildingReport);
        v.add (unitListReport);
        v.add (lateBuildingEntriesReport);
        v.add (lateBuildingReport);
        v.add (lateUnitsForBuildingReport);
        v.add (cashflowForOneBuildingReport);
        v.add (cashflowByBuildingReport);
        v.add (cashflowByUnitForBuilding);
        v.add (cashflowForOneUnitReport);
        v.add (cashflowByLandlordBuildingReport);
        v.add (expiringLeasesGroupedByBuildingReport);
        // After this add, v holds each of the 28 report fields exactly once, so the returned array
        // has length 28. Collections.sort puts the new order back into v before toArray copies it
        // out.
        v.add (expiringLeasesForBuildingReport);
        // Collections.sort is stable, so reports that compare equal keep the add order above.
        Collections.sort (v, new ReportNameComparator());
        // Passing an array of exactly v.size() lets toArray fill it instead of allocating another.
        return v.toArray (new Object[v.size()]);
    }//-------------------- <END> getSortedReports () -------------------------
    
    
    /**
     * Maps each report's key to its panel. Hashtable rejects null keys and values, so a null title
     * or panel throws NullPointerException. A repeated key silently replaces the earlier panel.
     */
    @Override
    public final Hashtable getReportMap ()
    {    
        // The map carries no order; getSortedReports is the ordered listing.
        Hashtable h = new Hashtable();   
    	// This entry and the next are keyed by fixed text, not getTitle(), so changing either
    	// report's title leaves its key here unchanged.
    	h.put ("List all tenants grouped by building for one landlord", 					tenantListByBuildingReport.getReportPanel ());
    	// Keyed by its own getTitle result, so this key changes if the landlord-package report's
    	// title changes.
    	h.put (landlordBuildingListReport.getTitle (),          landlordBuildingListReport.getReportPanel());
    	// Keyed by fixed text, so tenantsByBuildingReport's getTitle is never consulted here. If
    	// that title differs from this text, a lookup by the report's title finds no entry for it.
    	h.put ("List all tenants for one building",						tenantsByBuildingReport.getReportPanel ());
    	// buildingListReport.getTitle() returns "List all buildings", so that string is the key
    	// for its panel.
    	h.put (buildingListReport.getTitle (),               buildingListReport.getReportPanel());
        // The remaining entries all key on getTitle, so renaming any of these reports renames its
        // key here too.
        h.put (buildingEntriesReport.getTitle (),					buildingEntriesReport.getReportPanel ());
        h.put (accountingEntriesByCategoryForOneBuildingReport.getTitle (), 		            accountingEntriesByCategoryForOneBuildingReport.getReportPanel ());
        h.put (accountingEntriesByUnitForOneBuildingReport.getTitle (), 			    accountingEntriesByUnitForOneBuildingReport.getReportPanel ());
        h.put (expensesForBuildingReport.getTitle (), 					expensesForBuildingReport.getReportPanel ());
        h.put (expensesByCategoryForBuildingReport.getTitle (), 					expensesByCategoryForBuildingReport.getReportPanel ());
        h.put (expensesByUnitForBuildingReport.getTitle (), 	                    expensesByUnitForBuildingReport.getReportPanel ());
        h.put (buildingRevenuesReport.getTitle (),      					buildingRevenuesReport.getReportPanel ());
        h.put (revenuesByBuildingCategoryReport.getTitle (), 				revenuesByBuildingCategoryReport.getReportPanel ());
        h.put (revenuesByUnitForOneBuildingReport.getTitle (),  					revenuesByUnitForOneBuildingReport.getReportPanel ());
        h.put (oneBuildingWorkorderReport.getTitle (),		  			oneBuildingWorkorderReport.getReportPanel ());
        h.put (workorderByBuildingReport.getTitle (),          workorderByBuildingReport.getReportPanel ());
        h.put (securityDepositListForBuildingReport.getTitle (),            securityDepositListForBuildingReport.getReportPanel ());
        h.put (securityDepositByBuildingReport.getTitle (),          securityDepositByBuildingReport.getReportPanel ());
        h.put (unitListReport.getTitle (), 			   	unitListReport.getReportPanel ());
        h.put (lateBuildingEntriesReport.getTitle (),    					lateBuildingEntriesReport.getReportPanel ());
        h.put (lateBuildingReport.getTitle (),    			lateBuildingReport.getReportPanel ());
        h.put (lateUnitsForBuildingReport.getTitle (),          			lateUnitsForBuildingReport.getReportPanel ());
        h.put (cashflowForOneBuildingReport.getTitle (),          cashflowForOneBuildingReport.getReportPanel());
        h.put (cashflowByBuildingReport.getTitle (),                  cashflowByBuildingReport.getReportPanel());
        h.put (cashflowByUnitForBuilding.getTitle (),          cashflowByUnitForBuilding.getReportPanel());
        h.put (cashflowForOneUnitReport.getTitle (),            cashflowForOneUnitReport.getReportPanel());
        h.put (cashflowByLandlordBuildingReport.getTitle (),              cashflowByLandlordBuildingReport.getReportPanel());
        h.put (expiringLeasesGroupedByBuildingReport.getTitle (),            expiringLeasesGroupedByBuildingReport.getReportPanel());
        h.put (expiringLeasesForBuildingReport.getTitle (),               expiringLeasesForBuildingReport.getReportPanel());

        // A new Hashtable is built on every call. Each call therefore asks all 28 reports for
        // their panels again, and changes a caller makes to one returned map do not carry into the
        // next.
        return h;
    }//-------------------- <END> getReportMap () -----------------------------
}//-------------------- <END> BuildingReports ----------------------------
