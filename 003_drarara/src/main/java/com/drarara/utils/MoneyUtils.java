// Missing class, written from its callers: money amounts as text ("1234.50") and as doubles.
package com.drarara.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

/**
 * Amounts are kept and shown as plain text with two decimals and a '.' separator, no grouping
 * and no currency sign ("1234.50", "-20.00", "0.00"), so Double.parseDouble also reads them.
 * Rounding is half up to the cent; a result that rounds to zero is written "0.00", never "-0.00".
 * Parsing is lenient: null or blank text is 0, and spaces, '$' and ',' are ignored; any other
 * non-numeric text throws NumberFormatException.
 */
public final class MoneyUtils {

    private MoneyUtils() {
    }

    /** Rounds to the cent, half up: 2.345 gives 2.35, -2.345 gives -2.35. */
    public static double round(double amount) {
        return toCents(amount).doubleValue();
    }

    private static BigDecimal toCents(double amount) {
        if (Double.isNaN(amount) || Double.isInfinite(amount)) {
            throw new NumberFormatException("Not an amount : " + amount);
        }
        // Double.toString gives the shortest text for the value, so 2.345 rounds up as written.
        BigDecimal cents = new BigDecimal(Double.toString(amount)).setScale(2, RoundingMode.HALF_UP);
        if (cents.signum() == 0) {
            return new BigDecimal("0.00");
        }
        return cents;
    }

    // ---------------------------------------------------------------- formatting

    public static String format(double amount) {
        return toCents(amount).toString();
    }

    /** Reformats amount text, e.g. "12.5" gives "12.50" and "" gives "0.00". */
    public static String format(String amount) {
        return format(parse(amount));
    }

    public static String formatAmount(double amount) {
        return format(amount);
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }

    public static String formatMoney(double amount) {
        return format(amount);
    }

    public static String formatMoney(String amount) {
        return format(amount);
    }

    public static String formatCurrency(double amount) {
        return format(amount);
    }

    public static String formatCurrency(String amount) {
        return format(amount);
    }

    public static String formatAmountText(String amount) {
        return format(amount);
    }

    public static String formatAmountText(double amount) {
        return format(amount);
    }

    public static String toMoney(double amount) {
        return format(amount);
    }

    public static String toMoney(String amount) {
        return format(amount);
    }

    /** Amount text in the plain stored form, e.g. " $1,234.5 " gives "1234.50". */
    public static String normalizeAmount(String amount) {
        return format(amount);
    }

    /** A rate such as "5.5" gives "5.50%". */
    public static String formatPercent(String rate) {
        return format(rate) + "%";
    }

    public static String formatPercent(double rate) {
        return format(rate) + "%";
    }

    // ---------------------------------------------------------------- parsing

    public static double parse(String amount) {
        if (amount == null) {
            return 0d;
        }
        StringBuffer sb = new StringBuffer();
        String text = amount.trim();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '$' && c != ',' && c != ' ') {
                sb.append(c);
            }
        }
        if (sb.length() == 0) {
            return 0d;
        }
        return Double.parseDouble(sb.toString());
    }

    public static double parseAmount(String amount) {
        return parse(amount);
    }

    public static double parseMoney(String amount) {
        return parse(amount);
    }

    public static double parseCurrency(String amount) {
        return parse(amount);
    }

    public static double toAmount(String amount) {
        return parse(amount);
    }

    public static double toDouble(String amount) {
        return parse(amount);
    }

    // ---------------------------------------------------------------- other

    /** The elements of a Vector as an array, in order. */
    public static Object[] toArray(Vector items) {
        return items.toArray();
    }
}
