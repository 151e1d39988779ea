/*
 * Shows one landlord's revenues by supplying only a title, a template path and a query to
 * AbstractLandlordReport. The form, renderer, summary model and print flow all come from the base
 * class.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportActionListener;

/**
 * Show the revenues of one landlord
 */
public final class RevenuesForLandlordReport extends AbstractLandlordReport {

	public static final String TITLE = "Revenues for a landlord";
	
	/** 001's two-listener form: the list comes from the document listener. */
	public RevenuesForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		// Passes the document listener's context on to the three-argument constructor.
		this(actionListener, documentListener, documentListener.getContext());
	}

	public RevenuesForLandlordReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context) {
		super(runListener, documentListener, context);
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	@Override
	protected String getReportPath() {
		return "/reports/AccountingRevenuesForOneLandlord.xml";
	}

	@Override
	protected ObjectTableModel queryModel() throws AccessException {
		// Queries categoryDetailByAccount with the landlord index and both dates from the base
		// class.
		return (ObjectTableModel) ReportTableModels.categoryDetailByAccount(getLandlordIndex(), getStartDate(), getEndDate());
	}

}
