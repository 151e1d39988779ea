package com.jrefinery.report.types;

import com.drarara.utils.MoneyUtils;

/**
 * A number backed by its text; the text "NSF" counts as zero.
 */
public class a extends Number {
	private String a = "";
	
	public a(String text) {
		this.a = text;
	}
	public void a(String t){
		a = t;
	}
	
	public String a(){
		return a;
	}
	
	public double doubleValue() {
		return "NSF".equals(a)? 0.0: MoneyUtils.toDouble(a);
	}

	public float floatValue() {
		return "NSF".equals(a)? 0.0f: (float) MoneyUtils.toDouble(a);
	}

	/**
	 * "NSF" counts as zero. Other text must be a whole number, so "12.50" throws
	 * NumberFormatException.
	 */
	public int intValue() {
		return "NSF".equals(a)? 0: Integer.parseInt(a);
	}

	public long longValue() {
		return "NSF".equals(a)? 0: Long.parseLong(a);
	}
	
	public String toString(){
		return a;
	}

}
