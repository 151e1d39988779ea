/*
 * Shows one building unit as a header form plus six tabs and writes it back to the database.
 * createHeaderPanel builds the UnitInfoPanel form. setUnit hands the unit to that form, then
 * loadTabs loads its details and passes its collections to each tab. save copies form fields into
 * the unit, commits tab edits, stores tenant changes, saves the unit and refreshes the tabs from
 * the reloaded details. reload and startNewUnit switch the panel between an existing unit, a blank
 * unit and the unit list.
 */
package com.drarara.ui.units.units;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.reports.tablemodels.UnitTenantTableModel;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingContainerPanel;
import com.drarara.ui.components.tabbedComponents.appliances.ApplianceTab;
import com.drarara.ui.components.tabbedComponents.comments.CommentTab;
import com.drarara.ui.components.tabbedComponents.images.ImageViewPanel;
import com.drarara.ui.components.tabbedComponents.vendors.VendorController;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPane;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReferenceNames;
import com.drarara.utils.ReportPreviewer;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/** This is the panel showing all the tabs and information
 * about the unit.
 * Allows the user to create the unit in the database.
 * 
 */
public final class UnitTabbedPanel extends TabbedPanel {
   private BuildingUnit unit = new BuildingUnit();
   private UnitInfoPanel unitForm;
   private ApplianceTab applianceTab;
   private WorkorderTabPane workOrderTab;
   private CommentTab commentTab;
   private VendorController vendorTab;
   private AccountingContainerPanel accountingTab;
   private ImageViewPanel imageTab;
   private UnitWorkArea parentPanel;

   public UnitTabbedPanel(final UnitWorkArea parentPanel) {
      // unitForm is assigned only in createHeaderPanel, so it must already be set by the time this
      // constructor body runs.
      unitForm.setParentPanel(parentPanel);
      this.parentPanel = parentPanel;

      applianceTab = new ApplianceTab(parentPanel);
      workOrderTab = new WorkorderTabPane(parentPanel);
      commentTab = new CommentTab(parentPanel);
      vendorTab = new VendorController(parentPanel);
      accountingTab = new AccountingContainerPanel(parentPanel);
      imageTab = new ImageViewPanel(parentPanel, 2);

      // This comes after the tabs are created, because setUnit ends in loadTabs, which uses every
      // tab.
      setUnit(unit);

      addTab("Accounting", accountingTab); //$NON-NLS-1$
      addTab("Appliances", applianceTab); //$NON-NLS-1$
      addTab("Notes", commentTab); //$NON-NLS-1$
      addTab("Pictures", imageTab); //$NON-NLS-1$
      addTab("Workorders", workOrderTab); //$NON-NLS-1$
      addTab("Vendors", vendorTab); //$NON-NLS-1$
   }

   public Building getBuilding() {
      return unitForm.getBuilding();
   }

   /** This function is called when the unit is loaded to load the
    * information into the tabs.
    */
   private void loadTabs() {
      try {
         // The unit is filled from the database first, so each tab gets the collection its getter
         // now returns. If this call or any tab call throws, the error is shown and the remaining
         // tabs keep their earlier content.
         BuildingUnitDao.loadDetails(unit);

         applianceTab.setAppliances(unit.getEquipment());
         workOrderTab.setWorkorders(unit.getCharges());
         commentTab.setData(unit);
         vendorTab.setVendors(unit.getVendors());
         accountingTab.setEntries(unit.getPhotos());
         imageTab.setImages(unit.getNotes(), unit);
      } catch (final AccessException e) {
         AppLogger.logException(e);
         MessageBox.showDatabaseError("Error loading unit information from the database");

         return;
      }
   }

   public boolean isFormValid() {
      // isInputValid returns true without checking anything, so this result never blocks a save.
      return UnitInfoPanel.isInputValid();
   }

   @Override
   public JPanel createHeaderPanel() {
      // This creates the form with a fresh unit bound to it and returns the form as the header.
      unit = new BuildingUnit();
      unitForm = new UnitInfoPanel();
      unitForm.setUnit(unit);

      return unitForm;
   }

   private void refreshUnitList() {
      // This moves the work area back to the unit list card and hides its menu.
      parentPanel.navigateTo("unitList"); //$NON-NLS-1$
      parentPanel.resetMenu();
      parentPanel.setMenuVisible(false);
      parentPanel.showCard("unitList"); //$NON-NLS-1$
   }

   public void reload() {
      if (isVisible()) {
         // A unit with id -1 is not reloaded; instead a blank unit is started in the building the
         // form currently shows.
         if (getUnit().getId() == -1) {
            startNewUnit(unitForm.getBuilding());
         } else {
            try {
               // The database copy decides whether the unit still exists. setUnit then refreshes
               // the form and tabs, and loadTabs loads the details a second time.
               BuildingUnitDao.loadDetails(getUnit());

               // A deleted unit sends the view back to the unit list.
               if (getUnit().isDeleted()) {
                  refreshUnitList();
                  return;
               }

               setUnit(getUnit());
            } catch (final AccessException e) {
               AppLogger.logException(e);
               MessageBox.showDatabaseError("Error connecting to database to update the building unit information");

               return;
            }
         }
      }
   }

