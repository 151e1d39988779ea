/*
 * Shows each Building list item by its name through the toDisplayText hook of
 * TextListCellRenderer.
 */
package com.drarara.ui.components.common.renderers;

import com.drarara.data.Building;
import com.drarara.ui.components.simpleComponents.TextListCellRenderer;

public final class BuildingNameRenderer extends TextListCellRenderer {
  @Override
  public final String toDisplayText(Object item) {
    Building building = (Building) item;
    return building.getName();
  }
}
