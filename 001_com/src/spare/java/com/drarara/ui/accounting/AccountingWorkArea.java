/*
 * Accounting screen that switches between a list card and an entry card, shown under an
 * AccountingListPanel toolbar. The toolbar calls back into this class to change cards and to reach
 * the entry panel. This class keeps the toolbar's title, modes and late fee button in step.
 * Several methods choose their action from whichever card is currently shown.
 */
package com.drarara.ui.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.accounting.accounting.AccountingEntryPanel;
import com.drarara.ui.accounting.accountingList.AccountingPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.CardPanel;
import com.drarara.utils.DebugLog;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AccountingWorkArea extends CardPanel {
	/**
	 * Assigned by createHeader during the superclass constructor. The field has no initializer, so
	 * that value is kept, which is why the constructor below can use it.
	 */
	private AccountingListPanel toolbar;
	private AccountingEntryPanel entryPanel = new AccountingEntryPanel(this);
	private AccountingPanel listPanel = new AccountingPanel(this);
	public static final String ENTRY_CARD = "AccountEntryEntry";
	public static final String LIST_CARD = "AccountEntryList";

	public AccountingWorkArea() {
		addCard(entryPanel, ENTRY_CARD);
		addCard(listPanel, LIST_CARD);
		// Starts on the list card. This also makes getCurrentPanel usable, since it throws until a
		// card has been shown.
		showCard(LIST_CARD);
		toolbar.enterListMode();
	}

	public AccountingEntryPanel getEntryPanel(String entryType) {
		return entryPanel;
	}

	public void setLateFeeVisible(boolean show) {
		toolbar.setLateFeeVisible(show);
	}

	public JPanel createHeader() {
		toolbar = new AccountingListPanel(this);
		return toolbar;
	}

	public boolean isEntryValid() {
		return entryPanel.hasValidEntry();
	}

	public Transaction getCurrentEntry() {
		return entryPanel.getEntry();
	}

	public boolean hasSelectedEntry() {
		if (getCurrentPanel() instanceof AccountingEntryPanel) {
			return false;
		} else {
			// On the list card, this query also switches the toolbar title to the entry title.
			toolbar.setTitle(AccountingListPanel.ENTRY_TITLE);
			return listPanel.getEntryListPanel().hasSelection();
		}
	}

	public void newEntry() {
		entryPanel.newEntry();
		toolbar.setTitle(AccountingListPanel.ENTRY_TITLE);
	}

	public void loadEntry(Transaction entry) {
		entryPanel.loadEntry(entry);
		toolbar.setTitle(AccountingListPanel.ENTRY_TITLE);
	}

	public void reload() {
		// The late fee button is hidden first. Refreshing the entry card redisplays its entry,
		// which can show the button again.
		setLateFeeVisible(false);
		JPanel panel = getCurrentPanel();
		if (panel instanceof AccountingEntryPanel) {
			entryPanel.refresh();
		} else if (panel instanceof AccountingPanel) {
			listPanel.refreshPanel();
		}
	}

	public void navigateTo(String name) {
		showCard(name);
	}

	public void save() {
		try {
			// A failed save is only logged; callers receive no sign of it.
			entryPanel.save();
		} catch (AccessException e) {
			DebugLog.logException(e);
		}
	}

	/**
	 * Lets the user leave unless the optional save, offered while the toolbar is editing,
	 * fails.
	 */
	public boolean confirmLeave() {
		if (toolbar.isEditing()) {
			int response = MessageDialogs
					.askOptions(
							"Would you like save before leaving this workarea ? If you do not save this data will be lost",
							"Do you wish to save?", "Save", "Do Not Save");
			// Any response other than the Save choice skips saving and returns true.
			if (response == JOptionPane.YES_OPTION) {
				try {
					entryPanel.save();
				} catch (AccessException e) {
					DebugLog.logException(e);
					return false;
				}
			}
		}
		return true;
	}

	public void refresh() {
		toolbar.enterEditMode();
	}

	public void editEntry() {
		toolbar.enterViewMode();
		toolbar.setTitle(AccountingListPanel.ENTRY_TITLE);
	}

	public void cancelEdit() {
		toolbar.hideSaveButton();
	}

	public void print() {
		JPanel panel = this.getCurrentPanel();
		if (panel instanceof AccountingEntryPanel) {
			entryPanel.printReport();
		} else if (panel instanceof AccountingPanel) {
			listPanel.printEntries();
		} else {
			// Reached when the current card is neither of the two added in the constructor.
			throw new AppRuntimeBaseException("2108031210am");
		}
	}
}
