/*
 * Ungrouped security-deposit list. addTotals parses the text in column AMOUNT of every row with
 * MoneyUtils.parseAmount and sums it into innvoiceTotal. It then appends one row that is blank
 * except for the formatted sum in AMOUNT.
 */
package com.drarara.sql.reports.tablemodels.securityList;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class SecurityListTotalModel extends EditableTableModel {

    public static final int TENANT = 0;
    public static final int ADDRESS = 1;
    public static final int CITY = 2;
    public static final int STATE = 3;
    public static final int AMOUNT = 4;
    public static final int COLUMN_5 = 5;

    public SecurityListTotalModel(Object rawData[][]) {
        super(rawData);
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"Tenant", "Address", "City", "State",
                    "Amount"
                };
    }

    @Override
    public final void addTotals() {
        double innvoiceTotal = 0;
        // An empty table still gets a total row, showing a formatted zero.
        if (getRowCount() <= 0) {
            addTotalRow(innvoiceTotal);
            return;
        }
        Vector dataVector = getDataVector();
        int size = dataVector.size();
        double value;
        for (int i = 0; i < size; i++) {
            // Get a row.
            Vector row = (Vector) dataVector.elementAt(i);
            // Add the innvoiceTotal for the row.
            value = MoneyUtils.parseAmount(row.elementAt(AMOUNT).toString());
            innvoiceTotal += value;
        }
        addTotalRow(innvoiceTotal);
    }

    private void addTotalRow(double innvoiceTotal) {
        // Add the total row.
        Vector row = new Vector();
        // Sizing by getColumnCount keeps the row as wide as the model reports, as long as AMOUNT
        // stays below that count; otherwise setElementAt throws.
        for (int i = 0; i < getColumnCount(); i++) {
            row.add(new CellValue());
        }
        row.setElementAt(new CellValue(MoneyUtils.formatAmount(innvoiceTotal)), AMOUNT);
        addRow(row);
    }
}
