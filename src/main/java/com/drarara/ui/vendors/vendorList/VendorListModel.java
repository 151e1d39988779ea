/*
 * Table model for the vendor list. loadData fetches the vendors through VendorDao, keeps the
 * array, and turns each vendor into a row of five strings in the order of getColumnNames. Row r of
 * the table is vendors[r], so getSelectedVendor and getVendorAt look vendors up by row index. A
 * double click is passed on to the owning VendorListPanel, which must first be set through
 * setListPanel.
 */
package com.drarara.ui.vendors.vendorList;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.utils.DebugLog;

public class VendorListModel
	extends AbstractTablePanel
{
  private VendorListPanel listPanel;
	private Vendor vendors[];

	protected void setListPanel(VendorListPanel listPanel) {
		this.listPanel = listPanel;
	}

	public Object[] getColumnNames() {
		final String columnNames[] = {
			"Name", "Contact", "Phone", "Address", "City"};
		return columnNames;
	}

	public void onDoubleClick() {
		listPanel.viewSelected();
	}

	/**
	 * On a database error the array is left as it was, a dialog is shown, and null is returned.
	 */
	public Object[][] loadData() {
		try {
		  vendors = VendorDao.getVendors();
		} catch (AccessException exception) {
		  DebugLog.log(exception);
		  MessageDialogs.showErrorDialog(
       this, "Error loading the vendors from the database : "+
       exception.getMessage(), "Error loading data from the database");
      return null;
		}
    String dataVals[][] = new String[vendors.length][];
    for (int r=0; r<vendors.length; r++) {
      dataVals[r] = new String[] {
       	vendors[r].getName(), vendors[r].getContactName(), vendors[r].getPhoneNumber(),
       	vendors[r].getAddress(), vendors[r].getCity()};
     }
		return dataVals;
	}

	public Vendor getSelectedVendor()
  	throws AccessException
	{
	  Vendor vendor = vendors[getSelectedRow()];
    VendorDao.loadVendor(vendor);
	  return vendor;
	}

  public Vendor getVendorAt(int i)
    throws AccessException
  {
    return vendors[i];
  }
}
