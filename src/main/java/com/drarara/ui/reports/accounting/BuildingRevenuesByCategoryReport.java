/*
 * Revenue variant of the building by-category report. The base class supplies everything else, and
 * this class adds the display name, the template path and a query built from the inherited
 * building id and dates.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

public class BuildingRevenuesByCategoryReport extends AccountingEntriesByCategoryForBuilding {
	public BuildingRevenuesByCategoryReport(
			ReportActionListener actionListener,
			ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
	}

	public String getName() {
        return "Revenues grouped by category for one building";
    }

    protected String getResourcePath() {
        return "/reports/AccountingRevenuesByCategoryForOneBuilding.xml";
    }

	/**
	 * The query result is cast, so it must be an ObjectTableModel.
	 */
	protected ObjectTableModel queryData() throws AccessException {
		return (ObjectTableModel) AccountingReportTables.categoryListReportAlt(getBuildingId(), getStartDate(), getEndDate());
	}
}
