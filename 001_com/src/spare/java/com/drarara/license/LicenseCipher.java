/*
 * Encrypts and decrypts license strings with PBEWithMD5AndDES, using the trimmed, lower-cased user
 * name as the password, so the same name must be supplied in both directions. The encrypted form
 * is the Base64 salt followed by the Base64 ciphertext. encryptAndFormat then passes it through
 * the MoneyUtils scramble, shuffle and code-alphabet steps and splits it into dash-separated
 * groups of five. decryptLicense undoes those steps in reverse order before decrypting.
 */
package com.drarara.license;

import com.drarara.exception.WrappedException;
import com.drarara.utils.DebugLog;
import com.drarara.utils.MoneyUtils;

import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class LicenseCipher {
 // 8-byte Salt
    private static final byte[] SALT = {
        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00
    };

    // Iteration count
    private static final int ITERATION_COUNT = 10;
    /**
     * Characters per dash-separated group in a display code.
     */
    private static final int SEGMENT_LENGTH = 5;

    /**
     * Tries the display form first. If undoing it or decrypting it throws, the code is decrypted
     * again as a raw salt-plus-ciphertext string, so both forms are accepted, and a failure of
     * that second attempt surfaces as WrappedException.
     */
    public static String decryptLicense(String username, String code) throws WrappedException {
    	try {
    		return decrypt(username, new String(fromDisplayCode(code)));
    	} catch (Exception ex) {
    		// If de-obfuscating fails, fall back to the raw code
    	}
    	return decrypt(username, code);
    }
    
    public static String decrypt(String username, String in) throws WrappedException {
    	try {
    		// The first 12 characters are the salt header, matching the 8 salt bytes that encrypt
    		// prepends, since 8 bytes encode to 12 Base64 characters. Input shorter than 12 throws
    		// and is wrapped below.
    		String encryptedSalt = in.substring(0, 12);
    		String encryptedText = in.substring(12, in.length());
	      // Decode base64 to get bytes
    		BASE64Decoder dec = new BASE64Decoder();
    		byte[] salt = dec.decodeBuffer(encryptedSalt);
    		byte[] enc = dec.decodeBuffer(encryptedText);

    		// Create the key
    		String password = username.trim().toLowerCase();
    		KeySpec keySpec = new PBEKeySpec(password.toCharArray());
    		SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").
    		generateSecret(keySpec);

    		// Prepare the parameter to the ciphers
    		AlgorithmParameterSpec paramSpec = new PBEParameterSpec(salt, ITERATION_COUNT);

    		// Decrypt the string
    		Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
    		cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
    		// The bytes are turned back into text with the platform default charset, the same one
    		// encrypt's getBytes uses, so both ends must share it.
    		byte[] clearbyte = cipher.doFinal(enc); // perform decryption
    		return new String(clearbyte);
	    } catch(Exception ex) {
    		// Every failure, including short input, bad Base64, a wrong name or bad padding, ends
    		// here. Through AppException's two-argument constructor, this text is dropped and the
    		// cause's message is kept.
    		throw new WrappedException("Error validating license code and/or name", ex);
    	}
    }

    public static String encryptAndFormat(String username, String in) throws WrappedException {
    	return toDisplayCode(encrypt(username, in));
    }
    
    public static String encrypt(String username, String in) throws WrappedException {
    	try {
    		// Create the key
    		char[] password = username.trim().toLowerCase().toCharArray();
    		KeySpec keySpec = new PBEKeySpec(password);
    		SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);

    		// Prepare the parameter to the ciphers
    		AlgorithmParameterSpec paramSpec = new PBEParameterSpec(SALT, ITERATION_COUNT);

    		// Create the ciphers
    		Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
    		cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);

    		byte[] encryptedByte = cipher.doFinal(in.getBytes());
    		BASE64Encoder enc = new BASE64Encoder();
    		// Prepending the encoded salt produces the 12-character header that decrypt splits
    		// off.
    		String encryptedSalt = enc.encode(SALT);
    		String encryptedText = enc.encode(encryptedByte);
    		return encryptedSalt + encryptedText;
	    } catch (Exception ex) {
    		// The exception is logged here before wrapping, which decrypt does not do.
    		DebugLog.logException(ex);
	    	throw new WrappedException("Error encrypting license code", ex);
    	}
    }
    
    // Obfuscates the encrypted text and splits it into dash-separated groups
    private static String toDisplayCode(String in) {
	    	in = MoneyUtils.scramble(in);
	    	in = MoneyUtils.shuffle(in);
	    	in = MoneyUtils.toCodeAlphabet(in);
	    	return groupByFives(in);
	    }
    
    /**
     * Removes every dash so that the grouping does not affect decoding. As a regex, "-" matches a
     * literal dash.
     */
    private static String stripDashes(String in) {
		return in.replaceAll("-", "");
    }
    
    /**
     * The loop takes only full groups that leave at least one character after them, and the
     * remainder of 1 to 5 characters is appended as the last group. Twelve characters give
     * "AAAAA-BBBBB-CC", and ten give "AAAAA-BBBBB". Input of 1 to 5 characters comes back with a
     * leading dash, which stripDashes removes again.
     */
    private static String groupByFives(String in) {
		StringBuffer buf = new StringBuffer();
    	int segmentCount = 0 ;
    	int start = 0, end = 0;
    	while (segmentCount * SEGMENT_LENGTH + SEGMENT_LENGTH < in.length()) {
    		start = segmentCount * SEGMENT_LENGTH;
    		end = segmentCount * SEGMENT_LENGTH + SEGMENT_LENGTH;
    		if (segmentCount > 0) buf.append("-");
    		buf.append(in.substring(start, end));
    		segmentCount++;
    	}
    	
    	// end is the index just past the last full group. When it stops short of the length, the
    	// rest becomes the final group, and an empty input leaves end at 0 and returns "".
    	if (end != in.length()) {
    		buf.append("-" + in.substring(end));
    	}
    	return buf.toString();
    }
    
    // Reverses toDisplayCode
    private static String fromDisplayCode(String in) {
    	in = stripDashes(in);
	    	in = MoneyUtils.fromCodeAlphabet(in);
	    	in = MoneyUtils.unshuffle(in);
	    	in = MoneyUtils.unscramble(in);
    	return in;
    }
}
