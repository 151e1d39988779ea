/*
 * Draws the cells of a cashflow table. CellValue cells form a grey totals row and plain values
 * form ordinary rows. In both, the totalColumn cell is right-aligned, red when its text starts
 * with "-" and positiveColor otherwise. One component is reused for every cell, so each branch
 * sets colour and alignment again.
 */
package com.drarara.ui.reports.cashflow.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class CashflowTableCellRenderer extends DefaultTableCellRenderer {
	
	/**
	 * Index of the amount column; the column just before it carries the "Total:" label.
	 */
	private int totalColumn = 2;
	public final Color positiveColor = new Color(0x3B8527);

    /**
     * Default constructor
     */
    public CashflowTableCellRenderer() {
    }
    
    /**
     * Construct renderer using numeric total column specified
     * @param totalColumn
     */
    public CashflowTableCellRenderer (final int totalColumn) {
    	this.totalColumn = totalColumn;
    }
    
    @Override
    public Component getTableCellRendererComponent (final JTable table, final Object value,
                                                    final boolean selected, final boolean hasFocus,
                                                    final int row, final int column) {
        // super sets the text from value and applies the selection and focus colours; the colour
        // calls below then replace those colours on every cell.
        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(
        	table, value, selected, hasFocus, row, column);
        
        // This might be a cell value or a plain value
        if (value instanceof CellValue) {
        	
        	renderer.setBackground(Color.lightGray);
        	renderer.setForeground(Color.black);
        	renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        	
        	if (column == totalColumn) {
	        	String formatted = ((CellValue)value).getValue();
	        	renderer.setText(formatted);
	        	
	        	if (formatted.startsWith("-")) {
	        		renderer.setForeground(Color.RED);
	        	} else {
	        		renderer.setForeground(positiveColor);
	        	}
        	}
        	else {
        		// write in "Total:" in the column BEFORE the total column
        		renderer.setText(column == totalColumn - 1 ? "Total:" : "");
        	}
        	
        } else {
        	
        	// Use the default text and background colours, unless this is the total column
        	renderer.setBackground(Color.white);
        	renderer.setForeground(Color.black);

        	// The text is the one super set from value, so only colour and alignment change here:
        	// "-40" is drawn red and "40" in positiveColor.
        	if (column == totalColumn) {
        		renderer.setForeground(value.toString().startsWith("-") ? Color.RED : positiveColor);
        		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        	} else {
        		renderer.setHorizontalAlignment(SwingConstants.LEFT);
        		renderer.setText(value.toString());
        	}
        }

        return renderer;
    }
}
