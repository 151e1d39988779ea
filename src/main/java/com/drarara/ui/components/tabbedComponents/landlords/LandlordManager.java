package com.drarara.ui.components.tabbedComponents.landlords;

import com.drarara.data.Owner;
import com.drarara.data.Record;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
 * This is the the container panel for the landlord manager tab (the one containing landlord contact
 * information). This container has two sub-tabs, namely the list of landlords and one that displays
 * the contact information of a single landlord.
 *
 */
public final class LandlordManager extends TabbedContainerPanel {
	private LandlordTab tab;
	private Vector landlords;
	private LandlordFormTab formTab;


	public LandlordManager(CardPanel context) {
		super(context);
		// formTab is assigned only in createDataPanel. That method must have run by this point, or
		// this call throws a NullPointerException.
		formTab.setContext(context);
	}

	@Override
	public void setData(Record data) {
		// Landlords come in as an Owner array or Vector, not a Record, so this always throws.
		throw new BaseRuntimeException("0112030644pm");
	}

	@Override
	public void showData(Object data) {
		super.showData(data);
		formTab.showLandlord((Owner)data);
	}

	/**
	 * The list tab, its table and the form tab all share one Vector, so additions, removals and
	 * sorting by any of them are seen by all.
	 */
	public void setLandlords(Vector landlords) {
		this.landlords = landlords;
		tab.setLandlords(landlords);
		formTab.setEntries(landlords);
		showTable();
	}

	private Vector getLandlords() {
		return landlords;
	}

	private void setLandlordsArray(Owner[] landlordsArray) {
		// A null array is treated as an empty list of landlords.
		if (landlordsArray == null) {
			setLandlords(new Vector());
			return;
		}
		Vector contacts = new Vector();
		for (int index = 0; index < landlordsArray.length; index++) {
			contacts.add(landlordsArray[index]);
		}
		setLandlords(contacts);
	}

	@Override
	public TabbedEntryPanel createDataPanel() {
		formTab = new LandlordFormTab(this, getContext());
		return formTab;
	}

	@Override
	public TabbedTablePanel createTablePanel() {
		// formTab is passed as it stands, so it is still null if createDataPanel has not yet run.
		tab = new LandlordTab(formTab, this, getContext().getName());
		return tab;
	}
}
