package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Record;
import com.drarara.data.Note;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

/**
 * Coordinate the display of Attribute Data. It is the glue between the
 * Attribute Table Panel and the Attribute Data Panel.
 */

public class AttributeTabbedComponent extends CardTabbedPanel
{

    /**
     * No initializers here, for the same reason as in ApplianceTabbedComponent: super(handler_)
     * assigns these through the create methods, and an initializer would overwrite them.
     */
    private AttributeDataPanel dataPanel2;

    private AttributeTablePanel table;

    private java.util.Vector entries;

    public AttributeTabbedComponent(CardPanel handler_)
    {
        super(handler_);
    }

    /**
     * Setting a record directly is not supported.
     */
    public void setData(Record data_)
    {
        throw new AppRuntimeBaseException("0306031246pm");
    }

    /**
     * Show the detail for an entry.
     * 
     * @param object_ Must contain a Note object.
     */
    public void showData(Object object_)
    {
        super.showData(object_);
        // Throws ClassCastException unless the object is a Note.
        dataPanel2.setEntry((Note)object_);
    }

    /**
     * @param entries_ The entries to set.
     */
    public void setEntries(java.util.Vector entries_)
    {
        entries = entries_;
        // The same vector goes to this component, the table and the data panel, so changes made
        // through one are seen by all.
        table.setEntries(entries_);
        dataPanel2.setEntries(entries_);
        showTable();
    }

    public void setEntriesFromArray(Note[] array_)
    {
        // A null array becomes an empty vector, so the panels never hold null.
        if (array_ == null)
        {
            setEntries(new java.util.Vector());
            return;
        }
        java.util.Vector vector = new java.util.Vector();
        for (int i = 0; i < array_.length; i++)
        {
            vector.add(array_[i]);
        }
        setEntries(vector);
    }

    /**
     * Create the data panel for displaying single entries.
     */
    public TabbedButtonPanel createDataPanel()
    {
        dataPanel2 = new AttributeDataPanel(this, getHandler());
        return dataPanel2;
    }

    /**
     * Create the table panel for displaying and selecting Attributes.
     */
    public TabbedTableComponent createTablePanel()
    {
        // Needs dataPanel2, so createDataPanel must run before this.
        table = new AttributeTablePanel(dataPanel2, this);
        return table;
    }

}
