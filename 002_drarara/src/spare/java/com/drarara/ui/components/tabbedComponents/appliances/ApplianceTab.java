/*
 * Builds the rows of an appliance table from a Vector of Appliance objects held by this tab. Each
 * call to getRowData first sorts that Vector in place with ApplianceComparator, then turns each
 * Appliance into a row of status, type, make, model and the Appliance itself. The status column is
 * drawn by IndexRenderer, and setColumnWidths hides the last column, which carries the object.
 */
package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Appliance;
import com.drarara.ui.components.common.comparators.ApplianceComparator;
import com.drarara.ui.components.common.renderers.IndexRenderer;
import com.drarara.ui.components.tabbedComponents.AbstractTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.util.Collections;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * Table listing the appliances of an entry.
 */
public final class ApplianceTab extends AbstractTablePanel {
	/**
	 * Index of the last column, which holds the Appliance object itself; setColumnWidths hides it.
	 */
	protected static final int SORT_COLUMN = 4;

	private Vector items = new Vector();

	private IndexRenderer renderer = new IndexRenderer();

	public static final String[] columnNames = { " ", "Type", "Make", "Model", "data" };

	private String label;

	/**
	 * Constructor for the ApplianceTab object
	 * 
	 * @param parent
	 */
	public ApplianceTab(final TabbedButtonPanel parent, final String name) {
		// The table is named by the given name followed by a fixed suffix before being passed to
		// AbstractTablePanel.
		super(parent, name + "." + "2612050102pm");

	}

	@Override
	public void configureColumns() {
		// Column 0 holds each appliance's getStatus value; IndexRenderer draws it, and the width
		// is capped at 10 pixels.
		final TableColumn column = getColumnModel().getColumn(0);
		column.setCellRenderer(renderer);
		column.setMaxWidth(10);
	}

	/**
	 * @param entries The new items value
	 */
	public void setItems(final Vector entries) {
		// The caller's Vector is kept as is, not copied, so sortItems later reorders the caller's
		// own list.
		this.items = entries;
	}

	@Override
	public void setColumnWidths() {
		hideColumn(SORT_COLUMN);
	}

	@Override
	public Object[][] getRowData() {
		// A null list gives null rather than an empty array.
		if (items == null) {
			return null;
		}

		final Object[][] appliances = new Object[items.size()][];
		sortItems();

		for (int count = 0; count < items.size(); count++) {
			Appliance appliane = (Appliance) items.elementAt(count);

			// The Appliance goes in column 4, matching SORT_COLUMN.
			appliances[count] = new Object[] { appliane.getStatus(), appliane.getType(), appliane.getMake(),
					appliane.getModel(), appliane };
		}

		return appliances;
	}

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}

	private void sortItems() {
		Collections.sort(items, new ApplianceComparator());
	}

}
