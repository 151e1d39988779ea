/*
 * Switches between a tenant list card and a tenant detail card and relays toolbar state for them.
 * The constructor builds both cards and starts on the list, with the toolbar supplied by
 * createHeader. Edits in the detail form reach the toolbar through refresh. Leaving, saving and
 * reloading route to the detail panel's validation, save and database refresh, and printReport
 * picks a report by the visible card.
 */
package com.drarara.ui.tenants;

import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;

import javax.swing.JPanel;

/**
 * Tabbed gateway to the entire tenant system
 * 
 */
public class TenantWorkArea extends CardPanel {
   public static final String TENANT_PANEL = "tenantPanel";
   public static final String TENANT_LIST = "tenantList";
   private TenantTabsPanel tenantPanel;
   private TenantPanel tenantListPanel;
   private TenantTabPanel toolbar;

   public TenantWorkArea() {
      tenantPanel = new TenantTabsPanel(this);
      tenantListPanel = new TenantPanel(this);
      addCard(tenantListPanel, TENANT_LIST);
      addCard(tenantPanel, TENANT_PANEL);
      showCard(TENANT_LIST);
      // toolbar is assigned only in createHeader, so the header must exist before this line runs.
      toolbar.enterListMode();
   }

   // The third part's twin card (TenantWorkarea) builds its own cards and header on this base.
   protected TenantWorkArea(String name) {
      super(name);
   }

   public JPanel createHeader() {
      toolbar = new TenantTabPanel(this);
      return toolbar;
   }

   public boolean confirmLeave() {
      if (toolbar.isDirty()) {
         if (MessageDialogs.askOptions("Would you like save before leaving this workarea ? If you do not save this data will be lost",
               "Do you wish to save?", "Save", "Do Not Save") == 1) {
            return true;
         }
         if (!canSaveTenant()) {
            return false;
         }
         saveTenant();
      }
      return true;
   }

   public boolean canSaveTenant() {
      return tenantPanel.isTenantValid();
   }

   public void refresh() {
      // The tenant form calls this on each text edit, so typing marks the toolbar as editing.
      toolbar.enterEditMode();
   }

   public boolean isToolbarDirty() {
      return toolbar.isDirty();
   }

   public void updateToolbar() {
      toolbar.leaveEditMode();
   }

   // The name the tenant forms of the third part call updateToolbar by.
   public void resetMenu() {
      updateToolbar();
   }

   public void reload() {
      tenantPanel.refreshFromDatabase();
      tenantListPanel.refreshTable();
   }

   public void saveTenant() {
      // Save failures are logged and shown, not rethrown, so confirmLeave still returns true after
      // a failed save.
      try {
         tenantPanel.saveTenant();
      }
      catch (AccessException e) {
         DebugLog.logException(e);
         MessageDialogs.showDatabaseError("Error saving Tenant information to the database");
      }
   }

   public void showEntry() {
      toolbar.enterViewMode();
      toolbar.setTitle("Tenant Entry");
   }

   public void newTenant() {
      tenantPanel.resetTenant();
      toolbar.setTitle("Tenant Entry");
   }

   public boolean viewSelectedTenant() {      
      // Returns false while the detail card is showing; otherwise the list panel opens its
      // selected tenant and reports the result.
      if (getCurrentPanel() instanceof TenantTabsPanel) {
         return false;
      }
      toolbar.setTitle("Tenant Entry");
      return tenantListPanel.viewSelectedTenant();
   }

   public void printReport() {
      JPanel currentPanel = getCurrentPanel();
      if (currentPanel instanceof TenantTabsPanel) {
         tenantPanel.printTenantReport();
         return;
      }
      if (currentPanel instanceof TenantPanel) {
         tenantListPanel.printTenantList();
         return;
      }
      // Any card other than the two above raises an AppRuntimeBaseException.
      throw new AppRuntimeBaseException("2906030934pm");
   }

   public TenantTabsPanel getTenantPanel(String aux) {
      // The argument is ignored; the same detail panel is returned every time.
      return tenantPanel;
   }   
}
