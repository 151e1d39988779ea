/*
 * Security-deposit table model on ObjectTableModel listing building, tenant, address, city, state
 * and amount. Each index constant matches the header at the same position in getColumnNames.
 */
package com.drarara.sql.reports.tablemodels.securityList;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * SecurityDepositListTableModel
 *
 */
public class SecurityDepositListTableModel extends ObjectTableModel {

    public static final int BUILDING_COLUMN = 0;
    public static final int TENANT_COLUMN = 1;
    public static final int ADDRESS_COLUMN = 2;
    public static final int CITY_COLUMN = 3;
    public static final int STATE_COLUMN = 4;
    public static final int AMOUNT_COLUMN = 5;
    /**
     * Six real columns give SPARE_COLUMN the value 6, one past AMOUNT_COLUMN; changing the headers
     * means keeping these indices in step.
     */
    public static final int SPARE_COLUMN = 6;

    /**
     * SecurityDepositListTableModel constructor.
     *
     * @param data
     */
    public SecurityDepositListTableModel(Object data[][]) {
        super(data);
    }

    public String [] getColumnNames() {
        return new String [] {
                "Building",
                "Tenant",
                "Address",
                "City",
                "State",
                "Amount"
        };
    }
}
