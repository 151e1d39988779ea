package com.drarara.ui.accounting.colorcode.components;

import com.drarara.ui.components.simpleComponents.jtextfieldValidators.ValidatedTextField;
import com.drarara.utils.StringUtils;

/**
 * This extension of a validated text field allows the user to set a legal range
 * of integer values. While the field is not editable, the fixed entries
 * "On time", "NSF", "Latest" and "Earliest" are also valid.
 */
public final class ColorCodeDaysValidator extends ValidatedTextField 
{
	
	/**
	 * The range defaults to the full int range, and setRange is the only place that narrows it.
	 * Both bounds are inclusive.
	 */
	private int	minValue	= Integer.MIN_VALUE;
	
	private int	maxValue	= Integer.MAX_VALUE;
	
	public ColorCodeDaysValidator()
	{
		super();
	}
	
	/**
	 * This will create a text field with columns number of columns.
	 * 
	 * @param columns
	 */
	public ColorCodeDaysValidator(int columns) 
	{
		super(columns);
	}
	
	/**
	 * If the user wants to set the range, this will be used
	 * 
	 * @param minValue
	 * @param maxValue
	 */
	private void setRange(int minValue, int maxValue)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
	}
	
	/**
	 * For the given textfield, this will be true for the following conditions:
	 * <br>
	 * 0. On time, NSF, Latest, Earliest while the field is not editable<br>
	 * 1. blank or -<br>
	 * 2. parsed number is not less than minValue and not greater than
	 * maxValue<br>
	 */
	@Override
	public final boolean isValid(String text)
	{
		// Fixed entries are accepted only while the field is not editable. Once it is editable
		// they fall through to parsing and are rejected.
		boolean fixedEntry = "On time".equals(text) || "NSF".equals(text)
				|| "Latest".equals(text) || "Earliest".equals(text);
		if (fixedEntry && !isEditable()) {
			//fixed entries are valid while the field is not editable
			return true;
		}
		
		// Blank text and "-" are accepted without any range check.
		if (StringUtils.isBlank(text)) {
			return true;
		} else if ("-".equals(text)) {
			//"-" stands for no value
			return true;
		} else {
			//standard parsing
			int value = 0;
			try {
				// Text outside the int range, such as "99999999999", throws here and is rejected
				// like non-numeric text.
				value = Integer.parseInt(text);
			} catch (Exception e) {
				//Any exception here 
				return false;
			}
			
			//at this point we know that text was parseable
			if ((value) > maxValue) {
				//value is greater than maxValue
				return false;
			} else if ((value) < minValue) {
				//value is less than minvalue
				return false;
			} else {
				return true;
			}
		}
	}
}
