/*
 * Draws a totals row in the same table: cells holding a CellValue get a light gray background,
 * black text and right alignment, with the amount column showing the CellValue's text, the column
 * just before it reading "Total:", and every other column blank. Cells with any other value go
 * through the parent's currency formatting unchanged.
 */
package com.drarara.ui.reports.invoice.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class TotalRowCellRenderer extends CurrencyCellRenderer {

	public TotalRowCellRenderer() {
		super();
	}

	public TotalRowCellRenderer(int amountColumn) {
		super(amountColumn);
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// Ordinary rows keep the parent's white, left-aligned or money-formatted look.
		if (!(value instanceof CellValue)) {
			return super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
		}
		// Because the parent returns early for CellValue, this is the plain default component with
		// none of the parent's styling.
		DefaultTableCellRenderer tableCellRendererComponent = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
		tableCellRendererComponent.setBackground(Color.lightGray);
		tableCellRendererComponent.setForeground(Color.black);
		tableCellRendererComponent.setHorizontalAlignment(SwingConstants.RIGHT);

		DefaultTableCellRenderer component;
		String value2;
		
		if (column == getAmountColumn()) {
			
			value2 = ((CellValue) value).getValue();
			component = tableCellRendererComponent;
		} else if (column == getAmountColumn() - 1) {
			
			// With the default amount column 4, column 3 carries the label; with amount column 0
			// no column matches and no label is shown.
			component = tableCellRendererComponent;
			value2 = "Total:";
		} else {
			component = tableCellRendererComponent;
			value2 = "";
		}
		// Replaces whatever text the default renderer took from the value, so only these strings
		// appear.
		component.setText(value2);
		return tableCellRendererComponent;
	}
}
