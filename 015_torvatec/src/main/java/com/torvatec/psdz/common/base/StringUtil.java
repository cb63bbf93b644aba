package com.torvatec.psdz.common.base;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Class with utility methods for handling of Strings.
 * 
 * 
 */
public final class StringUtil {

	/**
	 * Standard charset that should be used for most encoding and decoding scenarios involving strings.
	 */
	public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

	/**
	 * Line feed character (LF).
	 */
	public static final String LINEFEED = "\n";

	/**
	 * Default placeholder prefix to be replaces by concrete argument by {@link #replaceDefaultSignWithArguments(String,Object[]) replaceDefaultSignWithArguments}.
	 */
	public static final String DEFAULT_PLACEHOLDER_PREFIX = "%";

	/**
	 * Private constructor, since all methods are static and the class should therefore not be instantiated.
	 */
	private StringUtil() {

	}

	/**
	 * Decodes a string in Base64 and returns it as a byte array.
	 *
	 * @param pString the encoded string
	 * @return the decoded byte array
	 */
	public static byte[] decodeBase64(String pString) {
		// Surrounding whitespace is trimmed; the MIME decoder also skips characters outside the
		// Base64 alphabet, such as line breaks.
		return Base64.getMimeDecoder().decode(pString.trim());
	}

	/**
	 * Encodes a byte array in Base64.
	 *
	 * @param pBytes the byte array to encode
	 * @return the encoded string
	 */
	public static String encodeBase64(byte[] pBytes) {
		// The MIME encoder breaks lines at 76 characters with CRLF; removing those breaks gives a
		// single-line result.
		return Base64.getMimeEncoder().encodeToString(pBytes).replaceAll("\\s\\s+|\\n|\\r", "");
	}

	/**
	 * Formats a String for use as a version in the differential construction by trimming whitespace and substituting empty or null
	 * strings with zero. Whitespace is not allowed in versions, so this state is potentially corrected by this method.
	 * 
	 * @param pValue the value of the version to format as string
	 * @return the formatted string
	 */
	public static String formatStringForVersion(String pValue) {
		String defaultValue = "0"; //$NON-NLS-1$

		if (pValue == null) {
			return defaultValue;
		}
		// Whitespace-only input also becomes "0"; " 1.2 " becomes "1.2".
		return safeTrim(pValue).equals("") ? defaultValue : safeTrim(pValue); //$NON-NLS-1$
	}

	/**
	 * Creates a char array with the characters of the string.
	 *
	 * @param pS the string
	 * @return the character array containing the characters of the string
	 */
	public static char[] getAsCharArray(String pS) {
		final char[] res = new char[pS.length()];
		for (int i = 0; i < pS.length(); i++) {
			res[i] = pS.charAt(i);
		}
		return res;
	}

	/**
	 * Returns a string with the char values of the char array.
	 *
	 * @return array as string
	 */
	public static String getAsString(final char[] pCA) {
		final StringBuilder sb = new StringBuilder("");
		for (final char element : pCA) {
			sb.append(element);
		}
		return sb.toString();
	}

