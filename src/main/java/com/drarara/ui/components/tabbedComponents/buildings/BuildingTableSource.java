package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.ui.components.common.comparators.BuildingNameComparator;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Vector;

/**
* Table Model for displaying a table of buildings for this particular
* application.
*/
public final class BuildingTableSource extends TabbedTableSource
{
	/**
	 * Index of the last column, which holds the Building object itself so the tab can read the
	 * selected building back from its row.
	 */
	protected static final int BUILDING_COLUMN = 4;
	
	private Vector buildings = new Vector();
	
	/** Name of the columns for this table.  */
	private static final String[] COLUMN_NAMES = {"Name", "Address", "City", 
        "Building Type", "data"};
    
    private String title;
    
    /**
    * Creates the table model for the given table panel
    */
	public BuildingTableSource(TabbedTablePanel tablePanel, String title)
	{
		// A fixed suffix is appended to the title before it goes to the base class.
		super(tablePanel, title + ".2612050103pm");
	}
	
    /**
    * Sets the buildings for this table model
    */
	public final void setBuildings(Vector buildings)
	{
		this.buildings = buildings;
	}
	
    /**
    * Returns the buildings for this table model
    */
	private Vector getBuildings() 
    {
		return buildings;
    }
	
	
    /**
    * Returns a table of data to the table structure, of all
    * buildings.
    */
	@Override
	public final Object[][] getRowData() 
	{
        // sort building model buildings by name
        sortBuildings();
        
        // The sort above reorders the shared vector in place on every call, so the tab and panel
        // see the new order too; row i is the i-th building by name.
        Object[][] rowData = new Object[buildings.size()][];
		for (int i = 0; i < buildings.size(); i++)
		{
			Building building = (Building) buildings.elementAt(i);
            // Order must match COLUMN_NAMES; the fifth entry is the building, not text.
            Object[] column = {building.getName(), building.getAddress(), 
                building.getCity(), building.getType(), building};
			rowData[i] = column;
		}
        return rowData;
	}
	
	
    /**
    * Returns the column names for this building table
    */
	@Override
	public final Object[] getColumnNames() 
	{
		return COLUMN_NAMES;
	}
	
	
    /**
    * Sort the buildings table by name
    */
	private void sortBuildings()
    {
        Collections.sort(buildings, new BuildingNameComparator());
    }
    
    public final void applySort()
    {
        // Column 4 is the one holding the Building objects.
        setSortColumn(BUILDING_COLUMN);
    }
}
