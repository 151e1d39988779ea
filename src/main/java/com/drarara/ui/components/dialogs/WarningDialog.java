package com.drarara.ui.components.dialogs;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A utility class to wrap around the showOptionDialog so that
 * the user does not have to pass in a parent
 */
public class WarningDialog {
    public static final int OK_OPTION = 0;
    public static final int CANCEL_OPTION = 1;

    private static JFrame parentFrame;

    public static void setParentFrame(JFrame parent) {
        parentFrame = parent;
    }

    /**
     * Returns OK_OPTION or CANCEL_OPTION by button position; closing the window cancels too.
     */
    public static int showWarning(String message) {
        Object []options = {"OK", "CANCEL"};
        int n = JOptionPane.showOptionDialog(parentFrame,
            message,
            "Warning",
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.WARNING_MESSAGE,
            null,
            options,
            options[0]);

        return n == JOptionPane.CLOSED_OPTION ? CANCEL_OPTION : n;
    }

    /** The yes/cancel question under the names other callers use (ConfirmDialog). */
    public static int confirm(String message) {
        return showWarning(message);
    }

    public static int show(String message) {
        return showWarning(message);
    }
}
