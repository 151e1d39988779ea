/*
 * Builds the workorder table. loadData sorts the shared Vector in place with IntStringComparator
 * and turns each record into five strings: the number, scheduled date text, customer name, type
 * name and location. These appear under the headings Workorder #, Date, Description, Status and
 * Comment.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.drarara.data.WorkOrder;
import com.drarara.ui.components.common.comparators.IntStringComparator;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;
import java.util.Vector;

public class WorkorderTableModel extends TabbedDataComponent
{

	/**
	 * These indexes follow the order of getColumnNames and of each row array built in loadData.
	 */
	private static final int COL_NUMBER = 0;
	private static final int COL_DATE = 1;
	private static final int COL_DESCRIPTION = 2;
	private static final int COL_STATUS = 3;
	private static final int COL_COMMENT = 4;

	private Vector workorders;

	public WorkorderTableModel(TabbedTableComponent tableComponent)
	{
		super(tableComponent);
		workorders = new Vector();
	}

	public void afterLoad()
	{
		setColumnWidth(COL_NUMBER, 10);
		setColumnWidth(COL_DATE, 10);
		setColumnWidth(COL_DESCRIPTION, 100);
		setColumnWidth(COL_STATUS, 25);
		setColumnWidth(COL_COMMENT, 100);
	}

	public void setWorkorders(Vector vector)
	{
		workorders = vector;
	}

	public Object[][] loadData()
	{
		// A null list yields null; an empty Vector yields a zero-length array.
		if (workorders == null)
			return null;
		// Sorting reorders the caller's Vector as well, which keeps row i equal to element i for
		// WorkorderTableComponent.onView.
		sortWorkorders();
		String data[][] = new String[workorders.size()][];
		for (int i = 0; i < workorders.size(); i++)
		{
			WorkOrder workorder = (WorkOrder) workorders.elementAt(i);
			// Description shows getCustomerName and Comment shows getLocation. These are the
			// values WorkorderForm.buildWorkorder fills from its description and comment fields.
			String entry[] =
			{
					Integer.toString(workorder.getRowId()),
					workorder.getScheduledDateText(),
					workorder.getCustomerName(),
					workorder.getTypeName(),
					workorder.getLocation()
			};
			data[i] = entry;
		}

		return data;
	}

	public Object[] getColumnNames()
	{
		String names[] =
		{
				"Workorder #", "Date", "Description", "Status", "Comment"
		};
		return names;
	}

	public void sortWorkorders()
	{
		Collections.sort(workorders, new IntStringComparator());
	}

}
