/*
 * Shows the mortgage list and its actions over the Vector shared with MortgageController and the
 * form. onView reads the Payment from the selected row's hidden data column and passes it to the
 * controller. onNew appends a new Payment and shows it. onDelete marks each selected row's Payment
 * with state "delete", reloads the table and refreshes the context.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.drarara.data.Payment;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

/**
 * This is the the panel that implements the list of mortgages.
 */
public final class MortgageManager extends TabbedTablePanel {
	private MortgageTable table;
	private Vector mortgages;
	private MortgageFormTab formTab;
	private MortgageController controller;
	/**
	 * The controller forwards this value, and onNew numbers new Payments with it.
	 */
	private int selectedIndex = -1;

	public MortgageManager(MortgageFormTab formTab, MortgageController controller, String caption) {
		super(caption);
		this.controller = controller;
		getTableComponent().setSelectionMode(2);
	}

	public void setSelectedIndex(int row) {
		selectedIndex = row;
	}

	@Override
	public TabbedTableSource createTable() {
		table = new MortgageTable(this, getTitle());
		table.setMortgages(getMortgages());
		return table;
	}



	public void setMortgages(Vector mortgages) {
		this.mortgages=mortgages;
		// The table exists only after createTable has run, so this call needs createTable to have
		// run first.
		table.setMortgages(mortgages);
	}

	private Vector getMortgages() {
		return mortgages;
	}

	//show the selected mortgage in the form
	@Override
	public void onView() {
		int row = table.getSelectedRow();
		if (row < 0) {
			MessageBox.showTitledMessage("You must first select which mortgage to view", "No Mortgage Selected");
			return;
		}
		// The Payment comes from the hidden data column rather than from the Vector by row index,
		// so it belongs to the selected row even after the sortable model reorders the rows.
		Payment selectedMortgage = (Payment)table.getSelectedValue(MortgageTable.COLUMN_DATA);
		controller.showData(selectedMortgage);
	}

	@Override
	public void onNew() {
		Payment mortgage;

		mortgage = new Payment();
		mortgage.setNumber(selectedIndex);
		// Appends to the shared Vector, which the form and the table both hold.
		mortgages.add(mortgage);
		controller.showData(mortgage);
	}

	//mark the selected entries as deleted and refresh the table
	@Override
	public void onDelete() {
		if (table.getSelectedRowCount() <= 0) {
			MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
			return;
		}
		else {
			int choice;
			String messageText;

			// One selected row gets the singular wording; two or more get the plural wording.
			messageText = (table.getSelectedRowCount() == 1)
			? "Are you sure you want to delete this entry ?"
			: "Are you sure you want to delete these entries ?";
			choice = WarningDialog.showWarning(messageText);
			// A choice of 1 returns before anything is marked.
			if (choice == 1) {
				return;
			}
			Payment mortgage;
			int[] rows = table.getSelectedRows();
			for (int index = 0; index < rows.length; index++) {
				// Reading the hidden column returns the Payment object behind each selected row.
				mortgage = (Payment)table.getValueAt2(rows[index], MortgageTable.COLUMN_DATA);
				mortgage.setState("delete");
				table.setMortgages(getMortgages());
			}
		}

		// The rows are rebuilt from the Vector after the states change, and the context is
		// refreshed.
		table.reloadData();
		controller.getContext().refresh();
	}
}
