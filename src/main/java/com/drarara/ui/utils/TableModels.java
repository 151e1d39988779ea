package com.drarara.ui.utils;

import com.jidesoft.comparator.ComparatorContext;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * This utility holds components relating to table models,
 * dealing mainly with defining comparators in various
 * table models for sorting. Also has a couple other
 * utility functions for dealing with table models.
 * 
 */
public final class TableModels {
   /** These context attributes are used for comparing columns
    * in the different tables and allowing the table to be sorted
    * properly by the different attributes in the columns.
    */
   public static final ComparatorContext currencyContext =
      new ComparatorContext("Currency"); //$NON-NLS-1$
   public static final ComparatorContext stringContext =
      new ComparatorContext("String"); //$NON-NLS-1$
   public static final ComparatorContext dateContext = new ComparatorContext("Date"); //$NON-NLS-1$
   public static final ComparatorContext colorCodeContext =
      new ComparatorContext("ColorCode"); //$NON-NLS-1$
   public static final ComparatorContext numberContext =
      new ComparatorContext("number"); //$NON-NLS-1$
   public static final ComparatorContext numberWithNsfContext =
      new ComparatorContext("numberWithNSF"); //$NON-NLS-1$
   /**
    * UnitTablePanel uses this context to sort its unit number column.
    */
   public static final ComparatorContext unitContext =
      new ComparatorContext("unit"); //$NON-NLS-1$
   public static final ComparatorContext stringDateContext =
      new ComparatorContext("StringDate"); //$NON-NLS-1$
   public static final ComparatorContext workOrderStatusContext =
      new ComparatorContext("workorderStatus"); //$NON-NLS-1$

   /** This function gets all the values for the given column
    * in the table and returns them as an ordered vector.
    * @param model the model to retrieve from
    * @param column the column to retrieve
    * @return a vector with the components of the column
    */
   public static Vector getColumnValues(final TableModel model, final int column) {
      // Capacity is preallocated to the row count, and values are added in row order. An empty
      // model yields an empty vector.
      final Vector vector = new Vector(model.getRowCount());

      for (int i = 0; i < model.getRowCount(); i++) {
         vector.add(model.getValueAt(i, column));
      }

      return vector;
   }

   /** This function copies all the information in the given
    * table model to a new table model, leaving out the
    * special rows.
    * @param model the model to copy
    * @return a copy of the passed in model.
    */
   public static DefaultTableModel copyTableModel(final TableModel model) {
      // Special rows are dropped, except when the special row is the last one, which
      // removeSpecialRows leaves in place.
      return copyTableModelOf(model, true);
   }

   private static DefaultTableModel copyTableModelKeepRows(final TableModel model) {
      return copyTableModelOf(model, false);
   }

   private static DefaultTableModel copyTableModelOf(final TableModel model,
                                                     final boolean deletedRows) {
      final int rowCount = model.getRowCount();
      final int colCount = model.getColumnCount();
      // Each row gets a new array, so adding or removing rows in the copy leaves the source model
      // untouched. The cells still hold the same objects that getValueAt returned.
      final Object[][] rowData = new Object[rowCount][];

      for (int row = 0; row < rowCount; row++) {
         rowData[row] = new Object[colCount];

         for (int col = 0; col < colCount; col++) {
            rowData[row][col] = model.getValueAt(row, col);
         }
      }

      final String[] columnNames = new String[colCount];

      for (int col = 0; col < colCount; col++) {
         columnNames[col] = model.getColumnName(col);
      }

      // A RowFilterTableModel is used so that the copy can drop its special rows afterwards.
      final RowFilterTableModel tableModel = new RowFilterTableModel(rowData,
                                                                     columnNames);

      // copyTableModel passes true here, and copyTableModelKeepRows passes false to keep every
      // row.
      if (deletedRows) {
         tableModel.removeSpecialRows();
      }

      return tableModel;
   }
}
