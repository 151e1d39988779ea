package com.drarara.sql.reports;

import com.drarara.data.Task;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDos;
import com.drarara.sql.reports.tablemodels.StatusTableModel;

import javax.swing.table.TableModel;

public final class LookupReport {

  /**
   * Builds the table model from the stored lookup records.
   *
   * @return report model
   */
  private static TableModel buildRecordModel() throws AccessException {
    Task[] records = ToDos.getToDos();
    return buildLookupModel(records);
  }

  /**
   * Builds the table model from an array of lookup records.
   *
   * @return report model
   */
  public static TableModel buildLookupModel(Task[] records) {
    // One row per record, in the order date, description, status, comment (the columns of
    // ToDoListPrint.xml, as LedgerTableBuilder reads the task). An empty array gives an empty model.
    String[][] data = new String[records.length][];

    for (int i = 0; i < records.length; i++) {
      data[i] = new String[4];
      data[i][0] = records[i].getDueDateText();
      data[i][1] = records[i].getDescription();
      data[i][2] = records[i].getProgressNote();
      data[i][3] = records[i].getComment();
    }

    return new StatusTableModel(data);
  }
}
