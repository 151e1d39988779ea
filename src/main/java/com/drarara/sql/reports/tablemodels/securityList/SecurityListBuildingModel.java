/*
 * Security-deposit list grouped by building. addTotals walks the rows in order and compares the
 * Building object in column BUILDING with the previous one. It inserts a subtotal row above each
 * row where the building changes, then appends a row for the last building's sum. Amounts come as
 * text from column AMOUNT through MoneyUtils.parseAmount. Subtotal rows are six blank CellValue
 * cells with AMOUNT filled; the final row is sized by getColumnCount.
 */
package com.drarara.sql.reports.tablemodels.securityList;

import com.drarara.data.Building;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class SecurityListBuildingModel extends EditableTableModel {

    public static final int BUILDING = 0;
    public static final int TENANT = 1;
    public static final int ADDRESS = 2;
    public static final int CITY = 3;
    public static final int STATE = 4;
    public static final int AMOUNT = 5;
    public static final int COLUMN_6 = 6;

    public SecurityListBuildingModel(Object rawData[][]) {
        super(rawData);
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"Building", "Tenant", "Address", "City", "State",
                    "Amount"
                };
    }

    @Override
    public final void addTotals() {
        if (getRowCount() <= 0) {
            addTotalRow(0);
            return;
        }
        // Setup the subtotal.
        double subtotal = 0;
        // Get the data vector.
        Vector dataVector = getDataVector();
        // Set the Building
        Building prevB = ((Building) ((Vector) dataVector.elementAt(0)).elementAt(BUILDING));
        // A null building is swapped for new Building(false) so that equals can be called; whether
        // two such placeholders fall in the same group depends on Building.equals.
        if (prevB == null) {
            prevB = new Building(false);
        }

        Building currB;
        double value;
        Vector row;
        Vector sub;
        // Used to track the new subtotal rows.
        int subtotalCount = 0;
        int size = dataVector.size();
        for (int i = 0; i < size; i++) {
            // Get the element in the current row.
            row = (Vector) dataVector.elementAt(i + subtotalCount);
            value = MoneyUtils.parseAmount(row.elementAt(AMOUNT).toString());
            currB = (Building) row.elementAt(BUILDING);
            if (currB == null) {
                currB = new Building(false);
            }
            // Check if a record has changed.
            if (!prevB.equals(currB)) {
                // Add the subtotal row.
                sub = new Vector();
                for (int j = 0; j < 6; j++) {
                    sub.add(new CellValue());
                }
                sub.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotal)), AMOUNT);
                insertRow(i + subtotalCount++, sub);
                subtotal = value;
                prevB = currB;
            } else {
                subtotal += value;
            }
        }
        addTotalRow(subtotal);
    }

    private void addTotalRow(double total) {
        // Add the subtotal row.
        Vector sub = new Vector();
        for (int j = 0; j < getColumnCount(); j++) {
            sub.add(new CellValue());
        }
        sub.setElementAt(new CellValue(MoneyUtils.formatAmount(total)), AMOUNT);
        addRow(sub);
    }
}
