/*
 * Table side of the vehicle tabs: it builds a VehicleTableModel for the current tenant, and New,
 * View and Delete act on the tenant's vehicles vector, passing the chosen TenantKey to VehicleTabs
 * through showData. A selected row number is used directly as a position in that vector. This
 * matches the model, which sorts the vector in place and emits rows in vector order. Deleting sets
 * status "delete" on each selected vehicle, then refreshes the table and the host.
 */
package com.drarara.ui.tenants.vehicles;

import com.drarara.data.tenantdata.TenantKey;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.tabbedframework.TabbedController;
import com.drarara.ui.tenants.tabbedframework.TabbedTableModel;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

public class VehicleTablePanel extends  TabbedController
{
     private VehicleDataTab dataPanel;
     private VehicleTableModel tableModel;
     private VehicleTabs parentFrame;
//-----------------------------------------------------------------------------------------------------------

public VehicleTablePanel(VehicleDataTab dataPanel, VehicleTabs parentFrame)
{
   this.parentFrame = parentFrame;
  this.dataPanel = dataPanel;
  // Multiple-interval selection feeds several indexes to onDelete's loop.
  createTable().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
 //to support multiple selection modes
}
//------------------------------------------------------------------------------------------------------------------

 public TabbedTableModel createTableModel()
 {
    tableModel = new VehicleTableModel(this);
    // The model is given the current tenant so loadData can read its vehicles; it returns null
    // rows when there is no tenant.
    tableModel.setTenant( getTenant() );
    return tableModel;
 }

//-----------------------------------------------------------------------------------------------------------------


public void onNew()
{
 TenantKey tenantProfile = new TenantKey();
 tenantProfile.setRecordId( getTenant().getId() );
 // The new vehicle is in the vector before it is shown; the data tab drops it on New or List if it
 // is still blank.
 getTenant().getVehicles().add(tenantProfile);
 parentFrame.showData(tenantProfile);
}
//-----------------------------------------------------------------------------------------------------------------

public void onView()
{
  int index = tableModel.getSelectedRow();
   // A negative index means no row is selected, so an error dialog is shown and nothing opens.
   if  ( index < 0 )
   {
    MessageDialogs.showErrorDialog( "You must first select which vehicle to view" , "No Vehicle Selected" );
    return;
   }

    TenantKey tenantProfile= (TenantKey) getTenant().getVehicles().elementAt(index);
    parentFrame.showData(tenantProfile);
 }

//-----------------------------------------------------------------------------------------------------------------

  public void onDelete()
  {
  if (  tableModel.getSelectedRowCount() <= 0 )
  {
   MessageDialogs.showErrorDialog( "You must first select which item to delete",
             "No Item Selected" );
     return;
  }
 // One row gives the singular prompt and more give the plural; only NO_OPTION stops the delete.
 if ( WarningDialog.showWarning( tableModel.getSelectedRowCount()==1?
    "Are you sure you want to delete this entry ?" :
         "Are you sure you want to delete these entries ?" ) ==
               JOptionPane.NO_OPTION )
     return;
  int rows[] = tableModel.getSelectedRows();
  for (int i=0; i<rows.length; i++)
   {
     // Marking instead of removing keeps the vector size, and with it the positions of later
     // selected rows, unchanged.
     TenantKey tenantProfile= (TenantKey) getTenant().getVehicles().elementAt(rows[i]);
     tenantProfile.setStatus("delete");
     tableModel.setTenant( getTenant() ); //for updating Table    
}
  tableModel.refresh();
  parentFrame.getHost().refresh();
 }

//------------------------------------------------------------------------------------------------
}//==============------------- --------and of class VehicleTablePanel -------------==================
