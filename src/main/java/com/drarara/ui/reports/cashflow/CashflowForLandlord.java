/*
 * Builds a cashflow report for one landlord picked from a record combo box. The combo box is
 * created by createFirstComponent and loaded in onOpen. createTableModel blocks the query until a
 * landlord is selected, and createModel asks for building cash flow by landlord id and date range.
 * populateReport writes the selected owner's details into the report template's landlord
 * properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public final class CashflowForLandlord extends CashflowReport {

	public static String title = "Cashflow for one landlord";
	
	/**
	 * Assigned only in createFirstComponent; no model field is declared here, so getSummaryModel
	 * is the inherited one.
	 */
	private RecordComboBox landlordComboBox;
	
	public CashflowForLandlord(ReportRunActionListener runListener, ReportDocumentListener listener, ReportContext context) {
		super(runListener, listener, context);
		// The field has no initializer, so it must already hold the combo box from
		// createFirstComponent when this line runs, or it throws.
		this.landlordComboBox.addActionListener(runListener);
	}

	public final String getTitle() {
		return title;
	}
	
	public final TableModel createTableModel() throws AccessException {
		// A record id of -1 means nothing is selected; an error is shown, the report is flagged
		// modified and the inherited summary model is returned instead of querying.
		if (landlordComboBox.getSelectedRecordId() == -1) {
			MessageBox.showError("A landlord must first be selected");
			setModified(true);
			return getSummaryModel();
		}
		return super.createTableModel();
	}
	
	protected final String getReportPath() {
	    return "/reports/CashflowForOneLandlord.xml";
    }
	
	public final String getFirstLabel() {
		return "Landlord";
	}
	
	public final JComponent createFirstComponent() {
		this.landlordComboBox = new RecordComboBox();
		return landlordComboBox;
	}
	
	@Override
    public final void onOpen() {
	    try {
		    // If loading fails, the exception is logged and a dialog shown, and onOpen returns
		    // normally.
		    landlordComboBox.loadRecords();
	    } catch (AccessException e) {
	    	AppLogger.logException(e);
	    	MessageBox.showDatabaseLoadError();
	    }
	}
	
    protected final ObjectTableModel createModel() throws AccessException {
	    // Queries by the selected landlord's record id and the inherited start and end dates, read
	    // at call time.
	    return (ObjectTableModel) CashFlowReports.getBuildingCashFlowReport(landlordComboBox.getSelectedRecordId(), startDateField.getDate(), endDateField.getDate());
    }
    
	protected final void populateReport(JFreeReport report) {
		// Reads the owner record straight from the combo box to fill the template's landlord
		// fields.
		Owner landlord = landlordComboBox.getSelectedRecord();
		report.setProperty("report.landlord.name", landlord.getDisplayName());
		report.setProperty("report.landlord.address", landlord.getEmail());
		report.setProperty("report.landlord.cityAndState", landlord.getStreet() + ", " + landlord.getCity());
		report.setProperty("report.landlord.country", landlord.getState());
		report.setProperty("report.landlord.zip", landlord.getCountry());
	}
}
