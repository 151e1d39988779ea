package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

/**
 * A report that displays the accounting entries for a landlord
 * 
 */

public final class LandlordEntriesReport extends AbstractLandlordReport {
	/**
	 * The title of this report
	 */
	public static final String TITLE = "Accounting entries for a landlord";

	/** 001's two-listener form: the list comes from the document listener. */
	public LandlordEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		this(actionListener, documentListener, documentListener.getContext());
	}

	/**
	 * Creates a new LandlordEntriesReport
	 * 
	 * @param runListener
	 * @param doclListener
	 * @param context
	 */
	public LandlordEntriesReport(ReportActionListener runListener, ReportDocumentListener doclListener,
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
		// Loaded by AbstractLandlordReport.load through getClass().getResource, so it must be an
		// absolute classpath path.
		return "/reports/AccountingEntriesForOneLandlord.xml";
	}

	/**
	 * Specifies the data model
	 * 
	 * @throws AccessException
	 * @return the model
	 */
	@Override
	protected ObjectTableModel queryModel() throws AccessException {
		// Called only from createTableModel after a landlord has been selected, so
		// getLandlordIndex is never -1 here. The rows are sorted with the base
		// DateFirstComparator.
		return (ObjectTableModel) ReportTableModels.accountSummaryByPeriod(getLandlordIndex(), getStartDate(),
				getEndDate());
	}

}
