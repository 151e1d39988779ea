package com.drarara.sql.reports.tablemodels;

import java.util.Vector;

/**
 * Model that constructs sub-totals based on tenant names
 */
public final class DueSubtotalByTenantModel extends TotalsTableModel
{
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
    public DueSubtotalByTenantModel(Object[][] rowData)
    {
        super(rowData);
    }

    /**
     * Gets column names for subtotal by tenant reports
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


        // Starts with first tenant
        Vector rows = this.getDataVector();
        // Groups by the TENANT_NAME column; the first row's name must not be null.
        String category = (String) ((Vector) rows.elementAt(0)).elementAt(TENANT_NAME);
        // Subtotal rows inserted so far; original row i is at i + deviation.
        int deviation = 0;
        // The bound is fixed before insertions. Rows must be sorted by tenant, or a tenant gets
        // several subtotals; tenants T, T, U due 7, 8, 2 give T, T, subtotal 15, U, then 2.
        for(int i = 0, I = rows.size(); i < I; i++)
        {
            Vector columns = (Vector) rows.elementAt(i + deviation);
            
            double due = com.drarara.utils.MoneyUtils.parseAmount(columns.elementAt(AMOUNT_DUE).toString());
                
            String nextCategory =  (String) columns.elementAt(TENANT_NAME);
            if(!category.equals(nextCategory))
            {
                Vector totalRow = new Vector();
                for(int j = 0; j < 7; j++)
                {
                    totalRow.add(new CellValue());
                }
                totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(sub)), AMOUNT_DUE);
                
                // Goes before the row that changed tenant; that row's amount opens the next
                // subtotal.
                insertRow(i + deviation++, totalRow);
                category = nextCategory;
                sub = 0; // Reset subtotals
            }
            
            // Accumulate subtotals
            sub += due;
        }
        
        // Last tenant's subtotal; no grand total follows.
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
