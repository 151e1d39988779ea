/*
 * Form header for one building unit: a building combo, unit number field, tenant combo, and
 * description and classified-ad text panels. readFieldsIntoUnit copies the form into the held
 * BuildingUnit, and showUnit copies the unit back. The values are kept in differently named
 * properties: building id in floor, unit number in name, description in type, ad text in label,
 * tenant id in capacity. Edits and combo choices reach the work area through two listeners that
 * setWorkArea retargets.
 */
package com.drarara.ui.units.units;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.utils.DebugLog;

import java.util.Vector;

public class UnitDetailsPanel extends FormPanel {
    private UnitWorkArea workArea;
    /**
     * Built while workArea is still null, because field initializers run before the constructor
     * body; setWorkArea later points it at the real work area.
     */
    private DocumentChangeListener changeListener = new DocumentChangeListener(workArea);
    private ComboBoxActionListener actionListener;

    private EditTextField unitNumberField = new EditTextField();
    private ScrollableTextPanel descriptionField = new ScrollableTextPanel(3);
    private ScrollableTextPanel classifiedAdField = new ScrollableTextPanel();

    private BuildingComboBox buildingCombo;
    private TenantComboBox tenantCombo;

    private BuildingUnit unit = new BuildingUnit();

    public UnitDetailsPanel() {
        buildingCombo = new BuildingComboBox(1);
        tenantCombo = new TenantComboBox();
        buildLayout();
    }

    private void buildLayout() {
        addField("Building", buildingCombo);
        newLine();
        addField("Unit Number", unitNumberField);
        newLine();
        addField("Tenant", tenantCombo);
        newLine();
        addFieldNewLine("Unit Description", descriptionField);
        addSection("Classified Ad", classifiedAdField);
        attachPanel();
        addListeners();
    }

    private void addListeners() {
        unitNumberField.getDocument().addDocumentListener(changeListener);
        descriptionField.getDocument().addDocumentListener(changeListener);
        classifiedAdField.getDocument().addDocumentListener(changeListener);

        // Like changeListener, created with a null work area. setWorkArea retargets it, so it has
        // to exist before any setWorkArea call.
        actionListener = new ComboBoxActionListener(workArea);
        buildingCombo.addActionListener(actionListener);
        tenantCombo.addActionListener(actionListener);
    }

    public void readFieldsIntoUnit() {
        unit.setFloor(buildingCombo.getSelectedId());
        unit.setName(unitNumberField.getText());
        unit.setType(descriptionField.getText());
        unit.setLabel(classifiedAdField.getText());
        unit.setCapacity(tenantCombo.getSelectedId());
    }

    public void readFields() {
        readFieldsIntoUnit();
    }

    /**
     * No field is checked, so every form passes.
     */
    public boolean isDataValid() {
        return true;
    }

    public Tenant getTenant() {
       return tenantCombo.getSelectedTenant();
    }

    /**
     * updateBuildingState runs first, and the tenant combo is reloaded before the tenant is
     * selected so the choice is made from the current list. An AccessException from any step skips
     * the steps after it and leaves those fields with their earlier values. The exception is
     * logged and shown instead of thrown.
     */
    public void showUnit() {
        try {
            updateBuildingState();
            buildingCombo.selectById(unit.getFloor());
            tenantCombo.reload();
            tenantCombo.selectById(unit.getRoomCount());
            unitNumberField.setText(unit.getName());
            descriptionField.setText(unit.getType());
            classifiedAdField.setText(unit.getLabel());
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error loading the building list from the database");
        }
    }

    private void updateBuildingState() throws AccessException {
        Vector buildings = buildingCombo.getBuildings();

        if (workArea != null) {
            // With no buildings the work area forbids new units; a size of one or more allows
            // them. Nothing changes while no work area is set.
            if (buildings.size() <= 0)
                workArea.setNewUnitAllowed(false);
            else
                workArea.setNewUnitAllowed(true);
        }
    }

    public void setWorkArea(UnitWorkArea workArea) {
        this.workArea = workArea;
        changeListener.setTarget(workArea);
        actionListener.setTarget(workArea);
    }

    /**
     * The panel keeps this same object, so a later readFieldsIntoUnit writes into the caller's
     * unit.
     */
    public void setUnit(BuildingUnit unit) {
        this.unit = unit;
        showUnit();
    }

    public void setBuilding(Building building) {
        buildingCombo.setSelectedItem(building);
    }

    public Building getBuilding() {
        return (Building) buildingCombo.getSelectedItem();
    }

    public BuildingUnit getUnit() {
        return unit;
    }
}
