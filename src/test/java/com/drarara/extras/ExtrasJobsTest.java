/*
 * Exercises the extras, analysis, licence, version-check and error-report screens by finding their
 * components by type and position or by button action command, setting text and clicking. Each
 * test gets its own temporary folder set as user.dir, with the database under it and a new
 * Answerer thread. The Answerer polls the windows on the event thread, answers option panes and
 * file choosers, and records each pane's message so that tests can assert on last() or on
 * messages. Tear-down stops the Answerer before the database is closed, and restores user.dir.
 * Tests that need a server start a LocalServer and point a system property at it, restoring the
 * property afterwards.
 */
package com.drarara.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.accountdata.Transaction;
import com.drarara.license.LicenseValidator;
import com.drarara.server.LocalServer;
import com.drarara.server.VersionFetcher;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.CredentialDao;
import com.drarara.sql.data.Preference;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.SuggestedAccountEntryDao;
import com.drarara.sql.data.ImageData;
import com.drarara.sql.data.PreferenceDao;
import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashWindow;
import com.drarara.ui.preferences.PreferencesPage;
import com.drarara.ui.analysis.amortizationtable.AmortizationPanel;
import com.drarara.ui.extras.database.DatabaseBackupArchive;
import com.drarara.ui.extras.database.DatabasePanel;
import com.drarara.ui.extras.database.formats.QifFormat;
import com.drarara.ui.extras.usernameAndPassword.ChangePasswordPanel;
import com.drarara.ui.extras.versionAndLicense.VersionAndLicensePanel;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.FileUtil;
import com.drarara.utils.VersionChecker;

/**
 * The extras, licence and analysis jobs, driven through their panels' fields and buttons on a new
 * database in a temporary folder (the database folder is "database" under user.dir, as the
 * backup archive expects). Message dialogs are answered by a watcher thread.
 */
public class ExtrasJobsTest {

    /**
     * A new canonical temporary folder for each test; file paths typed into panels are built under
     * it.
     */
    private File folder;
    /**
     * The user.dir that was in place before the test, put back in closeDatabase.
     */
    private String userDir;
    private Answerer answerer;

    /**
     * Answers the dialogs that show: a message with the option named in answer (else the first;
     * "close" closes it), a file chooser by choosing the file in chooserFile.
     */
    static class Answerer extends Thread {
        /**
         * Written on the event thread and read from the test thread, so access goes through the
         * list's lock.
         */
        final List messages = new ArrayList();
        /**
         * Set by the test thread and read on the event thread, hence volatile; null means take the
         * first option.
         */
        volatile String answer;
        volatile File chooserFile;
        volatile boolean done;

        Answerer() {
            // As a daemon, a watcher left running does not keep the JVM alive.
            setDaemon(true);
        }

