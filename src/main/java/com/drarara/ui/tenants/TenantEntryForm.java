/*
 * Swing form for entering one tenant. The constructor lays out the fields, the status list and the
 * building/unit selector and wires listeners; loadTenant copies a Tenant into the widgets, and
 * copyFieldsToTenant copies them back. Every text edit and combo change notifies the
 * TenantWorkArea controller, and choosing a different building or unit fills the address fields
 * from that building. initBuilder copies the fields, then runs the unit, address and status
 * checks, which may prompt the user. setController must be called before any text changes, because
 * the document listener calls the controller on every edit.
 */
package com.drarara.ui.tenants;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.comboBox.CodeLookupComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.StringLookupComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TypeLookupComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class TenantEntryForm extends FormPanel {
	private ContextMenuTextField firstNameField;
	private ContextMenuTextField lastNameField;
	private ContextMenuTextField middleNameField;
	private ContextMenuTextField addressField;
	private CodeLookupComboBox cityField;
	private StringLookupComboBox stateField;
	private ContextMenuTextField zipField;
	private TypeLookupComboBox countryField;
	private ContextMenuTextField homePhoneField;
	private ContextMenuTextField cellPhoneField;
	private ContextMenuTextField workPhoneField;
	private ContextMenuTextField emailField;
	private BuildingUnitSelector buildingSelector;
	private JComboBox statusComboBox;
	private TenantWorkArea controller;
	private ComboSelectionListener listener;
	private Tenant tenant;
	/**
	 * Last non-null item seen from either the building box or the unit box. It is one shared
	 * value, so switching between the boxes counts as a change; loadTenant clears it.
	 */
	private Object previousBuildingSelection;

	/**
	 * Returns false as soon as the unit or address check fails; the status check may prompt but
	 * always passes.
	 */
	public final boolean initBuilder() {
		copyFieldsToTenant();
		if (!validateUnit())
			return false;
		if (!validateAddress())
			return false;
		if (!validateStatus())
			return false;
		else
			return true;
	}

	private boolean validateStatus() {
		Building building = buildingSelector.getSelectedBuilding();
		// With no building chosen (null or id -1), there is nothing to check the status against.
		if (building == null || building.getId() == -1)
			return true;
		// Index 0 of the status list is the one the prompt calls current; answering with the first
		// option (0) selects it, and the other answer keeps the chosen status.
		if (statusComboBox.getSelectedIndex() != 0) {
			int i = MessageBox
					.askOption(
							"The status for this tenant is not set to current although\na building and/or unit is selected. Do you wish to change the status to current ?",
							"Error validating tenant", "Set Status to Current",
							"Continue");
			if (i == 0)
				statusComboBox.setSelectedIndex(0);
		}
		return true;
	}

	/**
	 * Reloads the city, country and state lookup lists, then reselects the current tenant's
	 * values, so the tenant field must already be set.
	 */
	public final void loadLocations() throws AccessException {
		cityField.loadLookup();
		cityField.selectText(tenant.getCity());
		countryField.loadLookup();
		countryField.selectText(tenant.getCountry());
		stateField.loadLookup();
		stateField.selectText(tenant.getState());
	}

	private boolean validateUnit() {
		// A single-unit building needs no unit; for a multi-unit building, a missing unit or unit
		// id -1 blocks the save with a message.
		if (buildingSelector.getSelectedBuilding().isSingleUnit())
			return true;
		BuildingUnit buildingunit = buildingSelector.getSelectedUnit();
		if (buildingunit == null || buildingunit.getId() == -1) {
			MessageBox
					.showTitledMessage("A multi-unit building was selected without a specified unit.\nPlease select or create a unit in order to save the tenant",
							"Error Validating Information");
			return false;
		} else {
			return true;
		}
	}

	private boolean validateAddress() {
		Building building = buildingSelector.getSelectedBuilding();
		BuildingUnit buildingunit = buildingSelector.getSelectedUnit();
		// With no building (id -1), the address is not compared.
		if (building.getId() == -1)
			return true;
		boolean flag = false;
		// All five address parts must match the building's exactly; e.g. building "12 Main St"
		// with unit "4" expects "12 Main St #4". Any mismatch asks once whether to continue, and
		// only answer 0 proceeds.
		if (!addressField.getText().equals(formatAddress(building, buildingunit)))
			flag = true;
		if (!cityField.getSelectedText().equals(building.getCity()))
			flag = true;
		if (!stateField.getSelectedText().equals(building.getState()))
			flag = true;
		if (!countryField.getSelectedText().equals(building.getCountry()))
			flag = true;
		if (!zipField.getText().equals(building.getZip()))
			flag = true;
		if (flag) {
			int i = MessageBox
					.askConfirm(
							"The address information entered does not match the buildings information. Do you want to proceed anyways ?",
							"Error validating tenant", "Continue");
			if (i == 0)
				return true;
			else
				return false;
		} else {
			return true;
		}
	}

	/**
	 * The combo listener was created in bindListeners while controller was still null, so it is
	 * retargeted here; the document listener reads the field on each event and needs no update.
	 */
	public final void setController(TenantWorkArea tenantworkarea) {
		controller = tenantworkarea;
		listener.setTarget(controller);
	}

	private void bindListeners() {
		// Insertions and removals in any text field or combo editor call controller.refresh;
		// changedUpdate throws instead.
		DocumentListener documentlistener = new DocumentListener() {

			public final void changedUpdate(DocumentEvent documentevent) {
				throw new RuntimeException("Error, please call support");
			}

			public final void insertUpdate(DocumentEvent documentevent) {
				controller.refresh();
			}

			public final void removeUpdate(DocumentEvent documentevent) {
				controller.refresh();
			}

		};
		firstNameField.getDocument().addDocumentListener(documentlistener);
		lastNameField.getDocument().addDocumentListener(documentlistener);
		middleNameField.getDocument().addDocumentListener(documentlistener);
		addressField.getDocument().addDocumentListener(documentlistener);
		cityField.getEditorDocument().addDocumentListener(documentlistener);
		stateField.getEditorDocument().addDocumentListener(documentlistener);
		zipField.getDocument().addDocumentListener(documentlistener);
		homePhoneField.getDocument().addDocumentListener(documentlistener);
		cellPhoneField.getDocument().addDocumentListener(documentlistener);
		workPhoneField.getDocument().addDocumentListener(documentlistener);
		emailField.getDocument().addDocumentListener(documentlistener);
		countryField.getEditorDocument().addDocumentListener(documentlistener);
		listener = new ComboSelectionListener(controller);
		statusComboBox.addActionListener(listener);
		buildingSelector.getBuildingBox().addActionListener(listener);
		buildingSelector.getUnitBox().addActionListener(listener);
		countryField.addActionListener(listener);
		stateField.addActionListener(listener);
		cityField.addActionListener(listener);
		// Second listener on the building and unit boxes. It ignores null selections and refills
		// the address only when the selected item differs from the previous one, so reselecting
		// the same item keeps manual edits.
		ActionListener actionlistener = new ActionListener() {

			public final void actionPerformed(ActionEvent actionevent) {
				JComboBox jcombobox = (JComboBox) actionevent.getSource();
				Object obj;
				if ((obj = jcombobox.getSelectedItem()) == null)
					return;
				boolean unchanged = obj.equals(previousBuildingSelection);
				previousBuildingSelection = obj;
				if (!unchanged)
					fillAddressFromBuilding();
			}

		};
		buildingSelector.getBuildingBox().addActionListener(actionlistener);
		buildingSelector.getUnitBox().addActionListener(actionlistener);
	}

	/**
	 * Overwrites address, city, state, zip and country from the selected building; a null or
	 * blank-named unit adds no suffix to the address.
	 */
	final void fillAddressFromBuilding() {
		Building building = (Building) buildingSelector.getBuildingBox()
				.getSelectedItem();
		BuildingUnit buildingunit = (BuildingUnit) buildingSelector.getUnitBox()
				.getSelectedItem();
		addressField.setText(formatAddress(building, buildingunit));
		cityField.selectText(building.getCity());
		stateField.selectText(building.getState());
		zipField.setText(building.getZip());
		countryField.selectText(building.getCountry());
	}

	/**
	 * Appends " #" and the unit name when the unit has a non-blank name: "12 Main St" with unit
	 * "4B" gives "12 Main St #4B", and a null unit gives "12 Main St".
	 */
	private static String formatAddress(Building building, BuildingUnit buildingunit) {
		String s = building.getAddress();
		if (buildingunit != null && !StringUtils.isBlank(buildingunit.getName()))
			s = (new StringBuilder()).append(s).append(" #").append(buildingunit.getName()).toString();
		return s;
	}

	private void saveBuildingSelection() throws AccessException {
		BuildingRepository.loadById(tenant.getCreditScore());
	}

	private void saveUnitSelection() throws AccessException {
		BuildingRepository.loadById(tenant.getCreditScore());
	}

	private void reload(Tenant tenant1) {
		loadTenant(tenant1);
	}

	private void syncBuildingId(Building building) {
		tenant.setCreditScore(building.getId());
	}

	/**
	 * Stores i where the tenant keeps its building id, the creditScore property that
	 * copyFieldsToTenant and loadTenant also use.
	 */
	public final void setBuildingId(int i) {
		tenant.setCreditScore(i);
	}

	/**
	 * Writes every widget into the tenant under the property names shown, e.g. building id into
	 * creditScore, unit id into priority, status index into identityType and email into status;
	 * loadTenant reads the same properties back.
	 */
	public final void copyFieldsToTenant() {
		Building building = (Building) buildingSelector.getBuildingBox()
				.getSelectedItem();
		int i = building.getId();
		tenant.setCreditScore(i);
		// With a building but no unit selected, the unit is stored as -1.
		BuildingUnit unit = i != -1 ? buildingSelector.getSelectedUnit() : null;
		// No building (id -1) likewise yields unit -1, because the unit box is skipped.
		tenant.setPriority(unit != null ? unit.getId() : -1);
		tenant.setIdentityType(statusComboBox.getSelectedIndex());
		tenant.setFirstName(firstNameField.getText());
		tenant.setLastName(lastNameField.getText());
		tenant.setComments(middleNameField.getText());
		tenant.setAddress(addressField.getText());
		tenant.setCity(cityField.getSelectedText());
		tenant.setAddressState(stateField.getSelectedText());
		tenant.setZip(zipField.getText());
		tenant.setCountry(countryField.getSelectedText());
		tenant.setSsn(homePhoneField.getText());
		tenant.setEmployer(cellPhoneField.getText());
		tenant.setEmergencyContact(workPhoneField.getText());
		tenant.setStatus(emailField.getText());
	}

	/**
	 * The unit and building lookups run first, so an AccessException from them leaves all widgets
	 * unchanged and shows a database error. previousBuildingSelection is cleared so that the next
	 * building or unit event counts as a change.
	 */
	public final void loadTenant(Tenant tenant1) {
		previousBuildingSelection = null;
		tenant = tenant1;
		try {
			saveUnitSelection();
			saveBuildingSelection();
			buildingSelector.selectBuildingAndUnit(tenant1.getCreditScore(),
					tenant1.getPriority());
			statusComboBox.setSelectedIndex(tenant1.getIdentityType());
			firstNameField.setText(tenant1.getFirstName());
			lastNameField.setText(tenant1.getLastName());
			middleNameField.setText(tenant1.getComments());
			// Address fields are set after the building and unit are selected, so any autofill
			// that selection triggers is replaced by the tenant's stored values.
			addressField.setText(tenant1.getAddress());
			cityField.loadLookup();
			cityField.selectText(tenant1.getCity());
			stateField.loadLookup();
			stateField.selectText(tenant1.getState());
			zipField.setText(tenant1.getZip());
			countryField.loadLookup();
			countryField.selectText(tenant1.getCountry());
			homePhoneField.setText(tenant1.getSsn());
			cellPhoneField.setText(tenant1.getEmployer());
			workPhoneField.setText(tenant1.getEmergencyContact());
			emailField.setText(tenant1.getStatus());
		} catch (AccessException reportedexception) {
			AppLogger.logException(reportedexception);
			MessageBox.showDatabaseError("Error retrieving information from the database.");
		}
	}

	/**
	 * Creates the widgets, adds them with their labels, then builds the form and binds listeners.
	 * It stores the tenant but fills no widget, so loadTenant must be called to show it.
	 */
	public TenantEntryForm(Tenant tenant1) {
		firstNameField = new ContextMenuTextField();
		lastNameField = new ContextMenuTextField();
		middleNameField = new ContextMenuTextField();
		addressField = new ContextMenuTextField();
		cityField = new CodeLookupComboBox();
		stateField = new StringLookupComboBox();
		zipField = new ContextMenuTextField();
		countryField = new TypeLookupComboBox();
		homePhoneField = new ContextMenuTextField();
		cellPhoneField = new ContextMenuTextField();
		workPhoneField = new ContextMenuTextField();
		emailField = new ContextMenuTextField();
		buildingSelector = new BuildingUnitSelector();
		statusComboBox = new JComboBox(Tenant.getIdentityTypes());
		tenant = tenant1;
		// Status can be chosen only from the fixed list returned by Tenant.getIdentityTypes.
		statusComboBox.setEditable(false);
		addWideField("First name", firstNameField);
		addWideField("Last name", lastNameField);
		addWideField("Building", buildingSelector.getBuildingBox());
		addWideField("Unit", buildingSelector.getUnitBox());
		addFieldAndNewLine("Address", addressField);
		addWideField("City", cityField);
		addWideField("Province/State", stateField);
		addWideField("Postal Code/Zip", zipField);
		addWideField("Country", countryField);
		addWideField("Home Phone", homePhoneField);
		addWideField("Cell Phone", cellPhoneField);
		addWideField("Work Phone", workPhoneField);
		addWideField("E-mail", emailField);
		addWideField("Status", statusComboBox);
		build();
		bindListeners();
	}
}
