/*
 * Static helper that asks an OK/CANCEL warning question with JOptionPane, parented to a shared
 * owner frame stored by setOwner.
 */
package com.drarara.ui.components.dialogs;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class WarningDialog {

    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;
    private static JFrame owner;

    public static void setOwner(final JFrame owner) {
        WarningDialog.owner = owner;
    }

    public static int showWarning(final String message) {
        int result;
        final Object[] options = {"OK", "CANCEL"};
        // Returns the chosen option's index, 0 for OK and 1 for CANCEL matching the constants, or
        // JOptionPane.CLOSED_OPTION when the box is closed.
        result = JOptionPane.showOptionDialog(owner,
                message,
                "Warning",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[0]);

        return result;
    }
}
