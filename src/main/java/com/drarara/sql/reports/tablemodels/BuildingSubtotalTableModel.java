/*
 * Subtotals a charge model by the text in the BUILDING_NAME column, building on TotalsTableModel.
 * recalculateTotals sums AMOUNT_DUE over each run of equal names and inserts a subtotal row when
 * the name changes. addTotalRow appends the last run's sum as the final row. Each name gets a
 * single subtotal only if the rows are already ordered by building name.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Model that subtotals the amounts due by building name.
 */
public final class BuildingSubtotalTableModel extends TotalsTableModel {

  /**
   * These are positions in each row vector; subtotal rows have COLUMN_COUNT blank cells with only
   * AMOUNT_DUE filled.
   */
  public static final int DATE_DUE = 0;
  public static final int UNIT = 1;
  public static final int DESCRIPTION = 2;
  public static final int CATEGORY = 3;
  public static final int TENANT_NAME = 4;
  public static final int BUILDING_NAME = 5;
  public static final int AMOUNT_DUE = 6;

  public static final int COLUMN_COUNT = 7;

  public BuildingSubtotalTableModel(Object[][] data) {
    super(data);
  }

  /**
   * Returns the field names of the columns.
   */
  @Override
  public final String[] getColumnNames() {
    return new String[]{
        "DateDue",
        "Unit",
        "Description",
        "Category",
        "TenantName",
        "BuildingName",
        "AmountDue"
    };
  }

  @Override
  public final void recalculateTotals() {
    int i;
    int additiveShift = 0;
    double groupingAmount = 0d;
    Vector currentRow;
    double currentVal;
    String currentGroup;

    // No rows gives a single appended row with a zero amount.
    if (getRowCount() <= 0) {
      addTotalRow(groupingAmount);
      return;
    }

    // save the current row building info
    Vector rowData = getDataVector();
    // The first row's building name seeds the group, so row 0 always falls into the adding branch.
    String unitVer = (String) ((Vector) rowData.elementAt(0)).elementAt(BUILDING_NAME);
    // row count before any subtotal rows are inserted
    int rowCount = rowData.size();

    for (i = 0; i < rowCount; i++) {
      // add up the group total
      currentRow = (Vector) rowData.elementAt(i + additiveShift);
      currentVal = (MoneyUtils.parse(currentRow.elementAt(AMOUNT_DUE).toString()));

      currentGroup = (String) currentRow.elementAt(BUILDING_NAME);

      if (!unitVer.equals(currentGroup)) {
        // save the total, reset the count and add a spacing row
        Vector newRow = new Vector();
        for (int k = 0; k < COLUMN_COUNT; k++) {
          newRow.add(new CellValue());
        }

        newRow.setElementAt(new CellValue(MoneyUtils.format(groupingAmount)),
                            BuildingSubtotalTableModel.AMOUNT_DUE);

        // The subtotal is placed at the current row's index so it closes the previous run. The
        // post-increment keeps the next read, at i + additiveShift, on the next data row.
        insertRow(i + additiveShift++, newRow);

        unitVer = currentGroup;
        groupingAmount = currentVal;

      } else {
        groupingAmount += currentVal;
      }
    }

    addTotalRow(groupingAmount);
  }

  private void addTotalRow(double total) {
    Vector realGrandTotal = new Vector();

    for (int i = 0; i < COLUMN_COUNT; i++) {
      realGrandTotal.add(new CellValue());
    }

    realGrandTotal.setElementAt(new CellValue(MoneyUtils.format(total)),
                                BuildingSubtotalTableModel.AMOUNT_DUE);

    addRow(realGrandTotal);
  }
}
