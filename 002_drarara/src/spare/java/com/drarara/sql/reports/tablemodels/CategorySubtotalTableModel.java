/*
 * Rebuilds a payments model with a subtotal row after each run of rows sharing the text in column
 * 3. It sums the Double payment amounts of column 4 and the allocation amounts of column 6
 * separately. recalculateTotals walks the original rows once and inserts subtotal rows in place.
 * addTotalsRow then appends a final row carrying the sums of the last run.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Cash flow by category model.
 */
public final class CategorySubtotalTableModel extends PaymentsSummaryModel {

  public CategorySubtotalTableModel(Object[][] data) {
    super(data);
  }

  @Override
  public final void recalculateTotals() {
    int i;
    int additiveShift = 0;
    double monthlyPayments = 0d;
    double monthlyAllocations = 0d;
    Double currentPaidVal;
    Double currentAllocVal;
    Vector currentRow;
    String currentGroup;

    // With no data rows, only the final row is appended, with both sums at zero.
    if (getRowCount() <= 0) {
      addTotalsRow(monthlyPayments, monthlyAllocations);
      return;
    }

    // save the current row cat info
    Vector rowData = getDataVector();
    String catVer = (String) ((Vector) rowData.elementAt(0)).elementAt(3);
    // row count before any subtotal rows are inserted
    int rowCount = rowData.size();

    for (i = 0; i < rowCount; i++) {
      // add up the group totals
      currentRow = (Vector) rowData.elementAt(i + additiveShift);
      currentPaidVal = (Double) currentRow.elementAt(4);
      currentAllocVal = (Double) currentRow.elementAt(6);
      currentGroup = (String) currentRow.elementAt(3);

      // Row 0 seeds the group, so the first pass always adds. A group change, as in groups X, X,
      // Y, inserts a row with the X sums ahead of the Y row and restarts both sums from that Y
      // row.
      if (!catVer.equals(currentGroup)) {
        // save the total, reset the count and add a spacing row
        Vector newRow = new Vector();
        for (int k = 0; k < 7; k++) {
          newRow.add(new AmountCell(""));
        }

        newRow.setElementAt(new AmountCell(MoneyUtils.format(monthlyPayments)), 4);
        newRow.setElementAt(new AmountCell(MoneyUtils.format(monthlyAllocations)), 6);

        // The subtotal goes at the current row's position and pushes that row down one; the
        // increment keeps later reads on data rows.
        insertRow(i + additiveShift++, newRow);

        catVer = currentGroup;
        monthlyPayments = currentPaidVal.doubleValue();
        monthlyAllocations = currentAllocVal.doubleValue();

      } else {
        monthlyPayments += currentPaidVal.doubleValue();
        monthlyAllocations += currentAllocVal.doubleValue();
      }
    }

    addTotalsRow(monthlyPayments, monthlyAllocations);
  }

  private void addTotalsRow(double monthlyPayments, double monthlyAllocations) {
    Vector realGrandTotal = new Vector();

    for (int k = 0; k < 7; k++) {
      realGrandTotal.add(new AmountCell(MoneyUtils.format(monthlyPayments)));
    }

    realGrandTotal.insertElementAt(new AmountCell(MoneyUtils.format(monthlyPayments)), 4);
    realGrandTotal.insertElementAt(new AmountCell(MoneyUtils.format(monthlyAllocations)), 6);

    addRow(realGrandTotal);
  }

}
