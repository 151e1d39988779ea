package com.drarara.ui.components.common.renderers;

import com.drarara.data.Vendor;
import com.drarara.ui.components.simpleComponents.ListItemRenderer;

/**
 * Displays the name of the vendor, or a blank for the placeholder vendor
 * with id -1.
 */
public class VendorNameRenderer extends ListItemRenderer {

    public String getDisplayText(Object value) {
        Vendor v = (Vendor) value;
        // Id -1 marks the placeholder vendor, shown as a single space rather than a name.
        if (v.getId() == -1) {
            return " ";
        } else {
            return v.getName();
        }
    }

}
