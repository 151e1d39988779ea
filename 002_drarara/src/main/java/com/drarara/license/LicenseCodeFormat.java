// LicenseCodeFormat: the text steps that turn an encrypted licence code into its display form and back (written for the build; called by LicenseCipher and LicenseCodec).
package com.drarara.license;

/**
 * Three reversible steps on the Base64 text of an encrypted licence code. A display code is made
 * with scramble, shuffle and toCodeAlphabet, in that order, and read back with fromCodeAlphabet,
 * unshuffle and unscramble. Each step is undone by its twin: unscramble(scramble(s)),
 * unshuffle(shuffle(s)) and fromCodeAlphabet(toCodeAlphabet(s)) all give s back.
 */
public final class LicenseCodeFormat {

    private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String LOWER = "abcdefghijklmnopqrstuvwxyz";
    private static final String DIGITS = "0123456789";

    /** The Base64 signs that are not letters or digits, and the signs that stand for them. */
    private static final String BASE64_SIGNS = "+/=";
    private static final String CODE_SIGNS = "._*";

    private static final int LETTER_SHIFT = 7;
    private static final int DIGIT_SHIFT = 3;

    private LicenseCodeFormat() {
    }

    /** Moves each letter forward in its alphabet and each digit forward; other signs stay. */
    public static String scramble(String in) {
        return rotate(in, 1);
    }

    /** Undoes scramble. */
    public static String unscramble(String in) {
        return rotate(in, -1);
    }

    /** The signs at even positions, then the signs at odd positions. */
    public static String shuffle(String in) {
        StringBuffer buf = new StringBuffer(in.length());
        for (int i = 0; i < in.length(); i += 2) {
            buf.append(in.charAt(i));
        }
        for (int i = 1; i < in.length(); i += 2) {
            buf.append(in.charAt(i));
        }
        return buf.toString();
    }

    /** Undoes shuffle. */
    public static String unshuffle(String in) {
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
     * Replaces the Base64 signs + / = by . _ * so that the code holds no sign that is hard to
     * type. Letters and digits stay. Any other sign is not Base64 text and is refused.
     */
    public static String toCodeAlphabet(String in) {
        return translate(in, BASE64_SIGNS, CODE_SIGNS);
    }

    /** Undoes toCodeAlphabet. A sign that a display code cannot hold is refused. */
    public static String fromCodeAlphabet(String in) {
        return translate(in, CODE_SIGNS, BASE64_SIGNS);
    }

    private static String translate(String in, String from, String to) {
        StringBuffer buf = new StringBuffer(in.length());
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            int pos = from.indexOf(c);
            if (pos >= 0) {
                buf.append(to.charAt(pos));
            } else if (isLetterOrDigit(c)) {
                buf.append(c);
            } else {
                throw new IllegalArgumentException("Invalid character in license code");
            }
        }
        return buf.toString();
    }

    private static boolean isLetterOrDigit(char c) {
        return UPPER.indexOf(c) >= 0 || LOWER.indexOf(c) >= 0 || DIGITS.indexOf(c) >= 0;
    }

    private static String rotate(String in, int direction) {
        StringBuffer buf = new StringBuffer(in.length());
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            buf.append(rotateIn(rotateIn(rotateIn(c, UPPER, LETTER_SHIFT * direction),
                    LOWER, LETTER_SHIFT * direction), DIGITS, DIGIT_SHIFT * direction));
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
