/*
 * Runs the program's start path end to end: PropertyManager.main runs on its own thread against a
 * database in a new temporary folder, while the test thread waits for its windows and clicks their
 * buttons on the event thread. Before each test a SecurityManager is installed that turns
 * System.exit into a thrown ExitCalled and records the exit code, so the JVM keeps running and
 * waitForExit can assert status 0. Helpers poll Window.getWindows for a showing window of a class
 * and search component trees for buttons by action command. Afterwards the manager is removed,
 * every window is disposed, and the database is closed and its path reset, in that order.
 */
package com.drarara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.CredentialDao;
import com.drarara.sql.data.License;
import com.drarara.sql.data.Preference;
import com.drarara.ui.components.dialogs.LoginDialog;
import com.drarara.ui.components.dialogs.TrialReminderDialog;
import com.drarara.ui.license.LicenseDialog;

/** The start as PropertyManager.main runs it, on a database in a temporary folder (under Xvfb). */
public class StartJobsTest {

    /** Thrown instead of ending the JVM when the program calls System.exit. */
    static class ExitCalled extends SecurityException {
    }

    /**
     * Intercepts only exits; the empty checkPermission lets every other permission check pass, so
     * the program runs as it would without a manager.
     */
    static class ExitTrap extends SecurityManager {
        /**
         * Volatile because it is written on the program's thread or the event thread and read on
         * the test thread.
         */
        volatile Integer status;

        /**
         * The code is recorded before the throw, and the throw stops Runtime.exit from completing,
         * so the calling thread unwinds with ExitCalled instead of the JVM ending.
         */
        public void checkExit(int code) {
            status = Integer.valueOf(code);
            throw new ExitCalled();
        }

        public void checkPermission(Permission perm) {
        }
    }

    private ExitTrap trap;
    private File folder;

    @Before
    public void emptyFolder() throws Exception {
        // A fresh folder per test means each program start finds no database files from an earlier
        // test.
        folder = Files.createTempDirectory("pmstart").toFile();
        // The database lives as "db" inside the folder, which is why the first test looks for
        // "db.script" there.
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        trap = new ExitTrap();
        System.setSecurityManager(trap);
    }

