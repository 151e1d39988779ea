/*
 * Extends the yearly cash-flow model to a four-column layout by keying groups on column 2 and
 * summing column 3. addTotals walks the rows in their current order and inserts a row holding a
 * group's sum above the first row of each new group. The overridden addTotalRow then appends the
 * last group's sum as a four-cell row, so that index 3 exists.
 */
package com.drarara.sql.reports.tablemodels.cashflow;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public class CashflowGroupedModel extends CashflowYearModel {

    public static final int COLUMN_02 = 0;
    public static final int COLUMN_12 = 1;
    public static final int COLUMN_22 = 2;
    public static final int COLUMN_32 = 3;
    public static final int COLUMN_4 = 4;

    public CashflowGroupedModel(Object rawData[][]) {
        super(rawData);
    }

    @Override
    public final void addTotals() {
        // With no rows, nothing is added, not even a total row.
        if (getRowCount() <= 0) {
            return;
        }

        // Get the data vector.
        Vector dataVector = getDataVector();
        // Get the previous value
        String prevKey = ((String) ((Vector) dataVector.elementAt(0)).elementAt(2));
        double subtotal = 0;
        int subtotalCount = 0;
        int size = dataVector.size();
        // size is taken before any inserts, so each data row is visited once; the i +
        // subtotalCount offset skips the subtotal rows already inserted above it.
        for (int i = 0; i < size; i++) {
            double value;
            // Get the element in the current row.
            Vector item = (Vector) dataVector.elementAt(i + subtotalCount);
            value = MoneyUtils.parseAmount(item.elementAt(3).toString());
            String currKey = (String) item.elementAt(2);
            // Check if a record has changed.
            if (!prevKey.equals(currKey)) {
                // Add the subtotal row.
                Vector sub = new Vector();
                for (int j = 0; j < 4; j++) {
                    sub.add(new CellValue());
                }
                sub.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotal)), 3);
                // Inserting at i + subtotalCount places the subtotal directly above the row that
                // starts the new group, and the post-increment keeps the later reads aligned.
                insertRow(i + subtotalCount++, sub);
                subtotal = value;
                prevKey = currKey;
            } else {
                subtotal += value;
            }
        }
        addTotalRow(subtotal);
    }

    @Override
    protected final void addTotalRow(double total) {
        Vector totalRow = new Vector();
        for (int i = 0; i < 4; i++) {
            totalRow.add(new CellValue());
        }
        totalRow.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), 3);
        addRow(totalRow);
    }

}
