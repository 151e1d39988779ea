/*
 * Replaces the single grand total of ChargeTotalTableModel with per-unit subtotals, using its
 * column layout. recalculateTotals walks the original rows and inserts a subtotal row of
 * AMOUNT_DUE wherever the UNIT text changes. It then appends the sum of the last unit.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Charges model subtotaled by unit.
 */
public final class UnitSubtotalTableModel extends ChargeTotalTableModel {

  public UnitSubtotalTableModel(Object[][] data) {
    super(data);
  }

  @Override
  public final void recalculateTotals() {
    int i;
    int additiveShift = 0;
    double groupingAmount = 0d;
    Vector currentRow;
    double currentVal;
    String currentGroup;

    // An empty model receives one row with a zero amount.
    if (getRowCount() <= 0) {
      addTotalRow(groupingAmount);
      return;
    }

    // save the current row unit info
    Vector rowData = getDataVector();
    String unitVer = (String) ((Vector) rowData.elementAt(0)).elementAt(UNIT);
    // row count before any subtotal rows are inserted
    int rowCount = rowData.size();

    for (i = 0; i < rowCount; i++) {
      // add up the group total
      currentRow = (Vector) rowData.elementAt(i + additiveShift);
      currentVal = (MoneyUtils.parse(currentRow.elementAt(AMOUNT_DUE).toString()));

      currentGroup = (String) currentRow.elementAt(UNIT);

      // Units 1A, 1A, 2B with amounts 300, 200, 400 insert a 500 subtotal before the 2B row and
      // finish with a 400 row.
      if (!unitVer.equals(currentGroup)) {
        // save the total, reset the count and add a spacing row
        Vector newRow = new Vector();
        for (int k = 0; k < COLUMN_COUNT; k++) {
          newRow.add(new CellValue());
        }

        newRow.setElementAt(new CellValue(MoneyUtils.format(groupingAmount)),
                            UnitSubtotalTableModel.AMOUNT_DUE);

        // The index includes earlier insertions; incrementing additiveShift after the insert makes
        // the next read skip the row just added.
        insertRow(i + additiveShift++, newRow);

        unitVer = currentGroup;
        groupingAmount = currentVal;

      } else {
        groupingAmount += currentVal;
      }
    }

    addTotalRow(groupingAmount);
  }

  /**
   * This helper is private, so it does not replace the parent's helper; it fills only AMOUNT_DUE
   * and leaves the other cells blank.
   */
  private void addTotalRow(double total) {
    Vector realGrandTotal = new Vector();

    for (int i = 0; i < COLUMN_COUNT; i++) {
      realGrandTotal.add(new CellValue());
    }

    realGrandTotal.setElementAt(new CellValue(MoneyUtils.format(total)),
                                UnitSubtotalTableModel.AMOUNT_DUE);

    addRow(realGrandTotal);
  }

}
