package com.drarara.ui.license;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AccessException;
import com.drarara.exception.WrappedCauseException;
import com.drarara.license.LicenseValidator;
import com.drarara.license.SharewareLicense;
import com.drarara.sql.data.LicenseCodeDao;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.AppLogger;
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

/**
 * Renders a standard JPanel that allows the user to view, change, and save the license numbers
 * for communication in a summary window, and for expiration in an expired view
 */
@SuppressWarnings("serial")
public class LicensePanel extends JPanel
{

	// *****************************************************
	// attributes
	// *****************************************************

	/** Holds the username */
	private ContextMenuTextField usernameField = new ContextMenuTextField();

	/** Holds the license code */
	private ContextMenuTextField licenseField = new ContextMenuTextField();

	/** Button to cancel */
	private JButton cancelButton = new JButton("Cancel");

	/** Button to save */
	private JButton saveButton = new JButton("Save");

	/** Header label */
	private JLabel versionLabel = new JLabel();

	/** Information */
	private JLabel statusLabel = new JLabel();

	// *****************************************************
	// public constants
	// *****************************************************

	/** Default view */
	public static final int VIEW_LICENSE = 0;

	/** Message for expired view */
	public static final int VIEW_EXPIRED = 1;

	/** Message for upgrade view, shown when the license does not cover this version */
	public static final int VIEW_UPGRADE = 2;

	/** Message for invalid view */
	public static final int VIEW_INVALID = 3;

	// *****************************************************
	// constructors
	// *****************************************************

	/** Constructor for license panel, defaults to simple license window */
	public LicensePanel() { this(VIEW_LICENSE); }

	/**
	 * Constructor for license panel, with a specified default view
	 *
	 * Example:
	 * <code>licensePanel = new LicensePanel(VIEW_LICENSE)
	 * 		{
	 * 			public final void saveLicense()
	 * 			{
	 * 				super.saveLicense();
	 * 				result = RESULT_OK;
	 * 				hideDialog();
	 * 			}
	 *
	 * 			public final void clearLicenseEntry()
	 * 			{
	 * 				result = RESULT_CANCEL;
	 * 				hideDialog();
	 * 			}
	 *
	 * 			{ // initializer
	 * 				refresh();
	 * 			}
	 * 		};</code>
	 *
	 * @param initViewMode The mode of the upper view window, one of VIEW_LICENSE, VIEW_EXPIRED, VIEW_UPGRADE and VIEW_INVALID
	 */
	public LicensePanel(int initViewMode)
	{
		// define the layout columns
		String layoutCols = "right:max(20dlu;p), 4dlu, 100dlu:grow, 4dlu, right:132dlu, 4dlu";

		// define the layout rows
		String layoutRows = "top:234px:grow, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, p, 4dlu, " +
			"p 4dlu, p 4dlu, p 4dlu, top:p 4dlu"; // button pnl

		// create the form layout
		FormLayout layout = new FormLayout(layoutCols, layoutRows);
		// Column 1 holds labels, column 3 holds fields, and column 5 is the right-aligned button
		// column. The 4dlu entries between them are gaps. Row 1 is the growing html page, rows 3
		// to 15 hold separators, labels and fields, and row 17 holds the buttons. The cell
		// positions below must move in step with these strings.
		PanelBuilder builder = new PanelBuilder(layout);

		// some form defaults
		builder.setDefaultDialogBorder();

		// we need cell constraints
		CellConstraints cc = new CellConstraints();

		// build the rows
		builder.addLabel("License", cc.xy(1, 1));
		// The page spans columns 3 to 5 (width 3) so it lines up with the fields below. The view
		// mode picks which page is shown.
		builder.add(createLicensePane(initViewMode), cc.xywh(3, 1, 3, 1));
		builder.addSeparator("", cc.xywh(1, 3, 5, 1));
		builder.add(versionLabel, cc.xy(3, 5));
		builder.add(statusLabel, cc.xy(3, 7));
		builder.addSeparator("", cc.xywh(1, 9, 5, 1));
		builder.addLabel("Username", cc.xy(1, 11));
		builder.add(usernameField, cc.xywh(3, 11, 3, 1));
		builder.addLabel("License", cc.xy(1, 13));
		builder.add(licenseField, cc.xywh(3, 13, 3, 1));
		builder.addSeparator("", cc.xywh(1, 15, 5, 1));
		// The buttons take only column 5, so they sit flush right.
		builder.add(createButtonPanel(), cc.xywh(5, 17, 1, 1));

		// assemble the main pnl
		setLayout(new BorderLayout(0, 0));

		// assemble the pnl
		JPanel panel = builder.getPanel();
		// The background is set on the built panel because it fills this BorderLayout panel.
		panel.setBackground(GuiColors.PANEL_BACKGROUND);
		add(panel);

		// event handler
		ActionListener listener = new ActionListener()
		{
			// Clicks go through the overridable action methods, so a subclass override runs in
			// place of the base behaviour.
			public final void actionPerformed(ActionEvent e)
			{
				// get the source
				Object source = e.getSource();

				// delegate its handling
				if (source == cancelButton) clearLicenseEntry();
				else if (source == saveButton) saveLicense();
			}
		};

		// register the listeners
		cancelButton.addActionListener(listener);
		saveButton.addActionListener(listener);
	}

