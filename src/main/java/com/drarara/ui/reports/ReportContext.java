package com.drarara.ui.reports;

import java.util.Hashtable;

/**
 * The name 003's report lists use for ReportPanel (the panel that lists a section's reports and
 * shows the chosen one). The lists name the three steps of ReportPanel in more than one way; each
 * name here hands on to the next, so a list overrides whichever one it names.
 */
public abstract class ReportContext extends ReportPanel {

    /** The lists' listeners call this when a choice changes: the shown report is no longer current. */
    public void load() {
        resetState();
    }

    /** 003's name for refreshReport (ReportsPage reloads the shown list through it). */
    public void refreshReports() {
        refreshReport();
    }

    public void initReports() {
        createReports();
    }

    public void createReports() {
        initialize();
    }

    public void initialize() {
    }

    public Object[] getReportNames() {
        return getReports();
    }

    public Object[] getReports() {
        return getReportArray();
    }

    public Object[] getReportArray() {
        return getComboItems();
    }

    /** 001's name for the list of reports (its lists override this one). */
    public Object[] getComboItems() {
        return getSortedReports();
    }

    /** Another 003 name for the list of reports (its lists override this one). */
    public Object[] getSortedReports() {
        return new Object[0];
    }

    public Hashtable getReportPanels() {
        return getReportMap();
    }

    public Hashtable getReportMap() {
        return getReportsByName();
    }

    public Hashtable getReportsByName() {
        return new Hashtable();
    }
}
