/*
 * Table cell renderer that draws every cell black on white, ignoring selection colours, and
 * right-aligns the two column indexes given to the constructor while left-aligning all others.
 */
package com.drarara.ui.reports.other.renderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RightAlignedCellRenderer extends DefaultTableCellRenderer {

	private int rightColumn1;
	private int rightColumn2;

	public RightAlignedCellRenderer(int rc1, int rc2) {
		this.rightColumn1 = rc1;
		this.rightColumn2 = rc2;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		DefaultTableCellRenderer c = (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// cells are always drawn black on white
		c.setBackground(Color.white);
		c.setForeground(Color.black);

		// Alignment is set in both branches because the same component is reused for every cell,
		// so a right alignment would otherwise carry over to later cells.
		if (column == rightColumn1 || column == rightColumn2) {
			c.setHorizontalAlignment(RIGHT);
		} else {
			c.setHorizontalAlignment(LEFT);
		}
		return c;
	}

}
