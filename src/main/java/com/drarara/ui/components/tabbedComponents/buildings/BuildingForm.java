package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

/**
* Entry form that shows the name, address, city and type of a
* building and binds changes in its fields back to the building.
*/
public final class BuildingForm extends FormPanel
{
	
	private Building building;
	
	/** Field for the name of the building */
	private ContextMenuTextField nameField = new ContextMenuTextField();
	
	/** Field for the address of the building */
	private ContextMenuTextField addressField = new ContextMenuTextField();
	
	/** Field for the city of the building */
	private ContextMenuTextField cityField = new ContextMenuTextField();
	
	/** Field for the type of the building */
	private ContextMenuTextField typeField = new ContextMenuTextField(
            false, false, false, false);
	
	/** 
	* Listener that sends a message to a viewport if any of the
	* fields on this form have changed data 
	*/
	private FormFieldListener dirtyListener;
	
	/** 
	* Listener for binding data to the fields in the form 
	*/
	private DataFieldListener binder;
	
    /**
    * Sets up the form
    */
	public BuildingForm(CardPanel cardPanel)
	{
		super(true);
		// The type field is display-only and gets neither listener, so it never marks the form
		// dirty and readBuilding never writes it back.
		typeField.setEnabled(false);
		typeField.setEditable(false);
		addFieldAndNewLine("Name", nameField);
		addFieldAndNewLine("Address", addressField);
		addWideField("City", cityField);
		newLine();
		addWideField("Building Type", typeField);
		build();
		
		// Only name, address and city edits mark the card panel dirty.
		dirtyListener = new FormFieldListener(cardPanel);
        nameField.getDocument().addDocumentListener(dirtyListener);
        addressField.getDocument().addDocumentListener(dirtyListener);
        cityField.getDocument().addDocumentListener(dirtyListener);
		
		// The binder's model is replaced through setModel each time setBuilding is called.
		binder = new DataFieldListener(building);
        nameField.getDocument().addDocumentListener(binder);
        addressField.getDocument().addDocumentListener(binder);
        cityField.getDocument().addDocumentListener(binder);
	}
	
	public final void setContext(CardPanel cardPanel)
	{
		// Only the target of dirty notifications changes; the listener and its document
		// registrations stay.
		this.dirtyListener.setTarget(cardPanel);
	}
	
	public final Building initBuilder()
	{
		return readBuilding();
	}
	

    /**
    * Initializes the domain object for this panel - ie, reads
    * data from this panel to a data object and returns it.
    */
	public final Building readBuilding()
	{
		// Writes name, address and city into the current building and returns that same object; a
		// building must have been set first.
		building.setName(nameField.getText());
		building.setAddress(addressField.getText());
		building.setCity(cityField.getText());
		return building;
	}
	
	
    /**
    * Set's the domain object for this panel, and displays its
    * values on the fields.
    */
	public final void setBuilding(Building building)
	{
		this.building = building;
		
		// prevent unwanted dirtiness when setting initial values
		dirtyListener.setMode(1);
		// The binder is paused as well, so filling the fields does not write back into the
		// building.
		binder.setMode(1);
		
		// set values
		nameField.setText(building.getName());
		addressField.setText(building.getAddress());
		cityField.setText(building.getCity());
		typeField.setText(building.getType());
		
		// bind data to this object
		binder.setModel(building);
		
		// reactivate setting values
		dirtyListener.setMode(0);
		// Both listeners must return to mode 0, or later user edits would not be tracked or
		// written back.
		binder.setMode(0); 
	}
}
