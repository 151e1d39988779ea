/*
 * Lists a tenant's occupants as text rows: record state, joined first and last name, the record's
 * state value under Age, relation and comments. Each loadRows call first sorts the tenant's
 * occupant vector in place with TenantUnitComparator, so row numbers match vector positions, which
 * the list controller depends on.
 */
package com.drarara.ui.tenants.occupants;

import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.ui.components.common.comparators.tenant.TenantUnitComparator;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;
import com.drarara.utils.IdListResolver;

import java.util.Collections;
import java.util.Vector;

public final class OccupantTable extends TenantTablePanel
{
  private static final int NAME_COL = 1;
  private static final int AGE_COL = 2;
  private static final int RELATION_COL = 3;
  private static final int COMMENTS_COL = 4;
  private static String[] columnHeaders = { " ", "Name", "Age", "Relation", "Comments" };

  public OccupantTable(TenantTabbedController tenantTabbedController)
  {
    super(tenantTabbedController, "2612051212am");
  }

  public final void setColumnWidths()
  {
    setColumnWidth(NAME_COL, 100);
    setColumnWidth(AGE_COL, 8);
    setColumnWidth(RELATION_COL, 100);
    setColumnWidth(COMMENTS_COL, 100);
  }

  public final Object[][] loadRows()
  {
    Tenant tenant = getTenant();
    if (tenant == null)
      return null;

    sortOccupants();
    Vector occupants = tenant.getOccupants();
    // Rows are String arrays, so every cell is plain text.
    String[][] rowData = new String[occupants.size()][];
    for (int i = 0; i < occupants.size(); i++)
    {
      TenantAddress occupant = (TenantAddress)occupants.elementAt(i);
      // The name joins the street and city values, which is where the form stores first and last
      // name.
      String name = IdListResolver.joinParts(occupant.getStreet(), occupant.getCity());
      rowData[i] = new String[] { occupant.getRecordState(), name, occupant.getState(), occupant.getPostalCode(),
        occupant.getDistrict() };
    }
    return rowData;
  }

  public final Object[] getColumnNames()
  {
    return columnHeaders;
  }

  private void sortOccupants()
  {
    // Sorts the tenant's own vector rather than a copy, so the new order stays for later index
    // lookups.
    Collections.sort(getTenant().getOccupants(), new TenantUnitComparator());
  }
}
