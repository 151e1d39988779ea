package com.drarara.ui.reports.accounting.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is used with accounting tables where objects in a row have a dollar
 * amount and we want to make the amounts a different font color based on which
 * category they are in or the type of category they are in.
 */
public class AmountRowRenderer extends AccountingCellRenderer{

	public AmountRowRenderer(int debitColumn, int categoryColumn){
		setDebitColumn(debitColumn);
		setCategoryColumn(categoryColumn);		
	}
	public AmountRowRenderer(int debitColumn, int categoryColumn, int rowType){
		setDebitColumn(debitColumn);
		setCategoryColumn(categoryColumn);
		setRowType(rowType);
	}
	public AmountRowRenderer(int debitColumn, int categoryColumn, int creditColumn, int balanceColumn){
		super(debitColumn, categoryColumn, creditColumn, balanceColumn);
		setDebitColumn(debitColumn);
		setCategoryColumn(categoryColumn);
		setCreditColumn(creditColumn);
		setBalanceColumn(balanceColumn);
	}
	/**
	 * Used by the late entries reports. The columns go to the superclass constructor, and the row
	 * type is fixed rather than read from a category column.
	 */
	public AmountRowRenderer(int debitColumn, int categoryColumn, int creditColumn, int balanceColumn, int rowType){
		super(debitColumn, categoryColumn, creditColumn, balanceColumn);
		setRowType(rowType);
	}
	/**
	 * As this will only render totals rows for this class,
	 * will take no columns. Also, the row type should now be set and not
	 * determined by selecting the category object from a particular column
	 * in the row.
	 * 
	 * Note: This class relies on debitColumn not being changed.
	 * @param rowType
	 */
	public AmountRowRenderer(int rowType){
		setRowType(rowType);
	}
	public AmountRowRenderer(){
	}
	public void setCreditColumn(int creditColumn) {
		super.setCreditColumn(creditColumn);
	}
	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Ordinary rows get the superclass's category-based colouring. CellValue cells belong to
		// total rows.
		if (!(value instanceof CellValue))
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		DefaultTableCellRenderer renderer =  (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Colours are set on every call because one component paints every cell, so a previous
		// cell's colour would otherwise carry over.
		renderer.setBackground(Color.lightGray);
		renderer.setForeground(Color.black);
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// On a total row, the cell just left of the credit column reads "Total:" (column 4 when
		// credit is 5), and the remaining non-amount cells are blanked.
		if (column == getDebitColumn() || column == getCreditColumn() || column == getBalanceColumn()) {
			String toString = ((CellValue)value).getValue();
			renderer.setText(toString);
			// Row type 0 makes every total red. Otherwise a leading "-" marks a negative total as
			// red, and anything else is green.
			if (getRowType() == 0)
				renderer.setForeground(Color.RED);
			else if (toString.startsWith("-"))
				renderer.setForeground(Color.RED);
			else
				renderer.setForeground(positiveColor);
			return renderer;
		}
		else if (column == getCreditColumn() -1)
			renderer.setText("Total:");
		else
			renderer.setText("");
		
		return renderer;
	}
}
