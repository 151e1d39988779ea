/*
 * Editable, autocompleting combo box filled with state names from LocationLookup.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.exception.AccessException;
import com.drarara.sql.utils.LocationLookup;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.ComboBoxUtils;

public class StateComboBox extends EditableComboBox {
    public StateComboBox() {
        super();
    }

    public StateComboBox(Object[] items) {
        super(items);
    }

    /**
     * Resets caretPosition first so later selections highlight the whole text, adds a blank first
     * entry and skips names that are blank after trimming; kept names are added untrimmed.
     */
    public void loadStates() throws AccessException {
        super.resetCaretPosition();
        ComboBoxUtils.prepare(this);

        String[] states = LocationLookup.getStates();

        addItem("");
        for (int i = 0; i < states.length; i++) {
            String state = states[i].trim();
            if (!StringUtils.isBlank(state)) {
                addItem(states[i]);
            }
        }
    }

    /**
     * Same as loadStates, under the shared reload name.
     */
    public void reloadItems() throws AccessException {
        loadStates();
    }
}
