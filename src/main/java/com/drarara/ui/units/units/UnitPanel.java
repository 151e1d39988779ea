/*
 * Tabbed editor for one building unit. The UnitDetailsPanel from createHeaderPanel is the header,
 * and accounting, appliance, notes, workorder, vendor and picture tabs all read from the same
 * BuildingUnit. setUnit pushes a unit into the header, then loadUnit fills it from BuildingUnitDao
 * and hands each child list to its tab. save runs the other way: form read into the unit, tabs
 * flushed, tenant reassigned, one saveUnitWithChildren call, then tab reloads. updateUnit re-reads
 * the unit from the database and leaves for the unit list if it was deleted.
 */
package com.drarara.ui.units.units;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.UnitTenantTableModel;
import com.drarara.ui.components.TabbedContainerPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingTab;
import com.drarara.ui.components.tabbedComponents.appliances.ApplianceTabbedComponent;
import com.drarara.ui.components.tabbedComponents.comments.CommentTabController;
import com.drarara.ui.components.tabbedComponents.images.ImageViewPanel;
import com.drarara.ui.components.tabbedComponents.vendors.VendorTabPanel;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPanel;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.utils.DebugLog;
import com.drarara.utils.EntityNameLookup;
import com.drarara.utils.ReportPreviewer;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class UnitPanel extends TabbedContainerPanel {
    private BuildingUnit unit = new BuildingUnit();
    private UnitDetailsPanel detailsPanel;

    private ApplianceTabbedComponent appliancesPanel;
    private WorkorderTabPanel workordersPanel;
    private CommentTabController commentsPanel;
    private VendorTabPanel vendorsPanel;
    private AccountingTab accountingPanel;
    private ImageViewPanel picturesPanel;

    private UnitWorkArea workArea;

    /**
     * detailsPanel has no initializer, so whatever it holds when super() returns is kept, and it
     * must already be set here. unit's initializer runs after super() and creates a fresh
     * BuildingUnit, which setUnit below hands to the header and tabs.
     */
    public UnitPanel(UnitWorkArea workArea) {
        super();
        detailsPanel.setWorkArea(workArea);
        this.workArea = workArea;

        appliancesPanel = new ApplianceTabbedComponent(workArea);
        workordersPanel = new WorkorderTabPanel(workArea);
        commentsPanel = new CommentTabController(workArea);
        vendorsPanel = new VendorTabPanel(workArea);
        accountingPanel = new AccountingTab(workArea);
        // The unit's pictures, as the other parts' unit panels show them (images of type 2).
        picturesPanel = new ImageViewPanel(workArea, 2);

        // Must come after all six tab panels are created, since loadUnit calls each of them.
        setUnit(unit);

        addTab("Accounting", accountingPanel);
        addTab("Appliances", appliancesPanel);
        addTab("Notes", commentsPanel);
        addTab("Workorders", workordersPanel);
        addTab("Vendors", vendorsPanel);
        addTab("Pictures", picturesPanel);
    }

    public Building getBuilding() {
        return detailsPanel.getBuilding();
    }

    private void loadUnit() {
        // loadUnitDetails fills the held unit in place. If it throws, no tab is updated and each
        // keeps what it showed before.
        try {
            BuildingUnitDao.loadUnitDetails(unit);

            appliancesPanel.setEntries(unit.getUnitFeatures());
            workordersPanel.setWorkorders(unit.getServices());
            commentsPanel.setData(unit);
            vendorsPanel.setVendors(unit.getVendors());
            accountingPanel.setAccounts(unit.getDocuments());
            picturesPanel.setImages(unit.getImages(), unit);

        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error loading unit information from the database");
        }
    }

    public boolean isDataValid() {
        return detailsPanel.isDataValid();
    }

    /**
     * Starts with a new empty unit shown in a new details panel.
     */
    public JPanel createHeaderPanel() {
        unit = new BuildingUnit();
        detailsPanel = new UnitDetailsPanel();
        detailsPanel.setUnit(unit);
        return detailsPanel;
    }

    private void reloadUnitList() {
        workArea.navigateTo("unitList");
        workArea.resetMenu();
        workArea.setMenuVisible(false);
        workArea.showCard("unitList");
    }

    public void updateUnit() {
        // Does nothing while the panel is hidden. A row id of -1 marks a unit not yet saved, so a
        // blank unit is started for the building chosen in the form instead of reading the
        // database.
        if (UnitPanel.this.isVisible()) {
            if (getUnit().getRowId() == -1) {
                startNewUnit(detailsPanel.getBuilding());
                return;
            }
            try {
                BuildingUnitDao.loadUnitDetails(getUnit());

                if (getUnit().isDeleted()) {
                    reloadUnitList();
                    return;
                }

                // setUnit refreshes the header and all tabs, and its loadUnit reads the unit's
                // details once more.
                setUnit(getUnit());

            } catch (AccessException ex) {
                DebugLog.logException(ex);
                MessageDialogs.showDatabaseError("Error connecting to database to update the building unit information");
            }
        }
    }

    public void save() throws AccessException {
        // The order matters: the form and every tab must write into unit before
        // saveUnitWithChildren stores it, and the tabs reload only afterwards. An AccessException
        // from saveTenant or the DAO propagates and skips the reloads.
        detailsPanel.readFieldsIntoUnit();
        appliancesPanel.flush();
        workordersPanel.flush();
        commentsPanel.flush();
        vendorsPanel.flush();
        accountingPanel.flush();

        // Images added since the last save are confirmed, so the save keeps them.
        picturesPanel.clearSelection();

        saveTenant();

        BuildingUnitDao.saveUnitWithChildren(unit);

        appliancesPanel.reload();
        commentsPanel.reload();
        workordersPanel.reload();
        vendorsPanel.reload();
        accountingPanel.reload();
    }

    private void saveTenant() throws AccessException {
        // vacate the tenant previously assigned to this unit
        Tenant oldTenant = TenantDao.getTenantByUnit(unit.getRowId());
        // When the selected tenant is the one already on this unit, it is first saved as vacated
        // here and then saved again below with the unit, so it ends up assigned.
        if (oldTenant != null && oldTenant.getRowId() != -1) {
            oldTenant.setBuildingId(-1);
            oldTenant.setUnitId(-1);
            oldTenant.setIdentityType(4);
            TenantDao.save(oldTenant);
        }
        // assign the selected tenant to this unit
        Tenant tenant = detailsPanel.getTenant();
        // The selected tenant gets this unit and its building. A row id of -1 means no tenant is selected.
        if (tenant.getRowId() != -1) {
            tenant.setUnitId(unit.getRowId());
            tenant.setBuildingId(detailsPanel.getBuilding().getRowId());
            tenant.setIdentityType(0);
            // The address question comes only when another tenant held the unit: old row 7 and new
            // row 9 ask, while new row 7 or no previous tenant (null) do not.
            if (oldTenant != null && oldTenant.getRowId() != tenant.getRowId()) {
                // offer to copy the building's address to the newly assigned tenant
                int choice = MessageDialogs.askOptions("Would you like to update the tenants address information\nto this building unit's automatically",
                        "Update Tenant Address Information", "Update Address", "No");
                if (choice == JOptionPane.YES_OPTION)
                    tenant.copyAddressFrom(detailsPanel.getBuilding());
            }
            TenantDao.save(tenant);
        }
    }

    public void startNewUnit(Building selectedBuilding) {
        unit = new BuildingUnit();
        // setUnit runs showUnit, which selects the building from the new unit; setting the
        // building afterwards makes the passed building the one shown.
        setUnitAndBuilding(unit, selectedBuilding);
    }

    public BuildingUnit getUnit() {
        return unit;
    }

    public void setUnit(BuildingUnit unit) {
        this.unit = unit;
        detailsPanel.setUnit(unit);
        loadUnit();
    }

    public void setUnitAndBuilding(BuildingUnit unit, Building building) {
        setUnit(unit);
        detailsPanel.setBuilding(building);
    }

    public void printReport() {
        URL reportFile = getClass().getResource("/reports/Unit.xml");

        // A model built from zero rows, so the report shows only the master values from
        // buildReportData.
        UnitTenantTableModel detailTableModel = new UnitTenantTableModel(new String[0][]);

        try {
            ReportPreviewer.showPrintPreview(this, reportFile, detailTableModel, buildReportData());
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showPreviewError("Error retrieving the data from the database");
        }
    }

    private Hashtable buildReportData() throws AccessException {
        Hashtable masterData = new Hashtable();
        // readFieldsIntoUnit stores the building id in floor, which is why floor is the lookup key
        // here. A new unit has none yet (-1), so the building chosen in the form is printed.
        Building building = unit.getFloor() == -1 ? detailsPanel.getBuilding() : BuildingDataAccess.getBuilding(unit.getFloor());
        masterData.put("report.unit.name", unit.getName());
        masterData.put("report.unit.tenant", EntityNameLookup.tenantName(unit.getRoomCount()));
        masterData.put("report.unit.description", unit.getType());
        masterData.put("report.unit.classifiedAd", unit.getLabel());
        masterData.put("report.building.name", building.getName());
        masterData.put("report.building.address", building.getAddress());
        // City and state are joined with a comma and space, so city "Springfield" and state "IL"
        // give "Springfield, IL".
        masterData.put("report.building.cityAndState", new StringBuffer(String.valueOf(building.getCity())).append(", ").
                append(building.getState()).toString());
        masterData.put("report.building.zip", building.getZip());
        masterData.put("report.building.country", building.getCountry());
        return masterData;
    }

}
