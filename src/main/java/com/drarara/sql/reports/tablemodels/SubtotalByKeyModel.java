package com.drarara.sql.reports.tablemodels;

import java.util.Vector;

/**
 * Model that constructs sub-totals based on the value in the first column.
 */
public final class SubtotalByKeyModel extends EntryTableModel
{
    /** The same columns as 001's twin model. */
    public String[] getColumnNames() {
        return new String[] { "Unit", "DateDue", "DatePaid", "Description", "Category", "AmountDue", "AmountPaid", "AmountRemaining" };
    }

    /**
     * Constructor
     */
    public SubtotalByKeyModel(Object[][] rowData)
    {
        super(rowData);
    }


    /**
     * Re-calculates data totals for this model
     */
    @Override
    public final void recalculateTotals()
    {
        double subLate = 0;
        double subUtil = 0;
        double subRent = 0;

        // Check to make sure we have data
        if(getRowCount() <= 0)
        {
            addTotalsRow(0, 0, 0);
            return;
        }


        // Starts with first category
        Vector rows = this.getDataVector();
        // Number of subtotal rows inserted so far; original row i is at i + deviation.
        int deviation = 0;
        // A null key in the first row makes equals throw NullPointerException.
        String category = (String) ((Vector) rows.elementAt(0)).elementAt(0);
        
        // The bound is read once, so inserted subtotal rows are never visited. Keys must be
        // grouped: X, X, Y with 4, 6, 3 in column 7 give X, X, subtotal 10, Y, then 3.
        for(int i = 0, I = rows.size(); i < I; i++)
        {
            Vector columns = (Vector) rows.elementAt(i + deviation);
            double late = com.drarara.utils.MoneyUtils.parseAmount(columns.elementAt(5).toString());
            double util = com.drarara.utils.MoneyUtils.parseAmount(columns.elementAt(6).toString());
            double rent = com.drarara.utils.MoneyUtils.parseAmount(columns.elementAt(7).toString());
            
            String nextCategory =  (String) columns.elementAt(0);
            if(!category.equals(nextCategory))
            {
                Vector totalRow = new Vector();
                for(int j = 0; j < 8; j++)
                {
                    totalRow.add(new CellValue());
                }
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(subLate)), 5);
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(subUtil)), 6);
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(subRent)), 7);
                
                // Placed before the row that changed the key; that row's amounts were read already
                // and open the new subtotal.
                insertRow(i + deviation++, totalRow);
                
                // Reset totals
                subLate = 0;
                subUtil = 0;
                subRent = 0;
                category = nextCategory;
            }
            
            // Accumulate subtotals
            subLate += late;
            subUtil += util;
            subRent += rent;
        }
        
        // Closes the last key group; no overall total follows.
        addTotalsRow(subLate, subUtil, subRent);
    }
    

    /**
     * Adds a totals row with the given totals in columns 5, 6 and 7.
     * @param subLate Total of column 5
     * @param subUtil Total of column 6
     * @param subRent Total of column 7
     */
    private void addTotalsRow(double subLate, double subUtil, double subRent)
    {
        Vector totalRow = new Vector();
        for(int i = 0; i < 8; i++)
        {
            totalRow.add(new CellValue());
        }
        
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(subLate)), 5);
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(subUtil)), 6);
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(subRent)), 7);
        
        addRow(totalRow);
    }
}
