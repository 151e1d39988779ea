/*
 * Cash-flow table model keyed by unit in column 2. Through the grouped model's refresh, it gets a
 * subtotal row after each run of rows for one unit.
 */
package com.drarara.sql.reports.tablemodels.cashflow;

/**
 * CashFlowByUnitTableModel
 *
 */
public class CashFlowByUnitTableModel extends CashFlowGroupedTableModel {

    public static final int YEAR_COLUMN = 0;
    public static final int MONTH_COLUMN = 1;
    public static final int UNIT_COLUMN = 2;
    public static final int AMOUNT_COLUMN = 3;
    public static final int SPARE_COLUMN = 4;

    /**
     * CashFlowByUnitTableModel constructor.
     *
     * @param data
     */
    public CashFlowByUnitTableModel(Object data[][]) {
        super(data);
    }

    /**
     * Returns headers in index order; the four entries match the column constants, with
     * SPARE_COLUMN equal to four.
     */
    public String [] getColumnNames() {
        return new String [] {"Year", "Month", "Unit", "Amount"};
    }
}
