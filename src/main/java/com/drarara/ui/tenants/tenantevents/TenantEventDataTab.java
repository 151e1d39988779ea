package com.drarara.ui.tenants.tenantevents;

import com.drarara.data.tenantdata.TenantDate;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedDataPanel;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Edit tab for one tenant event, which is held as a TenantDate.
 */
public class TenantEventDataTab extends TabbedDataPanel {

TenantDate entry;
TenantEventForm form;
//-----------------------------------------------------------------------------

public TenantEventDataTab(TenantEventTabs host, TenantWorkArea mainFrame)
{
  super(host,mainFrame);
}
//-----------------------------------------------------------------------------

public JPanel createPanel()
{
  form = new TenantEventForm(getHost());
  return form; 
}
//-----------------------------------------------------------------------------

public void showData(Object source)
{
  form.setEntry((TenantDate) source );
}
//-----------------------------------------------------------------------------

public void onNew(ActionEvent e)
  {
  // The shown entry is taken off the tenant only when isBlank; a filled one stays as the form
  // moves to a blank entry.
  TenantDate entry= form.readEntry();

  if (entry.isBlank())
    getTenant().removeEvent(entry);

  // The new entry takes the tenant's id as its record id and is handed to addAgreement before it
  // is shown, so readEntry later writes into the object the tenant was given.
  entry = new TenantDate();
  entry.setRecordId( getTenant().getId() );
  getTenant().addEvent(entry);
  form.setEntry( entry );
  }

//-----------------------------------------------------------------------------

public void onList(ActionEvent e)
  {
  // First drop the current entry if still blank before going back to the table
  TenantDate entry= form.readEntry();
  // Filled entries are kept without a message; super.onList runs either way.
  if (entry.isBlank())
         getTenant().removeEvent(entry);
  super.onList(e);
  }

//-----------------------------------------------------------------------------

public void onDelete(ActionEvent e)
{
// Only a NO_OPTION answer stops the delete.
if ( WarningDialog.showWarning("Are you sure you want to delete this entry ?") == JOptionPane.NO_OPTION )
         return;
  TenantDate entry = form.readEntry();
  // The entry is only marked here, not taken out of the tenant's list.
  entry.setStatus("delete");
  super.onDelete(e);
}
//-----------------------------------------------------------------------------
}//=====..... End of Class TenantEventDataTab .....=========================
