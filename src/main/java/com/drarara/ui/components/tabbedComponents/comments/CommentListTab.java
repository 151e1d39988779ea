/*
 * Lists the comment records of the current data in a sortable table and drives the comment tab
 * from it. View and new hand a record to CommentTab.showData, which loads it into the form. Delete
 * marks the selected records rather than removing them, then reloads the table and refreshes the
 * context.
 */
package com.drarara.ui.components.tabbedComponents.comments;

import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

public final class CommentListTab extends TabbedTablePanel {

	private CommentFormTab formTab;
	private CommentTable table;
	private CommentTab tab;

	public CommentListTab(CommentFormTab ft, CommentTab tab, String compId) {
		super(compId);
		this.tab = tab;
		// Column 2 is the comment column in CommentTable.
		getTableComponent().setSortColumn(2);
	}

	@Override
	public TabbedTableSource createTable() {
		table = new CommentTable(this, getName());
		table.setData(getData());
		return table;
	}

	@Override
	public void onView() {
		int row = table.getSelectedRow();
		if (row < 0) {
			MessageBox.showTitledMessage(
					"You must first select which note to view",
					"No Note Selected");
			return;
		}
		// The record itself is stored in the hidden data column, so the selected row maps straight
		// back to its record.
		DatedRecord category = (DatedRecord) table.getValueAt2(row,
				CommentTable.dataColumn);
		tab.showData(category);
	}

	@Override
	public void onNew() {
		DatedRecord item = new DatedRecord();
		// The new record takes the parent id as its number and joins the sub-records before it is
		// shown, so it is already part of the data while being edited.
		item.setNumber(getData().getId());
		getData().addSubRecord(item);
		tab.showData(item);
	}

	@Override
	public void onDelete() {
		if (table.getSelectedRowCount() <= 0) {
			MessageBox.showTitledMessage(
					"You must first select which item to delete",
					"No Item Selected");
			return;
		}
		String msg = table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?"
				: "Are you sure you want to delete these entries ?";
		int res = WarningDialog.showWarning(msg);
		// A result of 1 is taken as a refusal and nothing is marked.
		if (res == 1)
			return;
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			DatedRecord category = (DatedRecord) table.getValueAt2(rows[i],
					CommentTable.dataColumn);
			// Records are flagged with state "delete" and stay in the sub-records; the table is
			// reloaded from the data after each one is marked.
			category.setState("delete");
			table.setData(getData());
		}
		table.getTable().clearSelection();
		tab.getContext().refresh();
	}
}
