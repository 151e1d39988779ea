/*
 * Interprets decrypted license plaintext. A full license starts with a fixed prefix, then "v" and
 * a version, and anything else is treated as a trial whose plaintext is its start date. isValid
 * routes between the two checks, while getVersion and getPrice read the version from a full key.
 * Parsing failures are logged and rethrown as WrappedException.
 */
package com.drarara.license;

import com.drarara.exception.WrappedException;
import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class LicenseUtil {
    public static final String SHAREWARE_LABEL = "Shareware";
    private static final String LICENSE_PREFIX = "~licensed~";
    public static final String TRIAL_KEY = "trial";
    public static final int TRIAL_DAYS = 30;

    /**
     * makeKey("1.08", "X") gives "~licensed~v1.08X".
     */
    public static String makeKey(final String version, final String code) {
        return LICENSE_PREFIX + "v" + version + code;
    }

    /**
     * isUnlicensed throws on an empty key, so an empty key reaches neither branch.
     */
    public static boolean isValid(final String licenseKey) throws WrappedException {
    	if (isUnlicensed(licenseKey)) {
    		return isWithinTrial(licenseKey);
    	}
    	return isVersionSupported(licenseKey);
    }
    
    public static String getVersion(final String licenseKey) throws WrappedException {
    	try {
    		if (isUnlicensed(licenseKey)) return SHAREWARE_LABEL;
	        // Skips the prefix and the "v" and takes exactly four characters, so
	        // "~licensed~v1.08X" yields "1.08". A shorter key throws and is wrapped.
	        return licenseKey.substring(LICENSE_PREFIX.length() + 1, LICENSE_PREFIX.length() + 5);
    	} catch (Exception ex) {
    		DebugLog.logException(ex);
    		throw new WrappedException("Error validating license. Please contact tech support.");
    	}
    }
    
    public static String getPrice(final String licenseKey) throws WrappedException {
    	try {
    		final String version = getVersion(licenseKey);
    		// Adds 0.11 to a version ending in ".00" and 0.99 otherwise, formatted to two
    		// decimals: "2.00" gives "2.11" and "1.08" gives "2.07".
    		if (version.endsWith(".00")) return addAndFormat(version, 0.11);
    		return addAndFormat(version, 0.99);
    	} catch (Exception ex) {
    		DebugLog.logException(ex);
    		throw new WrappedException("Error parsing license information");
    	}
    }
    
    private static String formatAmount(double amount) {
    	// The pattern always prints two decimals and at least one integer digit.
    	return new DecimalFormat("0.00").format(amount);
    }
    
    private static String addAndFormat(String amount1, double amount2) {
    	return formatAmount(Double.parseDouble(amount1) + amount2);
    }
    
    public static boolean isVersionSupported(final String licenseKey) throws WrappedException {
    	try {
	        // The parsed version is incremented by one before it is compared with 1.08. "1.08"
	        // becomes 2.08 and passes, while a version below 0.08 fails.
	        double version = Double.parseDouble(getVersion(licenseKey));
	        version++;
	        if (version > Double.parseDouble("1.08")) {
	            return true;
	        }
	
	        return false;
    	} catch (Exception ex) {
    		DebugLog.logException(ex);
    		throw new WrappedException("Error validating license. Please contact tech support.");
    	}
    }

    public static boolean isUnlicensed(final String licenseKey) throws WrappedException {
    	if (StringUtils.isEmpty(licenseKey)) {
    		throw new WrappedException("Error validating license. Please contact tech support.");
    	}
        // The prefix check is case-sensitive, and a key without the prefix is handled as a trial
        // date.
        return !licenseKey.startsWith(LICENSE_PREFIX);
    }
    
    public static boolean isWithinTrial(final String licenseKey) throws WrappedException {
    	return !(isTrialExpired(licenseKey));
    }
    
    public static String computeExpiry(final String licenseKey) throws WrappedException {
    	try {
    		// The key must parse with DateUtil.getDateFormat(). The result is that date plus
    		// TRIAL_DAYS days, formatted as a long date.
    		Date launch = DateUtil.getDateFormat().parse(licenseKey);
    		Calendar cal = Calendar.getInstance();
    		cal.setTime(launch);
    		cal.add(Calendar.DAY_OF_MONTH, TRIAL_DAYS);
    		return DateUtil.formatLongDate(cal);
    	} catch (Exception ex) {
    		DebugLog.logException(ex);
    		throw new WrappedException("The shareware license is corrupted. Please contact tech support");
    	}
    }

    /**
     * The trial holds from the parsed start instant through the same instant TRIAL_DAYS later,
     * with both ends inclusive. A start date later than now also counts as expired, because today
     * falls before firstDayCal.
     */
    public static boolean isTrialExpired(final String licenseKey) throws WrappedException {
    	try {
    		Date launch = DateUtil.getDateFormat().parse(licenseKey);
    		Calendar firstDayCal = Calendar.getInstance();
    		firstDayCal.setTime(launch);
    		Calendar lastDayCal = Calendar.getInstance();
    		lastDayCal.setTime(launch);
    		lastDayCal.add(Calendar.DAY_OF_MONTH, TRIAL_DAYS);
    		Calendar todayCal = Calendar.getInstance();
    		if (!todayCal.after(lastDayCal) && !todayCal.before(firstDayCal)) return false;
    		return true;
    	} catch (ParseException ex) {
    		DebugLog.logException(ex);
    		throw new WrappedException("The shareware license is corrupted. Please contact tech support");
    	}
    }

    /**
     * Produces the trial plaintext that createTrialLicense encrypts.
     */
    public static String getToday() {
    	return DateUtil.formatShortDate(Calendar.getInstance());
    }
    
    public static String formatCalendar(Calendar cal) {
    	return DateUtil.formatShortDate(cal);
    }

}
