/*
 * Shows and edits one tenant through a header entry form and thirteen tabs, all fed from the
 * Tenant kept in the tenant field. setTenant installs a tenant, loads the form, then loadTabs
 * gives each tab the tenant or one of its collections. save runs the other way: form and tab edits
 * go into the tenant, another occupant of its unit is released, and the tenant is persisted,
 * reloaded and redisplayed. refresh rereads the tenant when the panel is visible.
 */
package com.drarara.ui.tenants;

import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.reports.tablemodels.ContactTableModel;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingTab;
import com.drarara.ui.components.tabbedComponents.comments.CommentTabController;
import com.drarara.ui.components.tabbedComponents.images.ImageViewPanel;
import com.drarara.ui.components.tabbedComponents.invoices.LandlordInvoicePanel;
import com.drarara.ui.components.tabbedComponents.vendors.VendorController;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPane;
import com.drarara.ui.tenants.employers.EmployerTab;
import com.drarara.ui.tenants.leases.LeaseModule;
import com.drarara.ui.tenants.occupants.OccupantModule;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedPanel;
import com.drarara.ui.tenants.tenantevents.TenantEventModule;
import com.drarara.ui.tenants.vehicles.VehicleModule;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReportPreviewer;

import java.util.Hashtable;

import javax.swing.JPanel;

public final class TenantDetails extends TabbedPanel {
    /**
     * First set to a blank Tenant in createHeaderPanel and later replaced by setTenant or
     * createTenant; refresh uses its id to choose between reloading and starting blank.
     */
    private Tenant tenant;
    private TenantEntryForm infoPanel;
    private TenantTabbedPanel contactsTab;
    private TenantTabbedPanel referencesTab;
    private VehicleModule vehiclesTab;
    private EmployerTab employersTab;
    private TenantEventModule eventsTab;
    private LeaseModule leasesTab;
    private OccupantModule occupantsTab;
    private CommentTabController notesTab;
    private VendorController vendorsTab;
    private WorkorderTabPane workordersTab;
    private AccountingTab accountingTab;
    private LandlordInvoicePanel invoicesTab;
    private ImageViewPanel picturesTab;

    /**
     * Relies on createHeaderPanel() having run before this line, since infoPanel is only assigned there.
     * If it runs inside the superclass constructor, its value survives because infoPanel has no
     * field initializer; adding one would reset it to null here.
     */
    public TenantDetails(TenantWorkArea workarea) {
        infoPanel.setController(workarea);
        contactsTab = new TenantTabbedPanel(workarea);
        referencesTab = new TenantTabbedPanel(workarea);
        vehiclesTab = new VehicleModule(workarea);
        employersTab = new EmployerTab(workarea);
        eventsTab = new TenantEventModule(workarea);
        occupantsTab = new OccupantModule(workarea);
        leasesTab = new LeaseModule(workarea);
        notesTab = new CommentTabController(workarea);
        vendorsTab = new VendorController(workarea);
        workordersTab = new WorkorderTabPane(workarea);
        accountingTab = new AccountingTab(workarea);
        invoicesTab = new LandlordInvoicePanel(workarea);
        picturesTab = new ImageViewPanel(workarea, 1);

        addTab("Accounting", accountingTab);
        addTab("Contacts", contactsTab);
        addTab("Employers", employersTab);
        addTab("Events", eventsTab);
        addTab("Invoices", invoicesTab);
        addTab("Leases", leasesTab);
        addTab("Notes", notesTab);
        addTab("Occupants", occupantsTab);
        addTab("Pictures", picturesTab);
        addTab("References", referencesTab);
        addTab("Workorders", workordersTab);
        addTab("Vehicles", vehiclesTab);
        addTab("Vendors", vendorsTab);
    }

    /**
     * Called from setTenant after the form has the new tenant, so tenant must not be null here.
     * Occupants, leases, employers, vehicles, events and notes get the tenant itself; the others
     * get one of its collections, with references, contacts and pictures also getting the tenant.
     */
    private void loadTabs() {
        referencesTab.setTenants(tenant.getContacts());
        referencesTab.setTenant(tenant);
        contactsTab.setTenants(tenant.getReferences());
        contactsTab.setTenant(tenant);
        occupantsTab.setTenant(tenant);
        leasesTab.setTenant(tenant);
        employersTab.setTenant(tenant);
        vehiclesTab.setTenant(tenant);
        eventsTab.setTenant(tenant);
        vendorsTab.setVendors(tenant.getVendors());
        notesTab.setData(tenant);
        workordersTab.setWorkorders(tenant.getCharges());
        accountingTab.setAccounts(tenant.getPayments());
        invoicesTab.setInvoices(tenant.getInvoices());
        picturesTab.setImages(tenant.getNotices(), tenant);
    }

    /**
     * Returns initBuilder's result unchanged; in TenantWorkarea a false result blocks saving and
     * keeps the user in the workarea.
     */
    public final boolean validateInput() {
        if (!infoPanel.initBuilder()) {
            return false;
        }
        return true;
    }

