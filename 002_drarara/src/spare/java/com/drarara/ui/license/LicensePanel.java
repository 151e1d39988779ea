package com.drarara.ui.license;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AccessException;
import com.drarara.exception.WrappedException;
import com.drarara.license.LicenseChecker;
import com.drarara.license.SharewareLicense;
import com.drarara.sql.data.LicenseDao;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DescriptionField;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class LicensePanel extends JPanel {
	// license
	private DescriptionField usernameField = new DescriptionField();
	private DescriptionField licenseField = new DescriptionField();
	private JButton cancelButton = new JButton("Cancel");
	private JButton saveButton = new JButton("Save");
	private JLabel versionLabel = new JLabel();
	private JLabel licenseInfoLabel = new JLabel();

	/**
	 * Selects the help text in createHelpPane. The choice is made only at construction and cannot
	 * change afterwards.
	 */
	public static final int TEXT_LICENSE = 0;
	public static final int TEXT_EXPIRED = 1;
	public static final int TEXT_UPGRADE = 2;
	public static final int TEXT_INVALID = 3;

	/**
	 * Constructs the GUI for the license permit panel, assuming the
	 * <code>TEXT_LICENSE</code> text.
	 */
	public LicensePanel() {
		this(TEXT_LICENSE);
	}

	/**
	 * Constructs the GUI for the license permit panel, using the specified text
	 * message in the top right corner. The <code>textID</code> constant controls
	 * that choice.
	 * 
	 */
	public LicensePanel(int textID) {
		// There are six columns: labels go in column 1, fields span columns 3 to 5, and the
		// buttons sit in column 5. Even rows are gaps. The first row grows, so any extra height
		// goes to the help text.
		FormLayout layout = new FormLayout(
				"right:max(20dlu;p), 4dlu, 100dlu:grow, 4dlu, right:132dlu, 4dlu",
				"top:234px:grow, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, p,"
						+ " 4dlu, p 4dlu, p 4dlu, p 4dlu, top:p 4dlu");
		PanelBuilder panelBuilder = new PanelBuilder(layout);
		panelBuilder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();

		panelBuilder.addLabel("License", cc.xy(1, 1));
		JScrollPane pane = createHelpPane(textID);
		panelBuilder.add(pane, cc.xywh(3, 1, 3, 1));

		// permit usage description separator
		panelBuilder.addSeparator("", // do not use a title (use text instead!)
				cc.xywh(1, 3, 5, 1)); // place with insets

		panelBuilder.add(versionLabel, cc.xy(3, 5));
		panelBuilder.add(licenseInfoLabel, cc.xy(3, 7));

		// license info section separator
		panelBuilder.addSeparator("", // do not use a title (use text instead!)
				cc.xywh(1, 9, 5, 1)); // place with insets

		// username
		panelBuilder.addLabel("Username", cc.xy(1, 11));
		panelBuilder.add(usernameField, cc.xywh(3, 11, 3, 1));

		// credentials
		panelBuilder.addLabel("License", cc.xy(1, 13));
		panelBuilder.add(licenseField, cc.xywh(3, 13, 3, 1));

		// transaction separator
		panelBuilder.addSeparator("", cc.xywh(1, 15, 5, 1));

		// button bar panel with the two buttons in the right column
		panelBuilder.add(createButtonPanel(), cc.xywh(5, 17, 1, 1));

		setLayout(new BorderLayout(0, 0));

		JPanel panel = panelBuilder.getPanel();
		panel.setBackground(GuiColors.BACKGROUND);
		this.add(panel);

		// one listener shared by both buttons
		ActionListener listener = new ActionListener() {
			public final void actionPerformed(ActionEvent actevt) {
				Object source = null;
				source = actevt.getSource();
				// if the source is cancel button
				if (source == cancelButton) {
					resetLicenseField();
				}
				// else the source is save
				else if (source == saveButton) {
					save();
				}
			}
		};
		cancelButton.addActionListener(listener);
		saveButton.addActionListener(listener);
	}
	
	private static URL getExpireResource() {
		return ClassLoader.getSystemClassLoader().getResource("text/expire.html");
	}

	/**
	 * Creates the scroll pane based on the text provided.
	 */
	private JScrollPane createHelpPane(int textID) {
		try {
			JEditorPane pane = null;

			// textID must be one of the four TEXT_ constants. Any other value leaves pane null,
			// and setDoubleBuffered below throws NullPointerException.
			if (textID == TEXT_LICENSE) {
				ClassLoader loader = ClassLoader.getSystemClassLoader();
				// Only this branch reads a page from a URL, which is what can throw the
				// IOException caught below. The other branches render inline strings.
				pane = new JEditorPane(loader.getResource("text/license.html"));
			} else if (textID == TEXT_EXPIRED) {
				pane = new JEditorPane("text/html", expiredText());
			} else if (textID == TEXT_UPGRADE) {
				pane = new JEditorPane("text/html", upgradeText());
			} else if (textID == TEXT_INVALID) {
				pane = new JEditorPane("text/html", invalidText());
			}

			pane.setDoubleBuffered(true);
			pane.setEditable(false);

			return new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		} catch (IOException excp) {
			// On failure, an empty panel takes the place of the help text so the layout still has
			// a component in that cell.
			MessageDialogs.showTitledError("Error loading...", "Error Loading...");
			return new JScrollPane(new JPanel());
		}
	}

	/**
	 * returns the text used in the top-right scroller when the trial license
	 * has expired.
	 */
	private static String expiredText() {
		return "<html><body><h1>30-Day Trial License Has Expired</h1>"
				+ "<p>The data you have already entered is <b>not</b> lost, but to continue "
				+ "using this software application a valid user "
				+ "license must be purchased from RentSuite Labs Ltd. at http://www.rentsuite.example</p>"
				+ "<br><br><br><br><br><br><br><br></body></html>";
	}

	/**
	 * returns the text used in the top-right scroller when you are trying to use
	 * this version of the program with a license purchased on an older version.
	 * Returns a HTML string used to render the upgrade page.
	 */
	private static String upgradeText() {
		return "<html><body><h1>This license is no longer valid for upgraded versions</h1>"
				+ "<p>The data you have already entered is <b>not</b> lost, but you are "
				+ "attempting to upgrade to a version beyond your license agreement "
				+ "(please visit our website at: http://www.rentsuite.example/faq.html for details on which "
				+ "versions your license entitles you to).</p>"
				+ "<p>To continue using this version of RentSuite, a valid user "
				+ "license must be purchased from RentSuite Labs Ltd. at http://www.rentsuite.example</p>"
				+ "<br><br><br><br><br><br><br><br></body></html>";
	}

	/**
	 * returns the text shown in the top-right scroller if you are attempting
	 * to use an invalid license. Returns the HTML string used to render this page.
	 */
	private static String invalidText() {
		return "<html><body><h1>This license is not a valid license</h1>"
				+ "<p>The data you have already entered is <b>not</b> lost, but you are "
				+ "attempting to use an invalid license code. Please re-enter the "
				+ "license code you were given when you either downloaded or purchased "
				+ "RentSuite. If you are still encountering problems, please visit our "
				+ "website at: http://www.rentsuite.example/support.html for technical support.</p>"
				+ "<p>To continue using this version of RentSuite, a valid user "
				+ "license must be entered.</p>"
				+ "<br><br><br><br><br><br><br><br></body></html>";
	}

	/**
	 * returns the text for the license message.  This message is either
	 * a shareware warning or a valid version.
	 */
	private String getLicenseText() throws AccessException,
			WrappedException {
		String licenseCode = LicenseChecker.getLicenseCode();
		// Unlicensed codes report an expiry date, and all others report the version taken from
		// getPrice.
		if (SharewareLicense.isUnlicensed(licenseCode))
			return sharewareText(licenseCode);
		return validText(licenseCode);
	}

	/**
	 * returns the text for the license message, showing an error dialog and
	 * returning "Invalid license" if it cannot be determined.
	 */
	private String getLicenseStatus() {
		String msg;
		String title;
		try {
			return getLicenseText();
		} catch (AccessException excp) {
			msg = "Error retrieving license information";
			title = "License Error";
		} catch (WrappedException excp) {
			msg = "Error validating the software license";
			title = "Error Validating License";
		}
		MessageDialogs.showTitledError(msg, title);
		return "Invalid license";
	}

	private static String validText(String licenseCode) {
		String versionText;
		try {
			versionText = SharewareLicense.getPrice(licenseCode);
			// For example, a getPrice result of "3.0" reads "License valid until version v3.0".
			return "License valid until version v" + versionText;
		} catch (WrappedException e) {
			MessageDialogs.showTitledError("Error validating the software license",
					"Error Validating License");
			return "Invalid license";
		}
	}

	private static String sharewareText(String licenseCode) {
		try {
			return "Shareware license valid until "
					+ SharewareLicense.getExpiryDate(licenseCode);
		} catch (WrappedException e) {
			MessageDialogs.showTitledError("Error validating the software license",
					"Error Validating License");
			return "Invalid license";
		}
	}

	/**
	 * Reloads the dialog information.
	 */
	public final void refresh() {
		refreshDisplay();
	}

	/**
	 * Refresh the text display - loading the information from the database
	 * again
	 */
	private void refreshDisplay() {
		try {
			usernameField.setText(LicenseDao.getName());
			// The license field is always emptied here, so a stored code is never shown back.
			licenseField.setText("");
			versionLabel.setText("RentSuite version v2.12");
		} catch (AccessException databaseExcp) {
			MessageDialogs.showError("Error retrieving license information from the database");
		}
		// This is a separate try block, so a failure reading the username still lets the license
		// label update.
		try {
			licenseInfoLabel.setText(getLicenseText());
		} catch (AccessException databaseExcp) {
			MessageDialogs.showTitledError("Error retrieving license information",
					"License Error");
		} catch (WrappedException excep) {
			// An invalid code only changes the label; no dialog is shown.
			licenseInfoLabel.setText("Invalid License Code");
		}
	}

	/**
	 * Cancel any changes made to the username or license and refresh the data
	 */
	public void resetLicenseField() {
		// Cancel discards the typed license, and refreshDisplay also reloads the username from the
		// database.
		licenseField.setText("");
		refreshDisplay();
	}

	// Save the new license for the current user
	public void save() {
		// first make sure they are allowed to save for this user
		try {
			// the trial username may not be changed here
			if ("trial".equals(usernameField.getText().trim())) {
				// The check runs after trimming, so padded input such as " trial " is also
				// rejected. Nothing is written to the database in that case.
				MessageDialogs
						.showTitledError(
								("To change your user license, please"
										+ " use the username sent to you\nwhen you purchased"
										+ " the software."),
								"Error Saving License");

				return;
			}

			// update the record
			LicenseDao.updateLicenseChecked(usernameField.getText()
					.trim(), licenseField.getText().trim());
			// display message box that announces that the license
			// was saved
			MessageDialogs.showTitledMessage("License information saved",
					"Saved License");
			// Reloads the label so the new license status shows at once.
			refreshDisplay();
		} catch (AccessException databaseExcp) {
			MessageDialogs.showError("Error saving license information");
		}
	}

	/**
	 * Creates the button panel with the two buttons - Cancel and Save.
	 */
	private JPanel createButtonPanel() {
		// Two fixed 65px columns with a 4px gap hold Cancel and Save, right-aligned.
		FormLayout layout = new FormLayout(
				"right:65px, 4px, right:65px", ""); // add rows dynamically
		com.jgoodies.forms.extras.b builder = new com.jgoodies.forms.extras.b(layout);
		ButtonUtils.setupButton(cancelButton, "extraWorkArea/cancel");
		ButtonUtils.setupButton(saveButton, "save");
		builder.a(cancelButton, saveButton);

		JPanel panel = builder.getPanel();
		panel.setBackground(GuiColors.BACKGROUND);
		return panel;
	}
}
