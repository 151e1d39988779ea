/*
 * Editable, autocompleting combo box filled with country names from LocationLookup.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.exception.AccessException;
import com.drarara.sql.utils.LocationLookup;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.ComboBoxUtils;

public class CountryComboBox extends EditableComboBox {
    public CountryComboBox() {
        super();
    }

    public CountryComboBox(Object[] items) {
        super(items);
    }

    /**
     * Resets caretPosition first so later selections highlight the whole text, adds a blank first
     * entry and skips names that are blank after trimming; kept names are added untrimmed.
     */
    public void loadCountries() throws AccessException {
        super.resetCaretPosition();
        ComboBoxUtils.prepare(this);

        String[] countries = LocationLookup.getCountries();

        addItem("");
        for (int i = 0; i < countries.length; i++) {
            String country = countries[i].trim();
            if (!StringUtils.isBlank(country)) {
                addItem(countries[i]);
            }
        }
    }

    /**
     * Same as loadCountries, under the shared reload name.
     */
    public void reloadItems() throws AccessException {
        loadCountries();
    }
}
