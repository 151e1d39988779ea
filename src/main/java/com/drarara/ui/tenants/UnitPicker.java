package com.drarara.ui.tenants;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.ui.components.common.BuildingUnitSelectDialog;
import com.drarara.ui.components.common.renderers.BuildingNameRenderer;
import com.drarara.ui.components.common.renderers.UnitNameRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.ActionTextPanel;
import com.drarara.utils.MoneyUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Displays the selected unit for a tenant. Pressing the 'select' button
 * lets you choose one of the units of the current building. If no unit was
 * chosen, getSelectedUnitId returns -1.
 *
 */
public class UnitPicker
    extends ActionTextPanel
{
    /**
     * Building whose units can be chosen.
     */
    private Building building;

    /**
     * Will be the unit that gets selected from the 'select' button.
     */
    private BuildingUnit selectedUnit;

    /**
     * Only set by the TenantInfoPanel constructor. onAction calls it after every successful pick.
     */
    private TenantInfoPanel parentPanel;

    public UnitPicker(TenantInfoPanel parentPanel)
    {
        this.parentPanel = parentPanel;
    }

    /**
     * This constructor leaves parentPanel null.
     */
    public UnitPicker(Building building)
    {
        setBuilding(building);
    }

    /**
     * When set, this will allow the unit panel to load its own units from a
     * building.
     *
     * @param building
     */
    public void setBuilding(Building building)
    {
        this.building = building;
    }

    /**
     * Looks up and displayes the name of the unit with the ID passed in.
     *
     * @param unitId  Unit ID to display
     */
    public void showUnitName(int unitId)
    {
        // Without a building the displayed text is left unchanged.
        if ( building == null )
        {
            return;
        }

        BuildingUnit unit = building.getUnitById(unitId);
        // An unknown id also leaves the displayed text as it was.
        if ( unit != null )
        {
            setText(unit.getName());
        }
    }

    /**
     * Display the units.
     */
    public void onButtonClick()
    {
        if ( building == null )
        {
            MessageDialogs.showMessage((Component) null,
                                       "A building must first be selected " +
                                       "before a list of units can be " +
                                       "displayed",
                                       "Error loading units");
            return;
        }

        BuildingUnitSelectDialog dlg =
            new BuildingUnitSelectDialog(
                null,
                "Select Unit",
                MoneyUtils.toArray(building.getUnits()),
                new BuildingNameRenderer(),
                new UnitNameRenderer()
            );

        dlg.setSize(400, 300);
        dlg.show();
        // Any result other than 1 means the dialog was not confirmed, and nothing changes.
        if ( dlg.getResult() != 1 )
        {
            return;
        }

        BuildingUnit unit = (BuildingUnit) dlg.getSelectedBuildingValue();
        if ( unit == null )
        {
            return;
        }

        selectedUnit = unit;
        setText(unit.getName());
        // Sends the chosen unit's row id to the parent panel.
        if ( parentPanel != null )
        {
            parentPanel.setBuildingIndex(selectedUnit.getRowId());
        }
    }

    /**
     *
     * @return  The ID of the selected unit, or -1 if none selected.
     */
    public int getSelectedUnitId()
    {
        // Still -1 after showUnitName, because only a pick in onAction sets selectedUnit.
        if ( selectedUnit == null )
        {
            return -1;
        }
        return selectedUnit.getRowId();
    }

    public String getButtonLabel()
    {
        return "Select";
    }
}
