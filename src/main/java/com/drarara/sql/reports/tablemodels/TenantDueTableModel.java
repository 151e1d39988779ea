/*
 * A six-column amount-due model whose load sums the amount strings at index 5 over all current
 * rows and appends a single total row. An empty model gets a zero total row.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public class TenantDueTableModel extends DeletableRowsTableModel {
    public static final int COLUMN_0 = 0;
    public static final int COLUMN_1 = 1;
    public static final int COLUMN_2 = 2;
    public static final int COLUMN_3 = 3;
    public static final int COLUMN_4 = 4;
    public static final int COLUMN_5 = 5;
    public static final int COLUMN_6 = 6;

    @Override
    public final String[] getColumnNames() {
        return new String[]{"DateDue", "Unit", "Description", "Category", "Tenant", "AmountDue"};
    }

    public TenantDueTableModel(Object[][] newData) {
        super(newData);
    }

    @Override
    public void load() {
        double total = 0;
        if (getRowCount() <= 0) {
            addTotalRow(0);
            return;
        }

        Vector allData = getDataVector();
        for (int i = 0; i < allData.size(); i++) {
            Vector cellVector = (Vector) allData.elementAt(i);
            // Each cell at index 5 must be a String for the cast.
            total = total + MoneyUtils.parseAmount((String) cellVector.elementAt(5));
        }
        addTotalRow(total);
    }

    private void addTotalRow(double total) {
        Vector rowData = new Vector();
        // All six cells of the total row carry the same formatted total.
        for (int i = 0; i < 6; i++) {
            rowData.add(new CellValue(MoneyUtils.formatAmount(total)));
        }
        addRow(rowData);
    }

}
