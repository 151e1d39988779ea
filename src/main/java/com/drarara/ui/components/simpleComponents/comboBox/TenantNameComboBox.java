/*
 * Tenant combo box whose renderer shows each tenant as first and last name joined by
 * IdListResolver, followed by the address in parentheses.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Tenant;
import com.drarara.ui.components.simpleComponents.TextListCellRenderer;
import com.drarara.utils.IdListResolver;

/**
 * Combo box that shows list of tenants (first name, last name)
 */
public final class TenantNameComboBox extends TenantComboBox
{
	public TenantNameComboBox()
	{
		setRenderer(new TextListCellRenderer()
		{
			public final String toDisplayText(Object o)
			{
				Tenant tenant;
				String displayText;

				if (o == null)
					return BLANK;

				tenant = (Tenant) o;

				// A tenant with id -1 renders as a single space, the same as a null value.
				if (tenant.getId() == -1)
					return BLANK;

				displayText = IdListResolver.joinParts(tenant.getFirstName(),
						tenant.getLastName());

				// The address is appended after a space inside parentheses; an address of "5 Main
				// St" adds " (5 Main St)".
				displayText += " (" + tenant.getAddress() + ")";

				return displayText;
			}
		});

		setEditable(false);

		setMaximumRowCount(15);
	}
}
