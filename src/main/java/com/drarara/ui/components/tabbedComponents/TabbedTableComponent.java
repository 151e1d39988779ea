/*
 * A tabbed panel that wraps one data-view table created by the subclass, and forwards the current
 * record and reloads to it; onView, onNew and onDelete are empty hooks.
 */
package com.drarara.ui.components.tabbedComponents;

import com.drarara.data.Record;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.AbstractTabbedPanel;

public abstract class TabbedTableComponent extends AbstractTabbedPanel {

    private TabbedDataComponent dataView;
    private Record data;

    public TabbedTableComponent() {
        super();
        // dataView is made before build() because createTable hands it back; the record is still
        // null at this point.
        dataView = createDataView();
        dataView.setData(data);
        build();
    }


  public abstract TabbedDataComponent createDataView();

    public void onView() {
    }

    public void onNew() {

    }


    public void onDelete() {

    }

    public AbstractTablePanel createTable() {
       dataView.setData(data);
        return dataView;
    }

    public void setData(Record r) {
        this.data = r;
        dataView.setData(data);
    }

    public void reload() {
        dataView.refresh();
    }

    public Record getData(){
        return data;
    }
}
