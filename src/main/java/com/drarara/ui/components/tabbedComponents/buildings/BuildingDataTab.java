/*
 * Button tab that wraps a BuildingDataPanel for viewing one building, with the new and delete
 * buttons turned off. The buildings Vector is the list shared with the table tab, so a removal
 * here also changes the table's list. dataPanel exists only after buildContent runs, so
 * setHandler, refresh, setBuilding and onList need buildContent to have been called first.
 */
package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class BuildingDataTab extends TabbedButtonPanel {
    
    private BuildingDataPanel dataPanel;
    private Vector buildings = new Vector();

    public BuildingDataTab(BuildingTabController tabController, 
    CardPanel controller) {
        super( tabController,  controller);
    }
    
    public void populate(Object e) {
    }
    
    public void setHandler(CardPanel controller) {
        super.setHandler(controller);
        dataPanel.setController(controller);
    }

    public boolean hasNewButton() {
        return false;
    }

    /**
     * Called for its side effect: the form's text is copied into the current building object, and
     * the returned reference is not kept.
     */
    public void refresh() {
        dataPanel.getBuilding();
    }

    public boolean hasDeleteButton() {
        return false;
    }

    public void setBuilding(Building building) {
        dataPanel.setBuilding(building);
    }

    public JPanel buildContent() {
        dataPanel = new BuildingDataPanel(getHandler());
        return dataPanel;
    }

    public void onNew(ActionEvent event) {
        throw new AppRuntimeBaseException("1306030122am");
    }

    public void onList(ActionEvent event) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Building building = dataPanel.readBuilding();
        // A building left blank is dropped from the shared list before switching back to the list
        // view.
        if (building.isBlank()) {
            getBuildings().remove(building);
        }
        super.onList(event);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onDelete(ActionEvent event) {
        
    }


    public void setBuildings(Vector buildings) {
        this.buildings = buildings;
    }


    public Vector getBuildings() {
        return buildings;
    }


}
