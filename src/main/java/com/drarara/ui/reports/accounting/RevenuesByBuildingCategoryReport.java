package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

/**
 * Report to summarize revenues for a building
 */
public final class RevenuesByBuildingCategoryReport extends AccountingEntriesByCategoryForOneBuildingReport {
	/** The title of this report */
	public static final String TITLE = "Revenues grouped by category for one building";

	/**
	 * Creates a new RevenuesByBuildingCategoryReport
	 * 
	 * @param runListener
	 * @param doclListener
	 * @param context
	 */
	public RevenuesByBuildingCategoryReport(ReportRunActionListener runListener, ReportDocumentListener doclListener,
			ReportContext context) {
		super(runListener, doclListener, context);
	}

	/**
	 * Gets the report title
	 * 
	 * @return String
	 */
	@Override
	public String getTitle() {
		return TITLE;
	}

	/**
	 * Identifies the report file
	 * 
	 * @return the file name
	 */
	@Override
	protected String getReportPath() {
		// Absolute classpath path of the printed template. This class sets only the title, this
		// path and the query.
		return "/reports/AccountingRevenuesByCategoryForOneBuilding.xml";
	}

	/**
	 * Gets the detailed table model for a building
	 * 
	 * @return the model
	 * @throws AccessException
	 */
	@Override
	protected ObjectTableModel queryModel() throws AccessException {
		// The building id and the date range are passed unchanged to summaryByGroup. The cast
		// throws a ClassCastException if another model type comes back.
		return (ObjectTableModel) ReportTableModels.summaryByGroup(getBuildingId(), getStartDate(), getEndDate());
	}

}
