/*
 * Sums the AMOUNT_DUE text of every row and appends one row carrying that sum in each of its six
 * cells. The class and recalculateTotals are not final. UnitSubtotalTableModel overrides the
 * totalling with per-unit subtotals while reusing these column constants and names.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Model used by the charges accounting reports, with a total row of the amounts due.
 */
public class ChargeTotalTableModel extends EditableTableModel {

  public static final int DATE_DUE = 0;
  public static final int UNIT = 1;
  public static final int DESCRIPTION = 2;
  public static final int CATEGORY = 3;
  public static final int TENANT = 4;
  public static final int AMOUNT_DUE = 5;

  public static final int COLUMN_COUNT = 6;

  public ChargeTotalTableModel(Object[][] data) {
    super(data);
  }

  @Override
  public final String[] getColumnNames() {
    return new String[]{
        "DateDue",
        "Unit",
        "Description",
        "Category",
        "Tenant",
        "AmountDue"
    };
  }

  @Override
  public void recalculateTotals() {
    double runTotal = 0d;
    String currentNumeralVal;
    Vector rowData;

    // With no rows, the appended row holds zero.
    if (getRowCount() <= 0) {
      addTotalRow(runTotal);
      return;
    }

    rowData = getDataVector();
    for (int i = 0; i < rowData.size(); i++) {

      Vector tmpList = (Vector) rowData.elementAt(i);
      // Each AMOUNT_DUE cell must be a String for this cast; its value is parsed by MoneyUtils and
      // added to the running total.
      currentNumeralVal = (String) tmpList.elementAt(ChargeTotalTableModel.AMOUNT_DUE);
      runTotal += MoneyUtils.parse(currentNumeralVal);
    }
    addTotalRow(runTotal);
  }

  private void addTotalRow(double runTotal) {
    Vector total = new Vector();

    for (int i = 0; i < COLUMN_COUNT; i++) {
      total.add(new CellValue(MoneyUtils.format(runTotal)));
    }

    addRow(total);
  }

}
