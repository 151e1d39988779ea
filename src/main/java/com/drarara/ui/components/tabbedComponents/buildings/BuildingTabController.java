/*
 * Coordinates the building table tab and the building data tab inside a CardTabbedPanel.
 * setBuildings hands one Vector to both tabs, so sorting in the table model and removals in the
 * data tab act on a single list. showData casts the selected object to Building and loads it into
 * the data tab. createDataPanel must run before createTablePanel, which passes dataJPanel to the
 * table tab.
 */
package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Record;
import com.drarara.data.Building;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class BuildingTabController extends CardTabbedPanel{

    private BuildingDataTab dataJPanel;
    private BuildingTableTab tableJPanel;

    private Vector buildings;

    public BuildingTabController(CardPanel controller) {
        super(controller);
        // dataJPanel must already be assigned by createDataPanel when this line runs, or it throws
        // NullPointerException.
        dataJPanel.setHandler(controller);
    }

    public void setData(Record data) {
        throw new AppRuntimeBaseException("1306030126am");
    }

    public void showData(Object object) {
        super.showData(object);
        Building building = (Building) object;
        dataJPanel.setBuilding(building);
    }

    public void setBuildings(Vector buildings) {
        this.buildings = buildings;
        tableJPanel.setBuildings(buildings);
        dataJPanel.setBuildings(buildings);

        showTable();
    }

    /**
     * A null array becomes an empty list. For three buildings, the Vector holds them in array
     * order until the table model sorts it on load.
     */
    public void setBuildings(Building[] rs) {
        if (rs == null) {
            setBuildings(new Vector());
            return;
        }
        Vector buildings = new Vector();
        for (int i=0; i< rs.length; i++) {
            buildings.add(rs[i]);
        }
        setBuildings(buildings);
    }

    public TabbedButtonPanel createDataPanel() {
        dataJPanel = new BuildingDataTab(this, getHandler());
        return dataJPanel;
    }

    public TabbedTableComponent createTablePanel() {
        tableJPanel = new BuildingTableTab(dataJPanel, this);
        return tableJPanel;
    }

    public void setDataTab(BuildingDataTab dataJPanel) {
        this.dataJPanel = dataJPanel;
    }

    public void setTableTab(BuildingTableTab tableJPanel) {
        this.tableJPanel = tableJPanel;
    }


}
