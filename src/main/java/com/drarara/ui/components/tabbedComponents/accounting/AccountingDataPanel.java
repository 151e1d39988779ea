/*
 * Button panel that holds one AccountEntryForm and keeps the Vector of entries shared with the
 * tab. buildContent creates the form, so setHandler, refresh and getDeleteButton rely on it having
 * run. onList writes the form back into its entry before returning to the list, and the new and
 * delete actions throw because both buttons are turned off.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class AccountingDataPanel extends TabbedButtonPanel {
	private AccountEntryForm form;

	/**
	 * Replaced by setEntries with the same Vector the tab gives to the table panel.
	 */
	private Vector entries = new Vector();

	public AccountingDataPanel(AccountingTab cardListTab, CardPanel handler) {
		super(cardListTab, handler);
	}

	public void populate(Object data) {
		//not used in this class
	}

	public void setHandler(CardPanel cardTab) {
		super.setHandler(cardTab);
		// Keeps the form's edit listeners reporting to the same CardPanel as this panel.
		form.setUser(cardTab);
	}

	public boolean hasNewButton() {
		return false;
	}

	/**
	 * Writes the form's fields back into the current entry; the returned entry is not used.
	 */
	public void refresh() {
		form.getEntry();
	}
	public boolean hasDeleteButton() {
		return false;
	}

	/**
	 * Loads the given entry into the form for viewing and editing.
	 */
	public void getDeleteButton(Transaction entry) {
		form.setEntry(entry);
	}

	public JPanel buildContent() {
		form = new AccountEntryForm(getHandler());
		return form;
	}

	/**
	 * hasNewButton returns false, so this action has no button that reaches it.
	 */
	public void onNew(ActionEvent ae) {
		throw new AppRuntimeBaseException("2207030600pm");
	}

	public void onList(ActionEvent ae) {
		Transaction entry = form.readEntry();

		// A still-blank entry is removed, matched by equals, from the Vector shared with the tab and the
		// table before returning to the list.
		if (entry.isBlank()) {
			getEntries().remove(entry);
		}
		super.onList(ae);
	}

	public void setEntries(Vector entries) {
		this.entries = entries;
}

	public Vector getEntries() {
		return entries;
	}

	public void onDelete(ActionEvent ae) {
		throw new AppRuntimeBaseException("2207030601pm");
	}
}
