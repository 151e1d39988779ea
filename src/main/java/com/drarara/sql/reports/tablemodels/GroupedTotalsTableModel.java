/*
 * Groups payment rows by the value at index 3 and keeps two running sums, paid at index 4 and owed
 * at index 6, both read as Double. load inserts a subtotal row above each row whose group value
 * differs from the previous row's, and appends a final total row. Rows must arrive sorted by that
 * value.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class GroupedTotalsTableModel extends PaymentsReportModel {

    public GroupedTotalsTableModel(Object[][] newData) {
        super(newData);
    }

    @Override
    public final void load() {
        double total = 0;
        double totalOwed = 0;
        if (getRowCount() <= 0) {
            addTotalRow(0, 0);
            return;
        }

        String currentBuilding = null;
        int rowInsertOffset = 0;
        Vector allData = getDataVector();
        currentBuilding = (String) ((Vector) allData.elementAt(0)).elementAt(3);
        // The row count is taken before subtotal rows are inserted; rowInsertOffset skips over them
        int rowCount = allData.size();
        for (int i = 0; i < rowCount; i++) {
            Vector cellVector = (Vector) allData.elementAt(i + rowInsertOffset);
            // The cells at indexes 4 and 6 must hold Double objects for these casts.
            Double amountPaid = (Double) cellVector.elementAt(4);
            Double amountOwed = (Double) cellVector.elementAt(6);
            String bNumber = (String) cellVector.elementAt(3);
            if (!currentBuilding.equals(bNumber)) {
                Vector totalRow = new Vector();
                for (int j = 0; j < 7; j++) {
                    totalRow.add(new CellValue(MoneyUtils.formatAmount(total)));
                }
                // The two insertions shift later cells right, giving a nine-cell vector in which
                // index 6 holds the owed sum and every other cell holds the paid sum.
                totalRow.insertElementAt(new CellValue(MoneyUtils.formatAmount(total)), 4);
                totalRow.insertElementAt(new CellValue(MoneyUtils.formatAmount(totalOwed)), 6);
                insertRow(i + rowInsertOffset++, totalRow);
                // The new group's sums are seeded from this row here, while the else branch adds
                // to them. Example: paid 10 and 20 under A, then 5 under B, inserts a subtotal of
                // 30 and restarts at 5.
                total = amountPaid.doubleValue();
                totalOwed = amountOwed.doubleValue();
                currentBuilding = bNumber;
            } else {
                total = total + amountPaid.doubleValue();
                totalOwed = totalOwed + amountOwed.doubleValue();
            }
        }
        // The last group's sums form the closing row, built the same way as the subtotals.
        addTotalRow(total, totalOwed);
    }

    private void addTotalRow(double total, double totalOwed) {
        Vector rowData = new Vector();
        for (int i = 0; i < 7; i++) {
            rowData.add(new CellValue(MoneyUtils.formatAmount(total)));
        }
        rowData.insertElementAt(new CellValue(MoneyUtils.formatAmount(total)), 4);
        rowData.insertElementAt(new CellValue(MoneyUtils.formatAmount(totalOwed)), 6);
        addRow(rowData);
    }
}
