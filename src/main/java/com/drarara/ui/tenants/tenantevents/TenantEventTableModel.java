package com.drarara.ui.tenants.tenantevents;

import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.ui.components.common.comparators.tenant.TenantGroupComparator;
import com.drarara.utils.DateUtil;
import com.drarara.ui.tenants.tabbedframework.TabbedController;
import com.drarara.ui.tenants.tabbedframework.TabbedTableModel;

import java.util.Collections;
import java.util.Vector;

/**
 * Table of a tenant's events, one row per TenantDate in the tenant's charges.
 */
public class TenantEventTableModel extends TabbedTableModel
 {
//-----------------------------------------------------------------------------
// Column representing column headers
 private static String[] columnNames = { " " , "Date" , "Description" ,"Comments"  };


//-----------------------------------------------------------------------------
public TenantEventTableModel(TabbedController source)
{
  super( source);
}
//-----------------------------------------------------------------------------
// Get data and table attributes from their sources
 public Object[][] loadData()
{
  Tenant tenant = getTenant();
  // With no tenant there are no rows to build.
  if ( tenant == null )
         return null;

  // Sorting the charges vector itself before reading it keeps row i equal to charges.elementAt(i);
  // TenantEventTablePanel relies on this when it maps a selected row back to an agreement.
  sortEntries();
  Vector charges = tenant.getEvents();
  // For example, 3 charges give a 3-by-4 array: label, date text, reference, remarks.
  String data[][] = new String[ charges.size() ][];
  for (int i=0; i< charges.size(); i++)
    {
    TenantDate agreement = (TenantDate) charges.elementAt(i);
    data[i] = new String[] { agreement.getRecordState(),
    DateUtil.formatDate(agreement.getStartDate()), agreement.getReference(),  agreement.getRemarks()};
   }
  return data;
 }

//-----------------------------------------------------------------------------

public void afterLoad()
{
   // Column 0, the row label, keeps its default width; the date is narrower than the two text
   // columns.
   setColumnWidth( DATE_COLUMN , 50 );
   setColumnWidth( DESCRIPTION_COLUMN , 200 );
   setColumnWidth( COMMENTS_COLUMN , 200 );
}

//-----------------------------------------------------------------------------

public Object[] getColumnNames()
{
    return columnNames;
 }


//==============================================================================
// Define which columns are shown in the table
// First valid column is skipped
//==============================================================================

static final int DATE_COLUMN = 1;
static final int DESCRIPTION_COLUMN = 2;
static final int COMMENTS_COLUMN = 3;


//==============================================================================

public void sortEntries()
{
  // Sort the tenant's entries in place before the table data is built
  Collections.sort( getTenant().getEvents(), new TenantGroupComparator());

}
//---------------------------------------------------------------------------------------------------

 }
//=====..... End of Class TenantEventTableModel  .....====================
