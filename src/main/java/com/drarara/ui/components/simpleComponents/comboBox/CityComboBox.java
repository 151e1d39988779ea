/*
 * Editable, autocompleting combo box filled with city names from LocationLookup.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.exception.AccessException;
import com.drarara.sql.utils.LocationLookup;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.ComboBoxUtils;

public class CityComboBox extends EditableComboBox {
    public CityComboBox() {
        super();
    }

    public CityComboBox(Object[] items) {
        super(items);
    }

    /**
     * Resets caretPosition first so later selections highlight the whole text, adds a blank first
     * entry and skips names that are blank after trimming; kept names are added untrimmed.
     */
    public void loadCities() throws AccessException {
        super.resetCaretPosition();
        ComboBoxUtils.prepare(this);

        String[] cities = LocationLookup.getCities();

        addItem("");
        for (int i = 0; i < cities.length; i++) {
            String city = cities[i].trim();
            if (!StringUtils.isBlank(city)) {
                addItem(cities[i]);
            }
        }
    }

    /**
     * Same as loadCities, under the shared reload name.
     */
    public void reloadItems() throws AccessException {
        loadCities();
    }
}
