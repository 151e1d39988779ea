package com.drarara.ui.workorders.workorders;

import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.WorkOrderData;
import com.drarara.sql.reports.tablemodels.workorder.WorkorderTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.CardPanel;
import com.drarara.utils.EntityNames;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Used to enter workorder items
 */
public final class WorkorderEntryPanel extends JPanel {

	// current workorder being entered
	private WorkOrder workorder = new WorkOrder();

	// workorder form
	private WorkorderForm form;

	/**
	 * default constructor
	 * 
	 * @param pow
	 *            - parent window
	 */
	public WorkorderEntryPanel(CardPanel pow) {
		setLayout(new BorderLayout(0, 0));
		// createForm must run first because it assigns form, which setOwner and setWorkorder below
		// use.
		add(createForm());
		form.setOwner(pow);
		// The form is populated a second time here, now that its owner is set.
		setWorkorder(workorder);
	}

	/**
	 * creates the form
	 */
	private JPanel createForm() {
		// Replaces the record from the field initializer. The panel and the form share this one
		// instance.
		workorder = new WorkOrder();

		form = new WorkorderForm();

		try {
			form.setWorkorder(workorder);
		} catch (AccessException e1) {
			MessageDialogs.showError("Error connecting to the database");
		}

		return form;
	}

	/**
	 * Prints the workorder that is currently up on screen
	 */
	public final void printReport() {

		URL tmplate = this.getClass().getResource("/reports/Workorder.xml");
		// The table model is empty, so every value reaches the report through the parameters from
		// buildReportParams.
		WorkorderTableModel model = new WorkorderTableModel(
				new String[0][]);

		try {
			Hashtable props = buildReportParams();
			ReportPreviewHelper.showPrintPreview(this, tmplate, model, props);
		} catch (AccessException e) {
			MessageDialogs.showWarning("Error retrieving the data from the database");
		}

	}

	/**
	 * Puts together all of the report parameters into a single hashtable object
	 */
	private Hashtable buildReportParams() throws AccessException {

		// Hashtable rejects null values, so any getter below that returns null makes put throw
		// NullPointerException.
		Hashtable list = new Hashtable();

		// basic data
		list.put("report.workorder.number", Integer
				.toString(workorder.getId()));
		list.put("report.workorder.date", workorder.getDateText());
		list.put("report.workorder.description", workorder.getDescription());
		list.put("report.workorder.status", workorder.getTypeName());
		list.put("report.workorder.cost", workorder.getSubject());

		// categoreis
		list.put("report.workorder.category", EntityNames
				.getCategoryName(workorder.getCategoryId()));
		list.put("report.workorder.paymentDueDate", workorder.getCompletionDateText());

		// addresses
		list.put("report.workorder.vendor", EntityNames
				.getVendorName(workorder.getVendorId()));
		list.put("report.workorder.tenant", EntityNames
				.getTenantName(workorder.getTenantId()));
		list.put("report.workorder.building", EntityNames
				.getBuildingName(workorder.getBuildingId()));
		list.put("report.workorder.unit", EntityNames.getUnitName(workorder
				.getUnitId()));

		// notes
		list.put("report.workorder.notes", workorder.getComment());

		return list;
	}

	/**
	 * saves the current data to the workorder entity
	 * 
	 * @throws DatbaseException
	 */
	public final void save() throws AccessException {
		// The form writes into the same ContactRecord this panel holds, so it must run before the
		// record is stored.
		form.saveToWorkorder();
		WorkOrderData.saveWorkOrder(workorder);
	}

	/**
	 * creates a new workorder object
	 */
	public final void newWorkorder() {
		workorder = new WorkOrder();
		setWorkorder(workorder);
	}

	/**
	 * Validates the workorder form
	 * 
	 * @return true only if the form is valid
	 */
	public final boolean validateEntry() {

		// validateForm also copies the form into the record before it checks anything.
		if (!form.validateForm()) {
			return false;
		}

		return true;
	}

	/**
	 * if I am visible, then reload myself
	 */
	public final void reload() {

		if (!isVisible()) {
			return;
		}

		// A record with id -1 has nothing to fetch, so the form is reset to a new blank record
		// instead.
		if (workorder.getId() == -1) {
			newWorkorder();
			return;
		}

		try {
			// The stored record replaces the one in memory, and any unsaved edits in the form are
			// replaced with it.
			WorkOrder o = WorkOrderData.getWorkOrder(workorder.getId());
			setWorkorder(o);
		} catch (AccessException e) {
			MessageDialogs.showError("Error connecting to database to update the workorder information");
		}

	}

	/**
	 * getter method for accessing the current workorder record being displayed
	 * or entered
	 * 
	 * @return ContactRecord
	 */
	private WorkOrder getWorkorder() {
		return workorder;
	}

	/**
	 * Setter method, updates the workorder
	 * 
	 * @param workorder
	 *            - the workorder to set
	 */
	public final void setWorkorder(WorkOrder workorder) {
		// Assigned before the form is loaded, so the panel and the form stay on the same instance
		// even if loading fails.
		this.workorder = workorder;

		try {
			form.setWorkorder(workorder);
		} catch (AccessException e1) {
			MessageDialogs.showError("Error connecting to the database");
		}
	}

}