	// *****************************************************
	// page creation
	// *****************************************************

	/**
	 * Gets the url of the expiration message
	 * @return the url of the expiration message
	 */
	private static URL getExpireUrl()
	{
		// The page is looked up through the system class loader, so it must be on the application
		// class path. getResource yields null when it is absent.
		return ClassLoader.getSystemClassLoader().getResource("text/expire.html");
	}

	/**
	 * Creates a panel that displays an html displaying licensing or expiration message
	 *
	 * @param initView The view to initize to
	 * @return the license panel
	 */
	private JScrollPane createLicensePane(int initView)
	{
		// Only the URL constructor reads a resource and can throw IOException; the html-string
		// constructors do not. On failure an empty scroll pane still fills the grid cell.
		try
		{
			JEditorPane viewer = null;

			// set the editor pane based on the initialization view
			if (initView == VIEW_LICENSE)
				// read here, not through the URL constructor, whose page loads on another thread while
				// setEditable below rebuilds the view (a race that fails in the HTML style sheet)
				viewer = new JEditorPane("text/html", new String(ClassLoader.getSystemClassLoader().getResource("text/license.html").openStream().readAllBytes(), "UTF-8"));
			else if (initView == VIEW_EXPIRED)
				viewer = new JEditorPane("text/html", getExpiredMessage());
			else if (initView == VIEW_UPGRADE)
				viewer = new JEditorPane("text/html", getUpgradeMessage());
			else if (initView == VIEW_INVALID)
				viewer = new JEditorPane("text/html", getInvalidMessage());

			// continue setup
			viewer.setDoubleBuffered(true);
			viewer.setEditable(false);

			// set the viewer
			JScrollPane scroller = new JScrollPane(viewer, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			return scroller;
		}
		catch (IOException e)
		{
			// log/dialog
			AppLogger.logException(e);
			MessageBox.showTitledMessage("Error loading...", "Error Loading...");

			// return
			return new JScrollPane(new JPanel());
		}
	}

	/**
	 * Returns the html for the expiration message
	 *
	 * @return the html for the expiration message
	 */
	private static String getExpiredMessage()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<html><body><h1>30-Day Trial License Has Expired</h1>");
		builder.append("<p>The data you have already entered is <b>not</b> lost, but to continue");
		builder.append(" using this software application a valid user license must be purchased from");
		builder.append(" RentDesk Software Inc. at http://www.rentdesk.example</p>");
		// The trailing line breaks pad the page below the text inside the scroll pane.
		builder.append("<br><br><br><br><br><br><br><br></body></html>");
		return builder.toString();
	}

