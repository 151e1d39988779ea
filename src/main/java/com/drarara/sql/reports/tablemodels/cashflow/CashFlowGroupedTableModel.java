/*
 * Subtotals cash-flow rows by the value in column 2 instead of by year. refresh walks the loaded
 * rows once and inserts a subtotal row wherever that value changes. It then appends a final
 * subtotal through addSubtotalRow, which also covers an empty model. Each call adds new rows to
 * the model.
 */
package com.drarara.sql.reports.tablemodels.cashflow;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * CashFlowGroupedTableModel
 *
 */
public class CashFlowGroupedTableModel extends CashFlowYearlyTableModel {

    /**
     * These hide the yearly model's constants of the same names, so the code below groups on
     * column 2, reads amounts from column 3, and builds four-cell subtotal rows.
     */
    public static final int YEAR_COLUMN = 0;
    public static final int MONTH_COLUMN = 1;
    public static final int GROUP_COLUMN = 2;
    public static final int AMOUNT_COLUMN = 3;
    public static final int SPARE_COLUMN = 4;

    /**
     * CashFlowGroupedTableModel constructor.
     *
     * @param data
     */
    public CashFlowGroupedTableModel(Object data[][]) {
        super(data);
    }

    /**
     * Refreshes the data in the table model.
     */
    public void refresh() {
        double total = 0;

        /* see if there are any rows in the table */
        if (getRowCount() <= 0) {
            addSubtotalRow(total);
        } else {

            /* go through each row and add a total row for the group */
            Vector data = getDataVector();
            Vector rowData = (Vector) data.elementAt(0);
            // Seeding from row 0 means the first row never starts a subtotal. Only neighbouring
            // rows are compared, so a group split over two separate runs gets two subtotals.
            String currGroup = (String) rowData.elementAt(GROUP_COLUMN);
            int addedRows = 0;
            double amount = 0;
            String group = null;
            for (int i = 0, n = data.size(); i < n; i++) {
                // Each subtotal inserted so far sits before row i, so i + addedRows still points
                // at the i-th original data row.
                rowData = (Vector) data.elementAt(i + addedRows);
                amount = MoneyUtils.parseAmount(rowData.elementAt(AMOUNT_COLUMN).toString());
                group = (String) rowData.elementAt(GROUP_COLUMN);
                if (!currGroup.equals(group)) {
                    Vector subtotalRow = new Vector();
                    for (int j = 0; j < SPARE_COLUMN; j++) {
                        subtotalRow.add(new CellValue());
                    }
                    subtotalRow.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), AMOUNT_COLUMN);
                    // The subtotal goes just before the first row of the new group, and the
                    // running total restarts from that row's amount rather than from zero.
                    insertRow(i + addedRows++, subtotalRow);
                    currGroup = group;
                    total = amount;
                } else {
                    total += amount;
                }
            }
            addSubtotalRow(total);
        }
    }

    /**
     * Fills one empty CellValue per real column and puts the formatted total in the amount cell
     * only.
     */
    protected void addSubtotalRow(double total) {
        Vector subtotalRow = new Vector();
        for (int i = 0; i < SPARE_COLUMN; i++) {
            subtotalRow.add(new CellValue());
        }
        subtotalRow.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), AMOUNT_COLUMN);
        addRow(subtotalRow);
    }
}
