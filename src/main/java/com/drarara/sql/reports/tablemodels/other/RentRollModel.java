/*
 * Rent-roll table model with eight columns whose addTotals, when enabled, adds up the rent of
 * every row and appends a single grand-total row. Rent is read as text from column RENT through
 * MoneyUtils.parseAmount. The sum is written back as MoneyUtils.formatAmount text into an
 * otherwise blank row.
 */
package com.drarara.sql.reports.tablemodels.other;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class RentRollModel extends EditableTableModel {

    public static int columnCount = 8;
    public static final int BUILDING = 0;
    public static final int UNIT = 1;
    public static final int TENANT = 2;
    public static final int PHONE = 3;
    public static final int DUE_DATE = 4;
    public static final int SECURITY_DEPOSIT = 5;
    public static final int LATE_FEE = 6;
    public static final int RENT = 7;

    /**
     * Set only by the constructor. When false, addTotals adds nothing, not even the zero row an
     * empty table would otherwise get.
     */
    private boolean totalsEnabled = true;

    /**
     * Shorthand constructor that keeps totals on.
     */
    public RentRollModel(Object rawData[][]) {
        this(rawData, true);
    }

    public RentRollModel(Object rawData[][], boolean enabled) {
        super(rawData);
        totalsEnabled = enabled;
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"Building", "Unit", "Tenant", "Phone", "Due Date",
                    "Security Deposit", "Late Fee", "Rent"
                };
    }

    @Override
    public final void addTotals() {
        if (!totalsEnabled) {
            return;
        }
        double rentTotal = 0;
        // With no rows a zero total row is appended, so an enabled table gains exactly one total
        // row per call on either path.
        if (getRowCount() <= 0) {
            addTotalRow(rentTotal);
            return;
        }
        Vector dataVector = getDataVector();
        int size = dataVector.size();
        double value;
        // Rows are read by plain index because nothing is inserted while summing; the single total
        // row is added only after the loop.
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
        // The row is sized by getColumnCount so that RENT (7) is a valid index. The other cells
        // get a no-argument CellValue.
        for (int i = 0; i < getColumnCount(); i++) {
            row.add(new CellValue());
        }
        row.setElementAt(new CellValue(MoneyUtils.formatAmount(rentTotal)), RENT);
        addRow(row);
    }
}
