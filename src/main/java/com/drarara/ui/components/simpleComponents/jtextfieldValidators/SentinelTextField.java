/*
 * Extends the two-decimal numeric field so the placeholder entries N, NS and NSF also pass
 * validation, while reads of N or NS yield the last other text handed to setText. Losing focus
 * writes getText back through setText, so a field left showing N or NS is put back to that
 * remembered text.
 */
package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public final class SentinelTextField extends DoubleTextField
  {
    /**
     * Changed only by setText, not by typing, because keystrokes reach the document through
     * insertString.
     */
    private String lastValidText = "";

    public SentinelTextField()
      {
        super();
        this.addFocusListener(new FocusListener()
        {
          public final void focusGained(final FocusEvent e)
            {
              // Nothing to do
            }

          public final void focusLost(final FocusEvent e)
            {
              // If the field shows N or NS, getText supplies the remembered text, and setText then
              // replaces the placeholder with it.
              setText(getText()); // Re-apply the text through the setter
            }
        });
      }

    @Override
    public final void setText(String input)
      {
        super.setText(input);
        if ("N".equals(input) || "NS".equals(input))
          {
            // Placeholder values are not remembered
          }
        else
          {
            this.lastValidText = input;
          }
      }

    @Override
    public final String getText()
      {
        final String val = super.getText();
        if ("N".equals(val) || "NS".equals(val))
          {
            return this.lastValidText;
          }
        else
          {
            return val;
          }
      }

    private String getRawText()
      {
        return super.getText();
      }

    // Accepts 'N', 'NS' and 'NSF' entries in addition to numeric ones
    @Override
    public final boolean isValid(final String pText)
      {
        // Each keystroke validates the whole prospective text, so typing N, then S, then F passes
        // at every step, while NX fails in the numeric check.
        if ("N".equals(pText) || "NS".equals(pText) || "NSF".equals(pText))
          {
            return true;
          }
        else
          {
            return super.isValid(pText);
          }
      }
  }