        public void run() {
            while (!done) {
                try {
                    // All window and component checks run on the event thread. A modal dialog
                    // pumps events while it is open, so this runnable still runs while a click is
                    // blocked on that dialog.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            Window[] windows = Window.getWindows();
                            for (int i = 0; i < windows.length; i++) {
                                // Only showing dialogs that contain a JOptionPane are treated as
                                // messages.
                                JOptionPane pane = windows[i].isShowing() && windows[i] instanceof JDialog
                                        ? (JOptionPane) find(windows[i], JOptionPane.class, null) : null;
                                if (pane != null) {
                                    synchronized (messages) {
                                        messages.add(String.valueOf(pane.getMessage()));
                                    }
                                    // Closing the window leaves the pane's value unset, so the
                                    // code that showed it gets a closed answer rather than a
                                    // chosen option.
                                    if ("close".equals(answer)) {
                                        windows[i].dispatchEvent(new WindowEvent(windows[i], WindowEvent.WINDOW_CLOSING));
                                        continue;
                                    }
                                    Object[] options = pane.getOptions();
                                    // With no custom options, OK_OPTION is used; otherwise the
                                    // first option is the default and a matching option replaces
                                    // it. With options {"Yes", "No"} and answer "No", "No" is set;
                                    // with answer null, "Yes" is set.
                                    Object value = options == null ? Integer.valueOf(JOptionPane.OK_OPTION) : options[0];
                                    for (int o = 0; options != null && o < options.length; o++) {
                                        if (options[o].equals(answer)) {
                                            value = options[o];
                                        }
                                    }
                                    // Setting the value is what a JOptionPane dialog treats as the
                                    // user's choice, and it closes the dialog.
                                    pane.setValue(value);
                                }
                                JFileChooser chooser = windows[i].isShowing() && windows[i] instanceof JDialog
                                        ? (JFileChooser) find(windows[i], JFileChooser.class, null) : null;
                                if (chooser != null) {
                                    // Approving the chooser with chooserFile acts as if the user
                                    // had picked that file; a null chooserFile is passed on as it
                                    // is.
                                    chooser.setSelectedFile(chooserFile);
                                    chooser.approveSelection();
                                }
                            }
                        }
                    });
                    // Polls about every 50 ms; the done flag is checked only between passes.
                    Thread.sleep(50);
                } catch (Exception ex) {
                    // Any failure, including an interrupt, ends the watcher.
                    return;
                }
            }
        }

        /**
         * The last message recorded, or "" when no pane has been seen.
         */
        String last() {
            synchronized (messages) {
                return messages.isEmpty() ? "" : (String) messages.get(messages.size() - 1);
            }
        }
    }

    @Before
    public void newDatabase() throws Exception {
        // The canonical path keeps the folder's name the same whichever way it is reached, so
        // paths compared or typed later agree.
        folder = Files.createTempDirectory("pmextras").toFile().getCanonicalFile();
        userDir = System.getProperty("user.dir");
        // user.dir is switched before the database path is set and the database is loaded, so the
        // database and everything resolved from user.dir during the test live in the temporary
        // folder.
        System.setProperty("user.dir", folder.getPath());
        AppDatabase.setDatabasePath(new File(folder, "database" + File.separator + "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
        answerer = new Answerer();
        answerer.start();
    }

    @After
    public void closeDatabase() throws Exception {
        // Setting done and then joining stops the watcher before the database closes, so no dialog
        // is answered against a closed database.
        answerer.done = true;
        answerer.join();
        System.setProperty("user.dir", userDir);
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /**
     * Depth-first; the first match in component order wins. When command is not null, the match is
     * cast to AbstractButton, so type must be a button type.
     */
    static Component find(Container c, Class type, String command) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])
                    && (command == null || command.equals(((AbstractButton) children[i]).getActionCommand()))) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type, command);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The n-th component of that type, in the order the form holds them. */
    static Component nth(Container c, Class type, int n) {
        // Positions count across nested containers in depth-first order; an n past the last match
        // makes ArrayList.get throw IndexOutOfBoundsException.
        List all = new ArrayList();
        collect(c, type, all);
        return (Component) all.get(n);
    }

    private static void collect(Container c, Class type, List all) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) {
                all.add(children[i]);
            }
            if (children[i] instanceof Container) {
                collect((Container) children[i], type, all);
            }
        }
    }

    static void type(Container c, int field, String text) {
        ((JTextField) nth(c, JTextField.class, field)).setText(text);
    }

    /** Types a date and leaves the field, which takes the typed date. */
    static void typeDate(Container c, int field, String text) {
        // No real focus change happens in the test, so each focus listener is called with a
        // FOCUS_LOST event to make the field take the typed text.
        JTextField f = (JTextField) nth(c, JTextField.class, field);
        f.setText(text);
        FocusListener[] listeners = f.getFocusListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
        }
    }

    /** The text of the first label whose text starts with prefix, or null. */
    static String label(Container c, String prefix) {
        List all = new ArrayList();
        collect(c, JLabel.class, all);
        for (int i = 0; i < all.size(); i++) {
            String text = ((JLabel) all.get(i)).getText();
            if (text != null && text.startsWith(prefix)) {
                return text;
            }
        }
        return null;
    }

    static void click(final Container c, final String command) throws Exception {
        // invokeAndWait returns only when doClick has finished, including any modal dialog the
        // click opened, so the Answerer must answer it first.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractButton) find(c, AbstractButton.class, command)).doClick();
            }
        });
    }

    @Test
    public void backupAndRestoreBringBackTheSavedData() throws Exception {
        DatabasePanel panel = new DatabasePanel();
        // Given without an extension; the assertion below shows the backup is written as
        // "backup.ran".
        File backup = new File(folder, "backup");
        answerer.chooserFile = backup;
        click(panel, "extraWorkArea/browse");
        assertEquals("Database successfully backed up.", answerer.last());
        assertTrue(new File(folder, "backup.ran").isFile());

        // The preference is changed after the backup, so reading "true" again after the restore
        // shows the backup's contents replaced the current ones.
        Preference.setPreference("backupOnShutdown", "false");
        type(panel, 1, backup.getPath() + ".ran");
        click(panel, "extraWorkArea/restore");
        assertEquals("Database successfully restored.", answerer.last());
        assertEquals("true", Preference.getPreference("backupOnShutdown"));
    }

    @Test
    public void aRefusedRestoreLeavesTheDatabaseForTheNextStart() throws Exception {
        Preference.setPreference("backupOnShutdown", "false");
        File wrong = new File(folder, "wrong.zip");
        // A one-byte file is not a usable backup.
        Files.write(wrong.toPath(), new byte[] {1});
        DatabasePanel panel = new DatabasePanel();
        type(panel, 1, wrong.getPath());
        click(panel, "extraWorkArea/restore");
        assertTrue(answerer.messages.contains("Invalid database backup file"));

        // Closing and reopening shows the refused restore left a database that loads, and "false"
        // shows it kept its current contents.
        AppDatabase.close();
        assertTrue(AppDatabase.isUpToDate());
        AppDatabase.loadOrCreate();
        assertEquals("false", Preference.getPreference("backupOnShutdown"));
    }

    @Test
    public void aDamagedBackupIsRefusedBeforeTheDatabaseIsTouched() throws Exception {
        Preference.setPreference("backupOnShutdown", "false");
        File cut = new File(folder, "cut.ran");
        // The archive holds one entry of 100000 zero bytes and is then cut to its first 60 bytes,
        // so it starts like a zip but cannot be read to the end.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(cut));
        zip.putNextEntry(new ZipEntry("db.script"));
        zip.write(new byte[100000]);
        zip.close();
        Files.write(cut.toPath(), Arrays.copyOf(Files.readAllBytes(cut.toPath()), 60));
        File junk = new File(folder, "junk.ran");
        // Three bytes are not a zip at all.
        Files.write(junk.toPath(), new byte[] {1, 2, 3});
        File[] damaged = {cut, junk};
        for (int i = 0; i < damaged.length; i++) {
            DatabasePanel panel = new DatabasePanel();
            type(panel, 1, damaged[i].getPath());
            click(panel, "extraWorkArea/restore");
            assertTrue(answerer.last().startsWith("Error restoring the backup database file."));
            // After each refusal the database must still load with "false", meaning nothing was
            // overwritten.
            AppDatabase.close();
            assertTrue(AppDatabase.isUpToDate());
            AppDatabase.loadOrCreate();
            assertEquals("false", Preference.getPreference("backupOnShutdown"));
        }

        // The other backup archive: an entry outside the database folder, a cut file, a wrong name.
        File outside = new File(folder, "outside.ran");
        // The entry "../outside" names a path that leads out of the database folder; both entries
        // are left empty.
        zip = new ZipOutputStream(new FileOutputStream(outside));
        zip.putNextEntry(new ZipEntry("db.script"));
        zip.putNextEntry(new ZipEntry("../outside"));
        zip.close();
        // The database is closed before DatabaseBackupArchive is called directly, as the panel is
        // not in between.
        AppDatabase.close();
        File[] refused = {outside, cut};
        for (int i = 0; i < refused.length; i++) {
            try {
                DatabaseBackupArchive.restoreBackup(refused[i]);
                fail("restored " + refused[i]);
            } catch (IOException expected) {
            }
        }
        // No wrong.zip is made in this test's folder; restoring that name is expected to return
        // without an exception and leave the database loadable with its data.
        DatabaseBackupArchive.restoreBackup(new File(folder, "wrong.zip"));
        assertTrue(AppDatabase.isUpToDate());
        AppDatabase.loadOrCreate();
        assertEquals("false", Preference.getPreference("backupOnShutdown"));
    }

    @Test
    public void qifExportWritesTheEntriesOfThePeriodAndImportMakesSuggestedEntries() throws Exception {
        Calendar day = Calendar.getInstance();
        // Only the date is set; the time of day stays that of the moment the Calendar was made.
        day.set(2024, Calendar.MARCH, 5);
        Transaction rent = new Transaction();
        rent.setDate(day.getTime());
        rent.setDescription("March rent");
        rent.setAmount("850.00");
        // The category id is carried in the check-number field: it comes out as the L line of the
        // export and back as the imported entry's check number.
        rent.setCheckNumber(CategoryDao.getIdByName("Late Fee"));
        AccountEntryDao.saveEntry(rent);
        // A June entry falls outside the March period and must not be exported.
        Transaction outside = new Transaction();
        day.set(2024, Calendar.JUNE, 1);
        outside.setDate(day.getTime());
        outside.setDescription("June rent");
        outside.setAmount("850.00");
        AccountEntryDao.saveEntry(outside);

        DatabasePanel panel = new DatabasePanel();
        // Text fields 3 and 4 are the period's first and last day, field 2 the export path and
        // field 5 the import path, counted in nth's order.
        typeDate(panel, 3, "03/01/2024");
        typeDate(panel, 4, "03/31/2024");
        File qif = new File(folder, "march.qif");
        type(panel, 2, qif.getPath());
        click(panel, "extraWorkArea/export");
        assertEquals("Database successfully exported.", answerer.last());
        // One record: D for the date as month/day'two-digit year, U for the amount, P for the
        // description, L for the category, and ^ to end it; the June entry is absent.
        assertEquals("!Type:Cash\nD03/05'24\nU850.00\nPMarch rent\nLLate Fee\n^\n", FileUtil.readText(qif));

        type(panel, 5, qif.getPath());
        click(panel, "extraWorkArea/import");
        assertEquals("QIF file successfully imported.", answerer.last());
        // Import makes suggested entries rather than account entries, so they are read back
        // through SuggestedAccountEntryDao.
        Vector suggested = SuggestedAccountEntryDao.loadEntries();
        assertEquals(1, suggested.size());
        LockedTransaction imported = (LockedTransaction) suggested.get(0);
        assertEquals("March rent", imported.getDescription());
        assertEquals("850.00", imported.getAmount());
        assertEquals(CategoryDao.getIdByName("Late Fee"), imported.getCheckNumber());
    }

    @Test
    public void qifImportOfAnExpenseMakesItsNewCategoryAnExpense() throws Exception {
        File qif = new File(folder, "plumber.qif");
        // A negative amount, -40.00, marks the record as money going out, which makes the new
        // Plumbing category an expense.
        Files.write(qif.toPath(), "!Type:Cash\nD03/05'24\nU-40.00\nPPlumber\nLPlumbing\n^\n".getBytes());
        QifFormat.importFile(qif);
        assertEquals(Category.TYPE_EXPENSE, CategoryDao.getById(CategoryDao.getIdByName("Plumbing")).getType());
    }

    @Test
    public void reportLogoIsChosenStoredAndRemovedOnThePreferencesCard() throws Exception {
        File jpg = new File(folder, "logo.jpg");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        // The main panel is built under a splash window on a new frame, and the preferences card
        // is reached through its side-panel button.
        MainPanel main = new MainPanel(new SplashWindow(new JFrame()));
        click(main, "sidepanel/preferences");
        PreferencesPage page = (PreferencesPage) find(main, PreferencesPage.class, null);
        assertTrue(page.isVisible());
        answerer.chooserFile = jpg;
        // The Answerer picks the jpg in the file chooser that "get" opens.
        click(page, "get");
        // reportLogo holds the stored image id; the width of 40 read back shows the chosen file's
        // image is the one stored.
        int logoId = Integer.parseInt(PreferenceDao.getPreference("reportLogo"));
        assertTrue(logoId > -1);
        assertEquals(40, ImageData.getImage(logoId).getImage().getWidth());

        // The removal question is answered with its "Remove" option; the preference then reads
        // "-1".
        answerer.answer = "Remove";
        click(page, "remove");
        assertEquals("-1", PreferenceDao.getPreference("reportLogo"));
    }

    @Test
    public void passwordIsSetChangedOnlyWhenRepeatedAndRemoved() throws Exception {
        ChangePasswordPanel panel = new ChangePasswordPanel();
        // Field 0 is the user name, fields 1 and 2 the password and its repeat.
        type(panel, 0, "owner");
        type(panel, 1, "s3cret");
        type(panel, 2, "s3cret");
        click(panel, "save");
        // As asserted here, isSetupRequired reads true once a password is saved and false once it
        // is removed.
        assertTrue(CredentialDao.isSetupRequired());
        assertTrue(CredentialDao.checkCredentials("owner", "s3cret"));

        type(panel, 1, "other");
        click(panel, "save");
        // A mismatched repeat shows a message and keeps the stored credentials unchanged.
        assertTrue(answerer.last().indexOf("The passwords do not match") > -1);
        assertTrue(CredentialDao.checkCredentials("owner", "s3cret"));

        type(panel, 0, "");
        type(panel, 1, "");
        type(panel, 2, "");
        // closing the question instead of answering it keeps the protection
        answerer.answer = "close";
        click(panel, "save");
        assertTrue(CredentialDao.isSetupRequired());
        type(panel, 0, "");
        type(panel, 1, "");
        type(panel, 2, "");
        answerer.answer = "Yes";
        click(panel, "save");
        assertFalse(CredentialDao.isSetupRequired());
    }

    @Test
    public void licencePageShowsTheTrialAndAMadeUpCodeIsRefused() throws Exception {
        // built on the event thread: its HTML pane loads there and is not safe to build elsewhere
        final VersionAndLicensePanel[] made = new VersionAndLicensePanel[1];
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                made[0] = new VersionAndLicensePanel();
                made[0].refresh();
            }
        });
        VersionAndLicensePanel panel = made[0];
        assertNotNull(label(panel, "Shareware license valid until "));

        type(panel, 0, "someone");
        type(panel, 1, "ABCD-1234-EFGH-5678");
        click(panel, "save");
        assertNotNull(label(panel, "Invalid License Code"));
        boolean licensed;
        // If the licence check throws, the test counts that as not licensed.
        try {
            licensed = LicenseValidator.isLicensed();
        } catch (Exception refused) {
            licensed = false;
        }
        assertFalse(licensed);
    }

    @Test
    public void versionCheckAsksTheServerAndOffersOnlyANewerVersion() throws Exception {
        // The URL below is built from getPort, so the server's port need not be known ahead of
        // time.
        LocalServer server = new LocalServer(0, new File(folder, "reports.log"), "2.13");
        server.start();
        // The previous value is kept so that the finally block can restore or clear it.
        String before = System.getProperty("drarara.versionUrl");
        System.setProperty("drarara.versionUrl", "http://localhost:" + server.getPort() + "/version");
        try {
            assertEquals("2.13", VersionFetcher.fetchLatestVersion());
            // Passing "2.13" shows the upgrade dialog; passing "2.12b" shows none within the wait.
            assertNotNull(dialogShownBy("2.13"));
            assertNull(dialogShownBy("2.12b"));
        } finally {
            if (before == null) System.clearProperty("drarara.versionUrl"); else System.setProperty("drarara.versionUrl", before);
            server.stop();
        }
    }

    /** Runs the program's version dialog step and returns the dialog it showed, closed again. */
    private static Window dialogShownBy(final String version) throws Exception {
        Thread check = new Thread() {
            public void run() {
                VersionChecker.showVersionDialog(version);
            }
        };
        check.start();
        // Waits up to 40 polls of 50 ms, about 2 seconds, for a showing window whose class name
        // ends in "UpgradeDialog".
        for (int i = 0; i < 40; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++) {
                if (windows[w].isShowing() && windows[w].getClass().getName().endsWith("UpgradeDialog")) {
                    windows[w].dispose();
                    // Disposing the dialog lets showVersionDialog return; the join waits at most 5
                    // seconds for it.
                    check.join(5000);
                    return windows[w];
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void errorReportReachesTheServer() throws Exception {
        File received = new File(folder, "reports.log");
        LocalServer server = new LocalServer(0, received, "2.12c");
        server.start();
        String before = System.getProperty("drarara.errorReportUrl");
        System.setProperty("drarara.errorReportUrl", "http://localhost:" + server.getPort() + "/fogbugz/scoutSubmit.php");
        try {
            Thread report = new Thread() {
                public void run() {
                    // showErrorDialog does not return while its dialog is open, so it runs on its
                    // own thread while the test looks for the dialog.
                    ErrorReporter.showErrorDialog("Something failed in the test", false);
                }
            };
            report.start();
            Window dialog = null;
            // Up to 100 polls of 50 ms, about 5 seconds, for the error report dialog to show.
            for (int i = 0; i < 100 && dialog == null; i++) {
                Thread.sleep(50);
                Window[] windows = Window.getWindows();
                for (int w = 0; w < windows.length; w++) {
                    if (windows[w].isShowing() && windows[w].getClass().getName().endsWith("ErrorReportDialog")) {
                        dialog = windows[w];
                    }
                }
            }
            assertNotNull(dialog);
            click(dialog, "dialogs/send");
            report.join(5000);
            // The report reaches the server asynchronously, so the file is polled for up to about
            // 5 seconds before its contents are asserted.
            for (int i = 0; i < 100 && !(received.exists() && FileUtil.readText(received).indexOf("Something failed") > -1); i++) {
                Thread.sleep(50);
            }
            assertTrue(FileUtil.readText(received).indexOf("Description: Something failed in the test") > -1);
        } finally {
            if (before == null) System.clearProperty("drarara.errorReportUrl"); else System.setProperty("drarara.errorReportUrl", before);
            server.stop();
        }
    }

    @Test
    public void amortizationTableComesFromAmountRateAndTerm() throws Exception {
        AmortizationPanel panel = new AmortizationPanel();
        // Fields 0, 1 and 2 are the amount, the yearly rate in percent and the term in years; the
        // third combo box holds the country.
        type(panel, 0, "100000");
        type(panel, 1, "6");
        type(panel, 2, "30");
        ((javax.swing.JComboBox) nth(panel, javax.swing.JComboBox.class, 2)).setSelectedItem("United-States");
        click(panel, "analysisWorkArea/calculate");
        JTable table = (JTable) nth(panel, JTable.class, 0);
        // 30 years of monthly payments gives 360 rows. The monthly rate is 0.06 / 12 = 0.005, so
        // the first row's interest is 100000 × 0.005 = 500.00. The payment is 100000 × 0.005 / (1
        // − 1.005^−360) = 599.55, which leaves 99.55 for principal and a balance of 99900.45, down
        // to 0.00 on the last row.
        assertEquals(360, table.getRowCount());
        assertEquals("599.55", table.getValueAt(0, 2));
        assertEquals("500.00", table.getValueAt(0, 4));
        assertEquals("99900.45", table.getValueAt(0, 5));
        assertEquals("0.00", table.getValueAt(359, 5));
    }
}
