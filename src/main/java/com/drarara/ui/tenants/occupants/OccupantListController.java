/*
 * Drives the occupant list: builds the OccupantTable for the current tenant and handles view, add
 * and delete, which find occupants by the selected row number in the tenant's occupant vector.
 * View and add hand an occupant to the module's showData; delete marks one occupant and refreshes
 * the table and the module's controller.
 */
package com.drarara.ui.tenants.occupants;

import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;

import javax.swing.JOptionPane;

public final class OccupantListController extends TenantTabbedController
{
  private OccupantEditorTab editor;
  private OccupantTable table;
  private OccupantModule module;

  public OccupantListController(OccupantEditorTab occupantEditor, OccupantModule occupantModule)
  {
    module = occupantModule;
    getContent().setMode(2);
  }

  public final TenantTablePanel createContent()
  {
    table = new OccupantTable(this);
    table.setTenant(getTenant());
    table.setController(this);
    return table;
  }

  public final void viewSelectedItem()
  {
    int selectedRow = table.getSelectedRow();
    if (selectedRow < 0)
    {
      MessageBox.showTitledMessage("You must first select which occupant to view", "No Occupant Selected");
      return;
    }

    // The row number indexes the tenant's occupant vector directly, which lines up because
    // loadRows sorts that vector in place and builds rows in its order.
    TenantAddress occupant = (TenantAddress)getTenant().getOccupants().elementAt(selectedRow);
    module.showData(occupant);
  }

  public final void addNewItem()
  {
    TenantAddress occupant = new TenantAddress();
    occupant.setRecordId(getTenant().getId());
    getTenant().getOccupants().add(occupant);
    module.showData(occupant);
  }

  public final void deleteSelectedItems()
  {
    // Delete acts on one row and finds its occupant by the same vector index as viewSelectedItem.
    int selectedRow = table.getSelectedRow();
    if (selectedRow < 0)
    {
      MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
      return;
    }

    int option = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
    if (option == JOptionPane.NO_OPTION)
      return;

    TenantAddress occupant = (TenantAddress)getTenant().getOccupants().elementAt(selectedRow);
    // The occupant stays in the vector with the delete state; it is not removed.
    occupant.setState("delete");
    table.setTenant(getTenant());
    table.refresh();
    module.getController().refresh();
  }
}
