package com.drarara.sql.reports.tablemodels;

import java.util.Vector;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

public class BuildingChargesTableModel extends EditableTableModel {
	public static final int DATE_DUE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int CATEGORY_COLUMN = 2;
	public static final int BUILDING_COLUMN = 3;
	public static final int UNIT_COLUMN = 4;
	public static final int AMOUNT_DUE_COLUMN = 5;
	public static final int EXTRA_COLUMN = 6;

	public BuildingChargesTableModel(Object[][] data) {
		super(data);
	}

	public String[] getColumnNames() {
		return new String[] { "DateDue", "Description", "Category",
			"Building", "Unit", "AmountDue"};
	}

	/**
	 * Appends one total row, which is zero when there are no rows.
	 */
	public void refresh() {
		double total = 0;
		if (getRowCount() <= 0) {
			appendTotalRow(total);
			return;
		}
		Vector rows = getDataVector();
		for (int i = 0; i < rows.size(); i++) {
			Vector row = (Vector)rows.elementAt(i);
			Object item = row.elementAt(AMOUNT_DUE_COLUMN);
			// Amount cells must be Strings; a CellValue total row would fail the cast, so call
			// refresh only once per data set.
			String text = (String)item;
			total += MoneyUtils.parseMoney(text);
		}
		appendTotalRow(total);
	}

	/**
	Appends a total row that holds the formatted total in the amount column.

	@param total The total amount to be added as the last row
	*/
	private void appendTotalRow(double total) {
		Vector totalRow = new Vector();
		// Six cells; only the amount column holds the formatted total.
		for (int i = 0; i < 6; i++) {
			if (i == AMOUNT_DUE_COLUMN) {
				totalRow.add( new CellValue(MoneyUtils.formatMoney(total)) );
			} else {
				totalRow.add( new CellValue("") );
			}
		}
		addRow(totalRow);
	}
}
