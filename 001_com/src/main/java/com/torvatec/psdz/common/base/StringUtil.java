package com.torvatec.psdz.common.base;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/**
 * <p>This class provides changes on Strings and Encoding and Decoding.</p>
 *
 */
public final class StringUtil {

	/**
	 * Decoder to decode from base64.
	 */
	public static final BASE64Decoder DECODER = new BASE64Decoder();

	/**
	 * Encoder to encode to base64.
	 */
	public static final BASE64Encoder ENCODER = new BASE64Encoder();

	public static final String LINEFEED = "\n";

	/**
	 * String Constant: default placeholder sign.
	 */
	public static final String DEFAULT_PLACEHOLDER_PREFIX = "%";

	/**
	 * Creates a new StringUtil object.
	 */
	private StringUtil() {
	}

	/**
	 * Decodes a String from base64.
	 *
	 * @param pString coded String
	 * @return plain byte data
	 */
	public static byte[] decodeBase64(String pString) {
		try {
			// Surrounding whitespace is trimmed before decoding. A null string is not accepted.
			return DECODER.decodeBuffer(pString.trim());
		} catch (IOException e) {
			throw new IllegalArgumentException("String can not be decoded from base64", e);
		}
	}

	/**
	 * Encodes a String as base64.
	 *
	 * @param pBytes String
	 * @return base64-coded byte data as String
	 */
	public static String encodeBase64(byte[] pBytes) {
		// Removes the line breaks the encoder puts into longer output, so the result is a single
		// line.
		return ENCODER.encode(pBytes).replaceAll("\\s\\s+|\\n|\\r", "");
	}

	/**
	 * Returns the given String - null or empty String will return '0'
	 *
	 * @param pValue the value to format
	 * @return the given value or '0'
	 */
	public static String formatStringForVersion(String pValue) {
		String defaultValue = "0";
		if (pValue == null) {
			return defaultValue;
		}
		// Null, empty and whitespace-only input all give "0". Anything else is returned trimmed.
		return (safeTrim(pValue).equals("") ? defaultValue : safeTrim(pValue));
	}

	/**
	 * Converts a String into a char array.
	 *
	 * @param pS String to convert
	 * @return resulting char array.
	 */
	public static char[] getAsCharArray(String pS) {
		char[] res = new char[pS.length()];

		for (int i = 0; i < pS.length(); i++) {
			res[i] = pS.charAt(i);
		}

		return res;
	}

	/**
	 * Converts a char array into a String.
	 *
	 * @param pCA input char array.
	 * @return resulting String.
	 */
	public static String getAsString(char[] pCA) {
		StringBuilder sb = new StringBuilder("");

		for (char element : pCA) {
			sb.append(element);
		}

		return sb.toString();
	}

	/**
	 * Method checks if String only contains whitespaces or is null.
	 *
	 * @param pString to check
	 * @return true if String is empty and/or contains no characters, false otherwise
	 */
	public static boolean isNullEmptyOrOnlyWhitespace(@Nullable String pString) {
		if (pString == null) {
			return true;
		}
		String string = pString.trim();
		return string.length() == 0;
	}

	/**
	 * Removes the first character of a string.<br>
	 * Example: "Hello" would be changed to "ello"
	 *
	 * @param pString string to operate on.
	 * @return the string without its first character.
	 */
	public static String removeFirstCharacter(@Nonnull String pString) {
		Precondition.notNull(pString, "pString");
		Precondition.notEmpty(pString, "pString");
		return pString.substring(1);
	}

	/**
	 * Method removes last character from String.
	 *
	 * @param pString String
	 * @return String without last character
	 */
	public static String removeLastCharacter(String pString) {
		if ((pString == null) || (pString.length() == 0)) {
			// Null and empty strings are returned unchanged, unlike removeFirstCharacter, which
			// rejects them.
			return pString;
		}

		return pString.substring(0, pString.length() - 1);
	}

