/*
 * Decides whether the stored license name and code are acceptable. A code equal to one of a fixed
 * set of blocked strings is refused outright. Otherwise the code is decrypted with the name and
 * the plaintext is judged by LicenseUtil.
 */
package com.drarara.license;

import com.drarara.exception.AccessException;
import com.drarara.exception.WrappedException;
import com.drarara.sql.data.License;

public class LicenseValidator {

    /**
     * These are matched by exact string equality against the stored code, before any decryption.
     */
    private static final String[] BLOCKED_KEYS = { "x3MhjH7I7pk=eoPdjpIaQuDfF7ysgz/Fg+tHrkVPP4V7",
    		"9smYFQ4XZdQ4htqtKNR6bLBCJiwty7j9cC8sXm9uZ9g=" };

    /**
     * Creates a trial licence key from today's date.
     *
     * @return The encrypted key
     */
    public static String createTrialLicense() throws WrappedException {
    	// The plaintext is today's short date, which LicenseUtil later parses as the start of the
    	// trial.
    	return LicenseCipher.encryptAndFormat(LicenseUtil.TRIAL_KEY, LicenseUtil.getToday());
    }
    
    /**
     * Sums the char values of the trimmed string, so "ab" gives 97 + 98 = 195. Character order
     * does not change the result.
     */
    public static int checksum(String in) {
		int hash = 0;
		for (int i = 0; i < in.trim().length(); i++) {
			hash += in.trim().charAt(i);
		}
		return hash;
    }
    
    private static boolean isBlockedKey(String key) {
    	for (int i = 0; i < BLOCKED_KEYS.length; i++) {
    		if (BLOCKED_KEYS[i].equals(key)) return true;
    	}
    	return false;
    }

    public static boolean isLicensed() throws WrappedException, AccessException {
    	String username = License.getName();
    	String licenseCode = License.getCode();
    	// The check runs on the code as stored, so a blocked key is refused without any decryption
    	// attempt.
    	if (isBlockedKey(licenseCode)) return false;
        return LicenseUtil.isValid(LicenseCipher.decryptLicense(username, licenseCode));
    }
    
    public static String getLicenseKey() throws AccessException, WrappedException {
    	return LicenseCipher.decryptLicense(License.getName(), License.getCode());
    }
    
}
