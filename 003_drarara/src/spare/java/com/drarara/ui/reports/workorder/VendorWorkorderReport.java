/*
 * Defines a workorder report limited to one vendor, chosen from a combo box added as a filter.
 * addFilters builds the combo box and wires it to the run listener, onOpen fills it with vendors,
 * and createTableModel and configureReport both read its selection, so addFilters must run before
 * any of them. createTableModel builds no data while no vendor is chosen. Otherwise it wraps the
 * query rows in a sortable model that becomes the report's model, and configureReport copies the
 * vendor's name and address details into report properties.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.sortableTableModels.TypeSortTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import javax.swing.table.TableModel;

public final class VendorWorkorderReport extends WorkorderReport {
	public static final String TITLE = "List all workorders for one vendor";
	private VendorComboBox vendorComboBox;

	public final String getTitle() {
		return "List all workorders for one vendor";
	}

	protected final String getReportPath() {
		return "/reports/WorkorderListForOneVendor.xml";
	}

	protected final void configureReport(JFreeReport jfreereport) {
		super.configureReport(jfreereport);
		Vendor vendor = vendorComboBox.getSelectedVendor();
		jfreereport.setProperty("report.vendor.name", vendor.getName());
		jfreereport.setProperty("report.vendor.contactName",
				vendor.getContactName());
		jfreereport.setProperty("report.vendor.address", vendor.getAddress());
		// City and state are joined with a comma and a space, so Springfield and IL give
		// "Springfield, IL"; a null part is appended as the text null.
		jfreereport.setProperty("report.vendor.cityAndState", (new StringBuilder()).append(vendor.getCity()).append(", ").append(vendor.getState()).toString());
		jfreereport.setProperty("report.vendor.country", vendor.getCountry());
		jfreereport.setProperty("report.vendor.zip", vendor.getZip());
	}

	public VendorWorkorderReport(
			ReportRunActionListener reportRunActionListener,
			ReportDocumentListener reportDocumentListener,
			ReportContext reportContext) {
		super(reportRunActionListener, reportDocumentListener, reportContext);
	}

	public final void onOpen() {
		try {
			vendorComboBox.loadVendors();
		} catch (AccessException ex) {
			AppLogger.logException(ex);
		}
	}

	protected final void addFilters(FormPanel formpanel,
			ReportRunActionListener reportrunactionlistener) {
		vendorComboBox = new VendorComboBox();
		formpanel.addWideField("Vendor", vendorComboBox);
		formpanel.newLine();
		// Each selection in the combo box is passed on to the run listener.
		vendorComboBox.addActionListener(reportrunactionlistener);
	}

	public final TableModel createTableModel() throws AccessException {
		// -1 means no vendor is selected: the user is told, the report is marked modified, and the
		// existing summary model is returned without querying.
		if (vendorComboBox.getSelectedVendorId() == -1) {
			MessageBox
					.showError("A vendor must first be selected before the report can be generated");
			setModified(true);
			return getSummaryModel();
		} else {
			TypeSortTableModel typesorttablemodel = new TypeSortTableModel(
					WorkOrderReports.buildingWorkOrdersForBuilding(vendorComboBox.getSelectedVendorId(), getStartDate(), getEndDate()));
			updateEmpty(typesorttablemodel);
			setModel(typesorttablemodel);
			return typesorttablemodel;
		}
	}
}
