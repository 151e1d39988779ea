/*
 * Edits one LockedTransaction: loadEntry copies the entry into the date, amount, text and combo
 * fields, and readEntry copies the fields back into the same object. Two listeners fill in related
 * selections. Picking a building or unit while no tenant is chosen looks up that unit's tenant,
 * and picking a tenant while no building is chosen selects the tenant's building and unit.
 * lastUnit and lastTenant hold the previous selection so repeated events for the same item do
 * nothing. loadEntry detaches both listeners while it restores the stored selections, and
 * reloadComboBoxes refreshes the lists but keeps the current choices.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.accounting.components.CategoryPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.comboBox.TenantAddressComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.LastValidTextField;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.exception.AccessException;
import com.drarara.utils.DebugLog;
import com.drarara.utils.OccupancyValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * <p>
 * Actual form for editing a data panel.
 */
public class EntryFormPanel extends FormPanel {
	private DatePickerField dateDueField = new DatePickerField();
	private DatePickerField datePaidField = new DatePickerField();
	private DecimalField amountDueField = new DecimalField();
	private LastValidTextField amountPaidField = new LastValidTextField();
	private EditTextField descriptionField = new EditTextField();
	private CategoryPanel categoryField = new CategoryPanel(this);
	private TenantAddressComboBox tenantField = new TenantAddressComboBox();
	private VendorComboBox vendorField = new VendorComboBox();
	private BuildingUnitComboPanel unitPanel = new BuildingUnitComboPanel();
	/**
	 * Entry being edited. Only loadEntry sets it, so readEntry, getEntry and the save path need
	 * loadEntry to have been called first.
	 */
	private LockedTransaction entry;
	/**
	 * Previous tenant selection, compared with equals to tell a real change from a repeated event;
	 * null means the next selection counts as a change.
	 */
	private Object lastTenant;
	/**
	 * Previous selection from either the building combo or the unit combo, since both share
	 * buildingUnitListener and this one field.
	 */
	private Object lastUnit;
	private ActionListener buildingUnitListener;
	private ActionListener tenantListener;

