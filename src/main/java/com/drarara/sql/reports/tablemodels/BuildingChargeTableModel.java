/*
 * Turns charge rows into a report where each run of rows with the same BUILDING text is followed
 * by a subtotal row of their AMOUNT_DUE values. recalculateTotals inserts subtotal rows between
 * runs as it walks the original rows. addTotalRow then appends the sum for the last run.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Cash flow by building model, subtotaled by building.
 */
public final class BuildingChargeTableModel extends EditableTableModel {

  /**
   * These are column indexes into each row vector; COLUMN_COUNT sizes the blank subtotal rows.
   */
  public static final int DATE_DUE = 0;
  public static final int UNIT = 1;
  public static final int BUILDING = 2;
  public static final int DESCRIPTION = 3;
  public static final int CATEGORY = 4;
  public static final int TENANT = 5;
  public static final int AMOUNT_DUE = 6;

  public static final int COLUMN_COUNT = 7;

  @Override
  public final String[] getColumnNames() {
    return new String[]{
        "DateDue",
        "Unit",
        "Building",
        "Description",
        "Category",
        "Tenant",
        "AmountDue"
    };
  }

  public BuildingChargeTableModel(Object[][] data) {
    super(data);
  }

  @Override
  public final void recalculateTotals() {
    int i;
    int additiveShift = 0;
    double groupingAmount = 0d;
    String buildVer;
    Vector currentRow;
    double currentVal;
    String currentGroup;

    // An empty model still gets one row, holding a zero amount.
    if (getRowCount() <= 0) {
      addTotalRow(groupingAmount);
      return;
    }

    // save the current row building info
    Vector rowData = getDataVector();
    buildVer = (String) ((Vector) rowData.elementAt(0)).elementAt(BUILDING);
    // row count before any subtotal rows are inserted
    int rowCount = rowData.size();

    // For example, buildings A, A, B with amounts 10, 5, 7 sum A to 15. At the B row a subtotal of
    // 15 is inserted at index 2 and the B row moves to 3. After the loop, a row with 7 is
    // appended.
    for (i = 0; i < rowCount; i++) {
      // add up the group total
      currentRow = (Vector) rowData.elementAt(i + additiveShift);
      // toString lets the amount cell be a String or any cell whose text MoneyUtils.parse reads.
      currentVal = (MoneyUtils.parse(currentRow.elementAt(AMOUNT_DUE).toString()));

      currentGroup = (String) currentRow.elementAt(BUILDING);

      if (!buildVer.equals(currentGroup)) {
        // save the total, reset the count and add a spacing row
        Vector newRow = new Vector();
        for (int k = 0; k < COLUMN_COUNT; k++) {
          newRow.add(new CellValue());
        }

        newRow.setElementAt(new CellValue(MoneyUtils.format(groupingAmount)),
                            BuildingChargeTableModel.AMOUNT_DUE);

        // Inserting before the current row shifts later data rows by one, which additiveShift adds
        // back on each read.
        insertRow(i + additiveShift++, newRow);

        buildVer = currentGroup;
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
                                BuildingChargeTableModel.AMOUNT_DUE);

    addRow(realGrandTotal);
  }
}
