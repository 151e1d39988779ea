/*
 * Base table renderer that sets each cell's text from the subclass's toDisplayText. It colours the
 * cell white on blue when selected and black on white otherwise; the focus flag, row and column
 * are not used.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public abstract class TextTableCellRenderer extends DefaultTableCellRenderer
{
	public abstract String toDisplayText(Object o);

	public TextTableCellRenderer()
	{
		// Opacity is needed for the background colours set below to be painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int col)
	{
		setText(toDisplayText(value));

		setBackground(isSelected ? Color.blue : Color.white);

		setForeground(isSelected ? Color.white : Color.black);

		return this;
	}
}
