/*
 * Creates fourteen report objects, keeps them in fields, and exposes them both as a name-sorted
 * array and as a map from title to input panel. initReports must run before getReports or
 * getReportMap, since both read the fields it fills and would otherwise meet nulls. Each
 * initReports call creates one run listener and one document listener, shared by all reports; both
 * point back to this catalog, so an input event in any report calls this catalog's load.
 */
package com.drarara.ui.reports.other;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public final class ReportCatalog extends ReportContext
{

    private SecurityDepositListReport securityDepositListReport;
    private SecurityDepositByBuildingReport securityDepositByBuildingReport;
    private SecurityDepositListForBuildingReport securityDepositListForBuildingReport;
    private ExpiringLeasesReport expiringLeasesReport;
    private ExpiringLeasesForBuildingReport expiringLeasesForBuildingReport;
    private ExpiringLeasesGroupedByBuildingReport expiringLeasesGroupedReport;
    private VacancyListReport vacancyListReport;
    private VacancyListForBuildingReport vacanciesForBuildingReport;
    private VacanciesGroupedByBuildingReport vacancyGroupedReport;
    private VacancyByBuildingForLandlordReport vacancyByBuildingForLandlordReport;
    private RentRollReport rentRollReport;
    private RentRollForBuildingReport rentRollForBuildingReport;
    private RentRollGroupedByBuildingReport rentRollGroupedByBuildingReport;
    private RentRollByBuildingReport landlordRentRollReport;

    @Override
    public final void initReports()
    {
        // Both listeners wrap this catalog, so combo selections and date edits in any report end
        // in this object's load.
        ReportRunActionListener reportrunactionlistener = new ReportRunActionListener(this);
        ReportDocumentListener reportdocumentlistener = new ReportDocumentListener(this);
        // The order of construction differs from the order in getReports, and neither affects the
        // final sorted array.
        landlordRentRollReport = new RentRollByBuildingReport(reportrunactionlistener, reportdocumentlistener, this);
        rentRollGroupedByBuildingReport = new RentRollGroupedByBuildingReport(reportrunactionlistener, reportdocumentlistener, this);
        rentRollForBuildingReport = new RentRollForBuildingReport(reportrunactionlistener, reportdocumentlistener, this);
        rentRollReport = new RentRollReport(reportrunactionlistener, reportdocumentlistener, this);
        vacancyByBuildingForLandlordReport = new VacancyByBuildingForLandlordReport(reportrunactionlistener, reportdocumentlistener, this);
        vacancyGroupedReport = new VacanciesGroupedByBuildingReport(reportrunactionlistener, reportdocumentlistener, this);
        vacanciesForBuildingReport = new VacancyListForBuildingReport(reportrunactionlistener, reportdocumentlistener, this);
        securityDepositListReport = new SecurityDepositListReport(reportrunactionlistener, reportdocumentlistener, this);
        // This constructor takes only the two listeners, with no context argument.
        securityDepositByBuildingReport = new SecurityDepositByBuildingReport(reportrunactionlistener, reportdocumentlistener);
        securityDepositListForBuildingReport = new SecurityDepositListForBuildingReport(reportrunactionlistener, reportdocumentlistener, this);
        expiringLeasesReport = new ExpiringLeasesReport(reportrunactionlistener, reportdocumentlistener, this);
        expiringLeasesForBuildingReport = new ExpiringLeasesForBuildingReport(reportrunactionlistener, reportdocumentlistener, this);
        expiringLeasesGroupedReport = new ExpiringLeasesGroupedByBuildingReport(reportrunactionlistener, reportdocumentlistener, this);
        // Calling initReports again replaces every report with a new instance and new listeners;
        // panels fetched earlier belong to the old ones.
        vacancyListReport = new VacancyListReport(reportrunactionlistener, reportdocumentlistener, this);
    }

    @Override
    public final Object[] getReports()
    {
        // A fresh Vector on each call; insertion order does not matter because the list is sorted
        // below.
        java.util.Vector vector = new Vector();
        vector.add(landlordRentRollReport);
        vector.add(rentRollGroupedByBuildingReport);
        vector.add(rentRollForBuildingReport);
        vector.add(vacancyGroupedReport);
        vector.add(vacanciesForBuildingReport);
        vector.add(securityDepositListReport);
        vector.add(securityDepositByBuildingReport);
        vector.add(vacancyByBuildingForLandlordReport);
        vector.add(securityDepositListForBuildingReport);
        vector.add(expiringLeasesReport);
        vector.add(expiringLeasesForBuildingReport);
        vector.add(expiringLeasesGroupedReport);
        vector.add(vacancyListReport);
        vector.add(rentRollReport);
        // ReportNameComparator decides the final order; ties keep their insertion order because
        // Collections.sort is stable.
        Collections.sort(vector, new ReportNameComparator());
        // Returns a new Object array each call, so callers can change it without affecting the
        // fields.
        return vector.toArray(new Object[vector.size()]);
    }

    /**
     * Hashtable rejects null keys and values, so every title and every getInputPanel result must be
     * non-null or put throws NullPointerException. Two reports with equal keys would leave only
     * one entry.
     */
    @Override
    public final Hashtable getReportMap()
    {
        Hashtable hashtable = new Hashtable();
        // The first four keys and the vacancies-for-one-building key are literal strings, not
        // getTitle results, so a changed title in those reports is not reflected here.
        hashtable.put("Rent roll grouped by building for a landlord", landlordRentRollReport.getInputPanel());
        hashtable.put("Rent roll grouped by building", rentRollGroupedByBuildingReport.getInputPanel());
        // This literal equals RentRollForBuildingReport.getTitle and its title constant.
        hashtable.put("Rent roll for a building", rentRollForBuildingReport.getInputPanel());
        hashtable.put("Rent roll", rentRollReport.getInputPanel());
        // From here on, apart from the one literal below, keys come from each report's getTitle.
        hashtable.put(vacancyByBuildingForLandlordReport.getTitle(), vacancyByBuildingForLandlordReport.getInputPanel());
        hashtable.put("List of vacancies for one building", vacanciesForBuildingReport.getInputPanel());
        hashtable.put(securityDepositListReport.getTitle(), securityDepositListReport.getInputPanel());
        hashtable.put(securityDepositByBuildingReport.getTitle(), securityDepositByBuildingReport.getInputPanel());
        hashtable.put(securityDepositListForBuildingReport.getTitle(), securityDepositListForBuildingReport.getInputPanel());
        hashtable.put(expiringLeasesReport.getTitle(), expiringLeasesReport.getInputPanel());
        hashtable.put(expiringLeasesForBuildingReport.getTitle(), expiringLeasesForBuildingReport.getInputPanel());
        hashtable.put(expiringLeasesGroupedReport.getTitle(), expiringLeasesGroupedReport.getInputPanel());
        hashtable.put(vacancyListReport.getTitle(), vacancyListReport.getInputPanel());
        // vacancyGroupedReport is the last entry: fourteen puts in all, one per report field.
        hashtable.put(vacancyGroupedReport.getTitle(), vacancyGroupedReport.getInputPanel());
        return hashtable;
    }
}
