/*
 * Hosts the tenant form as a header above tabs for the tenant's related records, all working on
 * one Tenant object. createHeaderPanel makes that tenant and the TenantInfoPanel that edits it.
 * setTenant loads a tenant into the form, then hands its data to each tab. saveTenant flushes the
 * form and every tab into the tenant, frees the unit from any other tenant, saves everything in
 * one cascade and refreshes the tables.
 */
package com.drarara.ui.tenants;

import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.ContactTableModel;
import com.drarara.ui.components.TabbedContainerPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingTab;
import com.drarara.ui.components.tabbedComponents.comments.CommentTabController;
import com.drarara.ui.components.tabbedComponents.invoices.LandlordInvoicePanel;
import com.drarara.ui.components.tabbedComponents.vendors.VendorTabPanel;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPanel;
import com.drarara.ui.tenants.employers.EmployerTab;
import com.drarara.ui.tenants.leases.LeaseModule;
import com.drarara.ui.tenants.occupants.OccupantTabbedPanel;
import com.drarara.ui.tenants.tabbedframework.ContactTabbedContainer;
import com.drarara.ui.tenants.tenantevents.TenantEventTabs;
import com.drarara.ui.tenants.vehicles.VehicleTabs;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Tabbed panel associated with a tenant
 *
 */
public class TenantTabsPanel extends TabbedContainerPanel {
   private TenantInfoPanel tenantInfoPanel;
   private ContactTabbedContainer contactsPanel;
   private ContactTabbedContainer referencesPanel;
   private VehicleTabs vehiclesPanel;
   private EmployerTab employersPanel;
   private TenantEventTabs eventsPanel;
   private LeaseModule leasesPanel;
   private OccupantTabbedPanel occupantsPanel;
   private CommentTabController commentsPanel;
   private VendorTabPanel vendorsPanel;
   private WorkorderTabPanel workordersPanel;
   private AccountingTab accountingPanel;
   private LandlordInvoicePanel invoicesPanel;
   private Tenant tenant;

   /**
    * Constructor
    */
   public TenantTabsPanel(TenantWorkArea workArea) {
      // tenantInfoPanel is assigned only in createHeaderPanel, so that method must have run before
      // this line.
      tenantInfoPanel.setWorkArea(workArea);
      contactsPanel = new ContactTabbedContainer(workArea);
      referencesPanel = new ContactTabbedContainer(workArea);
      vehiclesPanel = new VehicleTabs(workArea);
      employersPanel = new EmployerTab(workArea);
      eventsPanel = new TenantEventTabs(workArea);
      occupantsPanel = new OccupantTabbedPanel(workArea);
      leasesPanel = new LeaseModule(workArea);
      commentsPanel = new CommentTabController(workArea);
      vendorsPanel = new VendorTabPanel(workArea);
      workordersPanel = new WorkorderTabPanel(workArea);
      accountingPanel = new AccountingTab(workArea);
      invoicesPanel = new LandlordInvoicePanel(workArea);

      addTab("Accounting", accountingPanel);
      addTab("Contacts", contactsPanel);
      addTab("Employers", employersPanel);
      addTab("Events", eventsPanel);
      addTab("Invoices", invoicesPanel);
      addTab("Leases", leasesPanel);
      addTab("Notes", commentsPanel);
      addTab("Occupants", occupantsPanel);
      addTab("References", referencesPanel);
      addTab("Workorders", workordersPanel);
      addTab("Vehicles", vehiclesPanel);
      addTab("Vendors", vendorsPanel);
   }

   private void populateTabs() {
      // Some tabs receive one of the tenant's lists and others the tenant itself; this runs after
      // the info panel has loaded the same tenant.
      referencesPanel.setRecords(tenant.getContacts());
      referencesPanel.setTenant(tenant);
      contactsPanel.setRecords(tenant.getReferences());
      contactsPanel.setTenant(tenant);
      occupantsPanel.setTenant(tenant);
      leasesPanel.setTenant(tenant);
      employersPanel.setTenant(tenant);
      vehiclesPanel.setTenant(tenant);
      eventsPanel.setTenant(tenant);
      vendorsPanel.setVendors(tenant.getVendors());
      commentsPanel.setData(tenant);
      workordersPanel.setWorkorders(tenant.getWorkOrders());
      accountingPanel.setAccounts(tenant.getAccountEntries());
      invoicesPanel.setInvoices(tenant.getInvoices());
   }

   /**
    * Tells if a tenant is in a valid state
    *
    * @return True if valid
    */
   public boolean isTenantValid() {
      if (!tenantInfoPanel.validateInput()) {
         return false;
      }
      return true;
   }

