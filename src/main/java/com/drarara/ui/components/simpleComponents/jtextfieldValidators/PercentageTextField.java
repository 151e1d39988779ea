package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

/**
 * A text field that will only allow values between
 * 0.00 and 100.00.
 *
 */

public final class PercentageTextField extends DoubleTextField
  {
    private double minimum = 0.0d;
    private double maximum = 100.0d;

    /**
     * Creates a PercentageTextField instance limited to the range
     * 0.00 to 100.00.
     */
    public PercentageTextField()
      {
        super();
        // Both bounds are inclusive in DoubleTextField.isValid, so 0 and 100 themselves are
        // accepted.
        this.setRange(this.minimum, this.maximum);
      }

  }
