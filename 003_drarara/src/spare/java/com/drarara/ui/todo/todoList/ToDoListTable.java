/*
 * Shows the to-do tasks in a sortable table with date, description, status, priority and comment
 * columns, plus a hidden column holding each Task itself. loadRows reads all tasks from the
 * database and lays out each row in column-index order. createTableModel tells the grid which
 * class and sort rule each column uses, and installRenderers turns the stored numbers into labels.
 * Callers read the selected or indexed Task back from the hidden column. refreshData forwards to
 * the owning list view, so setController must be called before it.
 */
package com.drarara.ui.todo.todoList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Task;
import com.drarara.data.tododata.TaskStatus;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.LedgerQueries;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *
 * The table which displays the list of to-do entries.
 */
public final class ToDoListTable extends BaseTable {

  /**
   * These indexes must match the order of values in each row built by loadRows and the order of
   * COLUMN_NAMES.
   */
  private static final int COL_DATE = 0;
  private static final int COL_DESCRIPTION = 1;
  private static final int COL_STATUS = 2;
  private static final int COL_PRIORITY = 3;
  private static final int COL_COMMENT = 4;

  //Hidden columns
  protected static final int COL_DATA = 5;

  //The list view that owns this table
  private ToDoListView controller;

  public static final String[] COLUMN_NAMES = new String[]{
      "Date", "Description", "Status","Priority", "Comment",  "data"};

  public ToDoListTable() {
    super("2612051236am");
  }

  @Override
  public final void setupColumns() {
    setColumnWidth(COL_DATE, 10);
    setColumnWidth(COL_DESCRIPTION, 100);
    setColumnWidth(COL_STATUS, 25);
    setColumnWidth(COL_PRIORITY, 25);
    setColumnWidth(COL_COMMENT, 100);
    // The data column stays in the model for getSelectedEntry and getEntryAt but is not shown.
    hideColumn(COL_DATA);

  }

  protected final void setController(ToDoListView receiver) {
    this.controller = receiver;

  }

  @Override
  public final Object[] getColumnNames() {
    return COLUMN_NAMES;
  }

  @Override
  public final void refreshData() {
    controller.openSelectedEntry();
  }

  @Override
  public final Object[][] loadRows() {
    Object[][] data = null;
    Task[] tasks;
    try {
      tasks = LedgerQueries.loadTasks();
    }
    catch (AccessException e) {
      AppLogger.logException(e);
      MessageBox.showDatabaseError("Error loading ToDo list from the database");
      // On a database error the user is told, and null is returned in place of rows.
      return null;
    }
    data = new Object[tasks.length][];
    for (int i = 0; i < tasks.length; i++) {
      // The status column holds the task's percent complete and the comment column holds its
      // title; both numbers are boxed as Integer so the renderer can cast them back.
      data[i] = new Object[] {
          tasks[i].getDueDate(),
          tasks[i].getDescription(),
          new Integer(tasks[i].getPercentComplete()),
          new Integer(tasks[i].getPriority()),
          tasks[i].getTitle(),
          tasks[i]};
    }
    return data;
  }

  @Override
  public final SortableTableModel createTableModel(Object[][] data,
      Object[] columns) {

    return new SortableTableModel(
        new DataTableModel(data, columns)
        ) {
      //The date column reports Date, every other column String
      public Class getColumnClass(int column) {
        if (column == COL_DATE) {
          return Date.class;
        }
        else {
          // Status and priority hold Integer values but are reported as String, so the custom
          // String renderer below handles them, while sorting still uses the number context.
          return String.class;
        }
      }

      //Date sorting for the date column, numeric sorting for status and
      //priority, text sorting for the rest
      protected ComparatorContext getColumnComparatorContext(int
          column) {
        if (column == COL_DATE) {
          return ToDoListTable.DATE_CONTEXT;
        }
        else if (column == COL_STATUS || column == COL_PRIORITY){
          return ToDoListTable.NUMBER_CONTEXT;
        }
        return ToDoListTable.TEXT_CONTEXT;
      }
    };
  }

  //Renders dates, and shows status and priority as labels
  @Override
  public final void installRenderers() {
    // Cells in the date column, which the model reports as Date, go through DateHighlightRenderer.
    getTable().setDefaultRenderer(Date.class, new DateHighlightRenderer());
    getTable().setDefaultRenderer(String.class, new DefaultTableCellRenderer() {

      @Override
      public Component getTableCellRendererComponent(JTable table,
          Object value, boolean isSelected, boolean hasFocus,
          int row, int column) {
        DefaultTableCellRenderer renderer =
          (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, value,
          isSelected, hasFocus, row, column);

        // Status text comes from TaskStatus.labelFor and priority text from Task.getPriorityLabel;
        // other String columns keep the default text.
        if (column == COL_STATUS || column == COL_PRIORITY) {
          if (column == COL_STATUS) {
            renderer.setText(TaskStatus.labelFor( (Integer) value));
            return renderer;
          }
          if (column == COL_PRIORITY) {
            renderer.setText(Task.getPriorityLabel( (Integer) value));
            return renderer;
          }

        }
        else {
          return renderer;
        }
        return renderer;
      }

    });
  }

  //Reads the entry from the hidden data column
  public final Task getSelectedEntry() throws AccessException {
    return (Task) getTable().getModel().
        getValueAt(getTable().getSelectedRow(), COL_DATA);

  }

  /**
   * Same lookup as getSelectedEntry, but for a given row index.
   */
  public final Task getEntryAt(int row) throws AccessException {
    return (Task) getTable().getModel().
        getValueAt(row, COL_DATA);
  }

}
