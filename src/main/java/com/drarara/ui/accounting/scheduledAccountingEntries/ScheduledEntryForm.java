package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.Check;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.components.CategoryPanel;
import com.drarara.ui.accounting.scheduledAccountingEntries.listeners.ScheduleComboListener;
import com.drarara.ui.accounting.scheduledAccountingEntries.listeners.ScheduleDocumentListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.comboBox.RepeatComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantAddressComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.utils.DebugLog;
import com.drarara.utils.OccupancyValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Form for editing one scheduled Check. Edits mark the data panel as needing a save. The tenant
 * combo and the building/unit combos autofill each other while the other side is still empty.
 */
public class ScheduledEntryForm extends FormPanel
{
   private DecimalField               amountField      = new DecimalField();
   private EditTextField              descriptionField = new EditTextField();
   private CategoryPanel              categoryPanel    = new CategoryPanel(this);
   private TenantAddressComboBox      tenantCombo      = new TenantAddressComboBox();
   private VendorComboBox             vendorCombo      = new VendorComboBox();
   private BuildingUnitComboPanel     propertySelector = new BuildingUnitComboPanel();
   private RepeatComboBox             repeatCombo      = new RepeatComboBox();
   private DatePickerField            startDate        = new DatePickerField();

   /** The entry being edited in the form. */
   private Check entry;

   /** Listens to the action events of the combos of this form. */
   private ScheduleComboListener actionListener;

   /** Listens to the text changes of the fields of this form. */
   private ScheduleDocumentListener documentListener;

   /** The last tenant selected from the tenant combo. */
   private Object lastTenantSelection;
   private Object lastBuildingSelection;

   private ActionListener buildingUnitListener;
   private ActionListener tenantListener;

