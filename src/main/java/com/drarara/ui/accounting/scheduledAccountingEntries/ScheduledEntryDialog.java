/*
 * Edits one Check used as a repeating scheduled entry. loadEntry copies the Check's values into
 * the form, and buildEntry (also reached through getEntry) writes the form back into that same
 * object. Text and date edits go to a document listener, and combo selections go to a combo
 * listener; both are built with the buttons panel. tenantListener on the building and unit boxes
 * and buildingListener on the tenant box look up the missing counterpart in the database.
 * loadEntry detaches the listeners on the tenant, building and unit boxes while filling them, then
 * attaches them again.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.Check;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.components.CategoryPicker;
import com.drarara.ui.accounting.scheduledAccountingEntries.listeners.ScheduledEntryComboListener;
import com.drarara.ui.accounting.scheduledAccountingEntries.listeners.ScheduledEntryDocumentListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.StaticListComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.exception.AccessException;
import com.drarara.utils.AppLogger;
import com.drarara.utils.TenantOccupancyValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Form for a repeating Check. Every field change is reported to the buttons panel
 * through the document and combo listeners. Tenant and building/unit are filled in from each other
 * via the database while the other side is still unset.
 */
public final class ScheduledEntryDialog extends FormPanel {
   private DoubleTextField amountField = new DoubleTextField();
   private ContextMenuTextField descriptionField = new ContextMenuTextField();
   private CategoryPicker categoryPicker = new CategoryPicker(this);
   private TenantNameComboBox tenantBox = new TenantNameComboBox();
   private VendorComboBox vendorBox = new VendorComboBox();
   private BuildingUnitSelector buildingUnitPicker = new BuildingUnitSelector();
   private StaticListComboBox repeatBox = new StaticListComboBox();
   private DateField startDateField = new DateField();
   /**
    * Set by loadEntry and overwritten field by field in buildEntry, so loadEntry must run before
    * buildEntry or getEntry.
    */
   private Check entry;
   private ScheduledEntryComboListener actionListener;
   private ScheduledEntryDocumentListener documentListener;
   /**
    * Despite its name, this holds the last tenant box item seen by buildingListener.
    */
   private Object lastBuildingSelected;
   /**
    * Despite its name, this holds the last building or unit box item seen by tenantListener; both
    * boxes share it.
    */
   private Object lastTenantSelected;
   private ActionListener tenantListener;
   private ActionListener buildingListener;

