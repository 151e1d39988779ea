/*
 * Lists landlords as Owner items in a non-editable drop-down drawn by ContactNameRenderer, and
 * reads or sets the selection by id. loadItems appends a new Owner at index 0 followed by the
 * loaded landlords, or adds nothing when GlobalFlags.enabled is set.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.Landlords;
import com.drarara.ui.components.common.renderers.ContactNameRenderer;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Vector;

import javax.swing.JComboBox;

public final class EntityComboBox extends JComboBox {
	
	public EntityComboBox() {
		super();
		setRenderer(new ContactNameRenderer());
		setEditable(false);
		setMaximumRowCount(15);
		return;
	}
	
	@SuppressWarnings("unchecked")
	public final Vector loadItems() throws AccessException {
		if (GlobalFlags.enabled) return new Vector();
		
	 	ComboBoxUtils.setBusy(this);
	 	Vector v = new Vector();
		if (!GlobalFlags.enabled) {
			v = Landlords.loadAllLandlords();
			v.add(0, new Owner());
		}
		for (int i=0; i<v.size(); i++) {
			addItem(v.elementAt(i));
		}
		return v;
	}
	
	public final Owner getSelectedEntity() {
		return (Owner) super.getSelectedItem();
	}
	
	public final int getSelectedEntityId() {
		Owner l = (Owner) super.getSelectedItem();
		// With no selection the id is -1.
		if (l == null) {
			return -1;
		}
		return l.getId();
	}
	
	public final void selectEntityById(int id) {
		// Selects the first item whose id matches; with no match the current selection stays.
		for (int i=0; i<getItemCount(); i++) {
			if (((Owner)getItemAt(i)).getId() == id) {
				setSelectedIndex(i);
				break;
			}
		}
		return;
	}
}
