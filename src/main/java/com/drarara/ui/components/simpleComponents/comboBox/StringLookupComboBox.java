/*
 * Editable combo box filled with state names from LocationLookup, headed by one empty entry. It
 * inherits type-ahead selection and the edit popup from EditableComboBox.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.exception.AccessException;
import com.drarara.sql.utils.LocationLookup;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.ComboBoxUtils;

public final class StringLookupComboBox extends EditableComboBox
{
	public StringLookupComboBox()
	{
		super();

		setMaximumRowCount(15);
	}

	private StringLookupComboBox(Object[] items)
	{
		super(items);

		setMaximumRowCount(15);
	}

	public final void loadLookup() throws AccessException
	{
		String[] states;

		// Resets the type-ahead position so an offset left from earlier typing does not shape the
		// highlight of the new items.
		super.resetCaret();

		ComboBoxUtils.prepare(this);

		states = LocationLookup.getStates();

		addItem(""); // add blank

		for (int i = 0; i < states.length; i++)
		{
			// Empty and whitespace-only names are skipped; the names that are kept are added
			// untrimmed.
			if (!StringUtils.isBlank(states[i].trim()))
			{
				addItem(states[i]);
			}
		}
	}

	public void reloadItems() throws AccessException {
		// Lets the inherited reload, clear and clearSelection refill the box from the lookup.
		loadLookup();
	}
}
