/*
 * String helpers for base64, version text, character arrays, trimming, affix removal, placeholder
 * substitution and decimal-to-hex conversion. All methods are static and share only the encoder
 * and decoder instances. removeFirstCharacter relies on Precondition, whose whitespace check calls
 * back into isNullEmptyOrOnlyWhitespace here.
 */
package com.torvatec.psdz.common.base;

import java.io.IOException;
import java.util.regex.Matcher;

import javax.annotation.Nonnull;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public final class StringUtil {

	public static final BASE64Decoder DECODER = new BASE64Decoder();

	public static final BASE64Encoder ENCODER = new BASE64Encoder();

	private StringUtil() {
	}

	public static byte[] decodeBase64(String pString) {
		try {
			// Surrounding whitespace is trimmed before decoding; a null argument throws
			// NullPointerException from trim.
			return DECODER.decodeBuffer(pString.trim());
		} catch (IOException e) {
			throw new IllegalArgumentException("String can not be decoded from base64", e);
		}
	}

	public static String encodeBase64(byte[] pBytes) {
		// Strips the line breaks the encoder inserts and any run of two or more whitespace
		// characters, giving single-line output.
		return ENCODER.encode(pBytes).replaceAll("\\s\\s+|\\n|\\r", "");
	}

	public static String formatStringForVersion(String pValue) {
		String defaultValue = "0";

		if (pValue == null) {
			return defaultValue;
		}

		// Null or whitespace-only input gives "0", anything else its trimmed form; for example, "
		// 1A " becomes "1A".
		return safeTrim(pValue).equals("") ? defaultValue : safeTrim(pValue);
	}

	public static char[] getAsCharArray(String pS) {
		char[] res;
		res = new char[pS.length()];
		for (int i = 0; i < pS.length(); i++) {
			res[i] = pS.charAt(i);
		}
		return res;
	}

	public static String getAsString(char[] pCA) {
		StringBuilder sb = new StringBuilder("");
		for (char element : pCA) {
			sb.append(element);
		}
		return sb.toString();
	}

	public static boolean isNullEmptyOrOnlyWhitespace(String pString) {
		if (pString == null) {
			return true;
		}

		String string = pString.trim();

		return (string.length() == 0);
	}

	public static String removeFirstCharacter(@Nonnull final String pString) {
		Precondition.notNull(pString, "pString");
		// Whitespace-only input is rejected too, so " " throws instead of returning "".
		Precondition.notEmpty(pString, "pString");

		String newString = pString.substring(1);
		return newString;
	}

	public static String removeLastCharacter(String pString) {
		// Null or empty input is returned unchanged.
		if (pString == null || pString.length() == 0) {
			return pString;
		}

		return pString.substring(0, pString.length() - 1);
	}

	public static String removePrefixIfPresent(String from, String prefix) {
		// Removes the prefix only once; "aab" with prefix "a" gives "ab".
		return from.startsWith(prefix) ? from.substring(prefix.length()) : from;
	}

	public static String removeSuffixIfPresent(String from, String suffix) {
		return from.endsWith(suffix) ? from.substring(0, from.length() - suffix.length()) : from;
	}

	public static String replaceSignWithArguments(String pBaseText, Object[] pArgs, String pSignToBeReplaced) {
		if (pArgs == null) {
			return pBaseText;
		}
		String resultMessage = pBaseText;
		for (int i = 0; i < pArgs.length; i++) {
			String replacement = String.valueOf(pArgs[i]);
			// quoteReplacement keeps $ and \ in arguments literal; a null argument becomes the
			// text "null".
			replacement = Matcher.quoteReplacement(replacement);

			// The sign is used as regex text. The lookahead means that with sign % the pass for
			// index 1 replaces %1 but leaves %10 for the pass for index 10.
			String placeholder = pSignToBeReplaced + i + "(?!\\d)";

			resultMessage = resultMessage.replaceAll(placeholder, replacement);
		}
		return resultMessage;
	}

	public static String safeTrim(String pString) {
		if (pString == null) {
			return null;
		}

		return pString.trim();
	}

	public static String toHexString(final @Nonnull String pAsInteger) {
		if (pAsInteger == null || pAsInteger.isEmpty()) {
			return "0";
		} else {
			// Parses the text as decimal and returns lowercase hex without a prefix, so "255"
			// gives "ff". Non-numeric text throws NumberFormatException.
			int integer = Integer.valueOf(pAsInteger);
			return Integer.toHexString(integer);
		}
	}
}
