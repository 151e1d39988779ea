/*
 * Loads every record from LandlordDao.findAllArray and lays each one out as a four-column string
 * row holding a name, title, company and zip code, in an address-book table model. Only the name
 * column varies, chosen by the record's display mode. An AccessException from the load propagates.
 */
package com.drarara.sql.reports;

import com.drarara.data.Job;
import com.drarara.sql.data.LandlordDao;
import com.drarara.sql.reports.tablemodels.AddressBookTableModel;

import com.drarara.exception.AccessException;

import javax.swing.table.TableModel;

public class ItemReports {

    public static TableModel itemTable() throws AccessException {
        Job[] jobs = LandlordDao.findAllArray();
        String[][] joba = new String[jobs.length][];
        for (int i = 0; i < jobs.length; i++) {
            joba[i] = new String[4];
            // display mode 1 shows the display name, any other the full name
            if (jobs[i].getDisplayMode() == 1) {
                joba[i][0] = jobs[i].getDisplayName();
            } else {
                joba[i][0] = jobs[i].getFullName();
            }
            joba[i][1] = jobs[i].getTitle();
            joba[i][2] = jobs[i].getCompany();
            joba[i][3] = jobs[i].getZipCode();
        }
        return new AddressBookTableModel(joba);
    }
}
