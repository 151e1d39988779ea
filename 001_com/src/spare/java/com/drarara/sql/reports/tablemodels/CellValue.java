/*
 * Wraps one string for a table cell; the no-argument form starts as the empty string.
 */
package com.drarara.sql.reports.tablemodels;

public class CellValue {
	private String value = "";

	public CellValue() {
		// do nothing
	}

	public CellValue(String value) {
		this.value = value;
	}

	public String getValue() {return value;}

	public void setValue(String value) {this.value = value;}
}