	/**
	 * Removes given substring from start of string if present.
	 *
	 * @param from string to check for substring
	 * @param prefix substring
	 * @return resulting string
	 */
	public static String removePrefixIfPresent(String from, String prefix) {
		// Removes at most one occurrence. An empty prefix leaves the string unchanged.
		return from.startsWith(prefix) ? from.substring(prefix.length()) : from;
	}

	/**
	 * Removes given substring from end of string if present.
	 *
	 * @param from string to check for substring
	 * @param suffix substring
	 * @return resulting string
	 */
	public static String removeSuffixIfPresent(String from, String suffix) {
		return from.endsWith(suffix) ? from.substring(0, from.length() - suffix.length()) : from;
	}

	/**
	 * Replaces all given placeholders with argument values.
	 *
	 * @param pBaseText template text.
	 * @param pArgs String array containing values to replace default placeholder.
	 * @param pSignToBeReplaced Sign used.
	 * @return filled text.
	 */
	public static String replaceSignWithArguments(
			String pBaseText,
			Object[] pArgs,
			String pSignToBeReplaced) {

		if (pArgs == null) {
			return pBaseText;
		}

		String resultMessage = pBaseText;
		for (int i = 0; i < pArgs.length; i++) {
			// A null argument becomes the text "null". quoteReplacement keeps '$' and '\' in the
			// argument literal.
			String replacement = String.valueOf(pArgs[i]);
			replacement = Matcher.quoteReplacement(replacement);
			String placeholder = pSignToBeReplaced + i + "(?!\\d)";
			// The placeholder is used as a regex; the look-ahead keeps "%1" from matching inside "%10".
			resultMessage = resultMessage.replaceAll(placeholder, replacement);
		}
		return resultMessage;
	}

	/**
	 * Replaces all given default placeholders placeholders with argument values.
	 *
	 * @param pBaseText template text.
	 * @param pArgs String array containing values to replace default placeholder.
	 * @return filled text.
	 */
	public static String replaceDefaultSignWithArguments(
			String pBaseText,
			Object[] pArgs) {

		return replaceSignWithArguments(pBaseText, pArgs, DEFAULT_PLACEHOLDER_PREFIX);
	}

	/**
	 * Method trims given string save.
	 *
	 * @param pString String to be trimed save
	 * @return String trimed. or null if string was null
	 */
	public static String safeTrim(String pString) {
		if (pString == null) {
			return null;
		}

		return pString.trim();
	}

	/**
	 * Converts an input String containing a decimal integer value into hexadecimal string representation.
	 *
	 * @param pAsInteger decimal String to be converted.
	 * @return hexadecimal string representation of int or "0".
	 */
	public static String toHexString(@Nonnull String pAsInteger) {
		if ((pAsInteger == null) || (pAsInteger.isEmpty())) {
			return "0";
		}
		// The decimal text is parsed as a long and cut to int, so "-1" gives "ffffffff" and
		// "4294967296" gives "0". Output is lowercase. Non-numeric text throws
		// NumberFormatException.
		int integer = Long.valueOf(pAsInteger).intValue();
		return Integer.toHexString(integer);
	}

	/**
	 * Produces comma separated String from given list.
	 * 
	 * @param stringList List of Strings.
	 * @return comma separated String.
	 */
	public static String getCommaSeparated(List<String> stringList) {
		StringBuilder inconsistencyCauseStringBuilder = new StringBuilder();
		for (String cause : stringList) {
			inconsistencyCauseStringBuilder.append(cause).append(", ");
		}
		String inconsistencyCause = inconsistencyCauseStringBuilder.toString();
		// Only the single trailing separator is removed: ["a", "b"] gives "a, b", and an empty
		// list gives "".
		if (inconsistencyCause.endsWith(", ")) {
			inconsistencyCause = inconsistencyCause.substring(0, inconsistencyCause.length() - 2);
		}
		return inconsistencyCause;
	}

}
