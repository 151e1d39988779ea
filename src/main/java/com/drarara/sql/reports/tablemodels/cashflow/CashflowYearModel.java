/*
 * Table model for a three-column cash-flow report. Its addTotals inserts a subtotal row each time
 * the string in column 0 changes between neighbouring rows, and appends one more row for the last
 * group. Amounts are read as text from column 2 through MoneyUtils.parseAmount. They are written
 * as MoneyUtils.formatAmount text into column 2 of otherwise blank CellValue rows. Only adjacent
 * rows are compared, so rows must arrive ordered by column 0 to get one subtotal per key.
 */
package com.drarara.sql.reports.tablemodels.cashflow;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Vector;

public class CashflowYearModel extends EditableTableModel {

    public static final int COLUMN_0 = 0;
    public static final int COLUMN_1 = 1;
    public static final int COLUMN_2 = 2;
    public static final int COLUMN_3 = 3;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat yearFormat;
    private SimpleDateFormat dateFormat;

    public CashflowYearModel(Object rawData[][]) {
        super(rawData);
        // Setup date formats.
        monthFormat = new SimpleDateFormat("MM");
        yearFormat = new SimpleDateFormat("yy");
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Year", "Month", "Amount"};
    }

    @Override
    public void addTotals() {
        if (getRowCount() <= 0) {
            return;
        }

        // Get the data vector.
        Vector dataVector = getDataVector();
        // Get the previous value
        String prevKey = ((String) ((Vector) dataVector.elementAt(0)).elementAt(0));
        double subtotal = 0;
        int subtotalCount = 0;
        int size = dataVector.size();
        for (int i = 0; i < size; i++) {
            double value;
            // Get the element in the current row.
            Vector item = (Vector) dataVector.elementAt(i + subtotalCount);
            value = MoneyUtils.parseAmount(item.elementAt(2).toString());
            String currKey = (String) item.elementAt(0);
            // Check if a record has changed.
            if (!prevKey.equals(currKey)) {
                // Add the subtotal row.
                Vector sub = new Vector();
                for (int j = 0; j < 3; j++) {
                    sub.add(new CellValue());
                }
                sub.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotal)), 2);
                insertRow(i + subtotalCount++, sub);
                subtotal = value;
                prevKey = currKey;
            } else {
                subtotal += value;
            }
        }
        addTotalRow(subtotal);
    }

    /**
     * Appends a three-cell row whose column 2 holds the formatted amount; CashflowGroupedModel
     * overrides it for its four-cell rows.
     */
    protected void addTotalRow(double total) {
        Vector totalRow = new Vector();
        for (int i = 0; i < 3; i++) {
            totalRow.add(new CellValue());
        }
        totalRow.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), 2);
        addRow(totalRow);
    }

}
