package com.drarara.sql.reports;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.reports.tablemodels.VendorListTableModel;

import javax.swing.table.TableModel;

public class VendorReportTables 
{
    /**
     * one row per vendor with six string columns: name, contact, address, city, state, phone. An
     * empty vendor array gives a zero-row VendorListTableModel
     */
    public static TableModel vendorTableModel() throws AccessException
    {
        Vendor[] vendors = 
            VendorDao.loadAll();
            
        String[][] rows = new String[vendors.length][];
            
        for (int i = 0; i < vendors.length; i++)
        {
            rows[i] = new String[6];
            rows[i][0] = vendors[i].getName();    
            rows[i][1] = vendors[i].getContactName();
            rows[i][2] = vendors[i].getAddress();
            rows[i][3] = vendors[i].getCity();
            rows[i][4] = vendors[i].getState();
            rows[i][5] = vendors[i].getPhoneNumber();
        }
            
        return new VendorListTableModel(rows);
    }
}
