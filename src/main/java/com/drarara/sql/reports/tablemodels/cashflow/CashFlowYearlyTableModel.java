/*
 * Cash-flow table model with year, month and amount columns that adds subtotals per year. refresh
 * scans the loaded rows in order and inserts a subtotal row before the first row of each new year.
 * It then appends one subtotal for the last year; an empty model gets a single zero subtotal.
 * Subtotal rows are built by addSubtotalRow, which the grouped subclass overrides along with
 * refresh.
 */
package com.drarara.sql.reports.tablemodels.cashflow;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * CashFlowYearlyTableModel
 *
 */
public class CashFlowYearlyTableModel extends EditableTableModel {

    public static final int YEAR_COLUMN = 0;
    public static final int MONTH_COLUMN = 1;
    public static final int AMOUNT_COLUMN = 2;
    public static final int SPARE_COLUMN = 3;

    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yy");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * CashFlowYearlyTableModel constructor.
     *
     * @param data
     */
    public CashFlowYearlyTableModel(Object data[][]) {
        super(data);
    }

    public String[] getColumnNames() {
        return new String[] {"Year", "Month", "Amount"};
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
            /* go through each row and add a total row for each year */
            Vector data = getDataVector();
            Vector rowData = (Vector) data.elementAt(0);
            // Rows must already be ordered by year, since only adjacent years are compared;
            // starting from row 0's year means no subtotal is placed before the first row.
            String currYear = (String) rowData.elementAt(YEAR_COLUMN);
            int addedRows = 0;
            double amount = 0;
            String year = null;
            for (int i = 0, n = data.size(); i < n; i++) {
                rowData = (Vector) data.elementAt(i + addedRows);
                // The cell is read through toString before parsing, so its text, not its object
                // type, decides the amount.
                amount = MoneyUtils.parseAmount(rowData.elementAt(AMOUNT_COLUMN).toString());
                year = (String) rowData.elementAt(YEAR_COLUMN);
                // Example: years 23, 23, 24 with amounts 10, 20, 5 give rows 10, 20, subtotal 30,
                // 5, and then the subtotal 5 appended after the loop.
                if (!currYear.equals(year)) {
                    Vector subtotalRow = new Vector();
                    for (int j = 0; j < SPARE_COLUMN; j++) {
                        subtotalRow.add(new CellValue());
                    }
                    subtotalRow.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), AMOUNT_COLUMN);
                    insertRow(i + addedRows++, subtotalRow);
                    currYear = year;
                    total = amount;
                } else {
                    total += amount;
                }
            }
            addSubtotalRow(total);
        }
    }

    /**
     * Builds SPARE_COLUMN empty CellValue cells, one per real column, sets only the amount cell to
     * the formatted total and appends the row at the end.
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
