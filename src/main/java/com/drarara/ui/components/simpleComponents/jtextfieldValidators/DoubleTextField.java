package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

import com.drarara.utils.MoneyUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This text field will only accept decimal entries with at most two
 * fraction digits.  By default a valid entry is any number between
 * -Double.MAX_VALUE and Double.MAX_VALUE.
 *
 */

public class DoubleTextField extends ValidatedTextField
  {
    private double minBound = -Double.MAX_VALUE;
    private double maxBound = Double.MAX_VALUE;

    /**
     * Creates a DoubleTextField instance.
     */
    public DoubleTextField()
      {
        super();
      }
    
    public final void setRange(final double min, final double max)
      {
        // Both bounds are inclusive in isValid. There is no check that min is at most max.
        this.minBound = min;
        this.maxBound = max;
      }

    @Override
    public void setText(final String input)
      {
        String floatVal;
        // input must not be null, because the first comparison dereferences it. A lone "." or "-"
        // is shown as "0.00".
        if ((floatVal = input).equals(".") || "-".equals(input))
          {
            floatVal = "0.00";
          }
        else
          {
            floatVal = MoneyUtils.formatAmount(input);
          }
        // The formatted text still passes through the validating document, so it must itself
        // satisfy isValid to be inserted.
        super.setText(floatVal);
      }


    @Override
    public String getText()
      {
        String result;
        // Only a lone "." reads as "0.00"; a lone "-" is returned unchanged.
        if ((result = super.getText()).equals("."))
          {
            result = "0.00";
          }
        return result;
      }


    protected final double getMinimum()
      {
        return this.minBound;
      }

    protected final double getMaximum()
      {
        return this.maxBound;
      }


    /**
     * Verifies that a prospective change to the Double is valid.  This
     * method gets called from insertString in the document.
     *
     * @param pText is the String prospectively being entered.
     *
     * @return True if the String pText parses as a valid Double and is
     * not greater than the maximum or less than the minimum, or is a
     * positive start of such a Double while it is being typed.
     * Returns False otherwise.
     */
    @Override
    public boolean isValid(final String pText)
      {
        String newContents = pText;
        // The candidate must be an optional minus, digits, at most one point and at most two
        // fraction digits. "-12.34" and "5." pass; "1.234" and "1e5" do not.
        final Pattern re = Pattern.compile("(-)?\\d*\\.{0,1}\\d{0,2}");
        final Matcher m = re.matcher(newContents);
        if (!m.matches())
          {
            return false;
          }

        double result = 0.0;
        try
          {
            // Text such as "-." matches the pattern but fails to parse, so it is rejected.
            result = Double.parseDouble(newContents);
          }
        catch (final Exception e) // NumberFormatException, etc.
          {
            // A lonely minus sign or decimal point counts as zero
            if (".".equals(newContents) || "-".equals(newContents))
              {
                // A lone "." or "-" still has to pass the range check as 0, so it is refused when
                // the minimum is above zero.
                result = 0.0;
              }
            else
              {
                return false;
              }
          }

        if (result > this.getMaximum())
          {
            return false; // The number is larger than the maximum allowed
          }

        // A positive number below the minimum is kept while a digit typed after it can still bring
        // it into range, so a value such as 25 can be typed key by key when the minimum is 10.
        if (result < this.getMinimum() && (result <= 0 || result * 10 > this.getMaximum()))
          {
            return false; // The number is smaller than the minimum allowed
          }

        if (newContents.endsWith("d") || newContents.endsWith("f"))
          {
            return false; // Double.parseDouble accepts a trailing d or f
          }

        return true; // Everything is valid
      }

  }
