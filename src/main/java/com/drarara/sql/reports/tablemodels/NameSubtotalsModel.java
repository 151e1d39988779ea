/*
 * Appends a subtotal under each group of consecutive rows that share the name in column 0, summing
 * the income, expense and net amounts of columns 5, 6 and 7 into eight-cell rows. A change of name
 * inserts the previous group's subtotal before the current row. After the loop, the private
 * addTotalRow appends the final group's sums. Groups are found only by comparing neighbouring
 * rows, so the data must come grouped by name.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class NameSubtotalsModel extends NameSubtotalsBaseModel
{
  public NameSubtotalsModel(Object[][] data)
  {
    super(data);
  }

  @Override
  public final void computeTotals()
  {
    double sumIncome = 0.0D;
    double sumExpense = 0.0D;
    double sumNet = 0.0D;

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

    // num is read before any insertion, so the loop visits exactly the original rows even as the
    // vector grows.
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

        insertRow(r + offset++, newRow);

        newName = name;
        // The sums restart from the current row rather than from zero, because that row already
        // belongs to the new name.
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
