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
        // An empty amortization table formats its 0/0 payment, so NaN and infinity are written
        // as Double writes them instead of failing.
        if (Double.isNaN(amount) || Double.isInfinite(amount)) return Double.toString(amount);
        return toCents(amount).toString();
    }

    /** Reformats amount text, e.g. "12.5" gives "12.50" and "" gives "0.00". */
    public static String format(String amount) {
        // The NSF mark of an account entry is shown as it is.
        if ("NSF".equals(amount)) {
            return amount;
        }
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
        // An empty text, or the NSF mark of an account entry, counts as no amount (list totals).
        if (sb.length() == 0 || "NSF".equals(text)) {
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

    // The three reversible steps that turn the Base64 text of an encrypted licence code into its
    // display form and back, under the names the licence code calls them by. A code is made with
    // the first, second and third step in that order, and read back with their twins in the
    // reverse order; each twin undoes its step.

    private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String LOWER = "abcdefghijklmnopqrstuvwxyz";
    private static final String DIGITS = "0123456789";
    /** The Base64 signs that are not letters or digits, and the signs that stand for them. */
    private static final String BASE64_SIGNS = "+/=";
    private static final String CODE_SIGNS = "._*";

    /** First step: moves each letter 7 places on in its alphabet and each digit 3; other signs stay. */
    public static String scrambleFirst(String in) {
        return rotate(in, 1);
    }

    public static String unscrambleFirst(String in) {
        return rotate(in, -1);
    }

    /** Second step: the signs at even positions, then the signs at odd positions. */
    public static String scrambleSecond(String in) {
        StringBuffer buf = new StringBuffer(in.length());
        for (int i = 0; i < in.length(); i += 2) {
            buf.append(in.charAt(i));
        }
        for (int i = 1; i < in.length(); i += 2) {
            buf.append(in.charAt(i));
        }
        return buf.toString();
    }

    public static String unscrambleSecond(String in) {
        int evens = (in.length() + 1) / 2;
        StringBuffer buf = new StringBuffer(in.length());
        for (int i = 0; i < evens; i++) {
            buf.append(in.charAt(i));
            if (evens + i < in.length()) {
                buf.append(in.charAt(evens + i));
            }
        }
        return buf.toString();
    }

    /**
     * Third step: replaces the Base64 signs + / = by . _ * so that the code holds no sign that is
     * hard to type. Any sign that is neither a letter, a digit nor one of these is refused.
     */
    public static String scrambleThird(String in) {
        return translate(in, BASE64_SIGNS, CODE_SIGNS);
    }

    public static String unscrambleThird(String in) {
        return translate(in, CODE_SIGNS, BASE64_SIGNS);
    }

    // 002's names for the same three steps
    public static String encodeBase34(String in) {
        return scrambleFirst(in);
    }

    public static String decodeBase34(String in) {
        return unscrambleFirst(in);
    }

    public static String twistA(String in) {
        return scrambleSecond(in);
    }

    public static String untwistA(String in) {
        return unscrambleSecond(in);
    }

    public static String twistB(String in) {
        return scrambleThird(in);
    }

    public static String untwistB(String in) {
        return unscrambleThird(in);
    }

    private static String translate(String in, String from, String to) {
        StringBuffer buf = new StringBuffer(in.length());
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            int pos = from.indexOf(c);
            if (pos >= 0) {
                buf.append(to.charAt(pos));
            } else if (UPPER.indexOf(c) >= 0 || LOWER.indexOf(c) >= 0 || DIGITS.indexOf(c) >= 0) {
                buf.append(c);
            } else {
                throw new IllegalArgumentException("Invalid character in license code");
            }
        }
        return buf.toString();
    }

    private static String rotate(String in, int direction) {
        StringBuffer buf = new StringBuffer(in.length());
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            buf.append(rotateIn(rotateIn(rotateIn(c, UPPER, 7 * direction), LOWER, 7 * direction),
                    DIGITS, 3 * direction));
        }
        return buf.toString();
    }

    /** Moves c by shift places within alphabet, wrapping round; a sign outside it stays. */
    private static char rotateIn(char c, String alphabet, int shift) {
        int pos = alphabet.indexOf(c);
        if (pos < 0) {
            return c;
        }
        int n = alphabet.length();
        return alphabet.charAt(((pos + shift) % n + n) % n);
    }
}
