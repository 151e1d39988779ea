/*
 * Coordinates the attribute list table and the single-attribute entry panel. The controller builds
 * the entry panel first and then the table tab, passing that panel to the tab. updateAttributes
 * hands one shared Vector of Link objects to both and then shows the table. Picking a row in the
 * tab calls showData, which shows the chosen Link in the form; records are not accepted, since
 * setData always throws.
 */
package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Link;
import com.drarara.data.Record;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
* Controller panel for the attribute table and the attribute entry panel.
*/
public final class AttributeController extends TabbedContainerPanel
{
	private AttributePanel panel;
	private AttributeTab tab;
	private Vector attributes;
	
	public AttributeController(CardPanel cardPanel)
    {
        super(cardPanel);
    }

    /**
    * Inform setter that this method shouldn't be used; disallow access.
    */
	@Override
	public final void setData(Record record)
	{
		throw new BaseRuntimeException("0306031246pm");
	}

	@Override
	public final void showData(Object object) 
	{
		super.showData(object);
		panel.showAttribute((Link) object);
	}
	
	public void updateAttributes(Vector attributes)
    {
        tab.setAttributes(attributes);
        panel.setAttributes(attributes);
        showTable();
    }

    /**
     * Copies the array into a new Vector in the same order, so three links give a three-element
     * Vector; a null array gives an empty Vector rather than a null one.
     */
    private void setAttributes(Link[] attributes) 
    {
        if (attributes == null) 
        {
            updateAttributes(new Vector());
            return;
        }
        Vector temp = new Vector();
        for (int i = 0; i < attributes.length; i++) 
        {
            temp.add(attributes[i]);
        }
        updateAttributes(temp);
    }
    
	@Override
	public final TabbedEntryPanel createDataPanel() 
	{
		panel = new AttributePanel(this, getContext());
        return panel;
	}

	@Override
	public final TabbedTablePanel createTablePanel() 
	{
		tab = new AttributeTab(panel, this, getContext().getName());
        return tab;
	}
}
