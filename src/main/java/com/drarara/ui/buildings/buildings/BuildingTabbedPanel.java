package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.ui.buildings.BuildingsWorkArea;
import com.drarara.ui.buildings.landlords.LandlordTabbedComponent;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingContainerPanel;
import com.drarara.ui.components.tabbedComponents.comments.CommentTab;
import com.drarara.ui.components.tabbedComponents.images.ImageViewPanel;
import com.drarara.ui.components.tabbedComponents.insurances.InsurancePanel;
import com.drarara.ui.components.tabbedComponents.mortgages.MortgageController;
import com.drarara.ui.components.tabbedComponents.vendors.VendorController;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPane;
import com.drarara.utils.AppLogger;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Common tabbed panel for editing a building, its fields and its related
 * records.
 */
public abstract class BuildingTabbedPanel extends TabbedPanel {

	/**
	 * The building to be edited in the panel
	 */
	private Building building = new Building("Single unit");

	/**
	 * Assigned in createPanel. The constructor relies on createPanel having run inside super(),
	 * because it uses this field before assigning anything to it.
	 */
	protected BuildingFieldsPanel buildingPanel;

	private VendorController vendorsTab;
	private LandlordTabbedComponent landlordsTab;
	private MortgageController mortgagesTab;
	private CommentTab commentsTab;
	private WorkorderTabPane workordersTab;
	private InsurancePanel insurancesTab;
	private AccountingContainerPanel accountingTab;
	private ImageViewPanel picturesTab;
	
	private BuildingsWorkArea workArea;

	/**
	 * Creates a simple building panelTabs
	 */
	public BuildingTabbedPanel( final BuildingsWorkArea workArea ) {
		super();

		// save the reference to the workArea
		this.workArea = workArea;
		
		// register this area with the buildingPanel
		this.buildingPanel.addCategory( workArea );
		
		// create the tabs
		this.vendorsTab = new VendorController( workArea );
		this.landlordsTab = new LandlordTabbedComponent( workArea );
		this.mortgagesTab = new MortgageController( workArea );
		this.commentsTab = new CommentTab( workArea );
		this.workordersTab = new WorkorderTabPane( workArea );
		this.insurancesTab = new InsurancePanel( workArea );
		this.accountingTab = new AccountingContainerPanel( workArea );
		this.picturesTab = new ImageViewPanel( workArea, 0 );

		// call the construction for all base tabs added to this building
		addTabs();
		
	}
	
	/**
	 * Initializes the tabs that will be added to the building
	 */
	protected abstract void addTabs();

	/**
	 * Returns the BuildingsWorkArea that this tabbed panel is using
	 * @return BuildingsWorkArea, the workArea that is receiving changes made to this panel
	 */
	protected final BuildingsWorkArea getWorkArea() {
		
		return this.workArea;
	}
	
	/**
	 * Adds the pictures tab to this panel
	 */
	protected final void addPicturesTab() {
		
		addTab( "Pictures", this.picturesTab );
	}
	
	/**
	 * Adds the accounting tab to this panel
	 */
	protected final void addAccountingTab() {
		
		addTab( "Accounting", this.accountingTab );
	}

	/**
	 * Adds the insurances tab to this panel
	 */
	protected final void addInsurancesTab() {
		
		addTab( "Insurances", this.insurancesTab );
	}

	/**
	 * Adds the workorders tab to this panel
	 */
	protected final void addWorkordersTab() {
		
		addTab( "Workorders", this.workordersTab );
	}
	
	/**
	 * Adds the vendors tab to this panel
	 */
	protected final void addVendorsTab() {
		
		addTab( "Vendors", this.vendorsTab );
	}

	/**
	 * Adds the landlord tab to this panel
	 */
	protected final void addLandlordsTab() {
		
		addTab( "Landlords", this.landlordsTab );
	}

	/**
	 * Adds the mortgages tab to this panel
	 */
	protected final void addMortgagesTab() {
		
		addTab( "Mortgages", this.mortgagesTab );
	}

	/**
	 * Adds the notes tab to this panel
	 */
	protected final void addNotesTab() {
		
		addTab( "Notes", this.commentsTab );
	}

	/**
	 * Overriden in decendant classes to load specific tabs information
	 */
	protected void loadTabs() {
		
		// set ownership records to owners panel
		this.landlordsTab.setItems( this.building.getReports(), this.building.getId() );
		
		// set the building and its mortgages to the mortgages panel
		this.mortgagesTab.setSelectedIndex( this.building.getId() );
		this.mortgagesTab.setMortgages( this.building.getAmenities() );
		
		// set vendors in panel
		this.vendorsTab.setVendors( this.building.getVendors() );
				
		// set workorders to the workorders tab
		this.workordersTab.setWorkorders( this.building.getFees() );
		
		// set the comments to the commentTab
		this.commentsTab.setData( this.building );
		
	    // set insurances to the insurances tab
		this.insurancesTab.setEntries( this.building.getDocuments() );
		
	    // set accounting items to the accounting tab
		this.accountingTab.setEntries( this.building.getPhotos() );
		
	    // set pictures to the pictures tab
		this.picturesTab.setImages( this.building.getViolations(), this.building );

	}

	/**
	 * Reloads the current model from the database if the panel is visible
	 */
	public final void reloadIfVisible() {

		// if the panel is not currently visible leave
		if ( !isVisible() )
			return;

		// try to reload the building
		try {
			
			// Only a visible panel is reloaded. setBuilding then refills the fields and every tab
			// from the reloaded building.
			BuildingRepository.loadDetails( getBuilding() );
			setBuilding( getBuilding() );

		} catch ( final AccessException exception ) {

			// log the exception
			AppLogger.logException( exception );

			// warn user that the building could not be reloaded
			MessageBox
					.showDatabaseError( "Error connecting to database to update the building information" );
		}
	}

