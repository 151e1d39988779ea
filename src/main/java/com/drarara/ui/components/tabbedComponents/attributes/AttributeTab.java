/*
 * Table tab listing attributes, with add and delete disabled and both handlers doing nothing.
 * createTable builds the AttributeTableSource, and setAttributes passes the Vector on to it, so
 * the table must exist before setAttributes is called. Viewing a row hands its Link to the
 * controller.
 */
package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Link;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

public final class AttributeTab extends TabbedTablePanel
{
	private AttributePanel panel;
	private AttributeTableSource table6;
	private AttributeController controller;
	private Vector attributes;
	
	public AttributeTab(AttributePanel panel, AttributeController controller, String title)
	{
		super(title);
		this.controller = controller;
	}
	
	@Override
	public final TabbedTableSource createTable() 
	{
		table6 = new AttributeTableSource(this, getTitle());
		table6.setData(getData());
        return table6;
	}
	
	@Override
	public final boolean isAddEnabled()
	{
		return false;
	}
	
	@Override
	public final boolean isDeleteEnabled()
	{
		return false;
	}
	
	public final void setAttributes(Vector attributes)
	{
		this.attributes = attributes;
		table6.setAttributes(attributes);
	}
	
	private Vector getAttributes() 
    {
		return attributes;
    }

	@Override
	public final void onView() 
	{
		int selected = table6.getSelectedRowIndex();
		if (selected < 0) 
		{
			MessageBox.showTitledMessage("You must first select which attribute to view", 
                    "No Attribute Selected");
			return;
		}
		// Rows are built in Vector order with no sorting, so the selected row index is also the
		// index of its Link; selecting row 2 shows the third attribute.
		Link link = (Link) attributes.elementAt(selected);
		controller.showData(link);
	}
	
	@Override
	public final void onNew()
	{
	}
	
	@Override
	public final void onDelete() 
	{
	}
}
