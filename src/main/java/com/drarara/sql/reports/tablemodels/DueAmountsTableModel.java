/*
 * Holds amounts-due rows under seven headers. On refresh it totals the AmountDue column and
 * appends a single total row after the data.
 */
package com.drarara.sql.reports.tablemodels;

import java.util.Vector;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

public class DueAmountsTableModel extends EditableTableModel {

	public static final int DATE_DUE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int CATEGORY_COLUMN = 2;
	public static final int TENANT_COLUMN = 3;
	public static final int BUILDING_COLUMN = 4;
	public static final int UNIT_COLUMN = 5;
	public static final int AMOUNT_DUE_COLUMN = 6;
	/**
	 * One past AMOUNT_DUE_COLUMN, matching the seven headers.
	 */
	public static final int EXTRA_COLUMN = 7;

	public DueAmountsTableModel(Object[][] data) {
		super(data);
	}

	public String[] getColumnNames() {
		return new String[] {"DateDue", "Description", "Category", "Tenant", "Building", "Unit",
			"AmountDue"};
	}

	public void refresh() {
		double total = 0;
		// An empty table still gets a total row, formatted from zero.
		if (getRowCount() <= 0) {
			appendTotalRow(total);
			return;
		}
		Vector rows = getDataVector();
		for (int i = 0; i < rows.size(); i++) {
			Vector row = (Vector)rows.elementAt(i);
			Object item = row.elementAt(AMOUNT_DUE_COLUMN);
			// The cast requires String money text in each amount cell.
			String text = (String)item;
			total += MoneyUtils.parseMoney(text);
		}
		appendTotalRow(total);
	}

	/**
	Appends a total row that holds the formatted total in every column.

	@param total The total amount to be added as the last row
	*/
	private void appendTotalRow(double total) {
		Vector totalRow = new Vector();
		// The count of 7 matches the header count, so the appended row fills each column.
		for (int i = 0; i < 7; i++) {
			totalRow.add( new CellValue(MoneyUtils.formatMoney(total)) );
		}
		addRow(totalRow);
	}
}
