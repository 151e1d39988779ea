package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

/**
 * This class is a component that is used to select entries to be viewed in a
 * table.
 */

public class AttributeTablePanel extends TabbedTableComponent
{

    private AttributeDataPanel dataPanel;

    private AttributeTableModel table5;

    private AttributeTabbedComponent owner;

    private java.util.Vector entries;

    public AttributeTablePanel(AttributeDataPanel panel_, AttributeTabbedComponent owner_)
    {
        owner = owner_;
        dataPanel = panel_;
    }

    /**
     * Create the table view that shows a simple list of entries.
     */
    public TabbedDataComponent createDataView()
    {
        table5 = new AttributeTableModel(this);
        table5.setRows(getEntries());
        return table5;
    }

    /**
     * Set the entries to be displayed.
     * 
     * @param vector_ Entries to appear in table.
     */
    public void setEntries(java.util.Vector vector_)
    {
        entries = vector_;
        table5.setRows(vector_);
    }

    /**
     * Returns the entries that are currently displayed.
     */
    public java.util.Vector getEntries()
    {
        return entries;
    }
    
    /**
     * The New and Delete buttons are hidden here because onNew and onDelete in this panel do
     * nothing.
     */
    public boolean hasNewButton()
    {
        return false;
    }

    public boolean hasDeleteButton()
    {
        return false;
    }
    /**
     * Show a View of the selected table row.
     */
    public void onView()
    {
        // A negative index means no row is selected. The dialog is shown instead of indexing the
        // vector.
        int row = table5.getSelectedRow();
        if (row < 0)
        {
            MessageDialogs.showErrorDialog("You must first select which attribute to view",
                    "No Attribute Selected");
            return;
        }
        // The index is used directly in entries. AttributeTableModel never sorts, so the table
        // order is the vector order. Throws ClassCastException unless the entry is a Note.
        com.drarara.data.Note item = (com.drarara.data.Note)getEntries().elementAt(row);
        owner.showData(item);
    }

    /**
     * Does nothing; entries are not created from this table.
     */
    public void onNew()
    {
    }

    /**
     * Does nothing; entries are not deleted from this table.
     */
    public void onDelete()
    {
    }
}
