/*
 * Supplies the landlord list as four text columns. getRowData sorts the shared Vector in place
 * with AddressComparator, then builds one row per Owner in that order, so a row index also indexes
 * the Vector.
 */
package com.drarara.ui.components.tabbedComponents.landlords;

import com.drarara.data.Owner;
import com.drarara.ui.components.common.comparators.AddressComparator;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Vector;

/**
 * This class implements the table of landlords.
 *
 */
public final class LandlordTableSource extends TabbedTableSource {
	private Vector landlords = new Vector();
	private String title;

	private final static int COLUMN_NAME = 0;
	private final static int COLUMN_ADDRESS = 1;
	private final static int COLUMN_PHONE = 2;
	private final static int COLUMN_EMAIL = 3;
	public final static String[] COLUMN_NAMES = {"Name", "Address", "Phone" , "E-mail"};

	public LandlordTableSource(TabbedTablePanel parent, String caption) {
		// The caption plus a fixed suffix forms the identifier passed to the base table source.
		super(parent, caption + "." + "2612040101pm");
	}

	@Override
	public void setColumnWidths() {
		setColumnWidth(COLUMN_NAME, 100);
		setColumnWidth(COLUMN_ADDRESS, 50);
		setColumnWidth(COLUMN_PHONE, 75);
		setColumnWidth(COLUMN_EMAIL, 75);
	}

	public void setLandlords(Vector landlords) {
		this.landlords=landlords;
	}

	@Override
	public Object[][] getRowData() {
		// With no Vector set there are no rows, and null is returned.
		if (landlords == null) {
			return null;
		}

		Owner landlord;
		sortLandlords();
		String[][] landlordsArray = new String[landlords.size()][];
		for (int index = 0; index < landlords.size(); index++) {
			landlord = (Owner)landlords.elementAt(index);
			// Kind 1 shows getPhone, the property the contact panel's company field fills; other
			// kinds show getFullName. The Address, Phone and E-mail columns read getEmail,
			// getTitle and getSuffix, which the panel's address, phone and e-mail fields fill.
			landlordsArray[index] = 
				new String[] 
				           {
					landlord.getKind() == 1 ? landlord.getPhone() : landlord.getFullName()
				   ,	landlord.getEmail()
				   ,	landlord.getTitle()
				   ,    landlord.getSuffix()
			};
		}
		return landlordsArray;
	}

	@Override
	public Object[] getColumnNames() {
		return COLUMN_NAMES;
	}

	private void sortLandlords() {
		Collections.sort(landlords, new AddressComparator());
	}


}