   public ScheduledEntryDialog(ScheduledAccountingEntryButtons buttons) {
      super(2);
      this.addFieldAndNewLine("Description", this.descriptionField);
      this.addLabeled("Amount", this.amountField);
      this.newLine();
      this.addCategory(this.categoryPicker);
      this.newLine();
      this.addWideField("Vendor", this.vendorBox);
      this.newLine();
      this.addFieldAndNewLine("Tenant", this.tenantBox);
      this.addWideField("Building", this.buildingUnitPicker.getBuildingBox());
      this.addWideField("Unit", this.buildingUnitPicker.getUnitBox());
      this.newLine();
      this.addLabeled("Repeat", this.repeatBox);
      this.addLabeled("Starting", this.startDateField);
      this.build();
      // Only the amount, description and start date documents are watched for text changes.
      this.documentListener = new ScheduledEntryDocumentListener(buttons);
      this.amountField.getDocument().addDocumentListener(this.documentListener);
      this.descriptionField.getDocument().addDocumentListener(this.documentListener);
      this.startDateField.getDateDocument().addDocumentListener(this.documentListener);
      // One combo listener is shared by all six combo boxes.
      this.actionListener = new ScheduledEntryComboListener(buttons);
      this.categoryPicker.getComboBox().addActionListener(this.actionListener);
      this.tenantBox.addActionListener(this.actionListener);
      this.vendorBox.addActionListener(this.actionListener);
      this.buildingUnitPicker.getBuildingBox().addActionListener(this.actionListener);
      this.buildingUnitPicker.getUnitBox().addActionListener(this.actionListener);
      this.repeatBox.addActionListener(this.actionListener);
      // a new building or unit fills in its tenant while no tenant is chosen
      this.tenantListener = new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            Object selectedItem = ((JComboBox)event.getSource()).getSelectedItem();
            if (selectedItem != null) {
               // Because building and unit share one last-item field, switching between the two
               // boxes counts as a change, while reselecting the same item does nothing.
               boolean unchanged = selectedItem.equals(ScheduledEntryDialog.this.lastTenantSelected);
               ScheduledEntryDialog.this.lastTenantSelected = selectedItem;
               if (!unchanged) {
                  // A lookup happens only while the tenant box reports id -1, so a tenant that is
                  // already chosen is never replaced.
                  if (ScheduledEntryDialog.this.tenantBox != null && ScheduledEntryDialog.this.tenantBox.getSelectedTenantId() == -1) {
                     try {
                        ScheduledEntryDialog.this.autofillTenant();
                     } catch (AccessException ex) {
                        AccessException reported = ex;
                        AppLogger.logException(ex);
                        // The error is shown to the user and the listener then returns normally.
                        MessageBox.showDatabaseError("Error connecting to the database to autofill the tenant information");
                     }

                  }
               }
            }
         }
      };
      this.buildingUnitPicker.getBuildingBox().addActionListener(this.tenantListener);
      this.buildingUnitPicker.getUnitBox().addActionListener(this.tenantListener);
      // a new tenant fills in its building and unit while no building is chosen
      this.buildingListener = new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            Object selectedItem = ((JComboBox)event.getSource()).getSelectedItem();
            if (selectedItem != null) {
               // Reselecting the same tenant does nothing.
               boolean unchanged = selectedItem.equals(ScheduledEntryDialog.this.lastBuildingSelected);
               ScheduledEntryDialog.this.lastBuildingSelected = selectedItem;
               if (!unchanged) {
                  // A building number of -1 means no building is chosen; only then is the unit
                  // looked up.
                  if (ScheduledEntryDialog.this.buildingUnitPicker != null && ScheduledEntryDialog.this.buildingUnitPicker.getSelectedBuildingNumber() == -1) {
                     try {
                        ScheduledEntryDialog.this.autofillUnit();
                     } catch (AccessException ex) {
                        AccessException reported = ex;
                        AppLogger.logException(ex);
                        MessageBox.showDatabaseError("Error connecting to the database to autofill the building and/or unit information");
                     }

                  }
               }
            }
         }
      };
      this.tenantBox.addActionListener(this.buildingListener);
      this.categoryPicker.getComboBox().setEditable(false);
      this.tenantBox.setEditable(false);
      this.vendorBox.setEditable(false);
      this.buildingUnitPicker.getBuildingBox().setEditable(false);
      this.buildingUnitPicker.getUnitBox().setEditable(false);
      this.repeatBox.setEditable(false);
   }

   public final boolean initBuilder() {
      return TenantOccupancyValidator.validate(this.tenantBox.getSelectedTenantId(), this.buildingUnitPicker.getSelectedBuilding(), this.buildingUnitPicker.getSelectedUnit());
   }

   public final void refreshSelections() {
      // The previous suppression value is restored in the finally block, so a call made while the
      // listener is already suppressed leaves it suppressed.
      int previousSuppressed = this.actionListener.isSuppressed();
      this.actionListener.setSuppressed(1);
      // Ids are read before any box is reloaded, so each selection can be restored after its box
      // is refilled.
      int categoryId = this.categoryPicker.getSelectedId();
      int tenantId = this.tenantBox.getSelectedTenantId();
      int vendorId = this.vendorBox.getSelectedVendorId();
      int buildingNumber = this.buildingUnitPicker.getSelectedBuildingNumber();
      int unitId = this.buildingUnitPicker.getSelectedUnit().getId();

      try {
         this.categoryPicker.loadCategories();
         this.categoryPicker.selectById(categoryId);
         this.tenantBox.loadTenants();
         this.tenantBox.selectTenantById(tenantId);
         this.vendorBox.loadVendors();
         this.vendorBox.selectVendorById(vendorId);
         // The building and unit boxes are only reselected here, not reloaded.
         this.buildingUnitPicker.selectBuildingAndUnit(buildingNumber, unitId);
      } catch (AccessException ex) {
         AccessException reported = ex;
         AppLogger.logException(ex);
         MessageBox.showDatabaseLoadError();
      } finally {
         this.actionListener.setSuppressed(previousSuppressed);
      }

   }

   public final void loadEntry(Check entry) {
      this.entry = entry;
      // Only the tenant, building and unit boxes are detached. The text fields and the repeat,
      // vendor and category boxes still report their changes while the entry is loaded.
      this.tenantBox.removeActionListener(this.buildingListener);
      this.tenantBox.removeActionListener(this.actionListener);
      this.buildingUnitPicker.getBuildingBox().removeActionListener(this.tenantListener);
      this.buildingUnitPicker.getUnitBox().removeActionListener(this.tenantListener);
      this.buildingUnitPicker.getBuildingBox().removeActionListener(this.actionListener);
      this.buildingUnitPicker.getUnitBox().removeActionListener(this.actionListener);
      this.amountField.setText(entry.getAmountCurrencyText());
      this.descriptionField.setText(entry.getDescription());
      // The repeat choice is stored on the Check as its subject, and the start date as its issue
      // date.
      this.repeatBox.setSelectedItem(entry.getSubject());
      this.startDateField.setDate(entry.getIssueDate());

      try {
         this.tenantBox.loadTenants();
         this.tenantBox.selectTenantById(entry.getTenantId());
         this.vendorBox.loadVendors();
         this.vendorBox.selectVendorById(entry.getVendorId());
         this.categoryPicker.loadCategories();
         // The category is selected by the entry's getDaysValue.
         this.categoryPicker.selectById(entry.getDaysValue());
         this.buildingUnitPicker.selectBuildingAndUnit(entry.getBuildingId(), entry.getUnitId());
      } catch (AccessException ex) {
         AccessException reported = ex;
         // After a database error the method carries on, so the listeners are still reattached
         // below.
         AppLogger.logException(ex);
         MessageBox.showDatabaseLoadError();
      }

      // a saved entry keeps its start date and repeat interval
      if (entry.getId() != -1) {
         this.startDateField.setEditable(false);
         this.repeatBox.setEnabled(false);
      } else {
         this.startDateField.setEditable(true);
         this.repeatBox.setEnabled(true);
      }

      // Clearing the last-seen items makes the first selection after loading count as a change.
      this.lastTenantSelected = null;
      this.lastBuildingSelected = null;
      // These add back exactly the six listeners removed at the start of the method.
      this.tenantBox.addActionListener(this.buildingListener);
      this.tenantBox.addActionListener(this.actionListener);
      this.buildingUnitPicker.getBuildingBox().addActionListener(this.tenantListener);
      this.buildingUnitPicker.getUnitBox().addActionListener(this.tenantListener);
      this.buildingUnitPicker.getBuildingBox().addActionListener(this.actionListener);
      this.buildingUnitPicker.getUnitBox().addActionListener(this.actionListener);
   }

   /**
    * Each call rebuilds from the form and overwrites the loaded Check's fields.
    */
   public final Check getEntry() {
      return this.buildEntry();
   }

   /**
    * Repeat index 0, or -1 for no selection, counts as not chosen. The start date must be one for
    * which DateUtils.isBlank is false.
    */
   protected final boolean isInputComplete() {
      if (this.repeatBox.getSelectedIndex() < 1) {
         return false;
      } else {
         return !DateUtils.isBlank(this.startDateField.getDate());
      }
   }

   public final Check buildEntry() {
      // The amount is stored as the raw text of the amount field.
      this.entry.setPaidAmount(this.amountField.getText());
      this.entry.setDescription(this.descriptionField.getText());
      this.entry.setTenantId(this.tenantBox.getSelectedTenantId());
      this.entry.setVendorId(this.vendorBox.getSelectedVendorId());
      // A building must be selected; its item is cast to Building and its id is read directly.
      Building building = (Building)this.buildingUnitPicker.getBuildingBox().getSelectedItem();
      this.entry.setBuildingId(building.getId());
      BuildingUnit unit = this.buildingUnitPicker.getSelectedUnit();
      this.entry.setUnitId(unit.getId());
      // The category id is written with setCheckNumber, while loadEntry reads it back with
      // getDaysValue.
      this.entry.setCheckNumber(this.categoryPicker.getSelectedId());
      // The repeat item's text becomes the subject, which loadEntry later hands to
      // setSelectedItem.
      this.entry.setSubject(this.repeatBox.getSelectedItem().toString());
      this.entry.setIssueDate(this.startDateField.getDate());
      return this.entry;
   }

   final void autofillUnit() throws AccessException {
      Tenant tenant;
      // Id -1 means no tenant is selected, so nothing is filled in.
      if ((tenant = this.tenantBox.getSelectedTenant()).getId() == -1) {
         return;
      }

      try {
         // The unit is found by the tenant's unit id, and its getFloorArea value is passed as the
         // building number.
         BuildingUnit unit = BuildingUnitDao.findById(tenant.getUnitId());
         this.buildingUnitPicker.selectBuildingAndUnit(unit.getFloorArea(), unit.getId());
      } catch (Exception e) {
         // Any failure in the lookup or the selection is swallowed, leaving the building and unit
         // boxes as they were.
         return;
      }
   }

   final void autofillTenant() throws AccessException {
      BuildingUnit selectedUnit = (BuildingUnit)this.buildingUnitPicker.getUnitBox().getSelectedItem();
      // For a single-unit building the tenant is found by building, and the unit box is ignored.
      if (this.buildingUnitPicker.getSelectedBuilding().isSingleUnit()) {
         Tenant tenant = TenantSql.getByBuilding(this.buildingUnitPicker.getSelectedBuilding());
         if (tenant == null) {
            return;
         }

         this.tenantBox.selectTenantById(tenant.getId());
         return;
      }

      // Otherwise a unit with a real id must be selected before its tenant is looked up.
      if (selectedUnit != null && selectedUnit.getId() != -1) {
         Tenant tenant = TenantSql.getByUnitId(selectedUnit.getId());
         // With no tenant for the unit, the tenant box stays unchanged.
         if (tenant == null) {
            return;
         }

         this.tenantBox.selectTenantById(tenant.getId());
      }

   }
}
