/*
 * Static helpers that show JOptionPane messages and questions, parented to one shared owner frame
 * stored by setOwner. Most use the error icon with a fixed title; showWarning and showOwnerMessage
 * use the warning icon, and askConfirm and askOption return the index of the pressed button.
 */
package com.drarara.ui.components.dialogs;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class MessageBox {

	public static final int MESSAGE_ERROR = 0;
	public static final int MESSAGE_INFO = 1;
	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCEL = 1;
	/**
	 * Null until setOwner is called; JOptionPane then uses its default frame.
	 */
	private static JFrame owner;
	
	public static void setOwner(JFrame owner) {
		MessageBox.owner = owner;
	}

	public static void showComponentMessage(Component component, String info, String title) {
		// Parents the box to the given component instead of the shared owner.
		JOptionPane.showMessageDialog(component, info, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void showError(final String message) {
		showTitledMessage(message, "Error Generating Report");
	}

	public static void showPreviewError(final String message) {
		showTitledMessage(message, "Error Previewing Report");
	}

	private static void showDebugTrace(final Exception e) {
		String trace = "";
		StackTraceElement[] x = e.getStackTrace();
		for (int i = 0; i < x.length; i++) {
			trace += x[i].getClassName() + "." + x[i].getMethodName() + "." + x[i].getLineNumber() + "\n";
		}

		String message = "Please send the following information to tech support"
			+ "\n\n" + e.getMessage() + "\n" + trace;

		JOptionPane.showMessageDialog(owner, message, "Debugging Message", JOptionPane.ERROR_MESSAGE);
	}

	private static void showDebugMessage(final String message) {
		String m = "Please send the following information to tech support" + "\n\n" + message;
		JOptionPane.showMessageDialog(owner, m, "Debugging Message", JOptionPane.ERROR_MESSAGE);
	}
	
	public static void showTitledMessage(String message, String title) {
		JOptionPane.showMessageDialog(owner, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void showDatabaseError(String message) {
		JOptionPane.showMessageDialog(owner, message, "Error loading information from the database", JOptionPane.ERROR_MESSAGE);
	}
	
	public static void showDatabaseLoadError() {
		showDatabaseError("Error loading information from the database");
	}
	
	public static int askConfirm(final String sMessage, final String sTitle, final String sConfirm) {
		return askOption(sMessage, sTitle, sConfirm, "Cancel");
	}
	
	
	public static int askOption(String sMessage, String sTitle, String btn1, String btn2) {
		int result;
		final Object[] options = {btn1, btn2};
		// Returns 0 for btn1, 1 for btn2, or JOptionPane.CLOSED_OPTION (-1) when closed; for
		// askConfirm, 0 and 1 line up with RESULT_OK and RESULT_CANCEL.
		result = JOptionPane.showOptionDialog(owner, sMessage, sTitle,
			JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
		return result;
	}

	public static void showOwnerMessage(String message, String title) {
		// Uses the shared owner as the parent, with the warning icon.
		showWarning(owner, message, title);
	}

	public static void showValidationError(String message) {
		showTitledMessage(message, "Validation Error");
	}
	
	public static void showWarning(JFrame parent, String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
	}
	 
}
