/*
 * Builds the cashflow report page. initialize creates one report object per field and binds them
 * all to one shared action listener and one shared document listener for this panel. getComboItems
 * returns the reports sorted with NameComparator, and getReportPanels maps each report's getName2
 * value to its panel. initialize must run before either of those methods, and both must be kept in
 * step with it when reports are added or removed.
 */
package com.drarara.ui.reports.cashflow;

import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.NameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class CashflowReports extends ReportPanel {

    /**
     * Declared as the base class and given a plain CashflowReport, so CashflowReport itself can be
     * instantiated as a report.
     */
    private CashflowReport tenantReport;

    private CashflowForBuildingReport buildingReport;
    private CashflowByBuildingReport groupReport;
    private CashflowByUnitForBuildingReport unitGroupReport;
    private CashflowForUnitReport unitReport;

    private CashflowForTenantReport tenantDetailReport;

    private TenantCashflowReport ownerReport;

    private LandlordCashflowReport landlordReport;

    private CashflowByBuildingForLandlordReport landlordGroupReport;


    public void initialize() {
        final ReportActionListener reportActionListener = new ReportActionListener(this);
        final ReportDocumentListener reportDocumentListener = new ReportDocumentListener(this);

        tenantReport = new CashflowReport(reportActionListener, reportDocumentListener);
        buildingReport = new CashflowForBuildingReport(reportActionListener, reportDocumentListener);
        groupReport = new CashflowByBuildingReport(reportActionListener, reportDocumentListener);
        unitGroupReport = new CashflowByUnitForBuildingReport(reportActionListener, reportDocumentListener);
        unitReport = new CashflowForUnitReport(reportActionListener, reportDocumentListener);

        tenantDetailReport = new CashflowForTenantReport(reportActionListener, reportDocumentListener);
        ownerReport = new TenantCashflowReport(reportActionListener, reportDocumentListener);
        landlordReport = new LandlordCashflowReport(reportActionListener, reportDocumentListener);
        // These objects are separate from the ones BuildingReports creates for the same classes,
        // so each page has its own combo boxes.
        landlordGroupReport = new CashflowByBuildingForLandlordReport(reportActionListener, reportDocumentListener);

    }


    public Object[] getComboItems() {
        Vector items = new Vector();
        items.add(tenantReport);
        items.add(buildingReport);
        items.add(groupReport);
        items.add(unitGroupReport);
        items.add(unitReport);
        items.add(tenantDetailReport);
        items.add(ownerReport);
        items.add(landlordReport);
        items.add(landlordGroupReport);

        // Only the returned order is sorted; the fields and getReportPanels are unaffected.
        Collections.sort(items, new NameComparator());
        return items.toArray(new Object[items.size()]);
    }


    /**
     * Hashtable throws on a null key or value. Reports that share a getName2 value overwrite each
     * other, leaving one panel for that name.
     */
    public Hashtable getReportPanels() {

        Hashtable panels = new Hashtable();
        panels.put(tenantReport.getName2(), tenantReport.getPanel2());
        panels.put(buildingReport.getName2(), buildingReport.getPanel2());
        panels.put(groupReport.getName2(), groupReport.getPanel2());
        panels.put(unitGroupReport.getName2(), unitGroupReport.getPanel2());
        panels.put(unitReport.getName2(), unitReport.getPanel2());

        panels.put(tenantDetailReport.getName2(), tenantDetailReport.getPanel2());
        panels.put(ownerReport.getName2(), ownerReport.getPanel2());
        panels.put(landlordReport.getName2(), landlordReport.getPanel2());
        panels.put(landlordGroupReport.getName2(), landlordGroupReport.getPanel2());

        return panels;
    }
}
