/*
 * Gives the list text for a BuildingUnit, which is just its name, with no placeholder case.
 */
package com.drarara.ui.components.common.renderers;

import com.drarara.data.BuildingUnit;
import com.drarara.ui.components.simpleComponents.ListItemRenderer;

/**
 * Displays the name of the building unit.
 */
public class UnitNameRenderer extends ListItemRenderer {

    public String getDisplayText(Object value) {
        BuildingUnit u = (BuildingUnit) value;
        return u.getName();
    }

}
