/*
 * Lists accounting color codes in a table and routes the view, new and delete actions to a
 * separate edit panel and the database. createTable builds the table and fills it from getData().
 * onView and onNew hand an AccountStyle to the edit panel's showColorCode. onDelete removes the
 * selected rows through ColorCodeData, then reloads both the table and the owner's work area.
 */
package com.drarara.ui.accounting.colorcode;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ColorCodeData;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

public final class ColorCodeTabbedPanel extends TabbedTablePanel {

	private ColorCodeTabbedComponent dialogHost;

	private ColorCodeTable2 colorCodeTable;

	private AccountingColorCodePanel colorCodeEditPanel;

	private ParentWindow owner;

	public ColorCodeTabbedPanel(ColorCodeTabbedComponent host,
			AccountingColorCodePanel detailPanel) {
		super(null);
		this.colorCodeEditPanel = detailPanel;
		getTableComponent().setSelectionType(2);
	}

	public final void setOwner(ParentWindow owner) {
		this.owner = owner;
	}

	private ParentWindow getOwner() {
		return this.owner;
	}

	@Override
	public final TabbedTableSource createTable() {
		// The table is kept in a field because onView and onDelete read the selection from it, so
		// both depend on createTable having run first.
		this.colorCodeTable = new ColorCodeTable2(this);
		this.colorCodeTable.setData(getData());
		return this.colorCodeTable;
	}

	@Override
	public final FormLayout createLayout() {
		return new FormLayout("615px:grow, 1px, center:72px, 8px",
				"top:default:grow");
	}

	@Override
	public final void onView() {
		int row;
		// A negative index means no row is selected; the warning is shown and the edit panel keeps
		// whatever it showed before.
		if ((row = this.colorCodeTable.getSelectedRowIndex()) < 0) {
			MessageDialogs
					.showWarning(
							"You must first select which Accounting Color Code to view",
							"No Accounting Color Code Selected");
			return;
		}
		AccountStyle colorCode = this.colorCodeTable.getSelectedColorCode();
		this.colorCodeEditPanel.showColorCode((Object) colorCode);
	}

	@Override
	public final void onNew() {
		// A fresh AccountStyle goes to the same edit panel used for viewing, so new and existing
		// color codes share one editor.
		AccountStyle colorCode = new AccountStyle();
		this.colorCodeEditPanel.showColorCode((Object) colorCode);
	}

	@Override
	public final void onDelete() {
		if (this.colorCodeTable.getSelectedRowCount() <= 0) {
			MessageDialogs
					.showWarning(
							"You must first select which item to delete",
							"No Item Selected");
			return;
		}

		AccountStyle colorCode;
		// All selected rows are checked before the confirmation dialog, so the user is never asked
		// to confirm a delete that would be refused; one failing row cancels the whole batch.
		for (int row : this.colorCodeTable.getSelectedRows()) {
			if (!(colorCode = this.colorCodeTable.getColorCode(row)).isPredefined()) {
				MessageDialogs
						.showWarning(
								"At least one of the accounting color codes you have\n"
										+ "selected to delete is a pre-defined color code.\n"
										+ "Only non-predefined accounting color codes can be deleted.",
								"Error Deleting Color Codes");
				return;
			}
		}

		// The wording follows the selection count: one selected row asks about "this entry", while
		// three rows ask about "these entries".
		String message = this.colorCodeTable.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?"
				: "Are you sure you want to delete these entries ?";
		int choice;
		// 1 means the user declined
		if ((choice = WarningDialog.confirm(message)) == 1)
			return;
		try {
			// A database error stops the loop with the earlier color codes already deleted.
			for (int row : this.colorCodeTable.getSelectedRows()) {
				colorCode = this.colorCodeTable.getColorCode(row);
				ColorCodeData.deleteColorCode(colorCode.getId());
			}
		} catch (AccessException localDatabaseException) {
			MessageDialogs
					.showError("Error deleting Accounting Color Code from the database");
		} finally {
			// This runs even after a database error, so rows deleted before the failure disappear
			// from the table and the work area.
			this.colorCodeTable.reloadData();
			// setOwner must have been called before a delete, or this throws NullPointerException.
			this.owner.reloadWorkarea();
		}
	}
}
