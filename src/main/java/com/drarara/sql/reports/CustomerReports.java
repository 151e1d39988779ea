/*
 * Turns customer records into a four-column Swing address-book table: createAllCustomerTable loads
 * every customer from CustomerData and passes the array to createCustomerTable, which copies one
 * row per record.
 */
package com.drarara.sql.reports;

import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.reports.tablemodels.AddressBookTableModel;

import javax.swing.table.TableModel;

public final class CustomerReports
{
    private static TableModel createAllCustomerTable() throws AccessException
    {
        Owner[] customers = CustomerData.getAllArray();
        return createCustomerTable(customers);
    }

    public static TableModel createCustomerTable(Owner[] customers)
    {
        String[][] data = new String[customers.length][];
        
        for (int r=0; r<customers.length; r++)
        {
            data[r] = new String[4];
            // Records of kind 1 show their phone in the first column, and every other kind shows
            // the full name there; email, title and suffix fill the remaining three columns.
            if (customers[r].getKind() == 1)
                data[r][0] = customers[r].getPhone();
            else
                data[r][0] = customers[r].getFullName();
            data[r][1] = customers[r].getEmail();
            data[r][2] = customers[r].getTitle();
            data[r][3] = customers[r].getSuffix();
        }
        return new AddressBookTableModel(data);
    }

}
