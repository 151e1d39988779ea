/*
 * Shows the comments of the parent panel in a table, fetching them through
 * getParentPanel().getComments() each time rows are built. getRowData sorts that list in place
 * with CommentDateComparator. It then emits status, date, text and the DatedRecord itself, and the
 * record column is hidden. createTableModel wraps the rows in a SortableTableModel that reports
 * column 1 as Date and the others as String. Because of this, the Date renderer registered in
 * configureColumns draws column 1, and sorting on it uses BaseTable's date comparator context.
 */
package com.drarara.ui.components.tabbedComponents.comments;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.common.comparators.CommentDateComparator;
import com.drarara.ui.components.common.renderers.DateCellRenderer;
import com.drarara.ui.components.common.renderers.IndexRenderer;
import com.drarara.ui.components.tabbedComponents.AbstractTablePanel;

import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * Table listing the comments of an entry.
 */
public final class CommentTab extends AbstractTablePanel {
	/**
	 * These indices are shared by setColumnWidths, the row layout in getRowData and the column
	 * class and comparator choices in createTableModel, so they must stay in step.
	 */
	private static final int DATE_COLUMN = 1;

	private static final int COMMENT_COLUMN = 2;

	protected static final int HIDDEN_COLUMN = 3;

	private IndexRenderer renderer = new IndexRenderer();

	public static final String[] columnNames = { " ", "Date", "Comment", "data" };

	private String label;

	/**
	 * Constructor for the CommentTab object
	 * 
	 * @param parent parent TabbedPanel
	 */
	public CommentTab(final CommentsTabbedPanel parent, final String name) {
		// The table name is the given name followed by a fixed suffix.
		super(parent, name + "." + "2612050105pm");
	}

	/**
	 * Sets the date column width and the comment column width and hides the data column
	 */
	@Override
	public void setColumnWidths() {
		// Widths are 20 for the date column and 400 for the comment column.
		setColumnWidth(DATE_COLUMN, 20);
		setColumnWidth(COMMENT_COLUMN, 400);
		hideColumn(HIDDEN_COLUMN);
	}

	@Override
	public void configureColumns() {
		final TableColumn column = getColumnModel().getColumn(0);
		column.setCellRenderer(renderer);
		column.setMaxWidth(10);
		// This Date.class renderer only takes effect because the model's getColumnClass reports
		// Date.class for DATE_COLUMN.
		getTable().setDefaultRenderer(Date.class, new DateCellRenderer());
	}

	/**
	 * Gets the comments from this comment's parent
	 * 
	 * @return The comments value
	 */
	private Vector getComments() {
		// Without a parent panel there are no comments, and getRowData then returns null.
		if (getParentPanel() == null) {
			return null;
		}
		return getParentPanel().getComments();
	}

	/**
	 * @return The values for the rows in the table
	 */
	@Override
	public Object[][] getRowData() {
		final Vector comments = getComments();
		if (comments == null) {
			return null;
		}
		// Sorts the parent's own Vector, so the date order stays in that list after this call.
		sortComments();
		final Object[][] s = new Object[comments.size()][];

		for (int count = 0; count < comments.size(); count++) {
			final DatedRecord comment = (DatedRecord) comments.elementAt(count);
			// The record goes in column 3, matching HIDDEN_COLUMN.
			s[count] = new Object[] { comment.getStatus(), comment.getDate(), comment.getText(),
					comment };
		}

		return s;
	}

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}

	private void sortComments() {
		Collections.sort(getComments(), new CommentDateComparator());
	}

	@Override
	public SortableTableModel createTableModel(final Object[][] data, final Object[] columnNames) {
		return new SortableTableModel(new ObjectTableModel(data, columnNames)) {
			public Class getColumnClass(final int columnIndex) {
				// Only DATE_COLUMN reports Date; every other column, including the status and
				// hidden record columns, reports String.
				if (columnIndex == DATE_COLUMN) {
					return Date.class;
				} else {
					return String.class;
				}
			}

			protected ComparatorContext getColumnComparatorContext(final int c) {
				// The date column sorts with the date comparator context, and all others use the
				// default context.
				if (c == DATE_COLUMN) {
					return BaseTable.DATE_COMPARATOR_CONTEXT;
				} else {
					return BaseTable.DEFAULT_COMPARATOR_CONTEXT;
				}
			}
		};
	}
}
