/*
 * Decides whether a license string grants use of the app and derives a price, a trial expiry and
 * date text from it. A string that starts with PREFIX is a registered key whose version code is
 * the four characters after PREFIX and one more character. Any other non-blank string is a trial
 * and is parsed as a start date in DateUtil's format. isLicensed picks between these two paths,
 * and a blank string throws WrappedException from isUnlicensed. The last group of public methods
 * runs the same checks but reports failures as WrappedCauseException, with the original exception
 * as the cause.
 */
package com.drarara.license;

import com.drarara.exception.AccessException;
import com.drarara.exception.WrappedCauseException;
import com.drarara.exception.WrappedException;
import com.drarara.utils.DateUtil;
import com.drarara.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public final class SharewareLicense {
    /**
     * A key built here has "v" right after PREFIX, so extractCode reads the amount's first four
     * characters: "1.10" gives the code "1.10".
     */
    private static String buildLicense(
            final String amount,
            final String code
    ) {
        return (PREFIX + "v" + amount + code);
    }

    // check the user's license to see if he is registered for the app
    public static boolean checkLicense() throws WrappedException, AccessException {
        return LicenseChecker.isRegistered();
    }

    /**
     * Trial strings go to the date check and prefixed ones to isOutdated, whose result is returned
     * as it is.
     */
    public static boolean isLicensed(final String license) throws WrappedException {
        if (isUnlicensed(license)) {
            return isTrialActive(license);
        } else {
            return isOutdated(license);
        }
    }

    private static String extractCode(
            final String license
    ) throws WrappedException {
        try {
            if (isUnlicensed(license)) {
                return SHAREWARE;
            } else {

                // Skips PREFIX and the one character after it, then takes four characters. A key
                // shorter than PREFIX plus five characters throws, and the catch below rewraps it.
                return license.substring(
                        PREFIX.length()
                                + 1, PREFIX.length() + 5
                );
            }
        } catch (Exception e) {
            throw new WrappedException(
                    "Error validating license. Please contact tech support."
            );
        }
    }

    public static String getPrice(
            final String license
    ) throws WrappedException {
        try {
            // For a trial string the code is SHAREWARE, which parseDouble rejects, so a trial
            // license ends in the WrappedException below.
            final String code = extractCode(license);
            // Codes ending in ".00" get 0.11 added and all others 0.99: "1.00" gives "1.11", and
            // "1.10" gives "2.09".
            if (code.endsWith(".00")) {
                return addToAmount(code, 0.11);
            } else {
                return addToAmount(code, 0.99);
            }
        } catch (Exception e) {
            throw new WrappedException("Error parsing license information");
        }
    }

    private static String formatAmount(final double amount) {
        // The "0.00" pattern always prints two decimals, rounds half-even by default and uses the
        // default locale's decimal separator.
        final DecimalFormat format = new DecimalFormat("0.00");
        return format.format(amount);
    }

    private static String addToAmount(
            final String amount,
            final double i
    ) {
        return formatAmount(Double.parseDouble(amount) + i);
    }

    public static boolean isOutdated(final String license) throws WrappedException {
        try {
            final String registeredVersion = extractCode(license);
            final double rv = Double.parseDouble(registeredVersion);
            // Adds 1 to the registered version and compares the sum with 2.12: "1.10" gives 2.10,
            // so false, and "1.20" gives 2.20, so true.
            final double currentVersion = rv + 1;
            if (currentVersion > Double.parseDouble("2.12")) {

                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new WrappedException(
                    "Error validating license. Please contact tech support."
            );
        }
    }

    public static boolean isUnlicensed(
            final String license
    ) throws WrappedException {
        if (StringUtils.isBlank(license)) {
            throw new WrappedException(
                    "Error validating license. Please contact tech support."
            );
        } else {
            // Only the prefix test decides here, so any non-blank text without PREFIX goes down
            // the trial path.
            if (!license.startsWith(PREFIX)) {
                return true;
            } else {
                return false;
            }
        }
    }

    // Trial stuff
    private static boolean isTrialActive(final String license) throws WrappedException {
        if (!isTrialExpired(license)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getExpiryDate(final String date) throws WrappedException {
        try {
            // The trial string is the start date, and Calendar adds TRIAL_DAYS across month and
            // year ends. Any failure, parse or otherwise, is reported as a corrupted license.
            Date startDate = DateUtil.getDateFormat().parse(date);
            final Calendar start = Calendar.getInstance();
            start.setTime(startDate);
            start.add(Calendar.DAY_OF_MONTH, TRIAL_DAYS);
            return DateUtil.toDisplayString(start);
        } catch (Exception e) {
            throw new WrappedException(
                    "The shareware license is corrupted. Please contact tech support"
            );

        }
    }

    private static boolean isTrialExpired(final String date) throws WrappedException {
        try {
            final Date startDate = DateUtil.getDateFormat().parse(date);
            final Calendar start = Calendar.getInstance();
            start.setTime(startDate);

            final Calendar end = Calendar.getInstance();
            end.setTime(startDate);
            end.add(Calendar.DAY_OF_MONTH, TRIAL_DAYS);

            final Calendar currentDate = Calendar.getInstance();

            // Counts as expired both after the end and before the start, so a trial start date in
            // the future also returns true.
            if (currentDate.after(end)
                    || currentDate.before(start)) {

                return true;
            } else {

                return false;
            }
        } catch (ParseException pe) {
            throw new WrappedException(
                    "The shareware license is corrupted. Please contact tech support"
            );
        }
    }

    public static String getCurrentDate() {
        return DateUtil.toDateString(Calendar.getInstance());
    }

    private static String formatDate(Calendar cal) {
        return DateUtil.toDateString(cal);
    }

    // The names 003's callers use; they report WrappedCauseException, as 003's callers catch it
    public static final String TRIAL_OWNER = SharewareLicense.TRIAL;

    /**
     * Passes through the isLicensed result, and turns a WrappedException into a
     * WrappedCauseException with the same message.
     */
    public static boolean checkLicenseKey(final String key) throws WrappedCauseException {
        try {
            return isLicensed(key);
        } catch (WrappedException e) {
            throw new WrappedCauseException(e.getMessage(), e);
        }
    }

    public static boolean isTrialKey(final String key) throws WrappedCauseException {
        try {
            return isUnlicensed(key);
        } catch (WrappedException e) {
            throw new WrappedCauseException(e.getMessage(), e);
        }
    }

    public static boolean isVersionValid(final String key) throws WrappedCauseException {
        try {
            return isOutdated(key);
        } catch (WrappedException e) {
            throw new WrappedCauseException(e.getMessage(), e);
        }
    }

    public static String getVersionPrice(final String key) throws WrappedCauseException {
        try {
            return getPrice(key);
        } catch (WrappedException e) {
            throw new WrappedCauseException(e.getMessage(), e);
        }
    }

    public static String getExpirationDate(final String startDate) throws WrappedCauseException {
        try {
            return getExpiryDate(startDate);
        } catch (WrappedException e) {
            throw new WrappedCauseException(e.getMessage(), e);
        }
    }

    /**
     * These constants come after their users in the file, but each is a compile-time constant
     * string or int, so the order of static initialization does not affect them.
     */
    private static final String PREFIX = "~licensed~";
    public static final String SHAREWARE = "Shareware";
    public static final int TRIAL_DAYS = 30; // num of days in the trial
    public static final String TRIAL = "trial";
}