   public ScheduledEntryForm(ScheduledEntryDataPanel dataPanel) {
      super(2);

      addFieldNewLine("Description", descriptionField);   addField("Amount", amountField);              newLine();
      addCategory(categoryPanel);                                                                            newLine();
      addField("Vendor",vendorCombo);                                                                        newLine();
      addFieldNewLine("Tenant",tenantCombo); addField("Building", propertySelector.getBuildingCombo()); addField("Unit", propertySelector.getUnitCombo()); newLine();
      addField("Repeat",repeatCombo);  addField("Starting", startDate);
      attachPanel();

      // Listeners for marking the data form as dirty
      documentListener = new ScheduleDocumentListener(dataPanel);
      // Text fields report edits through the document listener; the combos report them through the
      // action listener below.
      amountField.getDocument().addDocumentListener(documentListener);
      descriptionField.getDocument().addDocumentListener(documentListener);
      startDate.getDocument().addDocumentListener(documentListener);

      actionListener = new ScheduleComboListener(dataPanel);

      categoryPanel.getCategoryCombo().addActionListener(actionListener);
      tenantCombo.addActionListener(actionListener);
      vendorCombo.addActionListener(actionListener);
      propertySelector.getBuildingCombo().addActionListener(actionListener);
      propertySelector.getUnitCombo().addActionListener(actionListener);
      repeatCombo.addActionListener(actionListener);

      // Shared by the building and the unit combo, so lastBuildingSelection holds the last item
      // picked in either one. A null selection is ignored and does not clear it. The tenant is
      // autofilled only when the pick changed and no tenant is chosen (id -1).
      buildingUnitListener = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            DebugLog.log((Object) "BuildingUnitComboBoxListener");
            JComboBox combo = (JComboBox) e.getSource();
            Object selection = combo.getSelectedItem();
            if (selection == null) {
               return;
            }
            boolean isSameItemSelected = selection.equals(lastBuildingSelection);
            lastBuildingSelection = selection;
            if (!isSameItemSelected &&
                tenantCombo != null &&
                tenantCombo.getSelectedTenantId() == -1)
            {
               try {
                  autofillTenantFromUnit();
               } catch (AccessException e2) {
                  DebugLog.logException(e2);
                  MessageDialogs.showDatabaseError(
                     "Error connecting to the database to autofill the tenant information"
                  );
               }
            }
         }
      };

      // autofill the tenant information from the unit information
      propertySelector.getBuildingCombo().addActionListener(buildingUnitListener);
      propertySelector.getUnitCombo().addActionListener(buildingUnitListener);

      // Tenant Combo Box - Action Listener for autofilling unit information
      // when the user selects a tenant from the tenant dropdown combo box, then that
      // tenant's default unit information is automatically filled in
      tenantListener = new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            JComboBox combo = (JComboBox) e.getSource();
            Object selection = combo.getSelectedItem();
            if (selection == null) {
               return;
            }
            boolean isSameItemSelected = selection.equals(lastTenantSelection);
            lastTenantSelection = selection;
            if (!isSameItemSelected &&
                propertySelector != null &&
                propertySelector.getSelectedBuildingId() == -1)
            {
               try {
                  autofillUnitFromTenant();
               } catch (AccessException e2) {
                  DebugLog.logException(e2);
                  MessageDialogs.showDatabaseError(
                     "Error connecting to the database to autofill " +
                     "the building and/or unit information"
                  );
               }
            }
         }
      };

      // autofill the unit information from the tenant information
      tenantCombo.addActionListener(tenantListener);

      // Deactivate the editable features of the combos and text areas
      categoryPanel.getCategoryCombo().setEditable(false);
      tenantCombo.setEditable(false);
      vendorCombo.setEditable(false);
      propertySelector.getBuildingCombo().setEditable(false);
      propertySelector.getUnitCombo().setEditable(false);
      repeatCombo.setEditable(false);
   }

   /** Makes sure that the tenant fits the building and
    * unit specified.
    *
    * @see OccupancyValidator
    *
    * @return true if this tenant belongs in this building unit,
    *         false otherwise.
    */
   public boolean isTenantBuildingValid() {
      // The tenant goes by id, but the building and unit go as the selected objects.
      return OccupancyValidator.validateOccupancy(tenantCombo.getSelectedTenantId(),
                                                  propertySelector.getSelectedBuilding(),
                                                  propertySelector.getSelectedUnit());
   }//end isTenantBuildingValid()

   /** Reload the form controls that need to be reloaded (like the listing of tenants, etc).
    */
   public void reloadSelections() {
      // begin turn off listeners
      int currentState=actionListener.getState();
      // State 1 turns the combo listener off while reloading, so reselection events do not mark
      // the form edited. The previous state comes back in finally, even when loading fails.
      actionListener.setState(1);
      // end turn off listeners

      // begin save selected items before reloading
      int saveCategoryId = categoryPanel.getSelectedCategoryId();
      int saveTenantId   = tenantCombo.getSelectedTenantId();
      int saveVendorId   = vendorCombo.getSelectedVendorId();
      int saveBuildingId = propertySelector.getSelectedBuildingId();
      BuildingUnit saveUnit = propertySelector.getSelectedUnit();
      int saveUnitId = (saveUnit == null) ? -1 : saveUnit.getRowId();
      // end save selected items

      try {
         categoryPanel.loadCategories();
         categoryPanel.selectCategoryById(saveCategoryId);

         tenantCombo.reloadTenants();
         tenantCombo.selectTenantById(saveTenantId);

         vendorCombo.reloadVendors();
         vendorCombo.selectVendorById(saveVendorId);

         // Building and unit are selected in one call so the unit is picked from that building's
         // units.
         propertySelector.selectBuildingAndUnit(saveBuildingId, saveUnitId);
      } catch (AccessException e1) {
         DebugLog.logException(e1);
         MessageDialogs.showDatabaseLoadError();
      } finally {
         // turn back on the listeners
         actionListener.setState(currentState);
      }
   }

   /** Set the entry for this form. */
   public void setEntry(Check entry) {
      this.entry = entry;

      //Make sure this does not autofill the tenant from the unit, nor the unit from the tenant
      tenantCombo.removeActionListener(tenantListener);
      tenantCombo.removeActionListener(actionListener);

      propertySelector.getBuildingCombo().removeActionListener(buildingUnitListener);
      propertySelector.getUnitCombo().removeActionListener(buildingUnitListener);

      propertySelector.getBuildingCombo().removeActionListener(actionListener);
      propertySelector.getUnitCombo().removeActionListener(actionListener);


      // The amount comes from the paid amount text; readEntryFromForm writes it back through
      // setAmount.
      amountField.setText(entry.getPaidAmountText());
      descriptionField.setText(entry.getDescription());
      repeatCombo.setSelectedItem(entry.getSubject());
      startDate.setDate(entry.getIssueDate());

      try {
         tenantCombo.reloadTenants();
         tenantCombo.selectTenantById(entry.getTenantId());

         vendorCombo.reloadVendors();
         vendorCombo.selectVendorById(entry.getVendorId());

         categoryPanel.loadCategories();
         categoryPanel.selectCategoryById(entry.getCheckNumber());

         propertySelector.selectBuildingAndUnit(entry.getBuildingId(),entry.getUnitId());

      } catch (AccessException e1) {
         DebugLog.logException(e1);
         MessageDialogs.showDatabaseLoadError();
      }


      // Only new entries (row id -1) may set the start date and repeat value. They are locked once
      // the entry has a row id.
      if (entry.getRowId() != -1) {
         startDate.setEditable(false);
         repeatCombo.setEnabled(false);
      } else {
         startDate.setEditable(true);
         repeatCombo.setEnabled(true);
      }


      // Cleared so the user's next pick in either combo always counts as a change and can trigger
      // autofill.
      lastTenantSelection = null;
      lastBuildingSelection = null;

      // Once the text has been read, re-enable the listeners again
      tenantCombo.addActionListener(tenantListener);
      tenantCombo.addActionListener(actionListener);

      propertySelector.getBuildingCombo().addActionListener(buildingUnitListener);
      propertySelector.getUnitCombo().addActionListener(buildingUnitListener);

      propertySelector.getBuildingCombo().addActionListener(actionListener);
      propertySelector.getUnitCombo().addActionListener(actionListener);

   }

   /** Retrieve the modified entry from the form. */
   public Check getEntry() {
      return readEntryFromForm();
   }//end getEntry()

   /** Returns if the two are full */
   protected boolean isRepeatAndStartFilled() {
      // Just to be careful, make sure that both the repeat value
      // and the startDate were filled!

      if (repeatCombo.getSelectedIndex() < 1) {
         // Index 0 counts as "not filled", so the first repeat item cannot be saved.
         return false;
      }
      if (DateUtils.isBlank(startDate.getDate())) {
         return false;
      }
      return true;
   }

   /** Create an entry from the form. */
   public Check readEntryFromForm() {
      // Writes into the same Check passed to setEntry and returns it, so setEntry must have been
      // called first. A building must be selected and getSelectedUnit must not be null, or this
      // throws.
      entry.setAmount(amountField.getText());
      entry.setDescription(descriptionField.getText());

      entry.setTenantId(tenantCombo.getSelectedTenantId());
      entry.setVendorId(vendorCombo.getSelectedVendorId());

      Building selectedBuilding = (Building) propertySelector.getBuildingCombo().getSelectedItem();
      entry.setBuildingId(selectedBuilding.getRowId());

      BuildingUnit selectedUnit = propertySelector.getSelectedUnit();
      entry.setUnitId(selectedUnit.getRowId());


      entry.setCheckNumber(categoryPanel.getSelectedCategoryId());
      // Stored as the item's string; setEntry restores it with setSelectedItem(getSubject()).
      entry.setSubject(repeatCombo.getSelectedItem().toString());
      entry.setIssueDate(startDate.getDate());
      return entry;
   }

   /**
    * The unit id is taken from the tenant's getCreditScore value, and the building id from that
    * unit's getFloor value. Any exception leaves the current selection unchanged and is not
    * reported.
    */
   void autofillUnitFromTenant() throws AccessException
   {
      Tenant tenant = tenantCombo.getSelectedTenant();

      // Id -1 means no tenant is chosen.
      if (tenant.getRowId() == -1) {
         return;
      }

      try {
         BuildingUnit unit = BuildingUnitDao.getUnitById(tenant.getCreditScore());

         propertySelector.selectBuildingAndUnit(unit.getFloor(),unit.getRowId());

      } catch (Exception ex) {   
      }
   }

   /**
    * Single-unit buildings look up the tenant by building. Multi-unit buildings need a unit with a
    * row id other than -1. Any lookup that finds no tenant leaves the combo as it is.
    */
   void autofillTenantFromUnit() throws AccessException
   {
      Building building = (Building) propertySelector.getBuildingCombo().getSelectedItem();
      BuildingUnit unit = (BuildingUnit) propertySelector.getUnitCombo().getSelectedItem();

      // For single unit buildings the tenant is looked up
      // from the building itself
      if (propertySelector.getSelectedBuilding().isSingleUnit()) {
         Tenant tenant = TenantDao.getTenantByBuilding(propertySelector.getSelectedBuilding());
         if (tenant == null) {
            return;
         }
         tenantCombo.selectTenantById(tenant.getRowId());

      } else {//for multiunit buildings, for someone to be assigned to a tenant,
              //the unit must exist AND have a tenant assigned to it!
         if (unit == null) {
            return;
         }

         if (unit.getRowId() == -1) {
           return;
         }

         Tenant tenant = TenantDao.getTenantByUnit(unit.getRowId());
         if (tenant == null) {
            return;
         }
         tenantCombo.selectTenantById(tenant.getRowId());
      }
   }//end autofillTenantFromUnit()

}//end ScheduledEntryForm
