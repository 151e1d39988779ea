/*
 * Shows one tenant's details as an editable form and keeps the form, a shared Tenant object and a
 * TenantWorkArea in step. loadTenant fills the fields from a tenant and copyFieldsToTenant writes
 * them back. validateInput copies first, then runs the unit, address and status checks in turn.
 * Each text edit and combo change reports to the work area. Picking a building or unit overwrites
 * the address fields from that building through updateFromBuilding, and previousSelection is the
 * state those listeners share with loadTenant.
 */
package com.drarara.ui.tenants;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.comboBox.CityComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.CountryComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.StateComboBox;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Description of a Tenant
 *
 */
public class TenantInfoPanel extends FormPanel {
   private EditTextField firstNameField = new EditTextField();
   private EditTextField lastNameField = new EditTextField();
   private EditTextField middleNameField = new EditTextField();
   private EditTextField addressField = new EditTextField();
   private CityComboBox cityField = new CityComboBox();
   private StateComboBox stateField = new StateComboBox();
   private EditTextField postalCodeField = new EditTextField();
   private CountryComboBox countryField = new CountryComboBox();
   private EditTextField homePhoneField = new EditTextField();
   private EditTextField cellPhoneField = new EditTextField();
   private EditTextField workPhoneField = new EditTextField();
   private EditTextField emailField = new EditTextField();
   private BuildingUnitComboPanel buildingSelector = new BuildingUnitComboPanel();
   /**
    * The selected index of this combo is stored as the tenant's identity type and set back on
    * load, so the order of Tenant.getIdentityTypes() is the stored code; index 0 is the status
    * checkStatus treats as current.
    */
   private JComboBox statusComboBox = new JComboBox(Tenant.getIdentityTypes());
   private Tenant tenant;
   private TenantWorkArea workArea;
   private ComboBoxActionListener actionListener;
   /**
    * Last non-null item seen by the building and unit listener; one field serves both combos, and
    * loadTenant sets it to null so the next selection counts as a change.
    */
   private Object previousSelection;

   /**
    * Constructor
    *
    * @param tenant - The tenant object to display
    */
   public TenantInfoPanel(Tenant tenant) {
      this.tenant = tenant;
      statusComboBox.setEditable(false);
      addField("First name", firstNameField);
      addField("Last name", lastNameField);
      addField("Building", buildingSelector.getBuildingCombo());
      addField("Unit", buildingSelector.getUnitCombo());
      addFieldNewLine("Address", addressField);
      addField("City", cityField);
      addField("Province/State", stateField);
      addField("Postal Code/Zip", postalCodeField);
      addField("Country", countryField);
      addField("Home Phone", homePhoneField);
      addField("Cell Phone", cellPhoneField);
      addField("Work Phone", workPhoneField);
      addField("E-mail", emailField);
      addField("Status", statusComboBox);
      attachPanel();
      // Listeners are attached while workArea is still null; setWorkArea later points the combo
      // listener at the real work area.
      addListeners();
   }

   public boolean validateInput() {
      // Fields are copied before any check, so the tenant object holds the edited values even when
      // this returns false; a failing check stops the ones after it.
      copyFieldsToTenant();
      if (!checkUnitSelected()) {
         return false;
      }
      if (!checkAddressMatchesBuilding()) {
         return false;
      }
      if (!checkStatus()) {
         return false;
      }
      return true;
   }

   private boolean checkStatus() {
      Building building = buildingSelector.getSelectedBuilding();
      if (building == null) {
         return true;
      }
      // A row id of -1 means no real building, the same convention copyFieldsToTenant uses.
      if (building.getRowId() == -1) {
         return true;
      }
      // Any status but index 0 with a building chosen prompts; answer 0 switches to index 0, any
      // other answer leaves it. This check always returns true, so it never blocks a save.
      if (statusComboBox.getSelectedIndex() != 0) {
         int res = MessageDialogs.askOptions("The status for this tenant is not set to current although\n" +
         "a building and/or unit is selected. Do you wish to change the status to current ?",
         "Error validating tenant", "Set Status to Current", "Continue");
         if (res == 0) { // yes
            statusComboBox.setSelectedIndex(0);
         }
      }
      return true;
   }

   public void resetLocationFields() throws AccessException {
      cityField.clear();
      // Each combo is cleared before its text is set, the same sequence loadTenant uses;
      // TenantTabsPanel calls this after a save.
      cityField.setText(tenant.getCity());
      countryField.clear();
      countryField.setText(tenant.getCountry());
      stateField.clear();
      stateField.setText(tenant.getState());
   }

