package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Attribute;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.AbstractTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.util.Vector;

/**
 * Tabbed panel showing the attributes of an entry.
 */

public final class AttributesTabbedPanel extends TabbedButtonPanel {
	private AttributeContext context;

	private AttributeTab table;

	private AttributeViewer parent;

	// Attributes
	private Vector attributes;

	/**
	 * Constructor
	 * 
	 * @param owner
	 * @param p
	 * @param entryType
	 */
	public AttributesTabbedPanel(final AttributeContext owner, final AttributeViewer p, final String entryType) {
		super(entryType);
		this.parent = p;
	}

	// ui
	@Override
	public AbstractTablePanel createTable() {
		// Keeps the created table because setAttributes and viewAttribute use it, so createTable
		// must run before setAttributes.
		table = new AttributeTab(this, getTableName());
		table.setItems(getItems());
		return table;
	}

	@Override
	public boolean canAdd() {
		// Attributes are read-only here: add and delete are off and their handlers do nothing.
		return false;
	}

	@Override
	public boolean canDelete() {
		return false;
	}

	/**
	 * Sets the attributes shown in the table
	 */

	public void setAttributes(final Vector attributes) {
		this.attributes = attributes;

		table.setItems(attributes);
	}

	private Vector getAttributes() {
		return attributes;
	}

	@Override
	public void onAdd() {
	}

	@Override
	public void onDelete() {
	}

	/**
	 * Shows the selected attribute
	 */
	@Override
	public void viewAttribute() {
		final int selectedRow = table.getSelectedRow();

		// No selection gives -1, so the user is told and nothing is viewed.
		if (selectedRow < 0) {
			MessageDialogs.showMessage("You must first select which attribute to view",
					"No Attribute Selected");
			return;
		}
		// The table row index is used directly as the vector index, so rows must keep the vector's
		// order.
		final Attribute attribute = (Attribute) attributes.elementAt(selectedRow);
		parent.view((Object) attribute);
	}

}
