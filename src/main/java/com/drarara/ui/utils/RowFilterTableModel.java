package com.drarara.ui.utils;

import com.drarara.sql.reports.tablemodels.CellValue;

import javax.swing.table.DefaultTableModel;

/** This class is used by the TableModels utility
 * for copies of other table models.
 *
 */
final class RowFilterTableModel extends DefaultTableModel {
   public RowFilterTableModel(final Object[][] data, final String[] columnNames) {
      super(data, columnNames);
   }

   /** This function removes the special rows (a CellValue
    * in the first column), leaving the last row untouched.
    */
   public void removeSpecialRows() {
      // The loop walks backwards so that removing a row doesn't shift rows still to be checked.
      // Starting at rowCount - 2 skips the last row, and with fewer than two rows nothing is
      // removed.
      for (int i = getRowCount() - 2; i >= 0; i--) {
         if (getValueAt(i, 0) instanceof CellValue) {
            removeRow(i);
         }
      }
   }
}
