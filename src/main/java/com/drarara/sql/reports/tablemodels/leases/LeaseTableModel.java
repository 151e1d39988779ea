/*
 * Lease table model on ObjectTableModel with start and end dates, tenant, unit, security deposit
 * and amount. It matches the by-building lease table without the building column, so unit and the
 * later columns each sit one index lower.
 */
package com.drarara.sql.reports.tablemodels.leases;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * LeaseTableModel
 *
 */
public class LeaseTableModel extends ObjectTableModel {

    public static final int START_DATE_COLUMN = 0;
    public static final int END_DATE_COLUMN = 1;
    public static final int TENANT_COLUMN = 2;
    public static final int UNIT_COLUMN = 3;
    public static final int SECURITY_DEPOSIT_COLUMN = 4;
    public static final int AMOUNT_COLUMN = 5;
    /**
     * Six real columns give SPARE_COLUMN the value 6, one past AMOUNT_COLUMN.
     */
    public static final int SPARE_COLUMN = 6;

    /**
     * LeaseTableModel constructor.
     *
     * @param data
     */
    public LeaseTableModel(Object data[][]) {
        super(data);
    }

    public String [] getColumnNames() {
        return new String [] {
                "Start Date",
                "End Date",
                "Tenant",
                "Unit",
                "Security Deposit",
                "Amount"
        };
    }
}
