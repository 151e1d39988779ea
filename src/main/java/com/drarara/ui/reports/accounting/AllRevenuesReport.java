package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Date;

/**
 * A report that displays all revenue entries for a period
 * 
 */

public final class AllRevenuesReport extends AccountingEntriesReport {

	/** The title of this report */
	public static final String TITLE = "All accounting revenue entries";

	/** 001's two-listener form: the list comes from the document listener. */
	public AllRevenuesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		this(actionListener, documentListener, documentListener.getContext());
	}

	/**
	 * Creates a new AllRevenuesReport
	 * 
	 * @param runListener
	 * @param doclListener
	 * @param context
	 */
	public AllRevenuesReport(ReportActionListener runListener, ReportDocumentListener doclListener,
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
	 * Specifies the report file name
	 */
	@Override
	protected String getReportPath() {
		// Absolute classpath path of the printed template. This class supplies only the title,
		// this path and the query.
		return "/reports/AccountingRevenues.xml";
	}

	/**
	 * Loads the data to the TableModel
	 * 
	 * @return the TableModel
	 * @exception AccessException
	 */
	@Override
	protected ObjectTableModel loadModel(Date sDate, Date eDate) throws AccessException {
		// The date range is passed unchanged. The cast throws a ClassCastException if the query
		// returns another model type.
		return (ObjectTableModel) ReportTableModels.accountTableByDateRange(sDate, eDate);
	}
}
