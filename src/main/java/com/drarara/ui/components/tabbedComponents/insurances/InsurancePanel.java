/*
 * Container that pairs an InsuranceTab editor with an InsuranceActions list over one shared Vector
 * of Reservation entries. createDataPanel and createTablePanel build the two halves and keep them
 * in fields. The constructor relies on tab having been assigned by the time super(context)
 * returns. setEntries hands the same vector to both halves and switches to the table, while
 * applyEntries does the same without switching the view.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Record;
import com.drarara.data.Reservation;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

public final class InsurancePanel extends TabbedContainerPanel {
	private InsuranceTab tab;
	private InsuranceActions actions;
	private Vector entries;
	
	public InsurancePanel(CardPanel context) {
		super(context);
		tab.setContext(context);
	}

	@Override
	public final void setData(Record record) {
		// Records are not accepted through setData, so this always throws. Entries arrive through
		// setEntries or applyEntries instead.
		throw new BaseRuntimeException("1207030521pm");
	}
	
	@Override
	public final void showData(Object value) {
		// value must be a Reservation, or the cast on the next line fails after the superclass has
		// already run.
		super.showData(value);
		tab.showEntry((Reservation) value);
	}
	
	public final void setEntries(Vector entries) {
		this.entries = entries;
		
		actions.setEntries(entries);
		tab.setEntries(entries);
		
		showTable();
	}
	
	public final void applyEntries(Vector entries) {
		this.entries = entries;
		
		actions.setEntries(entries);
		tab.setEntries(entries);
	}
	
	private Vector getEntries() {
		return entries;
	}
	
	/**
	 * A null array yields an empty vector, so the table and the tab never receive null from this
	 * path.
	 */
	private void setEntriesArray(Reservation[] entriesArray) {
		if (entriesArray == null) {
			setEntries(new Vector());
			return;
		}
		
		Vector entries = new Vector();
		
		for (int i = 0; i < entriesArray.length; i++) {
			entries.add(entriesArray[i]);
		}
		
		setEntries(entries);
	}
	
	@Override
	public final TabbedEntryPanel createDataPanel() {
		tab = new InsuranceTab(this, getContext());
		
		return tab;
	}

	@Override
	public final TabbedTablePanel createTablePanel() {
		actions = new InsuranceActions(tab, this, getContext().getName());
		
		return actions;
	}
}
