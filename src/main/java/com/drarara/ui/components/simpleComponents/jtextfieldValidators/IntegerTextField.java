package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

/**
 * A text field class that will only allow valid integer entries.
 * By default a valid entry is any integer between Integer.MIN_VALUE and
 * Integer.MAX_VALUE. Both positive and negative integers are acceptable.
 *
 */

public final class IntegerTextField extends ValidatedTextField
  {

    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;

    /**
     * Creates a IntegerTextField instance.
     */
    public IntegerTextField()
      {
        super();
      }


    /**
     * This method sets the minimum and maximum values accepted by the
     * IntegerTextField.
     *
     * @param min is the minimum value that the
     * IntegerTextField will accept.
     * @param max is the maximum value that the
     * IntegerTextField will accept.
     */
    private void setRange(final int min, final int max)
      {
        // There is no check that min is at most max; with min above max, every entry is rejected.
        this.minValue = min;
        this.maxValue = max;
      }

    /**
     * Verifies that a prospective change to the Integer is valid.
     * This method gets called from insertString in the document.
     *
     * @param pText is the String prospectively being entered.
     *
     * @return True if the String pText parses as a valid Integer
     * and is not greater than maxValue or less than minValue.
     * Returns False otherwise.
     */
    @Override
    public final boolean isValid(final String pText)
      {
        int result = 0;

        try
          {
            // parseInt rejects an empty string, a lone "-" and anything outside the int range. The
            // default bounds therefore never reject on their own, and typing "-" into an empty
            // field is refused.
            result = Integer.parseInt(pText);
          }
        catch (final Exception e) // NumberFormatException
          {
            return false; // The number cannot be parsed as an integer
          }

        // Both bounds are inclusive.
        if (result > this.maxValue)
          {
            return false; // The number is larger than the maximum allowed
          }

        if (result < this.minValue)
          {
            return false; // The number is smaller than the minimum allowed
          }

        return true;            // Everything is good - validation passes
      }

  }
