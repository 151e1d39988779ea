/*
 * Shows each BuildingUnit list item by its name through the toDisplayText hook of
 * TextListCellRenderer.
 */
package com.drarara.ui.components.common.renderers;

import com.drarara.data.BuildingUnit;
import com.drarara.ui.components.simpleComponents.TextListCellRenderer;

public final class BuildingUnitNameRenderer extends TextListCellRenderer {
  @Override
  public final String toDisplayText(Object item) {
    BuildingUnit unit = (BuildingUnit) item;
    return unit.getName();
  }
}
