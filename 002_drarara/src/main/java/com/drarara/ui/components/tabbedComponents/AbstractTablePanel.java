package com.drarara.ui.components.tabbedComponents;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Record;
import com.drarara.ui.components.ObjectTableModel;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * 002's table of a table tab (TabbedButtonPanel2): the built TabbedDataComponent under two sets
 * of 002's names: loadRows or c (loadData), getColumnNames or d, createTableModel or
 * a(rows, names) (the model the loaded rows are shown in), installRenderers or b and
 * configureColumns or a (run after each load), openSelected (a double click), setFilter or
 * a(Record) (setData), getTable or l, s (the column model), hideColumn or e, setColumnWidth or c,
 * c(mode) (setSelectionMode), getSelectedRows or n, getSelectedRowIndex or t, m (the selected row
 * count), i (refresh).
 */
public abstract class AbstractTablePanel extends TabbedDataComponent {

	private Object[][] rows;

	// id: the table's code in 002's error reports
	public AbstractTablePanel(TabbedButtonPanel2 owner, String id) {
		super(owner);
	}

	public Object[][] loadData() {
		rows = loadRows();
		return rows;
	}

	public Object[][] loadRows() {
		return c();
	}

	public Object[][] c() {
		return null;
	}

	public Object[] getColumnNames() {
		return d();
	}

	public Object[] d() {
		return new Object[0];
	}

	public void openSelected() {
		super.onDoubleClick();
	}

	public void onDoubleClick() {
		openSelected();
	}

	public SortableTableModel createTableModel(Object[][] rows, Object[] columnNames) {
		return a(rows, columnNames);
	}

	public SortableTableModel a(Object[][] rows, Object[] columnNames) {
		return new SortableTableModel(new ObjectTableModel(rows, columnNames));
	}

	public void afterLoad() {
		getTable().setModel(createTableModel(rows, getColumnNames()));
		installRenderers();
		configureColumns();
	}

	public void installRenderers() {
		b();
	}

	public void b() {
	}

	public void configureColumns() {
		a();
	}

	public void a() {
	}

	public JTable l() {
		return getTable();
	}

	public TableColumnModel s() {
		return getColumnModel2();
	}

	public void hideColumn(int column) {
		getTable().removeColumn(getTable().getColumnModel().getColumn(column));
	}

	public void e(int column) {
		hideColumn(column);
	}

	public void c(int column, int width) {
		setColumnWidth(column, width);
	}

	public void c(int mode) {
		setSelectionMode(mode);
	}

	public void setFilter(Record filter) {
		setData(filter);
	}

	public void a(Record filter) {
		setFilter(filter);
	}

	public int[] getSelectedRows() {
		return getSelectedRows2();
	}

	public int[] n() {
		return getSelectedRows();
	}

	public int getSelectedRowIndex() {
		return getSelectedRow2();
	}

	public int t() {
		return getSelectedRowIndex();
	}

	public int m() {
		return getSelectedRowCount();
	}

	public void i() {
		refresh();
	}
}
