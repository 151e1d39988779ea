/*
 * Non-editable combo box listing the period names from RecurrenceUtil.getPeriodNames, in that
 * order.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import javax.swing.JComboBox;

public class RepeatComboBox extends JComboBox {
    public RepeatComboBox() {
        super(com.drarara.utils.RecurrenceUtil.getPeriodNames());
    }
}
