/*
 * Supplies the vendor list's rows from VendorDao and stores the Vendor object itself in a sixth
 * column beside the five display values, so the panel can get back the full record for any row.
 */
package com.drarara.ui.vendors.vendorList;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.dialogs.MessageDialogs;

/**
 * Table for Vendor.
 * 
 */
public final class VendorListTable extends BaseTable {

    private VendorListPanel panel;
    protected void setPanel(VendorListPanel panel) {
        this.panel = panel;
    }
    private static final String[] COLUMN_NAMES = { "Name", "Contact",
                    "Phone", "Address", "City", "vendor" };
    /**
     * The panel's selection, deletion, sorting and printing all read the Vendor object from this
     * index.
     */
    public static final int VENDOR_COLUMN = 5;

    public VendorListTable() {
        super("2612050336pm");
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }
    
    /**
     * Opens the selected vendor through the panel, so setPanel must have been called first.
     */
    @Override
    public void refreshPanel() {
        panel.viewSelected();
    }

    @Override
    public Object[][] getRows() {
        Object[][] data = null;
        Vendor[] vendors = null;
        try {
            vendors = VendorDao.getVendors();
        }

        catch (AccessException e) {
            MessageDialogs.showMessageOn(this,
                            "Error loading the vendors from the database : "
                                            + e.getMessage(),
                            "Error loading data from the database");
            // On a load failure the user sees the error and null is returned instead of an empty
            // row set.
            return null;
        }
        data = new Object[vendors.length][];
        for (int i = 0; i < vendors.length; i++) {
            data[i] = new Object[] { vendors[i].getName(),
                            vendors[i].getContactName(),
                            vendors[i].getPhone(), vendors[i].getAddress(),
                            vendors[i].getCity(), vendors[i] };
        }
        return data;
    }

    /**
     * Loads the relations into the same object that is stored in the row, so the table model keeps
     * the loaded data afterwards.
     */
    public Vendor getSelectedVendor() throws AccessException {
        Vendor vendor = (Vendor) getTable().getModel()
                        .getValueAt(getTable().getSelectedRow(), VENDOR_COLUMN);
        VendorDao.loadVendorRelations(vendor);
        return vendor;
    }

    /**
     * Unlike getSelectedVendor, this returns the row's object without loading its relations.
     */
    public Vendor getVendorAt(int row) throws AccessException {
        return (Vendor) getTable().getModel().getValueAt(row, VENDOR_COLUMN);
    }

    @Override
    public void sortByVendorColumn() {
        sortByColumn(VENDOR_COLUMN);
    }


}
