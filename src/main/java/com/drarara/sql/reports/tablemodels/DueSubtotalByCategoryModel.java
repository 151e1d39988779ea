package com.drarara.sql.reports.tablemodels;

import com.drarara.data.accountdata.Category;

import java.util.Vector;

/**
 * DueSubtotalByCategoryModel for building a model with sub-totals
 * by category
 */
public final class DueSubtotalByCategoryModel extends TotalsTableModel
{
    // Define constants for the columns in this table
    public static final int DATE_DUE = 0,
        DESCRIPTION = 1,
        CATEGORY = 2,
        TENANT_NAME = 3,
        BUILDING_NAME = 4,
        UNIT = 5,
        AMOUNT_DUE = 6,
        COLUMN_7 = 7;

    /**
     * Constructor
     */
    public DueSubtotalByCategoryModel(Object[][] rowData)
    {
        super(rowData);
    }

    /**
     * Gets column names for subtotal by category reports
     * @return String[]
     */
    @Override
    public final String[] getColumnNames()
    {
        return new String[] {
            "DateDue",
            "Description",
            "Category",
            "TenantName",
            "BuildingName",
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
        double sub = 0;
        
        // Check to make sure we have data
        if(getRowCount() <= 0)
        {
            addTotalsRow(0);
            return;
        }


        // Starts with first category
        Vector rows = this.getDataVector();
        // The first row's category must not be null, since equals is called on it.
        Category category = (Category) ((Vector) rows.elementAt(0)).elementAt(CATEGORY);
        // Counts inserted subtotal rows; original row i sits at i + deviation.
        int deviation = 0;
        for(int i = 0, I = rows.size(); i < I; i++)
        {
            Vector columns = (Vector) rows.elementAt(i + deviation);
            
            double due = com.drarara.utils.MoneyUtils.parseAmount(columns.elementAt(AMOUNT_DUE).toString());
                
            Category nextCategory =  (Category) columns.elementAt(CATEGORY);
            if(!category.equals(nextCategory))
            {
                Vector totalRow = new Vector();
                for(int j = 0; j < 7; j++)
                {
                    totalRow.add(new CellValue());
                }
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(sub)), AMOUNT_DUE);
                
                // Inserted above the current row, whose amount was read already and starts the new
                // subtotal.
                insertRow(i + deviation++, totalRow);
                category = nextCategory;
                sub = 0; // Reset subtotals
            }
            
            // Accumulate subtotals
            sub += due;
        }
        
        // Appends the last category's subtotal; no grand total.
        addTotalsRow(sub);
    }


    /**
     * Adds a totals row for the amount due column.
     * @param sub Subtotal of amount due column
     */
    private void addTotalsRow(double sub)
    {
        Vector totalRow = new Vector();
        for(int i = 0; i < 7; i++)
        {
            totalRow.add(new CellValue());
        }
        
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(sub)), AMOUNT_DUE);
        
        addRow(totalRow);
    }


}
