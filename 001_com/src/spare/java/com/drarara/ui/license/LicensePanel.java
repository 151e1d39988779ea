/*
 * Builds a form that shows a license text or warning page, the current license status, and entry
 * fields for username and license code, and stores what the user enters. The constructor lays out
 * the components and routes both buttons through one listener to the overridable saveLicense and
 * clearLicenseField methods. refresh and updateLabels fill the fields from the stored license and
 * compute a status line from the stored key. Saving writes the trimmed values, records a checksum
 * of the code, then reloads the labels, which clears the license field.
 */
package com.drarara.ui.license;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AccessException;
import com.drarara.exception.WrappedException;
import com.drarara.license.LicenseUtil;
import com.drarara.license.LicenseValidator;
import com.drarara.sql.data.License;
import com.drarara.sql.data.NsfLinkStore;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.DebugLog;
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

	private EditTextField usernameField;
	private EditTextField licenseField;
	private JButton cancelButton;
	private JButton saveButton;

	private JLabel versionLabel;
	private JLabel statusLabel;

	/**
	 * View codes passed as the constructor's display argument; they select which page
	 * createInfoPane puts in the top cell.
	 */
	public static final int VIEW_LICENSE_TEXT = 0;
	public static final int VIEW_EXPIRED = 1;
	public static final int VIEW_UPGRADE = 2;
	public static final int VIEW_INVALID = 3;

	public LicensePanel() {
		this(VIEW_LICENSE_TEXT);
	}

	public LicensePanel(int display) {
		usernameField = new EditTextField();
		licenseField = new EditTextField();
		cancelButton = new JButton("Cancel");
		saveButton = new JButton("Save");
		versionLabel = new JLabel();
		statusLabel = new JLabel();

		// Six columns with components in columns 1, 3 and 5, and rows where the odd ones hold
		// components and the even ones are gaps. The first row starts at 234 pixels and takes
		// spare height, so the info pane grows with the window.
		FormLayout layout = new FormLayout(
				"right:max(20dlu;p), 4dlu, 100dlu:grow, 4dlu, right:132dlu, 4dlu",
				"top:234px:grow, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, p 4dlu, p 4dlu, p 4dlu, top:p 4dlu");
		PanelBuilder builder = new PanelBuilder(layout);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();

		// add components to the panel...
		builder.addLabel("License", cc.xy(1, 1));
		// The info pane spans columns 3 to 5, the same width as the text fields plus the button
		// column.
		builder.add(createInfoPane(display), cc.xywh(3, 1, 3, 1));
		builder.addSeparator("", cc.xywh(1, 3, 5, 1));
		builder.add(versionLabel, cc.xy(3, 5));
		builder.add(statusLabel, cc.xy(3, 7));
		builder.addSeparator("", cc.xywh(1, 9, 5, 1));
		builder.addLabel("Username", cc.xy(1, 11));
		builder.add(usernameField, cc.xywh(3, 11, 3, 1));
		builder.addLabel("License", cc.xy(1, 13));
		builder.add(licenseField, cc.xywh(3, 13, 3, 1));
		builder.addSeparator("", cc.xywh(1, 15, 5, 1));
		builder.add(buildButtonPanel(), cc.xywh(5, 17, 1, 1));

		setLayout(new BorderLayout(0, 0));
		JPanel insetPanel = builder.getPanel();
		insetPanel.setBackground(GuiColors.BACKGROUND);
		add(insetPanel);
		// One listener serves both buttons and dispatches on the source. It calls the public
		// methods, so a subclass that overrides them, as the license dialog does, changes what the
		// buttons do.
		ActionListener buttonListener = new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						Object source = e.getSource();
						if (source == cancelButton) {
							clearLicenseField();
						} else if (source == saveButton) {
							saveLicense();
						}
					}
				};

		cancelButton.addActionListener(buttonListener);
		saveButton.addActionListener(buttonListener);
	}

	private URL getExpiredUrl() {
		return ClassLoader.getSystemClassLoader().getResource(
				"text/expire.html");
	}

	/**
	 * Only the normal license view loads a page from the classpath; the other views build the pane
	 * from an HTML string.
	 */
	private JScrollPane createInfoPane(int display) {
		try {
			JEditorPane infoPane = null;
			if (display == VIEW_LICENSE_TEXT) {
				infoPane = new JEditorPane(ClassLoader.getSystemClassLoader()
						.getResource("text/license.html"));
			} else if (display == VIEW_EXPIRED) {
				infoPane = new JEditorPane("text/html", getExpiredHtml());
			} else if (display == VIEW_UPGRADE) {
				infoPane = new JEditorPane("text/html", getUpgradeHtml());
			} else if (display == VIEW_INVALID) {
				infoPane = new JEditorPane("text/html", getInvalidHtml());
			}
			infoPane.setDoubleBuffered(true);
			infoPane.setEditable(false);
			JScrollPane infoScrollPane = new JScrollPane(infoPane,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			return infoScrollPane;
		} catch (IOException ex) {
			DebugLog.logException(ex);
			MessageDialogs.showErrorDialog("Error loading...",
					"Error Loading...");
			JPanel empty = new JPanel();
			return new JScrollPane(empty);
		}
	}

	private String getExpiredHtml() {
		return "<html><body><h1>30-Day Trial License Has Expired</h1><p>The data you have already entered is <b>not</b> lost, but to continue using this software application a valid user license must be purchased from Quillbrook Systems Ltd. at http://www.quillbrook.example</p><br><br><br><br><br><br><br><br></body></html>";
	}

	private String getUpgradeHtml() {
		return "<html><body><h1>This license is no longer valid for upgraded versions</h1><p>The data you have already entered is <b>not</b> lost, but you are attempting to upgrade to a version beyond your license agreement (please visit our website at: http://www.quillbrook.example/faq.jsp for details on which versions your license entitles you to).</p><p>To continue using this version of Quillbrook, a valid user license must be purchased from Quillbrook Systems Ltd. at http://www.quillbrook.example</p><br><br><br><br><br><br><br><br></body></html>";
	}

	private String getInvalidHtml() {
		return "<html><body><h1>This license is not a valid license</h1><p>The data you have already entered is <b>not</b> lost, but you are attempting to use an invalid license code. Please re-enter the license code you were given when you either downloaded or purchased Quillbrook. If you are still encountering problems, please visit our website at: http://www.quillbrook.example/askQuestion.jsp for technical support.</p><p>To continue using this version of Quillbrook, a valid user license must be entered.</p><br><br><br><br><br><br><br><br></body></html>";
	}

	/**
	 * Chooses the status line from the stored key: an unlicensed key gets the shareware message
	 * with its computed expiry, and any other key gets the message built from getPrice. Both
	 * helpers handle their own WrappedException, so one thrown here comes from reading or
	 * classifying the key.
	 */
	private String buildLicenseStatus() throws AccessException,
			WrappedException {
		String key = LicenseValidator.getLicenseKey();
		if (LicenseUtil.isUnlicensed(key)) {
			return sharewareLicenseMessage(key);
		} else {
			return validLicenseMessage(key);
		}
	}

	private String getLicenseStatus() {
		try {
			return buildLicenseStatus();
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog(
					"Error retrieving license information", "License Error");
		} catch (WrappedException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog(
					"Error validating the software license",
					"Error Validating License");
		}
		return "Invalid license";
	}

	private String validLicenseMessage(String key) {
		try {
			return "License valid until version v" + LicenseUtil.getPrice(key);
		} catch (WrappedException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog(
					"Error validating the software license",
					"Error Validating License");
			// On a WrappedException the status becomes the fixed invalid text after an error
			// dialog, instead of the exception reaching updateLabels.
			return "Invalid license";
		}
	}

	private String sharewareLicenseMessage(String key) {
		try {
			return "Shareware license valid until "
					+ LicenseUtil.computeExpiry(key);
		} catch (WrappedException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog(
					"Error validating the software license",
					"Error Validating License");
			return "Invalid license";
		}
	}

	public void refresh() {
		updateLabels();
	}

	/**
	 * Two separate try blocks let a database failure while reading the username still allow the
	 * status line to be computed, and the reverse. The license field is emptied on every call, so
	 * each refresh or successful save leaves it blank.
	 */
	private void updateLabels() {
		try {
			usernameField.setText(License.getUsername());
			licenseField.setText("");
			versionLabel.setText("Quillbrook version v1.08");
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs
					.showDatabaseError("Error retrieving license information from the database");
		}
		try {
			statusLabel.setText(buildLicenseStatus());
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog(
					"Error retrieving license information", "License Error");
		} catch (WrappedException e) {
			// A bad key reported while building the status shows as text in the label, with no
			// dialog.
			DebugLog.logException(e);
			statusLabel.setText("Invalid License Code");
		}
	}

	public void clearLicenseField() {
		licenseField.setText("");
		updateLabels();
	}

	/**
	 * Rejects the username "trial" after trimming, as an exact and case-sensitive match, and
	 * returns before anything is written.
	 */
	public void saveLicense() {
		try {
			if ("trial".equals(usernameField.getText().trim())) {
				MessageDialogs
						.showErrorDialog(
								"To change your user license, please use the username sent to you\n"
										+ "when you purchased the software.",
								"Error Saving License");
				return;
			}
			// The username and code are stored first; if that throws AccessException, the checksum
			// link is not updated and the labels are not reloaded. The checksum is taken from the
			// same trimmed code text.
			License.updateLicense(usernameField.getText().trim(),
					licenseField.getText().trim());
			NsfLinkStore.setLink(LicenseValidator.checksum(licenseField
					.getText().trim()));
			MessageDialogs.showInfo("License information saved",
					"Saved License");
			updateLabels();
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error saving license information");
		}
	}

	/**
	 * Both buttons get their icons here; the constructor calls this while building the layout, so
	 * the buttons must already exist.
	 */
	private JPanel buildButtonPanel() {
		FormLayout layout = new FormLayout("right:65px, 4px, right:65px", "");
		com.jgoodies.forms.extras.b builder = new com.jgoodies.forms.extras.b(layout);
		ButtonIcons.styleButton(cancelButton, "extraWorkArea/cancel");
		ButtonIcons.styleButton(saveButton, "save");
		builder.a(cancelButton, saveButton);
		JPanel panel = builder.getPanel();
		panel.setBackground(GuiColors.BACKGROUND);
		return panel;
	}
}
