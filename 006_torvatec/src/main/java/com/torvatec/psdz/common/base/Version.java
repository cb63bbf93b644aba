/*
 * Immutable three-part version number of major, minor and patch integers, with value equality,
 * ordering and several text forms. valueOf reads digit groups from free text, and fromHexStrings
 * parses three separate hex fields. toString and parametersAsThreeDecimalDigits render the parts
 * separated by dots. Ordering compares major, then minor, then patch, which matches equals.
 */
package com.torvatec.psdz.common.base;

import javax.annotation.concurrent.Immutable;

@Immutable
public class Version implements Comparable<Version> {
	private final static String SEPARATOR = ".";
	/**
	 * In valueOf, any character that is not a digit separates parts.
	 */
	private final static String SEPARATOR_REGEX = "[^0-9]";

	private final int mMajor;

	private final int mMinor;

	private final int mPatch;

	public Version(int pMajor, int pMinor, int pPatch) {
		mMajor = pMajor;
		mMinor = pMinor;
		mPatch = pPatch;
	}

	public Version(String pMajor, String pMinor, String pPatch) {
		// Each string is parsed as decimal; non-numeric text throws NumberFormatException.
		mMajor = Integer.parseInt(pMajor);
		mMinor = Integer.parseInt(pMinor);
		mPatch = Integer.parseInt(pPatch);
	}

	public int getMajor() {
		return mMajor;
	}

	public int getMinor() {
		return mMinor;
	}

	public int getPatch() {
		return mPatch;
	}

	public Version withoutPatch() {
		return new Version(mMajor, mMinor, 0);
	}

	public static Version valueOf(String pValue) {
		int[] parts = new int[3];
		int i = 0;

		for (String part : pValue.split(SEPARATOR_REGEX)) {
			if (i < 3 && part.length() > 0) {
				parts[i] = Integer.parseInt(part);
				i++;
			}
		}

		return new Version(parts[0], parts[1], parts[2]);
	}

	/**
	 * 
	 * 1. Replace null or empty strings with "0" and trim the others, see
	 * {@code StringUtil.formatStringForVersion}.
	 * 
	 * 2. Parse the formatted strings as hexadecimal integers.
	 * 
	 * @throws NumberFormatException
	 *             if a string does not contain a parsable hexadecimal integer
	 */
	public static Version fromHexStrings(String pMainVersion, String pMinorVersion, String pPatchVersion) {
		String formattedMainVersion = StringUtil.formatStringForVersion(pMainVersion);
		String formattedpMinorVersion = StringUtil.formatStringForVersion(pMinorVersion);
		String formattedpPatchVersion = StringUtil.formatStringForVersion(pPatchVersion);

		// Parsed in base 16, so "0A" gives 10; null or blank input was already turned into "0".
		int mainVersion = Integer.parseInt(formattedMainVersion, 16);
		int minorVersion = Integer.parseInt(formattedpMinorVersion, 16);
		int patchVersion = Integer.parseInt(formattedpPatchVersion, 16);

		return new Version(mainVersion, minorVersion, patchVersion);
	}

	private static String formatAsThreeDigit(int pValue) {
		String toConvert = Integer.toString(pValue);

		// Left-pads with zeros to three characters: 7 becomes "007", and 1234 stays as it is.
		while (toConvert.length() < 3) {
			toConvert = "0" + toConvert;
		}

		return toConvert;
	}

	

	/**
	 * For example, Version(1, 2, 30) gives "001.002.030".
	 */
	public String parametersAsThreeDecimalDigits() {
		return formatAsThreeDigit(getMajor()) + SEPARATOR + formatAsThreeDigit(getMinor()) + SEPARATOR
				+ formatAsThreeDigit(getPatch());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + mMajor;
		result = prime * result + mMinor;
		result = prime * result + mPatch;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance never equals a plain Version.
		if (getClass() != obj.getClass())
			return false;
		Version other = (Version) obj;
		if (mMajor != other.mMajor)
			return false;
		if (mMinor != other.mMinor)
			return false;
		if (mPatch != other.mPatch)
			return false;
		return true;
	}

	@Override
	public int compareTo(Version pOther) {
		// Returns only -1, 0 or 1, and the first part that differs decides.
		if (mMajor < pOther.mMajor) {
			return -1;
		}
		if (mMajor > pOther.mMajor) {
			return 1;
		}
		if (mMinor < pOther.mMinor) {
			return -1;
		}
		if (mMinor > pOther.mMinor) {
			return 1;
		}
		if (mPatch < pOther.mPatch) {
			return -1;
		}
		if (mPatch > pOther.mPatch) {
			return 1;
		}
		return 0;
	}

	@Override
	public String toString() {
		// Parts are not padded here, so Version(1, 2, 30) gives "1.2.30".
		return mMajor + SEPARATOR + mMinor + SEPARATOR + mPatch;
	}
}
