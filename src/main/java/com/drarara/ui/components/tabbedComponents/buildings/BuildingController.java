/*
 * Coordinates the building table and the building entry panel in the same way as the attribute
 * controller. createTablePanel passes the already built entry panel to the tab. updateBuildings
 * hands one Vector of Building objects to both the tab and the panel, then shows the table.
 * Because the table model sorts that Vector by name in place, the panel sees the sorted order too.
 * Viewing a row reaches showData, which shows that Building in the form; setData always throws.
 */
package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.data.Record;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
* Controller panel for the building table and the building entry panel.
*/
public final class BuildingController extends TabbedContainerPanel
{
	private BuildingPanel panel;
	private BuildingTab tab;
	private Vector buildings;
	
	public BuildingController(CardPanel cardPanel)
    {
        super(cardPanel);
        panel.setContext(cardPanel);
    }
    

    /**
    * Inform setter that this method shouldn't be used; disallow access.
    */
	@Override
	public final void setData(Record record)
	{
		throw new BaseRuntimeException("1306030126am");
	}

	@Override
	public final void showData(Object object) 
	{
		super.showData(object);
		panel.showBuilding((Building) object);
	}
	
	public final void updateBuildings(Vector buildings)
    {
        tab.setBuildings(buildings);
        panel.setBuildings(buildings);
        showTable();
    }

    /**
     * A null array becomes an empty Vector; otherwise the elements are copied in array order.
     */
    private void setBuildings(Building[] buildings) 
    {
        if (buildings == null) 
        {
            updateBuildings(new Vector());
            return;
        }
        Vector temp = new Vector();
        for (int i = 0; i < buildings.length; i++) 
        {
            temp.add(buildings[i]);
        }
        updateBuildings(temp);
    }
    
	@Override
	public final TabbedEntryPanel createDataPanel() 
	{
		panel = new BuildingPanel(this, getContext());
        return panel;
	}

	@Override
	public final TabbedTablePanel createTablePanel() 
	{
		tab = new BuildingTab(panel, this, getContext().getName());
        return tab;
	}
	
	@SuppressWarnings("unused")
    private void setPanel(BuildingPanel panel)
	{
		this.panel = panel;
	}
	
	@SuppressWarnings("unused")
    private void setTab(BuildingTab tab)
	{
		this.tab = tab;
	}
}
