package com.drarara.license;

import com.drarara.exception.AccessException;
import com.drarara.exception.WrappedCauseException;
import com.drarara.exception.WrappedException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.data.License;
import com.drarara.sql.data.LicenseCodeDao;

// class LicenseValidator
// Check if the license code stored is among the rejected ones
public final class LicenseValidator {
	// License codes that are never accepted as valid
	private static final String[] ACCEPTED_KEYS_GROUP_A = { "x3MhjH7I7pk=eoPdjpIaQuDfF7ysgz/Fg+tHrkVPP4V7", "9smYFQ4XZdQ4htqtKNR6bLBCJiwty7j9cC8sXm9uZ9g=" };

	// License codes that are never accepted as valid
	private static final String[] ACCEPTED_KEYS_GROUP_B = {
	    "x3MhjH7I7pk=DibvIwwOR5dqR0Lw9EBvOJYKD9yIPM56RFsvzRwvDvMU93/gKVVyAw==",
	    "7XrJM-YhI3U-9Dv1i-FMKiT-NU7EK-jnQ5H-YIs5N-JKUuG-cHpH4-xRUL5-fILUs-Pv13Q-MQsDM-joJcU-PJNT%",
	    "7XrJM-YhI3U-9Dv1i-FMpqQ-MQ8S5-YHQdc-JRuLb-MbptI-Z%KJu-%BLKx-BJLU9-Tu5hR-K%FUv-UbJcD-oT4s%",
	    "x3MhjH7I7pk=7FFSYPa7iYQ85uGUOh76o4g8QV5zUgkq"
	};

	// License codes that are never accepted as valid
	private static final String[] TRIAL_KEYS = {
	    "7XrJM-YhI3U-9Dv1i-FMt3B-sUJQM-GiV4k-3CN53-Db%gH-rQxDs-%hKdc-fQbp7-KtfiV-78sAu-pcCL1-nLc4%" };

	// License codes that are never accepted as valid
	private static final String[] ACCEPTED_KEYS_GROUP_D = {
	    "7XrJM-YhI3U-9Dv1i-FKtnT-J91TL-1KH49-sRZ$x-HrUfP-KU8EN-HhTtc-bGd%a-DZkyR-JD4Ha-PrC48-sVMj%",
	    "7XrJM-YhI3U-9Dv1i-FJ8vH-d%fQe-5kRdC-uK5c6-PKxFE-6LCLd-U1R6U-8CNLF-VJYNQ-J9nE4-LYRKx-rCr0%",
	    "7XrJM-YhI3U-9Dv1i-FJLQC-JL8Me-9LArD-fUJ8s-QsDiM-74oBr-cDJe1-1Sa1L-Gukr",
	    "7XrJM-YhI3U-9Dv1i-FMxCS-uYdS3-caDK9-EUJYJ-QuLEI-51hC7-ccAuD-qHaYf-Qcg6",
	    "7XrJM-YhI3U-9Dv1i-FMU6K-MgjK6-$oEMU-cQ65e-M71iK-McpDb-sxKND-pKrcb-L4pkS-6frT4-%PS7Y-AK7T%",
	    "7XrJM-YhI3U-9Dv1i-FJ94D-L18K7-D5HLQ-kTtTp-R7c6V-aDIIv-QAQb9-tHdYt-Kc1mT-vGvJ4-tfM4Y-mD7C%"
	};

	/**
	 * Store a new trial license code starting today
	 * 
	 */
	public static void activateTrial() throws WrappedCauseException, AccessException {
		String trialCode = LicenseCodec.createLicenseCode(SharewareLicense.TRIAL_OWNER, SharewareLicense.getCurrentDate());

		int currentMode = DatabaseAccess.getDatabaseType();
		DatabaseAccess.setConnectionMode(DatabaseAccess.isUseTestDatabase() ? 1 : 0);

		LicenseCodeDao.updateLicense(SharewareLicense.TRIAL_OWNER, trialCode);
		DatabaseAccess.setConnectionMode(currentMode);
	}

	/**
	 * Create a trial key to be used in application
	 * 
	 */
	public static String getTrialLicense() throws WrappedCauseException {
		return LicenseCodec.createLicenseCode(SharewareLicense.TRIAL_OWNER, SharewareLicense.getCurrentDate());
	}

