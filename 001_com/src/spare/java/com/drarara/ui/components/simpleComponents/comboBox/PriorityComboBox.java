/*
 * Non-editable combo box offering the three PRIORITIES labels, Low first and High last.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import javax.swing.JComboBox;

public class PriorityComboBox extends JComboBox {
    public static final String[] PRIORITIES = { "Low", "Normal", "High" };

    public PriorityComboBox() {
        super(PRIORITIES);
    }
}
