package com.drarara.ui.workorders.workorderList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.WorkOrderData;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;

import java.util.Date;

/**
 * displays a list of the current workorders in the system
 */
public final class WorkorderTable extends BaseTable {

	// static columns index
	private static final int COL_NUMBER = 0;
	/**
	 * These indexes must match the order of COLUMN_NAMES and of the row arrays built in loadRows.
	 */
	private static final int COL_DATE = 1;
	private static final int COL_DESCRIPTION = 2;
	private static final int COL_STATUS = 3;
	/**
	 * This column holds the ContactRecord itself. It is hidden in configureColumns and read back
	 * by getSelectedWorkorder and getWorkorderAt.
	 */
	public static final int COL_WORKORDER = 4;

	// column names
	public static final String[] COLUMN_NAMES = new String[] {
			"Workorder #", "Date",
			"Description", "Status",
			"Workorder" };

	// reference to the workorder list panel
	private WorkorderListPanel listPanel;

	/**
	 * default constructor
	 */
	public WorkorderTable() {
		super("2612050337pm");
	}

	/**
	 * creates the sortable table model
	 */
	@Override
	public final SortableTableModel createTableModel(Object[][] rows,
			Object[] cols) {
		return new SortableTableModel(new ObjectTableModel(rows, cols)) {

			public final Class getColumnClass(int col) {
				// Declaring Date here lets the DateCellRenderer from configureRenderers apply to
				// this column.
				if (col == COL_DATE) {
					return Date.class;
				} else {
					return String.class;
				}
			}

			protected final ComparatorContext getColumnComparatorContext(int column) {
				switch (column) {
				case COL_DATE:
					return DATE_COMPARATOR_CONTEXT;
				// Ids are stored as strings, so plain string order would put "10" before "9". This
				// column uses the number comparator instead.
				case COL_NUMBER:
					return NUMBER_COMPARATOR_CONTEXT;
				default:
					return STRING_COMPARATOR_CONTEXT;
				}
			}

		};
	}

	/**
	 * Sets the list panel object
	 * 
	 * @param workorderListPanel
	 *            - WorkorderList panel obtained from the workarea
	 */
	protected final void setListPanel(WorkorderListPanel workorderListPanel) {
		// Must be set before onOpen runs, because onOpen uses listPanel without a null check. The
		// list panel's constructor sets it right after creating the table.
		this.listPanel = workorderListPanel;
	}

	/**
	 * returns the column names for this work area
	 */
	@Override
	public final Object[] getColumnNames() {
		return COLUMN_NAMES;
	}

	/**
	 * Double clicking a row, triggers the view selected process
	 */
	@Override
	public final void onRowDoubleClicked() {
		listPanel.viewSelected();
	}

	/**
	 * loads the workorders from the database and indexes the results to the
	 * table
	 */
	@Override
	public final Object[][] loadRows() {

		Object dataRows[][] = null;

		try {
			WorkOrder[] rows = WorkOrderData.getAllWorkOrders();
			// An empty result gives a zero-length array. A database error leaves dataRows null,
			// and null is returned after the message.
			dataRows = new Object[rows.length][];

			for (int i = 0; i < rows.length; i++) {
				// Element order follows the COL_ constants. The id becomes a string, matching the
				// String class reported for that column.
				dataRows[i] = new Object[] {
						Integer.toString(rows[i].getId()), rows[i].getDate(),
						rows[i].getDescription(), rows[i].getTypeName(), rows[i] };
			}
		} catch (AccessException e) {
			MessageDialogs.showError("Error loading the workorders from the database : "
					+ e.getMessage());
		}

		return dataRows;
	}

	/**
	 * returns the current selected workorder
	 * 
	 * @throws AccessException
	 */
	public final WorkOrder getSelectedWorkorder()
			throws AccessException {

		// Callers must check that a row is selected first, as viewSelected does. getSelectedRow
		// returns -1 when nothing is selected.
		WorkOrder row = (WorkOrder) getTable().getModel()
				.getValueAt(getTable().getSelectedRow(), COL_WORKORDER);
		return row;
	}

	/**
	 * the workorder located at the given row
	 * 
	 * @throws AccessException
	 */
	public final WorkOrder getWorkorderAt(int row)
			throws AccessException {
		WorkOrder foundRow = (WorkOrder) getTable().getModel().getValueAt(
				row, COL_WORKORDER);
		return foundRow;
	}

	/**
	 * configures the table's columns in terms of size
	 */
	@Override
	public final void setColumnWidths() {
		setColumnWidth(COL_NUMBER, 30);
		setColumnWidth(COL_DATE, 30);
		setColumnWidth(COL_DESCRIPTION, 250);
		setColumnWidth(COL_STATUS, 100);
		// The record column stays in the model but is hidden, so only the four text columns show.
		hideColumn(COL_WORKORDER);
	}

	/**
	 * sets up the table cell renderers
	 */
	@Override
	public final void configureTable() {
		getTable().setDefaultRenderer(Date.class, new DateHighlightRenderer());
	}

}
