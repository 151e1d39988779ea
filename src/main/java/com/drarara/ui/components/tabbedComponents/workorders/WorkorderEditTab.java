/*
 * Hosts a WorkorderForm in the edit tab and loads workorders into it. createContent builds the
 * form, and every other method here uses it, so createContent must run first. The workorders
 * Vector is the list that WorkorderTabPane.setWorkorders also gives to the list tab. onNew adds a
 * fresh workorder to that list, and onList drops a blank one from it before returning to the
 * table.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.utils.AppLogger;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public final class WorkorderEditTab extends TabbedEntryPanel {
	
	/**
	 * Null until createContent runs, so setContext, initialize, loadWorkorder, commitFields, onNew
	 * and onList all depend on that call.
	 */
	private WorkorderForm form;
	
	/**
	 * Replaced by setWorkorders with the Vector shared with the list tab, so adds and removes here
	 * change the rows the list shows.
	 */
	private Vector workorders = new Vector();
	
	public WorkorderEditTab(WorkorderTabPane parent, CardPanel container)
	{
		super(parent, container);
	}
	
	@Override
	public final void setContext(CardPanel newContext)
	{
		super.setContext(newContext);
		// Keeps the form's context listeners pointed at the new context.
		form.setParent(newContext);
	}
	
	public final void initialize()
	{
		form.initBuilder();
	}
	
	@Override
	public final void resetFields() {}
	
	/**
	 * AccessException is passed up so that WorkorderTabPane.showData can log it and show a
	 * message.
	 */
	public final void loadWorkorder(WorkOrder workorder)
			throws AccessException
	{
		form.setWorkorder(workorder);
	}
	
	@Override
	public final void commitFields()
	{
		// Copies the field values into the form's current workorder; the returned instance is that
		// same object.
		form.getWorkorder();
	}
	
	@Override
	public final JPanel createContent()
	{
		form = new WorkorderForm(getContext());
		return form;
	}
	
	@Override
	public final void onNew()
	{
		// Writes pending edits into the current workorder before the form switches to the new one.
		form.getWorkorder();
		
		WorkOrder newWorkorder = new WorkOrder();
		// Added before loading, so the new record stays in the shared list even if loading throws.
		workorders.add(newWorkorder);
		
		try {
			form.setWorkorder(newWorkorder);
		}
		catch(AccessException e)
		{
			AppLogger.logException(e);
			MessageBox.showTitledMessage(
					"Error loading workorder related information from the database",
					"Error loading information from database");
		}
	}
	
	@Override
	public final void onList(ActionEvent evt)
	{
		WorkOrder oldWorkorder = form.collectWorkorder();
		// A workorder left blank is taken out of the shared list on the way back, so an abandoned
		// new entry does not stay as a row.
		if(oldWorkorder.isBlank())
		{
			workorders.remove(oldWorkorder);
		}
		
		super.onList(evt);
	}
	
	@Override
	public final boolean hasNewButton()
	{
		return false;
	}
	
	@Override
	public final boolean hasDeleteButton()
	{
		return false;
	}
	
	@Override
	public final void onDelete(ActionEvent evt) {}
	
	public final void setWorkorders(Vector workorders)
	{
		this.workorders = workorders;
	}
	
	private Vector getWorkorders()
	{
		return workorders;
	}
}
