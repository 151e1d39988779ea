/*
 * Combo box whose fixed items are the labels from PaymentPeriods, showing up to 15 rows.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.utils.PaymentPeriods;

import javax.swing.JComboBox;

public final class StaticListComboBox extends JComboBox
{
	public StaticListComboBox()
	{
		super(PaymentPeriods.getLabels());

		setMaximumRowCount(15);
	}
}