   private boolean checkUnitSelected() {
      // A single-unit building passes without a unit; for a multi-unit one a null unit or a unit
      // with row id -1 shows an error and fails validation.
      if (buildingSelector.getSelectedBuilding().isSingleUnit()) {
         return true;
      }
      //check a unit has been selected
      BuildingUnit unit = buildingSelector.getSelectedUnit();
      if (unit == null || unit.getRowId() == -1) {
         MessageDialogs.showErrorDialog("A multi-unit building was selected without a specified unit.\n" +
         "Please select or create a unit in order to save the tenant", "Error Validating Information");
         return false;
      }
      return true;
   }

   private boolean checkAddressMatchesBuilding() {
      Building building = buildingSelector.getSelectedBuilding();
      BuildingUnit unit = buildingSelector.getSelectedUnit();
      if (building.getRowId() == -1) {
         return true;
      }
      boolean changed = false;
      // Comparisons use exact String.equals against the building's fields, so a field that differs
      // only by case or a trailing space still counts as changed and triggers the prompt.
      if (!addressField.getText().equals(formatAddress(building, unit))) {
         changed = true;
      }
      if (!cityField.getText().equals(building.getCity())) {
         changed = true;
      }
      if (!stateField.getText().equals(building.getState())) {
         changed = true;
      }
      if (!countryField.getText().equals(building.getCountry())) {
         changed = true;
      }
      if (!postalCodeField.getText().equals(building.getZip())) {
         changed = true;
      }
      if (changed) { //address and building differ
         int res = MessageDialogs.askConfirm("The address information entered does not match the " +
         "buildings information. Do you want to proceed anyways ?",
         "Error validating tenant", "Continue");
         // Answer 0 means the user chose to continue with the differing address; anything else
         // fails validation.
         if (res == 0) { //yes
            return true;
         }
         else {
            return false;
         }
      }
      return true;
   }

   public void setWorkArea(TenantWorkArea workArea) {
      // The document listener reads this field each time an edit fires, so it sees the new value;
      // the combo listener was built with the value at construction time and has to be retargeted.
      this.workArea = workArea;
      actionListener.setTarget(workArea);
   }

