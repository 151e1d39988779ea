/*
 * Payment table model on ObjectTableModel with date, description and amount columns at fixed
 * indices.
 */
package com.drarara.sql.reports.tablemodels.invoice.payment;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * PaymentTableModel
 *
 */
public class PaymentTableModel extends ObjectTableModel {

    public static final int DATE_COLUMN = 0;
    public static final int DESCRIPTION_COLUMN = 1;
    public static final int AMOUNT_COLUMN = 2;
    public static final int SPARE_COLUMN = 3;

    /**
     * PaymentTableModel constructor.
     *
     * @param data
     */
    public PaymentTableModel(Object data[][]) {
        super(data);
    }

    /**
     * The header order must match the index constants; SPARE_COLUMN is three, one past the last
     * index.
     */
    public String [] getColumnNames() {
        return new String [] {
                "Date",
                "Description",
                "Amount"
        };
    }
}
