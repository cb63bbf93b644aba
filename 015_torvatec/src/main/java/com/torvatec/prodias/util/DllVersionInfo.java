package com.torvatec.prodias.util;

/**
 * Immutable class representing a dll version.
 */
public class DllVersionInfo implements Comparable<DllVersionInfo> {

    private static final String DELIM = ".";

    private final int mMajorVersion;
    private final int mMinorVersion;
    private final int mBuildNumber;
    private final int mRevisionNumber;

    /**
     * Constructs a <code>DllVersionInfo</code> from the given major, minor,
     * build number and revision number .
     *
     * @param pMajorVersion
     *            major version number
     * @param pMinorVersion
     *            minor version number
     * @param pBuildNumber
     *            build number
     * @param pRevisionNumber
     *            revision number
     */
    public DllVersionInfo(int pMajorVersion, int pMinorVersion, int pBuildNumber, int pRevisionNumber) {
        mMajorVersion = pMajorVersion;
        mMinorVersion = pMinorVersion;
        mBuildNumber = pBuildNumber;
        mRevisionNumber = pRevisionNumber;
    }

    /**
     * Returns Dll version info of the decoded int value. Major, minor and build
     * number are filled, the revision number is always 0.
     *
     * @param pVersion
     *            version int
     * @return dll version info
     */
    public static DllVersionInfo parseInt(int pVersion) {
        int patch = pVersion % 65536;
        int minor = ((pVersion / 65536) % 256);
        int major = ((pVersion / 16777216) % (16));

        return new DllVersionInfo(major, minor, patch, 0);
    }

    /**
     * Gets the major version number.
     *
     * @return major version number
     */
    public int getMajorVersion() {
        return mMajorVersion;
    }

    /**
     * Gets the minor version number.
     *
     * @return minor version number
     */
    public int getMinorVersion() {
        return mMinorVersion;
    }

    /**
     * Gets the build number.
     *
     * @return build number
     */
    public int getBuildNumber() {
        return mBuildNumber;
    }

    /**
     * Gets the revision number.
     *
     * @return revision number
     */
    public int getRevisionNumber() {
        return mRevisionNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return mMajorVersion + DELIM + mMinorVersion + DELIM + mBuildNumber + DELIM + mRevisionNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Uses the same four fields as compareTo, so versions that are equal hash alike.
        int hash = 7;
        hash = 13 * hash + this.mMajorVersion;
        hash = 13 * hash + this.mMinorVersion;
        hash = 13 * hash + this.mBuildNumber;
        hash = 13 * hash + this.mRevisionNumber;
        return hash;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object pObj) {
        if (this == pObj) {
            return true;
        }
        if (pObj == null || getClass() != pObj.getClass()) {
            return false;
        }
        final DllVersionInfo other = (DllVersionInfo) pObj;
        // Equality is defined by compareTo, so equals and the ordering always agree.
        return compareTo(other) == 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(DllVersionInfo pOther) {
        // Fields are compared major, minor, build, revision in that order. The result is the
        // difference of the first differing field, not just its sign.
        if (mMajorVersion != pOther.mMajorVersion) {
            return mMajorVersion - pOther.mMajorVersion;
        }
        if (mMinorVersion != pOther.mMinorVersion) {
            return mMinorVersion - pOther.mMinorVersion;
        }
        if (mBuildNumber != pOther.mBuildNumber) {
            return mBuildNumber - pOther.mBuildNumber;
        }
        if (mRevisionNumber != pOther.mRevisionNumber) {
            return mRevisionNumber - pOther.mRevisionNumber;
        }
        return 0;
    }
}
