package com.drarara.ui.tenants;

import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.ContactTableModel;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingTab;
import com.drarara.ui.components.tabbedComponents.comments.CommentTabController;
import com.drarara.ui.components.tabbedComponents.images.ImageViewPanel;
import com.drarara.ui.components.tabbedComponents.invoices.LandlordInvoicePanel;
import com.drarara.ui.components.tabbedComponents.vendors.VendorController;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPane;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedPanel;
import com.drarara.ui.tenants.vehicles.VehicleModule;
import com.drarara.utils.ReportPreviewHelper;

import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * this class represents the detail panel
 */
public final class TenantDetailPanel extends TabbedPanel
{
    // current tenant
    private Tenant tenant;

    // tab components
    private TenantForm tenantForm;
    private TenantTabbedPanel contactsPanel;
    private TenantTabbedPanel referencesPanel;
    private VehicleModule vehiclesPanel;
    private com.drarara.ui.tenants.employers.EmployerTab employersPanel;
    private com.drarara.ui.tenants.tenantevents.TenantEventModule eventsPanel;
    private com.drarara.ui.tenants.leases.LeaseModule leasesPanel;
    private com.drarara.ui.tenants.occupants.OccupantModule occupantsPanel;
    private CommentTabController notesPanel;
    
    private VendorController vendorsPanel;
    private WorkorderTabPane workordersPanel;
    private AccountingTab accountingPanel;
    private LandlordInvoicePanel invoicesPanel;
    private ImageViewPanel picturesPanel;

    /**
     * Construct a object
     *
     */
    public TenantDetailPanel(TenantWorkArea frame)
    {
        // form with all tenant information
        tenantForm.setParentFrame(frame);

        // contacts panel
        contactsPanel = new TenantTabbedPanel(frame);

        // reference panel
        referencesPanel = new TenantTabbedPanel(frame);

        // vehicle panel
        vehiclesPanel = new VehicleModule(frame);

        // employers
        employersPanel = new com.drarara.ui.tenants.employers.EmployerTab(frame);

        // events
        eventsPanel = new com.drarara.ui.tenants.tenantevents.TenantEventModule(frame);

        // occupants
        occupantsPanel = new com.drarara.ui.tenants.occupants.OccupantModule(frame);

        // leases
        leasesPanel = new com.drarara.ui.tenants.leases.LeaseModule(frame);
        
        // notes panel
        notesPanel = new CommentTabController(frame);

        // vendors panel
        vendorsPanel = new VendorController(frame);

        // workorders panel
        workordersPanel = new WorkorderTabPane(frame);

        // accounting panel
        accountingPanel = new AccountingTab(frame);

        // invoices panel
        invoicesPanel = new LandlordInvoicePanel(frame);

        // pictures panel
        picturesPanel = new ImageViewPanel(
                            frame,
                            1);

        // add tabs
        addTab("Accounting", accountingPanel);
        addTab("Contacts", contactsPanel);
        addTab("Employers", employersPanel);
        addTab("Events", eventsPanel);
        addTab("Invoices", invoicesPanel);
        addTab("Leases", leasesPanel);
        addTab("Notes", notesPanel);
        addTab("Occupants", occupantsPanel);
        addTab("Pictures", picturesPanel);
        addTab("References", referencesPanel);
        addTab("Workorders", workordersPanel);
        addTab("Vehicles", vehiclesPanel);
        addTab("Vendors", vendorsPanel);
    }

    /**
     * This method refreshes all the tabs
     * with updated instances of information
     *
     */
    private void refreshTabs()
    {
        // reference panel
        referencesPanel.setTenants(tenant.getReferences());
        // setTenants reads lists from the tenant, so its details must be loaded first, as
        // refreshFromDatabase does before setTenant.
        referencesPanel.setTenant(tenant);

        // contacts panel
        contactsPanel.setTenants(tenant.getContacts());
        contactsPanel.setTenant(tenant);

        // occupants panel
        occupantsPanel.setTenant(tenant);

        // leases panel
        leasesPanel.setTenant(tenant);

        // employers panel
        employersPanel.setTenant(tenant);

        // vehicles panel
        vehiclesPanel.setTenant(tenant);

        // events panel
        eventsPanel.setTenant(tenant);

        // vendors panel
        vendorsPanel.setVendors(tenant.getVendors());
        
        // comments panel
        notesPanel.setData(tenant);

        // workorders panel
        workordersPanel.setWorkorders(tenant.getWorkOrders());

        // accounting panel
        accountingPanel.setAccounts(tenant.getAccountEntries());

        // invoices panel
        invoicesPanel.setInvoices(tenant.getInvoices());

        // pictures panel
        picturesPanel.setImages(
            tenant.getNotices(),
            tenant);
    }

    /**
     * Can this object save ? This method checks
     * the validity of the form before allowing
     * saves to happen.
     *
     */
    public final boolean canSave()
    {
        // see if we can save this one
        if (!tenantForm.validateForm())
        {
            // no
            return false;
        }

        // ok
        return true;
    }

    /**
     * Create the main panel and show it
     * in the current tab
     *
     */
    @Override
    public final JPanel createHeaderPanel()
    {
        // store the currently selected tenant
        tenant = new Tenant();

        // show form
        tenantForm = new TenantForm(tenant);

        // The form edits the same Tenant object held in tenant, until setTenant replaces both.
        return tenantForm;
    }

