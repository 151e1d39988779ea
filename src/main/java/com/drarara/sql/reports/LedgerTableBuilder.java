package com.drarara.sql.reports;

import com.drarara.data.Task;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDos;
import com.drarara.sql.reports.tablemodels.StatusTableModel;

import javax.swing.table.TableModel;

public final class LedgerTableBuilder {
    private static TableModel loadTenantTable() throws AccessException {
        Task[] records = ToDos.getToDos();
        return buildRecordTable(records);
    }

    /**
     * Makes one row per task, with cells in this order: due date text, description, progress note,
     * title. An empty array gives a model with no rows.
     */
    public static TableModel buildRecordTable(Task[] records) {
        String[][] rows = new String[records.length][];
        for (int i = 0; i < records.length; i++) {
            rows[i] = new String[4];
            rows[i][0] = records[i].getDueDateText();
            rows[i][1] = records[i].getDescription();
            rows[i][2] = records[i].getProgressNote();
            rows[i][3] = records[i].getTitle();
        }
        return new StatusTableModel(rows);
    }
}
