/*
 * Table view of suggested accounting entries, with actions over the selected rows. onNew accepts
 * each selected entry by saving it through AccountService, refreshes the database cache when
 * needed and reloads the work area. onDelete passes each selected entry to
 * AccountService.updateAccount and then reloads. onView opens one entry in the data panel through
 * the tabbed pane. The table is an EntryTable built in createDataView, and listener must be set
 * before either batch action runs.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;
import com.drarara.data.resouces.AccountService;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.utils.DateUtils;

import java.awt.Cursor;

import javax.swing.ListSelectionModel;

public class EntryTablePanel extends TabbedTableComponent {
	private EntryDataPanel dataPanel;
	private EntryTable table3;
	private EntryTabbedPanel tabbedPane;
	private AccountingWorkArea listener;

	public EntryTablePanel(EntryDataPanel entryDataPanel,
			EntryTabbedPanel tabbedPane) {
		this.tabbedPane = tabbedPane;
		dataPanel = entryDataPanel;
		createTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	public String getDeleteButtonKey() {
		return "tabbedPanel/deleteTabbedButton";
	}

	public String getNewButtonKey() {
		// The new-button key points at the accept action, which matches onNew: it accepts the
		// selected entries instead of creating one.
		return "tabbedPanel/acceptTabbedButton";
	}

	public String getViewButtonKey() {
		return "tabbedPanel/viewTabbedButton";
	}

	public FormLayout createLayout() {
		return new FormLayout("615px:grow, 1px, center:72px, 8px",
				"top:default:grow");
	}

	public void setListener(AccountingWorkArea listener) {
		this.listener = listener;
	}

	public TabbedDataComponent createDataView() {
		table3 = new EntryTable(this);
		table3.setData(getData());
		return table3;
	}

	public void onDelete() {
		int[] rows = table3.getSelectedRows();

		if (table3.getSelectedRowCount() <= 0) {
			MessageDialogs
					.showErrorDialog(
							"You must first select which item to delete",
							"No Item Selected");
			return;
		}
		try {
			// Entries are processed one at a time. If one fails, the entries before it stay
			// changed and the work area is not reloaded.
			for (int i = 0; i < rows.length; i++) {
				AccountService.updateAccount(table3.getEntry(rows[i]));
			}
			listener.reload();
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs
					.showDatabaseError("Error deleting accounting entry");
		}
	}

	public void onNew() {
		if (table3.getSelectedRowCount() <= 0) {
			MessageDialogs
					.showErrorDialog(
							"You must first select which suggested accounting entry to accept",
							"No Scheduled Accounting Entry Selected");
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			boolean flushCache = false;
			int[] rows = table3.getSelectedRows();
			// As in onDelete, a failure stops the loop. Earlier saves remain, and neither the
			// cache refresh nor the work area reload happens.
			for (int i = 0; i < rows.length; i++) {
				AccountService.saveAccount(table3.getEntry(rows[i]));
				// The cache is refreshed once after the loop, and only if at least one accepted
				// entry's paid date passes DateUtils.isBlank.
				if (DateUtils.isBlank(table3.getEntry(rows[i]).getDatePaid()))
					flushCache = true;
			}
			if (flushCache) {
				AppDatabase.refreshCache();
			}
			listener.reload();
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs
					.showDatabaseError("Error accepting accounting entry");
		} finally {
			// The wait cursor is restored whatever the outcome.
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	@Override
	public void onView() {
		// Only the row returned by getSelectedRow is opened, even when several rows are selected.
		if (table3.getSelectedRow() < 0) {
			MessageDialogs
					.showErrorDialog(
							"You must first select which suggested accounting entry to view",
							"No Suggested Accounting Entry Selected");
			return;
		}
		LockedTransaction entry = table3.getSelectedEntry();
		// showData loads the entry into the data panel's form and then passes it on to the card
		// panel.
		tabbedPane.showData(entry);
	}
}
