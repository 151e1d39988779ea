/*
 * Turns the shared vector of TenantContact records into table rows. It sorts the vector itself
 * with TenantComparator first, so row order and vector order agree.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.ui.components.common.comparators.tenant.TenantComparator;

import java.util.Collections;
import java.util.Vector;

/**
 * Used to view existing additional tenant address records.
 */
public class ContactTableModel extends TabbedTableModel{

    /**
     * Six headers for the six values in each row; the first is the state column.
     */
    private String[] COLUMN_NAMES={" ","Name", "Phone Number", "Address", "City", "Comments"};
    private Vector records;

    public ContactTableModel(TabbedController owner){
        super(owner);
    }

    /**
     * Lists all records.
     */
    public Object[][] loadData(){

        // Null records give null data, and nothing is sorted.
        if(records == null) return null;

        sortRecords();
        
        String[][] result = new String[records.size()][];

        for(int i=0;i< result.length;i++){
            TenantContact record=(TenantContact) records.elementAt(i);

            // The columns follow how TenantContactForm stores its fields: phone is kept in notes,
            // address in surname, city in email and comments in title.
            String[] data={record.getRecordState(),
                           record.getName(),
                           record.getNotes(),
                           record.getSurname(),
                           record.getEmail(),
                           record.getTitle()};

            result[i]=data;
        }

        return result;
    }

    public void setRecords(Vector records){
        this.records=records;
    }
    
    public Object[] getColumnNames(){
        return COLUMN_NAMES;
    }

    public void sortRecords(){
        Collections.sort(records ,new TenantComparator());
    }
}
