/*
 * A table model for amount-due rows whose load sums the parsed amount strings at index 6 over all
 * current rows and appends one total row. An empty model gets a total row of zero.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class AmountDueTotalModel extends DeletableRowsTableModel {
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
        return new String[]{"DateDue", "Description", "Category", "Tenant", "Building", "Unit", "AmountDue"};
    }

    public AmountDueTotalModel(Object[][] newData) {
        super(newData);
    }

    @Override
    public final void load() {
        double total = 0;
        if (getRowCount() <= 0) {
            addTotalRow(0);
            return;
        }

        Vector allData = getDataVector();
        for (int i = 0; i < allData.size(); i++) {
            Vector cellVector = (Vector) allData.elementAt(i);
            // Each cell at index 6 must be a String for the cast, and its parsed value is added as
            // a double.
            total = total + MoneyUtils.parseAmount((String) cellVector.elementAt(COLUMN_6));
        }
        addTotalRow(total);
    }

    private void addTotalRow(double total) {
        Vector rowData = new Vector();
        // All seven cells of the total row carry the same formatted total, not only the amount
        // column.
        for (int i = 0; i < 7; i++) {
            rowData.add(new CellValue(MoneyUtils.formatAmount(total)));
        }
        addRow(rowData);
    }
}
