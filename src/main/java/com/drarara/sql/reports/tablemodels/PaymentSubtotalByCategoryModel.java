package com.drarara.sql.reports.tablemodels;

import com.drarara.data.accountdata.Category;

import java.util.Vector;

/**
 * Model that constructs sub-totals based on chart of accounts category
 */
public final class PaymentSubtotalByCategoryModel extends PaymentsSummaryModel
{

    /**
     * Constructor
     */
    public PaymentSubtotalByCategoryModel(Object[][] rowData)
    {
        super(rowData);
    }

    
    /**
     * Re-calculates data totals for this model
     */
    @Override
    public final void recalculateTotals()
    {
        double paid = 0;
        double adjust = 0;
        
        // Check to make sure we have data
        if(getRowCount() <= 0)
        {
            // PaymentsSummaryModel.addTotalsRow is private, so these calls go to this class's own
            // copy.
            addTotalsRow(0, 0);
            return;
        }


        // Starts with first category
        Vector rows = this.getDataVector();
        // Subtotal rows inserted so far; original row i sits at i + deviation.
        int deviation = 0;
        // The first row's CATEGORY must not be null, since equals is called on it.
        Category category = (Category) ((Vector) rows.elementAt(0)).elementAt(CATEGORY);
        
        for(int i = 0, I = rows.size(); i < I; i++)
        {
            Vector columns = (Vector) rows.elementAt(i + deviation);
            // Read before any insertion, so these belong to this row even after it moves down.
            Double p = (Double) columns.elementAt(AMOUNT_PAID);
            Double a = (Double) columns.elementAt(ADJUSTED_AMOUNT);
            
            Category nextCategory =  (Category) columns.elementAt(CATEGORY);
            if(!category.equals(nextCategory))
            {
                Vector totalRow = new Vector();
                for(int j = 0; j < 7; j++)
                {
                    totalRow.add(new CellValue());
                }
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(paid)), AMOUNT_PAID);
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(adjust)), ADJUSTED_AMOUNT);
                
                insertRow(i + deviation++, totalRow);
                category = nextCategory;
                
                // Reset totals
                paid = 0;
                adjust = 0;
            }
            
            // Accumulate subtotals
            paid += p.doubleValue();
            adjust += a.doubleValue();
        }
        
        // Last category's subtotal; no grand total.
        addTotalsRow(paid, adjust);
    }
    
    
    /**
     * Adds a totals row for the amount paid and adjusted amount columns.
     * @param paid Total of Amount Paid column
     * @param adjust Total of adjusted columns.
     */
    private void addTotalsRow(double paid, double adjust)
    {
        Vector totalRow = new Vector();
        for(int i = 0; i < 7; i++)
        {
            totalRow.add(new CellValue());
        }
        
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(paid)), AMOUNT_PAID);
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(adjust)), ADJUSTED_AMOUNT);
        
        addRow(totalRow);
    }
}
