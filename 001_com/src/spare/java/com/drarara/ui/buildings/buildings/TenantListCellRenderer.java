/*
 * Renders each tenant in a JList as its last name, reusing this one label for every cell, white on
 * red when selected and black on white otherwise.
 */
package com.drarara.ui.buildings.buildings;

import com.drarara.data.Tenant;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List cell renderer that shows the last name of a tenant
 */
public class TenantListCellRenderer extends JLabel implements ListCellRenderer
{
	public TenantListCellRenderer()
	{
		// A JLabel is transparent by default, so without this the selection background would not
		// be painted.
		setOpaque(true);
	}
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Every list element must be a Tenant, or this cast throws ClassCastException.
		setText(((Tenant) value).getLastName());
		setBackground(isSelected ? Color.red : Color.white);
		setForeground(isSelected ? Color.white : Color.black);
		return this;
	}
}
