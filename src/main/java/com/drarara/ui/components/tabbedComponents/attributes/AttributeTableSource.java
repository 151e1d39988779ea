/*
 * Table model that turns a Vector of Link objects into two-column rows of label and value, in the
 * Vector's own order.
 */
package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Link;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

public final class AttributeTableSource extends TabbedTableSource
{
	private Vector attributes = new Vector();
	public static final String[] COLUMN_NAMES = {"Name", "Value"};
    private String label;
    
	public AttributeTableSource(TabbedTablePanel tablePanel, String title)
	{
		// The base class receives the title with a fixed suffix appended.
		super(tablePanel, title + ".2612050103pm");
	}
	
	public final void setAttributes(Vector attributes)
	{
		this.attributes = attributes;
	}
	
	@Override
	public final Object[][] getRowData() 
	{
		// With no Vector, the model returns null rows instead of an empty array; an empty Vector
		// gives a zero-length array.
		if (attributes == null) return null;
		String[][] rowData = new String[attributes.size()][];
		for (int i = 0; i < attributes.size(); i++)
		{
			Link attribute = (Link) attributes.elementAt(i);
			String[] column = {attribute.getLabel(), attribute.getUrl()};
			rowData[i] = column;
		}
        return rowData;
	}
	
	@Override
	public final Object[] getColumnNames() 
	{
		return COLUMN_NAMES;
	}
	
	private static void doNothing()
	{
		
	}
}
