/*
 * Container for the vehicle screens: it creates the VehicleDataTab and the VehicleTablePanel for
 * the host and keeps both, so the table panel can be linked to the data tab and refreshed.
 */
package com.drarara.ui.tenants.vehicles;

import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedContainer;
import com.drarara.ui.tenants.tabbedframework.TabbedController;
import com.drarara.ui.tenants.tabbedframework.TabbedDataPanel;

public class VehicleTabs extends TabbedContainer
{

  private VehicleDataTab dataJPanel;
  private VehicleTablePanel tableJPanel;
//------------------------------------------------------------------------------------

public VehicleTabs(TenantWorkArea mainJPanel)
{
  super( mainJPanel);
}
//-----------------------------------------------------------------------------

public TabbedDataPanel createDataPanel()
{
  dataJPanel = new VehicleDataTab(this , getHost()  );
   return dataJPanel;
}
 //-----------------------------------------------------------------------------
public TabbedController createTablePanel()
{
   // Passes the current dataJPanel, which is null if createDataPanel has not run first.
   tableJPanel = new VehicleTablePanel(dataJPanel , this );
  return tableJPanel;
}

//-------------------------------------------------------------------------------------------------------------

public void refreshTable()
{
  // Depends on tableJPanel having been set by createTablePanel.
  tableJPanel.refreshTable();
}
//------------------------------------------------------------------------------------------------------------
}// --------------------------------============End of Class VehicleTabs  =========================