	/**
	 * Invokes the creation of the panel and returns the created panel
	 */
	@Override
	public final JPanel createHeaderPanel() {
		
		// create the building to be edited
		this.building = new Building("Single unit");

		// create the field editor for the panel
		this.buildingPanel = createFieldsPanel();
		// createFieldsPanel can be overridden, so subclasses supply their own fields panel here.
		this.buildingPanel.showBuilding( this.building );
		
		return this.buildingPanel;
	}
	
	/**
	 * Creates the field panel
	 * @return BuildingFieldsPanel, the fields panel for this tabbed panel
	 */
	public BuildingFieldsPanel createFieldsPanel() {
		return new BuildingFieldsPanel();
	}

	/**
	 * Saves the current model
	 * 
	 * @return boolean, true iff the model was saved, or false otherwise
	 */
	public boolean save() throws AccessException {

		// collect the edits of each of the panels
		this.buildingPanel.saveFields();
		this.vendorsTab.commitEdits();
		this.landlordsTab.commitEdits();
		this.commentsTab.commitEdits();
		this.workordersTab.commitEdits();
		this.insurancesTab.commitEdits();
		this.accountingTab.commitEdits();
		// The mortgages tab is given the building id again before its edits are committed, as
		// loadTabs does.
		this.mortgagesTab.setSelectedIndex( this.building.getId() );
		this.mortgagesTab.commitEdits();
		this.picturesTab.clearSelection();
		
		// Ownership is validated before any database write; returning false leaves the database
		// untouched.
		if( !checkOwnership() )
			return false;

		// save the building itself, then reload it with its children
		BuildingRepository.saveBuilding( this.building );
		BuildingRepository.loadDetails( this.building );

		// apply the changes of each panel
		this.commentsTab.refreshTable();
		
		this.mortgagesTab.reloadMortgages( this.building.getAmenities() );
		this.mortgagesTab.refreshTable();
		
		this.insurancesTab.applyEntries( this.building.getDocuments() );
		this.insurancesTab.refreshTable();

		this.vendorsTab.refreshTable();
		this.workordersTab.refreshTable();
		this.accountingTab.refreshTable();
		
		// remove the deleted vectors entries
		removeDeleted( this.building.getReports() );
		this.landlordsTab.setItemsAndRefresh( this.building.getReports(),
										  this.building.getId(),
										  false );
		
		this.landlordsTab.refreshTable();
		
		// update the model of the pictures tab
		this.picturesTab.setImages( this.building.getViolations(), this.building );
		
		return true;
	}
	
	/**
	 * Removes the records marked for deletion from the provided vector
	 * @param vector Vector, the vector to remove the data from
	 */
	private static void removeDeleted( final Vector vector ) {
		
		// go through all instances removing all existance of deleted elements
		for ( int l = 0; l < vector.size(); l++ ) {
			
			final AssociationRecord model = (AssociationRecord) vector.elementAt( l );
			
			// Elements after the removed one shift down, so the index is stepped back to avoid
			// skipping one.
			if ( "delete".equals( model.getStatus() ) ) {
				vector.remove( model );
				// the next element moved into this index
				l--;
			}
		}
	}

	/**
	 * Counts up the ownership stakes in the building
	 */
	private boolean checkOwnership() {
		
    	// Checks if the total ownership of all owners is greatere than 100%
    	final Vector model = this.building.getReports();

    	// An empty reports vector totals 0 and passes.
    	double totalAmount = 0;

    	// Count up all the percents
    	for ( int l = 0; l < model.size(); l++ ) {
    		
    		final AssociationRecord amount =
    		( AssociationRecord ) model.elementAt( l );
    		
    		// Records marked for deletion do not count. Example: 60 + 40 = 100 passes, and 60 + 50
    		// = 110 fails unless the 50 is marked "delete".
    		if ( !"delete".equals( amount.getStatus() ) )
    			totalAmount += amount.getAmount();
    	}

    	// Exactly 100 is allowed; only a total above 100 blocks the save.
    	if ( totalAmount > 100.0 ) {
    		
    		// Show dialog and return if no save should take place
    		MessageBox.showValidationError( "This building has a total percentage owned greated than 100%.\n" +
    								"This must reduced to 100% or lower before saving." );
    		
    		return false;
    	}
    	
    	return true;
	}


	/**
	 * Creates a new building from the provided type argument
	 * 
	 * @param multiUnit
	 *            true indicates a multi-unit building and a false value
	 *            indicates it a single unit
	 */
	public final Building newBuilding( final boolean multiUnit ) {
		
		// create the new building
		this.building = new Building( multiUnit );
		setBuilding( this.building );

		loadTabs();
		
		return this.building;
	}

	/**
	 * Sets the active building for this panel
	 * 
	 * @param building
	 *            the new active building
	 */
	public final void setBuilding( final Building building ) {
		
		this.building = building;
		// The fields panel shows the building before the tabs are loaded from it.
		this.buildingPanel.showBuilding( building );
		
		loadTabs();
	}

	/**
	 * Returns whether or not the current editor panel may be saved
	 * 
	 * @return true iff the current editor panel may be saved
	 */
	public boolean hasTenantSection() {
		// The default always allows saving; subclasses may override.
		return true;
	}
	
	/**
	 * Returns the current building
	 * 
	 * @return Building, the building shown in this panel
	 */
	public final Building getBuilding() {
		return this.building;
	}
}
