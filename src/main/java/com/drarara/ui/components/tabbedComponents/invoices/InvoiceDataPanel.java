/*
 * Edit side of an invoice tab: it wraps an InvoiceForm, forwards entries to it and keeps the
 * Vector of Invoice items shared with the table panel. buildContent must create the form before
 * initLayout builds it. initLayout must come before setHandler, since the form's setContext uses
 * listeners made in buildLayout.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.utils.DebugLog;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class InvoiceDataPanel extends TabbedButtonPanel {
	protected InvoiceForm form;
	private Vector items = new Vector();

	public InvoiceDataPanel(InvoiceTabbedPanel parent, CardPanel context) {
		super(parent, context);
	}

	public void setHandler(CardPanel context) {
		super.setHandler(context);
		form.setContext(context);
	}

	public void initLayout() {
		form.buildLayout();
	}

	public void populate(Object data) {
	}

	public void showEntry(Invoice entry) throws AccessException {
		form.writeEntry(entry);
	}

	public void setItems(Vector items) {
		this.items = items;
	}

	public void refresh() {
		// The returned Invoice is dropped. The call matters only because it copies the form's
		// fields into the current entry.
		form.getEntry();
	}

	public JPanel buildContent() {
		form = new InvoiceForm(getHandler());
		return form;
	}

	public boolean hasNewButton() {
		return false;
	}

	public boolean hasDeleteButton() {
		return false;
	}

	public void onNew(ActionEvent e) {
		// Saves the edits into the entry being left before the form switches to a new one. If
		// writeEntry fails, the new Invoice still stays in items.
		form.getEntry();
		Invoice newDataEntry = new Invoice();
		getItems().add(newDataEntry);
		try {
			form.writeEntry(newDataEntry);
		} catch (AccessException e1) {
			DebugLog.logException(e1);
			MessageDialogs
					.showErrorDialog(
							"Error loading invoice related information from the database",
							"Error loading information from database");
		}
	}

	public void onList(ActionEvent e) {
		Invoice readEntry = form.readEntry();
		if (readEntry.isBlank())
			getItems().remove(readEntry);
		super.onList(e);
	}

	public void onDelete(ActionEvent e) {
	}

	public Vector getItems() {
		return items;
	}
}
