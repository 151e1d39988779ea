/*
 * Builds a payments report table and appends one totals row for amount paid and adjusted amount.
 * computeTotals reads the Double values in columns 4 and 6 of every row and sums them, then hands
 * both sums to addTotalRow. addTotalRow formats each sum with MoneyUtils and adds a new row at the
 * end.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Columns 4 and 6 must hold Double values, not strings; computeTotals casts them directly and
 * throws ClassCastException otherwise.
 */
public class PaymentsReportModel extends DeletableRowsTableModel
{
  public static final int DATE_PAID_COLUMN = 0;
  public static final int DESCRIPTION_COLUMN = 1;
  public static final int CATEGORY_COLUMN = 2;
  public static final int BUILDING_COLUMN = 3;
  public static final int AMOUNT_PAID_COLUMN = 4;
  public static final int OWNED_PERCENT_COLUMN = 5;
  public static final int ADJUSTED_AMOUNT_COLUMN = 6;
  /**
   * Index 7 lies past the seven named columns and past the seven cells of the totals row.
   */
  public static final int TRAILING_COLUMN = 7;

  public PaymentsReportModel(Object[][] data)
  {
    super(data);
  }

  @Override
  public final String[] getColumnNames()
  {
    String[] columnNames = { "DatePaid", "Description", "Category", "Building", "AmountPaid", "% Owned", "Adjusted Amount" };
    return columnNames;
  }

  @Override
  public void computeTotals()
  {
    double sumAmount = 0.0D;
    double sumAdj = 0.0D;

    // An empty table still gets a zero totals row.
    if (getRowCount() <= 0) {
      addTotalRow(sumAmount, sumAdj);
      return;
    }

    Vector data = getDataVector();
    // The size is read once, and addTotalRow runs only after the loop, so the new row is never
    // summed.
    int num = data.size();

    for (int r = 0; r < num; r++) {
      Vector dataRow = (Vector)data
        .elementAt(r);
      // Example: amounts of 100.0 and 50.0 give sumAmount 150.0. A null cell here throws
      // NullPointerException.
      sumAmount += ((Double)dataRow.elementAt(AMOUNT_PAID_COLUMN))
        .doubleValue();
      sumAdj += ((Double)dataRow.elementAt(ADJUSTED_AMOUNT_COLUMN))
        .doubleValue();
    }

    addTotalRow(sumAmount, sumAdj);
  }

  /**
   * Only columns 4 and 6 are filled; the other five cells stay empty.
   */
  private void addTotalRow(double sumAmount, double sumAdj)
  {
    Vector newRow = new Vector();

    // Seven cells match the seven column names, so indexes 4 and 6 exist when setElementAt fills
    // them.
    for (int c = 0; c < 7; c++) {
      newRow.add(new CellValue());
    }

    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumAmount)), AMOUNT_PAID_COLUMN);

    newRow.setElementAt(new CellValue(
      MoneyUtils.formatAmount(sumAdj)), ADJUSTED_AMOUNT_COLUMN);

    addRow(newRow);
  }
}
