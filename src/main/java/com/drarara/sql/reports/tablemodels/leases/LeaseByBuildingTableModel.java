/*
 * Lease table model on ObjectTableModel listing start and end dates, tenant, building, unit,
 * security deposit and amount. The constants give each column's index, and getColumnNames gives
 * the headers in that same order.
 */
package com.drarara.sql.reports.tablemodels.leases;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * LeaseByBuildingTableModel
 *
 */
public class LeaseByBuildingTableModel extends ObjectTableModel {

    public static final int START_DATE_COLUMN = 0;
    public static final int END_DATE_COLUMN = 1;
    public static final int TENANT_COLUMN = 2;
    public static final int BUILDING_COLUMN = 3;
    public static final int UNIT_COLUMN = 4;
    public static final int SECURITY_DEPOSIT_COLUMN = 5;
    public static final int AMOUNT_COLUMN = 6;
    /**
     * There are seven real columns, so SPARE_COLUMN is 7, one past AMOUNT_COLUMN.
     */
    public static final int SPARE_COLUMN = 7;

    /**
     * LeaseByBuildingTableModel constructor.
     *
     * @param data
     */
    public LeaseByBuildingTableModel(Object data[][]) {
        super(data);
    }

    /**
     * Reordering these headers requires moving the matching constants too, or index-based access
     * will read the wrong cells.
     */
    public String [] getColumnNames() {
        return new String [] {
                "Start Date",
                "End Date",
                "Tenant",
                "Building",
                "Unit",
                "Security Deposit",
                "Amount"
        };
    }
}
