package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.sql.utils.LocationLookup;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.StringUtils;
import com.drarara.exception.AccessException;
import com.drarara.utils.gui.ComboBoxUtils;

/**
 * A combo box used to display the code values. The user can enter new
 * values that are not encountered in the data set by typing
 * in the field. Values are only retrieved when loadItems() is called.
 */

public final class CodeComboBox extends AutoCompleteComboBox {
	
	public CodeComboBox() {
		super();
		setMaximumRowCount(15);
		return;
	}
	
	private CodeComboBox(Object[] items) {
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
		
		
		String[] codes = LocationLookup.getCountries();
		// The empty string first allows an empty choice. Blank codes are skipped, but other codes
		// are added untrimmed.
		addItem("");
		for (int i=0; i<codes.length; i++) {
			
			if (!StringUtils.isBlank(codes[i].trim())) {
				addItem(codes[i]);
			}
		}
		
		return;
	}
	
}