	/**
	 * Returns the html for the upgrade message
	 *
	 * @return the html for the upgrade message
	 */
	private static String getUpgradeMessage()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<html><body><h1>This license is no longer valid for upgraded versions</h1>");
		builder.append("<p>The data you have already entered is <b>not</b> lost, but you are ");
		builder.append("attempting to upgrade to a version beyond your license agreement (please visit ");
		builder.append("our website at: http://www.rentdesk.example/faq.html for details on which versions ");
		builder.append("your license entitles you to).</p>");
		builder.append("<p>To continue using this version of RentDesk, ");
		builder.append("a valid user license must be purchased from");
		builder.append(" RentDesk Software Inc. at http://www.rentdesk.example</p>");
		builder.append("<br><br><br><br><br><br><br><br></body></html>");
		return builder.toString();
	}

	/**
	 * Returns the html for the invalid reg num message
	 *
	 * @return the html for the invalid reg num message
	 */
	private static String getInvalidMessage()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<html><body><h1>This license is not a valid license</h1>");
		builder.append("<p>The data you have already entered is <b>not</b> lost, but you are ");
		builder.append("attempting to use an invalid license code. Please re-enter the license code ");
		builder.append("you were given when you either downloaded or purchased RentDesk. If you are ");
		builder.append("still encountering problems, please visit our website at: http://www.rentdesk.example/support.html ");
		builder.append("for technical support.</p>");
		builder.append("<p>To continue using this version of RentDesk, ");
		builder.append("a valid user license must be entered.</p>");
		builder.append("<br><br><br><br><br><br><br><br></body></html>");
		return builder.toString();
	}

	// *****************************************************
	// accessors
	// *****************************************************

	/**
	 * Returns the descriptive text to be shown on the summary dialog
	 *
	 * @return the text to be shown on the summary dialog
	 */
	private String getLicenseInfo()
	throws AccessException, WrappedCauseException
	{
		// access the validation key
		String licenseKey = LicenseValidator.getLicenseCode();

		// depending upon the type of key, call one of the methods
		if (SharewareLicense.isTrialKey(licenseKey)) return describeShareware(licenseKey);

		// otherwise call the user method
		return describeValidLicense(licenseKey);
	}

	/**
	 * Returns the license text, wrapping the exception if neccessary
	 *
	 * @return the text of the license
	 */
	private String getLicenseText()
	{
		// Each catch branch assigns both messages before the shared dialog below, and success
		// returns straight from the try.
		String errMsg, errTitle;

		// use the accessors, dialogs on errors
		try { return getLicenseInfo(); }
		catch (AccessException e)
		{
			// log
			AppLogger.logException(e);

			// change the messages
			errMsg = "Error retrieving license information";
			errTitle = "License Error";
		}
		catch (WrappedCauseException r) { AppLogger.logException(r);

			// change the messages
			errMsg = "Error validating the software license";
			errTitle = "Error Validating License";
		}

		// show the messages
		MessageBox.showTitledMessage(errMsg, errTitle);

		// fallback
		return "Invalid license";
	}

	/**
	 * Returns the license validity for a full, nonshareware license
	 *
	 * @param key The license validation key
	 * @return the license validity
	 */
	private static String describeValidLicense(String key)
	{
		// Failures are reported here with their own dialog, and "Invalid license" is returned
		// instead of the exception propagating to getLicenseInfo.
		try
		{
			// get the version
			String version = "" + SharewareLicense.getVersionPrice(key);

			// return the description
			return "License valid until version v" + version;
		}
		catch (WrappedCauseException e) { AppLogger.logException(e);

			// dialog
			MessageBox.showTitledMessage("Error validating the software license", "Error Validating License");

			// fallback
			return "Invalid license";
		}
	}

	/**
	 * Returns the license validity for a shareware, trial license
	 *
	 * @param key The license validation key
	 * @return the license validity
	 */
	private static String describeShareware(String key)
	{
		// A trial key whose date cannot be read shows a dialog and yields "Invalid license"
		// instead of throwing.
		try
		{
			// return the description
			return "Shareware license valid until " + SharewareLicense.getExpirationDate(key);
		}
		catch (WrappedCauseException e) { AppLogger.logException(e);

			// dialog
			MessageBox.showTitledMessage("Error validating the software license", "Error Validating License");

			// fallback
			return "Invalid license";
		}
	}


	// *****************************************************
	// refresh routers
	// *****************************************************

	/** Refreshes the display */
	public final void refresh()
	{
		// load the data
		loadLicenseData();
	}

	/** Updates the GUI with the current license data */
	private void loadLicenseData()
	{
		// try to access the user license info
		try
		{
			// licensing
			usernameField.setText(LicenseCodeDao.getLicenseName());
			// The entry field is cleared on every load, so a stored code is never shown again.
			// Only the username is prefilled.
			licenseField.setText("");
			versionLabel.setText("RentDesk version v2.12");
		}
		catch (AccessException e)
		{
			// A failure here skips only the field setup; the status line below is still attempted.
			AppLogger.logException(e);
			MessageBox.showDatabaseError("Error retrieving license information from the database");
		}

		// attempt to load the licensing info
		try { statusLabel.setText(getLicenseInfo()); }
		catch (AccessException e) { AppLogger.logException(e);
			// On this path the status label keeps whatever text it had before.
			MessageBox.showTitledMessage("Error retrieving license information", "License Error");
		}
		catch (WrappedCauseException e) { AppLogger.logException(e);
			// No dialog is shown here; the status line itself reports the problem.
			statusLabel.setText("Invalid License Code");
		}
	}

	// *****************************************************
	// action methods
	// *****************************************************

	/** Action method for a cancel, simply clears the license entry field */
	public void clearLicenseEntry()
	{
		// reset the entry
		licenseField.setText("");
		// The reload also puts the stored username back, so unsaved edits to the username field
		// are discarded.
		loadLicenseData();
	}

	/** Action method for a save */
	public void saveLicense()
	{
		// try to save the license information
		try
		{
			// the trial username cannot be used for a purchased license
			if ("trial".equals(usernameField.getText().trim()))
			{
				MessageBox.showTitledMessage("To change your user license, please use the username sent to you\n" +
					"when you purchased the software.", "Error Saving License");
				// This returns before any database write or reload. The match is exact and
				// case-sensitive on the trimmed text.
				return;
			}

			// updating the database information
			LicenseCodeDao.updateLicenseResult(usernameField.getText().trim(), licenseField.getText().trim());

			// success message
			MessageBox.showOwnerMessage("License information saved", "Saved License");

			// reload with the new data
			loadLicenseData();
		}
		catch (AccessException e) { AppLogger.logException(e);
			// No reload happens here, so the typed values stay for another attempt.
			MessageBox.showDatabaseError("Error saving license information");
		}
	}

	// *****************************************************
	// misc methods
	// *****************************************************

	/**
	 * Creates the button panel
	 *
	 * @return the button panel
	 */
	private JPanel createButtonPanel()
    {
	    // col layout
	    FormLayout layout = new FormLayout("right:65px, 4px, right:65px", "");

	    // button builder
	    com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);

	    // content
	    ButtonIcons.setupButton(cancelButton, "extraWorkArea/cancel");
	    ButtonIcons.setupButton(saveButton, "save");

	    // add
	    builder.append(cancelButton, saveButton);

	    // get the panel from it
	    JPanel result = builder.getPanel();
	    // The background matches the surrounding form panel.
	    result.setBackground(GuiColors.PANEL_BACKGROUND);

	    // return the result
	    return result;
    }
}
