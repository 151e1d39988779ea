/*
 * Edit side of the insurance tab: it shows one Assignment in an InsuranceForm and edits the Vector
 * of assignments shared with the table. Leaving an entry through New or List drops it from that
 * Vector when it is still blank. Delete marks the entry rather than removing it.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Assignment;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class InsuranceDataPanel extends TabbedButtonPanel {
	private InsuranceForm form;
	/**
	 * Starts empty, but setItems replaces the reference rather than copying, so additions and
	 * removals made here show up for anything else holding the same Vector.
	 */
	private Vector items = new Vector();

	public InsuranceDataPanel(InsuranceTabbedPanel parent, CardPanel context) {
		super(parent, context);
	}

	public void populate(Object data) {
	}

	public void showEntry(Assignment entry) {
		form.writeEntry(entry);
	}

	public void refresh() {
		form.getEntry();
	}

	public JPanel buildContent() {
		form = new InsuranceForm(getHandler());
		return form;
	}

	public void onNew(ActionEvent e) {
		Assignment readEntry = form.readEntry();
		if (readEntry.isBlank())
			getItems().remove(readEntry);
		Assignment newDataEntry = new Assignment();
		getItems().add(newDataEntry);
		form.writeEntry(newDataEntry);
	}

	public void onList(ActionEvent e) {
		Assignment readEntry = form.readEntry();
		if (readEntry.isBlank())
			getItems().remove(readEntry);
		super.onList(e);
	}

	public void setItems(Vector items) {
		this.items = items;
	}

	public void setHandler(CardPanel context) {
		super.setHandler(context);
		form.setContext(context);
	}

	public Vector getItems() {
		return items;
	}

	public void onDelete(ActionEvent e) {
		// A dialog result of 1 leaves the entry untouched.
		if (WarningDialog.showWarning("Are you sure you want to delete this entry ?") == 1)
			return;
		form.readEntry().setStatus("delete");
		super.onDelete(e);
	}
}
