package com.drarara.sql.reports.tablemodels.other;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * Vacant units of one building, one row a unit (LeaseReports fills the cells in this order).
 */
public class BuildingVacantUnitTableModel extends ObjectTableModel {

    public BuildingVacantUnitTableModel(Object data[][]) {
        super(data);
    }

    public String [] getColumnNames() {
        return new String [] {"Unit", "Phone", "Due Date", "Security Deposit", "Rent", "Late Fee"};
    }
}
