/*
 * Non-editable combo box of Owner records loaded through CustomerData and drawn by
 * ContactNameRenderer, with a blank first row. loadRecords fills the box and returns the same
 * vector, and the id helpers read or set the selection by Owner id.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.CustomerData;
import com.drarara.ui.components.common.renderers.ContactNameRenderer;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * 
 * Combo box that shows list of owners
 */
public final class RecordComboBox extends JComboBox
{
	public RecordComboBox()
	{
		setRenderer(new ContactNameRenderer());

		setEditable(false);

		setMaximumRowCount(15);
	}

	public final Vector loadRecords() throws AccessException
	{
		Owner contact = null;

		Vector data;

		ComboBoxUtils.prepare(this);

		data = new Vector();

		// When GlobalFlags.enabled is set, nothing is loaded and not even the blank row is added.
		if (!GlobalFlags.enabled)
		{
			//
			// add rows to combo query
			//
			data = CustomerData.loadAll();

			//
			// add a blank row
			//
			contact = new Owner();
			// A new Owner at index 0 gives an empty first choice; it also appears in the returned
			// vector.
			data.add(0, contact);
		}

		//
		// put data in list
		//
		for (int i = 0; i < data.size(); i++)
		{
			addItem(data.elementAt(i));
		}

		return data;
	}

	public final Owner getSelectedRecord()
	{
		return (Owner) getSelectedItem();
	}

	public final int getSelectedRecordId()
	{
		Owner contact = (Owner) getSelectedItem();

		// Returns -1 only when nothing is selected. The blank row returns whatever id a new Owner
		// carries.
		if (contact == null)
			return -1;
		else
			return contact.getId();
	}

	public final void selectRecordById(int recordId)
	{
		Owner contact;

		// Stops at the first match. An id that is not present leaves the selection as it was.
		for (int i = 0; i < getItemCount(); i++)
		{
			contact = (Owner) getItemAt(i);

			if (contact.getId() == recordId)
			{
				setSelectedIndex(i);
				return;
			}
		}
	}
}
