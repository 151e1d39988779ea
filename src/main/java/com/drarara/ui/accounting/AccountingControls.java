/*
 * Header controls for the accounting workarea. They add a late-fee button to the create, edit,
 * list and print actions of the base panel. Each handler shows a wait cursor and calls the base
 * handler where there is one. It then tells the AccountingWorkArea which card to show and what to
 * load, and finally sets the modes and title. The late-fee action copies the entry currently in
 * the editor, rewrites the copy as a late-fee charge and puts it back for editing.
 */
package com.drarara.ui.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.components.CrudPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

public final class AccountingControls extends CrudPanel {
	protected static final String LIST_TITLE="Accounting List";   //$NON-NLS-1$
	protected static final String ENTRY_TITLE="Accounting Entry";   //$NON-NLS-1$
	public AccountingControls(AccountingWorkArea workArea) {
		this.workArea=workArea;
		setTitle(LIST_TITLE);
	}
	@Override
	public final void setupButtons(Vector buttons) {
		// lateFeeButton is assigned only here, so setLateFeeVisible depends on this having run
		// first.
		lateFeeButton=new JButton("lateFee");   //$NON-NLS-1$
		buttons.add(lateFeeButton);
		ActionListener al=new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				Object source=e.getSource();
				if(source==lateFeeButton)
					onLateFee(e);
			}
		};
		lateFeeButton.addActionListener(al);
	}
	public final void setLateFeeVisible(boolean visible) {
		lateFeeButton.setVisible(visible);
	}
	final void onLateFee(ActionEvent e) {
        // Cursor type 3 is the wait cursor and 0 the default; each normal return from a handler
        // sets it back to 0.
        setCursor(Cursor.getPredefinedCursor(3));
		super.onNew(e);
		workArea.navigateTo(AccountingWorkArea.ENTRY_CARD);
		Transaction data=workArea.getAccountEntry();
		// The copy is edited rather than the panel's own transaction, so a failure below leaves
		// the shown entry untouched. For example, the description "Unit 4 rent" becomes "Late Fee:
		// Unit 4 rent", and both amounts are blanked.
		Transaction copy=data.copy();
		try {
			// The lookup by name can fail with AccessException. The cursor is then reset and a
			// message shown, and the copy is never set into the panel.
			copy.setCheckNumber(CategoryDao.getIdByName("Late Fee"));   //$NON-NLS-1$
			copy.setMemo("Late Fee");   //$NON-NLS-1$
			copy.setTransactionType(1);
			copy.setBilledAmount("");   //$NON-NLS-1$
			copy.setPaidAmount("");   //$NON-NLS-1$
			copy.setDescription("Late Fee: "+copy.getDescription());   //$NON-NLS-1$
		}catch(AccessException bre) {
			AppLogger.logException(bre);
			setCursor(Cursor.getPredefinedCursor(0));
			MessageBox.showTitledMessage("Error generating \"Late Fee\" account entry for this item",   //$NON-NLS-1$
			"Error Generating Account Entry");   //$NON-NLS-1$
			return;
		}
		copy.setFlags(1);
		workArea.setAccountEntry(copy);
		setTitle(ENTRY_TITLE);
		// Leaving edit mode, entering view mode and then entering edit mode resets the control
		// state before the copy opens for editing.
		leaveEditMode();
		enterViewMode();
		enterEditMode();
		setCursor(Cursor.getPredefinedCursor(0));
	}
	@Override
	public final void createButtons() {
		super.createButtons();
	}
	@Override
	public final boolean canSave() {
		return workArea.isEntryValid();
	}
	@Override
	public final boolean saveRecord() {
		// False when the save failed (saveEntry shows the error), so the entry stays in edit mode.
		setCursor(Cursor.getPredefinedCursor(3));
		boolean saved=workArea.saveEntry();
        setCursor(Cursor.getPredefinedCursor(0));
		return saved;
	}
	@Override
	public final void onNew(ActionEvent e) {
		setCursor(Cursor.getPredefinedCursor(3));
		super.onNew(e);
		workArea.navigateTo(AccountingWorkArea.ENTRY_CARD);
		workArea.startNewEntry();
		setTitle(ENTRY_TITLE);
		leaveEditMode();
		setCursor(Cursor.getPredefinedCursor(0));
	}
	@Override
	public final void onEdit() {
		setCursor(Cursor.getPredefinedCursor(3));
		if(workArea.viewSelectedEntry())
			super.onEdit();
		setCursor(Cursor.getPredefinedCursor(0));
	}
	@Override
	public final void onList() {
		setCursor(Cursor.getPredefinedCursor(3));
		super.onList();
		workArea.navigateTo(AccountingWorkArea.LIST_CARD);
		leaveEditMode();
		enterListMode();
		setTitle(LIST_TITLE);
		workArea.onActivate();
		setCursor(Cursor.getPredefinedCursor(0));
	}
	@Override
	public final void onPrint(ActionEvent e) {
		setCursor(Cursor.getPredefinedCursor(3));
		super.onPrint(e);
		workArea.printReport();
		setCursor(Cursor.getPredefinedCursor(0));
	}
	private AccountingWorkArea workArea;
	private JButton lateFeeButton;
}
