/*
 * Shows one building unit as a header form plus six tabs, and moves that unit between the screen
 * and the database. A unit comes in through setUnit, which hands it to the header panel and then
 * to each tab in populateTabs. refreshData reloads the unit from the database, or starts a new
 * unit when its id is -1. Saving runs in a fixed order: header fields into the unit, each tab's
 * commit step, tenant links, the unit row, then a reload and a redraw of every tab. The unit field
 * is the one object that the header, the tabs, saving and the report all read.
 */
package com.drarara.ui.units.units;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitTable;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.UnitTenantTableModel;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingContainerPanel;
import com.drarara.ui.components.tabbedComponents.appliances.ApplianceTab;
import com.drarara.ui.components.tabbedComponents.comments.CommentTab;
import com.drarara.ui.components.tabbedComponents.images.ImageViewPanel;
import com.drarara.ui.components.tabbedComponents.vendors.VendorController;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPane;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.utils.EntityNames;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class UnitDetailTabs extends TabbedPanel {
	/**
	 * Java runs this initializer after super() returns, so if createHeaderPanel runs inside the
	 * super constructor, this replaces the unit it created. setUnit and newUnit later give this
	 * field and the header panel the same object again.
	 */
	private BuildingUnit unit = new BuildingUnit();

	// assigned by createView(), which the super constructor calls
	private UnitInfoPanel unitInfoPanel;
	private ApplianceTab appliancesPanel;
	private WorkorderTabPane workordersPanel;
	private CommentTab commentsPanel;
	private VendorController vendorsPanel;
	private AccountingContainerPanel accountingPanel;
	private ImageViewPanel picturesPanel;
	private UnitWorkArea parentPanel;

	/**
	 * unitInfoPanel has no initializer, so the call right after super() works only if
	 * createHeaderPanel already ran during super(). The tab panels are built here, after super(),
	 * and each gets the parent work area. The addTab calls run in listed order, Accounting first
	 * and Vendors last.
	 */
	public UnitDetailTabs(final UnitWorkArea parentFrame) {
		super();
		unitInfoPanel.setParentPanel(parentFrame);
		parentPanel = parentFrame;
		appliancesPanel = new ApplianceTab(parentFrame);
		workordersPanel = new WorkorderTabPane(parentFrame);
		commentsPanel = new CommentTab(parentFrame);
		vendorsPanel = new VendorController(parentFrame);
		accountingPanel = new AccountingContainerPanel(parentFrame);
		picturesPanel = new ImageViewPanel(parentFrame, 2);
		addTab("Accounting", accountingPanel);
		addTab("Appliances", appliancesPanel);
		addTab("Notes", commentsPanel);
		addTab("Pictures", picturesPanel);
		addTab("Workorders", workordersPanel);
		addTab("Vendors", vendorsPanel);
	}

	public Building getBuilding() {
		return unitInfoPanel.getBuilding();
	}

	/**
	 * Fills only the tabs, not the header, so callers go through setUnit, which updates the header
	 * first. The notes tab gets the whole unit, and the pictures tab gets the unit together with
	 * its images.
	 */
	private void populateTabs() {
		appliancesPanel.setAppliances(unit.getAppliances());
		workordersPanel.setWorkorders(unit.getCharges());
		commentsPanel.setData(unit);
		vendorsPanel.setVendors(unit.getVendors());
		accountingPanel.setEntries(unit.getPhotos());
		picturesPanel.setImages(unit.getImages(), unit);
	}

	/**
	 * Asks UnitInfoPanel through a static call, so neither this instance's header panel nor its
	 * unit is consulted.
	 */
	public boolean canSave() {
		return UnitInfoPanel.isInputValid();
	}

	/**
	 * Each call replaces both unit and unitInfoPanel with new objects linked to each other, so
	 * earlier references to either no longer match this panel.
	 */
	@Override
	public JPanel createHeaderPanel() {
		unit = new BuildingUnit();
		unitInfoPanel = new UnitInfoPanel();
		unitInfoPanel.setUnit(unit);
		return unitInfoPanel;
	}

	/**
	 * Called from refreshData when a reload reports the unit deleted: it sends the work area back
	 * to the unit list, resets and hides its menu, and shows the list card.
	 */
	private void reloadUnitList() {
		parentPanel.navigateTo("unitList");
		parentPanel.resetMenu();
		parentPanel.setMenuVisible(false);
		parentPanel
				.showCard("unitList");
	}

	public void refreshData() {
		// Does nothing while the panel is hidden, so a hidden panel keeps its old data until it is
		// refreshed again while visible.
		if (isVisible()) {
			// An id of -1 marks a unit that was never saved and so cannot be reloaded; a new blank
			// unit is started for the building the header already shows.
			if (getUnit().getId() == -1) {
				newUnit(unitInfoPanel.getBuilding());
			} else {
				try {
					BuildingUnitTable.loadUnitDetails(getUnit());
					if (getUnit().isDeleted()) {
						reloadUnitList();
						return;
					}
					// Passing the same unit back re-runs the header update and populateTabs, so
					// both show the reloaded values.
					setUnit(getUnit());
				} catch (AccessException exception) {
					// On a database error only the dialog is shown, and the panel keeps what it
					// displayed before.
					MessageDialogs
							.showError("Error connecting to database to update the building unit information");
				}
			}
		}
	}

	/**
	 * Form fields are copied into the unit first, then each tab commits, then tenants, and then
	 * the unit row itself. A AccessException stops the remaining steps, but the ones already
	 * done stay done.
	 */
	public void save() throws AccessException {
		unitInfoPanel.initBuilder();
		appliancesPanel.commitEdits();
		workordersPanel.commitEdits();
		commentsPanel.commitEdits();
		vendorsPanel.commitEdits();
		accountingPanel.commitEdits();
		// The pictures tab has no commit step here; only its selection is cleared before saving.
		picturesPanel.clearSelection();
		saveTenants();
		BuildingUnitTable.saveUnit(unit);
		// Reloads the unit right after writing it; the tab refreshes below run only if both
		// database calls succeed.
		BuildingUnitTable.loadUnitDetails(unit);
		appliancesPanel.refreshTable();
		commentsPanel.refreshTable();
		workordersPanel.refreshTable();
		vendorsPanel.refreshTable();
		accountingPanel.refreshTable();
		// Pictures are set again from the reloaded unit rather than refreshed like the other tabs.
		picturesPanel.setImages(unit.getImages(), unit);
	}

	/**
	 * Moves this unit's tenant link: whoever is linked now is unlinked first, then the tenant
	 * picked in the header is linked, each with its own save. For example, with tenant 7 linked
	 * and tenant 9 picked, 7 gets unit and building ids of -1 and is saved, then 9 gets this unit
	 * and the header's building and is saved. If 7 is picked again, it is saved unlinked and then
	 * saved linked again, and no address question is asked.
	 */
	private void saveTenants() throws AccessException {
		Tenant tenant = null;
		Tenant newTenant = null;
		// A found tenant whose id is -1 is not unlinked, but it still counts as a previous tenant
		// for the address question below.
		if ((tenant = TenantDao.findByUnitId(unit.getId())) != null
				&& tenant.getId() != -1) {
			tenant.setBuildingId(-1);
			tenant.setUnitId(-1);
			tenant.setIdentityType(4);
			tenant.setFlags(1);
			TenantDao.saveTenant(tenant);
		}
		newTenant = unitInfoPanel.getSelectedTenant();
		// An id of -1 means no tenant is picked, so after the unlink above the unit has no linked
		// tenant.
		if (newTenant.getId() != -1) {
			newTenant.setUnitId(unit.getId());
			newTenant.setBuildingId(unitInfoPanel.getBuilding().getId());
			newTenant.setIdentityType(0);
			newTenant.setFlags(1);
			// The question is asked only when an earlier tenant record was found and its id
			// differs from the pick. The building's address is copied only when the dialog returns
			// JOptionPane.YES_OPTION.
			if (tenant != null
					&& tenant.getId() != newTenant.getId()
					&& MessageDialogs
							.showOptionDialog("Would you like to update the tenants address information\nto this building unit's automatically",
									"Update Tenant Address Information",
									"Update Address", "No") == JOptionPane.YES_OPTION) {
				newTenant.copyAddressFrom(unitInfoPanel.getBuilding());
			}
			TenantDao.saveTenant(newTenant);
		}
	}

	/**
	 * Replaces the unit with a blank one and shows it under the given building. setUnitAndBuilding
	 * fills the tabs first and sets the header's building afterwards.
	 */
	public void newUnit(Building building) {
		unit = new BuildingUnit();
		setUnitAndBuilding(unit, building);
	}

	public BuildingUnit getUnit() {
		return unit;
	}

	public void setUnit(BuildingUnit unit) {
		this.unit = unit;
		unitInfoPanel.setUnit(this.unit);
		populateTabs();
	}

	private void setUnitAndBuilding(BuildingUnit unit, Building building) {
		setUnit(unit);
		unitInfoPanel.setBuilding(building);
	}

	public void printReport() {
		// The layout is read from the classpath. Its table model is empty, so the unit's data
		// reaches the report only through the parameters.
		URL reportLocation = getClass().getResource("/reports/Unit.xml");
		UnitTenantTableModel tableModel = new UnitTenantTableModel(
				new String[][] {});
		try {
			ReportPreviewHelper.showPrintPreview(this, reportLocation,
					tableModel, buildReportParams());
		} catch (AccessException dbe) {
			// Raised by buildReportParams before any preview is shown.
			MessageDialogs.showAlert("Error retrieving the data from the database");
		}
	}

	/**
	 * Builds the named values the report layout reads. The building is fetched from the database
	 * by the unit's building id rather than taken from the header, so a failed lookup raises
	 * AccessException. City and state are joined, so Springfield and IL give "Springfield, IL".
	 */
	private Hashtable buildReportParams() throws AccessException {
		Hashtable reportParams = new Hashtable();

		Building building = BuildingRepository.getBuilding(unit
				.getBuildingId());

		reportParams.put("report.unit.name", unit.getName());
		reportParams.put("report.unit.tenant", EntityNames.getTenantName(unit.getTenantId()));
		reportParams.put("report.unit.description", unit.getDescription());
		reportParams.put("report.unit.classifiedAd", unit.getClassifiedAd());
		reportParams.put("report.building.name", building.getName());
		reportParams.put("report.building.address", building.getAddress());
		reportParams.put("report.building.cityAndState", building.getCity()
				+ ", " + building.getState());
		reportParams.put("report.building.zip", building.getZip());
		reportParams.put("report.building.country", building.getCountry());
		return reportParams;
	}
}
