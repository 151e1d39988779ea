package com.drarara.ui.reports.accounting.renderers;

import com.drarara.data.accountdata.Category;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is used with category totals report and expects the values in the
 * 4, 5, and 6th columns to be money values that should be formatted and colored
 * according to category type. It does not work for CellValue instances in those
 * columns (which means someone selected data for a date row and not a total
 * row).
 */
public class CategoryRowRenderer extends DefaultTableCellRenderer{
	/**
	 * Used for income rows.
	 */
	private static final Color positiveColor = new Color(59, 133, 39); 
	//Column indexes
	private static final int firstColumn = 4;
	private static final int middleColumn = 5;
	private static final int lastColumn = 6;
	/**
	 * The Category that decides the colour is read from column 2 of the same row, which must hold
	 * a Category.
	 */
	private static final int categoryColumn = 2;
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if  (value instanceof  CellValue)
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
		DefaultTableCellRenderer renderer =  (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Reset on each call because one component paints every cell, so a previous cell's
		// alignment or colour would otherwise carry over.
		renderer.setHorizontalAlignment(SwingConstants.LEFT);
		renderer.setBackground(Color.white);
		renderer.setForeground(Color.black); //default
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		/*
			 * Do formatting on the income, expense and total columns. If not expense or 
			 * total, return (this avoids having to do some work below).	
			 */
			if (column == firstColumn || column == middleColumn || column == lastColumn){
				// The middle column returns with its right alignment kept but without money
				// formatting or colour.
				renderer.setHorizontalAlignment(SwingConstants.RIGHT);
				if (column == middleColumn) //Below things don't work on a middleColumn. Total it but don't format
					return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				renderer.setText(MoneyUtils.format(value.toString()));
				Category category = (Category)table.getModel().getValueAt(row, categoryColumn);
				// A category that is neither expense nor income keeps the black foreground.
				if (category.isExpense())
					renderer.setForeground(Color.RED);
				else if (category.isIncome())
					renderer.setForeground(positiveColor);
				renderer.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			else 
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			return renderer;
	}

}
