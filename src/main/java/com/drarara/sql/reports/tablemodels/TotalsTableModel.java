package com.drarara.sql.reports.tablemodels;

import java.util.Vector;

/**
 * TotalsTableModel displays total information at the bottom of a 
 * single table model.
 */
public class TotalsTableModel extends EntryTableModel
{
    /** The same columns as 001's twin model. */
    public String[] getColumnNames() {
        return new String[] { "DateDue", "DatePaid", "Description", "Category", "AmountDue", "AmountPaid", "AmountRemaining" };
    }

    /**
     * Creates a new model from the row data.
     */
    public TotalsTableModel(Object[][] rowData)
    {
        
        super(rowData);
    }

    
    /**
     * Re-calculates data totals for this model
     */
    @Override
    public void recalculateTotals()
    {
        double actual = 0;
        double reimbursed = 0;
        double ledger = 0;

        // Check to make sure we have data
        if(getRowCount() <= 0)
        {
            // An empty table still gets a totals row of zeros.
            addTotalsRow(0, 0, 0);
            return;
        }


        Vector rows = this.getDataVector();
        for(int i = 0; i < rows.size(); i++)
        {
            Vector columns = (Vector) rows.elementAt(i);
            
            // Column 4 is always parsed; only columns 5 and 6 may hold NSF.
            actual += com.drarara.utils.MoneyUtils.parseAmount(columns.elementAt(4).toString());

            // NSF cells are left out of the total rather than parsed.
            String reimbursedUtil = columns.elementAt(5).toString();
            if(!"NSF".equals(reimbursedUtil)) // Make sure it's not an NSF
            {
                reimbursed += com.drarara.utils.MoneyUtils.parseAmount(reimbursedUtil);
            }

            String ledgerOther = columns.elementAt(6).toString();
            if(!"NSF".equals(ledgerOther)) // Make sure it's not an NSF
            {
                ledger += com.drarara.utils.MoneyUtils.parseAmount(ledgerOther);
            }
            
        }

        // One grand total row is appended after the data; subclasses reuse addTotalsRow for their
        // final subtotal.
        addTotalsRow(actual, reimbursed, ledger);
    }


	/**
	 * Adds a totals row with the given totals in columns 4, 5 and 6.
	 * @param actual Total of column 4
	 * @param reimbursed Total of column 5
	 * @param ledger Total of column 6
	 */
	protected final void addTotalsRow(double actual, double reimbursed, double ledger)
    {
        Vector totalRow = new Vector();
        // Seven cells so the row spans columns 0 to 6; cells other than 4 to 6 stay empty.
        for(int i = 0; i < 7; i++)
        {
            totalRow.add(new CellValue());
        }

        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(actual)), 4);
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(reimbursed)), 5);
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(ledger)), 6);

        addRow(totalRow);
    }
}
