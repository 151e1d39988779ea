/*
 * Wraps the inherited one-building category report in a constructor that takes only the two shared
 * listeners. It routes the query, the resource path and the title each through a pair of methods.
 * The method with the inherited name calls the second name, which calls the superclass version, so
 * a subclass may override either name.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

/**
 * 001's name for AccountingEntriesByCategoryForOneBuildingReport, in 001's two-listener form, with 001's step names for its subclasses:
 * queryData (queryModel), getResourcePath (getReportPath), getName (getTitle).
 */
public class AccountingEntriesByCategoryForBuilding extends AccountingEntriesByCategoryForOneBuildingReport {

    public AccountingEntriesByCategoryForBuilding(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        // documentListener.getContext() is evaluated before the superclass constructor runs, so a
        // null documentListener throws NullPointerException.
        super(actionListener, documentListener, documentListener.getContext());
    }

    protected ObjectTableModel queryModel() throws AccessException {
        return queryData();
    }

    protected ObjectTableModel queryData() throws AccessException {
        return super.queryModel();
    }

    protected String getReportPath() {
        return getResourcePath();
    }

    protected String getResourcePath() {
        return super.getReportPath();
    }

    public String getTitle() {
        return getName();
    }

    public String getName() {
        return super.getTitle();
    }
}