    @After
    public void cleanUp() throws Exception {
        System.setSecurityManager(null);
        // invokeAndWait returns only after the event thread has disposed every window, so no
        // window from this test can satisfy a later waitFor.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    windows[i].dispose();
                }
            }
        });
        // The path is reset even when close throws.
        try {
            AppDatabase.close();
        } finally {
            AppDatabase.resetDatabasePath();
        }
    }

    private static Thread startProgram() {
        // ExitCalled is caught so the thread ends quietly when the program exits; the code it
        // exited with stays in trap.status.
        Thread main = new Thread(new Runnable() {
            public void run() {
                try {
                    PropertyManager.main(new String[0]);
                } catch (ExitCalled exit) {
                    // the program ended
                }
            }
        });
        main.start();
        return main;
    }

    /**
     * Polls up to 600 times with 50 ms sleeps, about 30 seconds, and returns the first showing
     * window of the type in getWindows order, or null on timeout, which callers assert against.
     */
    private static Window waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++) {
                if (type.isInstance(windows[w]) && windows[w].isShowing()) {
                    return windows[w];
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Depth-first search of the whole tree; a null text matches any component of the type, while a
     * non-null text is compared with the action command, so it is passed only with button types.
     */
    private static Component find(Container c, Class type, String text) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])
                    && (text == null || text.equals(((AbstractButton) children[i]).getActionCommand()))) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button with that action command (the icon buttons carry their icon name). */
    private static void click(final Window w, final String buttonText) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractButton) find(w, AbstractButton.class, buttonText)).doClick();
            }
        });
    }

    /**
     * If the program has not exited within 30 seconds, status is still null and the assertion
     * fails.
     */
    private void waitForExit(Thread main) throws InterruptedException {
        main.join(30000);
        assertEquals(Integer.valueOf(0), trap.status);
    }

    /** Starts, checks the main frame and the trial reminder, closes the reminder. */
    private PropertyManager startToFrameAndReminder(Thread main) throws Exception {
        // The reminder and the frame must both be showing before the reminder is closed; main must
        // then return on its own, without an exit, so the thread is no longer alive.
        Window reminder = waitFor(TrialReminderDialog.class);
        assertNotNull("trial reminder", reminder);
        PropertyManager frame = (PropertyManager) waitFor(PropertyManager.class);
        assertNotNull("main frame", frame);
        click(reminder, "ok");
        main.join(30000);
        assertFalse(main.isAlive());
        return frame;
    }

    /**
     * Opens the database directly so a test can store data before the program starts; callers
     * close it again before startProgram.
     */
    private static void prepareDatabase() throws Exception {
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @Test(timeout = 120000)
    public void startsOnAnEmptyFolderAndClosingKeepsTheData() throws Exception {
        final PropertyManager frame = startToFrameAndReminder(startProgram());
        assertTrue(frame.isShowing());
        // Set so that the shutdown below skips its backup step.
        Preference.setPreference("backupOnShutdown", "false");

        // shutdown exits through the trap on the event thread, so ExitCalled is caught here rather
        // than in startProgram.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    frame.shutdown();
                } catch (ExitCalled exit) {
                    // the program ended
                }
            }
        });
        assertEquals(Integer.valueOf(0), trap.status);
        // the database was shut down: HSQLDB wrote its script
        assertTrue(new File(folder, "db.script").exists());

        // Cleared so a second exit could not be mistaken for the first.
        trap.status = null;
        startToFrameAndReminder(startProgram());
        // The preference written before shutdown is read back after a restart, showing the data
        // survived.
        assertEquals("false", Preference.getPreference("backupOnShutdown"));
    }

    @Test(timeout = 120000)
    public void anInvalidLicenceOpensTheLicenceDialogAndLeavingItEndsTheProgram() throws Exception {
        prepareDatabase();
        // Stores this licence value before the program starts; the program's check of it is
        // expected to open the licence dialog instead of the frame.
        License.updateLicense("trial", "x3MhjH7I7pk=eoPdjpIaQuDfF7ysgz/Fg+tHrkVPP4V7");
        AppDatabase.close();

        Thread main = startProgram();
        Window dialog = waitFor(LicenseDialog.class);
        assertNotNull("licence dialog", dialog);
        click(dialog, "extraWorkArea/cancel");
        waitForExit(main);
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            assertFalse(windows[i] instanceof PropertyManager && windows[i].isShowing());
        }
    }

    /**
     * JPasswordField is itself a JTextField, so the loop skips it and puts the user name into
     * every other text field beside it.
     */
    private static void logIn(String user, String password, String button) throws Exception {
        final Window login = waitFor(LoginDialog.class);
        assertNotNull("login dialog", login);
        final String u = user;
        final String p = password;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JPasswordField password = (JPasswordField) find(login, JPasswordField.class, null);
                password.setText(p);
                // the user name is the other text field
                Component[] fields = password.getParent().getComponents();
                for (int i = 0; i < fields.length; i++) {
                    if (fields[i] instanceof JTextField && fields[i] != password) {
                        ((JTextField) fields[i]).setText(u);
                    }
                }
            }
        });
        click(login, button);
    }

    @Test(timeout = 120000)
    public void withAPasswordTheRightLoginOpensTheFrameAndAWrongOneEndsTheProgram() throws Exception {
        prepareDatabase();
        CredentialDao.updateCredentials("owner", "s3cret");
        AppDatabase.close();

        Thread main = startProgram();
        logIn("owner", "s3cret", "dialogs/login");
        startToFrameAndReminder(main);

        // Windows are disposed and the database closed before each new start, as cleanUp does
        // between tests.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    windows[i].dispose();
                }
            }
        });
        AppDatabase.close();

        main = startProgram();
        logIn("owner", "wrong", "dialogs/login");
        refusedLoginEndsTheProgram(main);

        // the right login typed, then cancelled, ends the program too
        AppDatabase.close();
        main = startProgram();
        logIn("owner", "s3cret", "dialogs/cancel");
        refusedLoginEndsTheProgram(main);
    }

    /**
     * waitFor may first return some other showing JDialog, so it is polled again, up to 100 times
     * with 50 ms between tries, until the error dialog's title matches; clicking its OK button
     * must then end the program with status 0.
     */
    private void refusedLoginEndsTheProgram(Thread main) throws Exception {
        Window error = waitFor(JDialog.class);
        for (int i = 0; i < 100 && error != null && !"Error validating login".equals(((JDialog) error).getTitle()); i++) {
            Thread.sleep(50);
            error = waitFor(JDialog.class);
        }
        assertEquals("Error validating login", ((JDialog) error).getTitle());
        click(error, "OK");
        waitForExit(main);
    }
}
