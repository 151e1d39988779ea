/*
 * Shows a Vendor list item by its name, or a single space for the vendor with id -1.
 */
package com.drarara.ui.components.common.renderers;

import com.drarara.data.Vendor;
import com.drarara.ui.components.simpleComponents.TextListCellRenderer;

public final class VendorNameRenderer extends TextListCellRenderer {
  @Override
  public final String toDisplayText(Object item) {
    Vendor vendor = (Vendor) item;
    if (vendor.getId() == -1) {
      return " ";
    }
    return vendor.getName();
  }
}
