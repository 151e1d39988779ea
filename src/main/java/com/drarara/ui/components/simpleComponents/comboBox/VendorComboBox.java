/*
 * Non-editable combo box of Vendor objects from VendorDao, drawn by VendorNameRenderer, with a
 * blank first row. loadVendors fills the box and returns the same vector. The id helpers read or
 * set the selection by Vendor id, and the short methods at the end forward to these.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.components.common.renderers.VendorNameRenderer;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 *
 * Combo box that shows list of vendors
 */
public final class VendorComboBox extends JComboBox
{
	public VendorComboBox()
	{
		setRenderer(new VendorNameRenderer());

		setEditable(false);

		setMaximumRowCount(15);
	}

	public final Vector loadVendors() throws AccessException
	{
		Vendor vendor = null;

		Vector data;

		ComboBoxUtils.prepare(this);

		data = new Vector();

		// When GlobalFlags.enabled is set, nothing is loaded and the box stays empty, with no
		// blank row.
		if (!GlobalFlags.enabled)
		{
			//
			// add rows to combo query
			//
			data = VendorDao.getAll();

			//
			// add a blank row
			//
			vendor = new Vendor();

			// A new Vendor at index 0 gives an empty first choice and is part of the returned
			// vector.
			data.add(0, vendor);
		}

		//
		// put data in list
		//
		for (int i = 0; i < data.size(); i++)
			addItem(data.elementAt(i));

		return data;
	}

	public final Vendor getSelectedVendor()
	{
		return (Vendor) getSelectedItem();
	}

	public final int getSelectedVendorId()
	{
		Vendor vendor = (Vendor) getSelectedItem();

		// Returns -1 only when nothing is selected. The blank row returns whatever id a new Vendor
		// carries.
		if (vendor == null)
			return -1;
		else
			return vendor.getId();
	}

	public final void selectVendorById(int vendorId)
	{
		Vendor vendor;

		// Stops at the first matching id. An id that is not present leaves the selection
		// unchanged.
		for (int i = 0; i < getItemCount(); i++)
		{
			vendor = (Vendor) getItemAt(i);

			if (vendor.getId() == vendorId)
			{
				setSelectedIndex(i);
				break;
			}
		}
	}

	// The names the other parts' callers use for load, the selected id and select-by-id.
	public Vector load() throws AccessException
	{
		return loadVendors();
	}

	public Vector loadItems() throws AccessException
	{
		return loadVendors();
	}

	public Vector reloadItems() throws AccessException
	{
		return loadVendors();
	}

	public Vector reloadVendors() throws AccessException
	{
		return loadVendors();
	}

	public Vector clear() throws AccessException
	{
		return loadVendors();
	}

	/**
	 * getSelectedId and selectById share the -1 and no-match behaviour of the methods they call.
	 */
	public int getSelectedId()
	{
		return getSelectedVendorId();
	}

	public void selectById(int id)
	{
		selectVendorById(id);
	}

}
