package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.buildings.BuildingsWorkArea;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.utils.AppLogger;

/**
 * Provides extra fields to specifically handle single unit buildings
 */
public final class TenantBuildingFieldsPanel extends BuildingFieldsPanel {

	/**
	 * These fields are assigned in initBuilder, which runs from the superclass constructor. They
	 * have no initializers, so the values survive; adding an initializer would reset them after
	 * super returns.
	 */
	private TextAreaPanel classifiedAdField;
	private TenantComboBox tenantCombo;
	private ComboSelectionListener selectionListener1;
	private DataComboListener selectionListener2;
	private int tenantId;
	// the building model for this area
	private Building currentBuilding;

	public TenantBuildingFieldsPanel() {

		super();

		// currentBuilding is still null while initBuilder runs; it only gets a value here, after
		// super.
		this.currentBuilding = new Building("Multi-unit");
	}

	/**
	 * Initializes the form builder to create the fields panel's form
	 */
	@Override
	protected final void initBuilder() {
		addMainFields();

		this.classifiedAdField = new TextAreaPanel();

		this.tenantCombo = new TenantComboBox();

		addWideField("Tenant", this.tenantCombo);
		addPropertyTaxField();
		newLine();
		addSection("Classified Ad", this.classifiedAdField);

		build();

		// add the listeners
		/*
		 * Listen for changes to fields and mark dirty
		 */
		final FormFieldListener fieldListener = getFieldListener();
		final DataFieldListener buildingListener = getBuildingListener();
		this.classifiedAdField.getDocument().addDocumentListener(
				fieldListener);
		this.classifiedAdField.getDocument().addDocumentListener(
				buildingListener);

		/*
		 * Listen for the combo box on the tenant card to load a new tenant when
		 * it changes while indicating to the work area that the data has been
		 * modified
		 */
		this.selectionListener2 = new DataComboListener(
				this.currentBuilding);
		// getWorkArea() is null during construction; addCategory sets the target later.
		this.selectionListener1 = new ComboSelectionListener(getWorkArea());
		this.tenantCombo.addActionListener(this.selectionListener1);
		this.tenantCombo.addActionListener(this.selectionListener2);
	}

	/**
	 * Sets the target of the editor panel to be updated
	 * 
	 * @param target
	 *            BuildingsWorkArea, the target to be updated, should be the
	 *            buildings workarea
	 */
	@Override
	public final void addCategory(final BuildingsWorkArea target) {
		super.addCategory(target);

		// selectionListener1 was created with a null work area, so it is retargeted here along
		// with the superclass listeners.
		this.selectionListener1.setTarget(target);
	}

	/**
	 * Saves the fields to the building, including the classified ad text
	 */
	@Override
	public final void saveFields() {
		super.saveFields();

		// get the building and set the Classified ad information
		final Building building = getBuilding();
		// The classified ad text is stored in the building's first unit label; loadTenant reads it
		// back from there.
		building.setFirstUnitLabel(this.classifiedAdField.getText());

		this.tenantCombo.getSelectedTenantId();
	}

	/**
	 * Not supported by this panel, buildings are shown through showBuilding
	 */
	@Override
	public final void loadFields() {
		// should not be used will cause errors
		throw new BaseRuntimeException("1906031213am");
	}

	/**
	 * Returns whether the fields of this panel may be saved, always true
	 */
	public static boolean isSavable() {
		return true;
	}

	/**
	 * selectedId is -1 when the building has no tenant.
	 */
	private void loadTenant(final int selectedId) {
		// do the default load first
		super.loadFields();

		// Set after super.loadFields, which fills the common fields from the same getBuilding().
		this.classifiedAdField.setText(getBuilding().getFirstUnitLabel());

		// try to load the tenants for this building
		try {
			this.tenantCombo.loadTenants();
			this.tenantCombo.selectTenantById(selectedId);
		} catch (final AccessException exception) {
			AppLogger.logException(exception);
			MessageBox
					.showDatabaseError("Error loading the tenant information for this building");
		}
	}

	/**
	 * Returns the currently selected tenant in the editor area
	 */
	public final Tenant getTenant() {
		return this.tenantCombo.getSelectedTenant();
	}

	/**
	 * Shows the provided building and selects its tenant
	 */
	@Override
	public final void showBuilding(final Building building) {
		// Assigned before anything else because loadTenant reads getBuilding(). A rejected
		// multi-unit building still stays assigned.
		this.currentBuilding = building;

		// multi-unit buildings can not be shown on this panel
		if (building.isMultiUnit())
			throw new BaseRuntimeException("1906030153pm");

		// loads the tenants
		try {
			// get the tenant and if it is null then load a clean tenant
			final Tenant tenant = TenantSql.getByBuilding(building);
			// With no tenant, -1 is passed so the combo loads without a matching tenant.
			if (tenant == null)
				loadTenant(-1);
			else
				loadTenant(tenant.getId());
		} catch (final AccessException exception) {
			AppLogger.logException(exception);
			MessageBox
					.showDatabaseError("Error loading tenant information for this building from the database");
		}

		// update the building model in the change listener
		this.selectionListener2.setModel(building);
	}

	@Override
	public final Building getBuilding() {
		// Overridden so superclass code such as loadFields and saveFields works on currentBuilding
		// rather than the superclass's own building field.
		return this.currentBuilding;
	}
}
