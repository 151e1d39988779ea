/*
 * Sums income, expense and net from columns 4, 5 and 6 of every row and appends one seven-cell
 * total row. Subclasses override computeTotals to insert group subtotals, and
 * CategoryGroupedReportModel reuses this class's addTotalRow for its final row.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public class TotalsSummaryModel extends EntryTableModel
{
  public TotalsSummaryModel(Object[][] data)
  {
    super(data);
  }

  @Override
  public void computeTotals()
  {
    double sumIncome = 0.0D;
    double sumExpense = 0.0D;
    double sumNet = 0.0D;

    int numEntries = getRowCount();

    if (numEntries <= 0)
    {
      addTotalRow(sumIncome, sumExpense, sumNet);
      return;
    }

    Vector data = getDataVector();
    int num = data.size();

    for (int r = 0; r < num; r++) {
      Vector dataRow = (Vector)data.elementAt(r);

      // Income is added without the NSF check applied to expense and net below, so every income
      // cell goes to parseAmount.
      sumIncome += MoneyUtils.parseAmount(dataRow
        .elementAt(4).toString());

      String expsStr = dataRow.elementAt(5).toString();

      // "NSF" entries are left out of the totals
      if (!"NSF".equals(expsStr)) {
        sumExpense += MoneyUtils.parseAmount(expsStr);
      }
      String netStr = dataRow.elementAt(6).toString();

      if (!"NSF".equals(netStr)) {
        sumNet += MoneyUtils.parseAmount(netStr);
      }
    }
    addTotalRow(sumIncome, sumExpense, sumNet);
  }

  /**
   * final, so subclasses can call it but not change its layout: default cells except the formatted
   * sums in columns 4 to 6.
   */
  protected final void addTotalRow(double sumIncome, double sumExpense, double sumNet)
  {
    Vector newRow = new Vector();

    for (int c = 0; c < 7; c++) {
      newRow.add(new CellValue());
    }

    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumIncome)), 4);

    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumExpense)), 5);

    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumNet)), 6);

    addRow(newRow);
  }
}
