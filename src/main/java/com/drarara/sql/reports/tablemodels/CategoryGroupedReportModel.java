/*
 * Rebuilds a report table so each run of rows sharing the category in column 3 is followed by a
 * subtotal row summing its income, expense and net amounts from columns 4 to 6. Only neighbouring
 * rows are compared, so the rows must arrive grouped by category. The last group's sums are not
 * inserted but passed to the addTotalRow inherited from TotalsSummaryModel, which appends them at
 * the end.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class CategoryGroupedReportModel extends TotalsSummaryModel
{
  public CategoryGroupedReportModel(Object[][] data)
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
    Category newCat = (Category)dataRow.elementAt(3);
    int num = data.size();

    for (int r = 0; r < num; r++) {
      // offset counts the subtotal rows inserted so far, so original row r now sits at r + offset.
      // num keeps the original size, so the loop never reads an inserted row.
      dataRow = (Vector)data.elementAt(r + offset);
      double income = MoneyUtils.parseAmount(dataRow
        .elementAt(4)
        .toString());
      double expense = MoneyUtils.parseAmount(dataRow
        .elementAt(5)
        .toString());
      double net = MoneyUtils.parseAmount(dataRow
        .elementAt(6)
        .toString());
      Category cat = (Category)dataRow
        .elementAt(3);

      // category changed: insert a subtotal row for the previous category
      if (!newCat.equals(cat))
      {
        Vector newRow = new Vector();

        for (int c = 0; c < 7; c++)
        {
          newRow.add(new CellValue(""));
        }

        newRow.setElementAt(new CellValue(MoneyUtils.formatAmount(sumIncome)), 4);
        newRow.setElementAt(new CellValue(MoneyUtils.formatAmount(sumExpense)), 5);
        newRow.setElementAt(new CellValue(MoneyUtils.formatAmount(sumNet)), 6);

        insertRow(r + offset++, newRow);

        newCat = cat;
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
}
