/*
 * A table panel that holds the current record and, on a double-click, calls its owning
 * TabbedTableComponent's onView; subclasses supply the column names and row data.
 */
package com.drarara.ui.components.tabbedComponents;

import com.drarara.data.Record;
import com.drarara.ui.components.AbstractTablePanel;

abstract public class TabbedDataComponent extends AbstractTablePanel {
    private Record data;
    private TabbedTableComponent parent;


    public abstract Object[] getColumnNames();

    public abstract Object[][] loadData() throws Exception;

  public TabbedDataComponent(TabbedTableComponent parent) {
    this.parent = parent;
  }

  public void onDoubleClick() {
        parent.onView();
    }

    public void setData(Record r) {
        this.data = r;
    }

    public Record getData() {
        return data;
    }

  
}
