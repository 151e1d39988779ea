/*
 * Groups amount-due rows by the tenant name in column 3, inserting a subtotal row after each run
 * of equal names and appending one more row with the last run's sum. Names are compared with
 * String.equals, so any difference in spelling or case starts a new group, and the first row's
 * name must not be null. Only the amount column of each added row is filled; the other six hold
 * default cells.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class DueTenantSubtotalsModel extends TotalsSummaryModel
{
  public static final int DATE_DUE_COLUMN = 0;
  public static final int DESCRIPTION_COLUMN = 1;
  public static final int CATEGORY_COLUMN = 2;
  public static final int TENANT_NAME_COLUMN = 3;
  public static final int BUILDING_NAME_COLUMN = 4;
  public static final int UNIT_COLUMN = 5;
  public static final int AMOUNT_DUE_COLUMN = 6;
  public static final int TRAILING_COLUMN = 7;

  public DueTenantSubtotalsModel(Object[][] data)
  {
    super(data);
  }

  @Override
  public final String[] getColumnNames()
  {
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
    String newTenant = (String)dataRow.elementAt(TENANT_NAME_COLUMN);
    int num = data.size();

    for (int r = 0; r < num; r++) {
      dataRow = (Vector)data.elementAt(r + offset);
      double due = MoneyUtils.parseAmount(dataRow
        .elementAt(AMOUNT_DUE_COLUMN)
        .toString());
      String tenant = (String)dataRow.elementAt(TENANT_NAME_COLUMN);

      // tenant changed: insert a subtotal row for the previous tenant
      if (!newTenant.equals(tenant)) {
        Vector newRow = new Vector();

        for (int c = 0; c < 7; c++) {
          newRow.add(new CellValue());
        }

        newRow.setElementAt(new CellValue(
          MoneyUtils.formatAmount(sumDue)), AMOUNT_DUE_COLUMN);

        insertRow(r + offset++, newRow);

        // dataRow was fetched before the insertion, so the current row's amount seeds the new
        // tenant's sum after the subtotal is placed ahead of it.
        newTenant = tenant;
        sumDue = due;
      }
      else {
        sumDue += due;
      }
    }

    addTotalRow(sumDue);
  }

  /**
   * Overloads the inherited three-argument addTotalRow with a seven-cell row that carries only the
   * amount due in column 6.
   */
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
