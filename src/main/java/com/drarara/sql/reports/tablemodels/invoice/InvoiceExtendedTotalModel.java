/*
 * Sums the Double in column 4 of every row of a rental-period invoice table in addTotals, then
 * appends one five-cell row in which every cell carries the formatted sum.
 */
package com.drarara.sql.reports.tablemodels.invoice;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class InvoiceExtendedTotalModel extends RentalPeriodInvoiceTableModel {

    public InvoiceExtendedTotalModel(Object rawData[][]) {
        super(rawData);
    }

    @Override
    public final void addTotals() {
        double invoiceTotal = 0;
        if (getRowCount() <= 0) {
            addTotalRow(invoiceTotal);
            return;
        }
        Vector dataVector = getDataVector();
        int size = dataVector.size();
        for (int i = 0; i < size; i++) {
            Vector item = (Vector) dataVector.elementAt(i);
            // The cast requires each column 4 cell to be a non-null Double; a text amount throws
            // here instead of being parsed.
            invoiceTotal += ((Double) item.elementAt(4)).doubleValue();
        }
        addTotalRow(invoiceTotal);
    }

    private void addTotalRow(double invoiceTotal) {
        Vector row = new Vector();
        for (int i = 0; i < 5; i++) {
            row.add(new CellValue(MoneyUtils.formatAmount(invoiceTotal)));
        }
        addRow(row);
    }
}
