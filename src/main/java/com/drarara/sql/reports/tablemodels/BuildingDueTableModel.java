/*
 * A table model of amount-due rows grouped by the building value at index 2. load walks the rows
 * in order, inserts a subtotal row above each row whose building differs from the previous row's,
 * and appends a final total row. Rows must arrive sorted by building, since every change of value
 * closes a group.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class BuildingDueTableModel extends DeletableRowsTableModel {
    public static final int COLUMN_0 = 0;
    public static final int COLUMN_1 = 1;
    public static final int COLUMN_2 = 2;
    public static final int COLUMN_3 = 3;
    public static final int COLUMN_4 = 4;
    public static final int COLUMN_5 = 5;
    public static final int COLUMN_6 = 6;
    public static final int COLUMN_7 = 7;

    @Override
    public final String[] getColumnNames() {
        return new String[]{"DateDue", "Unit", "Building", "Description", "Category", "Tenant", "AmountDue"};
    }

    public BuildingDueTableModel(Object[][] newData) {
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
        // The first group is seeded from the first row, so no subtotal is inserted above it.
        currentBuilding = (String) ((Vector) allData.elementAt(0)).elementAt(2);
        // The row count is taken before subtotal rows are inserted; rowInsertOffset skips over them
        int rowCount = allData.size();
        for (int i = 0; i < rowCount; i++) {
            // Each insertion shifts the later original rows down by one. Example: for buildings A,
            // A, B, at i=2 the subtotal of the two A rows goes in at index 2 and the offset
            // becomes 1.
            Vector cellVector = (Vector) allData.elementAt(i + rowInsertOffset);
            // The amount is read through toString, so any cell type works as long as its text
            // parses as an amount.
            double amountDue = MoneyUtils.parseAmount(cellVector.elementAt(6).toString());
            String bNumber = (String) cellVector.elementAt(2);
            if (!currentBuilding.equals(bNumber)) {
                Vector totalRow = new Vector();
                for (int j = 0; j < 7; j++) {
                    totalRow.add(new CellValue());
                }
                totalRow.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), totalRow.size() - 1);
                // The post-increment inserts at the current row's index, placing the subtotal
                // above it, and only then bumps the offset.
                insertRow(i + rowInsertOffset++, totalRow);
                // The sum is reset to zero here; the add below then counts the current row as the
                // first amount of its new group.
                total = 0;
                currentBuilding = bNumber;
            }
            total = total + amountDue;
        }
        // The last group's sum becomes the final row, appended after all the original rows.
        addTotalRow(total);
    }

    private void addTotalRow(double total) {
        Vector rowData = new Vector();
        for (int i = 0; i < 7; i++) {
            rowData.add(new CellValue());
        }
        rowData.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), rowData.size() - 1);
        addRow(rowData);
    }
}
