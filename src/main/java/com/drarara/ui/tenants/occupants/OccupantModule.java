/*
 * Pairs an occupant editor tab with an occupant list controller in a tabbed card panel and lets
 * callers reload the list.
 */
package com.drarara.ui.tenants.occupants;

import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;
import com.drarara.ui.tenants.tabbedframework.TabbedCardPanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;

public final class OccupantModule extends TabbedCardPanel
{
  private OccupantEditorTab editor;
  private OccupantListController list;

  public OccupantModule(TenantWorkArea tenantWorkarea)
  {
    super(tenantWorkarea);
  }

  public final TabbedButtonPanel createDataPanel()
  {
    editor = new OccupantEditorTab(this, getController());
    return editor;
  }

  public final TenantTabbedController createTableController()
  {
    list = new OccupantListController(editor, this);
    return list;
  }

  public final void reloadTable()
  {
    // list is set only by createTableController, so reloadTable must not be called before that.
    list.reloadData();
  }
}
