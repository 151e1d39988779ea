/*
 * Table model that lists buildings as name, address, city and type, one row per building.
 */
package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.ui.components.common.comparators.BuildingNameComparator;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;
import java.util.Vector;

public class BuildingTableModel extends TabbedDataComponent {
    
    private Vector buildings = new Vector();
    
    
    public BuildingTableModel(TabbedTableComponent panel) {
        super(panel);
    }
    
    public void setBuildings(Vector buildings) {
        this.buildings = buildings;
    }
    
    public Vector getBuildings() {
        return buildings;
    }
    
    /**
     * Sorts the held Vector in place before building rows, so row i of the table is
     * buildings.elementAt(i) in sorted order, which BuildingTableTab.onView relies on. An empty
     * Vector gives a zero-row matrix.
     */
    public Object[][] loadData() {
        sortBuildings();
        String[][] matrix = new String[buildings.size()][];
        for (int i=0; i < buildings.size(); i++) {
            Building build = (Building) buildings.elementAt(i);
            matrix[i] = new String[] {build.getName(), build.getAddress(), 
                    build.getCity(), build.getType() };
        }
        return matrix;
    }
    
    public Object[] getColumnNames() {
        return new String[] {"Name", "Address", "City", "Building Type"};
    }
    
    
    public void sortBuildings() {
        Collections.sort(buildings, new BuildingNameComparator());    
    }
    
}
