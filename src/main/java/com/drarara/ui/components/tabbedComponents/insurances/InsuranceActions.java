/*
 * Table side of the insurance screen. It builds an InsuranceTableSource over the shared entries
 * vector and turns the view, new and delete actions into calls on InsurancePanel. createTable must
 * run before setEntries, because setEntries pushes the vector into the table that createTable
 * assigns. Deleting only sets each selected record's state to "delete", so the records stay in the
 * vector and show through the table's state column. After marking them, the table reloads and the
 * panel's context is refreshed.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Reservation;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

/**
 * List panel for insurances. onView opens the selected entry, onNew creates a new one, and
 * onDelete marks entries without removing them.
 */
public final class InsuranceActions extends TabbedTablePanel {
	private InsuranceTab tab;
	private InsuranceTableSource table;
	private InsurancePanel panel;
	private Vector entries;
	
	public InsuranceActions(InsuranceTab tab, InsurancePanel panel, String title) {
		super(title);
		
		this.panel = panel;
		getTableComponent().setSelectionMode(2);
	}
	
	@Override
	public final TabbedTableSource createTable() {
		// The superclass calls this. The rows come from whatever entries holds at that moment,
		// which may still be null, and in that case getRowData returns null.
		table = new InsuranceTableSource(this, getTitle());
		table.setRows(getEntries());
		return table;
	}

	public final void setEntries(Vector entries) {
		this.entries = entries;
		table.setRows(entries);
	}
	
	private Vector getEntries() {
		return entries;
	}
	
	@Override
	public final void onView() {
		// View insurance.
		int rowIndex = table.getSelectedRow();
		
		if (rowIndex < 0) {
			MessageBox.showTitledMessage("You must first select which insurance to view", "No Insurance Selected");
			return;
		}
		
		// The hidden detail column holds the Reservation itself, so the selected row yields the
		// record shown in it.
		Reservation record = (Reservation) table.getSelectedValue(InsuranceTableSource.DETAIL_COLUMN);
		panel.showData(record);
	}
	
	@Override
	public final void onNew() {
		Reservation record = new Reservation();
		// The new record joins the shared vector before it is shown, so it is listed on the next
		// reload.
		entries.add(record);
		panel.showData(record);
	}
	
	@Override
	public final void onDelete() {
		// first of them all, check if user has selected something
		// already.
		if (table.getSelectedRowCount() <= 0) {
			MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
			return;
		}
		
		String msg = null;
		
		if (table.getSelectedRowCount() == 1) {
			msg = "Are you sure you want to delete this entry ?";
		} else {
			msg = "Are you sure you want to delete these entries ?";
		}
		
		int confirmed = WarningDialog.showWarning(msg);
		
		// Any other dialog result goes on with the delete.
		if (confirmed == 1) {
			return;
		}

		int[] rows = table.getSelectedRows();
		
		for (int i = 0; i < rows.length; i++) {
			// Records are read through each selected row's detail column. Nothing is removed from
			// the vector, so the selected row indexes stay valid for the whole loop.
			Reservation record = (Reservation) table.getValueAt2(rows[i], InsuranceTableSource.DETAIL_COLUMN);
			record.setState("delete");
			
			table.setRows(getEntries());
		}
		
		// The reload runs once, after every selected record is marked, so the state column redraws
		// all of them together.
		table.reloadData();
		panel.getContext().refresh();
	}
}
