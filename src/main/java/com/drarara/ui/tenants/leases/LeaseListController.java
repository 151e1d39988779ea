/*
 * Drives the lease list: builds the LeaseTable for the current tenant and turns view, add and
 * delete requests into changes on the tenant's leases. View and add hand a lease to the module's
 * showData to open it in the editor; delete only marks the selected leases, then refreshes the
 * table and the module's controller.
 */
package com.drarara.ui.tenants.leases;

import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;

import javax.swing.JOptionPane;

public final class LeaseListController extends TenantTabbedController
{
  private LeaseEditorTab editor;
  private LeaseTable table;
  private LeaseModule module;

  public LeaseListController(LeaseEditorTab leaseEditor, LeaseModule leaseModule)
  {
    module = leaseModule;
    getContent().setMode(2);
  }

  public final TenantTablePanel createContent()
  {
    table = new LeaseTable(this);
    table.setTenant(getTenant());
    return table;
  }

  public final void viewSelectedItem()
  {
    int selectedRow = table.getSelectedRow();
    if (selectedRow < 0)
    {
      MessageBox.showTitledMessage("You must first select which lease to view", "No Lease Selected");
      return;
    }

    // The record is read from the hidden data column of the selected row rather than by indexing
    // the tenant's lease list.
    TenantSchedule lease = (TenantSchedule)table.getValueAt3(selectedRow, LeaseTable.DATA_COL);
    module.showData(lease);
  }

  public final void addNewItem()
  {
    TenantSchedule lease = new TenantSchedule();
    lease.setRecordId(getTenant().getId());
    // The blank lease joins the tenant's list, tied by the tenant id as its record id, before it
    // is shown.
    getTenant().getLeases().add(lease);
    module.showData(lease);
  }

  public final void deleteSelectedItems()
  {
    int rowCount = table.getSelectedRowCount();
    if (rowCount <= 0)
    {
      MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
      return;
    }

    // Only the wording depends on the count: one row gives the singular question, two or more the
    // plural.
    String message = rowCount == 1 ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?";
    int option = WarningDialog.showWarning(message);
    if (option == JOptionPane.NO_OPTION)
      return;

    int[] selectedRows = table.getSelectedRows();
    for (int row = 0; row < selectedRows.length; row++)
    {
      TenantSchedule lease = (TenantSchedule)table.getValueAt3(selectedRows[row], LeaseTable.DATA_COL);
      // Selected leases stay in the tenant's list and are only given the delete state.
      lease.setState("delete");
      table.setTenant(getTenant());
    }

    table.refresh();
    module.getController().refresh();
  }
}
