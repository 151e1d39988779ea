/*
 * Turns a Vector of Attribute objects into two-column name/value rows for AbstractTablePanel. Rows
 * keep the Vector's order, because nothing here sorts it.
 */
package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Attribute;
import com.drarara.ui.components.tabbedComponents.AbstractTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.util.Vector;

/**
 * Table listing name and value of each attribute.
 */
public final class AttributeTab extends AbstractTablePanel {
	private Vector attributes = new Vector();

	public static final String[] columnNames = { "Name", "Value" };

	private String title;

	public AttributeTab(final TabbedButtonPanel parent, final String name) {
		// The table name is the given name with a fixed suffix appended.
		super(parent, name + "." + "2612050103pm");
	}

	private static void resetState() {

	}

	public void setItems(final Vector a) {
		// Stored as given; a null Vector makes getRowData return null.
		this.attributes = a;
	}

	/**
	 * @return The rowData value
	 */
	@Override
	public Object[][] getRowData() {
		if (attributes == null) {
			return null;
		}

		// One String pair per attribute, so the result has exactly attributes.size() rows.
		final String[][] data = new String[attributes.size()][];

		for (int count = 0; count < attributes.size(); count++) {
			final Attribute attribute = (Attribute) attributes.elementAt(count);
			data[count] = new String[] { attribute.getName(), attribute.getValue() };
		}

		return data;
	}

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}

}
