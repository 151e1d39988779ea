package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.data.associations.Association;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.buildings.landlords.LandlordTabbedPanel;
import com.drarara.ui.components.TabbedContainerPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingTab;
import com.drarara.ui.components.tabbedComponents.comments.CommentTabController;
import com.drarara.ui.components.tabbedComponents.images.ImageViewPanel;
import com.drarara.ui.components.tabbedComponents.insurances.InsuranceTabbedPanel;
import com.drarara.ui.components.tabbedComponents.mortgages.MortgageTabbedPanel;
import com.drarara.ui.components.tabbedComponents.vendors.VendorTabPanel;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPanel;
import com.drarara.utils.DebugLog;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Base class for the single unit and multi-unit panels.
 * Contains the header panel, a {@link BuildingInfoPanel}, and the tabs
 * shared by both kinds of building.
 */

public abstract class AbstractBuildingPanel extends TabbedContainerPanel

{

	/**
	 * Replaced in createHeaderPanel, setBuilding and newBuilding.
	 */
	private Building building = new Building("Single unit");
	protected BuildingInfoPanel infoPanel;
	private VendorTabPanel vendorsTab;
	private LandlordTabbedPanel landlordsTab;
	private MortgageTabbedPanel mortgagesTab;
	private CommentTabController notesTab;
	private WorkorderTabPanel workordersTab;
	private InsuranceTabbedPanel insurancesTab;
	private AccountingTab accountingTab;
	private ImageViewPanel picturesTab;



	/** The editor for this application, used as a target for user events */
	private BuildingWorkArea editor;

	/**
	 * Add the tabs of this panel
	 */
    protected abstract void initTabs();

    public AbstractBuildingPanel( BuildingWorkArea editor)
   {
   	   this.editor = editor;

   	   // infoPanel is only assigned in createHeaderPanel, so that must have run before this line.
   	   infoPanel.addCategory(editor);
       vendorsTab = new VendorTabPanel(editor);
       landlordsTab = new LandlordTabbedPanel(editor);
       mortgagesTab = new MortgageTabbedPanel(editor);
       notesTab = new CommentTabController(editor);
       workordersTab = new WorkorderTabPanel(editor);
       insurancesTab = new InsuranceTabbedPanel(editor);
       accountingTab = new AccountingTab(editor);
       // The building's pictures, as 003's building tabs show them (images of type 0).
       picturesTab = new ImageViewPanel(editor, 0);

       // The shared tabs are created before initTabs, so every add*Tab call in a subclass finds a
       // non-null tab.
       initTabs();
   }

/**
 * @return the editor
 */
protected BuildingWorkArea getEditor() {
	return editor;
}

	protected void addAccountingTab()
	{
    	addTab("Accounting", accountingTab);
	}
	protected void addInsurancesTab()
	{
    	addTab("Insurances", insurancesTab);
	}

	protected void addWorkordersTab()
	{
		addTab("Workorders", workordersTab);
	}

	protected void addVendorsTab() {
		addTab("Vendors", vendorsTab);
	}
	protected void addLandlordsTab() {
		addTab("Landlords", landlordsTab);
	}
	protected void addMortgagesTab() {
		addTab("Mortgages", mortgagesTab);
	}
	protected void addNotesTab() {
		addTab("Notes", notesTab);
	}
	protected void addPicturesTab() {
		addTab("Pictures", picturesTab);
	}
	protected void loadTabData()
    {
	   // Each tab shows the list that BuildingDataAccess.populateBuilding loads and saves.
	   landlordsTab.setLandlords(building.getAssociations(), building.getId());
       mortgagesTab.setMortgageType(building.getId());
       mortgagesTab.setMortgages(building.getAppointments());
       vendorsTab.setVendors(building.getVendors());

       workordersTab.setWorkorders(building.getWorkOrders());
       notesTab.setData(building);

       insurancesTab.setItems(building.getAssignments());
	  accountingTab.setAccounts(building.getTransactions());
	  picturesTab.setImages(building.getImages(), building);
    }

