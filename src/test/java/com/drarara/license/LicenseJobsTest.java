/*
 * Checks the licence and login jobs on a database created new in a temporary folder for each test.
 * The refusal test rewrites the stored code of the trial key several times. It then restores the
 * first code at the end, which must be accepted again.
 */
package com.drarara.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.exception.WrappedException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.CredentialDao;
import com.drarara.sql.data.License;
import com.drarara.utils.DateUtil;

/** The licence and login jobs, on a new database in a temporary folder. */
public class LicenseJobsTest {

    @Before
    public void newDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmlic").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /**
     * Returns now shifted by the given days with the time of day kept, so results are only
     * compared after formatting as dates.
     */
    private static Calendar daysFromToday(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal;
    }

    /**
     * A fresh database counts as licensed under a trial key whose expiry, as a long date, is 30
     * days from today.
     */
    @Test
    public void newDatabaseHoldsARunningThirtyDayTrial() throws Exception {
        assertTrue(LicenseValidator.isLicensed());
        String key = LicenseValidator.getLicenseKey();
        assertTrue(LicenseUtil.isUnlicensed(key));
        assertEquals(DateUtil.formatLongDate(daysFromToday(30)), LicenseUtil.computeExpiry(key));
    }

    @Test
    public void expiredBlockedAndAlteredCodesAreRefused() throws Exception {
        // The first code is kept so the end of the test can show the refusals came from the
        // rewritten codes.
        String good = License.getCode();
        String started40DaysAgo = LicenseUtil.formatCalendar(daysFromToday(-40));
        // A trial started 40 days ago is past the 30-day trial, so it must be refused.
        License.updateLicense(LicenseUtil.TRIAL_KEY, LicenseCipher.encryptAndFormat(LicenseUtil.TRIAL_KEY, started40DaysAgo));
        assertFalse(LicenseValidator.isLicensed());

        // a code on the validator's list of codes that are never accepted
        License.updateLicense(LicenseUtil.TRIAL_KEY, "x3MhjH7I7pk=eoPdjpIaQuDfF7ysgz/Fg+tHrkVPP4V7");
        assertFalse(LicenseValidator.isLicensed());

        // One character in the middle is swapped for A, or for B when it is already A, so exactly
        // one character differs. A refusal may come as false or as a WrappedException, and both
        // count.
        int middle = good.length() / 2;
        String altered = good.substring(0, middle) + (good.charAt(middle) == 'A' ? 'B' : 'A') + good.substring(middle + 1);
        License.updateLicense(LicenseUtil.TRIAL_KEY, altered);
        boolean accepted;
        try {
            accepted = LicenseValidator.isLicensed();
        } catch (WrappedException refused) {
            accepted = false;
        }
        assertFalse(accepted);

        License.updateLicense(LicenseUtil.TRIAL_KEY, good);
        assertTrue(LicenseValidator.isLicensed());
    }

    @Test
    public void loginChecksTheStoredUserAndPassword() throws Exception {
        // isSetupRequired is false on a new database and true once credentials are stored; only
        // the stored password then passes the check.
        assertFalse(CredentialDao.isSetupRequired());
        CredentialDao.updateCredentials("owner", "s3cret");
        assertTrue(CredentialDao.isSetupRequired());
        assertTrue(CredentialDao.checkCredentials("owner", "s3cret"));
        assertFalse(CredentialDao.checkCredentials("owner", "wrong"));
    }
}
