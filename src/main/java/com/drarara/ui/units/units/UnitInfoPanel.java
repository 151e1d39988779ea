package com.drarara.ui.units.units;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.utils.AppLogger;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.event.DocumentListener;

/** Represents the display of a particular unit,
 * with support for changing the units information
 * from the interface.
 * 
 */
public final class UnitInfoPanel extends FormPanel {
   private UnitWorkArea parentPanel;
   /**
    * parentPanel is still null when this initializer runs, so setParentPanel later points the
    * listener at the real target.
    */
   private FormFieldListener buildingListener = new FormFieldListener(parentPanel);
   private ComboSelectionListener nameListener;
   private DataFieldListener classifiedAdListener;
   private DataComboListener descriptionListener;

   /* Input components for the unit */
   private ContextMenuTextField unitNumberField = new ContextMenuTextField();
   private TextAreaPanel descriptionField = new TextAreaPanel(3);
   private TextAreaPanel classifiedAdField = new TextAreaPanel();
   private BuildingComboBox buildingCombo = new BuildingComboBox(1);
   private TenantComboBox tenantCombo = new TenantComboBox();

   /** The DTO for this form */
   private BuildingUnit unit = new BuildingUnit();

   public UnitInfoPanel() {
      initLayout();
   }

   /**
    * This function handles adding the individual components
    * to the form, as well as building the form and setting
    * up listeners.
    */
   private void initLayout() {
      addWideField("Building", buildingCombo); //$NON-NLS-1$
      newLine();
      addWideField("Unit Number", unitNumberField); //$NON-NLS-1$
      newLine();
      addWideField("Tenant", tenantCombo); //$NON-NLS-1$
      newLine();
      addFieldAndNewLine("Unit Description", descriptionField); //$NON-NLS-1$
      addSection("Classified Ad", classifiedAdField); //$NON-NLS-1$

      build();

      // This listener is also created while parentPanel is still null, and setParentPanel
      // retargets it.
      nameListener = new ComboSelectionListener(parentPanel);
      // These two listeners start bound to the unit held at construction. loadUnitIntoForm rebinds
      // them with setModel whenever the unit changes.
      descriptionListener = new DataComboListener(unit);
      classifiedAdListener = new DataFieldListener(unit);

      // Document changes go to the first listener and combo selections to the second (see
      // addListeners).
      addListeners(buildingListener, nameListener);
      addListeners(classifiedAdListener, descriptionListener);
   }

   /** Helper function for adding listeners for events such
    * as text changes or selections in the combo boxes. To
    * the appropriate components in the form.
    *
    * @param l1 the listener for document changes
    * @param l2 the listener for selection changes
    */
   private void addListeners(final DocumentListener l1, final ActionListener l2) {
      unitNumberField.getDocument().addDocumentListener(l1);
      descriptionField.getDocument().addDocumentListener(l1);
      classifiedAdField.getDocument().addDocumentListener(l1);
      buildingCombo.addActionListener(l2);
      tenantCombo.addActionListener(l2);
   }

   /** Initializes the DTO for this form
    * to match the information provided to
    * the form.
    */
   public void initBuilder() {
      // The selected building id is stored as the unit's floor area, and buildReportParams in
      // UnitTabbedPanel reads it back the same way.
      unit.setFloorArea(buildingCombo.getSelectedBuildingId());
      unit.setName(unitNumberField.getText());
      unit.setCode(descriptionField.getText());
      unit.setLabel(classifiedAdField.getText());
      unit.setPendingNumber(tenantCombo.getSelectedTenantId());
   }

   /** Operation which handles syncing the DTO for the form
    * with the information currently in the form.
    */
   private void syncUnit() {
      initBuilder();
   }

   /** This function indicates if the information
    * provided to the form is valid or not, allows
    * the form to be saved on an 'ok' event.
    * @return true if the form is valid, false otherwise
    */
   public static boolean isInputValid() {
      return true;
   }

   /** Operation which retrieves the currently
    * selected tenant in the form.
    *
    * @return the tenant selected in the tenant combo box
    */
   public Tenant getSelectedTenant() {
      return tenantCombo.getSelectedTenant();
   }

   /** This function handles putting information into
    * the form to be displayed to the user.
    */
   private void loadUnitIntoForm() {
      try {
         //make sure we don't get events when we don't want them
         buildingListener.setMode(1);
         nameListener.setMode(1);
         classifiedAdListener.setMode(1);
         descriptionListener.setMode(1);

         //make sure the interface knows if the 'new' button
         //is valid or not.
         updateParentEnabled();

         // updateParentEnabled has just reloaded the building list, so the id is looked up among
         // current entries. Tenants are likewise reloaded before one is selected by id.
         buildingCombo.selectBuildingById(unit.getFloorArea());
         tenantCombo.loadTenants();
         tenantCombo.selectTenantById(unit.getNumber());
         unitNumberField.setText(unit.getName());
         descriptionField.setText(unit.getCode());
         classifiedAdField.setText(unit.getLabel());
      } catch (final AccessException e) {
         // On failure, fields after the failing call keep their previous text, and the finally
         // block still re-enables the listeners.
         AppLogger.logException(e);
         MessageBox.showDatabaseError("Error loading the building list from the database");

         return;
      } finally {
         //make sure we now get events
         classifiedAdListener.setModel(unit);
         // Rebinding happens before mode 0 so that resumed events update the unit now shown, not
         // the previous one.
         descriptionListener.setModel(unit);
         buildingListener.setMode(0);
         nameListener.setMode(0);
         classifiedAdListener.setMode(0);
         descriptionListener.setMode(0);
      }
   }

   private void updateParentEnabled() throws AccessException {
      // Add is enabled only when at least one building exists. Without a parent panel, the
      // building list is still reloaded.
      final Vector buildings = buildingCombo.loadBuildings();

      if (parentPanel != null) {
         parentPanel.setNewUnitAllowed(buildings.size() > 0);
      }
   }

   public void setParentPanel(final UnitWorkArea parentPanel) {
      this.parentPanel = parentPanel;
      // Both listeners were built before a parent panel was known, so they are retargeted here.
      buildingListener.setTarget(parentPanel);
      nameListener.setTarget(parentPanel);
   }

   public void setUnit(final BuildingUnit unit) {
      this.unit = unit;
      // Every field is refilled from the new unit while listener events are held back.
      loadUnitIntoForm();
   }

   public void setBuilding(final Building building) {
      buildingCombo.setSelectedItem(building);
   }

   public Building getBuilding() {
      return (Building) buildingCombo.getSelectedItem();
   }

   /** Accessor function for the DTO built by this
    * form.
    *
    * @return the DTO built by this form
    */
   private BuildingUnit getUnit() {
      return unit;
   }
}
