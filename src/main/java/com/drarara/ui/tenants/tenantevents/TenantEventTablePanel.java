/*
 * Table side of the tenant event tabs: it builds a TenantEventTableModel for the current tenant,
 * and its New, View and Delete handlers work on the tenant's events vector, handing the chosen
 * TenantDate to the TenantEventTabs container through showData. Table rows serve as indexes into
 * that vector. This holds because the model sorts the vector in place and builds one row per
 * element in vector order. Delete marks entries with status "delete" instead of removing them,
 * then refreshes the table and the host.
 */
package com.drarara.ui.tenants.tenantevents;

import com.drarara.data.tenantdata.TenantDate;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.tabbedframework.TabbedController;
import com.drarara.ui.tenants.tabbedframework.TabbedTableModel;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

public class TenantEventTablePanel extends TabbedController
{
     private TenantEventDataTab dataPanel;
     private TenantEventTableModel tableModel;
     private TenantEventTabs parentFrame;
//-----------------------------------------------------------------------------------------------------------

public TenantEventTablePanel(TenantEventDataTab dataPanel, TenantEventTabs parentFrame)
{
   this.parentFrame = parentFrame;
  this.dataPanel = dataPanel;

 // Multiple-interval selection is what lets onDelete receive several row indexes from
 // getSelectedRows.
 createTable().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
 //to support multiple selection modes
}
//------------------------------------------------------------------------------------------------------------------

 public TabbedTableModel createTableModel()
 {
    // Kept in a field because onView and onDelete read the selection from this model.
    tableModel = new TenantEventTableModel(this);
    tableModel.setTenant( getTenant() );
    return tableModel;
 }

//-----------------------------------------------------------------------------------------------------------------


public void onNew()
{

  TenantDate agreement = new TenantDate();
  agreement.setRecordId( getTenant().getId() );
  // The entry is appended straight to the vector; the data tab's onList and onNew remove it again
  // if it is still blank.
  getTenant().getEvents().add( agreement );
  parentFrame.showData(agreement);
}
//-----------------------------------------------------------------------------------------------------------------

public void onView()
{
   int index = tableModel.getSelectedRow();
   if  ( index < 0 )
   {
    MessageDialogs.showErrorDialog( "You must first select which tenant event to view",
             "No Tenant Event Selected" );
    return;
   }

     // A row index maps to a vector position: selecting row 2 shows events.elementAt(2), the third
     // element after the model's sort.
     TenantDate agreement= (TenantDate) getTenant().getEvents().elementAt(index);
     parentFrame.showData(agreement);

 }

//--------------------------------------------------------------------------------------------------------------------

  public void onDelete()
  {
  if (  tableModel.getSelectedRowCount() <= 0 )
  {
   MessageDialogs.showErrorDialog( "You must first select which item to delete",
             "No Item Selected" );
     return;
  }
 // One selected row asks about "this entry", two or more ask about "these entries"; any answer
 // other than NO_OPTION goes ahead.
 if ( WarningDialog.showWarning( tableModel.getSelectedRowCount()==1?
    "Are you sure you want to delete this entry ?" :
         "Are you sure you want to delete these entries ?" ) ==
               JOptionPane.NO_OPTION )
         return;

   int rows[] = tableModel.getSelectedRows();
  for (int i=0; i<rows.length; i++)
   {
     // Entries are only marked, so the vector keeps its size and the remaining row indexes stay
     // valid through the loop.
     TenantDate agreement= (TenantDate) getTenant().getEvents().elementAt(rows[i]);
     agreement.setStatus("delete");
     tableModel.setTenant( getTenant() ); //for updating Table
  }
  // One refresh after the loop rebuilds the rows from the marked entries, and then the host is
  // refreshed.
  tableModel.refresh();
  parentFrame.getHost().refresh();
 }

//-------------------------------------------------------------------------------------------------

public void refreshTable()
{
    tableModel.refresh();
 }
//--------------------------------------------------------------------------------------------------
}////==========================-------and of class TenantEventTablePanel ----============================
