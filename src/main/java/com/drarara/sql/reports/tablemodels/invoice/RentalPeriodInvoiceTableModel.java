/*
 * Rental-period invoice table model with five columns: invoice number, invoice date, rental start
 * and end dates, and total amount. Its refresh does nothing, which leaves the rows as they were
 * constructed.
 */
package com.drarara.sql.reports.tablemodels.invoice;

import com.drarara.ui.components.common.models.EditableTableModel;

/**
 * RentalPeriodInvoiceTableModel
 *
 */
public class RentalPeriodInvoiceTableModel extends EditableTableModel {

    public static final int INVOICE_NUMBER_COLUMN = 0;
    public static final int INVOICE_DATE_COLUMN = 1;
    public static final int RENTAL_START_DATE_COLUMN = 2;
    public static final int RENTAL_END_DATE_COLUMN = 3;
    public static final int TOTAL_INVOICE_AMOUNT_COLUMN = 4;
    /**
     * One past the last index and equal to the header count; the totals subclass uses it as the
     * width of its total row.
     */
    public static final int SPARE_COLUMN = 5;

    /**
     * RentalPeriodInvoiceTableModel constructor.
     *
     * @param data
     */
    public RentalPeriodInvoiceTableModel(Object data[][]) {
        super(data);
    }

    public String [] getColumnNames() {
        return new String [] {
                "Invoice #",
                "Invoice Date",
                "Rental Start Date",
                "Rental End Date",
                "Total Invoice Amount"
        };
    }

    public void refresh() {/* Do Nothing */}

}
