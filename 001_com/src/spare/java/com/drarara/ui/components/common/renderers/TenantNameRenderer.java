/*
 * Gives the list text for a Tenant: a single space for the entry whose id is -1, otherwise the
 * first and last names joined by ObjectListLoader.joinWithComma.
 */
package com.drarara.ui.components.common.renderers;

import com.drarara.data.Tenant;
import com.drarara.ui.components.simpleComponents.ListItemRenderer;
import com.drarara.utils.ObjectListLoader;

public class TenantNameRenderer extends ListItemRenderer {

    public String getDisplayText(Object value) {
        Tenant t = (Tenant) value;

        if (t.getId() == -1) {
            return " ";
        } else {
            return ObjectListLoader.joinWithComma(t.getFirstName(), t.getLastName());
        }
    }
}
