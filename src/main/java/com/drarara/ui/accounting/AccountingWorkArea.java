/*
 * Accounting workarea that swaps between an entry editor and an entry list inside the card
 * container of its base panel. The editor and the list are two different classes, both named
 * AccountingPanel. Its header is an AccountingControls, which calls back into this class to switch
 * cards and to start, load, save and print entries. The current card decides what onActivate
 * refreshes, what printReport prints and whether viewSelectedEntry acts. Several members are
 * second names that only forward to another.
 */
package com.drarara.ui.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.accounting.AccountingPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

public final class AccountingWorkArea extends CardPanel {
	public static final String ENTRY_CARD="AccountEntryEntry";   //$NON-NLS-1$
	public static final String LIST_CARD="AccountEntryList";   //$NON-NLS-1$
	/**
	 * CardPanel's constructor calls createHeader before this body runs, so controls is already set
	 * here; the field has no initializer, so that value is kept. The list card is shown before
	 * anything asks for the current card, because getCurrentCard throws while no card has been
	 * shown.
	 */
	public AccountingWorkArea() {
		super("accounting");   //$NON-NLS-1$
		entryPanel=new AccountingPanel(this);
		listPanel=new com.drarara.ui.accounting.accountingList.AccountingPanel(this);
		addCard(entryPanel,ENTRY_CARD);
		addCard(listPanel,LIST_CARD);
		showCard(LIST_CARD);
		controls.enterListMode();
	}
	public final AccountingPanel getEntryPanel() {
		return entryPanel;
	}
	public final void setLateFeeVisible(boolean visible) {
		controls.setLateFeeVisible(visible);
	}
	@Override
	public final JPanel createHeader() {
		// Runs inside the superclass constructor, when entryPanel and listPanel are still null.
		controls=new AccountingControls(this);
		return controls;
	}
	public final boolean isEntryValid() {
		return entryPanel.isInputValid();
	}
	public final Transaction getAccountEntry() {
		return entryPanel.getAccountData();
	}
	// The names of the first part's header (AccountingListPanel) for these members.
	public final Transaction getCurrentEntry() {
		return getAccountEntry();
	}
	/**
	 * Also sets the entry title, so onLateFee and loadEntry get it without setting it themselves.
	 */
	public final void setAccountEntry(Transaction entry) {
		entryPanel.setAccountData(entry);
		controls.setTitle(AccountingControls.ENTRY_TITLE);
	}
	public final void loadEntry(Transaction entry) {
		setAccountEntry(entry);
	}
	@Override
	public final void refresh() {
		controls.enterEditMode();
	}
	@Override
	public final boolean canLeave() {
		// Answer 0 (Save) saves first, and a failed save keeps the user here; any other answer
		// discards.
		if(controls.isEditing()&&MessageBox.askOption("Would you like to save before leaving this workarea ? If you do not save this data will be lost",   //$NON-NLS-1$
		"Do you wish to save?",   //$NON-NLS-1$
		"Save",   //$NON-NLS-1$
		"Do Not Save")==0) {   //$NON-NLS-1$
			// A failed save here is only logged and keeps the user in the workarea, unlike
			// saveEntry, which also shows a database error message.
			try {
				entryPanel.save();
			}catch(AccessException bre) {
				AppLogger.logException(bre);
				return false;
			}
		}
		return true;
	}
	public final void resetControls() {
		controls.enterViewMode();
		controls.setTitle(AccountingControls.ENTRY_TITLE);
	}
	public final void clearControls() {
		controls.leaveEditMode();
	}
	// MainPanel calls this name.
	public final void cancelEdit() {
		clearControls();
	}
	@Override
	public final void onActivate() {
		if(GlobalFlags.enabled)
			return;
		setLateFeeVisible(false);
		JPanel card=getCurrentCard();
		if(card instanceof AccountingPanel)
			entryPanel.refresh();
		else if(card instanceof com.drarara.ui.accounting.accountingList.AccountingPanel)
			listPanel.refreshPanel();
	}
	@Override
	public final void navigateTo(String card) {
		showCard(card);
	}
	public final boolean saveEntry() {
		try {
			entryPanel.save();
		}catch(AccessException bre) {
			AppLogger.logException(bre);
			MessageBox.showDatabaseError("Error saving the account entry to the database");   //$NON-NLS-1$
			return false;
		}
		return true;
	}
	public final void save() {
		saveEntry();
	}
	/**
	 * Prints the report of the visible card; called from onPrint. Any other card throws.
	 */
	public final void printReport() {
		JPanel card=getCurrentCard();
		if(card instanceof AccountingPanel)
			entryPanel.printReport();
		else if(card instanceof com.drarara.ui.accounting.accountingList.AccountingPanel)
			listPanel.printEntries();
		else
			throw new BaseRuntimeException("2108031210am");   //$NON-NLS-1$
	}
	public final void print() {
		printReport();
	}
	public final void startNewEntry() {
		entryPanel.reset();
		controls.setTitle(AccountingControls.ENTRY_TITLE);
	}
	public final void newEntry() {
		startNewEntry();
	}
	/**
	 * On the entry card this returns false, so onEdit does nothing there. On the list card,
	 * viewSelected, which opens the entry in the editor, decides.
	 */
	public final boolean viewSelectedEntry() {
		if(getCurrentCard() instanceof AccountingPanel)
			return false;
		// The title is set before the list answers, so it shows the entry title even when
		// viewSelected returns false.
		controls.setTitle(AccountingControls.ENTRY_TITLE);
		return listPanel.getEntryListPanel().viewSelected();
	}
	private AccountingControls controls;
	private AccountingPanel entryPanel;
	private com.drarara.ui.accounting.accountingList.AccountingPanel listPanel;
}
