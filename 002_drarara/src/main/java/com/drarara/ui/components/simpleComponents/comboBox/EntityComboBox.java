package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Landlord;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.Landlords;
import com.drarara.ui.components.common.renderers.EntityRenderer;
import com.drarara.utils.AppFlags;
import com.drarara.utils.gui.GuiUtils;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Combo box listing landlords, with a blank entry first and no typing allowed.
 */
public final class EntityComboBox extends JComboBox {
	
	public EntityComboBox() {
		super();
		setRenderer(new EntityRenderer());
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
			v = Landlords.loadAllLandlords();
			// The blank Landlord at index 0 gives an empty first choice; the returned vector
			// includes it.
			v.add(0, new Landlord());
		}
		for (int i=0; i<v.size(); i++) {
			addItem(v.elementAt(i));
		}
		return v;
	}
	
	public final Landlord getSelectedEntity() {
		return (Landlord) super.getSelectedItem();
	}
	
	public final int getSelectedEntityId() {
		Landlord l = (Landlord) super.getSelectedItem();
		// -1 means no entity is selected.
		if (l == null) {
			return -1;
		}
		return l.getId();
	}
	
	public final void selectEntityById(int id) {
		// Picks the first landlord with this id; if none matches, the selection is left as it was.
		for (int i=0; i<getItemCount(); i++) {
			if (((Landlord)getItemAt(i)).getId() == id) {
				setSelectedIndex(i);
				break;
			}
		}
		return;
	}
}
