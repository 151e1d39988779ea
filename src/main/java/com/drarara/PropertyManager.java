/*
 * Starts the desktop application and runs each startup check in a fixed order inside the frame
 * constructor: screen size, Java version, single instance, an optional backup before a database
 * upgrade, database load and version marker, license, and login. The frame and main panel are
 * built only after all of these pass. A failed check ends the process, either through
 * exitApplication, which closes the database and exits with status 0, or directly with status 1.
 * main adds a trial reminder and a version check once the frame is visible. Closing the window
 * calls shutdown, which uses the static mainPanel, may offer a backup, and always exits.
 */
package com.drarara;

import com.jgoodies.plaf.Options;
import com.jrefinery.report.util.ReportConfiguration;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppException;
import com.drarara.exception.InputException;
import com.drarara.exception.WrappedException;
import com.drarara.license.LicenseUtil;
import com.drarara.license.LicenseValidator;
import com.drarara.server.VersionFetcher;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.CredentialDao;
import com.drarara.sql.data.Preference;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashWindow;
import com.drarara.ui.components.dialogs.BackupDatabaseDialog;
import com.drarara.ui.components.dialogs.BaseDialog;
import com.drarara.ui.components.dialogs.LoginDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.TrialReminderDialog;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.extras.database.DatabaseArchive;
import com.drarara.ui.extras.database.DatabaseFileChooser;
import com.drarara.ui.license.LicenseDialog;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;
import com.drarara.utils.VersionChecker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Properties;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * This class is the entry point for the application. It acts as the main
 * frame and displays other GUI parts such as the login dialog
 * 
 */
public class PropertyManager extends JFrame {

    /**
     * Version string of the application; the database marker check in the constructor passes the
     * same text as a literal.
     */
    public static final String VERSION = "1.08";
    /**
     * Static so that the constructor can create the splash and later hand the same instance to
     * MainPanel.
     */
    private static SplashWindow splash;
    /**
     * Static because offerBackupOnShutdown and shutdown read it after the constructor has
     * returned; it stays null if MainPanel construction fails.
     */
    private static MainPanel mainPanel;
    protected Properties properties;

