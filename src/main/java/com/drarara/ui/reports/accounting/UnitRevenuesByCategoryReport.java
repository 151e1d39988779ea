/*
 * Supplies the revenue form of AccountingEntriesByCategoryForBuildingUnit by overriding only the
 * display name, the template path and the query. It has no getCellRenderer override, so rendering
 * comes from its superclasses.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

public class UnitRevenuesByCategoryReport extends AccountingEntriesByCategoryForBuildingUnit {
    public UnitRevenuesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
    }

    public String getName() {
        return "Revenues grouped by category for one building unit";
    }

    protected String getResourcePath() {
        return "/reports/AccountingRevenuesByCategoryForOneBuildingUnit.xml";
    }

    protected ObjectTableModel queryData() throws AccessException {
        // Filters by the inherited unit id instead of a building id, and passes it with the date
        // range to categoryDetailReportThird.
        return (ObjectTableModel) AccountingReportTables.categoryDetailReportThird(getUnitId(), getStartDate(), getEndDate());
    }
}
