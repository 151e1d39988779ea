/*
 * Form that shows one NonSplitAccountRecord for editing: dates, amounts, description, category,
 * vendor, tenant, building and unit. showEntry copies the record into the fields with the autofill
 * listeners detached. readEntry writes the fields back into that same record instance, so
 * showEntry must run before readEntry or getEntry. While the form is live, choosing a building or
 * unit fills in the tenant if none is chosen, and choosing a tenant fills in the building and unit
 * if none is chosen, through autofillTenant and autofillBuilding. refreshSelections reloads the
 * lists from the database and restores the chosen ids.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.NonSplitAccountRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitTable;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.common.BuildingSelector;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.LastValidTextField;
import com.drarara.ui.accounting.components.CategoryPanel;
import com.drarara.utils.TenantOccupancyValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public final class EntryEditorPanel extends com.drarara.ui.components.FormPanel {

	private DateField dateDue;

	private DateField datePaid;

	private DecimalField amountDue;

	private LastValidTextField amountPaid;

	private ContextMenuTextField description;

	private CategoryPanel accountingSelector;

	private TenantNameComboBox tenantCombo;

	private VendorComboBox vendorCombo;

	private BuildingSelector buildingUnitPicker;

	/**
	 * Record passed to showEntry; readEntry mutates and returns this same instance rather than
	 * building a new one.
	 */
	private NonSplitAccountRecord entry;

	/**
	 * Last non-null item reported by the tenant combo, used to ignore events that repeat the
	 * current tenant; showEntry resets it to null so the next user selection counts as a change.
	 */
	private Object selectedTenant;

	/**
	 * Last non-null item reported by either the building or the unit combo, since both share
	 * buildingListener; picking a unit right after a building therefore counts as a change.
	 */
	private Object selectedBuilding;

	private ActionListener buildingListener;

	private ActionListener tenantListener;

	public EntryEditorPanel() {

		super(2);

		// --- Initialize the members ---
		dateDue = new DateField();
		datePaid = new DateField();
		amountDue = new DecimalField();
		amountPaid = new LastValidTextField();
		description = new ContextMenuTextField();
		accountingSelector = new CategoryPanel(this);
		tenantCombo = new TenantNameComboBox();
		vendorCombo = new VendorComboBox();
		buildingUnitPicker = new BuildingSelector();

		// --- Create the layout ---
		addField("Date Due", dateDue);
		addField("Date Paid", datePaid);
		addSeparator();
		addWideField("Description", description);
		addField("Amount Due", amountDue);
		addField("Amount Paid", amountPaid);
		addSeparator();
		addCategory(accountingSelector);
		addSeparator();
		addField("Vendor", vendorCombo);
		addSeparator();
		addWideField("Tenant", tenantCombo);
		addField("Building", buildingUnitPicker.getBuildingCombo());
		addField("Unit", buildingUnitPicker.getUnitCombo());
		attachPanel();

		// --- Complete GUI initialization ---
		accountingSelector.getCategoryCombo().setEditable(false);
		tenantCombo.setEditable(false);
		vendorCombo.setEditable(false);
		buildingUnitPicker.getBuildingCombo().setEditable(false);
		buildingUnitPicker.getUnitCombo().setEditable(false);

		// --- Add the listeners ---
		buildingListener = new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent ae) {

				// --- Local data ---
				JComboBox combo;
				boolean changed;
				Object item;

				// --- Get the selected item ---
				combo = (JComboBox) ae.getSource();
				item = combo.getSelectedItem();
				// Empty selections are ignored and leave selectedBuilding as it was.
				if (item == null) { return; }

				// --- Determine if selected item changed ---
				changed = (!item.equals(selectedBuilding));
				selectedBuilding = item;

				// --- Auto fill the tenant ---
				if (changed && tenantCombo != null) {
					// Autofill runs only while the tenant selector reports id -1, so this listener
					// does not replace a tenant that is already chosen.
					if (tenantCombo.getSelectedTenantId() == -1) {
						try { autofillTenant();
						} catch (AccessException e) {
							// A database failure is shown in a dialog; the building and unit
							// choice itself stays in place.
							MessageDialogs.showError("Error connecting to the database to autofill the tenant information");
						}
					}
				}
			}
		};
		buildingUnitPicker.getBuildingCombo().addActionListener(buildingListener);
		buildingUnitPicker.getUnitCombo().addActionListener(buildingListener);
		tenantListener = new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent ae) {

				// --- Local data ---
				JComboBox combo;
				boolean changed;
				Object item;

				// --- Get the selected item ---
				combo = (JComboBox) ae.getSource();
				item = combo.getSelectedItem();
				if (item == null) { return; }

				// --- Determine if selected item changed ---
				changed = (!item.equals(selectedTenant));
				selectedTenant = item;

				// --- Auto fill the building ---
				if (changed && buildingUnitPicker != null) {
					// Mirror of the building rule: building and unit are filled from the tenant
					// only while the building selector reports id -1.
					if (buildingUnitPicker.getSelectedBuildingId() == -1) {
						try { autofillBuilding();
						} catch (AccessException e) {
							MessageDialogs.showError("Error connecting to the database to autofill the building and/or unit information");
						}
					}
				}
			}
		};
		tenantCombo.addActionListener(tenantListener);
	}

	/**
	 * Listeners are detached first so the programmatic selections below neither trigger autofill
	 * nor update selectedTenant and selectedBuilding.
	 */
	public final void showEntry(NonSplitAccountRecord entry) {

		// --- Set the data member ---
		this.entry = entry;

		// --- Remove the action listeners ---
		tenantCombo.removeActionListener(tenantListener);
		buildingUnitPicker.getBuildingCombo().removeActionListener(buildingListener);
		buildingUnitPicker.getUnitCombo().removeActionListener(buildingListener);

		// --- Load the values into the GUI ---
		dateDue.setDate(entry.getDueDate());
		datePaid.setDate(entry.getDatePaid());
		amountDue.setText(entry.getFormattedExpectedAmount());
		amountPaid.setText(entry.getFormattedAmount());
		description.setText(entry.getDescription());
		// If any load fails, the rest of this block is skipped and one connection error is shown;
		// the listeners are still reattached below.
		try {

			// --- Load the accounting entry info ---
			tenantCombo.loadItems();
			// Record fields map to selector ids: check number to tenant, rent days to vendor,
			// entry number to category, late days to building and notice days to unit; readEntry
			// writes back through the same pairs, so both methods must change together.
			tenantCombo.selectTenantById(entry.getCheckNumber());
			vendorCombo.loadItems();
			vendorCombo.selectVendorById(entry.getRentDays());

			// --- Load the category and building selections ---
			accountingSelector.loadCategories();
			accountingSelector.selectCategoryById(entry.getEntryNumber());
			buildingUnitPicker.selectBuildingAndUnit(entry.getLateDays(), entry.getNoticeDays());

		// --- Handle any exceptions ---
		} catch (AccessException e) { MessageDialogs.showConnectionError(); }

		// --- Add the action listeners ---
		selectedTenant = null;
		selectedBuilding = null;
		// Both trackers were cleared just above, so the first user selection after loading is
		// treated as a change and can trigger autofill.
		tenantCombo.addActionListener(tenantListener);
		buildingUnitPicker.getBuildingCombo().addActionListener(buildingListener);
		buildingUnitPicker.getUnitCombo().addActionListener(buildingListener);
	}

	/**
	 * Reloads the tenant, vendor and category lists and the building selector while keeping the
	 * current choices; does nothing while the panel is hidden.
	 */
	public final void refreshSelections() {

		// --- Local data ---
		int tenant;
		int vendor;
		int category;
		int building;
		int unit;

		// --- Determine if visible ---
		if (!isVisible()) { return; }

		// --- Store the selected values ---
		tenant = tenantCombo.getSelectedTenantId();
		vendor = vendorCombo.getSelectedVendorId();
		category = accountingSelector.getSelectedCategoryId();
		building = buildingUnitPicker.getSelectedBuildingId();
		unit = buildingUnitPicker.getSelectedUnit().getId();

		// The ids captured above survive the reload. Tenant, vendor and category are reselected
		// after the try, so that still happens when a load fails. Building and unit are restored
		// inside it.
		try {

			// --- Load the accounting entry info ---
			tenantCombo.loadItems();
			vendorCombo.loadItems();
			accountingSelector.loadCategories();

			// --- Load the building selector ---
			buildingUnitPicker.selectBuildingAndUnit(building, unit);

		// --- Handle any exceptions ---
		} catch (AccessException e) { MessageDialogs.showConnectionError(); }

		// --- Select the originally selected items ---
		tenantCombo.selectTenantById(tenant);
		vendorCombo.selectVendorById(vendor);
		accountingSelector.selectCategoryById(category);
	}

	/**
	 * The result decides whether saveEntry proceeds; it checks the chosen tenant id against the
	 * chosen building and unit.
	 */
	public final boolean isInputValid() {

		// --- Return the result ---
		return TenantOccupancyValidator.validateTenantUnit(tenantCombo.getSelectedTenantId(), buildingUnitPicker.getSelectedBuilding(),
										 buildingUnitPicker.getSelectedUnit());
	}

	public final NonSplitAccountRecord getEntry() { return readEntry(); }

	/**
	 * Copies every field back into the record given to showEntry and returns it; amounts are
	 * stored as the field text, and tenant, vendor, category, building and unit as ids.
	 */
	public final NonSplitAccountRecord readEntry() {

		// --- Local data ---
		Building building;
		BuildingUnit unit;

		// --- Set the values ---
		entry.setDueDate(dateDue.getDate());
		entry.setDatePaid(datePaid.getDate());
		entry.setDescription(description.getText());
		entry.setAmount(amountPaid.getText());
		entry.setExpectedAmount(amountDue.getText());
		entry.setCheckNumber(tenantCombo.getSelectedTenantId());
		entry.setRentDays(vendorCombo.getSelectedVendorId());
		building = (Building) buildingUnitPicker.getBuildingCombo().getSelectedItem();
		entry.setLateDays(building.getId());
		unit = buildingUnitPicker.getSelectedUnit();
		entry.setNoticeDays(unit.getId());
		entry.setEntryNumber(accountingSelector.getSelectedCategoryId());

		// --- Return the entry ---
		return entry;
	}

	/**
	 * Selects the building and unit of the tenant's assigned unit, looked up in BuildingUnitTable
	 * by the tenant's unit id. For example, a tenant with unit id 12 in building 3 leads to
	 * selectBuildingAndUnit(3, 12). A tenant id of -1 stops early, and any exception during lookup
	 * or selection is caught, leaving the selectors unchanged.
	 */
	final void autofillBuilding() throws AccessException {

		// --- Local data ---
		Tenant tenant;
		BuildingUnit tenantUnit;

		// ---- Get the selected tenant ---
		tenant = tenantCombo.getSelectedTenant();
		if (tenant.getId() == -1) { return; }

		try {

			// --- Get the unit the tenant is assigned to ---
			tenantUnit = BuildingUnitTable.getUnitById(tenant.getUnitId());

			// --- Set the building unit selections ---
			buildingUnitPicker.selectBuildingAndUnit(tenantUnit.getBuildingId(), tenantUnit.getId());

		} catch (Exception e) { /* Leave the selection unchanged */ }
	}

	/**
	 * Selects the tenant for the chosen building or unit. For a single-unit building the tenant is
	 * found by building and the unit combo is ignored; otherwise a unit with an id other than -1
	 * must be chosen, and the tenant is found by unit id. No match leaves the tenant selector
	 * unchanged, and an AccessException from a lookup reaches the building listener, which reports
	 * it.
	 */
	final void autofillTenant() throws AccessException {

		// --- Local data ---
		Tenant tenant;
		BuildingUnit unit;

		// ---- Get the building unit selections ---
		unit = (BuildingUnit) buildingUnitPicker.getUnitCombo().getSelectedItem();
		if (buildingUnitPicker.getSelectedBuilding().isSingleUnit()) {
			tenant = TenantDao.findByBuilding(buildingUnitPicker.getSelectedBuilding());
			if (tenant == null) { return; }
			tenantCombo.selectTenantById(tenant.getId());
		} else if (unit != null && unit.getId() != -1) {
			tenant = TenantDao.findByUnitId(unit.getId());
			if (tenant == null) { return; }
			tenantCombo.selectTenantById(tenant.getId());
		}
	}
}
