package com.drarara.sql.reports.tablemodels;

import java.util.Vector;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

public class BuildingGroupedTableModel extends EditableTableModel {
	public static final int DATE_DUE_COLUMN = 0;
	public static final int UNIT_COLUMN = 1;
	public static final int BUILDING_COLUMN = 2;
	public static final int DESCRIPTION_COLUMN = 3;
	public static final int CATEGORY_COLUMN = 4;
	public static final int TENANT_COLUMN = 5;
	public static final int AMOUNT_DUE_COLUMN = 6;
	public static final int EXTRA_COLUMN = 7;

	public String[] getColumnNames() {
		return new String[] { "DateDue", "Unit",  "Building", "Description", "Category",
			"Tenant", "AmountDue"};
	}

	public BuildingGroupedTableModel(Object[][] data) {
		super(data);
	}

	/**
	 * Rows must be ordered by building. A subtotal row goes in before each new building, and one
	 * after the last row; e.g. A 10, A 5, B 7 gives A 10, A 5, 15, B 7, 7.
	 */
	public void refresh() {
		double subtotal = 0;
		if (getRowCount() <= 0) {
			appendSubtotalRow(subtotal);
			return;
		}
		Vector list = getDataVector();
		Vector row = (Vector)list.elementAt(0);
		String lastBuilding = (String)row.elementAt(BUILDING_COLUMN);
		int addedRows = 0;
		// Taken before any insert, so only the original rows are visited.
		int upper = list.size();
		for (int i = 0; i < upper; i++) {
			// addedRows skips the inserted subtotal rows, so this is original row i.
			row = (Vector)list.elementAt(i+addedRows);
			Object item = row.elementAt(AMOUNT_DUE_COLUMN);
			String text = item.toString();
			double amount = MoneyUtils.parseMoney(text);
			String building = (String)row.elementAt(BUILDING_COLUMN);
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
		Vector subRow = new Vector();
		// Seven empty cells, with only the amount column filled.
		for (int i = 0; i < 7; i++) {
			subRow.add( new CellValue() );
		}
		subRow.setElementAt(new CellValue(MoneyUtils.formatMoney(subtotal)),AMOUNT_DUE_COLUMN );
		addRow(subRow);
	}
}
