package com.drarara.ui.components.common.models;

import com.drarara.exception.AppRuntimeBaseException;

import java.util.Collections;
import java.util.Comparator;

import javax.swing.table.DefaultTableModel;

/**
 * Base table model whose cells cannot be edited; setting a value throws.
 */
public abstract class ObjectTableModel extends DefaultTableModel {

    public abstract String[] getColumnNames();

    /**
     * Runs before subclass fields are initialised, so getColumnNames must not depend on instance
     * state.
     */
    public ObjectTableModel(Object[][] data) {
        setDataVector(data, getColumnNames());
    }

    public void sortRows(Comparator comparator) {
        // The comparator receives whole row Vectors, which are sorted in place; a table showing
        // the model is told that its rows changed.
        Collections.sort(getDataVector(), comparator);
        fireTableDataChanged();
    }

    // The names 002 (GroupedTableModel) and 003 (ReportTableModel) callers sort by.
    public void setComparator(Comparator comparator) {
        sortRows(comparator);
    }

    public void sort(Comparator comparator) {
        sortRows(comparator);
    }

    public void setSortComparator(Comparator comparator) {
        sortRows(comparator);
    }

    public void setRowComparator(Comparator comparator) {
        sortRows(comparator);
    }

    public boolean isCellEditable(int rowIndex, int mColIndex) {
        return false;
    }

    /**
     * Programmatic writes throw too.
     */
    public void setValueAt(Object newValue, int rowIndex, int columnIndex) {
        throw new AppRuntimeBaseException("0906030931pm");
    }

}
