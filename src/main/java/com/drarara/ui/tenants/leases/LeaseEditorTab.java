package com.drarara.ui.tenants.leases;

import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Editor card for one lease. createTablePanel builds the form, so bindData and the button handlers
 * need it to have run first.
 */
public final class LeaseEditorTab extends TabbedButtonPanel
{
  private LeaseForm form;

  public LeaseEditorTab(LeaseModule leaseModule, TenantWorkArea tenantWorkarea)
  {
    super(leaseModule, tenantWorkarea);
  }

  public final JPanel createTablePanel()
  {
    form = new LeaseForm(getController());
    return form;
  }

  public final void bindData(Object dataObject)
  {
    form.populate((TenantSchedule)dataObject);
  }

  /**
   * If the lease on screen is still blank, it is removed from the tenant. Then a blank lease tied
   * to this tenant is added and shown.
   */
  public final void onNew()
  {
    TenantSchedule lease = form.collectLease();
    if (lease.isBlank())
      getTenant().removeLease(lease);

    lease = new TenantSchedule();
    lease.setRecordId(getTenant().getId());
    getTenant().addLease(lease);
    form.populate(lease);
  }

  /**
   * Applies the same blank-lease removal as onNew before the base handler returns to the list.
   */
  public final void onList(ActionEvent e)
  {
    TenantSchedule lease = form.collectLease();
    if (lease.isBlank())
      getTenant().removeLease(lease);
    super.onList(e);
  }

  /**
   * Answering No cancels. Any other answer marks the shown lease "delete" before the base handler
   * runs.
   */
  public final void onDelete(ActionEvent e)
  {
    int option = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
    if (option == JOptionPane.NO_OPTION)
      return;

    TenantSchedule lease = form.collectLease();
    lease.setState("delete");
    super.onDelete(e);
  }
}
