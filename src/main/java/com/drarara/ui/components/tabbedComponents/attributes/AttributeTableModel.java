package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

/**
 * Manage the attribute table model and table.
 */
public class AttributeTableModel extends TabbedDataComponent
{
    /**
     * Starts empty, so loadData before setRows gives zero rows instead of null.
     */
    private java.util.Vector rows = new java.util.Vector();

    /**
     * Create a table model and viewer for displaying Attribute List.
     */
    public AttributeTableModel(TabbedTableComponent tablePanel_)
    {
        super(tablePanel_);
    }

    /**
     * Set the data for the table.
     */
    public void setRows(java.util.Vector rows_)
    {
        rows = rows_;
    }

    /**
     * Load data into the table.
     */
    public Object[][] loadData()
    {
        // A null vector gives null. An empty vector gives a zero-length array.
        if (rows == null)
            return null;
        String[][] data = new String[rows.size()][];
        for (int i = 0; i < rows.size(); i++)
        {
            com.drarara.data.Note row = (com.drarara.data.Note)rows.elementAt(i);
            // Values must stay in the order of getColumnNames: title under Name, body under Value.
            data[i] = new String[] { row.getTitle(), row.getBody() };
        }
        return data;
    }

    public Object[] getColumnNames()
    {
        return new String[] { "Name", "Value" };
    }

    /**
     * Rows are kept in their given order.
     */
    public void sortRows()
    {
    }
}
