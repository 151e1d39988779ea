/*
 * Adds a single grand-total row to the rental-period invoice table. refresh sums the total-amount
 * column, index 4, across all loaded rows and appends one row showing that sum, or zero when the
 * model is empty.
 */
package com.drarara.sql.reports.tablemodels.invoice;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * RentalPeriodInvoiceTotalsTableModel
 *
 */
public class RentalPeriodInvoiceTotalsTableModel extends RentalPeriodInvoiceTableModel {

    /**
     * RentalPeriodInvoiceTotalsTableModel constructor.
     *
     * @param data
     */
    public RentalPeriodInvoiceTotalsTableModel(Object data[][]) {
        super(data);
    }

    public void refresh() {
        /* see if there are any rows in the table */
        double total = 0;
        if (getRowCount() <= 0) {
            addTotalRow(total);
        } else {
            Vector data = getDataVector();
            for (int i = 0; i < data.size(); i++) {
                Vector rowData = (Vector) data.elementAt(i);
                // Each total cell must hold a Double; any other type throws ClassCastException,
                // and a null throws NullPointerException on unboxing.
                total += ((Double) rowData.elementAt(TOTAL_INVOICE_AMOUNT_COLUMN)).doubleValue();
            }
            addTotalRow(total);
        }
    }

    /**
     * All five cells receive the same formatted total; for example, amounts 200.0 and 75.0 put
     * 275.0 in every cell.
     */
    private void addTotalRow(double total) {
        Vector totalRow = new Vector();
        for (int i = 0; i < SPARE_COLUMN; i++) {
            totalRow.add(new CellValue(MoneyUtils.formatAmount(total)));
        }
        addRow(totalRow);
    }
}
