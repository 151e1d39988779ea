// Missing class, written from its callers: small helpers that set up, empty and fill combo boxes.
package com.drarara.utils.gui;

import java.awt.Color;

import javax.swing.JComboBox;

/**
 * The three parts call the same operations by several names: clear / clearCombo / clearComboBox /
 * prepare / setBusy empty a combo before it is (re)loaded; configure / configureComboBox / setup
 * prepare a new combo for display; fill / fillComboBox / setItems replace the items.
 */
public final class ComboBoxUtils {

    private ComboBoxUtils() {
    }

    /** Removes every item, so a reload does not add duplicates. */
    public static void clear(JComboBox combo) {
        if (combo.getItemCount() > 0) {
            combo.removeAllItems();
        }
    }

    public static void clearCombo(JComboBox combo) {
        clear(combo);
    }

    public static void clearComboBox(JComboBox combo) {
        clear(combo);
    }

    /** Empties the combo before its loader adds the fresh items. */
    public static void prepare(JComboBox combo) {
        clear(combo);
    }

    public static void setBusy(JComboBox combo) {
        clear(combo);
    }

    /** Gives the combo the white list background of the editable fields. */
    public static void configure(JComboBox combo) {
        combo.setBackground(Color.white);
    }

    public static void configureComboBox(JComboBox combo) {
        configure(combo);
    }

    public static void setup(JComboBox combo) {
        configure(combo);
    }

    /** Replaces the items with the given ones, in array order. */
    public static void fillComboBox(JComboBox combo, Object[] items) {
        clear(combo);
        for (int i = 0; i < items.length; i++) {
            combo.addItem(items[i]);
        }
    }

    public static void fill(JComboBox combo, Object[] items) {
        fillComboBox(combo, items);
    }

    public static void setItems(JComboBox combo, Object[] items) {
        fillComboBox(combo, items);
    }
}
