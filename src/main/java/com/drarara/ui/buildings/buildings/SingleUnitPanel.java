package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Contact;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.sql.data.Appliance;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.appliances.ApplianceTabbedComponent;

import java.util.Vector;

public class SingleUnitPanel extends AbstractBuildingPanel
{

/** The tenant panel used for the tenant of the unit within the building */
private UnitTenantPanel tenantPanel;
/** The tabbed component used for managing appliances */
private ApplianceTabbedComponent appliancesTab;

   public SingleUnitPanel( BuildingWorkArea editor)
   {
	   super(editor);
   }

	/**
	 * Tab order follows the call order. appliancesTab is assigned here during the superclass
	 * constructor, so it must keep no field initializer.
	 */
	protected void initTabs() {
		addAccountingTab();
		addAppliancesTab();
		addInsurancesTab();
		addLandlordsTab();
		addMortgagesTab();
		addNotesTab();
		addPicturesTab();
		addWorkordersTab();
		addVendorsTab();
	}

	private void addAppliancesTab()
	{
		appliancesTab = new ApplianceTabbedComponent(getEditor());
    	addTab("Appliances", appliancesTab);
	}

/**
 * Load the data for each tab. This calls into the getter methods to obtain the current
 * building associated with this panel.
 */
protected void loadTabData()
{
	super.loadTabData();
	if(getBuilding().isMultiUnit())
	{
		// This panel handles only single-unit buildings. The appliances come from the first unit.
		throw new AppRuntimeBaseException("1906030723pm");
	}
	appliancesTab.setEntries(getBuilding().getFirstUnit().getUnitFeatures());
}
	/**
	 * Return a tenant panel for the single-unit building
	 */
	public BuildingInfoPanel createInfoPanel()
	{
		// Called from the superclass constructor. infoPanel and tenantPanel refer to the same
		// object, and tenantPanel must keep no initializer.
		tenantPanel = new UnitTenantPanel();
		return tenantPanel;
	}
	/**
	 * Whether the data of this panel may be saved
	 *
	 */
	public boolean isSaveAllowed()
	{
		return tenantPanel.isTenantSupported();
	}

	/**
	 * Save this panel to the database
	 * @throws AccessException
	 */
	public boolean save() throws AccessException
	{
		Building building = tenantPanel.getBuilding();
		BuildingUnit unit = building.getSingleUnit();
		Tenant formerTenant = null;
		Tenant newTenant = tenantPanel.getTenant();
		// The selected tenant id, or -1 for none, is stored on the unit before the building is
		// upserted.
		unit.setCapacity(newTenant.getId());
		if(!super.save())
		{
			return false;
		}
		//detach the previous tenant of this building
		formerTenant = TenantDao.getTenantByBuilding(building);
		if(formerTenant != null && formerTenant.getId() != -1)
		{
			formerTenant.setBuildingId(-1);
			formerTenant.setUnitId(-1);
			formerTenant.setIdentityType(4);
			TenantDao.save(formerTenant);
		}
		//attach the selected tenant to the unit
		if(newTenant.getId() != -1)
		{
			newTenant.setUnitId(unit.getId());
			newTenant.setBuildingId(building.getId());
				newTenant.setIdentityType(0);
			//If the former tenant is not the same as the one being saved with this
			//tenant update an address.
			if(formerTenant != null && formerTenant.getId() != newTenant.getId())
			{
				int result = MessageDialogs.askOptions("Would you like to update the tenants address information\n"
					+"to this building's automatically", "Update Tenant Address Information",
					"Update Address", "No");
				if(result == 0)
				{
					newTenant.copyAddressFrom(building);
				}
			}
			
			TenantDao.save(newTenant);
		}
		// Runs after the building save, so the unit id written as each appliance's rank is
		// current.
		saveAppliances();
		tenantPanel.refreshLocations();
		return true;
	}
	/**
	 * Save the appliance entries for the unit and remove the deleted ones.
	 */
	private void saveAppliances() throws AccessException
	{
		appliancesTab.commitEdits();
		Vector entries = appliancesTab.getEntries();
		for(int i = 0; i < entries.size(); i++)
		{
			Contact app = (Contact) entries.elementAt(i);
			app.setRank(getBuilding().getSingleUnit().getId());
		   Appliance.saveAppliance( app);
		}
		// Entries are saved first, then the ones marked deleted are removed from the list.
		DataAccessBase.removeDeleted(entries);
		appliancesTab.acceptChanges();
	}

	public void onPanelShown()
	{
	}
}