	public EntryFormPanel(EntryDataPanel dataPanel2) {
		super(2);
		addField("Date Due", dateDueField);
		addField("Date Paid", datePaidField);
		newLine();
		addFieldNewLine("Description", descriptionField);
		addField("Amount Due", amountDueField);
		addField("Amount Paid", amountPaidField);
		newLine();
		addCategory(categoryField);
		newLine();
		addField("Vendor", vendorField);
		newLine();
		addFieldNewLine("Tenant", tenantField);
		addField("Building", unitPanel.getBuildingCombo());
		addField("Unit", unitPanel.getUnitCombo());
		attachPanel();
		// The combos are not editable, so the user can only pick loaded items and cannot type free
		// text.
		categoryField.getCategoryCombo().setEditable(false);
		tenantField.setEditable(false);
		vendorField.setEditable(false);
		unitPanel.getBuildingCombo().setEditable(false);
		unitPanel.getUnitCombo().setEditable(false);
		buildingUnitListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DebugLog.log("BuildingUnitComboBoxListener");
				final JComboBox combo = (JComboBox) e.getSource();
				Object newUnit = combo.getSelectedItem();
				if (newUnit == null)
					return;

				boolean changed = !newUnit.equals(lastUnit);
				lastUnit = newUnit;
				// A selected id of -1 means no tenant, so a tenant already chosen is not
				// overwritten by this autofill.
				if (changed && tenantField != null && tenantField.getSelectedId() == -1) {
					// user changed building or unit and no tenant is selected,
					// so fill in the tenant
					try {
						fillTenantFromUnit();
					} catch (AccessException ex) {
						DebugLog.logException(ex);
						MessageDialogs
								.showDatabaseError("Error connecting to the database to autofill the tenant information");
					}
				}
			}
		};
		unitPanel.getBuildingCombo().addActionListener(buildingUnitListener);
		unitPanel.getUnitCombo().addActionListener(buildingUnitListener);

		tenantListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final JComboBox combo = (JComboBox) e.getSource();
				Object newTenant = combo.getSelectedItem();
				if (newTenant == null)
					return;
				boolean changed = !newTenant.equals(lastTenant);
				lastTenant = newTenant;

				// Autofill runs only when no building is selected (id -1), so a building already
				// chosen is kept.
				if (changed && unitPanel != null
						&& unitPanel.getSelectedBuildingId() == -1) {
					try {
						fillUnitFromTenant();
					} catch (AccessException e2) {
						DebugLog.logException(e2);
						MessageDialogs
								.showDatabaseError("Error connecting to the database to autofill the building and/or unit information");
					}
				}
			}
		};
		tenantField.addActionListener(tenantListener);
	}

	public void loadEntry(LockedTransaction entry) {
		this.entry = entry;
		// Listeners are detached so selecting the stored tenant and building does not trigger
		// autofill. The unit combo is detached from buildingUnitListener during the load as well.
		tenantField.removeActionListener(tenantListener);
		unitPanel.getBuildingCombo().removeActionListener(buildingUnitListener);
		unitPanel.getUnitCombo().removeActionListener(buildingUnitListener);
		// loads the data into the form
		dateDueField.setDate(entry.getDueDate());
		datePaidField.setDate(entry.getDatePaid());
		amountDueField.setText(entry.getBilledAmountText());
		amountPaidField.setText(entry.getPaidAmountText());
		descriptionField.setText(entry.getDescription());
		try {
			tenantField.reloadItems();
			// The tenant id is stored in categoryId, the vendor in ownerId, the category in
			// checkNumber and the unit in associationId. readEntry uses the same mapping, so the
			// two methods must change together.
			tenantField.selectById(entry.getCategoryId());
			vendorField.reloadItems();
			vendorField.selectById(entry.getOwnerId());
			categoryField.loadCategories();
			categoryField.selectCategoryById(entry.getCheckNumber());
			unitPanel.selectBuildingAndUnit(entry.getBuildingId(),
					entry.getAssociationId());
		} catch (AccessException e1) {
			DebugLog.logException(e1);
			MessageDialogs.showDatabaseLoadError();
		}
		// forget the previous selections so the next change is detected
		lastUnit = null;
		lastTenant = null;
		tenantField.addActionListener(tenantListener);
		unitPanel.getBuildingCombo().addActionListener(buildingUnitListener);
		unitPanel.getUnitCombo().addActionListener(buildingUnitListener);
	}

	/**
	 * Rebuilds the tenant, vendor and category lists and the building and unit combos, then
	 * reselects the previous choices by id. It does nothing while the form is hidden.
	 */
	public void reloadComboBoxes() {
		if (!isVisible())
			return;
		// The ids are captured first so the choices can be restored by id after the lists are
		// rebuilt.
		int tenantId = tenantField.getSelectedId();
		int vendorId = vendorField.getSelectedId();
		int categoryId = categoryField.getSelectedCategoryId();
		int buildingId = unitPanel.getSelectedBuildingId();
		int id = unitPanel.getSelectedUnit().getId();
		try {
			tenantField.reloadItems();
			vendorField.reloadItems();
			categoryField.loadCategories();
			unitPanel.selectBuildingAndUnit(buildingId, id);
		} catch (AccessException e1) {
			DebugLog.logException(e1);
			MessageDialogs.showDatabaseLoadError();
		}
		// These reselections run even when the reload above failed.
		tenantField.selectById(tenantId);
		vendorField.selectById(vendorId);
		categoryField.selectCategoryById(categoryId);
	}

	public boolean hasValidOccupancy() {
		return OccupancyValidator.validateOccupancy(tenantField.getSelectedId(), unitPanel.getSelectedBuilding(), unitPanel.getSelectedUnit());
	}

	public LockedTransaction getEntry() {
		return readEntry();
	}

	/**
	 * Writes every field back into the held entry and returns that same object, so both getEntry
	 * and readEntry change the entry in place.
	 */
	public LockedTransaction readEntry() {
		entry.setDueDate(dateDueField.getDate());
		entry.setDatePaid(datePaidField.getDate());
		entry.setDescription(descriptionField.getText());
		entry.setPaidAmount(amountPaidField.getText());
		entry.setBilledAmount(amountDueField.getText());
		entry.setCategoryId(tenantField.getSelectedId());
		entry.setOwnerId(vendorField.getSelectedId());
		Building building = (Building) unitPanel.getBuildingCombo()
				.getSelectedItem();
		int id = building.getId();
		entry.setBuildingId(id);
		BuildingUnit unit = unitPanel.getSelectedUnit();
		entry.setAssociationId(unit.getId());
		entry.setCheckNumber(categoryField.getSelectedCategoryId());
		return entry;
	}

	void fillUnitFromTenant() throws AccessException {
		Tenant tenant = tenantField.getSelectedTenant();

		if (tenant.getId() == -1) {
			return;// No tenant selection
		}
		try {
			// Any exception from the lookup or the selection is swallowed, so a tenant without a
			// unit leaves the building and unit as they were.
			BuildingUnit unit = BuildingUnitDao.getUnitById(tenant.getUnitId());
			unitPanel.selectBuildingAndUnit(unit.getBuildingId(), unit.getId());
		} catch (Exception e) {
			// ignored: the tenant may have no unit
		}
	}

	void fillTenantFromUnit() throws AccessException {
		Building building = (Building) unitPanel.getBuildingCombo()
				.getSelectedItem();
		BuildingUnit unit = (BuildingUnit) unitPanel.getUnitCombo()
				.getSelectedItem();
		// For a single-unit building the tenant is found by building, and the unit combo is not
		// consulted.
		if (unitPanel.getSelectedBuilding().isSingleUnit()) {
			Tenant tenant = TenantDao.getTenantByBuilding(unitPanel
					.getSelectedBuilding());
			if (tenant == null) {
				return;
			}
			tenantField.selectById(tenant.getId());
			return;
		}
		// In a multi-unit building nothing is filled until a real unit (id not -1) is chosen.
		if (unit == null || unit.getId() == -1)
			return;

		Tenant tenant = TenantDao.getTenantByUnit(unit.getId());
		if (tenant == null) {
			return;// No tenant lease for this unit
		}
		tenantField.selectById(tenant.getId());
	}
}
