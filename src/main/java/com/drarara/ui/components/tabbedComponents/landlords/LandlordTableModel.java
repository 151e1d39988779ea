/*
 * Turns the shared landlord Vector into rows of four strings (name, address, phone, e-mail) for
 * the landlord table. Before each load it sorts the Vector itself with JobNameComparator, so row
 * indices match element indices.
 */
package com.drarara.ui.components.tabbedComponents.landlords;

import com.drarara.data.Job;
import com.drarara.ui.components.common.comparators.JobNameComparator;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;
import java.util.Vector;

public class LandlordTableModel extends TabbedDataComponent {

    private static final int NAME_COLUMN = 0;
    private static final int ADDRESS_COLUMN = 1;
    private static final int PHONE_COLUMN = 2;
    private static final int EMAIL_COLUMN = 3;


    private Vector landlords = new Vector();


    public LandlordTableModel(TabbedTableComponent owner) {
        super(owner);
    }


    public void afterLoad() {

        setColumnWidth(NAME_COLUMN, 100);
        setColumnWidth(ADDRESS_COLUMN, 50);
        setColumnWidth(PHONE_COLUMN, 75);
        setColumnWidth(EMAIL_COLUMN, 75);
    }

    public void setLandlords(Vector landlords) {
        this.landlords = landlords;
    }

    public Object[][] loadData() {
        if (landlords == null) {
            // A null list gives null data, while an empty list gives a zero-row array.
            return null;
        }
        // Sorting changes the order of the caller's Vector, which the table, data panel and tabbed
        // panel all hold; LandlordTable.onView depends on this ordering.
        sortLandlords();
        String[][] data = new String[landlords.size()][];
        for (int j = 0; j < landlords.size(); j++) {
            Job landlord = (Job) landlords.elementAt(j);
            // display mode 1 shows the company name, otherwise the person's full name
            if (landlord.getDisplayMode() == 1) {
                // The address, phone and e-mail columns read title, company and zip code, the
                // properties that LandlordForm fills from those fields.
                data[j] = new String[]{
                        landlord.getDisplayName(),
                        landlord.getTitle(),
                        landlord.getCompany(),
                        landlord.getZipCode()
                };
            } else {
                data[j] = new String[]{
                        landlord.getFullName(),
                        landlord.getTitle(),
                        landlord.getCompany(),
                        landlord.getZipCode()
                };
            }
        }
        return data;
    }

    public Object[] getColumnNames() {
        // This order must match the *_COLUMN constants and the order of values in each loadData
        // row.
        return new String[]{"Name", "Address", "Phone", "E-mail"};
    }


    public void sortLandlords() {
        Collections.sort(landlords, new JobNameComparator());
    }


}
