/*
 * Converts vendors into a six-column string grid wrapped in a VendorTableModel, either from an
 * array the caller supplies or from all vendors loaded through DocumentSql.
 */
package com.drarara.sql.reports;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.DocumentSql;
import com.drarara.sql.reports.tablemodels.VendorTableModel;

import javax.swing.table.TableModel;

public final class VendorReports {

	/**
	 * Loads every vendor. Query failures propagate as AccessException.
	 */
	public static TableModel vendorTableModel() throws AccessException{
		return vendorTableModel(DocumentSql.allVendors());
	}

	public static TableModel vendorTableModel(Vendor[] vendors){
		// Row arrays are allocated one by one, with columns for name, contact, address, city,
		// state and phone.
		String[][]table = new String[vendors.length][];
		for (int i = 0; i < vendors.length; i++) {
			table[i] = new String[6];
			table[i][0] = vendors[i].getName();
			table[i][1] = vendors[i].getContactName();
			table[i][2] = vendors[i].getAddress();
			table[i][3] = vendors[i].getCity();
			table[i][4] = vendors[i].getState();
			table[i][5] = vendors[i].getPhone();
		}
		return new VendorTableModel(table);
	}

}
