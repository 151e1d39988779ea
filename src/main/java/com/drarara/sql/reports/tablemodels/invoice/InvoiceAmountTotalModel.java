/*
 * Reduces a landlord invoice table to a single summary. load adds up the Double in column 3 of
 * every row and appends one row in which each of the four cells shows that sum, formatted by
 * MoneyUtils.
 */
package com.drarara.sql.reports.tablemodels.invoice;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class InvoiceAmountTotalModel extends LandlordInvoiceTableModel {

    public InvoiceAmountTotalModel(Object rawData[][]) {
        super(rawData);
    }

    @Override
    public final void load() {
        double invoiceTotal = 0;
        // An empty table still gets a total row, showing a formatted zero.
        if (getRowCount() <= 0) {
            addTotalRow(invoiceTotal);
            return;
        }
        Vector dataVector = getDataVector();
        int size = dataVector.size();
        for (int i = 0; i < size; i++) {
            Vector item = (Vector) dataVector.elementAt(i);
            invoiceTotal += ((Double) item.elementAt(3)).doubleValue();
        }
        addTotalRow(invoiceTotal);
    }

    private void addTotalRow(double invoiceTotal) {
        Vector row = new Vector();
        for (int i = 0; i < 4; i++) {
            row.add(new CellValue(MoneyUtils.formatAmount(invoiceTotal)));
        }
        addRow(row);
    }
}
