/*
 * Turns a license value into a code tied to an owner name and back. Encryption derives a
 * PBEWithMD5AndDES key from the trimmed, lower-cased owner and emits base64 salt followed by
 * base64 ciphertext; formatCode then scrambles that text in three passes and cuts it into dashed
 * groups. Validation strips dashes, reverses the passes and decrypts with the salt read from the
 * code.
 */
package com.drarara.license;

import com.drarara.exception.WrappedCauseException;
import com.drarara.utils.AppLogger;
import com.drarara.utils.MoneyUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import java.util.Base64;

// class LicenseCodec
// Validate and create a registration code using the owner name
// User enters the owner name and registration code
public final class LicenseCodec {
	/**
	 * Shared by encrypt and decrypt; changing it makes codes issued earlier fail to decrypt.
	 */
	private static final int ITERATIONS = 10;
	private static final int GROUP_SIZE = 5;

	/**
	 * Written into each new code; decrypt reads the salt from the code's first 12 characters
	 * instead.
	 */
	private static final byte[] SALT = { (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00 };

	public static String validateLicense(String owner, String licenseCode) throws WrappedCauseException {
		// Any exception from unscrambling or decrypting leads to the retry, so both formatted
		// codes and bare salt-plus-ciphertext strings validate; a second failure propagates.
		try {
			// Try first with the unscrambled license code
			return decrypt(owner, new String(unscrambleLicenseCode(licenseCode)));
		}
		catch (Exception err) {
			// Try again with the license code as given
			return decrypt(owner, licenseCode);
		}
	}

	private static String decrypt(String owner, String licenseCode) throws WrappedCauseException {
		try {
			// An 8-byte salt encodes to 12 base64 characters, so the split falls there; a shorter
			// code throws here and is wrapped below.
			final String value1 = licenseCode.substring(0, 12);
			final String value2 = licenseCode.substring(12, licenseCode.length());

			final Base64.Decoder decoder = Base64.getDecoder();

			final byte[] salt = decoder.decode(value1);
			final byte[] ciphertext = decoder.decode(value2);

			// Must normalize exactly as encrypt does, so " OWNER " and "owner" give the same key.
			final PBEKeySpec pbeKeySpec = new PBEKeySpec(owner.trim().toLowerCase().toCharArray());
			final SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			final SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

			PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, ITERATIONS);
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");

			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
			byte[] plaintext = pbeCipher.doFinal(ciphertext);

			String license = new String(plaintext);

			return license;
		}
		catch (Exception err) {
			// Bad base64, short input and cipher errors all leave as WrappedCauseException
			// carrying the cause's message.
			throw new WrappedCauseException("Error validating license code and/or name", err);
		}
	}

	public static String createLicenseCode(String owner, String licenseCode) throws WrappedCauseException {
		String encryptedLicense = encrypt(owner, licenseCode);
		String formattedLicense = formatCode(encryptedLicense);

		return formattedLicense;
	}

	private static String encrypt(String owner, String value) throws WrappedCauseException {
		try {
			char[] password = owner.trim().toLowerCase().toCharArray();

			PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
			final SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			final SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

			PBEParameterSpec pbeParamSpec = new PBEParameterSpec(SALT, ITERATIONS);
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");

			pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
			byte[] ciphertext = pbeCipher.doFinal(value.getBytes());

			final Base64.Encoder encoder = Base64.getEncoder();

			final String encodedSalt = encoder.encodeToString(SALT);
			final String encodedCiphertext = encoder.encodeToString(ciphertext);

			// Salt comes first so decrypt can split at character 12.
			return encodedSalt + encodedCiphertext;
		}
		catch (Exception err) {
			AppLogger.logException(err);
			throw new WrappedCauseException("Error encrypting license code", err);
		}
	}

	private static String formatCode(String licenseCode) {
		// unscrambleLicenseCode applies the inverse passes third, second, first; the two orders
		// must stay mirrored.
		licenseCode = MoneyUtils.scrambleFirst(licenseCode);
		licenseCode = MoneyUtils.scrambleSecond(licenseCode);
		licenseCode = MoneyUtils.scrambleThird(licenseCode);
		licenseCode = insertDashes(licenseCode);

		return licenseCode;
	}

	private static String removeDashes(String licenseCode) {
		licenseCode = licenseCode.replaceAll("-", "");
		return licenseCode;
	}

	private static String insertDashes(String licenseCode) {
		// Insert dashes into licenseCode
		StringBuffer buffer = new StringBuffer();
		int startIndex = 0;
		int endIndex = 0;
		int i = 0;
		// The strict comparison leaves the last group, full or partial, to be appended after the
		// loop; for 12 characters the loop adds 0-5 and 5-10, then "-" plus 10-12 follows, giving
		// XXXXX-XXXXX-XX.
		while (i * GROUP_SIZE + GROUP_SIZE < licenseCode.length()) {
			startIndex = i * GROUP_SIZE;
			endIndex = i * GROUP_SIZE + GROUP_SIZE;

			if (i > 0) {
				buffer.append("-");
			}

			buffer.append(licenseCode.substring(startIndex, endIndex));

			i++;
		}

		// With no loop pass (5 or fewer characters) endIndex is 0, so the result starts with a
		// dash, e.g. "-ABC"; removeDashes strips it again.
		if (endIndex != licenseCode.length()) {
			buffer.append("-" + licenseCode.substring(endIndex));
		}

		return buffer.toString();
	}

	private static String unscrambleLicenseCode(String licenseCode) {
		licenseCode = removeDashes(licenseCode);

		licenseCode = MoneyUtils.unscrambleThird(licenseCode);
		licenseCode = MoneyUtils.unscrambleSecond(licenseCode);
		licenseCode = MoneyUtils.unscrambleFirst(licenseCode);

		return licenseCode;
	}
}
