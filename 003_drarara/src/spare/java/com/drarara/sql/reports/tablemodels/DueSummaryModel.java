/*
 * Table model for amounts due that appends one total row summing the amount column, which it
 * parses and formats with MoneyUtils.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class DueSummaryModel extends DeletableRowsTableModel
{
  public static final int DATE_DUE_COLUMN = 0;
  public static final int DESCRIPTION_COLUMN = 1;
  public static final int TENANT_COLUMN = 2;
  public static final int BUILDING_COLUMN = 3;
  public static final int UNIT_COLUMN = 4;
  public static final int AMOUNT_DUE_COLUMN = 5;
  public static final int COLUMN_COUNT_UNUSED = 6;

  public DueSummaryModel(Object[][] data)
  {
    super(data);
  }

  @Override
  public final String[] getColumnNames()
  {
    String[] columnNames = { "DateDue", "Description", "Tenant", "Building", "Unit", "AmountDue" };
    return columnNames;
  }

  @Override
  public final void computeTotals()
  {
    double sumDue = 0.0D;

    // With no rows, a total row of 0 is still added, so either path ends by appending exactly one
    // total row.
    if (getRowCount() <= 0) {
      addTotalRow(sumDue);
      return;
    }

    Vector data = getDataVector();

    for (int r = 0; r < data.size(); r++) {
      Vector dataRow = (Vector)data
        .elementAt(r);

      // Column 5 is AMOUNT_DUE_COLUMN, and each cell there is cast to String, so the rows must
      // hold strings in that column before the total row is added.
      String dueStr = (String)dataRow.elementAt(5);
      sumDue += MoneyUtils.parseAmount(dueStr);
    }
    addTotalRow(sumDue);
  }

  private void addTotalRow(double sumDue)
  {
    Vector newRow = new Vector();

    // Builds six cells that are blank except the amount column. For example, amounts of 10.00 and
    // 5.50 give a total cell formatted from 15.5.
    for (int c = 0; c < 6; c++) {
      newRow.add(c == AMOUNT_DUE_COLUMN
        ? new CellValue(MoneyUtils.formatAmount(sumDue))
        : new CellValue(""));
    }

    addRow(newRow);
  }
}
