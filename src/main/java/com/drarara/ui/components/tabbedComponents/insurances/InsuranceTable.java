/*
 * Turns a Vector of Assignment objects into rows of six strings for the insurance list, sorted by
 * the assignee comparator. Column 0 shows each entry's status through a delete icon renderer.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Assignment;
import com.drarara.ui.components.common.comparators.AssignmentAssigneeComparator;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;
import java.util.Vector;

import javax.swing.table.TableColumn;

public class InsuranceTable extends TabbedDataComponent {
	private Vector items = new Vector();
	private DeleteIconRenderer renderer = new DeleteIconRenderer();

	public InsuranceTable(TabbedTableComponent parent) {
		super(parent);
	}

	public void onLoaded() {
		TableColumn column = getColumnModel().getColumn(0);
		column.setCellRenderer(renderer);
		// Column 0 holds getStatus drawn as an icon, so its width is capped at 10.
		column.setMaxWidth(10);
	}

	public void setItems(Vector items) {
		this.items = items;
	}

	public Object[][] loadData() {
		// A null Vector yields null rather than an empty array.
		if (items == null)
			return null;
		String[][] data = new String[items.size()][];
		// Sorting keeps the size, so the array allocated above still fits. The sort reorders the
		// Vector given to setItems in place, so anything else holding that Vector sees the new
		// order.
		sortItems();
		for (int i = 0; i < items.size(); i++) {
			Assignment current = (Assignment) items.elementAt(i);

			// The order matches getColumnNames: status, then assignee under Type, projectCode
			// under Policy #, clientName under Company, department under Contact and reference
			// under Phone.
			data[i] = new String[] { current.getStatus(), current.getAssignee(),
					current.getProjectCode(), current.getClientName(),
					current.getDepartment(), current.getReference() };
		}
		return data;
	}

	public Object[] getColumnNames() {
		String[] headers = new String[] { " ", "Type", "Policy #", "Company",
				"Contact", "Phone" };
		return headers;
	}

	public void sortItems() {
		Collections.sort(items, new AssignmentAssigneeComparator());
	}
}
