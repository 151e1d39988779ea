/*
 * Tests AppDatabase.loadOrCreate on a new database and on one built by the 1.08 create path alone,
 * which still needs an upgrade. Every test opens with the single-instance check already done in
 * freshFolder, so loadOrCreate can follow at once. assertLaterSchema is the shared proof of the
 * later schema: each of its queries fails with an SQL error if a table or column it names is
 * missing. Counts taken before and after a second start show that defaults such as reports, the
 * report logo preference and color codes are written once. The licence test checks that the stored
 * code survives the upgrade.
 */
package com.drarara.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.license.LicenseValidator;
import com.drarara.sql.data.License;

/** The later setup at the start: a new database, and a 1.08 database upgraded once. */
public class DatabaseSetupTest {

    private File folder;

    @Before
    public void freshFolder() throws Exception {
        folder = Files.createTempDirectory("pmsetup").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        // Done here for the first start only; a test that closes the database must call it again
        // before the next start.
        AppDatabase.checkSingleInstance();
    }

    @After
    public void closeDatabase() throws Exception {
        if (new File(folder, "db.lock").exists()) {
            AppDatabase.close();
        }
        AppDatabase.resetDatabasePath();
    }

    /**
     * Runs a query whose first row's first column is an integer count.
     */
    private static int count(String sql) throws Exception {
        Statement st = AppDatabase.getConnection().createStatement();
        ResultSet rs = st.executeQuery(sql);
        rs.next();
        int n = rs.getInt(1);
        st.close();
        return n;
    }

    /** The later tables and columns answer a query. */
    private static void assertLaterSchema() throws Exception {
        // Only the Cashflow count is asserted; the other results are discarded, as running the
        // queries is itself the check.
        count("SELECT COUNT(*) FROM genericPreferences");
        count("SELECT COUNT(*) FROM images");
        count("SELECT COUNT(*) FROM buildingImages");
        count("SELECT COUNT(*) FROM unitImages");
        count("SELECT COUNT(*) FROM tenantImages");
        count("SELECT COUNT(propertyTax) FROM building");
        count("SELECT COUNT(securityDepositInterestRate) + COUNT(lateFee) FROM lease");
        assertTrue(count("SELECT COUNT(*) FROM reports WHERE title='Cashflow'") > 0);
    }

    /** A database made by the 1.08 create path alone, holding a building and a category of its own. */
    private void make108DatabaseWithRows() throws Exception {
        // After throwDateCodeError the connection is usable but needsUpgrade is true. The rows
        // added next are what the upgrade must keep.
        DatabaseInitializer.throwDateCodeError();
        assertTrue(AppDatabase.needsUpgrade());
        PreparedStatement ps = AppDatabase.getConnection().prepareStatement(
                "INSERT INTO building (id, name, address, isDeleted) VALUES(?, ?, ?, ?)");
        ps.setInt(1, 900);
        ps.setString(2, "Elm Court");
        ps.setString(3, "12 Elm Street");
        ps.setBoolean(4, false);
        ps.execute();
        ps.close();
        // Five positional values, in the category table's column order.
        ps = AppDatabase.getConnection().prepareStatement("INSERT INTO category VALUES(?, ?, ?, ?, ?)");
        ps.setInt(1, 901);
        ps.setString(2, "Snow removal");
        ps.setString(3, "Winter");
        ps.setInt(4, 0);
        ps.setBoolean(5, false);
        ps.execute();
        ps.close();
        // Closed here, so each caller runs checkSingleInstance before opening the database again.
        AppDatabase.close();
    }

    @Test
    public void aNewDatabaseHoldsTheLaterSchemaAndASecondStartLeavesItAsItIs() throws Exception {
        AppDatabase.loadOrCreate();
        assertLaterSchema();
        int reports = count("SELECT COUNT(*) FROM reports");
        // Only a lower bound on the reports, but exact counts for the logo preference and the 12
        // color codes.
        assertTrue(reports > 90);
        assertEquals(1, count("SELECT COUNT(*) FROM preference WHERE name='reportLogo'"));
        assertEquals(12, count("SELECT COUNT(*) FROM colorCode"));
        assertFalse(AppDatabase.needsUpgrade());
        assertTrue(AppDatabase.isMarkedForVersion("1.08"));
        AppDatabase.close();

        AppDatabase.checkSingleInstance();
        assertFalse(AppDatabase.needsUpgrade());
        AppDatabase.loadOrCreate();
        // The same counts after the second start show nothing was added twice.
        assertEquals(reports, count("SELECT COUNT(*) FROM reports"));
        assertEquals(1, count("SELECT COUNT(*) FROM preference WHERE name='reportLogo'"));
    }

    @Test
    public void a108DatabaseIsUpgradedAtTheStartAndKeepsItsRows() throws Exception {
        make108DatabaseWithRows();

        AppDatabase.checkSingleInstance();
        assertTrue(AppDatabase.needsUpgrade());
        AppDatabase.loadOrCreate();
        assertLaterSchema();
        assertEquals(1, count("SELECT COUNT(*) FROM building WHERE name='Elm Court' AND address='12 Elm Street'"));
        assertEquals(1, count("SELECT COUNT(*) FROM category WHERE name='Snow removal'"));
        assertFalse(AppDatabase.needsUpgrade());
        assertTrue(AppDatabase.isMarkedForVersion("1.08"));
    }

    @Test
    public void theUpgradeKeepsTheStoredLicenceAsItIs() throws Exception {
        make108DatabaseWithRows();
        AppDatabase.checkSingleInstance();
        // Read after the single-instance check alone, before any upgrade has run.
        String trial = License.getCode();
        assertTrue(LicenseValidator.isLicensed());
        AppDatabase.close();

        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
        assertEquals(trial, License.getCode());
        // Exactly one licence row remains after the upgrade.
        assertEquals(1, count("SELECT COUNT(*) FROM licenseCode"));
        assertTrue(LicenseValidator.isLicensed());

        // Once this pair is stored and the database restarted, isLicensed must report false.
        License.updateLicense("trial", "x3MhjH7I7pk=eoPdjpIaQuDfF7ysgz/Fg+tHrkVPP4V7");
        AppDatabase.close();
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
        assertFalse(LicenseValidator.isLicensed());
    }
}