	// Sums the character codes of the trimmed string
	public static int hashString(String value) {
		int total = 0;

		for (int i = 0; i < value.trim().length(); i++) {
			total = total + value.trim().charAt(i);
		}

		return total;
	}

	private static boolean containsString(String value, String[] exceptions) {
		for (int i = 0; i < exceptions.length; i++) {
			if (exceptions[i].equals(value)) {
				return true;
			}
		}

		return false;
	}

	private static boolean isInGroupA(String value) {
		return containsString(value, ACCEPTED_KEYS_GROUP_A);
	}

	private static boolean isInGroupB(String value) {
		return containsString(value, ACCEPTED_KEYS_GROUP_B);
	}

	private static boolean isTrialKey(String value) {
		return containsString(value, TRIAL_KEYS);
	}

	private static boolean isInGroupD(String value) {
		return containsString(value, ACCEPTED_KEYS_GROUP_D);
	}

	/**
	 * isLicenseValid : Determines if the current license code is valid 1. Rejects the listed license codes 2. Checks the shareware period or the supported major version of the application
	 * 
	 * throws WrappedCauseException if the key is corrupted
	 * 
	 * @return true if key is valid, false otherwise
	 */
	public static boolean isLicenseValid() throws WrappedCauseException, AccessException {
		String owner = LicenseCodeDao.getLicenseName();
		String licenseCode = LicenseCodeDao.getLicenseCode();

		if (isInGroupA(licenseCode))
			return false;

		if (isInGroupB(licenseCode))
			return false;

		if (isTrialKey(licenseCode))
			return false;

		if (isInGroupD(licenseCode))
			return false;

		String rawLicenseCode = LicenseCodec.validateLicense(owner, licenseCode);
		return SharewareLicense.checkLicenseKey(rawLicenseCode);
	}

	// True if the stored code is not a trial key and its version is no longer valid, false otherwise
	public static boolean isTrialActive() throws WrappedCauseException, AccessException {
		int currentMode = DatabaseAccess.getDatabaseType();
		DatabaseAccess.setConnectionMode(DatabaseAccess.isUseTestDatabase() ? 1 : 0);

		String owner = LicenseCodeDao.getLicenseName();
		String licenseCode = LicenseCodeDao.getLicenseCode();
		DatabaseAccess.setConnectionMode(currentMode);

		String rawLicenseCode = LicenseCodec.validateLicense(owner, licenseCode);

		if (SharewareLicense.isTrialKey(rawLicenseCode)) {
			return false;
		}

		if (SharewareLicense.isVersionValid(rawLicenseCode)) {
			return false;
		}

		return true;
	}

	public static String getLicenseName() throws AccessException, WrappedCauseException {
		String owner = LicenseCodeDao.getLicenseName();
		String licenseCode = loadLicenseCode();

		String rawLicenseCode = LicenseCodec.validateLicense(owner, licenseCode);

		return rawLicenseCode;
	}

	private static String loadLicenseCode() throws AccessException, WrappedCauseException {
		return LicenseCodeDao.getLicenseCode();
	}

	// The decoded licence key, as 003's LicensePanel reads it
	public static String getLicenseCode() throws AccessException, WrappedCauseException {
		return getLicenseName();
	}

	// The members 001's callers use (PropertyManager, DatabaseInitializer)

	/**
	 * Creates a trial licence key from today's date.
	 *
	 * @return The encrypted key
	 */
	public static String createTrialLicense() throws WrappedException {
		return LicenseCipher.encryptAndFormat(LicenseUtil.TRIAL_KEY, LicenseUtil.getToday());
	}

	public static int checksum(String in) {
		return hashString(in);
	}

	// A listed code is refused; otherwise the decoded key must be a running trial or a supported version
	public static boolean isLicensed() throws WrappedException, AccessException {
		String username = License.getName();
		String licenseCode = License.getCode();
		if (isInGroupA(licenseCode) || isInGroupB(licenseCode) || isTrialKey(licenseCode) || isInGroupD(licenseCode))
			return false;
		return LicenseUtil.isValid(LicenseCipher.decryptLicense(username, licenseCode));
	}

	public static String getLicenseKey() throws AccessException, WrappedException {
		return LicenseCipher.decryptLicense(License.getName(), License.getCode());
	}

}
