/*
 * Decides whether a license key is accepted. isTrialKey splits keys: a nonblank key starting with
 * LICENSE_PREFIX is a purchased key, whose version text after the "v" is read by extractVersion
 * and compared by isVersionValid. Any other nonblank key is read as a trial start date, accepted
 * from that date through TRIAL_DAYS days later. Parse and substring failures are logged and
 * rethrown as WrappedCauseException with a fixed message.
 */
package com.drarara.license;

import com.drarara.exception.AccessException;
import com.drarara.exception.WrappedCauseException;
import com.drarara.utils.DateUtils;
import com.drarara.utils.StringUtils;
import com.drarara.utils.AppLogger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

// class SharewareLicense
// Check validity of the current shareware license
public final class SharewareLicense {
	public static final String SHAREWARE = "Shareware";
	public static final int TRIAL_DAYS = 30;
	public static final String TRIAL_OWNER = "trial";

	private static final String LICENSE_PREFIX = "~licensed~";

	/**
	 * Lays out a key the way extractVersion reads it: the prefix, then "v" at index 10, then the
	 * version text starting at index 11.
	 */
	private static String buildLicenseKey(String version, String code) {
		return LICENSE_PREFIX + "v" + version + code;
	}

	public static boolean checkLicense() throws WrappedCauseException, AccessException {
		return LicenseValidator.isLicenseValid();
	}

	/**
	 * A trial key is judged by its dates and a purchased key by its version. A blank or null key
	 * throws from isTrialKey before either check.
	 */
	public static boolean checkLicenseKey(String key) throws WrappedCauseException {
		if (isTrialKey(key)) {
			return isSharewareActive(key);
		}
		else {
			return isVersionValid(key);
		}
	}

	// Determine the purchased version for the key
	private static String extractVersion(String key) throws WrappedCauseException {
		try {
			if (isTrialKey(key))
				return "Shareware";
			else
				return key.substring(LICENSE_PREFIX.length() + 1, LICENSE_PREFIX.length() + 5);
		}
		catch (Exception err) {
			AppLogger.logException(err);
			throw new WrappedCauseException("Error validating license. Please contact tech support.");
		}
	}

	// Determine the purchased major version for the key
	public static String getVersionPrice(String key) throws WrappedCauseException {
		try {
			String extractedVersion = extractVersion(key);

			// For example, "1.00" gives 1.00 + .11 = "1.11", while "1.50" gives 1.50 + .99 =
			// "2.49", formatted to two places by formatPrice.
			if (extractedVersion.endsWith(".00")) {
				return addPrice(extractedVersion, .11);
			}
			else {
				return addPrice(extractedVersion, .99);
			}
		}
		catch (Exception err) {
			AppLogger.logException(err);
			throw new WrappedCauseException("Error parsing license information");
		}
	}

	private static String formatPrice(double price) {
		DecimalFormat f = new DecimalFormat("0.00");
		return f.format(price);
	}

	private static String addPrice(String fixedVersion, double x) {
		double price = Double.parseDouble(fixedVersion);
		price = price + x;

		return formatPrice(price);
	}

	// Determine if the key matches the latest major version
	public static boolean isVersionValid(String key) throws WrappedCauseException {
		try {
			String extractedVersion = extractVersion(key);

			// Adding 1.0 means a version passes only above 1.12: "1.50" gives 2.50 > 2.12, true,
			// while "1.00" gives 2.00, false. A trial key yields "Shareware", which parseDouble
			// rejects, so it ends in the catch.
			double validMajorVersion = Double.parseDouble(extractedVersion) + 1.0;
			double latestVersion = Double.parseDouble("2.12");

			if (validMajorVersion > latestVersion) {
				return true;
			}
			else {
				return false;
			}
		}
		catch (Exception err) {
			AppLogger.logException(err);
			throw new WrappedCauseException("Error validating license. Please contact tech support.");
		}
	}

	public static boolean isTrialKey(String key) throws WrappedCauseException {
		// Null or blank keys throw instead of returning either answer.
		if (!StringUtils.isBlank(key)) {
			if (key.startsWith(LICENSE_PREFIX)) {
				return false;
			}
			else {
				return true;
			}
		}
		else {
			throw new WrappedCauseException("Error validating license. Please contact tech support.");
		}
	}

	private static boolean isSharewareActive(String startDate) throws WrappedCauseException {
		if (isSharewareExpired(startDate)) {
			return false;
		}
		else {
			return true;
		}
	}

	public static String getExpirationDate(String startDate) throws WrappedCauseException {
		try {
			Date startD;

			// The trial key itself is the start date. Any exception here, not only ParseException,
			// is wrapped.
			startD = DateUtils.getDateFormat().parse(startDate);

			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(startD);
			endCalendar.add(Calendar.DAY_OF_MONTH, TRIAL_DAYS);

			return DateUtils.formatDate(endCalendar);
		}
		catch (Exception err) {
			AppLogger.logException(err);
			throw new WrappedCauseException("The shareware license is corrupted. Please contact tech support");
		}
	}

	private static boolean isSharewareExpired(String startDate) throws WrappedCauseException {
		Date startD;

		try {
			startD = DateUtils.getDateFormat().parse(startDate);

			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(startD);

			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(startD);
			endCalendar.add(Calendar.DAY_OF_MONTH, TRIAL_DAYS);

			Calendar todayCalendar = Calendar.getInstance();

			// The comparison includes time of day. The key counts as expired once now is past the
			// start plus 30 days, and also when the start date lies after now.
			if (todayCalendar.after(endCalendar) || todayCalendar.before(startCalendar)) {
				return true;
			}
			else {
				return false;
			}
		}
		catch (ParseException err) {
			AppLogger.logException(err);
			throw new WrappedCauseException("The shareware license is corrupted. Please contact tech support");
		}
	}

	public static String getCurrentDate() {
		return formatDate(Calendar.getInstance());
	}

	private static String formatDate(Calendar date) {
		return DateUtils.formatCalendar(date);
	}
}
