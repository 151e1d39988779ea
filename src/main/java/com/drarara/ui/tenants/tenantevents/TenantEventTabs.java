/*
 * Container pairing a TenantEventDataTab with a TenantEventTablePanel for the host work area. It
 * keeps both so that refreshTable can reach the table and the table panel can be linked to the
 * data tab.
 */
package com.drarara.ui.tenants.tenantevents;

import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedContainer;
import com.drarara.ui.tenants.tabbedframework.TabbedController;
import com.drarara.ui.tenants.tabbedframework.TabbedDataPanel;

public class TenantEventTabs extends TabbedContainer
{

  private TenantEventDataTab dataJPanel;
  private TenantEventTablePanel tableJPanel;
//------------------------------------------------------------------------------------

public TenantEventTabs(TenantWorkArea mainJPanel)
{
  super( mainJPanel);
}
//-----------------------------------------------------------------------------

public TabbedDataPanel createDataPanel()
{
  dataJPanel = new TenantEventDataTab(this , getHost()  );
   return dataJPanel;
}
 //-----------------------------------------------------------------------------
public TabbedController createTablePanel()
{
   // Receives whatever dataJPanel holds at this moment, which is null unless createDataPanel ran
   // earlier.
   tableJPanel = new TenantEventTablePanel(dataJPanel , this );
  return tableJPanel;
}

//-------------------------------------------------------------------------------------------------------------

public void refreshTable()
{
  // Needs createTablePanel to have run, since tableJPanel is set there.
  tableJPanel.refreshTable();
}
//------------------------------------------------------------------------------------------------------------

}// --------------------------------============End of Class TenantEventTabs  =========================
