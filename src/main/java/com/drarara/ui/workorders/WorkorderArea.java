package com.drarara.ui.workorders;

import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.workorders.workorderList.WorkorderListPanel;
import com.drarara.ui.workorders.workorders.WorkorderEntryPanel;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

/**
 * This panel shows a list of all of the workorders in the database and allows
 * the user to view each one
 */
public final class WorkorderArea extends ParentWindow implements WorkorderHost {

	// constants used to locate parts of the workarea
	public static final String WORKORDER_ENTRY = "WorkorderEntry";
	public static final String WORKORDER_LIST = "WorkorderList";
	// The 001 names of the two views.
	public static final String ENTRY_CARD = WORKORDER_ENTRY;
	public static final String LIST_CARD = WORKORDER_LIST;

	// class components
	private WorkorderToolbar table;
	/**
	 * These initializers run only after the ParentWindow constructor returns, so entryPanel and
	 * listPanel are still null while super() runs.
	 */
	private WorkorderEntryPanel entryPanel = new WorkorderEntryPanel(this);
	private WorkorderListPanel listPanel = new WorkorderListPanel(this);

	/**
	 * default constructor
	 */
	public WorkorderArea() {
		super("workorder");

		addView(getEntryPanel(), WORKORDER_ENTRY);
		addView(listPanel, WORKORDER_LIST);

		showView(WORKORDER_LIST);
		// table is assigned only in createPanel, so createPanel must already have run by this
		// point or this call fails.
		table.enterListMode();
	}

	/**
	 * returns the entry panel object
	 */
	public final WorkorderEntryPanel getEntryPanel() {
		return entryPanel;
	}

	/**
	 * Creates the panel
	 */
	@Override
	public final JPanel createPanel() {
		table = new WorkorderToolbar(this);
		return table;
	}

	/**
	 * starts a new workorder in the entry view
	 */
	public final void newWorkorder() {
		getEntryPanel().newWorkorder();
		table.setTitle("Workorder Entry");
	}

	/**
	 * validates the entry form
	 * 
	 * @returns true if data is valid
	 */
	public final boolean isEntryValid() {
		return getEntryPanel().validateEntry();
	}

	/**
	 * opens the workorder selected in the list
	 * 
	 * @returns true if a workorder was opened
	 */
	public final boolean viewSelectedWorkorder() {
		// On the entry view there is nothing to open, so this returns false and leaves the view
		// unchanged.
		if (getCurrentView() instanceof WorkorderEntryPanel) {
			return false;
		}

		table.setTitle("Workorder Entry");
		return listPanel.viewSelected();
	}

	/**
	 * Gives the user a chance to save before leaving this work area
	 * 
	 * @returns true only if we can leave this work area
	 */
	@Override
	public final boolean confirmLeave() {

		if (table.isDirty()) {
			// Only a result of 0 saves; any other result leaves without saving.
			int res = MessageDialogs.showOptionDialog("Would you like to save before leaving this workarea ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");

			if (res == 0) {
				saveEntry();
			}
		}

		// Leaving is never blocked: declining and a failed save both still return true.
		return true;
	}

	/**
	 * refreshes the table view
	 */
	@Override
	public final void refreshTable() {
		table.enterEditMode();
	}

	/**
	 * resets the entry form
	 */
	public final void resetEntry() {
		table.reset();
		table.setTitle("Workorder Entry");
	}

	/**
	 * leaves the toolbar's edit state (the save button loses its needs-saving look)
	 */
	public final void resetMenu() {
		table.leaveEditMode();
	}

	// 001 name of resetMenu (MainPanel calls it after reload).
	public final void updateToolbar() {
		resetMenu();
	}

	/**
	 * opens a named component
	 * 
	 * @param viewName
	 *            - name of component to open
	 */
	@Override
	public final void openView(String viewName) {
		showView(viewName);
	}

	/**
	 * Makes sure that all entities and tables are up to date
	 */
	@Override
	public final void refreshViews() {
		// While updates are suspended nothing is reloaded or refreshed.
		if (GlobalFlags.enabled)
			return;
		getEntryPanel().reload();
		listPanel.refreshIfVisible();
		table.leaveEditMode();
	}

	/**
	 * saves the current entry
	 */
	public final void saveEntry() {
		try {
			getEntryPanel().save();
		} catch (AccessException e) {
			// The error is only shown, so callers such as confirmLeave cannot tell that the save
			// failed.
			MessageDialogs.showError("Error saving Workorder information to the database");
		}
	}

	// 001 name of print.
	public final void printCurrent() {
		print();
	}

	/**
	 * Prints the current display
	 */
	public final void print() {
		JPanel panel = getCurrentView();

		if (panel instanceof WorkorderEntryPanel) {
			getEntryPanel().printReport();
			return;
		}

		if (panel instanceof WorkorderListPanel) {
			listPanel.printList();
			return;
		}

		// Reached only when the current view is neither the entry panel nor the list panel.
		throw new AppRuntimeException("1308031246am");
	}

}