    /**
     * This method handles a print event by showing a print
     * preview for the current tenant
     *
     */
    public final void printReport()
    {
        // The table model is empty. This tenant's data reaches the report only through the
        // parameters from buildReportParams.
        ReportPreviewHelper.showPrintPreview(this,
                                             this.getClass().getResource("/reports/Tenant.xml"),
                                             new ContactTableModel(new String[][] {}),
                                             buildReportParams());
    }
    /**
     * This method builds the report parameters for the printout
     *
     */
    private Hashtable buildReportParams()
    {
        // build some parameters for the report
        Hashtable params = new Hashtable();

        // store information specific to this tenant
        params.put("report.tenant.name", tenant.getFullName());
        params.put("report.tenant.address", tenant.getAddress());
        // Example: city "Toronto" and state "ON" give "Toronto, ON".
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
     * This method saves all tenant information to the database
     *
     * Another tenant still assigned to the same unit
     * is marked as vacated before saving.
     *
     */
    final void saveAll()
        throws AccessException
    {
        // flush pending information for tenants
        tenantForm.saveFormToTenant();

        // fill any pending information
        eventsPanel.activate();
        // Pending panel edits are flushed and committed before the vacate check and before
        // TenantDao.save.
        leasesPanel.activate();
        vehiclesPanel.activate();
        employersPanel.activate();
        occupantsPanel.activate();
        referencesPanel.activate();
        contactsPanel.activate();

        // flush pending information to database
        vendorsPanel.commitEdits();
        notesPanel.onClose();
        workordersPanel.commitEdits();
        accountingPanel.onClose();
        invoicesPanel.commitEdits();

        // pictures panel
        picturesPanel.clearSelection();

        // vacate any other tenant of the same unit
        vacateConflictingTenant( tenant );

        // persist information to database
        TenantDao.save(tenant);

        // reload tenant details
        TenantDao.loadDetails(tenant);

        // put secondary changes back to the user's
        // side of view
        tenantForm.populateLocation();
        // These reloads run after loadDetails, so the panels show the details read back from the
        // database after the save.
        vehiclesPanel.reloadTable();
        eventsPanel.reloadTable();
        referencesPanel.reloadTable();
        occupantsPanel.reloadTable();
        contactsPanel.reloadTable();
        employersPanel.reloadTable();
        notesPanel.reloadTable();
        leasesPanel.reloadTable();
        accountingPanel.reloadTable();
        invoicesPanel.refreshTable();
        
        // pictures panel
        picturesPanel.setImages(
            tenant.getNotices(),
            tenant);
    }

    /**
     * This method makes sure this tenant does not
     * share its unit with another tenant. If so, the
     * other tenant is marked as vacated.
     *
     * @param tenant
     */
    private static void vacateConflictingTenant(Tenant tenant)
        throws AccessException
    {
        // check to see if another tenant is assigned to the unit
        Tenant conflictElement;
        int bId;

        // get unit id
        bId = tenant.getUnitId();
        // This runs before TenantDao.save, so it sees the unit's current holder in the database.
        // findByUnit returns one tenant, so at most one other tenant is vacated per save.
        conflictElement = TenantDao.findByUnit(bId);

        if (conflictElement != null)
        {
            // is it another tenant ?
            if (conflictElement.getId() != tenant.getId())
            {
                // make vacated (no unit, status 4)
                conflictElement.setUnitId(-1);
                conflictElement.setIdentityType(4);

                // update database entry
                TenantDao.update(conflictElement);
            }
        }
    }

    /**
     * This method refreshes all information
     * from the database to the tenant using
     * the currently set id
     *
     */
    public final void refreshFromDatabase()
    {
        // if we are visible
        if (this.isVisible())
        {
            // check for new flag
            if (getTenant().getId() == -1)
            {
                // just clear form
                newTenantRecord();

                // return
                return;
            }

            try
            {
                // get tenant
                Tenant aTenant;

                // A new Tenant object is read by id and replaces the one being edited, so unsaved
                // form changes are dropped.
                aTenant = TenantDao.findById(getTenant().getId());

                // Details are loaded before setTenant because refreshTabs reads the tenant's
                // lists.
                TenantDao.loadDetails(aTenant);
                
                // set tenant
                setTenant(aTenant);
            }
            catch (AccessException e)
            {
                // print error
                MessageDialogs.showErrorMessage(
                    "Error connecting to database to update the tenant information");
            }
        }
    }

    /**
     * This method sets up a new tenant to be editable
     * in the form
     *
     */
    final void newTenantRecord()
    {
        // new tenant
        tenant = new Tenant();

        // set tenant
        setTenant(tenant);
    }

    /**
     * This method gets the current tenant.
     */
    public final Tenant getTenant()
    {
        // return tenant
        return tenant;
    }

    /**
     * This method sets the tenant to be shown and edited by
     * this panel
     *
     */
    public final void setTenant(Tenant tenant)
    {
        // set current tenant
        this.tenant = tenant;

        // set tenant for the form
        tenantForm.loadTenant(tenant);

        // update tabs
        refreshTabs();
    }
}
