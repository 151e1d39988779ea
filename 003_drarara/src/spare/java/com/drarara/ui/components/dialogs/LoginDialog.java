/*
 * Collects a username and password in a modal dialog and records whether the user pressed Login.
 * The caller shows the dialog, which blocks until login or cancel hides it, then reads isLoggedIn
 * and the two field values; Cancel and the close box both leave loggedIn false.
 */
package com.drarara.ui.components.dialogs;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.LayoutUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

public final class LoginDialog extends BaseDialog {
	private JButton loginButton = new JButton("Login");
	private JButton cancelButton = new JButton("Cancel");
	private ContextMenuTextField usernameField = new ContextMenuTextField();
	private JPasswordField passwordField = new JPasswordField();
	/**
	 * Starts false and is overwritten by each login or cancel, so a reused dialog reports only the
	 * way it was last closed.
	 */
	private boolean loggedIn = false;

	public LoginDialog() {
		super((java.awt.Frame) null);
		setTitle("Login");

		// Columns are a right-aligned label column of at least 50dlu (or its preferred width if
		// larger), then two 65px columns with 4px gaps; a span of 3 covers both 65px columns and
		// the gap between them.
		FormLayout mainLayout = new FormLayout("right:max(50dlu;p), 4px, 65px, 4px, 65px, 4px", "");
		DefaultFormBuilder mainBuilder = new DefaultFormBuilder(mainLayout);
		mainBuilder.setDefaultDialogBorder();

		ButtonIcons.setupButton(cancelButton, "dialogs/cancel");
		ButtonIcons.setupButton(loginButton, "dialogs/login");

		mainBuilder.append("Username", usernameField, 3);
		mainBuilder.nextLine();
		mainBuilder.append("Password", passwordField, 3);
		mainBuilder.append(new JLabel(), cancelButton, loginButton);
		
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(mainBuilder.getPanel());
		// The location set next is computed again by BaseDialog.setVisible each time the dialog is
		// shown.
		setSize(275, 100);
		LayoutUtils.centerOnScreen(this);
		setModal(true);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(final WindowEvent e) {
				if (e.getSource() == LoginDialog.this) {
					cancel();
				}
			}
		});

		final ActionListener action = new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				Object source = e.getSource();
				if (source == loginButton) {
					login();
				} else if (source == cancelButton) {
					cancel();
				}
			}
		};

		loginButton.addActionListener(action);
		cancelButton.addActionListener(action);
	}

	public final String getPassword() {
		// String.valueOf builds a new String from the char array; an empty field gives an empty
		// string.
		return String.valueOf(passwordField.getPassword());
	}

	public final String getUsername() {
		return usernameField.getText();
	}

	public final boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * Hides the dialog and records that Login closed it, which isLoggedIn reports.
	 */
	final void login() {
		loggedIn = true;
		setVisible(false);
	}
	
	final void cancel() {
		loggedIn = false;
		setVisible(false);
	}
}
