package com.drarara.ui.buildings.buildings;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.tenants.TenantTabPanel;
import com.drarara.utils.DebugLog;

import java.util.Vector;

/**
 * Panel for the multiple-unit version of a property. Used in {@link BuildingPanel} to
 * represent the user interface for either a single-unit building or a multi-unit building.
 * Both panels use {@link BuildingInfoPanel}.
 */
public class MultiUnitPanel extends AbstractBuildingPanel
{
/** The tenants tab used in AbstractBuildingPanel for configuring multiple tenants */
private TenantTabPanel tenantsTab;

   public MultiUnitPanel( BuildingWorkArea editor)
   {
	   super(editor);
   }
	/**
	 * The order of the add calls is the order of the tabs.
	 */
	protected void initTabs() {
		addAccountingTab();
		addInsurancesTab();
		addLandlordsTab();
		addMortgagesTab();
		addNotesTab();
		addPicturesTab();
		addTenantsTab();
		addWorkordersTab();
		addVendorsTab();
	}

	private void addTenantsTab() {
		// Created inside initTabs, which the superclass constructor calls. This field has no
		// initializer, so an added "= null" would erase it after construction.
		tenantsTab = new TenantTabPanel(getEditor());
		addTab("Tenants", tenantsTab);
	}


	/**
	 * Load the data for each tab. This calls into the getter methods to obtain the current
	 * building associated with this panel.
	 */
protected void loadTabData()
{
	super.loadTabData();

	try {
		tenantsTab.setTenants(TenantDao.getTenantsByBuilding(getBuilding().getId()));
	} catch (AccessException e) {
		DebugLog.logException(e);
		MessageDialogs.showDatabaseError("Error loading information from the database");
	}
}
	/**
	 * Save all tabs for the property and the tenants of the building
	 * @throws AccessException
	 */
	public boolean save() throws AccessException
	{
		// Pending edits are committed before the tenants are read. If super.save returns false,
		// for example when ownership exceeds 100%, no tenant is saved.
		tenantsTab.commitEdits();
		Vector tenants = tenantsTab.getTenants();

		if(!super.save())
		{
			return false;
		}
		TenantDao.saveAll(tenants);
		// Reloads the location lists so a newly typed city, state or country appears in them.
		infoPanel.refreshLocations();
		return true;
	}
}
