package com.drarara.ui.tenants.occupants;

import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class OccupantEditorTab extends TabbedButtonPanel
{
  OccupantForm form;

  public OccupantEditorTab(OccupantModule occupantModule, TenantWorkArea tenantWorkarea)
  {
    super(occupantModule, tenantWorkarea);
  }

  public final JPanel createTablePanel()
  {
    form = new OccupantForm(getController());
    return form;
  }

  public final void bindData(Object dataObject)
  {
    form.populate((TenantAddress)dataObject);
  }

  /**
   * If the shown occupant is still blank, it is removed from the tenant. Then a blank occupant for
   * this tenant is added and shown.
   */
  public final void onNew()
  {
    TenantAddress occupant = form.collectOccupant();
    if (occupant.isBlank())
      getTenant().removeOccupant(occupant);

    occupant = new TenantAddress();
    occupant.setRecordId(getTenant().getId());
    getTenant().addOccupant(occupant);
    form.populate(occupant);
  }

  /**
   * Applies the same blank-occupant removal as onNew before the base handler returns to the list.
   */
  public final void onList(ActionEvent e)
  {
    TenantAddress occupant = form.collectOccupant();
    if (occupant.isBlank())
      getTenant().removeOccupant(occupant);
    super.onList(e);
  }

  /**
   * Answering No cancels. Otherwise the shown occupant is marked "delete" and the base handler
   * continues.
   */
  public final void onDelete(ActionEvent e)
  {
    int option = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
    if (option == JOptionPane.NO_OPTION)
      return;

    TenantAddress occupant = form.collectOccupant();
    occupant.setState("delete");
    super.onDelete(e);
  }
}
