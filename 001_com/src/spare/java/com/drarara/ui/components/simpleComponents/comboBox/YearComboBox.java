/*
 * Combo box of the years 1970 through 2100 inclusive, stored as Integer items.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import javax.swing.JComboBox;

public class YearComboBox extends JComboBox {
    public YearComboBox() {
        super();
        for (int i = 1970; i <= 2100; i++) {
            this.addItem(new Integer(i));
        }
    }

    /**
     * Selection matches by Integer equality, so only years in that range are found.
     */
    public void setYear(int year) {
        this.setSelectedItem(new Integer(year));
    }

    public int getYear() {
        return Integer.parseInt(this.getSelectedItem().toString());
    }
}
