/*
 * Entry panel that shows one Building in a BuildingForm. New and delete have no buttons, onNew
 * always throws, and onDelete does nothing. The form is created in createContent, so it must exist
 * before setContext, showBuilding, commitFields or onList are called.
 */
package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public final class BuildingPanel extends TabbedEntryPanel
{
	private BuildingForm form;
	private Vector buildings = new Vector();
	
    public BuildingPanel(BuildingController controller, CardPanel cardPanel)
    {
        super(controller, cardPanel); 
    }
	
	@Override
	public final void resetFields()
	{
	}
	
	@Override
	public final void setContext(CardPanel cardPanel)
	{
		// The new card panel is passed to the form too, so its change listener marks the new
		// context rather than the old one as changed.
		super.setContext(cardPanel);
		form.setContext(cardPanel);
	}
	
	@Override
	public final boolean hasNewButton()
	{
		return false;
	}
	
	@Override
	public final void commitFields() 
	{
		form.initBuilder();
	}
	
	@Override
	public final boolean hasDeleteButton()
	{
		return false;
	}
	
	public final void showBuilding(Building building)
	{
		form.setBuilding(building);
	}
	
	@Override
	public final JPanel createContent() 
	{
		form = new BuildingForm(getContext());
        return form;
	}
	
	@Override
	public final void onNew() 
	{
		throw new BaseRuntimeException("1306030122am");
	}
	
	@Override
	public final void onList(ActionEvent event)
	{
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
		// Reading the form copies name, address and city into the shown Building. If it then
		// counts as empty, it is removed from the Vector shared with the tab; the wait cursor
		// covers this step and the base list step.
		Building building = form.readBuilding();
		if (building.isEmpty())
		{
			buildings.remove(building);
		}
		
		super.onList(event);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	public final void setBuildings(Vector buildings)
	{
		this.buildings = buildings;
	}
	
	private Vector getBuildings() 
    {
		return buildings;
    }
	
	@Override
	public final void onDelete(ActionEvent event) 
    {
    }
}
