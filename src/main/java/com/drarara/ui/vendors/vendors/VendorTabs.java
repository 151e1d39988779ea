/*
 * Shows a single Vendor as a VendorForm header above five tabs for accounting, buildings, notes,
 * tenants and workorders. setVendor hands the same Vendor object to the form and then to each tab,
 * so values the form saves land in the object this class stores. save copies the form into the
 * Vendor, runs each tab's pre-save step, stores through VendorDao, then reloads the location
 * combos and the tabs. refresh reloads relations only while the panel is visible.
 */
package com.drarara.ui.vendors.vendors;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.reports.tablemodels.VendorListTableModel;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingTab;
import com.drarara.ui.components.tabbedComponents.buildings.BuildingController;
import com.drarara.ui.components.tabbedComponents.comments.CommentTab;
import com.drarara.ui.components.tabbedComponents.tenants.TenantController;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPane;
import com.drarara.ui.vendors.VendorWorkArea;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Class to handle the display of the vendors information when it is a
 * single vendor.
 * 
 */
public final class VendorTabs extends TabbedPanel {

    private VendorForm form;
    private Vendor vendor = new Vendor();

    private BuildingController buildingsTab;
    private TenantController tenantsTab; 
    private CommentTab commentsTab;
    private WorkorderTabPane workordersTab;
    private AccountingTab accountingTab;

    public VendorTabs(VendorWorkArea workArea) {
        // form is assigned only in createHeaderPanel, so this line needs that method to have run
        // before the constructor body.
        form.setOwner(workArea);

        buildingsTab = new BuildingController(workArea);
        tenantsTab = new TenantController(workArea);
        workordersTab = new WorkorderTabPane(workArea);
        commentsTab = new CommentTab(workArea);
        accountingTab = new AccountingTab(workArea);
        addTab("Accounting", accountingTab);
        addTab("Buildings", buildingsTab);
        addTab("Notes", commentsTab);
        addTab("Tenants", tenantsTab);
        addTab("Workorders", workordersTab);
    }

    /**
     * Refreshes the tabs with the vendor values.
     * 
     * @throws AccessException
     */
    private void populateTabs() throws AccessException {
        // The tabs are filled in this order, and an exception stops at the first failing call,
        // leaving the tabs after it unfilled.
        buildingsTab.updateBuildings(vendor.getBuildings());
        tenantsTab.setTenants(vendor.getTenants());
        commentsTab.setData(vendor);
        workordersTab.setWorkorders(vendor.getContacts());
        accountingTab.setAccounts(vendor.getLeases());
    }

    @Override
    public JPanel createHeaderPanel() {
        // Starts the header with a blank Vendor so the form has a model before any real vendor is
        // set.
        vendor = new Vendor();

        form = new VendorForm();
        form.setVendor(vendor);
        return form;
    }

    public final void save() throws AccessException {
        // The form writes into the same Vendor object held here, so storeVendor below saves the
        // edited values.
        form.saveToVendor();

        tenantsTab.beforeSave();
        buildingsTab.beforeSave();
        commentsTab.beforeSave();
        workordersTab.beforeSave();
        accountingTab.onClose();

        // A AccessException here goes to the caller and skips the combo refresh and every
        // afterSave call.
        VendorDao.storeVendor(vendor);

        // Each combo is reloaded and then reselected from the saved vendor's city, country and
        // state.
        form.refreshLocationCombos();
        tenantsTab.afterSave();
        buildingsTab.afterSave();
        commentsTab.afterSave();
        workordersTab.afterSave();
        accountingTab.reloadTable();
    }

    /**
     * Creates a new vendor
     */
    public void newVendor() {
        vendor = new Vendor();
        setVendor(vendor);
    }

    /**
     * Returns the current vendor displayed
     */
    private Vendor getVendor() {
        return vendor;
    }

    /**
     * Refreshes the Vendor
     */
    public void refresh() {
        if (isVisible()) {
            // A vendor whose id is -1 is replaced by a fresh blank one instead of being reloaded
            // from the database.
            if (vendor.getId() == -1) {
                newVendor();
            }
            else {
                try {
                    // Relations are loaded into the current object before setVendor pushes it to
                    // the form and tabs; a database error shows a dialog and skips setVendor,
                    // leaving the display unchanged.
                    VendorDao.loadVendorRelations(vendor);
                    setVendor(vendor);
                }

                catch (AccessException e) {
                    MessageDialogs
                                    .showError("Error connecting to database to update the vendor information");
                }
            }
        }
    }

    /**
     * Prints a Vendor report based on the current vendor.
     */
    public void printReport() {
        URL url = getClass().getResource("/reports/Vendor.xml");
        // The table model has zero rows; the vendor's details travel only in the parameters map.
        VendorListTableModel table = new VendorListTableModel(new String[0][]);
        try {
            ReportPreviewHelper.showPrintPreview(this, url, table, buildReportParams());
        }

        catch (AccessException e) {
            MessageDialogs.showWarning("Error retrieving the data from the database");
        }
    }

    /**
     * Builds the report parameters for the vendors information.
     * 
     * @return Hashtable
     */
    private Hashtable buildReportParams() throws AccessException {
        Hashtable params = new Hashtable();
        params.put("report.vendor.name", vendor.getName());
        params.put("report.vendor.contact", vendor.getContactName());
        params.put("report.vendor.phone", vendor.getPhoneNumber());
        params.put("report.vendor.address", vendor.getAddress());
        // City and state are joined with a comma: city Halifax and state NS give "Halifax, NS",
        // and a null city gives "null, NS" through string concatenation.
        params.put("report.vendor.cityAndState", vendor.getCity() + ", "
                        + vendor.getState());
        params.put("report.vendor.zip", vendor.getZip());
        params.put("report.vendor.country", vendor.getCountry());
        return params;
    }

    public void setVendor(Vendor p) {
        vendor = p;
        // The form is updated before the tabs, so if populateTabs fails the form already shows the
        // new vendor while the tabs after the failure keep their old data.
        form.setVendor(vendor);
        try {
            populateTabs();
        }

        catch (AccessException e) {
            MessageDialogs.showError("Error loading database information");
        }
    }

}
