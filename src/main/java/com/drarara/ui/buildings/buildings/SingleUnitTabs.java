package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ApplianceTable;
import com.drarara.sql.data.SqlQueries;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.buildings.BuildingsWorkArea;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.appliances.ApplianceTab;

import java.util.Vector;

import com.drarara.data.Account;

/**
 * Extends BuildingTabbedPanel to provide handling for tenant fields and the
 * appliances tab of single-unit buildings.
 */
public final class SingleUnitTabs extends BuildingTabbedPanel {

	/**
	 * Assigned in createFieldsPanel during superclass construction; it has no initializer, so that
	 * value survives.
	 */
	private TenantBuildingFieldsPanel tenantPanel;
	
	/**
	 * Assigned in addTabs, which runs from the superclass constructor.
	 */
	private ApplianceTab appliancesTab;

	public SingleUnitTabs( final BuildingsWorkArea workArea ) {
		super( workArea );
	}

	/**
	 * Creates the tabs needed and used by the single-unit building class
	 */
	@Override
	protected final void addTabs() { 
		
		// add the standard tabs
		addAccountingTab();
		// Tab order follows this call order; the appliances tab is second.
		addAppliancesTab();
		addInsurancesTab();
		addLandlordsTab();
		addMortgagesTab();
		addNotesTab();
		addPicturesTab();
		addWorkordersTab();
		addVendorsTab();
	}

	/**
	 * Creates the appliances tab needed by the single-unit builings area
	 */
	private void addAppliancesTab() {
		
		// Creates the appliances tab
		this.appliancesTab = new ApplianceTab( getWorkArea() );
		addTab( "Appliances", this.appliancesTab );
	}
	
	/**
	 * Loads all the tabs
	 */
	@Override
	protected final void loadTabs() {
		
		// do the super loading
		super.loadTabs();
		
		// The shared tabs are already loaded from the building before the multi-unit check below
		// throws.
		final Building building = getBuilding();
		
		// only single unit buildings can be shown here
		if ( building.isMultiUnit() )
			throw new BaseRuntimeException( "1906030723pm" );
		
		// the single unit has one appliance list
		this.appliancesTab.setAppliances( building.getSubUnits() );
	}
	
	/**
	 * Creates a single unit specific fields panel
	 */
	@Override
	public final BuildingFieldsPanel createFieldsPanel() {
		
		// The returned panel is also kept here, so buildingPanel and tenantPanel are the same
		// object.
		this.tenantPanel = new TenantBuildingFieldsPanel();
		return this.tenantPanel;
	}
	
	/**
	 * Returns whether the fields panel may be saved
	 */
	@Override
	public final boolean hasTenantSection() {

		return TenantBuildingFieldsPanel.isSavable();
	}

	/**
	 * Saves all changes made to the tenants selections
	 */
	@Override
	public final boolean save() throws AccessException {
		
		// get the currently selected tenant from the address panel
		final Building building = this.tenantPanel.getBuilding();
		// Requires the building to have a first unit and the combo to have a selected tenant.
		final BuildingUnit unit = building.getFirstUnit();
		final Tenant newTenant = this.tenantPanel.getTenant();
		
		// set the pending value
		unit.setPendingNumber( newTenant.getId() );
				
		// save the super version
		final boolean saved = super.save();
		
		// if the super class did not save then return
		if ( !saved )
			return false;
		
		// load the old tenants
		final Tenant oldTenant = TenantSql.getByBuilding( building );
		
		// if the old tenant exists then disable it
		if ( oldTenant != null &&
			 oldTenant.getId() != -1 ) {
		
			oldTenant.setCreditScore( -1 );
			oldTenant.setPriority( -1 );
			oldTenant.setIdentityType( 4 );
			oldTenant.setFlags( 1 );
			
			// The old tenant is written before the new one. If both are the same tenant, the later
			// save below wins.
			TenantSql.save( oldTenant );
		}
		
		// if the new tenant contains a valid ID then save it
		if ( newTenant.getId() != -1 ) {
		
			// The new tenant stores the unit id in priority and the building id in credit score.
			newTenant.setPriority( unit.getId() );
			newTenant.setCreditScore( building.getId() );
			newTenant.setIdentityType( 0 );
			newTenant.setFlags( 1 );
			
			// check if the new tenant is not the same as the past tenant
			if ( oldTenant != null &&
				 oldTenant.getId() != newTenant.getId() ) {
		
				// ask if the user wants to update the address information
				final int choice = MessageBox.askOption("Would you like to update the tenants address information\n" +
							"to this building's automatically", 
							"Update Tenant Address Information", "Update Address", "No" );
		
				// 0 is the first button, "Update Address".
				if ( choice == 0 )
					newTenant.copyAddressFrom( building );
		
			}
			
			TenantSql.save( newTenant );
		}
		
		// save the appliances to the database
		saveAppliances();
		
		// reload the location items to show values to the user
		this.tenantPanel.loadLocationItems();

		return true;
	}
	
	/**
	 * Saves all appliances used in the building
	 */
	private void saveAppliances() throws AccessException {
		
		// pull the appliances for the current unit
		this.appliancesTab.commitEdits();
		// stopEditing commits any open cell edit before the list is read.
		final Vector appliances = this.appliancesTab.getAppliances();
		
		Account appliance;
		
		// save all appliance items
		for ( int l = 0; l < appliances.size(); l++ ) {
			
			appliance = ( Account ) appliances.elementAt( l );
			// Each appliance is tied to the first unit's id through its type before it is saved.
			appliance.setType( getBuilding().getFirstUnit().getId() );
			
			// save the current appliance item
			ApplianceTable.save( appliance );
		}
		
		// remove the appliances marked for deletion
		SqlQueries.removeDeleted( appliances );
		
		// reset the model status
		this.appliancesTab.refreshTable();
	}

	private static void noOp() {}
}
