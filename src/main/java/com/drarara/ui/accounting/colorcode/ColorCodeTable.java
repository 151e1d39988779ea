/*
 * Lists every accounting color code returned by ColorCodeData.listAll. Each row holds the days
 * string twice (for the narrow select column and the days column), then the description, then the
 * AccountStyle itself in a hidden column that getSelectedColorCode and getColorCode read back.
 * Every column reports String, so one renderer draws all the cells. It turns stored days into
 * text, sets the selection colors itself and draws column 0 as a fill in that row's color. Sorting
 * uses an integer comparator for both days columns and a string comparator for the description.
 */
package com.drarara.ui.accounting.colorcode;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ColorCodeData;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.renderers.ColorFillRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public final class ColorCodeTable extends TabbedTableSource
{
	private static final int SELECT_COLUMN = 0;
	private static final int DAYS_COLUMN = 1;
	private static final int DESCRIPTION_COLUMN = 2;
	private static final int COLOR_CODE_COLUMN = 3;

	/**
	 * The four names match the four values built per row in getRowData; the last column is hidden.
	 */
	private static final String[] columnNames = {" ", "Days late/early", "Description", "Color Code"};

	public ColorCodeTable(TabbedTablePanel panel)
	{
		super(panel, "2612051248am");
	}
	
	private DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer()
	   {

           @SuppressWarnings("synthetic-access")
           @Override
           public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
       			boolean hasFocus, int row, int column)
           {
        	   DefaultTableCellRenderer cell = (DefaultTableCellRenderer)
        		   super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        	   
        	   // Column 0 skips the text and color handling below and returns a color fill
        	   // instead.
        	   if (column != 0)
        	   {        		
        		   if (column == 1)
        		   {
        			   // "NSF" keeps its stored text. Examples: "0" shows "On time", "7" shows "up
        			   // to 7 days late", "-3" shows "up to 3 days early" and the MAX_VALUE text
        			   // shows "Latest".
        			   if (!value.toString().equals("NSF"))
        			   {        			   
		        		   if (value.toString().equals("0"))
		        		   {
		        			   cell.setText("On time");
		        		   }
		        		   else if (Integer.toString(Integer.MAX_VALUE).equals(value.toString()))
		        		   {
		        			   cell.setText("Latest");
		        		   }
		        		   else if (Integer.toString(Integer.MIN_VALUE).equals(value.toString()))
		        		   {
		        			   cell.setText("Earliest");
		        		   }
		        		   // all positive integers denote days late
		        		   else if (Integer.parseInt(value.toString()) > 0)
		        		   {
		        			   cell.setText("up to " + value.toString() + " days late");
		        		   }
		        		   // all negative integers denote days early
		        		   else if (Integer.parseInt(value.toString()) < 0)
		        		   {
		        			   cell.setText("up to " + (Integer.parseInt(value.toString()) * -1) + " days early");
		        		   }	
        			   }
        		   }
        		   
        		   // Selection is read from the table by row, and it replaces the colors the
        		   // superclass chose: white on the selection background, or black on white.
        		   if (getTable().isRowSelected(row))
        		   {
        			   cell.setForeground(Color.white);
        			   cell.setBackground(GuiColors.SELECTION_BACKGROUND);
        		   }
        		   else
        		   {   
        			   cell.setForeground(Color.black);
        			   cell.setBackground(Color.white);
        		   }
        		   
        		   return cell;
        	   }

        	   // A new ColorFillRenderer is made on each call and filled with the color of the
        	   // AccountStyle that getColorCode reads at this row.
        	   ColorFillRenderer colorFill = new ColorFillRenderer();
		       colorFill.setColor(getColorCode(row).getColor());
		       
        	   getTable().isRowSelected(row);
        	   
        	   return colorFill;
           }
	   };

	@Override
	public void setColumnWidths()
	{	
		setColumnWidth(SELECT_COLUMN, 10);
		
		setColumnWidth(DAYS_COLUMN, 150);
		
		setColumnWidth(DESCRIPTION_COLUMN, 500);
		
		// Hidden from view, but its AccountStyle values stay in the model for getColorCode and
		// getSelectedColorCode.
		hideColumn(COLOR_CODE_COLUMN);
	}

	@Override
	public Object[][] getRowData()
	{
		AccountStyle[] codes;
		
		try
		{
			codes = ColorCodeData.listAll();
		}
		catch (AccessException e)
		{
			AppLogger.logException(e);
			MessageBox.showDatabaseError("Error loading Accounting Color Codes information from the database");
			return null;
		}
		
		if (codes == null)
		{
			return null;
		}
		

		if (codes.length <= 0)
		{
			return null;
		}
		
		Object[][] tableData = new Object[codes.length][];

		for (int i = 0; i < codes.length; i++)
		{
			AccountStyle cc = codes[i];

			// Column 0 carries the days value so the select column sorts by the same integer as
			// the days column.
			tableData[i] = new Object[] {
					cc.getDays(), 
					cc.getDays(), 
					cc.getDescription(), 
					cc,
			};
		}

		return tableData;
	}

	@Override
	public SortableTableModel createTableModel(Object[][] data, Object[] columnNames)
	{
		SortableTableModel stm = new SortableTableModel(new DataTableModel(data, columnNames))
		{
			public Class getColumnClass(int column)
			{
				// Reporting String for every column lets the renderer registered for String in
				// configureTable handle all cells, including the AccountStyle column.
				return String.class;
			}

			protected ComparatorContext getColumnComparatorContext(int column)
			{
				if (column == DAYS_COLUMN || column == SELECT_COLUMN)
				{
					return ColorCodeTable.INTEGER_CONTEXT;
				}
				else if (column == DESCRIPTION_COLUMN)
				{
					return ColorCodeTable.STRING_CONTEXT;
				}

				// The hidden color code column gets no comparator context.
				return null;
			}
		};

		return stm;
	}

	@Override
	public void configureTable()
	{
		getTable().setDefaultRenderer(String.class, cellRenderer);
		
		TableColumn selectColumn = getColumnModel().getColumn(SELECT_COLUMN);
		// Caps the select column at the same 10px that setColumnWidths gives it.
		selectColumn.setMaxWidth(10);
	}
	
	public AccountStyle getSelectedColorCode()
	{
		// Reads the hidden AccountStyle through the model using the table's selected row index.
		return (AccountStyle)getTable().getModel().getValueAt(getTable().getSelectedRow(), COLOR_CODE_COLUMN);
	}
	
	public AccountStyle getColorCode(int row)
	{
		return (AccountStyle)getTable().getModel().getValueAt(row, COLOR_CODE_COLUMN);
	}

	@Override
	public Object[] getColumnNames()
	{
		return columnNames;
	}
}
