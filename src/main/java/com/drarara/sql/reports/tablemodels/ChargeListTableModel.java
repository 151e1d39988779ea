/*
 * Adds one summary row to a list of charges. recalculateTotals sums the AMOUNT_DUE text of every
 * row, and addTotalRow appends a row whose six cells all hold that formatted sum.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Model used to display the list of charges report, with a total row of the amounts due.
 */
public final class ChargeListTableModel extends EditableTableModel {

  public static final int DATE_DUE = 0;
  public static final int DESCRIPTION = 1;
  public static final int CATEGORY = 2;
  public static final int BUILDING = 3;
  public static final int UNIT = 4;
  public static final int AMOUNT_DUE = 5;

  public static final int COLUMN_COUNT = 6;

  public ChargeListTableModel(Object[][] data) {
    super(data);
  }

  @Override
  public final String[] getColumnNames() {
    return new String[]{
        "DateDue",
        "Description",
        "Category",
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

    // An empty model still gets the total row, with zero in every cell.
    if (getRowCount() <= 0) {
      addTotalRow(tmpTotal);
      return;
    }

    Vector rowData = getDataVector();

    for (int i = 0; i < rowData.size(); i++) {
      tmpList = (Vector) rowData.elementAt(i);
      // The cast requires each AMOUNT_DUE cell to be a String; amounts "10.00" and "2.50" give a
      // total of 12.5.
      tmpStr = (String) tmpList.elementAt(ChargeListTableModel.AMOUNT_DUE);
      tmpTotal += MoneyUtils.parse(tmpStr);
    }

    addTotalRow(tmpTotal);
  }

  private void addTotalRow(double total) {
    Vector totals = new Vector();

    // The same formatted total goes into every column, not only AMOUNT_DUE.
    for (int i = 0; i < COLUMN_COUNT; i++) {
      totals.add(new CellValue(MoneyUtils.format(total)));
    }

    addRow(totals);
  }

}
