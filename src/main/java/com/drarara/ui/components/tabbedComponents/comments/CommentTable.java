/*
 * Turns the parent data's comment sub-records into table rows of state, date, comment and the
 * record itself. The rows follow the sub-record order after an in-place sort, and a hidden fourth
 * column lets the list tab map a selected row back to its record. The model types column 1 as Date
 * so the date renderer and date comparator apply there.
 */
package com.drarara.ui.components.tabbedComponents.comments;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.comparators.DataEntryComparator;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableColumn;

public final class CommentTable extends TabbedTableSource {

	/**
	 * Column indexes match the order of columnNames.
	 */
	private static final int dateColumn = 1;
	private static final int commentColumn = 2;
	/**
	 * Hidden column holding the DatedRecord; package-visible so CommentListTab can read it through
	 * getValueAt2.
	 */
	protected static final int dataColumn = 3;

	private DeleteIconRenderer cellRenderer = new DeleteIconRenderer();

	/**
	 * Column 0 has a blank header and shows the record state through DeleteIconRenderer.
	 */
	public static final String[] columnNames = { " ", "Date", "Comment", "data" };

	private String title;

	public CommentTable(CommentListTab listener, String compId) {
		super(listener, compId + "." + "2612050105pm");
	}

	@Override
	public void setColumnWidths() {
		setColumnWidth(dateColumn, 20);
		setColumnWidth(commentColumn, 400);
		hideColumn(dataColumn);
	}

	@Override
	public void configureTable() {
		TableColumn column = getColumnModel().getColumn(0);
		column.setCellRenderer(cellRenderer);
		column.setMaxWidth(10);

		// Applies to column 1, the only column the model types as Date.
		getTable().setDefaultRenderer(Date.class, new DateHighlightRenderer());

	}

	/**
	 * Returns null when no data is set, which getRowData passes on as null rows.
	 */
	private Vector getEntries() {
		if (getData() == null)
			return null;
		return getData().getSubRecords();
	}

	@Override
	public Object[][] getRowData() {
		Vector entries = getEntries();
		if (entries == null)
			return null;
		// Sorts the sub-record Vector itself, so row i is element i of the sorted list and the
		// data's own order changes too.
		sortEntries();
		Object[][] cells = new Object[entries.size()][];
		for (int i = 0; i < entries.size(); i++) {
			DatedRecord entry = (DatedRecord) entries.elementAt(i);
			cells[i] = new Object[] { entry.getRecordState(), entry.getRecordDate(),
					entry.getDescription(), entry };
		}
		return cells;
	}

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}

	private void sortEntries() {
		Collections.sort(getEntries(), new DataEntryComparator());
	}

	@Override
	public SortableTableModel createTableModel(Object[][] data, Object[] cols) {
		SortableTableModel model = new SortableTableModel(new DataTableModel(
				data, cols)) {
			// All columns but 1 report String, including the state column and the hidden record
			// column.
			public Class getColumnClass(int col) {
				if (col == 1)
					return Date.class;
				return (String.class);
			}

			protected ComparatorContext getColumnComparatorContext(int column1) {
				if (column1 == 1)
					return CommentTable.DATE_COMPARATOR_CONTEXT;
				return CommentTable.STRING_COMPARATOR_CONTEXT;
			}
		};
		return model;
	}

}
