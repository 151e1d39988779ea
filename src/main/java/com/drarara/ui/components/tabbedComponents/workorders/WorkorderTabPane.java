/*
 * Pairs a workorder list tab with an edit tab. The table panel is built with the edit tab as an
 * argument, so createDataPanel must run before createTablePanel. setWorkorders gives both tabs one
 * Vector and then shows the table. showData loads a workorder into the edit tab and reports a
 * database error in a message box.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.drarara.data.Record;
import com.drarara.data.WorkOrder;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.utils.AppLogger;

import java.util.Vector;

public final class WorkorderTabPane extends TabbedContainerPanel{
	
	private WorkorderEditTab editTab;
	private WorkorderListTab listTab;
	
	private Vector workorders;
	
	public WorkorderTabPane(CardPanel container)
	{
		super(container);
		
		initializeTabs();
		// The edit tab gets the container as its context, which also re-targets its form's context
		// listeners.
		editTab.setContext(container);
	}
	
	private void initializeTabs()
	{
		editTab.initialize();
	}
	
	@Override
	public final void setData(Record data)
	{
		// Always throws; workorders enter only through setWorkorders or showData.
		throw new BaseRuntimeException("0206030139am");
	}
	
	@Override
	public final void showData(Object data)
	{
		try {
			editTab.loadWorkorder((WorkOrder)data);
			// Reached only when loadWorkorder did not throw.
			super.showData(data);
		}
		catch(AccessException e)
		{
			AppLogger.logException(e);
			MessageBox.showTitledMessage(
					"Error loading workorder information from the database",
					"Error loading information from database");
		}
	}
	
	public final void setWorkorders(Vector workorders)
	{
		// Both tabs receive the same Vector instance, so additions or removals through either one
		// show in the other.
		listTab.setWorkorders(workorders);
		editTab.setWorkorders(workorders);
		showTable();
	}
	
	private void setWorkorderArray(WorkOrder[] workorders)
	{
		// A null array is treated as an empty list.
		if(workorders == null)
		{
			setWorkorders(new Vector());
			return;
		}
		
		Vector workorderList = new Vector();
		// Copied in array order; the table later sorts the Vector by id.
		for(int n = 0; n < workorders.length; ++n)
		{
			workorderList.add(workorders[n]);
		}
		setWorkorders(workorderList);
	}
	
	@Override
	public final TabbedEntryPanel createDataPanel()
	{
		editTab = new WorkorderEditTab(this, getContext());
		return editTab;
	}
	
	@Override
	public final TabbedTablePanel createTablePanel()
	{
		// Uses editTab, so createDataPanel must already have run; the table title is the context's
		// name.
		listTab = new WorkorderListTab(editTab, this, getContext().getName());
		return listTab;
	}
}
