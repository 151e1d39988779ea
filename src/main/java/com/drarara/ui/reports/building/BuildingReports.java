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
    private TenantsByBuildingReport tenantReport;
    private BuildingListReport buildingListReport;
    private BuildingEntriesReport paymentsReport; 
    private AccountingEntriesByCategoryForOneBuildingReport ledgerReport;
    private AccountingEntriesByUnitForOneBuildingReport depositsReport;
    private ExpensesForBuildingReport balancesReport;
    private ExpensesByCategoryForBuildingReport arrearsReport;
    private ExpensesByUnitForBuildingReport rentRollReport;
    private BuildingRevenuesReport leaseReport;
    private RevenuesByBuildingCategoryReport chargesReport;
    private RevenuesByUnitForOneBuildingReport invoiceReport;
    private OneBuildingWorkorderReport workOrderReport;
    private WorkorderByBuildingReport workOrderSummaryReport; 
    private SecurityDepositListForBuildingReport otherReport; 
    private SecurityDepositByBuildingReport maintenanceReport;
    private UnitListReport unitReport;
    private LateBuildingEntriesReport lateReport; 
    private LateBuildingReport lateSummaryReport;    
    private LateUnitsForBuildingReport lateFeeReport; 
    private CashflowForOneBuildingReport cashflowBuildingReport;
    private CashflowByBuildingReport cashflowReport;            
    private CashflowByUnitForBuilding cashflowLandlordReport;    
    private CashflowForOneUnitReport cashflowTenantReport;
    private CashflowByLandlordBuildingReport cashflowUnitReport;
    private ExpiringLeasesGroupedByBuildingReport otherSummaryReport;
    private ExpiringLeasesForBuildingReport otherDetailReport;
    private com.drarara.ui.reports.landlord.BuildingListReport landlordBuildingReport; 
    private TenantListByBuildingReport landlordReport;
        
    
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
    	ReportDocumentListener 	docListener = new ReportDocumentListener  (this);
    	
    	//*** Landlord reports ***//
    	landlordReport   = new TenantListByBuildingReport (
    													runListener,
														docListener, this);
    	
    	tenantReport   = new TenantsByBuildingReport (
													runListener,
													docListener, this);
    	
        buildingListReport = new BuildingListReport (
                                                runListener,
        										docListener, this);
        
        //*** Income and expenses reports ***//
        paymentsReport   	 = new BuildingEntriesReport (
        													runListener,
															docListener, this);
        ledgerReport = new AccountingEntriesByCategoryForOneBuildingReport(
        													runListener,
															docListener, this);
        depositsReport = new AccountingEntriesByUnitForOneBuildingReport (
				    									runListener,
						    							docListener, this);
        balancesReport = new ExpensesForBuildingReport (
                                                runListener,
                                                docListener, this);
        
        arrearsReport = new ExpensesByCategoryForBuildingReport (
                                                runListener,
                                                docListener, this);
        
        rentRollReport = new ExpensesByUnitForBuildingReport (
                                                runListener,
                                                docListener, this);
        
        leaseReport  = new BuildingRevenuesReport  (
														runListener,
														docListener, this);
        
        chargesReport = new RevenuesByBuildingCategoryReport (runListener, docListener, this);
        invoiceReport = new RevenuesByUnitForOneBuildingReport (
        													runListener,
															docListener, this);
        
        workOrderReport    = new OneBuildingWorkorderReport (
        													runListener,
															docListener, this);
        
        workOrderSummaryReport = new WorkorderByBuildingReport (runListener, docListener, this); 
        
        otherReport        = new SecurityDepositListForBuildingReport (
        													runListener,
															docListener, this);

        maintenanceReport  = new SecurityDepositByBuildingReport (runListener, docListener);
        
        unitReport         = new UnitListReport (
                                                runListener,
                                                docListener, this);
        
        lateReport = new LateBuildingEntriesReport(
											            runListener,
											            docListener, this);
        
        lateSummaryReport = new LateBuildingReport(
								                runListener,
								                docListener, this);
        
        lateFeeReport = new LateUnitsForBuildingReport(
				                runListener,
				                docListener, this);
    	
        cashflowBuildingReport = new CashflowForOneBuildingReport (
                    runListener, docListener, this);

        cashflowReport = new CashflowByBuildingReport (
                runListener, docListener, this);
        
        cashflowLandlordReport = new CashflowByUnitForBuilding (
                                     runListener, docListener, this);

        cashflowTenantReport = new CashflowForOneUnitReport (
                                     runListener, docListener, this);
    
        cashflowUnitReport = new CashflowByLandlordBuildingReport (
                                     runListener, docListener, this);
    
        otherSummaryReport = new ExpiringLeasesGroupedByBuildingReport (
                                     runListener, docListener, this);
    
        otherDetailReport = new ExpiringLeasesForBuildingReport     (
                                     runListener, docListener, this);
    
        // Each report built here must also be added in getSortedReports and getReportMap, or it is
        // neither listed nor reachable by key.
        landlordBuildingReport = new com.drarara.ui.reports.landlord.BuildingListReport ( runListener, docListener, this);
    }//-------------------- <END> createReports () ----------------------------
    

    /**
     * The add order below only matters among reports that ReportNameComparator treats as equal.
     * The name order is what callers get.
     */
    @Override
    public final Object[] getSortedReports ()
    {
        Vector v = new Vector();
        // Vector accepts null, so if createReports has not run, nulls are handed to
        // ReportNameComparator.
        v.add (landlordReport);
        v.add (landlordBuildingReport);
        v.add (tenantReport);
        v.add (buildingListReport);
        v.add (paymentsReport);
        v.add (ledgerReport);
        v.add (depositsReport);
        v.add (balancesReport);
        v.add (arrearsReport);
        v.add (rentRollReport);
        v.add (leaseReport);
        v.add (chargesReport);
        v.add (invoiceReport);
        v.add (workOrderReport);
        v.add (workOrderSummaryReport);
        v.add (otherReport);
        v.add (maintenanceReport);
        v.add (unitReport);
        v.add (lateReport);
        v.add (lateSummaryReport);
        v.add (lateFeeReport);
        v.add (cashflowBuildingReport);
        v.add (cashflowReport);
        v.add (cashflowLandlordReport);
        v.add (cashflowTenantReport);
        v.add (cashflowUnitReport);
        v.add (otherSummaryReport);
        v.add (otherDetailReport);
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
    	h.put ("List all tenants grouped by building for one landlord", 					landlordReport.getReportPanel ());
    	h.put (landlordBuildingReport.getTitle (),          landlordBuildingReport.getReportPanel());
    	h.put ("List all tenants for one building",						tenantReport.getReportPanel ());
    	h.put (buildingListReport.getTitle (),               buildingListReport.getReportPanel());
        h.put (paymentsReport.getTitle (),					paymentsReport.getReportPanel ());
        h.put (ledgerReport.getTitle (), 		            ledgerReport.getReportPanel ());
        h.put (depositsReport.getTitle (), 			    depositsReport.getReportPanel ());
        h.put (balancesReport.getTitle (), 					balancesReport.getReportPanel ());
        h.put (arrearsReport.getTitle (), 					arrearsReport.getReportPanel ());
        h.put (rentRollReport.getTitle (), 	                    rentRollReport.getReportPanel ());
        h.put (leaseReport.getTitle (),      					leaseReport.getReportPanel ());
        h.put (chargesReport.getTitle (), 				chargesReport.getReportPanel ());
        h.put (invoiceReport.getTitle (),  					invoiceReport.getReportPanel ());
        h.put (workOrderReport.getTitle (),		  			workOrderReport.getReportPanel ());
        h.put (workOrderSummaryReport.getTitle (),          workOrderSummaryReport.getReportPanel ());
        h.put (otherReport.getTitle (),            otherReport.getReportPanel ());
        h.put (maintenanceReport.getTitle (),          maintenanceReport.getReportPanel ());
        h.put (unitReport.getTitle (), 			   	unitReport.getReportPanel ());
        h.put (lateReport.getTitle (),    					lateReport.getReportPanel ());
        h.put (lateSummaryReport.getTitle (),    			lateSummaryReport.getReportPanel ());
        h.put (lateFeeReport.getTitle (),          			lateFeeReport.getReportPanel ());
        h.put (cashflowBuildingReport.getTitle (),          cashflowBuildingReport.getReportPanel());
        h.put (cashflowReport.getTitle (),                  cashflowReport.getReportPanel());
        h.put (cashflowLandlordReport.getTitle (),          cashflowLandlordReport.getReportPanel());
        h.put (cashflowTenantReport.getTitle (),            cashflowTenantReport.getReportPanel());
        h.put (cashflowUnitReport.getTitle (),              cashflowUnitReport.getReportPanel());
        h.put (otherSummaryReport.getTitle (),            otherSummaryReport.getReportPanel());
        h.put (otherDetailReport.getTitle (),               otherDetailReport.getReportPanel());

        return h;
    }//-------------------- <END> getReportMap () -----------------------------
}//-------------------- <END> BuildingReports ----------------------------
