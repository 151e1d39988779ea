/*
 * Inserts a subtotal of the amount due after each run of rows sharing the category in column 2,
 * and appends a final row carrying the last run's sum, so the report shows one subtotal per
 * category. Subtotal rows are seven default cells except the amount column. The rows must already
 * be grouped by category, since only a change from the previous row starts a new run.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class DueCategorySubtotalsModel extends TotalsSummaryModel
{
  public static final int DATE_DUE_COLUMN = 0;
  public static final int DESCRIPTION_COLUMN = 1;
  public static final int CATEGORY_COLUMN = 2;
  public static final int TENANT_NAME_COLUMN = 3;
  public static final int BUILDING_NAME_COLUMN = 4;
  public static final int UNIT_COLUMN = 5;
  public static final int AMOUNT_DUE_COLUMN = 6;
  public static final int TRAILING_COLUMN = 7;

  public DueCategorySubtotalsModel(Object[][] data)
  {
    super(data);
  }

  @Override
  public final String[] getColumnNames()
  {
    // A new array is built on each call; its seven names match the column constants 0 to 6.
    String[] columnNames = { "DateDue", "Description", "Category", "TenantName", "BuildingName", "Unit", "AmountDue" };
    return columnNames;
  }

  @Override
  public final void computeTotals()
  {
    double sumDue = 0.0D;

    if (getRowCount() <= 0) {
      addTotalRow(sumDue);
      return;
    }

    Vector data = getDataVector();
    // number of subtotal rows inserted so far
    int offset = 0;
    Vector dataRow = (Vector)data.elementAt(0);
    Category newCategory = (Category)dataRow.elementAt(CATEGORY_COLUMN);
    int num = data.size();

    for (int r = 0; r < num; r++) {
      dataRow = (Vector)data.elementAt(r + offset);
      double due = MoneyUtils.parseAmount(dataRow
        .elementAt(AMOUNT_DUE_COLUMN)
        .toString());
      Category category = (Category)dataRow
        .elementAt(CATEGORY_COLUMN);

      // category changed: insert a subtotal row for the previous category
      if (!newCategory.equals(category)) {
        Vector newRow = new Vector();

        for (int c = 0; c < 7; c++) {
          newRow.add(new CellValue());
        }

        newRow.setElementAt(new CellValue(
          MoneyUtils.formatAmount(sumDue)), AMOUNT_DUE_COLUMN);

        // Example: categories A, A, B with amounts 10, 20, 5 put a subtotal of 30 at index 2, just
        // above the B row. offset then becomes 1, and the running sum restarts at 5.
        insertRow(r + offset++, newRow);

        newCategory = category;
        sumDue = due;
      }
      else {
        sumDue += due;
      }
    }

    addTotalRow(sumDue);
  }

  private void addTotalRow(double sumDue)
  {
    Vector newRow = new Vector();

    for (int c = 0; c < 7; c++) {
      newRow.add(new CellValue());
    }

    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumDue)), AMOUNT_DUE_COLUMN);

    addRow(newRow);
  }
}
