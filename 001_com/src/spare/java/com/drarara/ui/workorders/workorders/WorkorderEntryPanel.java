/*
 * Wraps a WorkorderForm around one current WorkOrder and moves it between the form, the database
 * and the print preview. setData hands the same object to the form, so the form's updateData
 * writes straight into the object that save then passes to WorkOrderDao. Loading errors are logged
 * and shown in a dialog rather than thrown, except from save, whose caller reports them.
 */
package com.drarara.ui.workorders.workorders;

import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.WorkOrderDao;
import com.drarara.sql.reports.tablemodels.workorder.WorkorderTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.workorders.WorkorderArea;
import com.drarara.utils.DebugLog;
import com.drarara.utils.EntityNameLookup;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

public class WorkorderEntryPanel extends JPanel
{
    private WorkOrder data = new WorkOrder();
    private WorkorderForm form;

    public WorkorderEntryPanel(WorkorderArea parentPanel)
	{
	    setLayout(new BorderLayout(0, 0));

		// createForm must run first because the form is null until it does. setParentPanel then
		// points the form's listeners at the area, and setData fills the fields a second time.
		add(createForm());

		form.setParentPanel(parentPanel);
		setData(data);
	}

	public JPanel createForm()
	{
		data = new WorkOrder();
		form = new WorkorderForm();

        try {
            form.setData(data);
		} catch (AccessException ex) {
            DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error connecting to the database");
			DebugLog.log("Does not need to proceed further");
		}

		return form;
	}

	public void printReport()
	{
        URL url = getClass().getResource("/reports/Workorder.xml");
        // The table model has no rows; every value in the report comes from the parameters built
        // below.
        WorkorderTableModel tableModel = new WorkorderTableModel(new String[0][]);

        try {
            ReportPreviewer.showPrintPreview(this, url, tableModel, buildReportParams());
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showPreviewError("Error retrieving the data from the database");
        }
	}

	private Hashtable buildReportParams() throws AccessException {
	    // The local map shadows the field, hence this.data for the workorder. Values come from the
	    // WorkOrder properties the form writes them to, and ids are turned into names through
	    // EntityNameLookup; for example, a rowId of 42 becomes the string "42" under
	    // report.workorder.number.
	    Hashtable data = new Hashtable();

	    data.put("report.workorder.number", Integer.toString(this.data.getRowId()));
	    data.put("report.workorder.date", this.data.getScheduledDateText());
	    data.put("report.workorder.description", this.data.getCustomerName());
	    data.put("report.workorder.status", this.data.getTypeName());
	    data.put("report.workorder.cost", this.data.getTechnician());
	    data.put("report.workorder.category", EntityNameLookup.categoryName(this.data.getWorkStatus()));
	    data.put("report.workorder.paymentDueDate", this.data.getCompletedDateText());
	    data.put("report.workorder.vendor", EntityNameLookup.vendorName(this.data.getActualHours()));
	    data.put("report.workorder.tenant", EntityNameLookup.tenantName(this.data.getEstimatedHours()));
	    data.put("report.workorder.building", EntityNameLookup.buildingName(this.data.getMileage()));
        data.put("report.workorder.unit", EntityNameLookup.unitName(this.data.getCost()));
        data.put("report.workorder.notes", this.data.getLocation());

        return data;
    }

    /**
     * Copies the form into data before saving, then reloads the record from the database when the
     * panel is visible.
     */
    public void save() throws AccessException {
        form.updateData();
        WorkOrderDao.save(data);
        refreshFromDatabase();
    }

	public void newData()
	{
		data = new WorkOrder();
		setData(data);
	}

	public boolean isFormValid()
	{
		if (!form.isDataValid())
			return false;

		return true;
	}

	/**
	 * A rowId of -1 marks a workorder not yet saved, which is replaced by a blank one instead of
	 * being looked up.
	 */
	public void refreshFromDatabase()
	{
		if (!isVisible()) {
			return;
        } else if (getData().getRowId() == -1) {
            newData();
        } else {
			try {
                setData(WorkOrderDao.findById(getData().getRowId()));
			} catch (AccessException ex) {
                DebugLog.logException(ex);
				MessageDialogs.showDatabaseError("Error connecting to database to update the workorder information");
			}
		}
	}

	public WorkOrder getData() {
        return data;
    }

	public void setData(WorkOrder data)
	{
        this.data = data;

        try {
            form.setData(data);
		} catch (AccessException ex) {
            DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error connecting to the database");
			DebugLog.log("Does not need to proceed further");
		}
	}
}
