package com.jgoodies.forms.extras;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An extension of the PanelBuilder that supports localized text.
 * Label, separator and title texts are used as keys into the
 * <code>ResourceBundle</code>; a key without an entry is used as is.
 *
 * @see     PanelBuilder
 * @see     DefaultFormBuilder
 * @see     ResourceBundle
 */

public class I15dPanelBuilder extends PanelBuilder {

    /**
     * May be null. Then every localized method throws IllegalStateException, while the inherited
     * PanelBuilder methods still work.
     */
    private final ResourceBundle bundle;


    /**
     * Constructs a builder for the given <code>FormLayout</code>,
     * a new <code>JPanel</code> container, and a <code>ResourceBundle</code>
     * used for the text localization.
     *
     * @param layout   the panel's <code>FormLayout</code>
     * @param bundle   the keys will be translated via this bundle
     */
    public I15dPanelBuilder(FormLayout layout, ResourceBundle bundle) {
        this(new JPanel(), layout, bundle);
    }


    /**
     * Constructs a builder for the given <code>FormLayout</code>,
     * container, and <code>ResourceBundle</code>.
     *
     * @param panel    the panel to be filled
     * @param layout   the panel's <code>FormLayout</code>
     * @param bundle   the keys will be translated via this bundle
     */
    public I15dPanelBuilder(JPanel panel,
                            FormLayout layout,
                            ResourceBundle bundle) {
        super(panel, layout);
        this.bundle = bundle;
    }


    // Additional Label API **************************************************

    /**
     * Appends a localized <code>JLabel</code> to the panel using the given
     * encoded text and component constraints.
     *
     * @param textWithMnemonic  a label text with optional ampersand marker
     * @param cc             the cell constraints
     * @return the created label
     * @throws IllegalStateException if no bundle has been passed into
     *     the constructor
     *
     * @see JLabel#JLabel(String)
     * @see JLabel#setDisplayedMnemonic(char)
     */
    public final JLabel addI15dLabel(String textWithMnemonic,
                                     CellConstraints cc) {
        // The key is translated before the label is built, so the mnemonic marker is read from the
        // bundle entry, not from the key.
        return addLabel(getI15dString(textWithMnemonic), cc);
    }


    /**
     * Appends a localized <code>JLabel</code> to the panel using the given
     * encoded text and constraints string.
     *
     * @param textWithMnemonic  a label text with optional ampersand marker
     * @param encodedConstraints  string representation of CellConstraints
     * @return the created label
     * @throws IllegalArgumentException if the <code>encodedConstraints</code>
     *         does not follow the constraints format
     * @throws IllegalStateException if no bundle has been passed into
     *     the constructor
     *
     * @see JLabel#JLabel(String)
     * @see JLabel#setDisplayedMnemonic(char)
     */
    public final JLabel addI15dLabel(String textWithMnemonic,
                                     String encodedConstraints) {
        // The constraints string is parsed before the key is translated, so a malformed string
        // throws IllegalArgumentException even when no bundle was given.
        return addI15dLabel(textWithMnemonic, new CellConstraints(encodedConstraints));
    }


    // Additional Separator API **********************************************

    /**
     * Appends a localized titled separator -- a <code>JLabel</code> with a
     * line drawn below -- to the panel using the given component
     * constraints and encoded title.
     *
     * @param textWithMnemonic  a titled text with optional ampersand marker
     * @param cc             the cell constraints
     * @return the created <code>JComponent</code>
     * @throws IllegalStateException if no bundle has been passed into
     *     the constructor
     */
    public final JComponent addI15dSeparator(String textWithMnemonic,
                                             CellConstraints cc) {
        // As with labels, the separator's mnemonic marker comes from the translated text.
        return addSeparator(getI15dString(textWithMnemonic), cc);
    }


    /**
     * Appends a localized titled separator -- a <code>JLabel</code> with a
     * line drawn below -- to the panel using the given component
     * constraints string and encoded title.
     *
     * @param textWithMnemonic  a titled text with optional ampersand marker
     * @param encodedConstraints  string representation of CellConstraints
     * @return the created <code>JComponent</code>
     * @throws IllegalArgumentException if the <code>encodedConstraints</code>
     *         does not follow the constraints format
     * @throws IllegalStateException if no bundle has been passed into
     *     the constructor
     */
    public final JComponent addI15dSeparator(String textWithMnemonic,
                                             String encodedConstraints) {
        return addI15dSeparator(textWithMnemonic, new CellConstraints(encodedConstraints));
    }


    // Additional Title Label API ********************************************

    /**
     * Appends a localized title label to the panel using the given
     * component constraints and encoded text.
     *
     * @param textWithMnemonic  a title text with optional ampersand marker
     * @param cc             the cell constraints
     * @return the created label
     * @throws IllegalStateException if no bundle has been passed into
     *     the constructor
     */
    public final JLabel addI15dTitle(String textWithMnemonic,
                                     CellConstraints cc) {
        return addTitle(getI15dString(textWithMnemonic), cc);
    }


    /**
     * Appends a localized title label to the panel using the given
     * component constraints string and encoded text.
     *
     * @param textWithMnemonic  a title text with optional ampersand marker
     * @param encodedConstraints  string representation of CellConstraints
     * @return the created label
     * @throws IllegalArgumentException if the <code>encodedConstraints</code>
     *         does not follow the constraints format
     * @throws IllegalStateException if no bundle has been passed into
     *     the constructor
     */
    public final JLabel addI15dTitle(String textWithMnemonic,
                                     String encodedConstraints) {
        // Adds a title, by calling addI15dTitle(String, CellConstraints).
        return addI15dTitle(textWithMnemonic, new CellConstraints(encodedConstraints));
    }


    // Translation Support ***************************************************

    /**
     * Translates the given key using the ResourceBundle.
     *
     * @param key   the key to be translated
     * @return the translated text, the passed in key if not found
     * @throws IllegalStateException if no bundle has been passed into
     *     the constructor
     */
    protected String getI15dString(String key) {
        // The bundle is checked on every call rather than in the constructor, so a builder without
        // a bundle can still take unlocalized content.
        if (bundle==null)
            throw new IllegalStateException("You must specify a ResourceBundle " +
                    "before using the internationalization support.");

        try {
            // A null key makes getString throw NullPointerException, which this method does not
            // catch.
            return bundle.getString(key);
        } catch (MissingResourceException ex) {
            // A missing entry falls back to the key itself. With no entry for "name", the text
            // shown is "name".
            return key;
        }
    }

}
