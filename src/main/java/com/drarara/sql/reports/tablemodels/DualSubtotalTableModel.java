package com.drarara.sql.reports.tablemodels;

import java.util.Vector;

import com.drarara.utils.MoneyUtils;

/**
Table model that inserts subtotals of columns 4 and 6 each time the value of column 3 changes.
*/
public class DualSubtotalTableModel extends OwnershipAdjustedTableModel {

	public DualSubtotalTableModel(Object [][] data) {
		super(data);
	}

	/**
	Inserts the subtotal rows and appends the final total row.
	*/
	public void refresh() {
		// Rows must be ordered by column 3. A subtotal row goes in before each new column 3 value,
		// and a final one after the last row.
		double ownerSubtotal = 0;
		double managerSubtotal = 0;
		if (getRowCount() <= 0) {
			addTotalRow(ownerSubtotal, managerSubtotal);
			return;
		}
		Vector list = getDataVector();
		Vector row = (Vector)list.elementAt(0);
		String lastUnit = (String)row.elementAt(3);
		int addedRows = 0;
		int upper = list.size();
		for (int i = 0; i < upper; i++) {
			// addedRows skips the inserted subtotal rows, so this is original row i.
			row = (Vector)list.elementAt(i+addedRows);
			// Columns 4 and 6 must hold Double; a null there makes doubleValue throw.
			Double owned = (Double)row.elementAt(4);
			Double managed = (Double)row.elementAt(6);
			String unit = (String)row.elementAt(3);
			if ( !lastUnit.equals(unit) ) {
				// we have hit a new unit
				// add subtotals for the last unit
				Vector subRow = new Vector();
				for (int j = 0; j < 7; j++) {
					subRow.add( new CellValue(MoneyUtils.formatMoney(ownerSubtotal)) );
				}
				// insertElementAt shifts later cells right, so the row grows to 9 cells: owner
				// subtotal at 4, manager subtotal at 6, owner subtotal everywhere else.
				subRow.insertElementAt( new CellValue(MoneyUtils.formatMoney(ownerSubtotal)), 4 );
				subRow.insertElementAt( new CellValue(MoneyUtils.formatMoney(managerSubtotal)), 6 );
				// add the new total row
				insertRow((i+addedRows++), subRow);
				// set the last unit and amounts so we keep going with the new unit
				lastUnit = unit;
				ownerSubtotal = owned.doubleValue();
				managerSubtotal = managed.doubleValue();
			} else {
				// no new unit so add the amounts to the current subtotals
				ownerSubtotal += owned.doubleValue();
				managerSubtotal += managed.doubleValue();
			}
		}
		addTotalRow(ownerSubtotal, managerSubtotal);
	}

	private void addTotalRow(double ownerSubtotal, double managerSubtotal) {
		Vector subRow = new Vector();
		for (int j = 0; j < 7; j++) {
			subRow.add( new CellValue(MoneyUtils.formatMoney(ownerSubtotal)) );
		}
		subRow.insertElementAt( new CellValue(MoneyUtils.formatMoney(ownerSubtotal)), 4 );
		subRow.insertElementAt( new CellValue(MoneyUtils.formatMoney(managerSubtotal)), 6 );
		addRow(subRow);
	}

}
