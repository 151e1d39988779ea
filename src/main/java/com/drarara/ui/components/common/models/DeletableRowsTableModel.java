/*
 * Base table model over an Object[][] that can strip summary rows, those holding a CellValue in
 * column 0.
 */
package com.drarara.ui.components.common.models;

import com.drarara.sql.reports.tablemodels.CellValue;

public abstract class DeletableRowsTableModel extends ObjectTableModel {
  public DeletableRowsTableModel(Object[][] rows) {
    super(rows);
  }

  // The totals step: each model overrides one of the two names.
  public void load() {
    computeTotals();
  }

  public void computeTotals() {
  }

  @Override
  abstract public String[] getColumnNames();

  public final void removeSummaryRows() {
    int i;
    // Walking backward keeps lower indexes valid after each removal.
    for (i = getRowCount() - 1; i >= 0; i--) {
      if (getValueAt(i, 0) instanceof CellValue) {
        removeRow(i);
      }
    }
  }
}
