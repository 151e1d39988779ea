/*
 * Seven-column rent-roll table model for a listing without a building column. addTotals sums the
 * rent text in column RENT of every row through MoneyUtils.parseAmount and appends one row with
 * the formatted sum in that column. No subtotals are inserted, so row order does not change the
 * result. An empty table still gets a row showing a formatted zero.
 */
package com.drarara.sql.reports.tablemodels.other;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class RentRollUnitTotalModel extends EditableTableModel {

    public static int columnCount = 7;
    public static final int UNIT = 0;
    public static final int TENANT = 1;
    public static final int PHONE = 2;
    public static final int DUE_DATE = 3;
    public static final int SECURITY_DEPOSIT = 4;
    public static final int LATE_FEE = 5;
    public static final int RENT = 6;

    public RentRollUnitTotalModel(Object rawData[][]) {
        super(rawData);
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"Unit", "Tenant", "Phone", "Due Date",
                    "Security Deposit", "Late Fee", "Rent"
                };
    }

    @Override
    public final void addTotals() {
        double rentTotal = 0;
        if (getRowCount() <= 0) {
            addTotalRow(rentTotal);
            return;
        }
        Vector dataVector = getDataVector();
        int size = dataVector.size();
        double value;
        // The loop reads rows by plain index because no rows are inserted while summing; the total
        // row is appended only after the loop ends.
        for (int i = 0; i < size; i++) {
            // Get a row.
            Vector row = (Vector) dataVector.elementAt(i);
            // Add the rent for the row.
            value = MoneyUtils.parseAmount(row.elementAt(RENT).toString());
            rentTotal += value;
        }
        addTotalRow(rentTotal);
    }

    private void addTotalRow(double rentTotal) {
        Vector row = new Vector();
        // Only the RENT cell gets the total. The rest get a no-argument CellValue.
        for (int i = 0; i < getColumnCount(); i++) {
            row.add(new CellValue());
        }
        row.setElementAt(new CellValue(MoneyUtils.formatAmount(rentTotal)), RENT);
        addRow(row);
    }
}
