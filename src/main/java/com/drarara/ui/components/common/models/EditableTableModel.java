package com.drarara.ui.components.common.models;

/**
 * An ObjectTableModel that can be refreshed.
 */
public abstract class EditableTableModel extends DeletableRowsTableModel {

    public void refresh() {
        recalculateTotals();
    }

    // 002's name of refresh (its models override this one, 001's override refresh).
    public void recalculateTotals() {
        computeTotals();
    }

    // 003's name of refresh (its report models override this one).
    public void computeTotals() {
        addTotals();
    }

    // Another 002 name of refresh (the cashflow year model overrides this one).
    public void addTotals() {
    }

    // 002's report panel asks for the full load (the totals) before it shows a model.
    public void loadAll() {
        refresh();
    }

    /**
     * super calls getColumnNames before this subclass's fields exist.
     */
    public EditableTableModel(Object[][] data) {
        super(data);
    }

    public abstract String[] getColumnNames();

}
