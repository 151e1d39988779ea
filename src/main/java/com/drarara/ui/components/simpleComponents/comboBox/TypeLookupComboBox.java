package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.exception.AccessException;
import com.drarara.sql.utils.LocationLookup;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.ComboBoxUtils;

public final class TypeLookupComboBox extends EditableComboBox
{
	public TypeLookupComboBox()
	{
		super();

		setMaximumRowCount(15);
	}

	private TypeLookupComboBox(Object[] items)
	{
		super(items);

		setMaximumRowCount(15);
	}

	public final void loadLookup() throws AccessException
	{
		String[] countries;

		// Resets the auto-complete prefix so that selections after a reload highlight from the
		// start of the text.
		super.resetCaret();

		ComboBoxUtils.prepare(this);

		countries = LocationLookup.getCountries();

		// A blank first entry allows "none". Blank or whitespace-only countries are skipped, and a
		// null element would throw.
		addItem(""); // add blank

		for (int i = 0; i < countries.length; i++)
		{
			if (!StringUtils.isBlank(countries[i].trim()))
			{
				addItem(countries[i]);
			}
		}
	}

	public void reloadItems() throws AccessException {
		loadLookup();
	}
}
