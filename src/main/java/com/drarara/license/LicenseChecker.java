/*
 * Checks the licence state stored through LicenseDao, which holds a licensee name and a code.
 * Codes are checked with LicenseCipher.verify and judged with SharewareLicense. startTrial writes
 * a trial code built from the current date. isRegistered rejects any code found in the four exempt
 * lists before it decrypts anything. isTrialRunning and startTrial switch DatabaseManager's
 * exception policy to 1 for an embedded database and 0 otherwise around their database access,
 * then put back the earlier policy.
 */
package com.drarara.license;

import com.drarara.exception.AccessException;
import com.drarara.exception.WrappedException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.data.LicenseDao;

public final class LicenseChecker {
    public static void startTrial() throws WrappedException, AccessException {
        // SharewareLicense.TRIAL acts as the password and the current date is the encrypted text,
        // so the stored name must also be TRIAL for verify to decrypt it.
        final String trialKey = LicenseCipher.generateKey(SharewareLicense.TRIAL, SharewareLicense.getCurrentDate());
        final int originalExceptionPolicy = DatabaseManager.getExceptionPolicy();
        DatabaseManager.setExceptionPolicy(DatabaseManager.isEmbedded() ? 1 : 0);
        LicenseDao.updateLicense(SharewareLicense.TRIAL, trialKey);
        // Restores the caller's policy after the write, so later database calls keep their usual
        // error handling.
        DatabaseManager.setExceptionPolicy(originalExceptionPolicy);
    }

    public static String getTrialKey() throws WrappedException {
        // Produces the same code that startTrial would store if it were called on the same date.
        return LicenseCipher.generateKey(SharewareLicense.TRIAL, SharewareLicense.getCurrentDate());
    }

    /**
     * Sums the character codes of the trimmed name, for example " ab " gives 97 + 98 = 195. A null
     * name throws NullPointerException.
     */
    public static int checksum(final String name) {
        int sum = 0;
        for (int i = 0; i < name.trim().length(); ++i) {
            sum = sum + name.trim().charAt(i);
        }
        return sum;
    }

    /**
     * Compares by exact string equality, so a null key never matches.
     */
    private static boolean containsKey(final String key, final String keys[]) {
        for (int i = 0; i < keys.length; ++i) {
            if (keys[i].equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isExemptA(final String key) {
        return containsKey(key, EXEMPT_KEYS_A);
    }

    private static boolean isExemptB(final String key) {
        return containsKey(key, EXEMPT_KEYS_B);
    }

    private static boolean isExemptC(final String key) {
        return containsKey(key, EXEMPT_KEYS_C);
    }

    private static boolean isExemptD(final String key) {
        return containsKey(key, EXEMPT_KEYS_D);
    }

    public static boolean isRegistered() throws WrappedException, AccessException {
        final String name = LicenseDao.getName();
        final String key = LicenseDao.getCode();

        // A stored code found in any exempt list counts as unregistered, whatever it would decrypt
        // to.
        if (isExemptA(key)) {
            return false;
        }
        if (isExemptB(key)) {
            return false;
        }
        if (isExemptC(key)) {
            return false;
        }
        if (isExemptD(key)) {
            return false;
        }
        // A code that cannot be decrypted makes verify throw WrappedException, which propagates to
        // the caller instead of giving false.
        final String license = LicenseCipher.verify(name, key);
        if (SharewareLicense.isLicensed(license)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTrialRunning() throws WrappedException, AccessException {
        final int originalExceptionPolicy = DatabaseManager.getExceptionPolicy();
        int trialPolicy = DatabaseManager.isEmbedded() ? 1 : 0;
        // Policy 1 applies to an embedded database and 0 to any other, the same choice startTrial
        // makes.
        DatabaseManager.setExceptionPolicy(trialPolicy);

        final String name = LicenseDao.getName();
        final String key = LicenseDao.getCode();

        // The policy is put back once both values are read, before the decryption, which does not
        // touch the database.
        DatabaseManager.setExceptionPolicy(originalExceptionPolicy);

        final String license = LicenseCipher.verify(name, key);
        // The trial counts as running only when the decrypted text is neither unlicensed nor
        // outdated according to SharewareLicense.
        if (SharewareLicense.isUnlicensed(license)) {
            return false;
        }
        if (SharewareLicense.isOutdated(license)) {
            return false;
        }
        return true;
    }

    private static String loadKey() throws AccessException, WrappedException {
        return LicenseDao.getCode();
    }

    public static String getLicenseCode() throws AccessException, WrappedException {
        // Returns the decrypted licence text, not the stored code.
        return LicenseCipher.verify(LicenseDao.getName(), loadKey());
    }

    /**
     * Each list is matched against the stored code as a whole string.
     */
    private static final String[] EXEMPT_KEYS_A = {
            "x3MhjH7I7pk=eoPdjpIaQuDfF7ysgz/Fg+tHrkVPP4V7",
            "9smYFQ4XZdQ4htqtKNR6bLBCJiwty7j9cC8sXm9uZ9g=",
    };
    private static final String[] EXEMPT_KEYS_B = {
            "x3MhjH7I7pk=DibvIwwOR5dqR0Lw9EBvOJYKD9yIPM56RFsvzRwvDvMU93/gKVVyAw==",
            "7XrJM-YhI3U-9Dv1i-FMKiT-NU7EK-jnQ5H-YIs5N-JKUuG-cHpH4-xRUL5-fILUs-Pv13Q-MQsDM-joJcU-PJNT%",
            "7XrJM-YhI3U-9Dv1i-FMpqQ-MQ8S5-YHQdc-JRuLb-MbptI-Z%KJu-%BLKx-BJLU9-Tu5hR-K%FUv-UbJcD-oT4s%",
            "x3MhjH7I7pk=7FFSYPa7iYQ85uGUOh76o4g8QV5zUgkq",
    };
    private static final String[] EXEMPT_KEYS_C = {
            "7XrJM-YhI3U-9Dv1i-FMt3B-sUJQM-GiV4k-3CN53-Db%gH-rQxDs-%hKdc-fQbp7-KtfiV-78sAu-pcCL1-nLc4%",
    };
    private static final String[] EXEMPT_KEYS_D = {
            "7XrJM-YhI3U-9Dv1i-FKtnT-J91TL-1KH49-sRZ$x-HrUfP-KU8EN-HhTtc-bGd%a-DZkyR-JD4Ha-PrC48-sVMj%",
            "7XrJM-YhI3U-9Dv1i-FJ8vH-d%fQe-5kRdC-uK5c6-PKxFE-6LCLd-U1R6U-8CNLF-VJYNQ-J9nE4-LYRKx-rCr0%",
            "7XrJM-YhI3U-9Dv1i-FJLQC-JL8Me-9LArD-fUJ8s-QsDiM-74oBr-cDJe1-1Sa1L-Gukr",
            "7XrJM-YhI3U-9Dv1i-FMxCS-uYdS3-caDK9-EUJYJ-QuLEI-51hC7-ccAuD-qHaYf-Qcg6",
            "7XrJM-YhI3U-9Dv1i-FMU6K-MgjK6-$oEMU-cQ65e-M71iK-McpDb-sxKND-pKrcb-L4pkS-6frT4-%PS7Y-AK7T%",
            "7XrJM-YhI3U-9Dv1i-FJ94D-L18K7-D5HLQ-kTtTp-R7c6V-aDIIv-QAQb9-tHdYt-Kc1mT-vGvJ4-tfM4Y-mD7C%",
    };
}
