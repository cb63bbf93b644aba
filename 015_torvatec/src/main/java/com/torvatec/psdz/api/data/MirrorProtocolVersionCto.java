package com.torvatec.psdz.api.data;

import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.Precondition;

import javax.annotation.Nonnull;

/**
 * Version of the mirror protocol, consisting of a major and a minor version byte.
 */
public class MirrorProtocolVersionCto {
    /**
     * The byte form is exactly two bytes, major first and minor second.
     */
    public static final int VERSION_BYTE_SIZE=2;
    private final int mMajorVersion;
    private final int mMinorVersion;
    private static final int DEFAULT_MAJOR_VERSION = 1;
	/**
	 * Default version 1.31, handed out only as bytes by getDefaultMirrorProtocolVersion. Its
	 * toString form would be "1_31".
	 */
	private static final int DEFAULT_MINOR_VERSION = 31;
    
	/**
	 * Constructor
	 * @param majorVersion
	 * @param minorVersion
	 * 
	 */
	public MirrorProtocolVersionCto(int majorVersion, int minorVersion) {
		// Each part must fit one unsigned byte (0..255), so getAsBytes and valueOf round-trip
		// without loss.
		Precondition.check(0<=majorVersion && majorVersion<=255, "majorVersion");
		Precondition.check(0<=minorVersion && minorVersion<=255, "minorVersion");
		mMajorVersion = majorVersion;
		mMinorVersion = minorVersion;
    }
    
	/**
	 * Constructs instance of MirrorProtocolVersionCto based on the representation stored in a byte array.
	 * @param pData byte array that contains the representation of the version
	 * @return version as MirrorProtocolVersionCto
	 */
    public static MirrorProtocolVersionCto valueOf(@Nonnull byte[] pData) {
    	Precondition.notNull(pData, "pData");
		Precondition.check(pData.length == VERSION_BYTE_SIZE, "pData");
		// Maps a signed byte to 0..255. For 0xFF, which is -1, (-1+256)%256 = 255. For 0x1F, 31
		// stays 31.
		final int majorVersion = (pData[0]+256)%256;
		final int minorVersion = (pData[1]+256)%256;
		
		return new MirrorProtocolVersionCto(majorVersion, minorVersion);
    }
    
	/**
	 * Returns the version representation as a byte array. 
	 * @return version as byte array
	 */
    public byte[] getAsBytes() {
    	byte[] result = new byte[VERSION_BYTE_SIZE];
		// The cast keeps the low 8 bits, so 255 is stored as byte -1, which valueOf maps back to
		// 255.
		result[0] = (byte)mMajorVersion;
		result[1] = (byte)mMinorVersion;
    	return result;
    }
    
	/**
	 * Returns the default version.
	 * @return byte array, which represents the default version
	 */
    public static byte[] getDefaultMirrorProtocolVersion() {
    	byte[] result = new byte[VERSION_BYTE_SIZE];
		result[0] = (byte)DEFAULT_MAJOR_VERSION;
		result[1] = (byte)DEFAULT_MINOR_VERSION;
    	return result;
    }
    
	/**
	 * Returns the version as decimal numbers, e.g. "1_31".
	 */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();        
        sb = new StringBuilder();
        // Decimal parts joined by an underscore: major 1 and minor 31 give "1_31".
        sb.append(getMajorVersionAsInt()).append('_');
        sb.append(getMinorVersionAsInt());       
        return sb.toString();
    }
    
    
	/**
	 * Returns the version as two digit hex numbers separated by a dot.
	 */
    public String toHexString() {
        StringBuilder sb = new StringBuilder();

        // Unlike toString, both parts are in hex: minor 31 prints as the two hex digits of 0x1F,
        // joined to the major part by a dot.
        sb.append(getMajorVersion()).append('.');
        sb.append(getMinorVersion());
        
        return sb.toString();
    }

    
    /**
     * Returns the major version number of this object.
     *
     * @return the major version
     *
     */
    public int getMajorVersionAsInt() {
        return mMajorVersion;
    }
    
    /**
     * Returns the major version number of this object as two digit hex string.
     *
     * @return the major version
     */
    public String getMajorVersion() {
        return NumberFormats.formatAsTwoDigitHex(mMajorVersion);
    }
    
    /**
     * Returns the minor version number of this object.
     *
     * @return the minor version
     *
     */
    public int getMinorVersionAsInt() {
        return mMinorVersion;
    }
    
    /**
     * Returns the minor version number of this object as two digit hex string.
     *
     * @return the minor version
     */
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
		MirrorProtocolVersionCto other = (MirrorProtocolVersionCto) obj;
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
	 * Compares the version with another.
	 * @param pOther the other version with which this version is compared.
	 * @return -1,0 or 1 depending on if this version is before, the same as or after the supplied version; 0 if the supplied version is null
	 */
    public int compareTo(@Nonnull MirrorProtocolVersionCto pOther) {
    	if(pOther==null)
    		return 0;
		// The major version decides first, and the minor version only breaks ties: 2.0 is after
		// 1.255.
		if (getMajorVersionAsInt() != pOther.getMajorVersionAsInt())
			return (getMajorVersionAsInt() < pOther.getMajorVersionAsInt()) ? -1
					: 1;
		if (getMinorVersionAsInt() == pOther.getMinorVersionAsInt())
			return 0;
		return (getMinorVersionAsInt() < pOther.getMinorVersionAsInt()) ? -1
				: 1;
	}
}
