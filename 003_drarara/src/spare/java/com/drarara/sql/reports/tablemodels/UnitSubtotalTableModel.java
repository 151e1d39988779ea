/*
 * Extends TenantDueTableModel so that load inserts a subtotal row each time the value in column 1
 * changes between consecutive rows, then appends a final total for the last group. Amounts come
 * from column 5, and each subtotal goes in the last of six cells. The data must already be grouped
 * by column 1 for the subtotals to be meaningful.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class UnitSubtotalTableModel extends TenantDueTableModel {

    public UnitSubtotalTableModel(Object[][] newData) {
        super(newData);
    }

    @Override
    public final void load() {
        double total = 0;
        if (getRowCount() <= 0) {
            addTotalRow(0);
            return;
        }

        String currentBuilding = null;
        int rowInsertOffset = 0;
        Vector allData = getDataVector();
        currentBuilding = (String) ((Vector) allData.elementAt(0)).elementAt(1);
        // The row count is taken before subtotal rows are inserted; rowInsertOffset skips over them
        int rowCount = allData.size();
        for (int i = 0; i < rowCount; i++) {
            // Each earlier insertion shifts the original rows down by one, so i + rowInsertOffset
            // points back at original row i. For example, after one subtotal has been inserted,
            // original row 3 sits at index 4.
            Vector cellVector = (Vector) allData.elementAt(i + rowInsertOffset);
            double amountDue = MoneyUtils.parseAmount(cellVector.elementAt(5).toString());
            String bNumber = (String) cellVector.elementAt(1);
            if (!currentBuilding.equals(bNumber)) {
                Vector totalRow = new Vector();
                for (int j = 0; j < 6; j++) {
                    totalRow.add(new CellValue());
                }
                totalRow.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), totalRow.size() - 1);
                // The subtotal goes just before the first row of the new group, and the offset
                // then grows by one.
                insertRow(i + rowInsertOffset++, totalRow);
                total = 0;
                currentBuilding = bNumber;
            }
            total = total + amountDue;
        }
        addTotalRow(total);
    }

    private void addTotalRow(double total) {
        Vector rowData = new Vector();
        for (int i = 0; i < 6; i++) {
            rowData.add(new CellValue());
        }
        rowData.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), rowData.size() - 1);
        addRow(rowData);
    }
}