   private void addListeners() {
      // Each insertion or removal in a listed text field calls workArea.refresh, which puts the
      // toolbar into edit mode.
      DocumentListener listener = new DocumentListener() {
         public void changedUpdate(DocumentEvent e) {
            throw new RuntimeException("Error, please call support");
         }

         public void insertUpdate(DocumentEvent e) {
            workArea.refresh();
         }

         public void removeUpdate(DocumentEvent e) {
            workArea.refresh();
         }
      };
      firstNameField.getDocument().addDocumentListener(listener);
      lastNameField.getDocument().addDocumentListener(listener);
      middleNameField.getDocument().addDocumentListener(listener);
      addressField.getDocument().addDocumentListener(listener);
      cityField.getDocument().addDocumentListener(listener);
      stateField.getDocument().addDocumentListener(listener);
      postalCodeField.getDocument().addDocumentListener(listener);
      homePhoneField.getDocument().addDocumentListener(listener);
      cellPhoneField.getDocument().addDocumentListener(listener);
      workPhoneField.getDocument().addDocumentListener(listener);
      emailField.getDocument().addDocumentListener(listener);
      countryField.getDocument().addDocumentListener(listener);
      // One listener reports status, building, unit and the three location combos to the work
      // area.
      actionListener = new ComboBoxActionListener(workArea);
      statusComboBox.addActionListener(actionListener);
      buildingSelector.getBuildingCombo().addActionListener(actionListener);
      buildingSelector.getUnitCombo().addActionListener(actionListener);
      countryField.addActionListener(actionListener);
      stateField.addActionListener(actionListener);
      cityField.addActionListener(actionListener);
      ActionListener listener2 = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Both the building and unit combos fire this, so previousSelection holds whichever of
            // them fired last.
            JComboBox field = (JComboBox) e.getSource();
            Object newSelection = field.getSelectedItem();
            if (newSelection == null) {
               return;
            }
            // Example: picking building A fires with A, which differs from null, so the address
            // fields fill; firing again with A changes nothing; picking a unit then differs from A
            // and refills the address with the unit suffix.
            boolean same = newSelection.equals(previousSelection);
            previousSelection = newSelection;
            //dont update if no change
            if (!same) {
               updateFromBuilding();
            }
         }
      };
      buildingSelector.getBuildingCombo().addActionListener(listener2);
      buildingSelector.getUnitCombo().addActionListener(listener2);
   }

   void updateFromBuilding() {
      // Overwrites anything typed in the address fields; the building item is cast and
      // dereferenced, so a building must be selected.
      Building building = (Building) buildingSelector.getBuildingCombo().getSelectedItem();
      BuildingUnit unit = (BuildingUnit) buildingSelector.getUnitCombo().getSelectedItem();
      addressField.setText(formatAddress(building, unit));
      cityField.setText(building.getCity());
      stateField.setText(building.getState());
      postalCodeField.setText(building.getZip());
      countryField.setText(building.getCountry());
   }

   private String formatAddress(Building building, BuildingUnit unit) {
      String result = building.getAddress();
      // " #" and the unit name are appended only for a non-null unit with a non-empty name, so
      // address "12 Main St" with unit "4B" gives "12 Main St #4B", and with no unit just "12 Main
      // St".
      if (unit != null && !StringUtils.isEmpty(unit.getName())) {
         result += " #" + unit.getName();
      }
      return result;
   }

   private void reloadBuildingRecords() throws AccessException {
      BuildingDataAccess.getBuilding(tenant.getBuildingId());
   }

   private void reloadUnitRecords() throws AccessException {
      BuildingDataAccess.getBuilding(tenant.getBuildingId());
   }

   /**
    * Sets the tenant
    *
    * @param tenant The tenant to set
    */
   void refreshTenant(Tenant tenant) {
      loadTenant(tenant);
   }

   public void setBuildingId(Building building) {
      // Only the tenant object changes; the building combo is not updated, so a later
      // copyFieldsToTenant replaces this id with the combo's selection.
      tenant.setBuildingId(building.getRowId());
   }

   public void setBuildingIndex(int index) {
      tenant.setBuildingId(index);
   }

   /**
    * Copies the field values into the tenant
    */
   public void copyFieldsToTenant() {
      Building building = (Building) buildingSelector.getBuildingCombo().getSelectedItem();
      int buildingId = building.getRowId();
      tenant.setBuildingId(buildingId);
      //set unit id
      if (buildingId != -1) {
         BuildingUnit unit = buildingSelector.getSelectedUnit();
         tenant.setUnitId(unit == null ? -1 : unit.getRowId());
      }
      else {
         tenant.setUnitId(-1);
      }
      tenant.setIdentityType(statusComboBox.getSelectedIndex());
      tenant.setFirstName(firstNameField.getText());
      tenant.setLastName(lastNameField.getText());
      tenant.setMiddleName(middleNameField.getText());
      tenant.setAddress(addressField.getText());
      tenant.setCity(cityField.getText());
      tenant.setState(stateField.getText());
      tenant.setZip(postalCodeField.getText());
      tenant.setCountry(countryField.getText());
      tenant.setPhoneNumber(homePhoneField.getText());
      tenant.setCellPhoneNumber(cellPhoneField.getText());
      tenant.setWorkPhoneNumber(workPhoneField.getText());
      tenant.setEmail(emailField.getText());
   }

   /**
    * Loads a tenants information
    *
    * @param tenant The tenant to load
    */
   public void loadTenant(Tenant tenant) {
      // Clearing previousSelection makes the first building or unit event after this count as a
      // change; since the text fields are set after selectBuildingAndUnit, the tenant's stored
      // address wins over anything updateFromBuilding wrote.
      previousSelection = null;
      this.tenant = tenant;
      try {
         // These reads run before any field is set, so a database error leaves the form showing
         // the previous tenant while this.tenant already refers to the new one.
         reloadUnitRecords();
         reloadBuildingRecords();
         buildingSelector.selectBuildingAndUnit(tenant.getBuildingId(), tenant.getUnitId());
         statusComboBox.setSelectedIndex(tenant.getIdentityType());
         firstNameField.setText(tenant.getFirstName());
         lastNameField.setText(tenant.getLastName());
         middleNameField.setText(tenant.getMiddleName());
         addressField.setText(tenant.getAddress());
         cityField.clear();
         cityField.setText(tenant.getCity());
         stateField.clear();
         stateField.setText(tenant.getState());
         postalCodeField.setText(tenant.getZip());
         countryField.clear();
         countryField.setText(tenant.getCountry());
         homePhoneField.setText(tenant.getPhoneNumber());
         cellPhoneField.setText(tenant.getCellPhoneNumber());
         workPhoneField.setText(tenant.getWorkPhoneNumber());
         emailField.setText(tenant.getEmail());
      }
      catch (AccessException e) {
         // The AccessException is logged and reported here rather than passed to the caller.
         DebugLog.logException(e);
         MessageDialogs.showDatabaseError("Error retrieving information from the database.");
      }
   }
}
