package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Record;
import com.drarara.data.Contact;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

/**
 * Coordinate the display of Appliance Data. It is the glue between the
 * Appliance Table Panel and the Appliance Data Panel.
 */

public class ApplianceTabbedComponent extends CardTabbedPanel
{

    /**
     * These two fields have no initializers because they are assigned during super(handler)
     * through createDataPanel and createTablePanel. An initializer runs after super returns and
     * would overwrite those panels.
     */
    private ApplianceDataPanel dataJPanel;

    private ApplianceTablePanel tableJPanel;

    private java.util.Vector entries;

    public ApplianceTabbedComponent(CardPanel handler)
    {
        super(handler);
        // dataJPanel already exists here because super(handler) created it. This passes the
        // handler on to the data panel and its edit form.
        dataJPanel.setHandler(handler);
    }

    /**
     * Setting a record directly is not supported.
     */
    public void setData(Record data_)
    {
        throw new AppRuntimeBaseException("0206030139am");
    }

    /**
     * Show the detail for an entry.
     * 
     * @param object_ Must contain a Contact object.
     */
    public void showData(Object object_)
    {
        super.showData(object_);
        // Throws ClassCastException unless the object is a Contact.
        dataJPanel.setEntry((Contact)object_);
    }

    /**
     * @param entries_ The entries to set.
     */
    public void setEntries(java.util.Vector entries_)
    {
        // One vector is shared by this component, the table panel and the data panel, so an add,
        // remove or status change made through any of them is seen by all three.
        entries = entries_;
        tableJPanel.setEntries(entries_);
        dataJPanel.setEntries(entries_);
        showTable();
    }

    /**
     * @return Returns the entries.
     */
    public java.util.Vector getEntries()
    {
        return entries;
    }

    public void setEntriesFromArray(Contact[] array_)
    {
        // A null array becomes an empty vector, so the panels never hold null entries.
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
        dataJPanel = new ApplianceDataPanel(this, getHandler());
        return dataJPanel;
    }

    /**
     * Create the table panel for displaying and selecting Appliances.
     */
    public TabbedTableComponent createTablePanel()
    {
        // Needs dataJPanel, so createDataPanel must run before this.
        tableJPanel = new ApplianceTablePanel(dataJPanel, this);
        return tableJPanel;
    }

}
