/*
 * Tenant combo box that shows each tenant as the first and last names joined by
 * ObjectListLoader.joinWithComma, followed by the address in parentheses; loading and selection by
 * id come from TenantComboBox.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Tenant;
import com.drarara.ui.components.simpleComponents.ListItemRenderer;
import com.drarara.utils.ObjectListLoader;

public class TenantAddressComboBox extends TenantComboBox {
    public TenantAddressComboBox() {
        super();
        setRenderer(new ListItemRenderer() {
            @Override
            public String getDisplayText(Object item) {
                Tenant t = (Tenant) item;
                // A null item or a tenant with row id -1 is drawn as a single space.
                if (t == null || t.getRowId() == -1) {
                    return " ";
                } else {
                    return new StringBuffer().append(ObjectListLoader.joinWithComma(t.getFirstName(), t.getLastName())).append(" (").append(t.getAddress()).append(")").toString();
                }
            }
        });
        this.setEditable(false);
    }
}
