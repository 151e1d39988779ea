package com.drarara.sql.reports.tablemodels.other;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * Vacant units of all buildings, one row a unit (LeaseReports fills the cells in this order).
 */
public class VacantUnitTableModel extends ObjectTableModel {

    public VacantUnitTableModel(Object data[][]) {
        super(data);
    }

    public String [] getColumnNames() {
        return new String [] {"Building", "Unit", "Phone", "Due Date", "Security Deposit", "Rent", "Late Fee"};
    }
}
