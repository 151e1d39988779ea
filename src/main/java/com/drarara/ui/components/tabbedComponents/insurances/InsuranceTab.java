/*
 * Editor half of the insurance screen. It holds an InsuranceEntryForm and a reference to the
 * entries vector shared with the list. Moving away from an entry, through new or list, first reads
 * the form back into its record and drops that record from the vector if it is marked deleted.
 * Deleting here asks for confirmation, sets the record's state to "delete" and hands on to the
 * superclass.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Reservation;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public final class InsuranceTab extends TabbedEntryPanel {
	private InsuranceEntryForm form;
	/**
	 * Starts as an empty vector and is replaced by setEntries with the vector shared with the
	 * list.
	 */
	private Vector entries = new Vector();
	
	public InsuranceTab(InsurancePanel panel, CardPanel context) {
		super(panel, context);
	}

	@Override
	public final void resetFields() {
		
	}
	
	public final void showEntry(Reservation entry) {
		form.setRecord(entry);
	}

	@Override
	public final void commitFields() {
		// Copies the field values into the current record; the returned record is not needed here.
		form.initBuilder();
	}

	@Override
	public final JPanel createContent() {
		form = new InsuranceEntryForm(getContext());
		return form;
	}

	@Override
	public final void onNew() {
		// Reading first saves pending edits into the old record before the form switches to the
		// new one.
		Reservation oldEnrty = form.readFields();
		
		// A record marked through delete leaves the vector only here, when the user moves on, not
		// at the moment it is marked.
		if (oldEnrty.isDeleted() == true) {
			entries.remove(oldEnrty);
		}
		
		Reservation newEntry = new Reservation();
		entries.add(newEntry);
		
		form.setRecord(newEntry);
	}
	
	@Override
	public final void onList(ActionEvent event) {
		Reservation oldEnrty = form.readFields();
		
		if (oldEnrty.isDeleted() == true) {
			entries.remove(oldEnrty);
		}

		super.onList(event);
	}
	
	public final void setEntries(Vector entries) {
		this.entries = entries;
	}

	@Override
	public final void setContext(CardPanel context) {
		super.setContext(context);
		form.setContext(context);
	}
	
	private Vector getEntries() {
		return entries;
	}
	
	@Override
	public final void onDelete(ActionEvent event) {
		int confirmed = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
		
		// A dialog result of 1 cancels with nothing changed.
		if (confirmed == 1) {
			return;
		}
		
		Reservation record = form.readFields();
		record.setState("delete");
		
		super.onDelete(event);
	}
}
