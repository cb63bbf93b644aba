/*
 * Holds a three-part version number (major, minor and revision) and exposes it through the
 * MCDVersion getters. It can be built from three numbers or from a dot-separated string, and both
 * paths reject negative parts through Precondition. Versions are ordered numerically, one part at
 * a time.
 */
package com.torvatec.prodias.mcd;

import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

public class Version implements MCDVersion, Serializable, Comparable<Version> { // NOSONAR must be serializable
	private static final long serialVersionUID = 1L;
	private long mMajor;
	private long mMinor;
	private long mRevision;

	public Version(long pMajor, long pMinor, long pRevision) {
		Precondition.check(pMajor >= 0, "invalid major version " + pMajor);
		Precondition.check(pMinor >= 0, "invalid minor version " + pMinor);
		Precondition.check(pRevision >= 0, "invalid revision " + pRevision);
		mMajor = pMajor;
		mMinor = pMinor;
		mRevision = pRevision;
	}

	public Version(String pVersion) {
		Precondition.notNull(pVersion, "Version");
		// A missing minor or revision part defaults to 0, so "1.2" becomes 1.2.0; parts after the
		// third are ignored; a part that is not a number makes Long.parseLong throw
		// NumberFormatException.
		String[] versions = pVersion.split("\\.");
		// Split drops trailing empty strings, so an input made only of dots, such as "..", yields
		// an empty array and fails here.
		Precondition.check(versions.length > 0, pVersion + " is not valid version");
		mMajor = Long.parseLong(versions[0]);
		mMinor = versions.length > 1 ? Long.parseLong(versions[1]) : 0;
		mRevision = versions.length > 2 ? Long.parseLong(versions[2]) : 0;
		// These checks come after parsing because Long.parseLong accepts a leading minus, as in
		// "-1".
		Precondition.check(mMajor >= 0, "invalid major version " + mMajor);
		Precondition.check(mMinor >= 0, "invalid minor version " + mMinor);
		Precondition.check(mRevision >= 0, "invalid revision " + mRevision);
	}

	@Override
	public int getObjectType() throws MCDException {
		return 1066;
	}

	@Override
	public long getMajor() throws MCDException {
		return mMajor;
	}

	@Override
	public long getMinor() throws MCDException {
		return mMinor;
	}

	@Override
	public long getRevision() throws MCDException {
		return mRevision;
	}

	@Override
	public int compareTo(Version pOther) {
		if (pOther == null) {
			throw new NullPointerException("other DefaultMCDVersion is null");
		}

		if (mMajor > pOther.mMajor) {
			return 1;
		}
		if (mMajor < pOther.mMajor) {
			return -1;
		}

		if (mMinor > pOther.mMinor) {
			return 1;
		}
		if (mMinor < pOther.mMinor) {
			return -1;
		}

		return Long.compare(mRevision, pOther.mRevision);
	}

	@Override
	public String toString() {
		// Includes the full class name, for example "com.torvatec.prodias.mcd.Version[1.2.0]".
		return getClass().getName() + '[' + mMajor + '.' + mMinor + '.' + mRevision + ']';
	}
}
