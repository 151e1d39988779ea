/*
 * Header panel for the workorder workarea, where each button handler shows a wait cursor, runs the
 * base CrudPanel behaviour, then hands the real work to the owning WorkorderWorkarea and sets the
 * title and edit mode to match. Whether a save is allowed, and the save itself, are decided by the
 * owner.
 */
package com.drarara.ui.workorders;

import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class WorkorderNavigator extends CrudPanel {

	/**
	 * Every handler calls back into this workarea, so it must be non-null.
	 */
	private WorkorderWorkarea owner;

	protected static final String listTitle = "Workorder List";
	protected static final String entryTitle = "Workorder Entry";

	public WorkorderNavigator(WorkorderWorkarea owner) {
		super();
		this.owner = owner;
		setTitle(listTitle);
	}

	@Override
	public final boolean saveRecord() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		owner.saveEntry();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// saveEntry reports an AccessException in its own dialog and returns nothing, so true is
		// returned whatever happened.
		return true;
	}

	@Override
	public final boolean canSave() {
		return owner.isEntryValid();
	}

	@Override
	public final void onNew(ActionEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onNew(e);
		owner.navigateTo(WorkorderWorkarea.entryKey);

		// Runs after switching to the entry card, so the form that is shown is blanked and titled
		// for a new workorder.
		owner.resetEntry();
		setTitle(entryTitle);
		leaveEditMode();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public final void onEdit() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// super.onEdit runs only when the workarea opened the selected workorder.
		if (owner.viewSelectedWorkorder()) {
			super.onEdit();
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public final void onList() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onList();
		owner.navigateTo(WorkorderWorkarea.listKey);
		leaveEditMode();
		enterListMode();
		setTitle(listTitle);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public final void onPrint(ActionEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onPrint(e);
		owner.printReport();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
