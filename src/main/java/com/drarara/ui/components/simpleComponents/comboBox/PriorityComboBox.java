/*
 * Combo box offering the three fixed priority labels in the order of PRIORITIES, showing up to 15
 * rows at a time.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import javax.swing.JComboBox;

public final class PriorityComboBox extends JComboBox
{
	public static final String[] PRIORITIES =
	{ "Low", "Normal", "High" };

	public PriorityComboBox()
	{
		super(PRIORITIES);

		setMaximumRowCount(15);
	}
}
