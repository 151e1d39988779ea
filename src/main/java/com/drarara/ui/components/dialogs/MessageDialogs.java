/*
 * Wraps JOptionPane in static helpers for error, warning and choice dialogs, most of them parented
 * to one frame kept in a static field. setParentFrame sets that frame and passes it on to
 * MessageBox. Until it is called, the helpers that take no component pass a null parent, and
 * JOptionPane falls back to its default frame. Many methods are alias names that forward to a few
 * core ones such as showErrorDialog, showDatabaseError, showInfo and askOptions.
 */
package com.drarara.ui.components.dialogs;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class MessageDialogs {
    public static final int ERROR_MESSAGE =JOptionPane.ERROR_MESSAGE;
    public static final int INFORMATION_MESSAGE = JOptionPane.INFORMATION_MESSAGE;

    public static final int ERROR_TYPE = 0;
    public static final int INFORMATION_TYPE = 1;


    private static JFrame parentFrame;

    public static void setParentFrame(JFrame parent) {
        parentFrame = parent;
        // 003's callers show their messages through MessageBox: same frame.
        MessageBox.setOwner(parent);
    }

	/**
	 *
	 * @param component the parent component
	 * @param text the message
	 * @param title the title of the dialog
	 */
	public static void showMessage(Component component, String text, String title) {
		// Always uses the error icon, whatever the message is, and parents the dialog to the given
		// component rather than the shared frame.
		JOptionPane.showMessageDialog(component, text, title, ERROR_MESSAGE);
	}

	public static void showReportError(String text) {
        showErrorDialog(text, "Error Generating Report");
    }

    public static void showPreviewError(String text) {
        showErrorDialog(text, "Error Previewing Report");
    }

    public static void ignore(Exception e) {
    }

    public static void ignoreMessage(String message) {
    }

    public static void showErrorDialog(String msg, String title) {
        // Uses the error icon on the shared frame, with the caller's title.
        JOptionPane.showMessageDialog(parentFrame, msg, title, ERROR_MESSAGE);
    }

    public static void showDatabaseError(String msg) {
		// The title is fixed, so every alias that forwards here shows the database-loading title
		// whatever the message says.
		JOptionPane.showMessageDialog(parentFrame,
				msg,
				"Error loading information from the database",
				ERROR_MESSAGE);
	}

    public static void showDatabaseLoadError() {
		showDatabaseError("Error loading information from the database");
	}

    public static int askConfirm(
            String msg,
            String title,
            String option1) {
        // The second button is labelled Cancel: pressing option1 returns 0, Cancel returns 1, and
        // closing the window returns JOptionPane.CLOSED_OPTION (-1).
        return askOptions(msg, title, option1, "Cancel");
    }

    public static int askOptions(
            String msg,
            String title,
            String option1,
            String option2) {
        Object[] options = {option1, option2};
        // Returns the index of the pressed button in options (0 or 1), or
        // JOptionPane.CLOSED_OPTION when the window is closed. The first option is the default
        // button, and every question uses the warning icon.
        return JOptionPane.showOptionDialog(
                parentFrame,
                msg,
                title,
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[0]);
    }

    public static void showInfo(String msg, String title) {
        // Despite the name, this is shown with the warning icon.
        JOptionPane.showMessageDialog(parentFrame, msg, title, JOptionPane.WARNING_MESSAGE);
    }

    public static void showValidationError(String message) {
        showErrorDialog(message, "Validation Error");
    }

    // Names the callers of the other parts use (002 MessageDialogs, 001 MessageDialog).

    /** Error about the database (or a load), one argument. */
    public static void showError(String msg) {
        showDatabaseError(msg);
    }

    /**
     * showError, showErrorMessage, showAlert and the one-argument showMessage all end in
     * showDatabaseError.
     */
    public static void showErrorMessage(String msg) {
        showDatabaseError(msg);
    }

    public static void showAlert(String msg) {
        showDatabaseError(msg);
    }

    public static void showMessage(String msg) {
        showDatabaseError(msg);
    }

    /** 002's late reports: a missing selection or a failed preview, with its title. */
    public static void showMessage(String msg, String title) {
        showErrorDialog(msg, title);
    }

    public static void showConnectionError() {
        showDatabaseLoadError();
    }

    public static void showError(String msg, String title) {
        showErrorDialog(msg, title);
    }

    public static void showError(Component component, String msg, String title) {
        showMessage(component, msg, title);
    }

    public static void showErrorDialog(Component component, String msg, String title) {
        showMessage(component, msg, title);
    }

    /** A missing selection before a report: the report error. */
    public static void showWarning(String msg) {
        // Forwards to showReportError, so the title is always the report-generation error title
        // and the icon is the error icon.
        showReportError(msg);
    }

    public static void showWarning(String msg, String title) {
        // With a title, the warning goes through showInfo and gets the warning icon instead.
        showInfo(msg, title);
    }

    public static void showWarning(Component component, String msg, String title) {
        JOptionPane.showMessageDialog(component, msg, title, JOptionPane.WARNING_MESSAGE);
    }

    public static void showInformation(String msg, String title) {
        showInfo(msg, title);
    }

    public static int showOptionDialog(String msg, String title, String option1, String option2) {
        return askOptions(msg, title, option1, option2);
    }

    public static int showChoice(String msg, String title, String option1, String option2) {
        return askOptions(msg, title, option1, option2);
    }

    public static int askChoice(String msg, String title, String option1, String option2) {
        return askOptions(msg, title, option1, option2);
    }

    public static int confirmSave(String msg, String title, String option1, String option2) {
        return askOptions(msg, title, option1, option2);
    }

    public static int askContinue(String msg, String title, String option1) {
        return askConfirm(msg, title, option1);
    }
}
