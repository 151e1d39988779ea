/*
 * Text field validator that accepts integers inside a settable inclusive range, plus blank text, a
 * lone minus sign and, when the field is not editable, a few fixed labels.
 */
package com.drarara.ui.accounting.colorcode.components;

import com.drarara.ui.components.simpleComponents.jtextfieldValidators.ValidatedField;
import com.drarara.utils.StringUtils;

public class RangeField extends ValidatedField {
    /**
     * Defaults span the whole int range, so without setRange every parseable int passes.
     */
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    public RangeField() {
    }

    public RangeField(int cols) {
        super(cols);
    }

    public void setRange(int min, int max) {
        minValue = min;
        maxValue = max;
    }

    public boolean isValid(String someString) {
        // These labels pass only when the field is read-only; typed into an editable field they
        // fail the integer parse below and are rejected.
        if (("On time".equals(someString) || "NSF".equals(someString)
                || "Latest".equals(someString)
                || "Earliest".equals(someString)) && !isEditable()) {
            return true;
        }

        if (StringUtils.isBlank(someString)) {
            return true;
        }

        // A lone "-" passes so the text can hold the start of a negative number such as "-5".
        if ("-".equals(someString)) {
            return true;
        }
        int num = -1;
        try {
            num = Integer.parseInt(someString);
        } catch (Exception e) {
            return false;
        }

        // Bounds are inclusive: after setRange(0, 30), "30" passes while "31" and "-1" fail.
        if (num > maxValue) {
            return false;
        }

        if (num < minValue) {
            return false;
        }

        return true;
    }
}
