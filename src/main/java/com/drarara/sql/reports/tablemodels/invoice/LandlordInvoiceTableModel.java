/*
 * Landlord invoice table model with invoice number, date, landlord and total-amount columns. Its
 * refresh only forwards to load, which does nothing here, so plain instances add no rows.
 */
package com.drarara.sql.reports.tablemodels.invoice;

import com.drarara.ui.components.common.models.EditableTableModel;

/**
 * LandlordInvoiceTableModel
 *
 */
public class LandlordInvoiceTableModel extends EditableTableModel {

    public static final int INVOICE_NUMBER_COLUMN = 0;
    public static final int INVOICE_DATE_COLUMN = 1;
    public static final int LANDLORD_COLUMN = 2;
    public static final int TOTAL_INVOICE_AMOUNT_COLUMN = 3;
    public static final int SPARE_COLUMN = 4;

    /**
     * LandlordInvoiceTableModel constructor.
     *
     * @param data
     */
    public LandlordInvoiceTableModel(Object data[][]) {
        super(data);
    }

    public String [] getColumnNames() {
        return new String [] {
                "Invoice #",
                "Invoice Date",
                "Landlord",
                "Total Invoice Amount"
        };
    }

    /**
     * A subclass can hook in by overriding either refresh or load; the totals model overrides
     * refresh directly.
     */
    public void refresh() { load(); }

    // 003's name of refresh (its totals models override this one).
    public void load() {/* Do Nothing */}

}
