/*
 * Table side of the insurance tab: it lists the shared Vector of Assignment items and turns view,
 * new and delete actions into calls on the owning InsuranceTabbedPanel. Selected row numbers are
 * used directly as indexes into that Vector, so row order must match the Vector order.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Assignment;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class InsuranceTablePanel extends TabbedTableComponent {
	private InsuranceDataPanel dataPanel;
	private InsuranceTable table;
	private InsuranceTabbedPanel tabbedPanel;
	private Vector items;

	public InsuranceTablePanel(InsuranceDataPanel dataPanel,
			InsuranceTabbedPanel tabbedPanel) {
		this.tabbedPanel = tabbedPanel;
		this.dataPanel = dataPanel;
		createTable().setSelectionMode(2);
	}

	public TabbedDataComponent createDataView() {
		table = new InsuranceTable(this);
		table.setItems(getItems());
		return table;
	}

	public void setItems(Vector items) {
		this.items = items;
		table.setItems(items);
	}

	public Vector getItems() {
		return items;
	}

	public void onView() {
		int selectedRow = table.getSelectedRow();
		if (selectedRow < 0) {
			MessageDialogs.showErrorDialog(
					"You must first select which insurance to view",
					"No Insurance Selected");
			return;
		}
		// A selected row of 2 fetches items.elementAt(2); no view-to-model index conversion
		// happens here.
		Assignment selelctedDataEntry = (Assignment) getItems().elementAt(
				selectedRow);
		tabbedPanel.showData(selelctedDataEntry);
	}

	public void onNew() {
		// The new Assignment joins the same Vector that the data panel edits and is then shown in
		// the form.
		Assignment newDataEntry = new Assignment();
		getItems().add(newDataEntry);
		tabbedPanel.showData(newDataEntry);
	}

	public void onDelete() {
		if (table.getSelectedRowCount() <= 0) {
			MessageDialogs.showErrorDialog(
					"You must first select which item to delete",
					"No Item Selected");
			return;
		}
		String warningMessage = table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?"
				: "Are you sure you want to delete these entries ?";
		if (WarningDialog.showWarning(warningMessage) == 1)
			return;
		// Deleting only sets the status "delete" on each selected entry. The entries stay in the
		// Vector and keep their rows.
		int[] selectedRows = table.getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++) {

			((Assignment) getItems().elementAt(selectedRows[i]))
					.setStatus("delete");
			table.setItems(getItems());
		}
		table.refresh();
		tabbedPanel.getHandler().refresh();
	}
}
