/*
 * Wraps an FsCSM version number that is compared, ordered and hashed by its int value. The
 * constructor normalizes small values, and getVersionAsByte is the form FsCSM writes into its byte
 * record.
 */
package com.torvatec.psdz.security.api.data;

import javax.annotation.Nullable;

public final class FsCSMVersion implements Comparable<FsCSMVersion> {
    private final int mFsCSMVersion;

    public FsCSMVersion(int pFsCSMVersion) {
        // Any value below 0x0A, negatives included, collapses to 0x01: 5 and 1 both become 1,
        // while 12 is kept as 12.
        if (pFsCSMVersion < 0x0A) {
            this.mFsCSMVersion = 0x01;
        } else {
            this.mFsCSMVersion = pFsCSMVersion;
        }
    }

    public int getFsCSMVersion() {
        return mFsCSMVersion;
    }

    public byte getVersionAsByte() {
        // Keeps only the low eight bits, so a version of 0x10A would be written as 0x0A.
        return (byte) mFsCSMVersion;
    }

    @Override
    public int compareTo(FsCSMVersion pFsCSMVersion) {
        // A null argument sorts before every instance instead of throwing.
        if (pFsCSMVersion == null) return 1;
        return Integer.valueOf(this.mFsCSMVersion)
            .compareTo(Integer.valueOf(pFsCSMVersion.getFsCSMVersion()));
    }

    @Override
    public boolean equals(@Nullable Object pOther) {
        if (!(pOther instanceof FsCSMVersion)) {
            return false;
        }
        FsCSMVersion fsCSMVersion = (FsCSMVersion) pOther;
        if (this.mFsCSMVersion != fsCSMVersion.getFsCSMVersion()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the raw value, consistent with equals comparing only that value.
        return mFsCSMVersion;
    }

    @Override
    public String toString() {
        return Integer.valueOf(mFsCSMVersion).toString();
    }

}
