/*
 * Turns a Vector of WorkOrders into table rows. getRowData sorts the Vector in place by id. It
 * then builds one row per workorder: number, date, title, status name and code, plus the WorkOrder
 * itself in a hidden data column. The model reports the date column as Date so that the renderer
 * registered in configureTable draws it. Number, date and the remaining columns each get their own
 * comparator context.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.WorkOrder;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.comparators.IdComparator;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public final class WorkorderTable extends TabbedTableSource {
	
	private static final int COL_NUMBER = 0;
	private static final int COL_DATE = 1;
	private static final int COL_DESCRIPTION = 2;
	private static final int COL_STATUS = 3;
	private static final int COL_COMMENT = 4;
	
	/**
	 * Package-visible so WorkorderListTab can read a row's WorkOrder; setColumnWidths hides this
	 * column.
	 */
	protected static final int COL_DATA = 5;
	
	/**
	 * Replaced by setWorkorders with the shared list; sorting in getRowData reorders that list for
	 * every holder.
	 */
	private Vector workorders = new Vector();
	
	/**
	 * Order must match the COL_ indexes.
	 */
	private static final String[] columnNames = {
			"Workorder #",
			"Date",
			"Description",
			"Status",
			"Comment",
			"data"
	};
	
	private String title;
	
	public WorkorderTable(TabbedTablePanel parent, String title)
	{
		super(parent, title + "." + "2212050105pm");
	}
	
	@Override
	public final void setColumnWidths()
	{
		setColumnWidth(COL_NUMBER, 10);
		setColumnWidth(COL_DATE, 10);
		setColumnWidth(COL_DESCRIPTION, 100);
		setColumnWidth(COL_STATUS, 25);
		setColumnWidth(COL_COMMENT, 100);
		
		hideColumn(COL_DATA);
	}
	
	public final void setWorkorders(Vector workorders)
	{
		this.workorders = workorders;
	}
	
	@Override
	public final Object[][] getRowData()
	{
		// A null list yields null rather than an empty array.
		if(workorders == null)
		return null;
		
		sortWorkorders();
		
		// One row per workorder, e.g. three workorders give three rows of six cells.
		Object[][] data = new Object[workorders.size()][];
		for(int n = 0; n < workorders.size(); ++n)
		{
			WorkOrder workorder = (WorkOrder) workorders.elementAt(n);
			
			data[n] = new Object[] {
					Integer.toString(workorder.getId()),
					workorder.getDate(),
					workorder.getTitle(),
					workorder.getWorkOrderDataName(),
					workorder.getCode(),
					workorder
			};
		}
		
		return data;
	}
	
	@Override
	public final Object[] getColumnNames()
	{
		return columnNames;
	}
	
	private void sortWorkorders()
	{
		Collections.sort(workorders, new IdComparator());
	}
	
	@Override
	public final SortableTableModel createTableModel(Object[][] data,
	                                                 Object[] colNames)
	{
		return new SortableTableModel(new DataTableModel(data, colNames)) {
			// Reporting Date for COL_DATE lets the renderer registered for Date.class apply; every
			// other column is treated as String.
			public final Class getColumnClass(int column) {
				if(column == COL_DATE)
				return Date.class;
				
				return String.class;
			}
			
			protected final ComparatorContext getColumnComparatorContext(int column)
			{
				// The date column, the number column and all other columns each get a separate
				// comparator context.
				if(column == COL_DATE)
				return dateContext;
				
				if(column == COL_NUMBER)
				return quaternaryStringContext;
				
				return secondaryStringContext;
			}
		};
	}
	
	@Override
	public final void configureTable()
	{
		super.configureTable();
		// Registered for Date.class, which getColumnClass returns only for COL_DATE.
		getTable().setDefaultRenderer(Date.class, new DateHighlightRenderer());
	}
}
