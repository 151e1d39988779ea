package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;

/**
 * A report's table model: the rows a report shows, with computeTotals as the step that adds its
 * totals rows. Subclasses name their columns; on its own (the empty model a report shows before it
 * runs, whose column widths the report sets) it has the seven ledger columns.
 */
public class EntryTableModel extends EditableTableModel {

    public EntryTableModel(Object[][] data) {
        super(data);
    }

    public String[] getColumnNames() {
        return new String[] { "DateDue", "DatePaid", "Description", "Category", "AmountDue", "AmountPaid", "AmountRemaining" };
    }
}
