package com.drarara.ui.reports.accounting.renderers;

import com.drarara.data.accountdata.Category;
import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours amount cells by the category type of their row: type 0 is red, type 1 is green, and any
 * other type stays black. Non-amount cells are left aligned.
 */
public class AccountingCellRenderer extends DefaultTableCellRenderer {
	public final Color positiveColor = new Color(59, 133, 39); 
	/**
	 * Defaults are credit 4, debit 5, balance 6 and category 3. Row type 1 applies when no
	 * category column is read.
	 */
	private int debitColumn = 5;
	private int creditColumn = 4;
	private int balanceColumn = 6;
	private int categoryColumn = 3;
	private int rowType = 1;
	/**
	 * Constructs an accounting table cell renderer using the default settings.
	 */
	public AccountingCellRenderer(){
	}
	/**
	 * Constructs an accounting table cell renderer.
	 * @param debitColumn The column index (zero based) that represents this table's debit
	 * 			column.
	 * @param categoryColumn the column index (zero based) that holds the row's category,
	 * 			or -1 for none.
	 * @param creditColumn the column index (zero based) that represents this table's credit
	 * 			column.
	 * @param balanceColumn the column index (zero based) that represents this table's balance
	 * 			column.
	 */
	public AccountingCellRenderer(int debitColumn, int categoryColumn, int creditColumn, int balanceColumn){
		this.debitColumn = debitColumn;
		this.categoryColumn = categoryColumn;
		this.creditColumn = creditColumn;
		this.balanceColumn = balanceColumn;
	}
	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		DefaultTableCellRenderer renderer =  (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// CellValue marks a total-row cell. It is returned with default rendering for subclasses
		// to style.
		if (value instanceof CellValue)
			return renderer;
		// Reset for each unselected cell because Swing reuses one component for every cell, so a
		// previous cell's colours would otherwise carry over.
		if (!isSelected) {
			renderer.setBackground(Color.white);
			renderer.setForeground(Color.black); //default
		}
		if (column != debitColumn && column != creditColumn && column != balanceColumn) {
			renderer.setHorizontalAlignment(SwingConstants.LEFT);
			return renderer;
		}
		// Amount cells must hold a non-null value here.
		renderer.setText(value.toString());
		
		/*
		 * Get the type of category that this entry was categorized as.
		 */
		if (categoryColumn > -1)
			rowType = ((Category)table.getModel().getValueAt(row, categoryColumn)).getType();

		// Any type other than 0 or 1 keeps the black foreground.
		if (rowType == 0)
			renderer.setForeground(Color.RED);
		if (rowType == 1)
			renderer.setForeground(positiveColor);
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		
		return renderer;
	}
	/**
	 * Indicates the debit column in the model that this renderer refers to. The 
	 * debit column is the column that will represent a debit entry for an accounting
	 * entry. By default, it is set to column 5 (six columsn)
	 * @param debitColumn The column. By default it is five (zero based). It should
	 * 		be zero-based.
	 */
	public void setDebitColumn(int debitColumn) {
		this.debitColumn = debitColumn;
	}
	public int getDebitColumn(){
		return debitColumn;
	}
	public int getCategoryColumn() {
		return categoryColumn;
	}
	public void setCategoryColumn(int categoryColumn) {
		this.categoryColumn = categoryColumn;
	}
	/**
	 * Indicates the credit column in the model that this renderer refers to. The 
	 * credit column is the column that will represent a credit entry for an accou
	 * nting entry. By default, it is set to 4 (five columsn)
	 */
	public int getCreditColumn() {
		return creditColumn;
	}
	public void setCreditColumn(int creditColumn) {
		this.creditColumn = creditColumn;
	}
	public int getBalanceColumn() {
		return balanceColumn;
	}
	/**
	 * Indicates the balance column in the model that this renderer refers to. The 
	 * balance column is the column that will represent a balance entry for an accou
	 * nting entry. By default, it is set to 6.
	 * @param balanceColumn The column. It should
	 * 		be zero-based to work correctly.
	 */
	public void setBalanceColumn(int balanceColumn) {
		this.balanceColumn = balanceColumn;
	}
	public int getRowType() {
		return rowType;
	}
	public void setRowType(int rowType) {
		this.rowType = rowType;
	}

}
