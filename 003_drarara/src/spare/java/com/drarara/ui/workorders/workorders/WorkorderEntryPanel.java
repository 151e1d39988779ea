/*
 * Holds one workorder in a form panel and handles printing, saving, validation and reloading for
 * it. The panel keeps the current WorkOrder and passes each replacement to the form through
 * setWorkorder, which logs and shows a database error when the form cannot take it. Saving first
 * lets the form update its builder, then stores the workorder and reloads it. Printing sends the
 * workorder's values to a report as named parameters.
 */
package com.drarara.ui.workorders.workorders;

import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.NoteSql;
import com.drarara.sql.reports.tablemodels.workorder.WorkorderReportModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.workorders.WorkorderWorkarea;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReferenceNames;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

public final class WorkorderEntryPanel extends JPanel {

	private WorkOrder workorder = new WorkOrder();

	private WorkorderForm form;

	public WorkorderEntryPanel(WorkorderWorkarea owner) {
		setLayout(new BorderLayout(0, 0));
		// createForm must run before setOwner because it creates the form. It also replaces the
		// workorder field, which setWorkorder then hands to the form again.
		add(createForm());
		form.setOwner(owner);
		setWorkorder(workorder);
	}

	private JPanel createForm() {

		workorder = new WorkOrder();

		form = new WorkorderForm();

		try {
			form.setWorkorder(workorder);
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseError("Error connecting to the database");
			AppLogger.log("Does not need to proceed further");
		}

		return form;
	}

	public final void printReport() {

		URL reportUrl = getClass().getResource("/reports/Workorder.xml");
		// The report's table model is empty, so every printed value comes from the parameters.
		WorkorderReportModel model = new WorkorderReportModel(new String[][] {});

		try {

			ReportPreviewer.showPrintPreview(
					this,
					reportUrl,
					model,
					buildReportParams());

		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showPreviewError("Error retrieving the data from the database");
		}
	}

	private Hashtable buildReportParams() throws AccessException {

		Hashtable parameters = new Hashtable();

		// Some report keys read differently named fields: the category name is looked up from
		// getPriority, the vendor from getSequence, the tenant from getTypeId, the building from
		// getKind and the unit from getStage, while cost and notes come from getSubject and
		// getCode.
		parameters.put("report.workorder.number", Integer.toString(workorder.getId()));
		parameters.put("report.workorder.date", workorder.getDateText());
		parameters.put("report.workorder.description", workorder.getTitle());
		parameters.put("report.workorder.status", workorder.getWorkOrderDataName());
		parameters.put("report.workorder.cost", workorder.getSubject());
		parameters.put("report.workorder.category", ReferenceNames.getCategoryName(workorder.getPriority()));
		parameters.put("report.workorder.paymentDueDate", workorder.getCompletionDateText());
		parameters.put("report.workorder.vendor", ReferenceNames.getVendorName(workorder.getSequence()));
		parameters.put("report.workorder.tenant", ReferenceNames.getTenantName(workorder.getTypeId()));
		parameters.put("report.workorder.building", ReferenceNames.getBuildingName(workorder.getKind()));
		parameters.put("report.workorder.unit", ReferenceNames.getUnitName(workorder.getStage()));
		parameters.put("report.workorder.notes", workorder.getCode());

		return parameters;
	}

	public final void save() throws AccessException {
		form.initBuilder();
		NoteSql.save(workorder);
		refresh();
	}

	public final void newWorkorder() {
		workorder = new WorkOrder();
		setWorkorder(workorder);
	}

	public final boolean validateEntry() {
		// Validity rests only on the form's unit check.
		if (!form.checkUnit()) {
			return false;
		}
		return true;
	}

	public final void refresh() {
		// Hidden panels are not reloaded. An id of -1 means the workorder has no stored copy, so a
		// fresh one replaces it; otherwise the workorder is read again by its id.
		if (isVisible()) {
			if (workorder.getId() == -1) {
				newWorkorder();
			} else {
				try {
					setWorkorder(NoteSql.getById(workorder.getId()));
				} catch (AccessException e) {
					AppLogger.logException(e);
					MessageBox.showDatabaseError("Error connecting to database to update the workorder information");
				}
			}
		}
	}

	private WorkOrder getWorkorder() {
		return workorder;
	}

	public final void setWorkorder(WorkOrder workorder) {
		this.workorder = workorder;
		try {
			form.setWorkorder(workorder);
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseError("Error connecting to the database");
			AppLogger.log("Does not need to proceed further");
		}
	}
}
