package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Link;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.GridPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

/**
* Entry form that shows the name and value of an attribute and
* binds changes in its fields back to the attribute.
*/
public final class AttributeForm extends GridPanel
{
	
	private Link attribute;
	
	/** Field for the name of the attribute */
	private ContextMenuTextField nameField = new ContextMenuTextField();
	
	/** Field for the value of the attribute */
	private ContextMenuTextField valueField = new ContextMenuTextField();
	
	/** 
	* Listener for binding data to the fields in the form 
	*/
	private DataFieldListener binder;
	
	/** Listener that marks the card panel as changed */
	private FormFieldListener listener;
	
    /**
    * Sets up the form
    */
	public AttributeForm(CardPanel cardPanel)
	{
		addLabeled("Name", nameField, 0);
		addLabeled("Value", valueField, 1);
        // This listener marks the card panel as changed when either field is edited; the binder
        // below marks the shown attribute as changed, and readAttribute writes the edits into it.
        listener = new FormFieldListener(cardPanel);
        nameField.getDocument().addDocumentListener(listener);
        valueField.getDocument().addDocumentListener(listener);
		// The binder's model is replaced through setModel each time setAttribute is called.
		binder = new DataFieldListener(attribute);
        nameField.getDocument().addDocumentListener(binder);
        valueField.getDocument().addDocumentListener(binder);
	}
	
	public final Link getAttribute()
	{
		return readAttribute();
	}
	

    /**
    * Initializes the domain object for this panel - ie, reads
    * data from this panel to a data object and returns it.
    */
	public final Link readAttribute()
	{
		// The name field maps to the link's label and the value field to its URL; the current
		// attribute is updated in place and returned. An attribute must have been set first.
		attribute.setLabel(nameField.getText());
		attribute.setUrl(valueField.getText());
		return attribute;
	}
	
    /**
    * Set's the domain object for this panel, and displays its
    * values on the fields.
    */
	public final void setAttribute(Link attribute)
	{
		// Later reads write into this same object, so callers holding it see the edits.
		this.attribute = attribute;
		
		// Both listeners are paused while the fields are filled, so showing an attribute marks
		// neither it, the one shown before, nor the card panel as changed.
		listener.setMode(1);
		binder.setMode(1);
		
		// set values
		nameField.setText(attribute.getLabel());
		valueField.setText(attribute.getUrl());
		
		// bind data to this object; setModel also puts the binder back in mode 0
		binder.setModel(attribute);
		listener.setMode(0);
	}
}
