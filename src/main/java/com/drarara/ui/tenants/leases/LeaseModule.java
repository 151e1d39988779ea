/*
 * Pairs a lease editor tab with a lease list controller inside a tabbed card panel, keeping a
 * reference to each as it is created.
 */
package com.drarara.ui.tenants.leases;

import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;
import com.drarara.ui.tenants.tabbedframework.TabbedCardPanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;

public final class LeaseModule extends TabbedCardPanel
{
  private LeaseEditorTab editor;
  private LeaseListController list;

  public LeaseModule(TenantWorkArea tenantWorkarea)
  {
    super(tenantWorkarea);
  }

  public final TabbedButtonPanel createDataPanel()
  {
    editor = new LeaseEditorTab(this, getController());
    return editor;
  }

  public final TenantTabbedController createTableController()
  {
    // The controller gets this module so its view and add actions can call showData on it.
    list = new LeaseListController(editor, this);
    return list;
  }
}
