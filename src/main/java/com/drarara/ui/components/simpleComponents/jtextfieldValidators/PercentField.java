/*
 * A decimal field limited to values from 0 to 100.
 */
package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

public class PercentField extends DecimalField {
	private double minValue=0.00d;
	private double maxValue=100.00d;
	public PercentField() {
		setRange(minValue,maxValue);
	}
}
