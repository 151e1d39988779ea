package com.drarara.ui.components.simpleComponents.comboBox;

import javax.swing.JComboBox;

public final class YearComboBox extends JComboBox
{
	public YearComboBox()
	{
		// A fixed range from 1970 to 2100 inclusive, which is 131 entries.
		for (int i = 1970; i <= 2100; i++)
		{
			addItem(new Integer(i));
		}

		setMaximumRowCount(15);
	}

	public final void setYear(int year)
	{
		// The combo is not editable, so a year outside the range leaves the selection unchanged.
		setSelectedItem(new Integer(year));
	}

	public final int getYear()
	{
		return Integer.parseInt(getSelectedItem().toString());
	}

	// 001's names (MonthYearPanel): the box already holds the years, so this selects the year.
	public final void populateYears(int year)
	{
		setYear(year);
	}

	public final int getSelectedYear()
	{
		return getYear();
	}
}
