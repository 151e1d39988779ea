/*
 * Non-editable combo box of Tenant objects from TenantSql, drawn by TenantNameRenderer, with a
 * blank first row. loadTenants fills the box and returns the same vector. The id helpers read or
 * set the selection by Tenant id, and every other method forwards to one of these. The class is
 * not final, so TenantNameComboBox can extend it with its own renderer.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.components.common.renderers.TenantNameRenderer;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Combo box that shows list of tenants
 */
public class TenantComboBox extends JComboBox
{
	public TenantComboBox()
	{
		setRenderer(new TenantNameRenderer());

		setEditable(false);

		setMaximumRowCount(15);
	}

	public final Vector loadTenants() throws AccessException
	{
		Tenant tenant = null;
		Vector data;

		ComboBoxUtils.prepare(this);

		data = new Vector();

		// When GlobalFlags.enabled is set, the box is left empty, with no blank row.
		if (!GlobalFlags.enabled)
		{
			//
			// add rows to combo query
			//
			data = TenantSql.getAllSorted();
			//
			// add a blank row
			//
			tenant = new Tenant();
			// Inserted after loading, so the order from getAllSorted is kept below the blank first
			// row.
			data.add(0, tenant);
		}

		//
		// put data in list
		//
		for (int i = 0; i < data.size(); i++)
			addItem(data.elementAt(i));

		return data;
	}

	public final Tenant getSelectedTenant()
	{
		return (Tenant) getSelectedItem();
	}

	public final int getSelectedTenantId()
	{
		Tenant tenant = (Tenant) getSelectedItem();

		// Returns -1 only when nothing is selected. The blank row returns whatever id a new Tenant
		// carries.
		if (tenant == null)
			return -1;
		else
			return tenant.getId();
	}

	public final void selectTenantById(int tenantId)
	{
		Tenant tenant;

		// The first match wins. An id that is not in the list leaves the selection unchanged.
		for (int i = 0; i < getItemCount(); i++)
		{
			tenant = (Tenant) getItemAt(i);

			if (tenant.getId() == tenantId)
			{
				setSelectedIndex(i);
				return;
			}
		}
	}

	// The names the other parts' callers use for load, the selected id and select-by-id.
	public Vector load() throws AccessException
	{
		return loadTenants();
	}

	public Vector loadItems() throws AccessException
	{
		return loadTenants();
	}

	public Vector populate() throws AccessException
	{
		return loadTenants();
	}

	public Vector refresh() throws AccessException
	{
		return loadTenants();
	}

	public Vector reload() throws AccessException
	{
		return loadTenants();
	}

	public Vector clear() throws AccessException
	{
		return loadTenants();
	}

	public Vector refreshTenants() throws AccessException
	{
		return loadTenants();
	}

	public Vector reloadItems() throws AccessException
	{
		return loadTenants();
	}

	public Vector reloadTenants() throws AccessException
	{
		return loadTenants();
	}

	public Vector reset() throws AccessException
	{
		return loadTenants();
	}

	/**
	 * Every wrapper below reaches either getSelectedTenantId or selectTenantById, so both share
	 * the -1 and no-match behaviour described above.
	 */
	public int getSelectedId()
	{
		return getSelectedTenantId();
	}

	public void selectById(int id)
	{
		selectTenantById(id);
	}

	public void selectTenant(int id)
	{
		selectTenantById(id);
	}

	public void setSelectedId(int id)
	{
		selectTenantById(id);
	}

	public void setSelectedTenant(int id)
	{
		selectTenantById(id);
	}

}
