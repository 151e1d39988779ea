package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.utils.DebugLog;

/**
 * Building info panel for a single-unit building. In addition to the basic building
 * fields it shows the tenant of the unit and a classified ad text.
 */

public class UnitTenantPanel extends BuildingInfoPanel
                            {
	private ScrollableTextPanel classifiedAd;
	private TenantComboBox tenantComboBox;
	private ComboBoxActionListener tenantListener;
	/**
	 * -1 means no tenant is selected. saveFields overwrites it with the combo box selection.
	 */
	private int selectedTenantId = -1; //tracks the tenant selected in the combo box
	private Building building = new Building("Multi-unit");

	/**
	 * Add a textfield for the classified ad summary, and a combo box with all the tenants
	 * on the system.
	 */
   protected void initComponents()
   {
	   // The superclass fields are laid out first, so the tenant field and the ad section appear
	   // below them. This runs from the BuildingInfoPanel constructor, before this class's field
	   // initializers.
	   super.initComponents();
	   classifiedAd = new ScrollableTextPanel();
	   tenantComboBox = new TenantComboBox();

	   addField("Tenant", tenantComboBox);
	   newLine();
	   addSection("Classified Ad", classifiedAd);
	   attachPanel();

	   DocumentChangeListener listener = getDocumentListener();
	   classifiedAd.getDocument().addDocumentListener(listener);
	   // getEditor() is still null here because addCategory has not been called yet. addCategory
	   // sets the real target later.
	   tenantListener = new ComboBoxActionListener(getEditor());
	   tenantComboBox.addActionListener(tenantListener);
   }

	/**
	 * Sets the editor target for the tenant listener so updates can be sent to the editor panel
	 * @param editor
	 */
	public void addCategory(BuildingWorkArea editor)
	{
		super.addCategory(editor);
		// Points the tenant listener at the same editor as the inherited document and combo
		// listeners.
		tenantListener.setTarget(editor);
	}
/**
 * Store the values in the fields, including the classified ad, in the building,
 * and remember the id of the selected tenant.
*/
public void saveFields()
{
	super.saveFields();
	getBuilding().setSingleUnitLabel(classifiedAd.getText());
	selectedTenantId = tenantComboBox.getSelectedTenantId();
}

/**
 * Not supported on this panel; call {@link #loadTenant(int)} instead.
 */
public void loadFields()
{
	// This panel can only load with a tenant id to select, so the no-argument form always throws.
	throw new AppRuntimeBaseException("1906031213am");
}
/**
 * Whether the data of this panel may be saved
 *
 */
public boolean isTenantSupported()
{
	return true;
}

/**
 * Load the field data and the tenant list, and select the given tenant.
 * @param tenantId the tenant id to select.
 */
public void loadTenant(int tenantId)
{
	// Calls the superclass version directly, because this class's loadFields throws.
	super.loadFields();
   classifiedAd.setText(getBuilding().getSingleUnitLabel());

	try {
		// The list is reloaded before selecting, so a tenant added elsewhere can be selected. If
		// loading fails, the building fields stay loaded and the error is only reported.
		tenantComboBox.loadTenants();
		tenantComboBox.selectTenant(tenantId);
	} catch (AccessException e) {
		DebugLog.logException(e);
		MessageDialogs.showDatabaseError("Error loading the tenant information for this building");
	}
}
/**
 * Return the tenant selected for this building.
 * @return
 */
public Tenant getTenant()
{
	return tenantComboBox.getSelectedTenant();
}

/**
 * Set the building and retrieve the tenant information for the first unit.
 * @param building
 */
public void setBuilding(Building building)
{
	// This field shadows the superclass one. getBuilding is overridden, so the superclass load and
	// save read this object.
	this.building = building;
	if(building.isMultiUnit())
	{
		throw new AppRuntimeBaseException("1906030153pm");
	}

	try
	{
		//If there is a tenant, use the tenant ID, since this is a single-unit building,
		// then load the field and the tenant information
		Tenant tenant = TenantDao.getTenantByBuilding(building);
		// A single-unit building has at most one tenant. -1 selects none.
		if(tenant != null)
		{
			loadTenant(tenant.getId());
		}
		else
		{
			loadTenant(-1);
		}
	} catch (AccessException e)
	{
		DebugLog.logException(e);
		MessageDialogs.showDatabaseError("Error loading tenant information for this building from the database");
	}
}
/**
 * Return the current building
 * @return the current building
 */
public Building getBuilding()
{
	return building;
}
}
