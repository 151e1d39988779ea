/*
 * Shows tenants in a non-editable drop-down, each drawn as the formatted last and first name
 * followed by the email in parentheses.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Tenant;
import com.drarara.ui.components.simpleComponents.TextCellRenderer;
import com.drarara.utils.NameFormatter;

public final class TenantNameComboBox extends TenantComboBox {
	public TenantNameComboBox() {
		super();
		setRenderer(new TextCellRenderer(){ 
        	@Override
        	public final String format(Object obj) {
        		
        		Tenant t = (Tenant) obj;
        		
        		// An item with id -1 is drawn as a single space instead of a name and email.
        		if (t.getId() == -1) return " ";
        		
        		return NameFormatter.formatName(t.getLastName(), t.getFirstName()) + 
        		" (" + t.getEmail() + ")"; 
        	}
		});
		setEditable(false);
		setMaximumRowCount(15);
		return;
	}
}
