/*
 * Table tab listing buildings, with add and delete disabled and their handlers always throwing.
 * createTable builds the BuildingTableSource and setBuildings passes the Vector on to it, so
 * createTable has to run first. onView finds the selected Building and passes it to the
 * controller.
 */
package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

/**
* Object that represents a tab with a table for displaying buildings.
* The table can have add/edit/delete buttons attached to it - these
* are overridable.
*/
public final class BuildingTab extends TabbedTablePanel
{
	private BuildingPanel panel;
	private BuildingTableSource table7;
	private BuildingController controller;
	private Vector buildings = new Vector();
	
	public BuildingTab(BuildingPanel panel, BuildingController controller, String title)
	{
		super(title);
		this.controller = controller;
	}
    
	@Override
	public final TabbedTableSource createTable() 
	{
		table7 = new BuildingTableSource(this, getTitle());
		table7.setData(getData());
        return table7;
	}
	
	private Vector getBuildings() 
    {
		return buildings;
    }

	public final void setBuildings(Vector buildings) 
	{
		this.buildings = buildings;
        table7.setBuildings(buildings);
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

	@Override
	public final void onView() 
	{
		int selected = table7.getSelectedRowIndex();
		if (selected < 0) 
		{
			MessageBox.showTitledMessage("You must first select which building to view", 
                    "No Building Selected"); 
			return;
		}
		// The row index is not used to look up the Vector, because the table model sorts rows by
		// name. Instead the Building is read from column 4, the "data" column, where getRowData
		// places the object itself. With a Vector holding Beta then Alpha, row 0 holds Alpha.
		Building building = (Building) 
            table7.getSelectedValue(BuildingTableSource.BUILDING_COLUMN);
		controller.showData(building);
	}
	
	@Override
	public final void onNew()
	{
		// New has no button here and throws if invoked; delete below does the same.
		throw new BaseRuntimeException("1306030100am");
	}
	
	@Override
	public final void onDelete() 
	{
		throw new BaseRuntimeException("1306030101am");
	}
}
