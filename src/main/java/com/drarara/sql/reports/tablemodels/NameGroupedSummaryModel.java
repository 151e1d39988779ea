/*
 * Adds per-name subtotals to an eight-column table whose name sits in column 0 and whose income,
 * expense and net amounts sit in columns 5 to 7. computeTotals walks the original rows and inserts
 * a subtotal row whenever the name changes from the previous row. At the end it appends a row with
 * the last name's sums through the private addTotalRow. The rows must already be grouped by name
 * for each name to get one subtotal.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class NameGroupedSummaryModel extends NameGroupedBaseModel
{
  public NameGroupedSummaryModel(Object[][] data)
  {
    super(data);
  }

  @Override
  public final void computeTotals()
  {
    double sumIncome = 0.0D;
    double sumExpense = 0.0D;
    double sumNet = 0.0D;

    // With no rows, a single row of formatted zero sums is still appended.
    if (getRowCount() <= 0) {
      addTotalRow(sumIncome, sumExpense, sumNet);
      return;
    }

    Vector data = getDataVector();
    // number of subtotal rows inserted so far
    int offset = 0;
    Vector dataRow = (Vector)data.elementAt(0);
    String newName = (String)dataRow.elementAt(0);
    int num = data.size();

    for (int r = 0; r < num; r++) {
      dataRow = (Vector)data.elementAt(r + offset);

      double income = MoneyUtils.parseAmount(dataRow
        .elementAt(5)
        .toString());
      double expense = MoneyUtils.parseAmount(dataRow
        .elementAt(6)
        .toString());
      double net = MoneyUtils.parseAmount(dataRow
        .elementAt(7)
        .toString());
      String name = (String)dataRow.elementAt(0);

      // name changed: insert a subtotal row for the previous name
      if (!newName.equals(name)) {
        Vector newRow = new Vector();

        for (int c = 0; c < 8; c++)
        {
          newRow.add(new CellValue());
        }

        newRow.setElementAt(new CellValue(
          MoneyUtils.formatAmount(sumIncome)), 5);

        newRow.setElementAt(new CellValue(
          MoneyUtils.formatAmount(sumExpense)), 6);
        newRow.setElementAt(new CellValue(
          MoneyUtils.formatAmount(sumNet)), 7);

        // Inserting at r + offset places the subtotal just above the first row of the new name.
        // Incrementing offset afterwards keeps later reads aligned with the shifted rows.
        insertRow(r + offset++, newRow);

        newName = name;
        sumIncome = income;
        sumExpense = expense;
        sumNet = net;
      }
      else {
        sumIncome += income;
        sumExpense += expense;
        sumNet += net;
      }
    }

    addTotalRow(sumIncome, sumExpense, sumNet);
  }

  private void addTotalRow(double sumIncome, double sumExpense, double sumNet)
  {
    Vector newRow = new Vector();

    for (int c = 0; c < 8; c++) {
      newRow.add(new CellValue());
    }

    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumIncome)), 5);
    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumExpense)), 6);
    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumNet)), 7);

    addRow(newRow);
  }
}
