/*
 * Totals the amounts due of a report that lists charges with tenant, building and unit.
 * recalculateTotals parses the AMOUNT_DUE text of every row, and addTotalRow appends one row
 * holding the formatted sum in all seven columns.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Model used by the amounts due accounting report.
 */
public final class DueAmountTableModel extends EditableTableModel {

  public static final int DATE_DUE = 0;
  public static final int DESCRIPTION = 1;
  public static final int CATEGORY = 2;
  public static final int TENANT = 3;
  public static final int BUILDING = 4;
  public static final int UNIT = 5;
  public static final int AMOUNT_DUE = 6;

  public static final int COLUMN_COUNT = 7;

  public DueAmountTableModel(Object[][] data) {
    super(data);
  }

  /**
   * Returns the field names of the columns.
   */
  @Override
  public final String[] getColumnNames() {
    return new String[]{
        "DateDue",
        "Description",
        "Category",
        "Tenant",
        "Building",
        "Unit",
        "AmountDue"
    };
  }

  @Override
  public final void recalculateTotals() {
    double tmpTotal = 0d;
    String tmpStr;
    Vector tmpList;

    // Zero rows still produce the total row, holding zero.
    if (getRowCount() <= 0) {
      addTotalRow(tmpTotal);
      return;
    }

    Vector rowData = getDataVector();

    for (int i = 0; i < rowData.size(); i++) {
      tmpList = (Vector) rowData.elementAt(i);
      // AMOUNT_DUE is column 6 and must hold a String; rows of "4.00", "6.00" and "1.50" sum to
      // 11.5.
      tmpStr = (String) tmpList.elementAt(DueAmountTableModel.AMOUNT_DUE);
      tmpTotal += MoneyUtils.parse(tmpStr);
    }

    addTotalRow(tmpTotal);
  }

  private void addTotalRow(double total) {
    Vector totals = new Vector();

    // Every cell, not just AMOUNT_DUE, receives the same formatted total.
    for (int i = 0; i < COLUMN_COUNT; i++) {
      totals.add(new CellValue(MoneyUtils.format(total)));
    }

    addRow(totals);
  }

}
