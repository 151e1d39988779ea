/*
 * Card container that switches between a workorder list and a workorder entry form, with a
 * WorkorderNavigator header that sends button actions back into it. The navigator calls
 * resetEntry, saveEntry, isEntryValid, viewSelectedWorkorder and printReport. The list and entry
 * panels receive this object and switch cards through navigateTo, openView or showView. The
 * current card decides what edit and print do.
 */
package com.drarara.ui.workorders;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.workorders.workorders.WorkorderEntryPanel;
import com.drarara.ui.workorders.workorderList.WorkorderListPanel;
import com.drarara.utils.AppLogger;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

public final class WorkorderWorkarea extends CardPanel implements WorkorderHost {

	/**
	 * Assigned in createHeader rather than here, and dereferenced by the constructor and most
	 * methods below.
	 */
	private WorkorderNavigator navigator;

	private WorkorderEntryPanel entryPanel = new WorkorderEntryPanel(this);
	private WorkorderListPanel listView;

	public static final String entryKey = "WorkorderEntry";
	public static final String listKey = "WorkorderList";

	public WorkorderWorkarea() {

		super("workorder");

		listView = new WorkorderListPanel(this);

		addCard(entryPanel, entryKey);
		addCard(listView, listKey);

		showCard(listKey);
		// createHeader must already have assigned navigator by this point, or this line fails.
		navigator.enterListMode();
	}

	public final WorkorderEntryPanel getEntryPanel() {
		return entryPanel;
	}

	@Override
	public final JPanel createHeader() {
		navigator = new WorkorderNavigator(this);
		return navigator;
	}

	public final void resetEntry() {
		entryPanel.newWorkorder();
		navigator.setTitle(WorkorderNavigator.entryTitle);
	}

	public final boolean isEntryValid() {
		return entryPanel.validateEntry();
	}

	public final boolean viewSelectedWorkorder() {
		// Already on the entry form, so this returns false and the navigator skips super.onEdit.
		if (getCurrentCard() instanceof WorkorderEntryPanel) {
			return false;
		}
		navigator.setTitle(WorkorderNavigator.entryTitle);
		if (listView.viewSelected()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean canLeave() {
		// Prompts only while editing, and choosing option 0 ("Save") saves first; leaving is
		// allowed in every case.
		if (navigator.isEditing()) {
			if (MessageBox.askOption(
					"Would you like to save before leaving this workarea ? "
							+ "If you do not save this data will be lost",
					"Do you wish to save?", "Save", "Do Not Save") == 0) {
				saveEntry();
			}
		}
		return true;
	}

	@Override
	public final void refresh() {
		navigator.enterEditMode();
	}

	public final void showEntry() {
		navigator.enterViewMode();
		navigator.setTitle(WorkorderNavigator.entryTitle);
	}

	public final void refreshNavigator() {
		navigator.leaveEditMode();
	}

	// The list panel's name (WorkorderHost) of refreshNavigator.
	public final void resetMenu() {
		refreshNavigator();
	}

	@Override
	public final void navigateTo(String key) {
		showCard(key);
	}

	// 002 names of navigateTo and showCard (the list panel calls them).
	public final void openView(String key) {
		navigateTo(key);
	}

	public final void showView(String key) {
		showCard(key);
	}

	@Override
	public final void onActivate() {
		// The reload is skipped while GlobalFlags.enabled is set.
		if (!GlobalFlags.enabled) {
			entryPanel.reload();
			listView.refreshIfVisible();
			navigator.leaveEditMode();
		}
	}

	public final void saveEntry() {
		try {
			// Only AccessException is caught; it is logged and shown as a database error, and the
			// caller is not told.
			entryPanel.save();
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseError(
					"Error saving Workorder information to the database");
		}
	}

	public final void printReport() {

		JPanel currentCard = getCurrentCard();

		// The entry card prints its entry, the list card only refreshes, and any other card
		// throws.
		if (currentCard instanceof WorkorderEntryPanel) {
			entryPanel.printReport();
		} else if (currentCard instanceof WorkorderListPanel) {
			listView.refreshIfVisible();
		} else {
			throw new BaseRuntimeException("1308031246am");
		}
	}
}
