/*
 * Receives the shared workorders Vector from WorkorderTabPane and passes it to its WorkorderTable.
 * A viewed row's WorkOrder is read from the hidden data column and handed to the tab pane's
 * showData. setWorkorders and onView use the table, so createTable must have run first.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.drarara.data.WorkOrder;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

/**
 * List side of the workorder tabs. onView opens the selected row in the edit tab, and onNew starts
 * a new workorder.
 */
public final class WorkorderListTab extends TabbedTablePanel {
	private WorkorderEditTab editTab;
	private WorkorderTabPane tabs;
	
	/**
	 * The same Vector that the edit tab and the table hold; onNew appends to it.
	 */
	private Vector workorders;
	
	public WorkorderListTab ( WorkorderEditTab editPanel, WorkorderTabPane tabContainer, String
	                             tableTitle)
	{
		super(tableTitle);
		tabs = tabContainer;
	}
	
	@Override
	public final boolean isAddEnabled() { return false; }
	@Override
	public final boolean isDeleteEnabled() { return false; }
	
	private WorkorderTable table;
	
	@Override
	public final TabbedTableSource createTable()
	{
		// The only place the table is assigned.
		table = new WorkorderTable(this, getTitle());
		table.setData(getData());
		return table;
	}
	
	public final void setWorkorders(Vector workorders)
	{
		this.workorders = workorders;
		table.setWorkorders(workorders);
	}
	
	private Vector getWorkorders()
	{
		return workorders;
	}
	
	@Override
	public final void onView()
	{
		int selectedRow = table.getSelectedRow();
		// getSelectedRow returns -1 when no row is selected.
		if(selectedRow < 0 )
		{
			MessageBox.showTitledMessage(
					"You must first select which workorder to view",
					"No Workorder Selected");
			return;
		}
		
		// The hidden COL_DATA cell holds the WorkOrder object itself, so the row needs no lookup
		// by id.
		WorkOrder workorder = (WorkOrder) table.getValueAt(selectedRow,
				WorkorderTable.COL_DATA);
		
		tabs.showData(workorder);
	}
	
	@Override
	public final void onDelete() {}
	
	@Override
	public final void onNew()
	{
		WorkOrder newWorkorder = new WorkOrder();
		// Added to the shared list before the edit tab loads it.
		workorders.add(newWorkorder);
		tabs.showData(newWorkorder);
	}
}
