/*
 * Draws cells of a Swing table for a report: ordinary cells get a white background, black text and
 * left alignment, while the cell in the configured amount column is formatted as money and
 * right-aligned. Cells whose value is a CellValue are returned exactly as the default renderer
 * drew them, so a subclass can style them.
 */
package com.drarara.ui.reports.invoice.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CurrencyCellRenderer extends DefaultTableCellRenderer {
	
	/**
	 * View column index that gets money formatting; 4 unless set through the constructor or
	 * setter.
	 */
	private int amountColumn = 4;

	public CurrencyCellRenderer() {
	}
	
	public CurrencyCellRenderer(int amountColumn) {
		this.amountColumn = amountColumn;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		DefaultTableCellRenderer rval = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);

		// CellValue cells keep the default renderer's look here; TotalRowCellRenderer relies on
		// this early return.
		if (value instanceof CellValue) {
			return rval;
		}
		
		// Overwrites the colors the default renderer picked for selection, so selected rows look
		// the same as others.
		rval.setBackground(Color.white);
		rval.setForeground(Color.black);

		if (column != amountColumn) {
			rval.setHorizontalAlignment(SwingConstants.LEFT);
		} else {
			// The amount column's value must be a non-null Double, or the cast or unboxing throws.
			rval.setText(MoneyUtils.format(((Double) value).doubleValue()));
			rval.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return rval;
	}
	
	public final void setAmountColumn(int amountColumn) {
		this.amountColumn = amountColumn;
	}
	
	public final int getAmountColumn() {
		return amountColumn;
	}
}
