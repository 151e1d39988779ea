/*
 * Drop-down of vendors drawn with VendorRenderer. loadItems takes them from VendorDao.loadVendors
 * in the order returned, without sorting, puts a new empty Vendor at the head and appends all of
 * them. The helpers read or set the selection by vendor id.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.components.common.renderers.VendorRenderer;
import com.drarara.utils.AppFlags;
import com.drarara.utils.gui.GuiUtils;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A subclass of a very simple JComboBox that populates itself
 * with a list of vendors.
 */

public final class VendorComboBox extends JComboBox {
	
	public VendorComboBox() {
		super();
		setRenderer(new VendorRenderer());
		setEditable(false);
		setMaximumRowCount(15);
		return;
	}
	
	@SuppressWarnings("unchecked")
	public final Vector loadItems() throws AccessException {
		// When AppFlags.disabled is set, the box is left untouched and an empty Vector is returned
		// without any data access.
		if (AppFlags.disabled) return new Vector();
		
	 	GuiUtils.setBusy(this);
	 	Vector v = new Vector();
		if (!AppFlags.disabled) {
			v = VendorDao.loadVendors();
			v.add(0, new Vendor());
		}
		for (int i=0; i<v.size(); i++) {
			addItem(v.elementAt(i));
		}
		return v;
	}
	
	public final Vendor getSelectedVendor() {
		return (Vendor) super.getSelectedItem();
	}
	
	public final int getSelectedVendorId() {
		Vendor v = (Vendor) super.getSelectedItem();
		if (v == null) {
			return -1;
		}
		return v.getId();
	}
	
	/**
	 * Selects the first item with a matching id; if none matches, the current selection is kept.
	 */
	public final void selectVendorById(int id) {
		for (int i=0; i<getItemCount(); i++) {
			if (((Vendor)getItemAt(i)).getId() == id) {
				setSelectedIndex(i);
				break;
			}
		}
		return;
	}
	
}
