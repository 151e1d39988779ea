package com.drarara.ui.components.simpleComponents.jtable;

import com.jidesoft.grid.SortableTable;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A SortableTable whose one public constructor starts from default models; the private helpers
 * below find the value and on-screen origin of the cell under a mouse event.
 */
public final class CellValueTable extends SortableTable
  {
    public CellValueTable()
      {
        // Passing null for all three models makes the superclass fall back to its default data,
        // column and selection models.
        this(null, null, null);
      }

    /**
     * Constructs a <code>CellValueTable</code> that is initialized with
     * <code>dm</code> as the data model, a default column model,
     * and a default selection model.
     *
     * @param dm the data model for the table
     *
     * @see #createDefaultColumnsFromModel
     *
     * @see #setAutoCreateColumnsFromModel
     */
    private CellValueTable(TableModel dm)
      {
        this(dm, null, null);
      }

    /**
     * Constructs a <code>CellValueTable</code> that is initialized with
     * <code>dm</code> as the data model,
     * <code>cm</code> as the column model, and a default selection model.
     *
     * @param dm the data model for the table
     * @param cm the column model for the table
     */
    private CellValueTable(TableModel dm, TableColumnModel cm)
      {
        this(dm, cm, null);
      }

    /**
     * Constructs a <code>CellValueTable</code> that is initialized with
     * <code>dm</code> as the data model,
     * <code>cm</code> as the column model, and
     * <code>sm</code> as the selection model.
     * If any of the parameters are <code>null</code> this method will
     * initialize the table with the corresponding default model.
     * The <code>autoCreateColumnsFromModel</code> flag is set to false
     * if <code>cm</code> is non-null, otherwise it is set to true
     * and the column model is populated with suitable
     * <code>TableColumns</code> for the columns in <code>dm</code>.
     *
     * @param dm the data model for the table
     * @param cm the column model for the table
     * @param sm the row selection model for the table
     *
     * @see #createDefaultDataModel
     * @see #createDefaultColumnModel
     * @see #createDefaultSelectionModel
     */
    private CellValueTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm)
      {
        super(dm, cm, sm);
      }

    /**
     * Constructs a <code>CellValueTable</code> with <code>numRows</code>
     * and <code>numColumns</code> of empty cells using
     * <code>DefaultTableModel</code>.  The columns will have
     * names of the form "A", "B", "C", etc.
     *
     * @param numRows the number of rows the table holds
     * @param numColumns the number of columns the table holds
     *
     * @see javax.swing.table.DefaultTableModel
     */
    private CellValueTable(int numRows, int numColumns)
      {
        this(new DefaultTableModel(numRows, numColumns));
      }

    /**
     * Constructs a <code>CellValueTable</code> to display the values in the
     * <code>Vector</code> of <code>Vectors</code>, <code>rowData</code>,
     * with column names, <code>columnNames</code>.  The
     * <code>Vectors</code> contained in <code>rowData</code>
     * should contain the values for that row. In other words,
     * the value of the cell at row 1, column 5 can be obtained
     * with the following code:
     *
     * <pre>((Vector)rowData.elementAt(1)).elementAt(5);</pre>
     *
     * @param rowData the data for the new table
     * @param columnNames names of each column
     */
    private CellValueTable(Vector rowData, Vector columnNames)
      {
        super(rowData, columnNames);
      }

    /**
     * Constructs a <code>CellValueTable</code> to display the values in the two
     * dimensional array, <code>rowData</code>, with column names,
     * <code>columnNames</code>.
     * <code>rowData</code> is an array of rows, so the value of the cell at row 1,
     * column 5 can be obtained with the following code:
     *
     * <pre> rowData[1][5]; </pre>
     *
     * All rows in the array
     * should have the same size as <code>columnNames</code>.
     *
     * @param rowData the data for the new table
     * @param columnNames names of each column
     */
    private CellValueTable(final Object[][] rowData, final Object[] columnNames)
      {
        super(rowData, columnNames);
      }


    /**
     * Returns the text of the cell under the mouse, or null when the value is null or its toString
     * is empty. Callers need only one null check for "nothing to show".
     */
    private String cellValueAt(final MouseEvent e)
      {
        // Row and column come from the same event point and are view indices, as returned by
        // rowAtPoint and columnAtPoint.
        final int row = this.rowAtPoint(e.getPoint());
        final int col = this.columnAtPoint(e.getPoint());
        final Object o = this.getValueAt(row, col);
        if (o == null)
          {
            return null;
          }
        else if (o.toString().equals(""))
          {
            return null;
          }
        else
          {
            return o.toString();
          }
      }

    /**
     * Returns the top-left corner of the cell under the mouse, but only when that cell shows
     * non-empty text. The null rule matches cellValueAt, so both answer for the same cells.
     */
    private Point cellOriginAt(final MouseEvent e)
      {
        final int row = this.rowAtPoint(e.getPoint());
        final int col = this.columnAtPoint(e.getPoint());
        final Object o = this.getValueAt(row, col);
        if (o == null)
          {
            return null;
          }
        else if (o.toString().equals(""))
          {
            return null;
          }
        else
          {
            // includeSpacing true gives the whole cell area including intercell spacing, so the
            // origin is the cell boundary rather than the inset content area.
            final java.awt.Rectangle r = this.getCellRect(row, col, true);
            final Point p = r.getLocation();
            // Shifts the origin one pixel left and two up; a cell rect at (40, 32) yields (39,
            // 30). getLocation returns a new Point, so the rect is not changed.
            p.translate(-1, -2);
            return p;
          }
      }


  }
