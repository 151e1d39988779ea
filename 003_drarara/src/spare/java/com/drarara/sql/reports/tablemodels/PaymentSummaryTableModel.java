/*
 * Table model for payment summaries whose load step appends one total row holding the sums of the
 * amount due, amount paid and amount remaining columns. load reads columns 3, 4 and 5 of every row
 * as money strings through MoneyUtils. addTotalRow then writes the three formatted sums into a new
 * six-cell row at the end of the table.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class PaymentSummaryTableModel extends DeletableRowsTableModel {
    public static final int COLUMN_0 = 0;
    public static final int COLUMN_1 = 1;
    public static final int COLUMN_2 = 2;
    public static final int COLUMN_3 = 3;
    public static final int COLUMN_4 = 4;
    public static final int COLUMN_5 = 5;
    public static final int COLUMN_6 = 6;

    @Override
    public final String[] getColumnNames() {
        return new String[]{"DateDue", "DatePaid", "Description", "AmountDue", "AmountPaid", "AmountRemaining"};
    }

    public PaymentSummaryTableModel(Object[][] newData) {
        super(newData);
    }

    @Override
    public final void load() {
        double totalPaid = 0;
        double totalOwed = 0;
        double totalRemaining = 0;

        // An empty table still gets a total row of zeros.
        if (getRowCount() <= 0) {
            addTotalRow(0, 0, 0);
            return;
        }

        Vector allData = getDataVector();
        // All three sums come from a single pass, and the index mapping is 3 for owed, 4 for paid
        // and 5 for remaining, which matches the column names.
        for (int i = 0; i < allData.size(); i++) {
            Vector cellVector = (Vector) allData.elementAt(i);
            totalPaid = totalPaid + MoneyUtils.parseAmount((String) cellVector.elementAt(4));
            totalOwed = totalOwed + MoneyUtils.parseAmount((String) cellVector.elementAt(3));
            totalRemaining = totalRemaining + MoneyUtils.parseAmount((String) cellVector.elementAt(5));
        }

        addTotalRow(totalPaid, totalOwed, totalRemaining);
    }


    private void addTotalRow(double totalPaid, double totalOwed, double totalRemaining) {
        Vector rowData = new Vector();
        // Cells start as empty CellValues so only the three money columns show text. setElementAt
        // replaces by index, so the order of the three calls does not matter.
        for (int i = 0; i < 6; i++) {
            rowData.add(new CellValue());
        }
        rowData.setElementAt(new CellValue(MoneyUtils.formatAmount(totalPaid)), 4);
        rowData.setElementAt(new CellValue(MoneyUtils.formatAmount(totalOwed)), 3);
        rowData.setElementAt(new CellValue(MoneyUtils.formatAmount(totalRemaining)), 5);
        addRow(rowData);
    }
}
