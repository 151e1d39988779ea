/*
 * An amount-due model grouped by the building-name column at index 5. computeTotals walks the rows
 * in order, inserts a subtotal row above each row whose index-5 value differs from the previous
 * row's, and appends a final total row. Subtotal and total rows have six empty cells and the
 * formatted sum in the last of seven cells.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class UnitDueTableModel extends TotalsSummaryModel {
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
        return new String[]{"DateDue", "Unit", "Description", "Category", "TenantName", "BuildingName", "AmountDue"};
    }

    public UnitDueTableModel(Object[][] newData) {
        super(newData);
    }

    @Override
    public final void computeTotals() {
        double total = 0;
        if (getRowCount() <= 0) {
            addTotalRow(0);
            return;
        }

        String currentBuilding = null;
        int rowInsertOffset = 0;
        Vector allData = getDataVector();
        // The first group is seeded from the first row's building name, so no subtotal is inserted
        // above it.
        currentBuilding = (String) ((Vector) allData.elementAt(0)).elementAt(UnitDueTableModel.COLUMN_5);
        // The row count is taken before subtotal rows are inserted; rowInsertOffset skips over them
        int rowCount = allData.size();
        for (int i = 0; i < rowCount; i++) {
            // Because each insertion pushes the later original rows down one place, adding the
            // offset reaches the i-th original row.
            Vector cellVector = (Vector) allData.elementAt(i + rowInsertOffset);
            // The amount at index 6 is read through toString, so any cell type works as long as
            // its text parses.
            double amountDue = MoneyUtils.parseAmount(cellVector.elementAt(UnitDueTableModel.COLUMN_6).toString());
            String bNumber = (String) cellVector.elementAt(UnitDueTableModel.COLUMN_5);
            if (!currentBuilding.equals(bNumber)) {
                Vector totalRow = new Vector();
                for (int j = 0; j < 7; j++) {
                    totalRow.add(new CellValue());
                }
                totalRow.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), totalRow.size() - 1);
                // The subtotal goes in at the current row's index, above it, and only then is the
                // offset bumped. Example: for buildings X, Y, the subtotal of X lands at index 1.
                insertRow(i + rowInsertOffset++, totalRow);
                // The sum restarts at zero; the add below counts this row as the first of its
                // group.
                total = 0;
                currentBuilding = bNumber;
            }
            total = total + amountDue;
        }
        // The last group's sum becomes the final row, appended after every original row.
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
