package com.drarara.ui.components.tabbedComponents.landlords;

import com.drarara.data.Owner;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

/**
 * This class implements the panel that shows the list of landlords.
 */
public final class LandlordTab extends TabbedTablePanel {
	private LandlordTableSource table;
	private Vector landlords;
	private LandlordFormTab formTab;
	private LandlordManager manager;
	

	public LandlordTab(LandlordFormTab formTab, LandlordManager manager, String caption) {
		super(caption);
		this.manager = manager;
	}

	@Override
	public TabbedTableSource createTable() {
		table = new LandlordTableSource(this, getTitle());
		table.setLandlords(getLandlords());
		return table;
	}

	@Override
	public boolean isAddEnabled() {
		return false;
	}

	@Override
	public boolean isDeleteEnabled() {
		return false;
	}

	public void setLandlords(Vector landlords) {
		this.landlords=landlords;
		// The table exists only after createTable has run; calling this earlier throws a
		// NullPointerException.
		table.setLandlords(landlords);
	}

	private Vector getLandlords() {
		return landlords;
	}

	//show the currently selected landlord
	@Override
	public void onView() {
		// A negative row means nothing is selected, so the user is told and nothing is opened.
		int row = table.getSelectedRow();
		if (row < 0) {
			MessageBox.showTitledMessage("You must first select which landlord to view", "No Landlord Selected");
			return;
		}
		// The row indexes the same Vector that LandlordTableSource sorts in place when it builds its
		// rows, so the index follows that sorted order.
		Owner selectedLandlord = (Owner)landlords.elementAt(row);
		manager.showData(selectedLandlord);
	}

	@Override
	public void onNew() { }

	@Override
	public void onDelete() {}

}
