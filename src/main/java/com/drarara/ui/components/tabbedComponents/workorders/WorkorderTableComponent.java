/*
 * Table side of the workorder tab. It feeds the shared Vector to a WorkorderTableModel and opens
 * the selected row through the tab panel. In onNew it appends a blank WorkOrder and shows it.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.drarara.data.WorkOrder;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class WorkorderTableComponent extends TabbedTableComponent
{

	private WorkorderDataComponent dataPanel;
	private WorkorderTableModel tableModel;
	private Vector workorders;
	private WorkorderTabPanel tabPanel;

	public WorkorderTableComponent(WorkorderDataComponent dataPanel,
			WorkorderTabPanel tabPanel)
	{
		this.dataPanel = dataPanel;
		this.tabPanel = tabPanel;
	}

	public boolean hasNewButton()
	{
		return false;
	}

	public boolean hasDeleteButton()
	{
		return false;
	}

	public TabbedDataComponent createDataView()
	{
		tableModel = new WorkorderTableModel(this);
		// workorders is null until setWorkorders runs, so a view created before then gets null and
		// its loadData returns null.
		tableModel.setWorkorders(workorders);
		return tableModel;
	}

	public void setWorkorders(Vector vector)
	{
		workorders = vector;
		tableModel.setWorkorders(vector);
	}

	public Vector getWorkorders()
	{
		return workorders;
	}

	public void onView()
	{
		// Row i is element i because WorkorderTableModel.loadData sorts this same Vector in place.
		// A negative index means nothing is selected.
		int i = tableModel.getSelectedRow();
		if (i < 0)
		{
			MessageDialogs.showErrorDialog("You must first select which workorder to view", "No Workorder Selected");
			return;
		}
		WorkOrder workorder = (WorkOrder) getWorkorders().elementAt(i);
		tabPanel.showData(workorder);
	}

	public void onNew()
	{
		WorkOrder workorder = new WorkOrder();
		// The record is added to the shared list first, so WorkorderDataComponent.onList can find
		// it there and drop it if it is still blank.
		getWorkorders().add(workorder);
		tabPanel.showData(workorder);
	}

	public void onDelete()
	{
	}

}
