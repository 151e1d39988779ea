package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Contact;
import com.drarara.ui.components.common.comparators.ContactEmailComparator;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;

import javax.swing.table.TableColumn;

/**
 * Manage the appliance table model and table.
 */
public class ApplianceTableModel extends TabbedDataComponent
{
    private java.util.Vector rows = new java.util.Vector();

    /**
     * Create a table model and viewer for displaying Appliance List.
     */
    public ApplianceTableModel(TabbedTableComponent tablePanel_)
    {
        super(tablePanel_);
    }

    /**
     * Configure the table for its display characteristics.
     */
    public void onLoaded()
    {
        // Column 0 holds the status string and is drawn by the delete icon renderer. A width of at
        // most 10 keeps it to a marker column.
        TableColumn column = getColumnModel().getColumn(0);
        column.setCellRenderer(cellRenderer);
        column.setMaxWidth(10);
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
        // With no rows set this returns null, not an empty array.
        if (rows == null)
            return null;
        String[][] data = new String[rows.size()][];
        // Sorts the vector given to setRows in place rather than a copy. A selected row index
        // therefore stays the same as that entry's position in the shared entries vector.
        sortRows();
        for (int i = 0; i < rows.size(); i++)
        {
            Contact row = (Contact)rows.elementAt(i);
            // Contact fields are reused for appliances: status, name, email and phone fill the
            // blank, Type, Make and Model columns. This must match getColumnNames and
            // ApplianceEditPanel.
            data[i] = new String[] { row.getStatus(), row.getName(),
                    row.getEmail(), row.getPhone() };
        }
        return data;
    }

    public Object[] getColumnNames()
    {
        return new String[] { " ", "Type", "Make", "Model" };
    }

    private DeleteIconRenderer cellRenderer = new DeleteIconRenderer();

    /**
     * Sort the table rows.
     */
    public void sortRows()
    {
        Collections.sort(rows, new ContactEmailComparator());
    }
}
