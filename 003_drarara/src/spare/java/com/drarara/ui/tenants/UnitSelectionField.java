/*
 * Provides a text field with a Select button for choosing a building unit. onButtonClick needs a
 * building to be set first. It shows that building's units in a selection dialog, and on a
 * confirmed, non-null choice it stores the unit, shows its name and passes the unit's id to the
 * tenant entry form.
 */
package com.drarara.ui.tenants;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.ui.components.common.BuildingSelectionDialog;
import com.drarara.ui.components.common.renderers.BuildingNameRenderer;
import com.drarara.ui.components.common.renderers.BuildingUnitNameRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ActionTextPanel;
import com.drarara.utils.MoneyUtils;

import java.awt.Component;
import java.util.Vector;

public final class UnitSelectionField extends ActionTextPanel {
	private Building building;
	private BuildingUnit unit;
	private TenantEntryForm entryForm;

	private UnitSelectionField(TenantEntryForm tenantentryform) {
		entryForm = tenantentryform;
	}

	private UnitSelectionField(Building building1) {
		building = building1;
	}

	private void setBuilding(Building building1) {
		building = building1;
	}

	/**
	 * Shows the name of the unit with the given id without changing the stored unit; an unknown id
	 * or a missing building leaves the text as it was.
	 */
	private void selectUnitAt(int id) {
		if (building != null) {
			BuildingUnit buildingunit = building.getUnitById(id);
			if (buildingunit != null)
				setText(buildingunit.getName());
		}
	}

	public final void onButtonClick() {
		if (building == null) {
			MessageBox
					.showComponentMessage((Component) null,
							"A building must first be selected before a list of units can be displayed",
							"Error loading units");
			return;
		}
		Vector vector = building.getUnits();
		Object[] aobj = MoneyUtils.toObjectArray(vector);
		BuildingSelectionDialog buildingselectiondialog = new BuildingSelectionDialog(
				"Select Unit", aobj, new BuildingNameRenderer(),
				new BuildingUnitNameRenderer());
		buildingselectiondialog.setSize(400, 300);
		buildingselectiondialog.setVisible(true);
		// Any result other than 1 is treated as a cancel and changes nothing.
		if (buildingselectiondialog.getResult() != 1)
			return;
		BuildingUnit buildingunit = (BuildingUnit) buildingselectiondialog
				.getBuildingChoice();
		if (buildingunit == null)
			return;
		unit = buildingunit;
		setText(buildingunit.getName());
		entryForm.setBuildingId(unit.getId());
	}

	/**
	 * -1 stands for no unit chosen yet.
	 */
	private int getUnitId() {
		if (unit == null)
			return -1;
		else
			return unit.getId();
	}

	public final String getButtonLabel() {
		return "Select";
	}
}
