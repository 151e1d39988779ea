/*
 * Renders each list cell as an opaque label showing the tenant's last name, with white on red for
 * selected cells and black on white otherwise.
 */
package com.drarara.ui.buildings.buildings;

import com.drarara.data.Tenant;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class TenantListCellRenderer
	extends JLabel
	implements ListCellRenderer
{

	public TenantListCellRenderer()
	{
		setOpaque(true);
	}

	public final Component getListCellRendererComponent(JList list,
														 Object value,
														 int index,
														 boolean isSelected,
														 boolean cellHasFocus)
	{
		// Every list value must be a Tenant, or the cast throws ClassCastException. The single
		// label is reconfigured and returned for every cell.
		String text = ((Tenant) value).getLastName();

		setText(text);
		setBackground(isSelected ? Color.red : Color.white);
		setForeground(isSelected ? Color.white : Color.black);

		return this;
	}
}
