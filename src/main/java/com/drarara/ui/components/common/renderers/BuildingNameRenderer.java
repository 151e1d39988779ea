/*
 * Gives the list text for a Building, which is just its name, with no placeholder case.
 */
package com.drarara.ui.components.common.renderers;

import com.drarara.data.Building;
import com.drarara.ui.components.simpleComponents.ListItemRenderer;

/**
 * Displays the name of the building.
 */
public class BuildingNameRenderer extends ListItemRenderer {

    public String getDisplayText(Object value) {
        Building b = (Building) value;
        return b.getName();
    }

}
