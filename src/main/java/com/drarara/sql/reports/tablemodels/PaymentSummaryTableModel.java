/*
 * Appends a totals row to a table of payments, summing the due, paid and remaining amount columns
 * separately. recalculateTotals parses the three String amount cells of every row. addTotalRow
 * builds a row of blank cells with only those three columns filled.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * The column order is fixed by the constants below and lines up with getColumnNames.
 */
public final class PaymentSummaryTableModel extends EditableTableModel {

  public static final int DATE_DUE = 0;
  public static final int DATE_PAID = 1;
  public static final int DESCRIPTION = 2;
  public static final int AMOUNT_DUE = 3;
  public static final int AMOUNT_PAID = 4;
  public static final int AMOUNT_REMAINING = 5;

  public static final int COLUMN_COUNT = 6;

  public PaymentSummaryTableModel(Object[][] data) {
    super(data);
  }

  @Override
  public final String[] getColumnNames() {
    return new String[]{
        "DateDue",
        "DatePaid",
        "Description",
        "AmountDue",
        "AmountPaid",
        "AmountRemaining"
    };
  }

  @Override
  public final void recalculateTotals() {
    double paid = 0d;
    double due = 0d;
    double rem = 0d;
    Vector tmpList;

    // An empty table gets a totals row of three zero amounts.
    if (getRowCount() <= 0) {
      addTotalRow(paid, due, rem);
      return;
    }

    Vector rowData = getDataVector();

    // For example, rows with due, paid and remaining of 100, 60, 40 and 50, 50, 0 give totals of
    // 150, 110 and 40.
    for (int i = 0; i < rowData.size(); i++) {
      tmpList = (Vector) rowData.elementAt(i);
      paid += MoneyUtils.parse((String) tmpList.elementAt(PaymentSummaryTableModel.AMOUNT_PAID));
      due += MoneyUtils.parse((String) tmpList.elementAt(PaymentSummaryTableModel.AMOUNT_DUE));
      rem += MoneyUtils.parse((String) tmpList.elementAt(PaymentSummaryTableModel.AMOUNT_REMAINING));
    }

    addTotalRow(paid, due, rem);
  }

  private void addTotalRow(double paid, double due, double rem) {
    Vector total = new Vector();
    for (int i = 0; i < COLUMN_COUNT; i++) {
      total.add(new CellValue());
    }
    // The date and description cells stay as blank CellValue objects.
    total.setElementAt(new CellValue(MoneyUtils.format(paid)),
                       PaymentSummaryTableModel.AMOUNT_PAID);
    total.setElementAt(new CellValue(MoneyUtils.format(due)),
                       PaymentSummaryTableModel.AMOUNT_DUE);
    total.setElementAt(new CellValue(MoneyUtils.format(rem)),
                       PaymentSummaryTableModel.AMOUNT_REMAINING);

    addRow(total);
  }

}