    @Override
    public final JPanel createHeaderPanel() {
        // The blank Tenant gives getTenant and printReport a non-null tenant before setTenant is
        // first called.
        tenant = new Tenant();

        infoPanel = new TenantEntryForm(tenant);

        return infoPanel;
    }

    public final void printReport() {
        // The table model has no rows; the report's content comes from the parameter map.
        ReportPreviewer.showPrintPreview(this,
                getClass().getResource("/reports/Tenant.xml"),
                new ContactTableModel(new String[0][]),
                reportParameters());
    }

    /**
     * Hashtable rejects null values, so each getter used here must return non-null or put throws
     * NullPointerException. City and state are joined as "city, state", so "Springfield" and "IL"
     * give "Springfield, IL".
     */
    private Hashtable reportParameters() {
        Hashtable hashtable = new Hashtable();
        hashtable.put("report.tenant.name", tenant.getFullName());
        hashtable.put("report.tenant.address", tenant.getAddress());
        hashtable.put("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
        hashtable.put("report.tenant.zip", tenant.getZip());
        hashtable.put("report.tenant.country", tenant.getCountry());
        hashtable.put("report.tenant.homePhone", tenant.getSsn());
        hashtable.put("report.tenant.cellPhone", tenant.getEmployer());
        hashtable.put("report.tenant.workPhone", tenant.getEmergencyContact());
        hashtable.put("report.tenant.email", tenant.getStatus());
        hashtable.put("report.tenant.status", tenant.getIdentityNumber());
        return hashtable;
    }

    /**
     * Order matters. Form fields and each tab's pending edits are copied into the tenant first, so
     * that persist() stores them. Tables are reloaded only after loadDetails() has refreshed the
     * tenant from the database. A AccessException stops the sequence, and steps already done,
     * such as markInactive's save, stay done.
     */
    final void save() throws AccessException {
        infoPanel.copyFieldsToTenant();

        eventsTab.activate();
        leasesTab.activate();
        vehiclesTab.activate();
        employersTab.activate();
        occupantsTab.activate();
        referencesTab.activate();
        contactsTab.activate();
        vendorsTab.commitEdits();
        notesTab.onClose();
        workordersTab.commitEdits();
        accountingTab.onClose();
        invoicesTab.commitEdits();
        picturesTab.clearSelection();

        // Runs before persist, so another occupant of the unit is released in the database before
        // this tenant is written.
        markInactive(tenant);
        TenantSql.persist(tenant);
        // Refills the tenant object that the form and tabs already hold, so the reloads below show
        // what the database now stores.
        TenantSql.loadDetails(tenant);

        infoPanel.loadLocations();

        vehiclesTab.reloadTable();
        eventsTab.reloadTable();
        referencesTab.reloadTable();
        occupantsTab.reloadTable();
        contactsTab.reloadTable();
        employersTab.reloadTable();
        notesTab.reloadTable();
        leasesTab.reloadTable();
        accountingTab.reloadTable();
        // Invoices refresh rather than reload, and pictures are handed the reloaded notices again.
        invoicesTab.refreshTable();
        picturesTab.setImages(tenant.getNotices(), tenant);
    }

    // Another tenant holding the same unit is released and marked with type 4.
    private static void markInactive(Tenant tenant) throws AccessException {
        // The tenant's priority is the unit id looked up. Example: saving tenant 12 with priority
        // 7 while unit 7 returns tenant 9 sets tenant 9's priority to -1 and type to 4 and saves
        // it; if the lookup returns tenant 12 or null, nothing changes.
        Tenant unitOccupant = TenantSql.getByUnitId(tenant.getPriority());
        if ((unitOccupant != null) && (unitOccupant.getId() != tenant.getId())) {
            unitOccupant.setPriority(-1);
            unitOccupant.setIdentityType(4);
            TenantSql.save(unitOccupant);
        }
    }

    /**
     * Does nothing while hidden. An id of -1 is handled without a database call: a new blank
     * tenant replaces the current one and its unsaved edits. Otherwise a fresh copy is loaded and
     * installed, and on a database error the current tenant stays shown and a message appears.
     */
    public final void refresh() {
        if (isVisible()) {
            if (getTenant().getId() == -1) {
                createTenant();
            } else {
                try {
                    Tenant tenant = TenantSql.loadById(getTenant().getId());
                    TenantSql.loadDetails(tenant);
                    setTenant(tenant);
                } catch (AccessException ex) {
                    AppLogger.logException(ex);
                    MessageBox.showDatabaseError("Error connecting to database to update the tenant information");
                }
            }
        }
    }

    /**
     * Used by refresh and TenantWorkarea.addNewTenant; going through setTenant rebinds the form
     * and every tab to the blank tenant.
     */
    final void createTenant() {
        tenant = new Tenant();
        setTenant(tenant);
    }

    public final Tenant getTenant() {
        return tenant;
    }

    /**
     * The form is loaded before the tabs; loadTabs dereferences the tenant, so null is not
     * accepted.
     */
    public final void setTenant(Tenant tenant) {
        this.tenant = tenant;
        infoPanel.loadTenant(tenant);

        loadTabs();
    }
}
