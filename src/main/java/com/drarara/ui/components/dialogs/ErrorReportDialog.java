/*
 * Shows a modal error report with the error text, an optional comments box and an optional email
 * field, and records whether the user chose Send or Don't Send. The constructor builds the header,
 * message and input panels, then wires the close box and both buttons; send and dontSend store the
 * choice and hide the dialog, which returns control to the caller blocked in setVisible(true). The
 * caller then reads getChoice, getComments and getEmail. The position is locked, so BaseDialog
 * centers it on the screen rather than over the parent.
 */
package com.drarara.ui.components.dialogs;

import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.LayoutUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class ErrorReportDialog extends BaseDialog {
	private JButton sendButton = new JButton("  Send  ");
	private JButton dontSendButton = new JButton("Don't Send");

	private JTextField emailField = new JTextField();
	private JTextArea errorTextArea = new JTextArea();
	private JTextArea commentsArea = new JTextArea();

	public static final int SEND = 1;
	public static final int DONT_SEND = 2;
	/**
	 * Defaults to DONT_SEND; the close box only hides the dialog without touching it, so closing
	 * reports DONT_SEND on first use and the last button's value on a reused dialog.
	 */
	private int choice = DONT_SEND;

	public ErrorReportDialog(final JFrame parent, final String error) {
		super(parent);
		setResizable(false);
		// Makes BaseDialog.setVisible center on the screen; with a 1280x800 screen and the 640x500
		// size below, the dialog lands at (320, 150).
		setPositionLocked(true);

		ButtonIcons.setupButton(sendButton, "dialogs/send");
		ButtonIcons.setupButton(dontSendButton, "dialogs/dontSend");
        
		JPanel headerPanel = createHeaderPanel();
		JPanel messagePanel = createMessagePanel();
		JPanel errorMessagePanel = createErrorPanel(error);
		JPanel commentPanel = createCommentsPanel();
		JPanel emailPanel = createEmailPanel();
		JPanel buttonPanel = createButtonPanel();
        
		// The error and comments panels share the center area in a 2-row grid, so they get equal
		// heights, with the email field below them.
		JPanel userPanel = new JPanel(new BorderLayout(0, 0));{
			JPanel center = new JPanel(new GridLayout(2, 1));{
				center.add(errorMessagePanel);
				center.add(commentPanel);
			}
			userPanel.add(center);
			userPanel.add(emailPanel, BorderLayout.SOUTH);
		}

		JPanel westPanel = new JPanel();{
			westPanel.setSize(1, 1);
		}
		JPanel eastPanel = new JPanel();{
			eastPanel.setSize(1, 1);
		}
		JPanel buttonWrapperPanel = new JPanel(new BorderLayout(15, 15));{
			buttonWrapperPanel.add(buttonPanel);
			buttonWrapperPanel.add(eastPanel, BorderLayout.EAST);   			
		}

		JPanel southPanel = new JPanel(new BorderLayout(15, 15));{
			southPanel.add(userPanel);
			southPanel.add(buttonWrapperPanel, BorderLayout.SOUTH);
			southPanel.add(eastPanel, BorderLayout.EAST);
			southPanel.add(westPanel, BorderLayout.WEST);
		}
        
		// Header at the top, explanatory message in the center, and user input plus buttons at the
		// bottom, with 15-pixel gaps.
		getContentPane().setLayout(new BorderLayout(15, 15));
		getContentPane().add(headerPanel, java.awt.BorderLayout.NORTH);
		getContentPane().add(messagePanel);
		getContentPane().add(southPanel, java.awt.BorderLayout.SOUTH);
		setSize(640, 500);
		LayoutUtils.centerOnScreen(this);
		setModal(true); 

		// add window listener for close box pressed
		WindowListener wl = new WindowListener() {
			public void windowActivated(WindowEvent e) {
			}

			public void windowClosed(WindowEvent e) {
			}

			public void windowClosing(WindowEvent e) {
				closeDialog();
			}

			public void windowDeactivated(WindowEvent e) {
			}

			public void windowDeiconified(WindowEvent e) {
			}

			public void windowIconified(WindowEvent e) {
			}

			// Window-opened fires only the first time the window is shown, so later shows of a
			// reused dialog leave focus where it is.
			public void windowOpened(WindowEvent e) {
				sendButton.requestFocus();
			}
		};
		addWindowListener(wl);


		// button listenere
		final ActionListener action = new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				Object object = e.getSource();
				if (object == sendButton) {
					send();
				}
				if (object == dontSendButton) {
					dontSend();
				}
			}
		};

		sendButton.addActionListener(action);
		dontSendButton.addActionListener(action);

	}

	/**
	 * Returns the raw field text, empty when the optional address is left blank.
	 */
	public final String getEmail() {
		return emailField.getText();
	}

	public final int getChoice() {
		return choice;
	}
	final void closeDialog() {
		setVisible(false);
	}

	public final String getComments() {
		return commentsArea.getText();
	}

	private JPanel createEmailPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 0));{
			panel.add(new JLabel("Email Address (optional)"), BorderLayout.NORTH);
			panel.add(emailField);
		}
		return panel;
	}

	/**
	 * Stores DONT_SEND before hiding, so the value is in place when the modal show call returns to
	 * the caller.
	 */
	public final void dontSend() {
		try {
			choice = DONT_SEND;
			setVisible(false);
		} catch (Exception e) {
		}

	}

	public final void send() {
		try {
			choice = SEND;
			setVisible(false);
		} catch (Exception e) {
		}
	}

	private JPanel createErrorPanel(final String error) {
		JPanel scrollPanel = new JPanel(new BorderLayout(0, 0));{
			JLabel label = new JLabel("Error Report");
			errorTextArea.setText(error);
			// The report text is read-only and disabled, shown in 4 rows, wrapping at any
			// character since word wrapping is off, with only a vertical scrollbar.
			errorTextArea.setRows(4);
			errorTextArea.setLineWrap(true);
			errorTextArea.setWrapStyleWord(false);
			errorTextArea.setEditable(false);
			errorTextArea.setEnabled(false);

			JScrollPane scrollPane = new JScrollPane(
					errorTextArea,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
					);

			scrollPanel.add(label, BorderLayout.NORTH);
			scrollPanel.add(scrollPane);

		}
		return scrollPanel;
	}

	private JPanel createCommentsPanel() {
		JPanel scrollPanel = new JPanel(new BorderLayout(0, 0));{
			JLabel label = new JLabel("What where the last things you did when the problem occured?  (optional)");
			// Unlike the error area this one stays editable; its text is what getComments returns.
			commentsArea.setRows(4);
			commentsArea.setLineWrap(true);
			commentsArea.setWrapStyleWord(false);

			JScrollPane scrollPane = new JScrollPane(
					commentsArea,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
					);

			scrollPanel.add(label, BorderLayout.NORTH);
			scrollPanel.add(scrollPane);

		}
		return scrollPanel;
	}

	private static JPanel createHeaderPanel() {
		JPanel topPanel = new JPanel(new BorderLayout(0, 0)) {
			@Override
			public void paint(final java.awt.Graphics g) {
				super.paint(g);
				g.setColor(Color.BLACK);
				// Paints after the children, drawing a black line along the bottom pixel row from
				// x = 1 to the right edge, under the white header.
				g.drawLine(1, getHeight() - 1, getWidth() - 1, getHeight() - 1);
			}
		};
		{
			// A single-space label carrying the logo icon sits on the west; the problem image goes
			// on the east.
			JLabel logoLabel = new JLabel(" ", com.drarara.utils.IconCache.getIcon("icons/landlordMax32x32.gif"), JLabel.CENTER);{
				logoLabel.setVerticalTextPosition(SwingConstants.CENTER);
				logoLabel.setHorizontalTextPosition(SwingConstants.LEFT);
			}
			topPanel.add(logoLabel, java.awt.BorderLayout.WEST);
			topPanel.add(new JLabel(com.drarara.utils.IconCache.getIcon("icons/landlordMaxProblem.gif")), java.awt.BorderLayout.EAST);
			topPanel.setBackground(Color.WHITE);
		}
		return topPanel;
	}

	private static JPanel createMessagePanel() {
		JPanel panel = new JPanel(new BorderLayout(15, 10));{
			// HTML lets the JLabel break the text into lines and paragraphs.
			JLabel label = new JLabel("<html>RentWise has encountered a problem. We are very sorry for any inconvenience this may cause you." + "<br><br>You should save your latest changes and restart RentWise. This software may or may not continue to function after this, however further " + "problems may continue until you restart this software."
					+ "<br><br>" + "<b>Please tell RentWise Corp. about this problem.</b><br><br>"
					+ "We have created an error report which will help us improve RentWise. If you decide to send us this error report, we will treat it as confidential and anonymous. None of your personal data, or data from your database will be transmitted. "
					+ "The only information that will be transmitted is the information provide us below"
					+ "<br></br>" + "</html>");
			JPanel westPanel = new JPanel();{
				westPanel.setSize(1, 1);
			}

			JPanel eastPanel = new JPanel();{
				eastPanel.setSize(1, 1);
			}

			JPanel northPanel = new JPanel();{
				northPanel.setSize(1, 1);
			}
			JPanel southPanel = new JPanel();{
				southPanel.setSize(1, 1);
			}

			panel.add(label);
			panel.add(westPanel, BorderLayout.WEST);
			panel.add(eastPanel, BorderLayout.EAST);
			panel.add(northPanel, BorderLayout.NORTH);
			panel.add(southPanel, BorderLayout.SOUTH);
		}
		return panel;
	}

	private JPanel createButtonPanel() {
		// Right-aligned flow: Don't Send, then Send, then an empty panel as the last item at the
		// far right.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));{

			JPanel westPanel = new JPanel();{
				westPanel.setSize(17, 1);
			}

			panel.add(dontSendButton);
			panel.add(sendButton);
			panel.add(westPanel);
		}
		return panel;
	}
}
