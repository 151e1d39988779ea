package com.drarara.ui.buildings.buildings;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.buildings.BuildingsWorkArea;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.tenants.TenantController;
import com.drarara.utils.AppLogger;

import java.util.Vector;

/**
 * Extends BuildingTabbedPanel to provide a tenants tab for multi-unit
 * buildings.
 */
public final class MultiUnitTabs extends BuildingTabbedPanel {

	/**
	 * Assigned in addTabsA, which runs from the superclass constructor; it has no initializer, so
	 * that value is kept.
	 */
	private TenantController tenantsTab;

	public MultiUnitTabs( final BuildingsWorkArea workArea ) {
		super( workArea );
	}

	/**
	 * Builds the tabs needed to be added for the building panel
	 */
	@Override
	protected final void addTabs() { 
		
		// add the tabs
		addAccountingTab();
		addInsurancesTab();
		addLandlordsTab();
		addMortgagesTab();
		addNotesTab();
		addPicturesTab();
		// Tab order follows this call order.
		addTenantsTab();
		addWorkordersTab();
		addVendorsTab();

	}

	/**
	 * Creates the tenants tab needed by the multi-unit builings area
	 */
	private void addTenantsTab() {
		
		// Creates the tenants tab
		this.tenantsTab = new TenantController( getWorkArea() );
		addTab( "Tenants", this.tenantsTab );
	}

	/**
	 * Loads the fetched vectors into the appropriate tabs
	 */
	@Override
	protected final void loadTabs() {
		
		// do the super loading
		super.loadTabs();
		
		// load the tenants for this building
		try {
			
			// If loading fails, the error is shown and the tenants tab keeps its previous list.
			this.tenantsTab.setTenants( TenantSql.getTenantsInBuilding( getBuilding().getId() ) );
			
		} catch ( final AccessException exception ) {
			
			// log the error
			AppLogger.logException( exception );
			
			// show error to the user
			MessageBox.showDatabaseError( "Error loading information from the database" );
		}
		
	}

	/**
	 * Writes the data in the currentBuilding object into the database
	 * 
	 * @return boolean, true iff the operation was completed successfully
	 */
	@Override
	public final boolean save() throws AccessException {
		
		// get the tenants from the panel
		this.tenantsTab.commitEdits();
		final Vector tenants = this.tenantsTab.getTenants();
		
		// call the super class
		final boolean saved = super.save();
		
		// if the super class did not save then return
		if ( !saved )
			return false;
		
		// save all the tenants
		TenantSql.saveAll( tenants );
		
		// reload the location items to show values to the user
		this.buildingPanel.loadLocationItems();
		
		return true;
	}

}
