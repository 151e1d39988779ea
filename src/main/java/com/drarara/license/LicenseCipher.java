package com.drarara.license;

import com.drarara.exception.WrappedException;
import com.drarara.utils.MoneyUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import java.util.Base64;

// A cipher class; Uses a symmetric secret key algorithm
// to generate license codes
public final class LicenseCipher {
    // string to verify the licensee's name.
    // licensee's name is used as password.
    public static String verify(String name, final String key)
            throws WrappedException {
        try {
            // try the dashed, encoded form of the key first
            return decrypt(name, new String(decodeKey(key)));
        } catch (final Exception e) {
            // otherwise treat the key as already decoded
            return decrypt(name, key);
        }
    }

    private static String decrypt(String name, final String key) throws WrappedException {
        try {
            // first 12 chars are the salt used at encryption
            final String salt = key.substring(0, 12);
            // rest is the ciphertext
            final String ciphertext = key.substring(12, key.length());
            final Base64.Decoder encoder = Base64.getDecoder();
            final byte[] saltarray = encoder.decode(salt);
            final byte[] ciphertextArray = encoder.decode(ciphertext);

            name = name.trim().toLowerCase();
            // 1. generate key
            final char[] passwordChars = name.toCharArray();
            final PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordChars);

            final SecretKeyFactory keyFac = SecretKeyFactory
                    .getInstance(ALGORITHM); // algo
            // the above step shld never throw exception.
            // if it does, check and correct crypto lib (sunjce)
            final SecretKey sk = keyFac.generateSecret(pbeKeySpec);
            // 2. create param spec using salted array
            final PBEParameterSpec pbeParamSpec = new PBEParameterSpec(
                    saltarray, ITERATIONS);

            // 3. decrypt using the key & the param spec
            final Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, sk, pbeParamSpec);

            final byte[] decryptedBytes = cipher.doFinal(ciphertextArray);
            return new String(decryptedBytes);
        } catch (final Exception e) {
            throw new WrappedException(
                    "Error validating license code and/or name", e
            );
        }
    }

    // generate a license code corresponding to the given name
    // the name is used as password & used to generate a secret
    // key.
    public static String generateKey(final String name, final String toEncrypt)
            throws WrappedException {
        final String encrypted = encrypt(name, toEncrypt);
        final String key = encodeKey(encrypted);
        return key;
    }

    private static String encrypt(String name, final String plainText)
            throws WrappedException {
        try {
            name = name.trim().toLowerCase();
            // 1. generate key
            final char[] passwordChars = name.toCharArray();
            final PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordChars);
            final SecretKeyFactory keyFac = SecretKeyFactory
                    .getInstance(ALGORITHM); // algo
            // the above step shld never throw exception.
            // if it does, check and correct crypto lib (sunjce)
            final SecretKey sk = keyFac.generateSecret(pbeKeySpec);
            // 2. create param spec using salted array
            final PBEParameterSpec pbeParamSpec = new PBEParameterSpec(
                    SALT, ITERATIONS);

            // 3. encrypt using the key & the param spec
            final Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, sk, pbeParamSpec);

            final byte[] encryptedBytes = cipher.doFinal(plainText.getBytes());
            // encode the salted array & the encrypted array to base 64
            final Base64.Encoder encoder = Base64.getEncoder();
            final String saltString = encoder.encodeToString(SALT);
            final String encryptedString = encoder.encodeToString(encryptedBytes);
            return saltString + encryptedString;
        } catch (final Exception e) {
            throw new WrappedException("Error encrypting license code", e);
        }
    }

    private static String encodeKey(final String encrypted) {
        return addDashes(
                MoneyUtils.twistB(
                        MoneyUtils.twistA(
                                MoneyUtils.encodeBase34(encrypted)
                        )
                )
        );
    }

    private static String stripDashes(final String s) {
        return s.replaceAll("-", "");
    }

    private static String addDashes(final String code) {
        final StringBuffer sb = new StringBuffer();
        int start = 0;
        int end = 0;
        for (int i = 0; i * GROUP_SIZE + GROUP_SIZE < code.length(); ++i) {
            start = i * GROUP_SIZE;
            end = i * GROUP_SIZE + GROUP_SIZE;
            if (i > 0) {
                sb.append("-");
            }
            sb.append(code.substring(start, end));
        }
        if (end != code.length()) {
            sb.append("-" + code.substring(end));
        }
        return sb.toString();
    }

    private static String decodeKey(final String codeAscii) {
        return MoneyUtils.decodeBase34(
                MoneyUtils.untwistA(
                        MoneyUtils.untwistB(
                                stripDashes(codeAscii)
                        )
                )
        );
    }

    // The names 001's callers use
    public static String encryptAndFormat(final String username, final String in) throws WrappedException {
        return generateKey(username, in);
    }

    public static String decryptLicense(final String username, final String code) throws WrappedException {
        return verify(username, code);
    }

    // 8-byte PBE salt
    private static final byte[] SALT = {
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
    };
    // secrete key algorithm
    private static final String ALGORITHM = "PBEWithMD5AndDES";
    private static final int ITERATIONS = 10;
    private static final int GROUP_SIZE = 5;
}
