/*
 * Drop-down of tenants drawn with TenantRenderer. loadItems takes the list from
 * TenantDao.findAllSorted, puts a new empty Tenant at index 0 and appends every entry, and the
 * helpers read or set the selection by tenant id.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.common.renderers.TenantRenderer;
import com.drarara.utils.AppFlags;
import com.drarara.utils.gui.GuiUtils;

import java.util.Vector;

import javax.swing.JComboBox;

public class TenantComboBox extends JComboBox {
	public TenantComboBox() {
		super();
		setRenderer(new TenantRenderer());
		setEditable(false);
		setMaximumRowCount(15);
		return;
	}
	
	@SuppressWarnings("unchecked")
	public final Vector loadItems() throws AccessException {
		
		if (AppFlags.disabled) return new Vector();
		
	 	GuiUtils.setBusy(this);
	 	Vector v = new Vector();
		if (!AppFlags.disabled) {
			v = TenantDao.findAllSorted();
			// The placeholder at index 0 gives the box a blank first choice, and it is also part
			// of the returned Vector.
			v.add(0, new Tenant());
		}
		for (int i=0; i<v.size(); i++) {
			addItem(v.elementAt(i));
		}
		return v;
	}
	
	public final Tenant getSelectedTenant() {
		return (Tenant) super.getSelectedItem();
	}
	
	public final int getSelectedTenantId() {
		Tenant t = (Tenant) super.getSelectedItem();
		// -1 signals that nothing is selected.
		if (t == null) {
			return -1;
		}
		return t.getId();
	}
	
	public final void selectTenantById(int id) {
		for (int i=0; i<getItemCount(); i++) {
			if (((Tenant)getItemAt(i)).getId() == id) {
				setSelectedIndex(i);
				break;
			}
		}
		return;
	}
	
}
