/*
 * Entry panel that shows one attribute in an AttributeForm and edits it in place. It has no new or
 * delete buttons, and onNew always throws. The form is built in createContent, and showAttribute,
 * commitFields and onList all go through it, so createContent has to run before them.
 */
package com.drarara.ui.components.tabbedComponents.attributes;

import com.drarara.data.Link;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public final class AttributePanel extends TabbedEntryPanel
{
	private AttributeForm form;
	private Vector attributes = new Vector();
	
    public AttributePanel(AttributeController controller, CardPanel cardPanel)
    {
        super(controller, cardPanel); 
    }
	
	@Override
	public final void resetFields()
	{
	}
	
	@Override
	public final boolean hasNewButton()
	{
		return false;
	}
	
	@Override
	public final boolean hasDeleteButton()
	{
		return false;
	}
	
	public final void showAttribute(Link link)
	{
		form.setAttribute(link);
	}
	
	@Override
	public final JPanel createContent() 
	{
		form = new AttributeForm(getContext());
        return form;
	}
	
	@Override
	public final void commitFields() 
	{
		// reading the form writes the field values into the attribute
		form.getAttribute();
	}
	
	@Override
	public final void onNew() 
	{
		throw new BaseRuntimeException("0306031253pm");
	}
	
	@Override
	public final void onList(ActionEvent event)
	{
		// Reading the form writes the field text into the shown Link itself. If that leaves it
		// empty, the same object is taken out of the Vector shared with the table before the base
		// list action runs.
		Link attribute = form.readAttribute();
		if (attribute.isEmpty())
		{
			attributes.remove(attribute);
		}
		super.onList(event);
	}
	
	public final void setAttributes(Vector attributes)
	{
		this.attributes = attributes;
	}
	
	private Vector getAttributes() 
    {
		return attributes;
    }
	
	@Override
	public final void onDelete(ActionEvent event) 
    {
    }
}
