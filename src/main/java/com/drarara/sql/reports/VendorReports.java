/*
 * Builds a Swing table model that lists vendors. buildAllVendorsModel fetches the vendors through
 * VendorDao and hands the array to buildVendorModel, which copies each vendor's fields into string
 * rows, wraps them in a VendorListTableModel and sets the header names.
 */
package com.drarara.sql.reports;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.reports.tablemodels.VendorListTableModel;

import javax.swing.table.TableModel;

public final class VendorReports
  {

  /** ==================================
   * Lists all vendors
   */

  public static TableModel buildAllVendorsModel() throws AccessException {
   // Only the fetch can throw AccessException, because the builder does no lookups.
   return  buildVendorModel(VendorDao.getVendors());
  }


  public static TableModel buildVendorModel(Vendor[] vendors)
  {
  // Six string columns per vendor: name, contact, address, city, state, zip. An empty array gives
  // an empty model.
  String[][] data = new String[vendors.length][];
  for (int i = 0; i < vendors.length; i++) {
  data[i] = new String[6];
  data[i][0] = vendors[i].getName();
        data[i][1] = vendors[i].getContactName();
        data[i][2] = vendors[i].getAddress();
        data[i][3] = vendors[i].getCity();
        data[i][4] = vendors[i].getState();
        data[i][5] = vendors[i].getZip();
  }

  VendorListTableModel model = new VendorListTableModel(data);
  // The header order must match the cell indexes filled above, from 0 for name to 5 for zip.
  model.setColumnIdentifiers(new String[] { "Name", "Contact", "Address", "City", "State", "Zip" });
  return model;
  }

}
