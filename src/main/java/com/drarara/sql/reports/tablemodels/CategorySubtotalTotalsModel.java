/*
 * Inserts a subtotal row after each run of consecutive rows that share the category in column 3,
 * then appends a final row. Each subtotal row has seven cells, with the run's sums of columns 4, 5
 * and 6 written as formatted amounts. Rows are compared only to their predecessor, so the same
 * category in two separate runs gets two subtotals.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.data.accountdata.Category;

import java.util.Vector;

/**
 * Model that constructs sub-totals based on the category in column 3.
 */
public final class CategorySubtotalTotalsModel extends TotalsTableModel
{
    /**
     * Constructor
     */
    public CategorySubtotalTotalsModel(Object[][] rowData)
    {
        super(rowData);
    }


    /**
     * Re-calculates data totals for this model
     */
    @Override
    public final void recalculateTotals()
    {
        double subRent = 0;
        double subUtil = 0;
        double subOther = 0;

        // Check to make sure we have data
        if(getRowCount() <= 0)
        {
            // An empty model still gets one totals row of zeros.
            addTotalsRow(0, 0, 0);
            return;
        }


        // Starts with first category
        Vector rows = this.getDataVector();
        // Counts subtotal rows inserted so far. Reading index i + deviation skips past them to the
        // next data row.
        int deviation = 0;
        Category category = (Category) ((Vector) rows.elementAt(0)).elementAt(3);
        
        for(int i = 0, I = rows.size(); i < I; i++)
        {
            Vector columns = (Vector) rows.elementAt(i + deviation);
            double rent = com.drarara.utils.MoneyUtils.parseAmount(columns.elementAt(4).toString());
            double util = com.drarara.utils.MoneyUtils.parseAmount(columns.elementAt(5).toString());
            double other = com.drarara.utils.MoneyUtils.parseAmount(columns.elementAt(6).toString());
            
            
            Category nextCategory =  (Category) columns.elementAt(3);
            if(!category.equals(nextCategory))
            {
                Vector totalRow = new Vector();
                for(int j = 0; j < 7; j++)
                {
                    totalRow.add(new CellValue());
                }
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(subRent)), 4);
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(subUtil)), 5);
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(subOther)), 6);
                
                // The subtotal goes in before the first row of the new category. This row's
                // amounts are added afterwards, so they start the new sum.
                insertRow(i + deviation++, totalRow);
                
                // Reset totals
                subRent = 0;
                subUtil = 0;
                subOther = 0;
                category = nextCategory;
            }
            
            // Accumulate subtotals
            subRent += rent;
            subUtil += util;
            subOther += other;
        }
        
        // The sums here cover only the last run, not all rows.
        addTotalsRow(subRent, subUtil, subOther);
    }
}
