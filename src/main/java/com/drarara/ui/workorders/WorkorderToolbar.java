/*
 * Turns CrudPanel actions into workorder-area steps: each action shows a wait cursor, runs the
 * base action, then calls back into WorkorderArea to switch cards, create, save or print. Titles
 * and modes are set here after each switch.
 */
package com.drarara.ui.workorders;

import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class WorkorderToolbar extends CrudPanel
{
    protected static final String  LIST_LABEL        = "Workorder List";
	protected static final String	ENTRY_LABEL       = "Workorder Entry";

	private WorkorderArea	area;

	public WorkorderToolbar(WorkorderArea area)
	{
		this.area = area;
		setTitle(LIST_LABEL);
	}

	/**
	 * Returns true whatever happens, because WorkorderArea.saveEntry reports database errors
	 * itself.
	 */
	public boolean saveRecord()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		area.saveEntry();
		setCursor(Cursor.getDefaultCursor());
		return true;
	}

	/**
	 * Validation also copies the form into its workorder, since isDataValid calls updateData.
	 */
	public boolean canSave()
	{
		return area.isEntryValid();
	}

	public void onNew(ActionEvent e)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onNew(e);
		area.navigateTo(WorkorderArea.ENTRY_CARD);
		area.newWorkorder();
		setTitle(ENTRY_LABEL);
		// newWorkorder has already set the entry title; the toolbar then leaves edit mode after
		// the card switch.
		leaveEditMode();
		setCursor(Cursor.getDefaultCursor());
	}

	public void onEdit()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// super.onEdit runs only when the list card is showing and a selected row loaded.
		if (area.viewSelectedWorkorder())
			super.onEdit();
		setCursor(Cursor.getDefaultCursor());
	}

	public void onList()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onList();
		area.navigateTo(WorkorderArea.LIST_CARD);
		leaveEditMode();
		enterListMode();
		setTitle(LIST_LABEL);
		setCursor(Cursor.getDefaultCursor());
	}

	public void onPrint(ActionEvent e)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onPrint(e);
		area.printCurrent();
		setCursor(Cursor.getDefaultCursor());
	}
}
