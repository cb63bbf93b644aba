package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.Precondition;

import javax.annotation.Nonnull;

/**
 * MirrorProtocol version object definition:<br>
 * MirrorProtocol version consists of major and minor version (each byte)<br>
 * Examples:<br>
 * 1.31 = 0x01, 0x1F -> map to byte[0x01, 0x1F] and the other way around.
 *
 */
public class MirrorProtocolVersion {

    public static final int VERSION_BYTE_SIZE = 2;

    private static final int DEFAULT_MAJOR_VERSION = 1;
    private static final int DEFAULT_MINOR_VERSION = 31;

    private final int mMajorVersion;
    private final int mMinorVersion;

    public MirrorProtocolVersion(int pMajorVersion, int pMinorVersion) {
        // Each part must fit one unsigned byte, 0 to 255, so getAsBytes and valueOf round-trip
        // exactly.
        Precondition.check(0 <= pMajorVersion && pMajorVersion <= 255, "majorVersion");
        Precondition.check(0 <= pMinorVersion && pMinorVersion <= 255, "minorVersion");
        mMajorVersion = pMajorVersion;
        mMinorVersion = pMinorVersion;
    }

    /**
     * The first byte is the major version, the second byte the minor version.<br>
     * 
     * <pre>
     * e.g.: 1.31 = 0x01, 0x1F
     * </pre>
     * 
     * @param pData Bytes to read
     * @return MirrorProtocol version object
     */
    public static MirrorProtocolVersion valueOf(@Nonnull byte[] pData) {
        Precondition.notNull(pData, "pData");
        Precondition.check(pData.length == VERSION_BYTE_SIZE, "pData");

        // Java bytes are signed, and adding 256 then taking mod 256 maps them to 0 to 255. For
        // example, 0xFF is read as -1 and becomes 255, while 0x1F is 31 and stays 31.
        int majorVersion = (pData[0] + 256) % 256;
        int minorVersion = (pData[1] + 256) % 256;
        return new MirrorProtocolVersion(majorVersion, minorVersion);
    }

    public byte[] getAsBytes() {
        byte[] result = new byte[VERSION_BYTE_SIZE];
        // The cast keeps the low 8 bits. For example, 200 is stored as byte -56, which valueOf
        // turns back into 200.
        result[0] = (byte) mMajorVersion;
        result[1] = (byte) mMinorVersion;
        return result;
    }

    public static byte[] getDefaultMirrorProtocolVersionAsBytes() {
        byte[] result = new byte[VERSION_BYTE_SIZE];
        // Yields {0x01, 0x1F}, the same bytes as getDefaultMirrorProtocolVersion().getAsBytes().
        result[0] = DEFAULT_MAJOR_VERSION;
        result[1] = DEFAULT_MINOR_VERSION;
        return result;
    }

    public static MirrorProtocolVersion getDefaultMirrorProtocolVersion() {
        return new MirrorProtocolVersion(DEFAULT_MAJOR_VERSION, DEFAULT_MINOR_VERSION);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // This second assignment only replaces an empty builder.
        sb = new StringBuilder();
        // Decimal parts joined by an underscore, so 1.31 gives "1_31". toHexString instead joins
        // two-digit hex parts with a dot.
        sb.append(getMajorVersionAsInt()).append('_');
        sb.append(getMinorVersionAsInt());
        return sb.toString();
    }

    public String toHexString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMajorVersion()).append('.');
        sb.append(getMinorVersion());
        return sb.toString();
    }

    public int getMajorVersionAsInt() {
        return mMajorVersion;
    }

    public String getMajorVersion() {
        return NumberFormats.formatAsTwoDigitHex(mMajorVersion);
    }

    public int getMinorVersionAsInt() {
        return mMinorVersion;
    }

    public String getMinorVersion() {
        return NumberFormats.formatAsTwoDigitHex(mMinorVersion);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MirrorProtocolVersion other = (MirrorProtocolVersion) obj;
        if (mMajorVersion != other.mMajorVersion) {
            return false;
        }
        if (mMinorVersion != other.mMinorVersion) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + mMajorVersion;
        result = prime * result + mMinorVersion;
        return result;
    }

    /**
     * Compares by major version first, then by minor version.
     * 
     * @param pOther the object to compare to
     * @return A negative integer, zero, or a positive integer as this object is less than, equal
     *         to, or greater than the specified object.
     */
    public int compareTo(@Nonnull MirrorProtocolVersion pOther) {
        // Null compares as equal instead of throwing.
        if (pOther == null) {
            return 0;
        }
        // The major version decides first. For example, 2.0 against 1.255 returns 1, whatever the
        // minor values are.
        if (getMajorVersionAsInt() != pOther.getMajorVersionAsInt()) {
            return getMajorVersionAsInt() < pOther.getMajorVersionAsInt() ? -1 : 1;
        }
        if (getMinorVersionAsInt() == pOther.getMinorVersionAsInt()) {
            return 0;
        }
        return getMinorVersionAsInt() < pOther.getMinorVersionAsInt() ? -1 : 1;
    }
}
