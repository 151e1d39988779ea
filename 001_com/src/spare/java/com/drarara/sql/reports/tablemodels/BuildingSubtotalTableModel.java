package com.drarara.sql.reports.tablemodels;

import java.util.Vector;

import com.drarara.utils.MoneyUtils;

public class BuildingSubtotalTableModel extends PaymentTotalsTableModel {
	public static final int DATE_DUE_COLUMN = 0;
	public static final int UNIT_COLUMN = 1;
	public static final int DESCRIPTION_COLUMN = 2;
	public static final int CATEGORY_COLUMN = 3;
	public static final int TENANT_NAME_COLUMN = 4;
	public static final int BUILDING_NAME_COLUMN = 5;
	public static final int AMOUNT_DUE_COLUMN = 6;
	public static final int EXTRA_COLUMN = 7;

	public BuildingSubtotalTableModel(Object[][] data) {
		super(data);
	}

	public String[] getColumnNames() {
		return new String[] {"DateDue", "Unit", "Description", "Category", "TenantName", 
			"BuildingName", "AmountDue"};
	}

	/**
	 * Rows must be ordered by building name. A subtotal row goes in before the first row of each
	 * new building, and one more after the last. E.g. A 10, A 5, B 7 gives A 10, A 5, 15, B 7, 7.
	 */
	public void refresh() {
		double subtotal = 0;
		if (getRowCount() <= 0) {
			appendSubtotalRow(subtotal);
			return;
		}
		Vector allRows = getDataVector();
		Vector row = (Vector)allRows.elementAt(0);
		String lastBuilding = (String)row.elementAt(BUILDING_NAME_COLUMN);
		int addedRows = 0;
		// Taken before any insert, so only the original rows are visited.
		int upper = allRows.size();
		for (int i = 0; i < upper; i++) {
			// addedRows skips the subtotal rows already inserted, so this is original row i.
			row = (Vector)allRows.elementAt(i+addedRows);
			Object item = row.elementAt(AMOUNT_DUE_COLUMN);
			// toString lets the amount cell hold any object, not only a String.
			String text = item.toString();
			double amount = MoneyUtils.parseMoney(text);
			String building = (String)row.elementAt(BUILDING_NAME_COLUMN);
			if ( !lastBuilding.equals(building) ) {
				// we have hit a new building
				// add subtotal for the last building
				Vector subRow = new Vector();
				for (int j = 0; j < 7; j++) {
					subRow.add( new CellValue() );
				}
				subRow.setElementAt( new CellValue(MoneyUtils.formatMoney(subtotal)),AMOUNT_DUE_COLUMN );
				// add the new blank total row
				insertRow( (i+addedRows++), subRow );
				// set the last building and amount so we keep going with the new building name
				lastBuilding = building;
				subtotal = amount;
			} else {
				// no new building so add the amount to the current subtotal
				subtotal += amount;
			}
		}
		appendSubtotalRow(subtotal);
	}

	protected void appendSubtotalRow(double subtotal) {
		Vector total = new Vector();
		for (int i = 0; i < 7; i++) {
			total.add( new CellValue() );
		}
		total.setElementAt( new CellValue(MoneyUtils.formatMoney(subtotal)), AMOUNT_DUE_COLUMN );
		addRow(total);
	}
}