    /**
     * Reload the building from the database and repopulate all panels,
     * if this panel is visible.
     */
    public void updateBuilding()
    {
    	// A hidden panel is not reloaded.
    	if(isVisible() )
    	{
    		try {
				// populateBuilding fills the existing object. setBuilding then reloads the info
				// panel and every tab from it.
				BuildingDataAccess.populateBuilding(getBuilding());
				setBuilding(getBuilding());
			} catch (AccessException e) {
				DebugLog.logException(e);
				MessageDialogs.showDatabaseError("Error connecting to database to update the building information");
			}
    	}
    }
   public JPanel createHeaderPanel()
   {
       // The header is built with a placeholder building, so infoPanel always has one.
       building = new Building("Single unit");
       infoPanel = createInfoPanel();
	   infoPanel.setBuilding(building);
	   return infoPanel;
   }

   public BuildingInfoPanel createInfoPanel()
   {
   	return new BuildingInfoPanel();
   }

	/**
	 * Save the building and all of its tabs
	 * @throws AccessException
	 */
	public boolean save() throws AccessException
	{
		// All edits are committed into the building's objects before validation, so the ownership
		// check sees them.
		infoPanel.saveFields();
		vendorsTab.commitEdits();
		landlordsTab.commitEdits();
		notesTab.commitEdits();
		workordersTab.commitEdits();
		insurancesTab.commitEdits();
		accountingTab.commitEdits();

		// Refreshed from the current id before the mortgages are committed.
		mortgagesTab.setMortgageType(building.getId());
		mortgagesTab.commitEdits();
		// Images added since the last save are confirmed, so the save keeps them.
		picturesTab.clearSelection();

		// On failure nothing is written to the database, but the committed edits stay in the
		// objects.
		if(!validateOwnership())
		{
			return false;
		}
		BuildingDataAccess.upsertBuilding(building);

     // Repopulated after the upsert so the tabs accept the stored state rather than the edited
     // copies.
     BuildingDataAccess.populateBuilding(building);
       picturesTab.setImages(building.getImages(), building);
       notesTab.acceptChanges();
       mortgagesTab.updateMortgages(building.getAppointments());
       mortgagesTab.acceptChanges();
       insurancesTab.updateItems(building.getAssignments());
       insurancesTab.acceptChanges();
       vendorsTab.acceptChanges();
       workordersTab.acceptChanges();
       accountingTab.acceptChanges();
    // Removes the deleted associations before the landlords tab reloads, so they are not shown
    // again.
    removeDeleted(building.getAssociations());
	   landlordsTab.setLandlords(building.getAssociations(), building.getId(), false);
	   landlordsTab.acceptChanges();
		return true;
	}

  /**
 * Remove the associations marked as deleted
 * @param vector
 */
private void removeDeleted(Vector vector) {
	// walk backwards so removing an entry does not skip the next one
	for(int i = vector.size() - 1; i >= 0; i--)
	   {
		   Association assoc = (Association) vector.elementAt(i);
		   if("delete".equals(assoc.getStatus()))
		   {
		   	vector.remove(assoc);
		   }
	   }
}
	private boolean validateOwnership()
	{
		Vector vector = building.getAssociations();
		// Sums the amounts of the associations not marked for deletion. The limit is inclusive: 60
		// + 40 = 100 passes, 60 + 50 = 110 is rejected.
		double ownership = 0.0;
		for(int i = 0; i < vector.size(); i++)
		{
			Association assoc = (Association) vector.elementAt(i);
			if(!"delete".equals(assoc.getStatus()))
			{
				ownership += assoc.getAmount();
			}
		}
		if(ownership > 100.00)
		{
			MessageDialogs.showValidationError("This building has a total percentage owned greated than 100%.\n" +
				"This must reduced to 100% or lower before saving.");
			return false;
		}
		return true;
	}


	/**
	 * Set up a new building by instantiating a new {@link Building} with the
	 * passed in unit type.
	 * @param isNewSingleUnit
	 * @return the new building
	 */
	public Building newBuilding(boolean isNewSingleUnit)
	{
			building = new Building(isNewSingleUnit);
			setBuilding(building);
			loadTabData();
			return building;
	}
/**
 * Set the underlying building and repopulate all panels
 * @param building the target building
 */
	public void setBuilding(Building building)
	{
		this.building = building;
		infoPanel.setBuilding(building);
		loadTabData();
	}
		
/**
 * The base class always allows saving. SingleUnitPanel overrides this.
 */
public boolean isSaveAllowed()
{
	return true;
}


	/**
	 * Return the building being edited
	 * @return
	 */
	public Building getBuilding()
	{
		return building;
	}
}
