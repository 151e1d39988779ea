/*
 * Cash-flow table model whose third column holds a building name. Its inherited refresh inserts a
 * subtotal row after each run of rows that share one building.
 */
package com.drarara.sql.reports.tablemodels.cashflow;

/**
 * CashFlowByBuildingListTableModel
 *
 */
public class CashFlowByBuildingListTableModel extends CashFlowGroupedTableModel {

    public static final int YEAR_COLUMN = 0;
    public static final int MONTH_COLUMN = 1;
    public static final int BUILDING_COLUMN = 2;
    public static final int AMOUNT_COLUMN = 3;
    public static final int SPARE_COLUMN = 4;

    /**
     * CashFlowByBuildingListTableModel constructor.
     *
     * @param data
     */
    public CashFlowByBuildingListTableModel(Object data[][]) {
        super(data);
    }

    /**
     * Returns four headers, one per index constant 0 to 3, so SPARE_COLUMN equals the column
     * count.
     */
    public String [] getColumnNames() {
        return new String [] {"Year", "Month", "Building", "Amount"};
    }
}
