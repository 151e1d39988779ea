/*
 * Tests the start-up jobs of AppDatabase on a database placed in a fresh temporary folder per
 * test: the single-instance check, create or load, the version mark and upgrade flag, and
 * reopening. One test starts a second JVM whose main only runs the single-instance check on the
 * same path and reports the result on its last output line. Another round-trips a generated script
 * file through ScriptFileUtil. The tests keep the order setDatabasePath, checkSingleInstance, then
 * loadOrCreate, and end with close and resetDatabasePath.
 */
package com.drarara.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.sql.data.Preference;

/** The database jobs of the start: create, reopen, single instance, script files. */
public class DatabaseJobsTest {

    private File folder;

    @Before
    public void freshFolder() throws Exception {
        // Each test gets its own folder, so no data carries over between tests.
        folder = Files.createTempDirectory("pmdb").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
    }

    @After
    public void closeDatabase() throws Exception {
        // Closing only when db.lock exists skips close for a test that never opened the database,
        // such as the script file test.
        if (new File(folder, "db.lock").exists()) {
            AppDatabase.close();
        }
        // Points AppDatabase away from the temporary folder again, so later tests in this JVM do
        // not inherit its path.
        AppDatabase.resetDatabasePath();
    }

    /**
     * Returns COUNT(*) of the named table. Under JDBC, closing the statement also closes its
     * result set.
     */
    private static int count(String table) throws Exception {
        Statement st = AppDatabase.getConnection().createStatement();
        ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM " + table);
        rs.next();
        int n = rs.getInt(1);
        st.close();
        return n;
    }

    @Test
    public void freshDatabaseIsCreatedWithDefaultsAndReopenedAsItIs() throws Exception {
        assertFalse(AppDatabase.exists());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
        // A new database is created already marked for 1.08, so no upgrade is pending.
        assertFalse(AppDatabase.needsUpgrade());
        assertTrue(AppDatabase.isMarkedForVersion("1.08"));
        int categories = count("category");
        assertTrue(categories > 0);
        assertTrue(count("colorCode") > 0);
        assertEquals("true", Preference.getPreference("backupOnShutdown"));
        Preference.setPreference("backupOnShutdown", "false");
        AppDatabase.close();

        // a second start opens the same data, with nothing added twice
        assertTrue(AppDatabase.exists());
        AppDatabase.checkSingleInstance();
        // On reopening, needsUpgrade is checked before loadOrCreate. The category count must match
        // the first start, showing the defaults were not inserted again and the changed preference
        // kept its value.
        assertFalse(AppDatabase.needsUpgrade());
        AppDatabase.loadOrCreate();
        assertTrue(AppDatabase.isMarkedForVersion("1.08"));
        assertEquals(categories, count("category"));
        assertEquals("false", Preference.getPreference("backupOnShutdown"));
    }

    /** Run in a second JVM: tries to open the database given as the argument. */
    public static class SecondProgram {
        /**
         * Prints "opened" if the check passes, otherwise the exception's message; the parent reads
         * whichever line comes last.
         */
        public static void main(String[] args) throws Exception {
            AppDatabase.setDatabasePath(args[0]);
            try {
                AppDatabase.checkSingleInstance();
                System.out.println("opened");
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }
    }

    private static String runSecondProgram(String path) throws Exception {
        // The child's classpath is the compiled main and test classes plus the list read from
        // target/cp.txt, which must exist before this test runs.
        String cp = "target/classes" + File.pathSeparator + "target/test-classes" + File.pathSeparator
                + new String(Files.readAllBytes(new File("target/cp.txt").toPath())).trim();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
                SecondProgram.class.getName(), path).redirectErrorStream(true).start();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line, last = "";
        // All output is read before waitFor, so the child cannot block on a full pipe.
        while ((line = r.readLine()) != null) {
            last = line;
        }
        p.waitFor();
        return last;
    }

    @Test
    public void aSecondProgramCannotOpenADatabaseInUse() throws Exception {
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
        String path = new File(folder, "db").getPath();
        // While this JVM holds the database, the child's check fails with the in-use message.
        // After close, the same child opens it.
        assertTrue(runSecondProgram(path).indexOf("The database is already in use by another process") > -1);
        AppDatabase.close();
        assertEquals("opened", runSecondProgram(path));
    }

    @Test
    public void scriptFileCompressesAndDecompressesToTheSameText() throws Exception {
        File script = new File(folder, "sample.script");
        FileWriter w = new FileWriter(script);
        // 2000 near-identical lines give the compressor repetition to work with, so the packed
        // file must come out smaller.
        for (int i = 0; i < 2000; i++) {
            w.write("INSERT INTO category VALUES(" + i + ",'Rent " + i + "')\n");
        }
        w.close();
        File packed = new File(folder, "packed.script");
        File unpacked = new File(folder, "unpacked.script");
        ScriptFileUtil.compressFile(script.getPath(), packed.getPath());
        assertTrue(packed.length() < script.length());
        ScriptFileUtil.decompressFile(packed.getPath(), unpacked.getPath());
        // Both files are decoded with the platform charset, so equal strings mean the round trip
        // gave back the same text.
        assertEquals(new String(Files.readAllBytes(script.toPath())),
                new String(Files.readAllBytes(unpacked.toPath())));
    }
}