    /**
     * Constructs the main frame. Checks the screen, the Java version, the
     * database, the license and the login, and then adds the main panel.
     * 
     */
    public PropertyManager() {
        // Progress starts at 0 here and is set to 100 as the last step of the constructor.
        splash = new SplashWindow(this);
        splash.setProgress(0);
        setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));

        // dialogs are shown relative to this frame
        MessageDialogs.setParentFrame(this);
        // The parents are registered before the first check, so even the screen and Java version
        // errors have this frame as their parent.
        WarningDialog.setParentFrame(this);
        BaseDialog.setParentFrame(this);

        // exitApplication never returns, so a screen below 800x600 stops construction here.
        if (!isScreenResolutionSupported())
            exitApplication();

        // check Java Version , since some components require 1.4.2 version to
        // run
        // properly
        if (!isJavaVersionSupported()) {
            MessageDialogs
                    .showErrorDialog(
                            "JVM version is earlier than 1.4.2 which was installed\n"
                                    + "by default. Either you need to re-install LandlordMax\n"
                                    + "or re-install version 1.4.2 or higher",
                            "JVM Version Error");
            System.exit(1);
        }

        // check if another opened instance is running
        try {
            AppDatabase.checkSingleInstance();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            // Only this exact message text is treated as a second running instance; the exit
            // status here is 1, not the 0 that exitApplication uses.
            if (ex.getMessage().indexOf("The database is already in use by another process") > -1) {
                MessageDialogs.showErrorDialog(
                        "Only one instance of LandlordMax can be open at a time.\n"
                                + "Another instance is already open.",
                        "Error Starting LandlordMax");
                System.exit(1);
            }

        }

        // load or create the database
        try {

            // offer a backup if the database needs an upgrade
            if (AppDatabase.exists() && AppDatabase.needsUpgrade()) {
                // Offered only when a database already exists and reports that it needs an
                // upgrade, and always before loadOrCreate runs.
                backupBeforeUpgrade(this);
            }

            AppDatabase.loadOrCreate();

            // check if the database in use
            // is marked for this version
            if (!AppDatabase.isMarkedForVersion("1.08")) {
                // showErrorAndExit ends the process, so code after this point can rely on the
                // database carrying the "1.08" marker.
                showErrorAndExit(
                        "The database files are incompatible with this version of LandlordMax.\n\n"
                                + "This version of LandlordMax will only work with database files\n"
                                + "marked for versions 1.00, 1.02, and 1.08.\n\n"
                                + "The application will be terminated to avoid data errors.",
                        "Database Incompatibility Error");
            }

        } catch (AccessException ae) {

            // Each catch logs the exception and ends the application with a dialog title of its
            // own; only the AccessException and the two later branches include the exception
            // message.
            DebugLog.logException(ae);
            showErrorAndExit(
                    "Error loading or creating the database, the application will be terminated : \n"
                            + ae.getMessage(),
                    "Error loading or creating the database");

        } catch (WrappedException we) {
            DebugLog.logException(we);
            showErrorAndExit("Error initializing license",
                    "Error Initializing License");
        } catch (InputException ie) {
            DebugLog.logException(ie);
            showErrorAndExit(ie.getMessage(), "Error Updating Database");
        } catch (AppException ae) {
            DebugLog.logException(ae);
            showErrorAndExit(ae.getMessage(), "Error loading the Database");
        }

        // check the license
        if (!checkLicense())
            exitApplication();
        // Runs only after the license check has passed; a false result from either check closes
        // the database and exits.
        if (!authenticateUser())
            exitApplication();

        // 800x568 fits inside the 800x600 minimum enforced by isScreenResolutionSupported.
        setSize(800, 568); // fits within an 800x600 screen
        getContentPane().setLayout(new BorderLayout(0, 0));
        setTitle("LandlordMax"); //$NON-NLS-1$

        // add the main panel after everything is initialized
        try {
            // Any exception from building the panel is logged and ends the application before the
            // frame is ever shown.
            mainPanel = new MainPanel(splash);
            getContentPane().add(mainPanel);

        } catch (Exception e) {
            DebugLog.logException(e);
            MessageDialogs.ignore(e);
            exitApplication();
        }

        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                // The source test makes sure that only closing this frame, and not some other
                // window, triggers shutdown.
                if (e.getSource() == PropertyManager.this) {
                    onWindowClosing();
                }
            }
        });

        // These settings change the report library's global configuration, so they apply to every
        // report the application builds afterwards.
        ReportConfiguration globalConfig = ReportConfiguration.getGlobalConfig();
        globalConfig.setDisableLogging(true);
        globalConfig.setEnableExportExcel(false);
        globalConfig.setEnableExportHTML(false);
        globalConfig.setEnableExportPlain(false);
        splash.setProgress(100);
    }

    private static boolean isJavaVersionSupported() {
       
    	// 1.4.2 or later passes: a "1.x" version from "1.4.2" on, and every version from 9 on (no "1." prefix).
    	String version = System.getProperty("java.version");
    	// Worked examples: "1.4.1" compares below "1.4.2" and fails; "1.4.2_05" and "1.8.0"
    	// compare at or above it and pass; "11.0.2" has no "1." prefix and passes.
    	return !version.startsWith("1.") || version.compareTo("1.4.2") >= 0;
     
    }

    private static void backupBeforeUpgrade(Component c) {
        int result = MessageDialogs.askOptions("Before upgrading your database, it is strongly recommended\n"
                        + "that you backup your database.\n\n"
                        + "Do you wish to backup your database?",
                "Backup Database Before Upgrading", "Backup",
                "Do Not Backup");

        // Result 1 skips the backup; any other result, including a closed dialog that returns some
        // other code, goes on to the file chooser.
        if (result == 1) {
            return;
        }

        File fileName = DatabaseFileChooser.chooseBackupFile("", c);

        // A null file means no backup target was chosen, so startup continues without an archive.
        if (fileName == null) {
            return;
        }

        try {
            // A failed archive only shows an error; the upgrade and startup still continue.
            DatabaseArchive.createArchive(fileName);
            MessageDialogs.showInfo("Database successfully backed up.",
                    "Database Backup");
        } catch (IOException e) {
            DebugLog.logException(e);
            MessageDialogs
                    .showErrorDialog("Error backing up the database.\n"
                            + e.getMessage(), "Error Backing Up Database");
        }
    }

    private static void exitApplication() {
        try {
            AppDatabase.close();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showErrorDialog("Error closing the Database",
                    "Error closing the database");
        } finally {
            // Runs even when closing the database throws, so the process always exits with status
            // 0 from here.
            System.exit(0);
        }
    }

    /**
     * shows an error and exits the application
     * 
     * @param message
     *            - the error message
     * @param title
     *            - the dialog title
     */
    private static void showErrorAndExit(String message, String title) {
        MessageDialogs.showErrorDialog(message, title);
        exitApplication();
    }


    private boolean isScreenResolutionSupported() {
        Dimension screeSize = Toolkit.getDefaultToolkit().getScreenSize();

        // The check is strict: exactly 800x600 passes, while 800x599 or 799x600 fails.
        if (screeSize.getWidth() < 800.00 || screeSize.getHeight() < 600.00) {
            MessageDialogs
                    .showDatabaseError("The minimum resolution to run LandlordMax is 800x600\n"
                            + "You're real resolution is : "
                            + screeSize.width
                            + "x"
                            + screeSize.height
                            + "\n"
                            + "\n"
                            + "You must increase your display resolution to the next level\n"
                            + "(800x600 or above) in order to use LandlordMax");
            return false;
        }

        return true;
    }

    /**
     * returns true if a license is available, otherwise shows the license
     * dialog
     * 
     * @return boolean
     */
    private boolean checkLicense() {

        try {

            // Licensed returns true at once; otherwise the license dialog decides the result.
            if (LicenseValidator.isLicensed()) {
                return true;
            }

            return showLicenseDialog();

        } catch (WrappedException ex) {
            DebugLog.logException(ex);
            // An unreadable license is handled like a missing one and also leads to the dialog.
            return showLicenseDialog();

        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error retrieving license information");
        }

        // Reached only after an AccessException, which makes the constructor exit.
        return false;
    }

    boolean isLicenseValid() {
        try {
            // Returns the result of isUnlicensed for the stored key, and main shows the trial
            // reminder whenever this is true.
            return LicenseUtil.isUnlicensed(LicenseValidator.getLicenseKey());
        } catch (AccessException e) {
            DebugLog.logException(e);
        } catch (WrappedException e) {
            DebugLog.logException(e);
        }

        MessageDialogs.showErrorDialog("Error validating license",
                "Error Validation License");
        // On either exception the method returns true after the error dialog, so main still shows
        // the trial reminder.
        return true;
    }

    String getLicenseStatus() {
        try {
            // The expiry text is passed directly to TrialReminderDialog by main; "Error" is passed
            // instead when the key cannot be read.
            return LicenseUtil.computeExpiry(LicenseValidator.getLicenseKey());
        } catch (AccessException e) {
            DebugLog.logException(e);
        } catch (WrappedException e) {
            DebugLog.logException(e);
        }

        MessageDialogs.showErrorDialog("Error validating license",
                "Error Validation License");
        return "Error";
    }

    private boolean showLicenseDialog() {
        // Variant 1 is the default, 2 is chosen when the key is not reported as unlicensed, and 3
        // when reading the key throws any exception.
        LicenseDialog dlg = new LicenseDialog(1);

        try {

            if (!LicenseUtil.isUnlicensed(LicenseValidator.getLicenseKey())) {
                dlg = new LicenseDialog(2);
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
            dlg = new LicenseDialog(3);
        }

        // show the dialog until a license is available or the user leaves it
        while (dlg.getResult() == 1) {
            dlg.show();
            dlg.dispose();

            try {

                // Rechecked after every showing; read errors are logged and the loop continues as
                // long as the dialog result stays 1.
                if (LicenseValidator.isLicensed()) {
                    return true;
                }
            } catch (WrappedException ex) {
                DebugLog.logException(ex);

            } catch (AccessException ex) {
                DebugLog.logException(ex);
                MessageDialogs.showDatabaseError("Error reading license information");
            }

        }

        return false;
    }

    /**
     * Asks the database whether a login has to be checked.
     * 
     * @return boolean true if the database cannot be reached
     */
    private boolean isDatabaseAvailable() {
        try {
            // The result of isSetupRequired is returned. A database error returns true.
            return CredentialDao.isSetupRequired();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error connecting to the database to confirm login");
        }

        // Reached only on a database error; authenticateUser then treats the login as required.
        return true;
    }

    /**
     * Shows the login dialog if needed and validates the entered credentials.
     */
    private boolean authenticateUser() {
        // A false result means no login is needed, so startup continues without showing the
        // dialog.
        if (!isDatabaseAvailable()) {
            return true;
        }

        LoginDialog dlg = new LoginDialog(this);
        dlg.show();
        String username = dlg.getUsername();
        String password = dlg.getPassword();
        try {

            // Wrong credentials return false, which makes the constructor close the database and
            // exit.
            if (!CredentialDao.checkCredentials(username, password)) {
                MessageDialogs.showErrorDialog("Username and password are invalid.\nTerminating the application","Error validating login");
                return false;
            }else return true;

        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showErrorDialog("Error connecting with the database and therefore cannot validate login", "Error connecting with the database");
        } finally {
            // Disposes the dialog on every path, including both returns inside the try.
            dlg.dispose();
        }
       
        // Reached only after a database error during validation, which also ends startup.
        return false;
    }

    // *********************************Application
    // Methods*******************************************************

    /**
     * main function to start the application starts by initializing the Look
     * and Feel .
     * 
     * @param args
     *            the command line arguments
     */
    public static void main(String[] args) {
    	DebugLog.log2((Object) ".........> starting LandlordMax");
        try {

            String lookAndFeel = Options.getSystemLookAndFeelClassName();
            try {
                // A look-and-feel failure is only logged, and the frame is then built with the
                // current default.
                UIManager.setLookAndFeel(lookAndFeel);
            } catch (Exception exception) {
                DebugLog.logException(exception);

            }

            PropertyManager prop = new PropertyManager();
            prop.setVisible(true);
        
            // The trial reminder appears only after the frame is visible, with the text returned
            // by getLicenseStatus.
            if (prop.isLicenseValid()) {
                TrialReminderDialog trial = new TrialReminderDialog(prop.getLicenseStatus());
                trial.show();
            }

            // Ask the maker's server for the latest version; a newer one is offered in a dialog.
            VersionChecker.showVersionDialog(VersionFetcher.fetchLatestVersion());
        }

        catch (Exception e) {
            DebugLog.logException(e);
            MessageDialogs.ignore(e);
            exitApplication();
        } catch (Throwable t) {
            // Catches Errors and other non-Exception throwables as well; the cause is printed
            // before the database is closed and the process exits.
            DebugLog.logException(t);
            if (t.getCause() != null) {
                t.getCause().printStackTrace();
            }
            exitApplication();
        }

    }

    void onWindowClosing() {
        shutdown();
        
    }

    protected void offerBackupOnShutdown() {
        // offer a backup about one time in four, unless the user turned it off

        try {
            // A stored "false" turns the offer off for good; a failure reading the preference also
            // skips the offer.
            String value = Preference.getPreference("backupOnShutdown");
            if ("false".equals(value)) {
                return;
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);

            return;
        }

        // Seeded with the current time in milliseconds, so each shutdown draws independently.
        Random random = new Random(Calendar.getInstance().getTime().getTime());

        int userCount = random.nextInt(4); // random number from 0 to 3

        // Of the four values 0 to 3, only 0 shows the dialog; 1, 2 and 3 close without offering a
        // backup.
        if ((userCount == 0)) {
            BackupDatabaseDialog dlg = new BackupDatabaseDialog(this);
            dlg.show();

            // The opt-out is saved before the answer is read, so it holds even when the user goes
            // on to back up now.
            if (dlg.isDontShowAgain()) {
                try {
                    Preference.setPreference("backupOnShutdown",
                            "false");
                } catch (AccessException ex) {
                    DebugLog.logException(ex);
                    MessageDialogs.showInfo("Preference not correctly saved to the database.",
                            "Preference Error");
                }
            }

            // Result 2 declines the backup; any other result opens the file chooser with the main
            // panel as its parent.
            if (dlg.getResult() == 2) {
                dlg.dispose();
                return;
            } else {
                dlg.dispose();
                File file = DatabaseFileChooser.chooseBackupFile("", mainPanel);

                if (file == null) {
                    return;
                }

                try {
                    DatabaseArchive.createArchive(file);
                    MessageDialogs.showInfo("Database successfully backed up.",
                            "Database Backup");
                } catch (IOException e) {
                    DebugLog.logException(e);
                    MessageDialogs
                            .showErrorDialog(
                                    "Error backing up the database.\n"
                                            + e.getMessage(),
                                    "Error Backing Up Database");
                }
            }
        }
    }

    public void shutdown() {
        try {

            // The current card is refreshed before the database is closed, and the backup offer
            // comes only after closing.
            mainPanel.refreshCurrentCard();
            AppDatabase.close();

            offerBackupOnShutdown();

        } catch (AccessException e) {

            DebugLog.logException(e);
            MessageDialogs.showErrorDialog("Error closing the Database",
                    "Error closing the database");
        } catch (Exception ex) {
            DebugLog.logException(ex);
        } finally {
            // Runs after every outcome, including errors, so the window is hidden and disposed and
            // the process always exits with status 0.
            setVisible(false);
            dispose();
            System.exit(0);
        }

    }

}
