/*
 * Workorder tab that pairs a table with a data panel over one shared Vector. The constructor
 * refreshes the data panel's related data and then sets its handler, and both steps need
 * dataJPanel to be set by then. showData loads the record into the form before switching views, so
 * a database failure keeps the current view and shows an error dialog.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.drarara.data.Record;
import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

import java.util.Vector;

public class WorkorderTabPanel extends CardTabbedPanel
{

	private WorkorderDataComponent dataJPanel;
	private WorkorderTableComponent tableJPanel;
	private Vector workorders;

	public WorkorderTabPanel(CardPanel cardPanel)
	{
		super(cardPanel);
		refreshData();
		dataJPanel.setHandler(cardPanel);
	}

	public void refreshData()
	{
		dataJPanel.refreshRelated();
	}

	public void setData(Record data)
	{
		// Always throws; records reach this panel through setWorkorders.
		throw new AppRuntimeBaseException("0206030139am");
	}

	public void showData(Object obj)
	{
		try
		{
			// The record is loaded before super.showData runs, so when setWorkorder throws
			// AccessException the view switch is skipped.
			dataJPanel.setWorkorder((WorkOrder) obj);
			super.showData(obj);
		}
		catch (AccessException ex)
		{
			DebugLog.logException(ex);
			MessageDialogs.showErrorDialog("Error loading workorder information from the database", "Error loading information from database");
			return;
		}
	}

	public void setWorkorders(Vector vector)
	{
		// The Vector is shared, not copied. WorkorderTableModel sorts it in place, and
		// WorkorderDataComponent adds records to it and removes blank ones.
		workorders = vector;
		tableJPanel.setWorkorders(vector);
		dataJPanel.setWorkorders(vector);
		showTable();
	}

	public void setWorkorders(WorkOrder[] workorders)
	{
		// A null array becomes an empty Vector. Otherwise array order is kept; for example, three
		// records give a three-element Vector.
		if (workorders == null)
		{
			setWorkorders(new Vector());
			return;
		}
		Vector vector = new Vector();
		for (int i = 0; i < workorders.length; i++)
			vector.add(workorders[i]);

		setWorkorders(vector);
	}

	public TabbedButtonPanel createDataPanel()
	{
		dataJPanel = new WorkorderDataComponent(this, getHandler());
		return dataJPanel;
	}

	public TabbedTableComponent createTablePanel()
	{
		// The table is given dataJPanel, so createDataPanel must run first.
		tableJPanel = new WorkorderTableComponent(dataJPanel, this);
		return tableJPanel;
	}

}
