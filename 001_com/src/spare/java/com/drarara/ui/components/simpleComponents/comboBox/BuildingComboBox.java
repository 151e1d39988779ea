/*
 * Combo box of Building records loaded from BuildingDataAccess. The mode chosen at construction
 * decides whether every building or only multi-unit buildings are listed. Callers call load to
 * fill the list, then read or set the selection by row id.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Vector;

import javax.swing.JComboBox;

public class BuildingComboBox extends JComboBox {
    public static final int MODE_ALL = 0;

    public static final int MODE_MULTI_UNIT = 1;

    private int mode = 0;

    public BuildingComboBox() {
        super();
        mode = BuildingComboBox.MODE_ALL;
    }

    public BuildingComboBox(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Prepares the box with ComboBoxUtils, fetches the list that matches mode and adds each
     * building in the returned order. The same vector is handed back so callers can keep it
     * alongside the box.
     */
    public Vector load() throws AccessException {
        ComboBoxUtils.prepare(this);

        Vector buildings = null;

        if (mode == BuildingComboBox.MODE_ALL)
            buildings = BuildingDataAccess.loadBuildings();
        else if (mode == BuildingComboBox.MODE_MULTI_UNIT)
            buildings = BuildingDataAccess.loadMultiUnitBuildings();

        for (int i = 0; i < buildings.size(); i++) {
            this.addItem(buildings.elementAt(i));
        }
        return buildings;
    }

    public Building getSelectedBuilding() {
        return (Building) this.getSelectedItem();
    }

    /**
     * Returns -1 when nothing is selected, otherwise the selected building's row id.
     */
    public int getSelectedId() {
        Building building = (Building) this.getSelectedItem();

        if (building == null)
            return (-1);
        else
            return building.getRowId();
    }

    /**
     * Selects the first item whose row id matches; if none matches, the current selection is left
     * unchanged.
     */
    public void selectById(int buildingId) {
        for (int i = 0; i < this.getItemCount(); i++) {
            Building building = (Building) this.getItemAt(i);

            if (building.getRowId() == buildingId) {
                this.setSelectedIndex(i);
                return;
            }
        }
    }
}
