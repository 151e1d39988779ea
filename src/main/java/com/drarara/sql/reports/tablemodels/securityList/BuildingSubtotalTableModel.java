/*
 * Builds a report whose rows are grouped by building. load sums each row's AMOUNT cell and inserts
 * a subtotal row wherever the building changes, then appends one closing row. Rows for one
 * building that are not adjacent get a separate subtotal for each run.
 */
package com.drarara.sql.reports.tablemodels.securityList;

import com.drarara.data.Building;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class BuildingSubtotalTableModel extends DeletableRowsTableModel
{
    public final static int BUILDING = 0;
    public final static int TENANT = 1;
    public final static int ADDRESS = 2;
    public final static int CITY = 3;
    public final static int STATE = 4;
    public final static int AMOUNT = 5;
    /**
     * Cell count of an inserted subtotal row, one per column name.
     */
    public final static int SEVENTH_COLUMN = 6;

    public BuildingSubtotalTableModel(Object[][] data)
    {
        super(data);
    }

    @Override
    public final String[] getColumnNames()
    {
        return new String[] {"Building",
                             "Tenant",
                             "Address",
                             "City",
                             "State",
                             "Amount"};
    }

    @Override
    public final void load()
    {
        double subtotal = 0.0;
        double amount;
        Vector row;
        String amtString;
        Building addressBuilding, lastBuilding;
        int i, j, count;

        // An empty table still gets one closing row, reading zero.
        if (getRowCount() <= 0)
        {
            addTotalRow(0.0);
            return;
        }

        Vector data = getDataVector();

        // Get the first building and handle NULL
        lastBuilding = (Building)((Vector)data.elementAt(0)).elementAt(BUILDING);
        // A null building is replaced by new Building(false) so that equals can be called. Null
        // cells later in the loop get the same replacement.
        if (lastBuilding == null)
            lastBuilding = new Building(false);

        // Insert a subtotal row whenever the building changes.
        int numRowsInserted = 0;
        // count holds the original row total. Each insert grows the vector, so the read index is
        // shifted by the rows inserted so far.
        count = data.size();
        for (i = 0; i < count; i++)
        {
            row = (Vector)data.elementAt(i + numRowsInserted);

            amtString = row.elementAt(AMOUNT).toString();
            amount = MoneyUtils.parseAmount(amtString);

            addressBuilding = (Building)row.elementAt(BUILDING);
            if (addressBuilding == null)
                addressBuilding = new Building(false);

            // Example with rows A 10, A 5, B 7: the sum becomes 10, then 15. At B, a row reading
            // 15 is inserted above B and the sum restarts at 7.
            if (!lastBuilding.equals(addressBuilding))
            {
                Vector newRow = new Vector();
                for (j = 0; j < SEVENTH_COLUMN; j++)
                    newRow.add(new CellValue());
                String amtStr = MoneyUtils.formatAmount(subtotal);
                CellValue val = new CellValue(amtStr);
                newRow.setElementAt(val, AMOUNT);
                insertRow(i + numRowsInserted, newRow);

                // Increment counters.
                numRowsInserted++;
                subtotal = amount;
                lastBuilding = addressBuilding;
            }
            else
            {
                subtotal += amount;
            }
        }

        // Add the total row
        addTotalRow(subtotal);
    }

    /**
     * Fills every cell blank except AMOUNT. load passes only the last run's sum (7 in the example
     * above), not a sum over all rows.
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
