/*
 * Edits one building unit through a form with a building picker, unit number, tenant picker,
 * description and classified ad. setUnit fills the fields through loadUnit, which puts all four
 * listeners in loading mode so that filling the fields does not count as edits, then points the
 * unit-bound listeners at the new object. saveToUnit copies the fields back into the unit.
 * setParent must run after construction, because the listeners that report to the work area start
 * with no parent.
 */
package com.drarara.ui.units.units;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DescriptionField;
import com.drarara.ui.components.simpleComponents.MultiLineField;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.listeners.ActionFlagListener;
import com.drarara.ui.listeners.ComboChangeListener;
import com.drarara.ui.listeners.DataChangeListener;
import com.drarara.ui.listeners.DirtyFlagListener;
import com.drarara.ui.units.UnitWorkArea;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.event.DocumentListener;

public final class UnitInfoPanel extends FormPanel {
	private UnitWorkArea parentFrame;

	/**
	 * Built while parentFrame is still null, since field initializers run before any setter; the
	 * real parent arrives later through setParent.
	 */
	private DirtyFlagListener parentListener = new DirtyFlagListener(
			parentFrame);
	private ActionFlagListener documentListener;
	private DataChangeListener unitListener;
	private ComboChangeListener tenantListener;

	private DescriptionField unitNumberField = new DescriptionField();
	private MultiLineField descriptionField = new MultiLineField(3);
	private MultiLineField classifiedAdField = new MultiLineField();
	private BuildingComboBox buildingComboBox = new BuildingComboBox(1);
	private TenantComboBox tenantComboBox = new TenantComboBox();

	private BuildingUnit unit = new BuildingUnit();

	public UnitInfoPanel() {
		super();
		initLayout();
	}

	private void initLayout() {
		addField("Building", buildingComboBox);
		addSpacer();
		addField("Unit Number", unitNumberField);
		addSpacer();
		addField("Tenant", tenantComboBox);
		addSpacer();
		addTextArea("Unit Description", descriptionField);
		addExpandingTextArea("Classified Ad", classifiedAdField);

		buildLayout();

		// Also created with a null parent here, and the two listeners below are bound to the unit
		// held at construction until loadUnit rebinds them.
		documentListener = new ActionFlagListener(parentFrame);
		tenantListener = new ComboChangeListener(unit);
		unitListener = new DataChangeListener(unit);

		// The first argument goes on the three text documents and the second on both combo boxes,
		// so after these two calls each text field has two document listeners and each combo box
		// has two action listeners.
		addListeners(parentListener, documentListener);
		addListeners(unitListener, tenantListener);
	}

	private void addListeners(final DocumentListener documentListener,
			final ActionListener comboListener) {
		unitNumberField.getDocument().addDocumentListener(documentListener);
		descriptionField.getDocument().addDocumentListener(documentListener);
		classifiedAdField.getDocument().addDocumentListener(documentListener);

		buildingComboBox.addActionListener(comboListener);
		tenantComboBox.addActionListener(comboListener);
	}

	/**
	 * Writes every field into the current unit object in place; the building and tenant are stored
	 * as ids read from the combo boxes.
	 */
	public void saveToUnit() {
		unit.setBuildingId(buildingComboBox.getSelectedBuildingId());
		unit.setName(unitNumberField.getText());
		unit.setDescription(descriptionField.getText());
		unit.setClassifiedAd(classifiedAdField.getText());
		unit.setTenantId(tenantComboBox.getSelectedTenantId());
	}

	private void autoSave() {
		saveToUnit();
	}

	public static boolean canSave() {
		return true;
	}
	
	public Tenant getSelectedTenant() {
		return tenantComboBox.getSelectedTenant();
	}

	private void loadUnit() {
		try {
			// listeners are held off while the fields are filled
			parentListener.setLoading(1);
			documentListener.setLoading(1);
			unitListener.setLoading(1);
			tenantListener.setLoading(1);
			// Buildings, and then tenants, are reloaded before the saved id is selected, so each
			// selection looks among the freshly loaded entries.
			updateHasBuildings();
			buildingComboBox.selectBuilding(unit.getBuildingId());
			tenantComboBox.loadTenants();
			tenantComboBox.selectTenant(unit.getTenantId());
			unitNumberField.setText(unit.getName());
			descriptionField.setText(unit.getDescription());
			classifiedAdField.setText(unit.getClassifiedAd());
		} catch (AccessException exception) {
			MessageDialogs
					.showError("Error loading the building list from the database");
		} finally {
			// Runs after a failure too, so the listeners always follow the new unit and always
			// leave loading mode.
			unitListener.setUnit(unit);
			tenantListener.setUnit(unit);
			parentListener.setLoading(0);
			documentListener.setLoading(0);
			unitListener.setLoading(0);
			tenantListener.setLoading(0);
		}
	}

	/**
	 * Reloads the building combo and tells the work area whether at least one building exists;
	 * this is skipped while no parent has been set.
	 */
	private void updateHasBuildings() throws AccessException {
		Vector buildingVector = buildingComboBox.loadBuildings();
		if (parentFrame != null) {
			parentFrame.setHasBuildings(buildingVector.size() > 0);
		}
	}

	public void setParent(final UnitWorkArea parentFrame) {
		this.parentFrame = parentFrame;
		parentListener.setParent(parentFrame);
		documentListener.setParent(parentFrame);
	}

	public void setUnit(BuildingUnit unit) {
		// The object is kept by reference, so later saveToUnit calls write into the caller's unit.
		this.unit = unit;
		loadUnit();
	}

	public void setSelectedBuilding(Building building) {
		buildingComboBox.setSelectedItem(building);
	}

	public Building getSelectedBuilding() {
		// Casts the selected item, so the combo box must hold Building objects.
		return (Building)buildingComboBox.getSelectedItem();
	}

	private BuildingUnit getUnit() {
		return unit;
	}
}
