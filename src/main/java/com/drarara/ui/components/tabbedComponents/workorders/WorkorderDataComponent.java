/*
 * Data side of the workorder tab; it wraps a WorkorderForm and the tab's shared workorder Vector.
 * onNew saves the form into its current record, appends a fresh WorkOrder to the list and loads it
 * into the form. onList drops a record that is still blank before going back to the table.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.utils.DebugLog;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class WorkorderDataComponent extends TabbedButtonPanel
{

	private WorkorderForm form;
	/**
	 * Starts as an empty Vector and is replaced with the tab's Vector by setWorkorders.
	 */
	private Vector workorders;

	public WorkorderDataComponent(WorkorderTabPanel tabPanel,
			CardPanel cardPanel)
	{
		super(tabPanel, cardPanel);
		workorders = new Vector();
	}

	public void setHandler(CardPanel cardPanel)
	{
		super.setHandler(cardPanel);
		form.setParent(cardPanel);
	}

	public void refreshRelated()
	{
		// WorkorderTabPanel's constructor reaches this through refreshData, before it calls
		// setHandler.
		form.initBuilder();
	}

	public void populate(Object obj)
	{

	}

	public void setWorkorder(WorkOrder workorder) throws AccessException
	{
		form.setWorkorder(workorder);
	}

	public void refresh()
	{
		// Called for its effect of writing the field values into the current record; the return
		// value is dropped.
		form.getWorkorder();
	}

	public JPanel buildContent()
	{
		form = new WorkorderForm(getHandler());
		return form;
	}

	public void onNew(ActionEvent ev)
	{
		// Writes pending edits into the record on screen before the form moves to the new one.
		// This needs a record already loaded, because buildWorkorder writes into it.
		form.getWorkorder();
		WorkOrder workorder = new WorkOrder();
		// The new record joins the shared list before it is loaded, so it stays in the list even
		// if setWorkorder fails below.
		getWorkorders().add(workorder);
		try
		{
			form.setWorkorder(workorder);
		}
		catch (AccessException ex)
		{
			DebugLog.logException(ex);
			MessageDialogs.showErrorDialog("Error loading workorder related information from the database", "Error loading information from database");
			return;
		}
	}

	public void onList(ActionEvent actionEvent)
	{
		// A still-blank record is removed from the shared list by its first equals match before control
		// returns to the table.
		WorkOrder workorder = form.collectWorkorder();
		if (workorder.isBlank())
			getWorkorders().remove(workorder);
		super.onList(actionEvent);
	}

	public void setWorkorders(Vector vector)
	{
		workorders = vector;
	}

	public Vector getWorkorders()
	{
		return workorders;
	}

	public boolean hasNewButton()
	{
		return false;
	}

	public boolean hasDeleteButton()
	{
		return false;
	}

	public void onDelete(ActionEvent ev)
	{
	}

}
