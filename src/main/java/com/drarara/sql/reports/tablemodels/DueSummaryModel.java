package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;

import java.util.Vector;

/**
 * DueSummaryModel lists amounts due with a totals row.
 */
public final class DueSummaryModel extends EditableTableModel
{

    /**
     * Column indices; COLUMN_6 equals the number of named columns.
     */
    public static final int DATE_DUE = 0, // Date amount is due
        DESCRIPTION = 1, // Due description
        TENANT = 2, // Tenant name
        BUILDING = 3, // Building name
        UNIT = 4, // Unit name
        AMOUNT_DUE = 5, // Amount due
        COLUMN_6 = 6;

    /**
     * Constructor
     */
    public DueSummaryModel(Object[][] rowData)
    {
        super(rowData);
    }

    /**
     * Gets a string array of column names in the report.
     * @return String[]
     */
    @Override
    public final String[] getColumnNames()
    {
        return new String[] {
            "DateDue",
            "Description",
            "Tenant",
            "Building",
            "Unit",
            "AmountDue"
        };
    }


    /**
     * Re-calculates data totals for this model
     */
    @Override
    public final void recalculateTotals()
    {
        double amountDue = 0;

        // Check to make sure we have data
        if(getRowCount() <= 0)
        {
            // An empty table still gets a totals row of zeros.
            addTotalsRow(0);
            return;
        }

        Vector rows = this.getDataVector();
        // Rows are only read here; the totals row is appended after the loop.
        for(int i = 0; i < rows.size(); i++)
        {
            Vector columns = (Vector) rows.elementAt(i);
            // Cast, not toString: AMOUNT_DUE cells must be String, or ClassCastException is
            // thrown.
            amountDue += com.drarara.utils.MoneyUtils.parseAmount((String) columns.elementAt(AMOUNT_DUE));
        }

        addTotalsRow(amountDue);
    }


    /**
     * Adds a totals row holding the total amount due in the amount due column.
     * @param amountDue Total of Amount Due column
     */
    private void addTotalsRow(double amountDue)
    {
        Vector totalRow = new Vector();
        // Six cells, one per column name; only AMOUNT_DUE holds the total.
        for(int i = 0; i < 6; i++)
        {
            totalRow.add(new CellValue(i == AMOUNT_DUE ? com.drarara.utils.MoneyUtils.formatAmount(amountDue) : ""));
        }

        addRow(totalRow);
    }
}
