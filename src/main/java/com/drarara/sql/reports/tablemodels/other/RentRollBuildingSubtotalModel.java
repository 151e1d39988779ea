/*
 * Rent-roll table model with eight columns. In addTotals it inserts a subtotal row each time the
 * building string in column BUILDING changes between adjacent rows, then appends a final row
 * holding the last building's rent sum. Rent is read as text from column RENT and parsed with
 * MoneyUtils.parseAmount. Subtotal rows are blank CellValue rows with only the RENT cell filled.
 * Only neighbours are compared, so rows must arrive ordered by building to get one subtotal per
 * building.
 */
package com.drarara.sql.reports.tablemodels.other;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class RentRollBuildingSubtotalModel extends EditableTableModel {

    /**
     * Public and non-final, so changing it alters the width of every subtotal and total row built
     * afterwards; it must stay above RENT, or setElementAt throws.
     */
    public static int columnCount = 8;
    public static final int BUILDING = 0;
    public static final int UNIT = 1;
    public static final int TENANT = 2;
    public static final int PHONE = 3;
    public static final int DUE_DATE = 4;
    public static final int SECURITY_DEPOSIT = 5;
    public static final int LATE_FEE = 6;
    public static final int RENT = 7;

    public RentRollBuildingSubtotalModel(Object rawData[][]) {
        super(rawData);
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"Building", "Unit", "Tenant", "Phone", "Due Date",
                    "Security Deposit", "Late Fee", "Rent"
                };
    }

    @Override
    public final void addTotals() {
        // Unlike the cash-flow models, an empty table still gets a total row, holding a formatted
        // zero.
        if (getRowCount() <= 0) {
            addTotalRow(0);
            return;
        }
        // Setup the subtotal.
        double subtotal = 0;
        // Get the data vector.
        Vector dataVector = getDataVector();
        // Set the key.
        String prevKey = ((String) ((Vector) dataVector.elementAt(0)).elementAt(BUILDING));
        String currKey;
        double value;
        Vector row;
        Vector sub;
        // Used to track the new subtotal rows.
        int subtotalCount = 0;
        int size = dataVector.size();
        for (int i = 0; i < size; i++) {
            // Get the element in the current row.
            row = (Vector) dataVector.elementAt(i + subtotalCount);
            value = MoneyUtils.parseAmount(row.elementAt(RENT).toString());
            currKey = (String) row.elementAt(BUILDING);
            // Check if a record has changed.
            if (!prevKey.equals(currKey)) {
                // Add the subtotal row.
                sub = new Vector();
                for (int j = 0; j < columnCount; j++) {
                    sub.add(new CellValue());
                }
                sub.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotal)), RENT);
                insertRow(i + subtotalCount++, sub);
                subtotal = value;
                prevKey = currKey;
            } else {
                subtotal += value;
            }
        }
        addTotalRow(subtotal);
    }

    private void addTotalRow(double total) {
        // Add the subtotal row.
        Vector sub = new Vector();
        for (int j = 0; j < columnCount; j++) {
            sub.add(new CellValue());
        }
        sub.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), RENT);
        addRow(sub);
    }
}
