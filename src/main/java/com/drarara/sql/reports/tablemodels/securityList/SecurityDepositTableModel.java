/*
 * Security-deposit table model on ObjectTableModel with tenant, address, city, state and amount.
 * It is the list model without the building column, so every index is one lower.
 */
package com.drarara.sql.reports.tablemodels.securityList;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * SecurityDepositTableModel
 *
 */
public class SecurityDepositTableModel extends ObjectTableModel {

    public static final int TENANT_COLUMN = 0;
    public static final int ADDRESS_COLUMN = 1;
    public static final int CITY_COLUMN = 2;
    public static final int STATE_COLUMN = 3;
    public static final int AMOUNT_COLUMN = 4;
    /**
     * Five real columns give SPARE_COLUMN the value 5, one past AMOUNT_COLUMN; the constants must
     * follow the header order.
     */
    public static final int SPARE_COLUMN = 5;

    /**
     * SecurityDepositTableModel constructor.
     *
     * @param data
     */
    public SecurityDepositTableModel(Object data[][]) {
        super(data);
    }

    public String [] getColumnNames() {
        return new String [] {
                "Tenant",
                "Address",
                "City",
                "State",
                "Amount"
        };
    }
}
