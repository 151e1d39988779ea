package com.drarara.ui.tenants.vehicles;

import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.ui.components.common.comparators.tenant.TenantCodeComparator;
import com.drarara.ui.tenants.tabbedframework.TabbedController;
import com.drarara.ui.tenants.tabbedframework.TabbedTableModel;

import java.util.Collections;
import java.util.Vector;

/**
 * Table of a tenant's vehicles, held as TenantKey objects in the tenant's notices vector.
 */
public class VehicleTableModel extends TabbedTableModel
 {
//-----------------------------------------------------------------------------
// Column representing column headers
 private static String[] columnNames = {" " , "Make" ,
                  "Model" ,"Year"  , "License"  , "Color" ,"Comments" };


//-----------------------------------------------------------------------------
public VehicleTableModel(TabbedController source)
{
  super( source);
}
//-----------------------------------------------------------------------------
// Get data and table attributes from their sources
 public Object[][] loadData()
{
  Tenant tenant = getTenant();
  if ( tenant == null )
        return null;
  // Sorting the notices vector in place keeps row i equal to vehicles.elementAt(i), which
  // VehicleTablePanel uses to map a selection back to a vehicle.
  sortEntries();
  Vector vehicles = tenant.getVehicles();
  String data[][] = new String[ vehicles.size() ][];
  for (int i=0; i< vehicles.size(); i++)
    {
    TenantKey vehicle = (TenantKey) vehicles.elementAt(i);
    // Make, Model, Year, License and Color come from name, email, phone, city and address, the
    // same pairing VehicleForm uses; Comments shows country.
    data[i] = new String[] {
          vehicle.getRecordState(),
          vehicle.getCode(),
          vehicle.getRegion(),
          vehicle.getZone(),
          vehicle.getBlock(),
          vehicle.getUnit(),
          vehicle.getLabel()
    };
   }
  return data;
 }

//-----------------------------------------------------------------------------

public Object[] getColumnNames()
{
    return columnNames;
 }


//==============================================================================

public void sortEntries()
{
  // Sort the tenant's vehicles in place before the table data is built
  Collections.sort( getTenant().getVehicles(), new TenantCodeComparator());

}
//---------------------------------------------------------------------------------------------------

 }
//=====..... End of Class VehicleTableModel  .....====================
