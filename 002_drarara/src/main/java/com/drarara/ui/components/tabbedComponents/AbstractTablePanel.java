package com.drarara.ui.components.tabbedComponents;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Record;

/**
 * 002's table of a table tab (TabbedButtonPanel2): the built TabbedDataComponent under 002's names:
 * loadRows (loadData), openSelected (a double click), setFilter (setData), createTableModel (the
 * model the loaded rows are shown in), installRenderers and configureColumns (run after each load),
 * hideColumn, getSelectedRows, getSelectedRowIndex.
 */
public abstract class AbstractTablePanel extends TabbedDataComponent {

	private Object[][] rows;

	public abstract Object[][] loadRows();

	public abstract void openSelected();

	public abstract SortableTableModel createTableModel(Object[][] rows, Object[] columnNames);

	// id: the table's code in 002's error reports
	public AbstractTablePanel(TabbedButtonPanel2 owner, String id) {
		super(owner);
	}

	public Object[][] loadData() {
		rows = loadRows();
		return rows;
	}

	public void onDoubleClick() {
		openSelected();
	}

	public void afterLoad() {
		getTable().setModel(createTableModel(rows, getColumnNames()));
		installRenderers();
		configureColumns();
	}

	public void installRenderers() {
	}

	public void configureColumns() {
	}

	public void hideColumn(int column) {
		getTable().removeColumn(getTable().getColumnModel().getColumn(column));
	}

	public void setFilter(Record filter) {
		setData(filter);
	}

	public int[] getSelectedRows() {
		return getSelectedRows2();
	}

	public int getSelectedRowIndex() {
		return getSelectedRow2();
	}
}
