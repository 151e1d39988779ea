/*
 * Table panel listing suggested accounting entries from SuggestedEntryTable, with several rows
 * selectable at once. The new action accepts each selected entry through AccountingService, and
 * the delete action removes each selected entry. Both then refresh the accounting list view, so
 * setAccountingListView must be called before either runs. The view action hands the selected
 * entry to the EntryViewer given to the constructor.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.NonSplitAccountRecord;
import com.drarara.data.resouces.AccountingService;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.accountingList.AccountingPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.awt.Cursor;

public final class SuggestedEntriesPanel extends TabbedTablePanel {

	private SuggestedEntryTabbedPanel accountingList;

	private SuggestedEntryTable entryTable;

	private EntryViewer entryViewer;

	private AccountingPanel accountingListView;

	public SuggestedEntriesPanel(SuggestedEntryTabbedPanel accountingList,
									 EntryViewer entryViewer) {

		super(null);
		this.entryViewer = entryViewer;
		// 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, letting onNew and onDelete act on
		// several rows in one call.
		getTableComponent().setSelectionMode(2);
	}

	public final String getViewCommand() { return "tabbedPanel/viewTabbedButton"; }

	/**
	 * The new-button key is the accept command, which is why onNew accepts entries rather than
	 * creating one.
	 */
	@Override
	public final String getNewButtonKey() { return "tabbedPanel/acceptTabbedButton"; }

	public final String getDeleteCommand() { return "tabbedPanel/deleteTabbedButton"; }

	/**
	 * A growing 615px column and a centered 72px column, separated by 1px, with an 8px margin on
	 * the right; one row that grows and aligns its content to the top.
	 */
	@Override
	public final FormLayout createLayout() {

		// --- Constants ---
		String column_specs = "615px:grow, 1px, center:72px, 8px";
		String row_specs = "top:default:grow";

		return new FormLayout(column_specs, row_specs);
	}

	public final void setAccountingListView(AccountingPanel accountingListView) {
		this.accountingListView = accountingListView;
	}

	@Override
	public final TabbedTableSource createTable() {
		// Kept so the action handlers below can read the selection and the entry stored in each
		// row.
		entryTable = new SuggestedEntryTable(this);
		entryTable.setData(getData());
		return entryTable;
	}

	@Override
	public final void onDelete() {

		// --- Local data ---
		NonSplitAccountRecord entry;
		int[] deleted;
		int index;
		int row;

		// ---- Get the selected rows ---
		deleted = entryTable.getSelectedRows();
		if (entryTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showWarning("You must first select which item to delete", "No Item Selected");
			return;
		}

		// Rows are deleted one at a time. If a delete fails, the earlier deletions stand, the
		// remaining rows are skipped, the list is not refreshed and an error dialog is shown.
		try {

			// --- Delete the selected entries ---
			for (index = 0; index < deleted.length; index++) {
				row = deleted[index];
				entry = entryTable.getEntryAt(row);
				AccountingService.deleteEntry(entry);
			}

			// --- Update the list ---
			accountingListView.refreshPanel();

		} catch (AccessException e) { MessageDialogs.showError("Error deleting accounting entry"); }
	}

	@Override
	public final void onNew() {

		// --- Local data ---
		boolean dump;
		int[] accept;
		int index;
		int row;

		// ---- Get the selected rows ---
		if (entryTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showWarning("You must first select which suggested accounting entry to accept", "No Scheduled Accounting Entry Selected");
			return;
		}
		// The finally block below restores the default cursor whether acceptance succeeds or
		// fails.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {

			// --- Determine the rows to accept ---
			accept = entryTable.getSelectedRows();

			// --- Add the entries to the accounting list ---
			dump = false;
			for (index = 0; index < accept.length; index++) {
				row = accept[index];
				AccountingService.acceptEntry(entryTable.getEntryAt(row));
				// The flag is set if any accepted entry has no paid date. The dump then runs
				// at most once after the loop, and only when dumping is enabled.
				if (DateUtils.isBlank(entryTable.getEntryAt(row).getDatePaid())) { dump = true; }
			}
			if (dump && DatabaseManager.isDumpEnabled()) { DatabaseManager.dump(); }

			// --- Update the list ---
			accountingListView.refreshPanel();

		} catch (AccessException e) { MessageDialogs.showError("Error accepting accounting entry"); }

		finally { setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); }
	}

	@Override
	public final void onView() {

		// --- Local data ---
		int row;
		NonSplitAccountRecord entry;

		// ---- Get the selected rows ---
		row = entryTable.getSelectedRowIndex();
		// A negative index means no row is selected; otherwise the entry is read from the selected
		// row's hidden entry column.
		if (row < 0) {
			MessageDialogs.showWarning("You must first select which suggested accounting entry to view", "No Suggested Accounting Entry Selected");
			return;
		}

		// --- Set the data in the viewer ---
		entry = entryTable.getSelectedEntry();
		entryViewer.display((Object) entry);

	}
}
