/*
 * Toolbar for the accounting work area that turns CRUD button actions into card changes and entry
 * operations on its AccountingWorkArea. The new, edit, list and print handlers each show a wait
 * cursor, let CrudPanel do its part, then drive the work area. An extra late fee button clones the
 * transaction held by the entry panel into a new late fee entry.
 */
package com.drarara.ui.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.components.CrudPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

public class AccountingListPanel extends CrudPanel {
	private AccountingWorkArea workArea;
	protected static final String LIST_TITLE = "Accounting List";
	protected static final String ENTRY_TITLE = "Accounting Entry";
	private JButton lateFeeButton;

	public AccountingListPanel(AccountingWorkArea workArea) {
		super();
		this.workArea = workArea;
		setTitle(LIST_TITLE);
	}

	/**
	 * Creates lateFeeButton, which setLateFeeVisible dereferences, so this must run before any
	 * call to it.
	 */
	public void setupButtons(Vector buttons) {
		lateFeeButton = new JButton("lateFee");
		buttons.add(lateFeeButton);
		ActionListener addFeeSelect = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == lateFeeButton) {
					addLateFee(e);
				}
			}
		};
		lateFeeButton.addActionListener(addFeeSelect);
	}

	public void setLateFeeVisible(boolean show) {
		lateFeeButton.setVisible(show);
	}

	void addLateFee(ActionEvent e) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onNew(e);
		workArea.navigateTo(AccountingWorkArea.ENTRY_CARD);
		// Starts from the entry panel's current transaction; only the fields set below are changed
		// here.
		Transaction lateFeeEntry = workArea.getCurrentEntry().copy();
		try {
			lateFeeEntry.setCheckNumber(CategoryDao.getIdByName("Late Fee"));
			lateFeeEntry.setMemo("Late Fee");
			lateFeeEntry.setTransactionType(1);
			lateFeeEntry.setBilledAmount("");
			lateFeeEntry.setPaidAmount("");

			String description = "Late Fee: "
					+ lateFeeEntry.getDescription();
			lateFeeEntry.setDescription(description);
		} catch (AccessException e1) {
			// On a lookup failure the copy is dropped, and the entry card keeps showing the
			// original entry.
			DebugLog.logException(e1);
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			MessageDialogs.showErrorDialog(
					"Error generating \"Late Fee\" account entry for this item",
					"Error Generating Account Entry");
			return;
		}
		workArea.loadEntry(lateFeeEntry);
		setTitle(AccountingListPanel.ENTRY_TITLE);
		// Cycles the toolbar through leave, view and edit modes, ending in edit mode for the new
		// entry.
		leaveEditMode();
		enterViewMode();
		enterEditMode();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void createButtons() {
		super.createButtons();
	}

	public boolean canSave() {
		// Saving is allowed only when the occupancy check on the entry form passes.
		return workArea.isEntryValid();
	}

	public boolean saveRecord() {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		boolean saved = workArea.saveEntry();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// False when the save failed, so the entry stays in edit mode.
		return saved;
	}

	public void onNew(ActionEvent e) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onNew(e);
		workArea.navigateTo(AccountingWorkArea.ENTRY_CARD);
		workArea.newEntry();
		setTitle(ENTRY_TITLE);
		leaveEditMode();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void onEdit() {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// On the entry card, or with no list row selected, the CrudPanel onEdit is skipped.
		if (workArea.viewSelectedEntry()) {
			super.onEdit();
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void onList() {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onList();
		// The list card must be shown before reload, because reload refreshes whichever card is
		// current.
		workArea.navigateTo(AccountingWorkArea.LIST_CARD);
		leaveEditMode();
		enterListMode();
		setTitle(LIST_TITLE);
		workArea.reload();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void onPrint(ActionEvent e) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onPrint(e);
		// The work area prints the entry report or the list, depending on which card is showing.
		workArea.print();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
