/*
 * Shows all workorders in a sortable table with number, date, description and status columns, plus
 * a hidden column holding each WorkOrder. loadRows fetches every workorder and builds one row per
 * workorder in column-index order. createModel sets each column's class and sort rule, and the
 * getters read the WorkOrder back from the hidden column. reload forwards to the list view, so
 * setListView must be called first.
 */
package com.drarara.ui.workorders.workorderList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.NoteSql;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.DataTableModel;
import com.drarara.utils.AppLogger;

import java.util.Date;

public final class WorkorderTable extends BaseTable {

	private static final int numberColumn = 0;
	private static final int dateColumn = 1;
	private static final int descriptionColumn = 2;
	private static final int statusColumn = 3;
	public static final int workorderColumn = 4;

	private WorkorderListView listView;

	public WorkorderTable() {
		super("2612050337pm");
	}

	protected final void setListView(WorkorderListView view) {
		listView = view;
	}

	@Override
	public final SortableTableModel createModel(
			Object[][] data,
			Object[] columnNames) {

		return new SortableTableModel(
				new DataTableModel(data, columnNames)) {

			public Class getColumnClass(int col) {
				// Only the date column reports Date, which routes it to the DateHighlightRenderer
				// set in configureRenderers; every other column is treated as text.
				switch (col) {
				case dateColumn:
					return Date.class;
				default:
					return String.class;
				}
			}

			protected ComparatorContext getColumnComparatorContext(int col) {
				switch (col) {
				case dateColumn:
					return DATE_CONTEXT;
				// The number column holds ids as text from loadRows, so 42 becomes "42", and it
				// sorts with the number context.
				case numberColumn:
					return NUMBER_CONTEXT;
				default:
					return TEXT_CONTEXT;
				}
			}
		};
	}

	public static final String[] columnNames = { "Workorder #",
			"Date", "Description", "Status", "Workorder" };

	@Override
	public final Object[] getColumnNames() {
		return columnNames;
	}

	@Override
	public final void reload() {
		listView.refreshList();
	}

	@Override
	public final Object[][] loadRows() {

		try {
			WorkOrder[] workorders = NoteSql.getAll();
			Object[][] rows = new Object[workorders.length][];

			for (int i = 0; i < workorders.length; i++) {
				// The status column takes the workorder's data name, and the WorkOrder itself goes
				// last, into the hidden column.
				rows[i] = new Object[] { Integer.toString(
						workorders[i].getId()), workorders[i].getDate(),
						workorders[i].getTitle(), workorders[i].getWorkOrderDataName(),
						workorders[i]
				};
			}

			return rows;

		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseError(
					"Error loading the workorders from the database : " + e.getMessage());
		}

		// Reached only after a database error, which is logged and shown; null is then returned in
		// place of rows.
		return null;
	}

	public final WorkOrder getSelectedWorkorder() throws AccessException {
		WorkOrder workorder = (WorkOrder) (getTable().getModel().getValueAt(
				getTable().getSelectedRow(), workorderColumn));

		return workorder;
	}

	public final WorkOrder getWorkorderAt(int row) throws AccessException {
		WorkOrder workorder = (WorkOrder) (getTable().getModel().getValueAt(row, workorderColumn));
		return workorder;
	}

	@Override
	public final void setColumnWidths() {
		setColumnWidth(numberColumn, 30);
		setColumnWidth(dateColumn, 30);
		setColumnWidth(descriptionColumn, 250);
		setColumnWidth(statusColumn, 100);
		// Index 4 is workorderColumn, so the WorkOrder stays in the model but is not shown.
		hideColumn(4);
	}

	@Override
	public final void configureRenderers() {
		getTable().setDefaultRenderer(Date.class, new DateHighlightRenderer());
	}
}
