/*
 * Builds the occupant table rows from the current tenant's occupant vector. loadData first sorts
 * that vector in place with TenantUnitComparator, then emits one row per element in the same
 * order, so row i is element i for the controller. Column 0 holds the record state, which the base
 * model draws with its delete icon renderer.
 */
package com.drarara.ui.tenants.occupants;

import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.ui.components.common.comparators.tenant.TenantUnitComparator;
import com.drarara.ui.tenants.tabbedframework.TabbedController;
import com.drarara.ui.tenants.tabbedframework.TabbedTableModel;
import com.drarara.utils.ObjectListLoader;

import java.util.Collections;
import java.util.Vector;

/**
 * Used to view existing occupants.
 */
public class OccupantTableModel extends TabbedTableModel{

    /**
     * These index into COLUMN_NAMES; index 0 is the blank state column, so numbering starts at 1.
     */
    private final static int NAME_COLUMN=1;
    private final static int AGE_COLUMN=2;
    private final static int RELATION_COLUMN=3;
    private final static int COMMENTS_COLUMN=4;

    private static String[] COLUMN_NAMES={ " ","Name", "Age", "Relation","Comments" };

    public OccupantTableModel(TabbedController owner){
        super(owner);
    }

    public void afterLoad(){
        setColumnWidth(NAME_COLUMN,100);
        setColumnWidth(AGE_COLUMN,8);
        setColumnWidth(RELATION_COLUMN,100);
        setColumnWidth(COMMENTS_COLUMN,100);
    }

    /**
     * Lists all occupants of the tenant.
     */
    public Object[][] loadData(){
        Tenant tenant= getTenant();

        // Returns null when there is no tenant, before the sort, which would otherwise dereference
        // it.
        if(tenant==null) return null;

        sortOccupants();

        Vector occupants=tenant.getOccupants();

        String[][] result = new String[occupants.size()][];

        for(int i=0;i< occupants.size();i++){
            TenantAddress occupant=(TenantAddress) occupants.elementAt(i);
            // The Name column is the street and city properties joined by
            // ObjectListLoader.joinWithComma; the remaining columns read state, postal code and
            // district.
            String name = ObjectListLoader.joinWithComma(occupant.getStreet(),occupant.getCity());

            String[] row={occupant.getRecordState(),
                          name,
                          occupant.getState(),
                          occupant.getPostalCode(),
                          occupant.getDistrict()};

            result[i]=row;
        }

        return result;
    }

    public Object[] getColumnNames(){
        return COLUMN_NAMES;
    }

    public void sortOccupants(){
        Collections.sort(getTenant().getOccupants() ,new TenantUnitComparator());
    }
}
