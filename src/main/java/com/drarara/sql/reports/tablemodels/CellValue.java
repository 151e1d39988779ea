/*
 * Holds one cell's display string, which is empty by default; formattedAmount returns exactly what
 * getValue returns.
 */
package com.drarara.sql.reports.tablemodels;

public final class CellValue {
    private String value = "";

    public CellValue() {
    }

    public CellValue(String newCellValue) {
        value = newCellValue;
    }

    public final String getValue() {
        return value;
    }

    /** 002's name for getValue. */
    public final String formattedAmount() {
        return getValue();
    }

    private void setValue(String newCellValue) {
        value = newCellValue;
    }
}
