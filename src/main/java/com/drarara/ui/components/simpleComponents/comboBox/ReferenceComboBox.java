package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.sql.utils.LocationLookup;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.StringUtils;
import com.drarara.exception.AccessException;
import com.drarara.utils.gui.ComboBoxUtils;

/**
 * A combo box used to display the reference values.
 * The user can enter new values that are not encountered
 * in the data set by typing in the field. Values are
 * only retrieved when loadItems() is called.
 */

public final class ReferenceComboBox extends AutoCompleteComboBox {
	
	public ReferenceComboBox() {
		super();
		setMaximumRowCount(15);
		return;
	}
	
	private ReferenceComboBox(Object[] items) {
		super(items);
		setMaximumRowCount(15);
		return;
	}
	
	@SuppressWarnings("unchecked")
	public final void loadItems() throws AccessException {
		
		// Reset before the disabled check, so the anchor is cleared even when nothing loads.
		super.resetCaret();
		
		if (GlobalFlags.enabled) return;
		
		ComboBoxUtils.setBusy(this);
		
		String[] refs = LocationLookup.getCities();
		
		// The empty string first allows an empty choice. Blank values are skipped, but other
		// values are added untrimmed.
		addItem("");
		for (int i=0; i<refs.length; i++) {
			if (!StringUtils.isBlank(refs[i].trim())) {
				addItem(refs[i]);
			}
		}
		
		return;
	}
	
}