	/**
	 * Returns <code>true</code> if the input string is <code>null</code>, empty or only contains whitespace.
	 */
	public static boolean isNullEmptyOrOnlyWhitespace(@Nullable String pString) {
		if (pString == null) {
			return true;
		}
		// trim removes only characters up to U+0020, so a non-breaking space counts as content.
		final String string = pString.trim();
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
	 * Removes the last character from the given string. Input string cannot be <code>null</code> or empty, returns the original
	 * string in these cases.
	 * 
	 * @param pString string
	 * @return string without the last character or the original string if it was <code>null</code> or empty.
	 */
	public static String removeLastCharacter(String pString) {
		if (pString == null || pString.length() == 0) {
			return pString;
		}
		return pString.substring(0, pString.length() - 1);
	}

	/**
	 * Removes a string prefix if present.
	 *
	 * @param from the string the prefix is removed from. Must not be null.
	 * @param prefix the prefix to be removed. Must not be null.
	 * @return the string without the prefix or the original string if not prefixed with string to remove
	 */
	public static String removePrefixIfPresent(String from, String prefix) {
		// Only one occurrence is removed: "aab" without prefix "a" is "ab".
		return from.startsWith(prefix) ? from.substring(prefix.length()) : from;
	}

	/**
	 * Removes a string suffix if present.
	 *
	 * @param from the string the suffix is removed from. Must not be null.
	 * @param suffix the suffix to be removed. Must not be null.
	 * @return the string without the suffix or the original string if not suffixed with string to remove
	 */
	public static String removeSuffixIfPresent(String from, String suffix) {
		return from.endsWith(suffix) ? from.substring(0, from.length() - suffix.length()) : from;
	}

	/**
	 * Replaces all signs of type [pSignToReplced][Handle number] with the String representation of the entry pointed to by Handle
	 * of the pArgs Array.
	 * <p>
	 * 
	 * @param pBaseText The text to replace the signs in.
	 * @param pArgs The replacement values to use for the signs
	 * @param pSignToBeReplaced The signs to replace, each inner occurrence is preceded by the number with which the replacement
	 *            value can be addressed in the array. So the sign with the number 0 will be replaced by the value at position 0 in the
	 *            array.
	 * @return the original base text if the replacement array is <code>null</code> and the base text with replaced values
	 *         otherwise.
	 */
	public static String replaceSignWithArguments(String pBaseText, Object[] pArgs, String pSignToBeReplaced) {

		// check for null convenience
		if (pArgs == null) {
			// Placeholders in the text stay as they are when no arguments are given.
			return pBaseText;
		}

		String resultMessage = pBaseText;
		for (int i = 0; i < pArgs.length; i++) {
			// A null argument is written as "null".
			String replacement = String.valueOf(pArgs[i]);

			// avoid regex "meta-characters" ($,\) in replacement
			replacement = Matcher.quoteReplacement(replacement);

			String placeholder = pSignToBeReplaced + i + "(?!\\d)";
			// The placeholder is used as a regular expression, so the sign must not contain regex
			// meta-characters; "%" is literal.
			resultMessage = resultMessage.replaceAll(placeholder, replacement);
		}

		return resultMessage;
	}

	/**
	 * Replaces all signs of type %[Handle number] with the String representation of the entry pointed to by Handle number of the
	 * pArgs Array.
	 * <p>
	 * 
	 * @param pBaseText The text to replace the signs in.
	 * @param pArgs The replacement values to use for the signs
	 * @return the original base text if the replacement array is <code>null</code> and the base text with replaced values
	 *         otherwise.
	 */
	public static String replaceDefaultSignWithArguments(String pBaseText, Object[] pArgs) {
		return replaceSignWithArguments(pBaseText, pArgs, DEFAULT_PLACEHOLDER_PREFIX);
	}

	/**
	 * Returns a trimmed representation of the supplied string.
	 * <p>
	 * Calls {@link String#trim()} for non <code>null</code>-strings.
	 * 
	 * @param pString the string to trim
	 * @return <code>null</code> if the given string was null or the trimmed form.
	 */
	public static String safeTrim(String pString) {
		if (pString == null) {
			return null;
		}
		return pString.trim();
	}

	/**
	 * Returns the given decimal integer string as hex string.
	 * 
	 * @param pAsInteger
	 * @return the result as hex string, "0" if the input is <code>null</code> or empty
	 * @throws NumberFormatException
	 */
	public static String toHexString(@Nonnull String pAsInteger) {
		if (pAsInteger == null || pAsInteger.isEmpty()) {
			return "0";
		}
		// Parsed as long then cut to int, printed in lower case: "255" gives "ff", "-1" gives
		// "ffffffff", "4294967296" gives "0".
		int integer = Long.valueOf(pAsInteger).intValue();
		return Integer.toHexString(integer);
	}

	/**
	 * <p>
	 * Concatenates the list of strings into one string, starting with the first entry and separating the entries by ", ".
	 * </p>
	 *
	 * @param stringList - the list of strings to be concatenated
	 * @return the resulting string concatenated into one
	 */
	public static String getCommaSeparated(List<String> stringList) {
		StringBuilder inconsistencyCauseStringBuilder = new StringBuilder();
		for (String cause : stringList) {
			inconsistencyCauseStringBuilder.append(cause).append(", ");
		}

		String inconsistencyCause = inconsistencyCauseStringBuilder.toString();
		// Only the final separator is removed; an empty list gives "".
		if (inconsistencyCause.endsWith(", ")) {
			inconsistencyCause = inconsistencyCause.substring(0, inconsistencyCause.length() - 2);
		}

		return inconsistencyCause;
	}

	/**
	 * Decodes a byte array encoded in Base64 as a string.
	 *
	 * @param base64Array the encoded array
	 * @return the string
	 */
	public static String decodeBase64(byte[] base64Array) {
		// The bytes are read as UTF-8 text, and the decoded bytes are turned into a string as
		// UTF-8.
		byte[] plainArray = StringUtil.decodeBase64(new String(base64Array, StandardCharsets.UTF_8));
		return new String(plainArray, StandardCharsets.UTF_8);
	}

	/**
	 * Converts a given byte array to its hexadecimal form.
	 *
	 * @param pInputArray - the array to be converted
	 * @return the hexadecimal form of the byte array
	 */
	public static String convertByteArrayToHexString(byte[] pInputArray) {
		StringBuilder sb = new StringBuilder();
		for (byte b : pInputArray) {
			// For a byte, %02X prints the unsigned value, so -1 gives "FF"; {0x0A, 0xFF} ends as
			// "0AFF".
			sb.append(String.format("%02X ", b));
		}
		return sb.toString().replace(" ", "");
	}
}
