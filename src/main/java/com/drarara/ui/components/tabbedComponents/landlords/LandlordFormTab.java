/*
 * Wraps a LandlordContactPanel as the entry tab for one landlord and shares the manager's landlord
 * Vector through setEntries. onList writes the form back before returning to the list, and removes
 * the landlord from the shared Vector if it is still new.
 */
package com.drarara.ui.components.tabbedComponents.landlords;

import com.drarara.data.Owner;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * This class implements the tab content for showing and editing the data related to
 * a single landlord.
 */
public final class LandlordFormTab extends TabbedEntryPanel {
	/**
	 * setEntries replaces this with the Vector the list table shows, so a removal here also
	 * changes that list.
	 */
	private Vector entries = new Vector();
	private LandlordContactPanel panel;


	public LandlordFormTab(LandlordManager controller, CardPanel context) {
		super(controller, context);
	}

	@Override
	public void resetFields() {

	}

	@Override
	public void setContext(CardPanel context) {
		super.setContext(context);
		// The panel exists only after createContent has run, so this override needs createContent
		// to have run first.
		panel.setContext(context);
	}

	@Override
	public boolean hasNewButton() {
		return false;
	}

	@Override
	public void commitFields() {
		panel.initBuilder();
	}

	@Override
	public boolean hasDeleteButton() {
		return false;
	}

	public void showLandlord(Owner landlord) {
		panel.setLandlord(landlord);
	}

	@Override
	public JPanel createContent() {
		panel = new LandlordContactPanel(getContext());
		return panel;
	}

	@Override
	public void onNew() {
		// New landlords cannot be created from this tab: hasNewButton returns false and this
		// method throws.
		throw new BaseRuntimeException("0131030648pm");
	}
	
	@Override
	public void onDelete(ActionEvent event) {
		
	}

	@Override
	public void onList(ActionEvent event) {
		boolean isNew;
		Owner updated = panel.updateLandlord();
		if (isNew = updated.isNew()) {
			entries.remove(updated);
		}
		super.onList(event);
	}

	public void setEntries(Vector entries) {
		this.entries = entries;
	}

	private Vector getEntries() {
		return entries;
	}

}
