package com.drarara.ui.tenants;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.ui.components.common.BuildingSelectionDialog;
import com.drarara.ui.components.common.renderers.BuildingUnitNameRenderer;
import com.drarara.ui.components.common.renderers.UnitNameRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.ActionTextPanel;
import com.drarara.utils.MoneyUtils;

import java.awt.Component;
import java.util.Vector;

/**
 * This field lets the user pick a unit of a building
 *
 */
public final class UnitSelectionField extends ActionTextPanel
{
    private Building building;
    private BuildingUnit selectedUnit;
    private TenantForm form;

    /**
     * Each constructor sets only one of form and building. onButtonClick needs building, and a
     * confirmed pick also uses form.
     */
    private UnitSelectionField(TenantForm form)
    {
        this.form = form;
    }

    private UnitSelectionField(Building building)
    {
        this.building = building;
    }

    private void setBuilding(Building building)
    {
        this.building = building;
    }

    /**
     * This method shows the name of the unit with the given id
     *
     * @param unitId - id of the unit
     */
    private void showUnit(int unitId)
    {
        BuildingUnit unit;
        // With no building, or when the id is not one of its units, the displayed text stays as it
        // was.
        if (building != null)
        {
            unit = building.getUnitById(unitId);

            if (unit != null)
            {
                setText(unit.getName());
            }
        }
    }

    /**
     * This method shows the list of units of the
     * building and stores the selected one
     *
     */
    @Override
    public final void onButtonClick()
    {
        // With no building there is no unit list, so an error is shown and nothing changes.
        if (building == null)
        {
            MessageDialogs.showError((Component) null,
                "A building must first be selected before a list of units can be displayed",
                "Error loading units");
            return;
        }

        // list the units
        Vector units = building.getUnits();
        Object[] items = MoneyUtils.toArray(units);

        BuildingSelectionDialog dialog = new BuildingSelectionDialog("Select Unit",
                                                             items,
                                                             new UnitNameRenderer(),
                                                             new BuildingUnitNameRenderer());
        dialog.setSize(400, 300);
        // The result is read as soon as setVisible returns. Only a result of 1 counts as
        // confirmed.
        dialog.setVisible(true);

        // not confirmed
        if (dialog.getResult() != 1)
        {
            return;
        }

        BuildingUnit unit = (BuildingUnit) dialog.getBuildingChoice();

        // A confirmed dialog with no selection keeps the previous unit.
        if (unit == null)
        {
            return;
        }

        selectedUnit = unit;
        setText(unit.getName());
        if (form != null)
        {
            form.applyBuildingId(selectedUnit.getId());
        }
    }

    private int getSelectedUnitId()
    {
        if (selectedUnit == null)
        {
            // -1 means no unit is selected, the same value TenantForm uses for "none".
            return -1;
        }
        return selectedUnit.getId();
    }

    @Override
    public final String getButtonLabel()
    {
        return "Select";
    }
}
