/*
 * Inserts a subtotal row after each run of payments sharing the category in column 2, summing the
 * amount in column 4 and the adjustment in column 6, and appends a row with the last run's sums.
 * Unlike the sibling models, these cells are read as Double objects rather than parsed from text.
 * Each must therefore hold a non-null Double, or the cast or the unboxing throws.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class PaymentsCategorySubtotalsModel extends PaymentsReportModel
{
  public PaymentsCategorySubtotalsModel(Object[][] data)
  {
    super(data);
  }

  @Override
  public final void computeTotals()
  {
    double sumAmount = 0.0D;
    double sumAdj = 0.0D;

    if (getRowCount() <= 0) {
      addTotalRow(sumAmount, sumAdj);
      return;
    }

    Vector data = getDataVector();
    // number of subtotal rows inserted so far
    int offset = 0;
    Vector dataRow = (Vector)data.elementAt(0);
    // The first row's category seeds the comparison, so row 0 never triggers a subtotal.
    Category newCategory = (Category)dataRow.elementAt(2);
    int num = data.size();

    for (int r = 0; r < num; r++) {
      dataRow = (Vector)data.elementAt(r + offset);
      Double amount = (Double)dataRow.elementAt(4);
      Double adj = (Double)dataRow.elementAt(6);
      Category category = (Category)dataRow
        .elementAt(2);

      // category changed: insert a subtotal row for the previous category
      if (!newCategory.equals(category)) {
        Vector newRow = new Vector();

        for (int c = 0; c < 7; c++) {
          newRow.add(new CellValue());
        }

        // Column 5 and the remaining columns stay as default cells; only the two summed columns
        // are filled.
        newRow.setElementAt(new CellValue(
          MoneyUtils.formatAmount(sumAmount)), 4);

        newRow.setElementAt(new CellValue(
          MoneyUtils.formatAmount(sumAdj)), 6);

        insertRow(r + offset++, newRow);

        newCategory = category;
        sumAmount = amount.doubleValue();
        sumAdj = adj.doubleValue();
      }
      else {
        sumAmount += amount.doubleValue();
        sumAdj += adj.doubleValue();
      }
    }

    addTotalRow(sumAmount, sumAdj);
  }

  private void addTotalRow(double sumAmount, double sumAdj)
  {
    Vector newRow = new Vector();

    for (int c = 0; c < 7; c++) {
      newRow.add(new CellValue());
    }

    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumAmount)), 4);

    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumAdj)), 6);

    addRow(newRow);
  }
}