   public JPanel createHeaderPanel() {
      // The tenant made here is the same object the info panel edits, so copyFieldsToTenant writes
      // straight into what saveTenant stores and the report prints.
      tenant = new Tenant();
      tenantInfoPanel = new TenantInfoPanel(tenant);
      return tenantInfoPanel;
   }

   /**
    * Prints the current tenant information
    */
   public void printTenantReport() {
      // The table model is empty; the report's content comes from the parameters built below.
      ReportPreviewer.showPrintPreview(this, getClass().getResource("/reports/Tenant.xml"),
         new ContactTableModel(new String[][] {}), buildReportParams());
   }

   private Hashtable buildReportParams() {
      // Hashtable.put throws NullPointerException on a null value, so each getter used here must
      // return non-null; city A and state B are joined as "A, B".
      Hashtable params = new Hashtable();
      params.put("report.tenant.name", tenant.getFullName());
      params.put("report.tenant.address", tenant.getAddress());
      params.put("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
      params.put("report.tenant.zip", tenant.getZip());
      params.put("report.tenant.country", tenant.getCountry());
      params.put("report.tenant.homePhone", tenant.getPhoneNumber());
      params.put("report.tenant.cellPhone", tenant.getCellPhoneNumber());
      params.put("report.tenant.workPhone", tenant.getWorkPhoneNumber());
      params.put("report.tenant.email", tenant.getEmail());
      params.put("report.tenant.status", tenant.getIdentityNumber());


      return params;
   }

   /**
    * Saves a tenant to the database and reloads all related panels
    *
    * @throws AccessException
    */
   void saveTenant() throws AccessException {
      // Order matters: the form and each tab first push pending edits into the tenant, the unit is
      // then freed from any other tenant, and only then is the whole graph saved; the refreshes
      // afterwards reload what was stored.
      tenantInfoPanel.copyFieldsToTenant();
      eventsPanel.activate();
      leasesPanel.activate();
      vehiclesPanel.activate();
      employersPanel.activate();
      occupantsPanel.activate();
      referencesPanel.activate();
      contactsPanel.activate();
      vendorsPanel.onClose();
      commentsPanel.onClose();
      workordersPanel.onClose();
      accountingPanel.onClose();
      invoicesPanel.commitEdits();
      releaseDuplicateUnit(tenant);
      TenantDao.saveCascade(tenant);
      tenantInfoPanel.resetLocationFields();
      vehiclesPanel.refreshTable();
      eventsPanel.refreshTable();
      referencesPanel.refreshTable();
      occupantsPanel.refreshTable();
      contactsPanel.refreshTable();
      employersPanel.refreshTable();
      commentsPanel.reloadTable();
      leasesPanel.refreshTable();
      accountingPanel.reloadTable();
      invoicesPanel.refreshTable();
   }

   private void releaseDuplicateUnit(Tenant tenant) throws AccessException {
      Tenant duplicateTenant = TenantDao.getTenantByUnit(tenant.getUnitId());
      // Another tenant on the same unit loses it (unit -1), gets identity type 4 and is saved on
      // its own; a match with the same row id is the tenant being saved and is left alone.
      if (duplicateTenant != null && (duplicateTenant.getRowId() != tenant.getRowId())) {
         duplicateTenant.setUnitId(-1);
         duplicateTenant.setIdentityType(4);
         TenantDao.save(duplicateTenant);
      }
   }

   /**
    * Refreshes a tenant from the database
    */
   public void refreshFromDatabase() {
      // Nothing is reloaded while hidden, and an unsaved tenant (row id -1) is replaced by a blank
      // one because the database has nothing to load.
      if (isVisible()) {
         if (getTenant().getRowId() == -1) {
            resetTenant();
            return;
         }

         try {
            // The tenant is read by id, its details are loaded and it replaces the current tenant;
            // on a database error the current one stays and a message is shown.
            Tenant refreshed = TenantDao.loadTenantById(getTenant().getRowId());
            TenantDao.loadDetails(refreshed);
            setTenant(refreshed);
         }
         catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error connecting to database to update the tenant information");
         }
      }
   }

   /**
    * Resets the tenant
    */
   void resetTenant() {
      // The blank tenant goes through setTenant, so the form and every tab are cleared together.
      tenant = new Tenant();
      setTenant(tenant);
   }

   /**
    * Gets the tenant
    *
    * @return Returns a Tenant
    */
   public Tenant getTenant() {
      return tenant;
   }

   /**
    * Sets the tenant
    *
    * @param tenant The tenant to set
    */
   public void setTenant(Tenant tenant) {
      this.tenant = tenant;
      // The form is loaded before the tabs are populated, both from the tenant assigned above.
      tenantInfoPanel.loadTenant(tenant);
      populateTabs();
   }
}
