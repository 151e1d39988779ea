package com.drarara.ui.components.simpleComponents.jtextfieldValidators;

import com.drarara.ui.components.simpleComponents.ContextMenuTextField;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A dynamically validating text field.  Every insertion is checked through
 * isValid before it reaches the document; subclasses override isValid to
 * restrict what kind of data can be entered.  DoubleTextField is one such example.
 * <p>
 *
 */
public class ValidatedTextField extends ContextMenuTextField
  {
    /**
     * Each insertion is checked against the whole text it would produce, and a rejected insertion
     * is dropped silently. Removals are not checked, so deleting can leave text that isValid would
     * refuse.
     */
    private PlainDocument document = new PlainDocument()
    {
      // Override to perform validation
      @Override
      public final void insertString(final int offset, final String string, final AttributeSet a)
          throws BadLocationException
        {
          // isValidationEnabled always returns true here, so every insertion goes on to isValid.
          if (!isValidationEnabled())
            {
              return; // Nothing is inserted while validation is disabled
            }

          // Builds the candidate text; inserting "5" at offset 1 into "12" checks "152".
          final StringBuffer buffer = new StringBuffer(getText(0, getLength()));
          buffer.insert(offset, string);
          if (isValid(buffer.toString()))
            {
              super.insertString(offset, string, a);
            }
        }
    };

    public ValidatedTextField()
      {
        super();
        // The document field is initialised before the constructor body runs, so it is ready to
        // install here. A later setText goes through the validating insertString.
        this.setDocument(this.document);
      }

    public ValidatedTextField(final String initialString)
      {
        super();
        this.setDocument(this.document);
        this.setText(initialString);
      }

    public ValidatedTextField(final int numColumns)
      {
        super();
        this.setDocument(this.document);
        this.setColumns(numColumns);
      }

    public ValidatedTextField(final String initialString, final int numColumns)
      {
        super();
        this.setDocument(this.document);
        this.setText(initialString);
        this.setColumns(numColumns);
      }


    /**
     * Override to check the validity of the text that would result from an insertion.
     *
     * @param pText is the string to check for validitity.
     */
    public boolean isValid(final String pText)
      {
        return true; // Everything is valid
      }

    public static boolean isValidationEnabled()
      {
        return true;
      }

  }
