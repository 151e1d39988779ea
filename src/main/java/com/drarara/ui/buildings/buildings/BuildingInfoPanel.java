package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.comboBox.CityComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.CountryComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.StateComboBox;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.utils.DebugLog;

/**
 * Panel to allow editing and viewing basic information for a building.
 */

public class BuildingInfoPanel extends FormPanel
                            {
	/**
	 * Field initializers run in declaration order, so both listeners below are created with a null
	 * editor. addCategory retargets them.
	 */
	private BuildingWorkArea editor;
	private DocumentChangeListener documentListener = new DocumentChangeListener(editor);
	private ComboBoxActionListener comboListener = new ComboBoxActionListener(editor);
	private EditTextField nameField = new EditTextField();
	private EditTextField addressField = new EditTextField();
	private CityComboBox cityField = new CityComboBox();
	private StateComboBox stateField = new StateComboBox();
	private CountryComboBox countryField = new CountryComboBox();
	private EditTextField zipField = new EditTextField();
	private EditTextField priceField = new EditTextField();
	private EditTextField typeField = new EditTextField();
	/**
	 * Placeholder until setBuilding is called, so getBuilding never returns null.
	 */
	private Building building = new Building("Multi-unit");




   public BuildingInfoPanel()
   {
   	   // initComponents is overridable. A subclass override runs before the subclass's own field
   	   // initializers.
   	   initComponents();
   }

   protected void initComponents()
   {
	   addFieldNewLine("Name", nameField);
    addFieldNewLine("Address", addressField);
    addField("City", cityField);
    addField("Province/State", stateField);
    addField("Country", countryField);
    addField("Postal code/Zip", zipField);
	addField("Building type", typeField);
    addField("Purchase price", priceField);


    attachPanel();
	//Set to non-editable since it is only populated on load of initial values
    typeField.setEnabled(false);
    addListeners();
   }


	public DocumentChangeListener getDocumentListener() {
		return documentListener;
	}
	private void addListeners()
	{
		nameField.getDocument().addDocumentListener(documentListener);
	    addressField.getDocument().addDocumentListener(documentListener);
	    // Combo boxes report typing through their editor document and selection through action
	    // events. Both notify the editor.
	    cityField.getEditorDocument().addDocumentListener(documentListener);
	    stateField.getEditorDocument().addDocumentListener(documentListener);
	    countryField.getEditorDocument().addDocumentListener(documentListener);
	    zipField.getDocument().addDocumentListener(documentListener);
	    priceField.getDocument().addDocumentListener(documentListener);

	    countryField.addActionListener(comboListener);
	    stateField.addActionListener(comboListener);
	      cityField.addActionListener(comboListener);
	}

	/**
	 * Store the values in the fields in the current building
	 */
public void saveFields()
{
	// Values are written through getBuilding(), so a subclass that overrides it receives them.
	getBuilding().setName(nameField.getText());
	getBuilding().setAddress(addressField.getText());
	getBuilding().setCity(cityField.getSelectedText());
	getBuilding().setState(stateField.getSelectedText());
	getBuilding().setCountry(countryField.getSelectedText());
	getBuilding().setZip(zipField.getText());
	// The purchase price round-trips through ownerName. loadFields reads it back from the same
	// property.
	getBuilding().setOwnerName(priceField.getText());
}
	/**
	 * Reload the location lists from the database and reselect the values of the building.
	 * @throws AccessException
	 */
public void refreshLocations() throws AccessException
{
	// Each list is reloaded before its select, so a value entered during this edit can be
	// selected.
	cityField.reloadItems();
	cityField.selectText(getBuilding().getCity());
	countryField.reloadItems();
	countryField.selectText(getBuilding().getCountry());
	stateField.reloadItems();
	stateField.selectText(getBuilding().getState());
}
/**
 * Load the field content from the current building information
 */
public void loadFields()
{

	// A failed reload is only reported. The fields are still filled from the building using the
	// existing lists.
	try {
		cityField.reloadItems();
		stateField.reloadItems();
		countryField.reloadItems();
	} catch (AccessException e) {
		DebugLog.logException(e);
		MessageDialogs.showDatabaseError("Error retrieving information from the database.");
	}
	nameField.setText(getBuilding().getName());
	addressField.setText(getBuilding().getAddress());
	cityField.selectText(getBuilding().getCity());
	stateField.selectText(getBuilding().getState());
	countryField.selectText(getBuilding().getCountry());
	zipField.setText(getBuilding().getZip());
	priceField.setText(getBuilding().getOwnerName());
	typeField.setText(getBuilding().getType());
	//Align navigation with the building type, in case is has changed
	if(editor != null)
	{
	editor.setNavVisible(getBuilding().isMultiUnit());
	}
}
/**
 * Store the field values in the building
 */
public void save()
{
	saveFields();
}

public void resetBuilding(String buildingType)
{
	// Discards the current building. setBuilding reloads every field from the new one.
	setBuilding(new Building(buildingType));
}
	/**
	 * @return the editor
	 */
	protected BuildingWorkArea getEditor() {
		return editor;
	}
	public void addCategory(BuildingWorkArea editor)
	{
		this.editor = editor;
		//Associated the document listener for the text fields with
		//the editor workarea. Associate the action listener for the combo boxes with the editor workarea
		documentListener.setTarget(this.editor);
		comboListener.setTarget(this.editor);
   }
   	/**
	 * Reference the passed-in building and load it the fields of the panel.
	 * @param building the building to load
	 */
	public void setBuilding(Building building)
	{
		this.building = building;
		loadFields();
	}
/**
 * Return the building
 */
	public Building getBuilding()
	{
		return building;
	}
}
