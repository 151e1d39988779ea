/*
 * A Number whose value is parsed from its text on every call, so setText changes all later
 * results; only the exact text "NSF" gives zero.
 */
package com.jrefinery.report.types;

import com.drarara.utils.MoneyUtils;

/**
 * A number backed by its text; the text "NSF" counts as zero.
 */
public class NsfAwareNumber extends Number {
	private String text = "";
	
	public NsfAwareNumber(String text) {
		this.text = text;
	}
	public void setText(String t){
		text = t;
	}
	
	public String getText(){
		return text;
	}
	
	public double doubleValue() {
		return "NSF".equals(text)? 0.0: MoneyUtils.toDouble(text);
	}

	public float floatValue() {
		return "NSF".equals(text)? 0.0f: (float) MoneyUtils.toDouble(text);
	}

	/**
	 * Unlike doubleValue, this parses plain integer text, so text such as "12.50" makes parseInt
	 * throw NumberFormatException.
	 */
	public int intValue() {
		return "NSF".equals(text)? 0: Integer.parseInt(text);
	}

	public long longValue() {
		return "NSF".equals(text)? 0: Long.parseLong(text);
	}
	
	public String toString(){
		return text;
	}

}
