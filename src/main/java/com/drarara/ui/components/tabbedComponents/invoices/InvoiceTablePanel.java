/*
 * Lists invoices in an InvoiceTableView and opens the selected one in the tabbed panel. The items
 * Vector is shared with the view, which sorts it in place, so a selected row index maps straight
 * to an element of items.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.data.Invoice;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class InvoiceTablePanel extends TabbedTableComponent {
	private InvoiceDataPanel dataPanel;
	private InvoiceTableView table;
	private InvoiceTabbedPanel tabbedPanel;
	private Vector items;

	public InvoiceTablePanel(InvoiceDataPanel dataPanel,
			InvoiceTabbedPanel tabbedPanel) {
		this.tabbedPanel = tabbedPanel;
		this.dataPanel = dataPanel;
	}

	public boolean hasNewButton() {
		return false;
	}

	public boolean hasDeleteButton() {
		return false;
	}
	public InvoiceTableView newTable()
	{
		return new InvoiceTableView(this,InvoiceTableView.TENANT_TYPE);
	}
	public TabbedDataComponent createDataView() {
		// table is assigned only here, so setItems, which calls table.setItems, must not run
		// before createDataView.
		table = newTable();
		table.setData(getData());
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
					"You must first select which invoice to view",
					"No Invoice Selected");
			return;
		}
		// Row i is element i because the view sorts this same Vector in place before it builds the
		// rows.
		Invoice selelctedDataEntry = (Invoice) getItems()
				.elementAt(selectedRow);
		tabbedPanel.showData(selelctedDataEntry);
	}

	public void onNew() {
		Invoice newDataEntry = new Invoice();
		// The blank invoice goes into the Vector shared with the view and is then opened in the
		// tabbed panel.
		getItems().add(newDataEntry);
		tabbedPanel.showData(newDataEntry);
	}

	public void onDelete() {
	}
}
