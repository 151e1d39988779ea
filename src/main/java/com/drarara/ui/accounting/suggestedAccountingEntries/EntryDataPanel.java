/*
 * Hosts the form for one suggested accounting entry and supplies its own Accept, List and Delete
 * buttons in place of the standard tab buttons. loadEntry fills the form and clears the pending
 * flag, markAcceptPending sets it, and confirmClose asks about accepting before the list view only
 * when the flag is set. Accepting reads the form back into the held entry, saves it through
 * AccountService, then reloads the work area and the table. Deleting removes the entry by its row
 * id and reloads the table.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.resouces.AccountService;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.SuggestedAccountEntryDao;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.utils.DebugLog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class EntryDataPanel extends TabbedButtonPanel {
	private static final int PENDING = 0;
	private static final int NOT_PENDING = -1;
	private EntryFormPanel form;
	private JButton acceptButton;
	private JButton deleteButton2;
	private JButton listButton2;
	// if the value of acceptPending is -1 don't ask to save. If it is equal to
	// zero ask to save before going to the list view (see confirmClose()).
	private int acceptPending = -1;
	/**
	 * Work area that is reloaded after a successful save; it must be set before saveEntry runs.
	 */
	private AccountingWorkArea listener;

	public EntryDataPanel(EntryTabbedPanel entryTabbedPanel) {
		super(entryTabbedPanel);
	}

	protected void setListener(AccountingWorkArea listener) {
		this.listener = listener;
	}

	public FormLayout createLayout() {
		return new FormLayout("615px:grow, 1px, center:72px, 8px",
				"top:default:grow");
	}

	public void populate(Object value) {
		// no filling method here, merely the form is filled.
	}

	public void refreshForm() {
		form.reloadComboBoxes();
	}

	public void loadEntry(LockedTransaction entry) {
		form.loadEntry(entry);
		// A freshly loaded entry has nothing to accept, so going to the list does not prompt.
		acceptPending = NOT_PENDING;
	}

	public void refresh() {
		// reads the form back into the held entry
		form.getEntry();
	}

	public JButton[] createExtraButtons() {
		JButton[] buttons = new JButton[3];
		acceptButton = new JButton();
		acceptButton.setActionCommand("tabbedPanel/acceptTabbedButton");
		deleteButton2 = new JButton();
		deleteButton2.setActionCommand("tabbedPanel/deleteTabbedButton");
		listButton2 = new JButton();
		listButton2.setActionCommand("tabbedPanel/listTabbedButton");
		// One listener serves all three buttons and picks the action by comparing the event source
		// with each button field, so the fields must be assigned before any click.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				if (source == acceptButton) {
					saveEntry();
				} else if (source == deleteButton2) {
					deleteEntry();
				} else if (source == listButton2) {
					confirmClose();
				}
			}
		};
		acceptButton.addActionListener(listener);
		deleteButton2.addActionListener(listener);
		listButton2.addActionListener(listener);
		buttons[0] = acceptButton;
		buttons[1] = listButton2;
		buttons[2] = deleteButton2;
		return buttons;
	}

	public boolean hasExtraButtons() {
		return true;
	}

	public JPanel buildContent() {
		form = new EntryFormPanel(this);
		return form;
	}

	public void confirmClose() {
		if (acceptPending == PENDING) {
			int choice = MessageDialogs.askOptions(
					"Would you like accept this entry before going to the list view ? If you do not save the changes will be lost",
					"Do you wish to accept?", "Accept", "Cancel");
			// Only a choice of 0 saves. Whatever the choice, the flag is then cleared and the list
			// is shown, so a failed save still leaves the form.
			if (choice == 0) {
				saveEntry();
			}
		}
		acceptPending = NOT_PENDING;
		super.onList(null);
	}

	public void markAcceptPending() {
		acceptPending = PENDING;
	}

	public boolean hasNewButton() {
		return false;
	}

	public boolean hasListButton() {
		return false;
	}

	public boolean hasDeleteButton() {
		return false;
	}

	public void deleteEntry() {
		int choice = WarningDialog
				.showWarning("Are you sure you want to delete this entry ?");
		// A choice of 1 cancels; any other value goes on to delete.
		if (choice == 1)
			return;
		// readEntry also writes the current form values into the held entry before its row id is
		// taken.
		Transaction entry = form.readEntry();
		try {
			SuggestedAccountEntryDao.delete(entry.getRowId());
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error deleting entry from the database");
		}
		// The table is reloaded even when the delete failed.
		super.getCardPanel().reloadTable();
	}

	void saveEntry() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// An invalid tenant, building and unit combination stops the save with nothing written and
		// the pending flag unchanged.
		if (!form.hasValidOccupancy()) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		LockedTransaction entry = form.getEntry();
		try {
			AccountService.saveAccount(entry);
			listener.reload();
			// The flag is cleared only after the save and the work area reload succeed; on an
			// AccessException the entry stays pending and the table is not reloaded.
			acceptPending = NOT_PENDING;
			super.getCardPanel().reloadTable();
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error saving entry to the database");
		} finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
