/*
 * Hosts MortgageFormPanel as the entry tab for one mortgage and edits the mortgage Vector it
 * shares with the list. onNew and onList both write the form into its Payment first, and remove
 * that Payment from the Vector if it is still new. onNew then appends a fresh Payment numbered
 * with the selected row and shows it. onDelete marks the shown Payment with state "delete" after
 * confirmation.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.drarara.data.Payment;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * This class implements the tab content for showing and editing the data related to
 * a single mortgage.
 */
public final class MortgageFormTab extends TabbedEntryPanel {
	private Vector entries = new Vector();
	private MortgageFormPanel panel;
	/**
	 * Set by the controller through setSelectedRow and stays -1 until then; onNew numbers new
	 * Payments with it.
	 */
	private int selectedRow = -1;

	public MortgageFormTab(MortgageController controller, CardPanel context) {
		super(controller, context);
	}

	protected void setSelectedRow(int row) {
		selectedRow = row;
	}

	@Override
	public void resetFields() {

	}

	public void showMortgage(Payment mortgage) {
		panel.addCategory(mortgage);
	}

	@Override
	public void commitFields() {
		panel.initBuilder();
	}

	@Override
	public JPanel createContent() {
		panel = new MortgageFormPanel(getContext());
		return panel;
	}

	@Override
	public void onNew() {
		Payment oldMortgage, newMortgage;
		boolean isNew;

		// For example, with entries [A, B, C], where C is a new, unsaved entry being edited, onNew
		// removes C and appends D, leaving [A, B, D].
		oldMortgage = panel.updateMortgage();//get current edited Mortgage
		if (isNew = oldMortgage.isNew()) {
			entries.remove(oldMortgage);
		}

		newMortgage = new Payment();
		newMortgage.setNumber(selectedRow);
		entries.add(newMortgage);
		panel.addCategory(newMortgage);
	}

	@Override
	public void onList(ActionEvent event) {
		boolean isNew;
		Payment updated = panel.updateMortgage();
		if (isNew = updated.isNew()) {
			entries.remove(updated);
		}
		super.onList(event);
	}

	public void setEntries(Vector entries) {
		this.entries = entries;
	}

	@Override
	public void setContext(CardPanel context) {
		super.setContext(context);
		panel.setContext(context);
	}

	private Vector getEntries() {
		return entries;
	}

	@Override
	public void onDelete(ActionEvent event) {
		Payment deleted;
		int choice;

		choice = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
		// A warning choice of 1 returns without marking anything.
		if (choice == 1) {
			return;
		}
		deleted = panel.updateMortgage();
		// The entry is only tagged with state "delete" here; the base onDelete handles what
		// follows.
		deleted.setState("delete");
		super.onDelete(event);
	}
}
