/*
 * Tabbed panel showing an entry's attributes through an AttributeTableSource. createTable builds
 * and keeps that table source, and setAttributes later pushes data into it, so createTable must
 * run first. Adding and deleting are disabled, and their handlers do nothing. onView maps the
 * selected row to the attribute list and passes it to the controller.
 */
package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Link;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
 * Tabbed panel showing the attributes of an entry.
 */

public final class AttributesTabbedPanel extends TabbedTablePanel {
	private AttributePanel context;

	private AttributeTableSource table;

	private AttributeController parent;

	// Attributes
	private Vector attributes;

	/**
	 * Constructor
	 * 
	 * @param owner
	 * @param p
	 * @param entryType
	 */
	public AttributesTabbedPanel(final AttributePanel owner, final AttributeController p, final String entryType) {
		// entryType goes to the superclass; only the controller is kept, as the target for onView.
		super(entryType);
		this.parent = p;
	}

	// ui
	@Override
	public TabbedTableSource createTable() {
		// getTitle and getData come from TabbedTablePanel.
		table = new AttributeTableSource(this, getTitle());
		table.setData(getData());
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

	/**
	 * Sets the attributes shown in the table
	 */

	public void setAttributes(final Vector attributes) {
		this.attributes = attributes;

		// The table source must already exist through createTable, or this call dereferences null.
		table.setAttributes(attributes);
	}

	private Vector getAttributes() {
		return attributes;
	}

	@Override
	public void onNew() {
	}

	@Override
	public void onDelete() {
	}

	/**
	 * Shows the selected attribute
	 */
	@Override
	public void onView() {
		final int selectedRow = table.getSelectedRow();

		// A negative row means nothing is selected.
		if (selectedRow < 0) {
			MessageDialogs.showMessage("You must first select which attribute to view",
					"No Attribute Selected");
			return;
		}
		// The selected row is used directly as an index into attributes, so the table's row order
		// must match the Vector's order.
		final Link attribute = (Link) attributes.elementAt(selectedRow);
		parent.showData((Object) attribute);
	}

}
