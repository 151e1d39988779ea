package com.drarara.ui.tenants.vehicles;

import com.drarara.data.tenantdata.TenantKey;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedDataPanel;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Edit tab for one vehicle, which is held as a TenantKey.
 */
public class VehicleDataTab extends TabbedDataPanel
{
VehicleForm form;
//-----------------------------------------------------------------------------

public VehicleDataTab(VehicleTabs host, TenantWorkArea mainFrame)
{
  super(host,mainFrame);
}
//-----------------------------------------------------------------------------

public JPanel createPanel()
{
  form = new VehicleForm(getHost());
  return form;
}
//-----------------------------------------------------------------------------

public void showData(Object source)
{
  form.setVehicle((TenantKey) source );
}
//-----------------------------------------------------------------------------

public void onNew(ActionEvent e)
  {
  // The shown vehicle is taken off the tenant only when isBlank; a filled one stays as the form
  // moves to a blank vehicle.
  TenantKey vehicle= form.readVehicle();

  if (vehicle.isBlank())
    getTenant().removeVehicle(vehicle);

  // The new vehicle takes the tenant's id as record id and is handed to addVehicle before it is
  // shown, so readVehicle later writes into the object the tenant was given.
  vehicle = new TenantKey();
  vehicle.setRecordId( getTenant().getId() );
  getTenant().addVehicle(vehicle);
  form.setVehicle( vehicle );
  }

//-----------------------------------------------------------------------------

public void onList(ActionEvent e)
  {
  // First drop the current vehicle if still blank before going back to the table
  TenantKey vehicle= form.readVehicle();
  // Filled vehicles are kept without a message; super.onList runs either way.
  if (vehicle.isBlank())
         getTenant().removeVehicle(vehicle);
  super.onList(e);
  }

//-----------------------------------------------------------------------------

public void onDelete(ActionEvent e)
{
// Only a NO_OPTION answer stops the delete.
if ( WarningDialog.showWarning("Are you sure you want to delete this entry ?") == JOptionPane.NO_OPTION )
         return;
  TenantKey vehicle = form.readVehicle();
  // The vehicle is only marked here; it stays in the tenant's list.
  vehicle.setStatus("delete");
  super.onDelete(e);
}
//-----------------------------------------------------------------------------

}//=====..... End of Class VehicleDataTab .....=========================