   /** This function saves the unit to the database,
    * will throw an exception if the unit could not
    * be saved in the database.
    *
    * @throws AccessException if there is an error
    * saving to the database.
    */
   public void save() throws AccessException {
      // Order matters here: form fields and pending tab edits go into the unit before anything is
      // written. An exception from any step ends the save and propagates, but tenant changes
      // already saved by saveTenant stay saved.
      unitForm.initBuilder();
      applianceTab.commitEdits();
      workOrderTab.commitEdits();
      commentTab.commitEdits();
      vendorTab.commitEdits();
      accountingTab.commitEdits();

      imageTab.clearSelection();

      saveTenant();

      BuildingUnitDao.save(unit);

      // The saved unit is reloaded so the tabs refresh against what the database now holds.
      BuildingUnitDao.loadDetails(unit);
      applianceTab.refreshTable();
      commentTab.refreshTable();
      workOrderTab.refreshTable();
      vendorTab.refreshTable();
      accountingTab.refreshTable();
      imageTab.setImages(unit.getNotes(), unit);
   }

   /** This function take care of saving the tenant when the user
    * changes it in the form or creates a new one.
    *
    * @throws AccessException if there is an error saving to the
    * database.
    */
   private void saveTenant() throws AccessException {
      // This is the tenant the database links to the unit before the save, or null when there is
      // none.
      final Tenant oldTenant = TenantSql.getByUnitId(unit.getId());

      if (oldTenant != null) {
         if (oldTenant.getId() != -1) {
            // The old tenant gets -1 in creditScore and priority, identityType 4 and flags 1, and
            // is saved at once. This happens even when the same tenant is still selected; that
            // tenant is then saved again below with the unit's values.
            oldTenant.setCreditScore(-1);
            oldTenant.setPriority(-1);
            oldTenant.setIdentityType(4);
            oldTenant.setFlags(1);

            TenantSql.save(oldTenant);
         }
      }

      final Tenant tenant = unitForm.getSelectedTenant();

      // A selected tenant with id -1 is not saved, so only the release of the old tenant takes
      // effect.
      if (tenant.getId() != -1) {
         // priority takes the unit id and creditScore takes the building id, the same fields the
         // old tenant had set to -1.
         tenant.setPriority(unit.getId());
         tenant.setCreditScore(unitForm.getBuilding().getId());
         tenant.setIdentityType(0);
         tenant.setFlags(1);

         // The question is asked only when a different tenant replaces an existing one. For
         // example, old tenant 7 with selected tenant 9 prompts, while no previous tenant, or
         // tenant 7 still selected, skips it.
         if (oldTenant != null && oldTenant.getId() != tenant.getId()) {
            // A result of 0, the "Update Address" choice, copies the building address onto the
            // tenant.
            if (MessageBox.askOption("Would you like to update the tenants address information\nto this building unit's automatically", //$NON-NLS-1$
                                         "Update Tenant Address Information", //$NON-NLS-1$
                                         "Update Address", //$NON-NLS-1$
                                         "No") == 0) { //$NON-NLS-1$
               tenant.copyAddressFrom(unitForm.getBuilding());
            }
         }

         TenantSql.save(tenant);
      }
   }

   public void startNewUnit(final Building building) {
      // The building is set after setUnit, because loading the form selects a building from the
      // unit's floor area, which would replace this choice.
      unit = new BuildingUnit();
      setUnitAndBuilding(unit, building);
   }

   public BuildingUnit getUnit() {
      return unit;
   }

   public void setUnit(final BuildingUnit unit) {
      this.unit = unit;
      // The form is loaded before the tabs.
      unitForm.setUnit(unit);

      loadTabs();
   }

   private void setUnitAndBuilding(final BuildingUnit unit, final Building building) {
      setUnit(unit);
      unitForm.setBuilding(building);
   }

   public void printReport() {
      // The report template is read from the classpath.
      final URL url = getClass().getResource("/reports/Unit.xml"); //$NON-NLS-1$

      // The table model is built from an empty array, so it has no rows; the unit and building
      // values go in as parameters.
      final UnitTenantTableModel model = new UnitTenantTableModel(new String[0][]);

      try {
         ReportPreviewer.showPrintPreview(this, url, model, buildReportParams());
      } catch (final AccessException e) {
         AppLogger.logException(e);
         MessageBox.showPreviewError("Error retrieving the data from the database");

         return;
      }
   }

   private Hashtable buildReportParams() throws AccessException {
      final Hashtable params = new Hashtable();
      // The unit's floor area holds the building id, because UnitInfoPanel.initBuilder stores the
      // selected building id there.
      final Building building = BuildingRepository.getById(unit.getFloorArea());

      params.put("report.unit.name", unit.getName()); //$NON-NLS-1$
      // The tenant name is looked up from the unit's number.
      params.put("report.unit.tenant", ReferenceNames.getTenantName(unit.getNumber())); //$NON-NLS-1$
      params.put("report.unit.description", unit.getCode()); //$NON-NLS-1$
      params.put("report.unit.classifiedAd", unit.getLabel()); //$NON-NLS-1$
      params.put("report.building.name", building.getName()); //$NON-NLS-1$
      params.put("report.building.address", building.getAddress()); //$NON-NLS-1$
      // For example, city "Austin" and state "TX" give "Austin, TX".
      params.put("report.building.cityAndState", building.getCity() + ", " + building.getState()); //$NON-NLS-1$ //$NON-NLS-2$
      params.put("report.building.zip", building.getZip()); //$NON-NLS-1$
      params.put("report.building.country", building.getCountry()); //$NON-NLS-1$

      return params;
   }
}
