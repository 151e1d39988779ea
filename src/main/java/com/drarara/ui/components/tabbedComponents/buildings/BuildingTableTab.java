/*
 * Table tab that lists buildings. Its only working action is view, which maps the selected row to
 * a building and asks the controller to show it in the data tab. New and delete buttons are turned
 * off, and their handlers throw AppRuntimeBaseException with fixed codes.
 */
package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class BuildingTableTab extends TabbedTableComponent {

    private BuildingDataTab dataTab;
    private BuildingTableModel tableModel;
    private BuildingTabController tabController;
    private Vector buildings = new Vector();

    public BuildingTableTab(BuildingDataTab dataTab, BuildingTabController buildController) {
        this.tabController = buildController;
        this.dataTab = dataTab;
    }


    public TabbedDataComponent createDataView() {
        tableModel = new BuildingTableModel(this);
        tableModel.setData(getData());
        return tableModel;
    }

    public Vector getBuildings() {
        return buildings;
    }

    /**
     * createDataView must have run first, since the Vector is passed straight on to tableModel.
     */
    public void setBuildings(Vector buildings) {
        this.buildings = buildings;
        tableModel.setBuildings(buildings);
    }

    public boolean hasNewButton() {
        return false;
    }

    public boolean hasDeleteButton() {
        return false;
    }

    public void onView() {
        // A negative row means nothing is selected: an error dialog is shown and the method
        // returns.
        int row = tableModel.getSelectedRow();
        if (row < 0) {
            MessageDialogs.showErrorDialog("You must first select which building to view", "No Building Selected");
            return;
        }
        // The row indexes the same Vector that the model sorted while loading, so row 0 is the
        // building that sorts first.
        Building building = (Building)getBuildings().elementAt(row);
        tabController.showData((Object) building);
    }

    public void onNew() {
        throw new AppRuntimeBaseException("1306030100am");
    }

    public void onDelete() {
        throw new AppRuntimeBaseException("1306030101am");
    }

}
