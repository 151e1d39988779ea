package com.drarara.ui.components.common.models;

/**
 * An ObjectTableModel that can be refreshed.
 */
public abstract class EditableTableModel extends ObjectTableModel {

    public abstract void refresh();

    /**
     * super calls getColumnNames before this subclass's fields exist.
     */
    public EditableTableModel(Object[][] data) {
        super(data);
    }

    public abstract String[] getColumnNames();

}
