/*
 * Totals the AMOUNT column over every tenant row and appends one closing row holding that sum,
 * formatted by MoneyUtils, with all other cells blank.
 */
package com.drarara.sql.reports.tablemodels.securityList;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class TenantTotalTableModel extends DeletableRowsTableModel
{
    public static final int TENANT = 0;
    public static final int ADDRESS = 1;
    public static final int CITY = 2;
    public static final int STATE = 3;
    public static final int AMOUNT = 4;
    public static final int FIFTH_COLUMN = 5;

    public TenantTotalTableModel(Object[][] data)
    {
        super(data);
    }

    @Override
    public final String[] getColumnNames()
    {
        return new String[] {"Tenant",
                             "Address",
                             "City",
                             "State",
                             "Amount"};
    }

    @Override
    public final void load()
    {
        double amount;
        Vector row;
        String amtString;
        int i;

        // An empty table still gets a closing row reading zero.
        if (getRowCount() <= 0)
        {
            addTotalRow(0.0);
            return;
        }

        Vector data = getDataVector();

        // Sum the amounts of all rows.
        double totalIncome = 0.0;
        // Each amount cell is read as text and parsed by MoneyUtils. For rows of 100 and 250.50,
        // the sum passed to addTotalRow is 350.5.
        for (i = 0; i < data.size(); i++)
        {
            row = (Vector)data.elementAt(i);

            amtString = row.elementAt(AMOUNT).toString();
            amount = MoneyUtils.parseAmount(amtString);
            totalIncome += amount;
        }

        // Add the total row
        addTotalRow(totalIncome);
    }

    /**
     * One blank cell is made per getColumnCount column, and only AMOUNT is filled before addRow
     * appends the row after the data.
     */
    private void addTotalRow(double totalIncome)
    {
        Vector newRow = new Vector();
        for (int i = 0; i < getColumnCount(); i++)
            newRow.add(new CellValue());
        String amountString = MoneyUtils.formatAmount(totalIncome);
        CellValue val = new CellValue(amountString);
        newRow.setElementAt(val, AMOUNT);
        addRow(newRow);
    }
}
