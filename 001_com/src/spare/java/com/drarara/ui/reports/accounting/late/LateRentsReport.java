/*
 * Narrows the late-entries report to rents. It swaps in the rent query, the LateRents template and
 * its own name, and keeps the inherited loading, ordering, rendering and column widths.
 */
package com.drarara.ui.reports.accounting.late;

import com.drarara.sql.reports.AccountReports;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

public class LateRentsReport extends LateEntriesReport{
	public static final String TITLE = "Late rents";
	
	public LateRentsReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
	}
	protected String getReportPath() {
		return "/reports/LateRents.xml";
	}
	/**
	 * The inherited loadData calls this twice, once for the screen model and once for reportModel.
	 */
	protected ObjectTableModel createModel() throws AccessException{
		return (ObjectTableModel)AccountReports.rentReport();
	}
	public String getName() {
		return TITLE;
	}
}
