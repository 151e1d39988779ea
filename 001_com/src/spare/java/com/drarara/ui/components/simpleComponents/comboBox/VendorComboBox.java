/*
 * Non-editable combo box of Vendor records drawn by VendorNameRenderer, in the order
 * VendorDao.loadAllSorted returns. load puts an empty Vendor first, and callers read or set the
 * selection by row id.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.components.common.renderers.VendorNameRenderer;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Vector;

import javax.swing.JComboBox;

public class VendorComboBox extends JComboBox {
    public VendorComboBox() {
        super();
        setRenderer(new VendorNameRenderer());
        this.setEditable(false);
    }

    public Vector load() throws AccessException {
        ComboBoxUtils.prepare(this);

        Vector vendors = VendorDao.loadAllSorted();
        // The empty Vendor at index 0 gives a blank choice and stays in the returned vector,
        // keeping its indices equal to the box's.
        vendors.add(0, new Vendor());
        for (int i = 0; i < vendors.size(); i++) {
            this.addItem(vendors.elementAt(i));
        }
        return vendors;
    }

    public Vendor getSelectedVendor() {
        return (Vendor) this.getSelectedItem();
    }

    /**
     * Returns -1 when nothing is selected; the blank first entry reports its own row id.
     */
    public int getSelectedId() {
        Vendor Vendor = (Vendor) this.getSelectedItem();

        if (Vendor == null)
            return (-1);
        else
            return Vendor.getRowId();
    }

    /**
     * Selects the first vendor with the id; an unknown id leaves the selection unchanged.
     */
    public void selectById(int VendorId) {
        for (int i = 0; i < this.getItemCount(); i++) {
            Vendor cbx = (Vendor) this.getItemAt(i);

            if (cbx.getRowId() == VendorId) {
                this.setSelectedIndex(i);
                return;
            }
        }
    }
}
