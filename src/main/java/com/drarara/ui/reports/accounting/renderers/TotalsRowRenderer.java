package com.drarara.ui.reports.accounting.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders total rows (CellValue cells) of the category totals table and passes all other cells to
 * CategoryRowRenderer. Amounts sit in columns 4 and 6, and columns 3 and 5 carry the "Total:"
 * label.
 */
public class TotalsRowRenderer extends CategoryRowRenderer{
/**
 * Kept separate from the superclass state. Only the rowType constructor sets it, and a value of 0
 * makes every total red.
 */
private int rowType = 1;
public final Color positiveColor = new Color(59, 133, 39); 
/**
	 * As this will only render totals rows for this class,
	 * will take no columns. Also, the row type should now be set and not
	 * determined by selecting the category object from a particular column
	 * in the row.
	 * @param rowType
	 */
	public TotalsRowRenderer(int rowType){
		this.rowType = rowType;
	}
	public TotalsRowRenderer(){
	}
	public int getFirstColumn() {
		return 4;
	}
	public int getLastColumn() {
		return 6;
	}
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (!(value instanceof CellValue))
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		DefaultTableCellRenderer renderer =  (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		renderer.setBackground(Color.lightGray);
		renderer.setForeground(Color.black);
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		
		if (column == getFirstColumn() || column == getLastColumn()) {
			String toString = ((CellValue)value).getValue();
			renderer.setText(toString);
			if (rowType == 0)
				renderer.setForeground(Color.RED);
			else if (toString.startsWith("-"))
				renderer.setForeground(Color.RED);
			else
				renderer.setForeground(positiveColor);
			return renderer;
		}
		else if (column == getFirstColumn() - 1 || column == getLastColumn() - 1)
			renderer.setText("Total:");
		else
			renderer.setText("");
		
		return renderer;
	}
}
