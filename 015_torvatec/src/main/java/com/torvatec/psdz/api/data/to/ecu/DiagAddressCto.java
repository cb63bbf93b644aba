/*
 * Wraps a single diagnostic address offset as an int, range-checked on construction to lie in
 * 0x00..0xFF, and renders it as decimal or as two-digit uppercase hex. Equality, hashing and
 * ordering depend only on that offset, so instances sort by ascending address. Because
 * setOffsetAsInt can change the offset, an instance must not be changed while it sits in a hashed
 * or sorted collection.
 */
package com.torvatec.psdz.api.data.to.ecu;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Transfer object for diagnostic address.
 */
public class DiagAddressCto implements Comparable<DiagAddressCto>, Serializable {
    public static final int MIN_OFFSET = 0x00;
    public static final int MAX_OFFSET = 0xFF;
    public static final int INVALID_OFFSET = -1;

    private int mOffset;

    /**
     * Default constructor for given offset.
     *
     * @param pOffset diagnostic address offset to use
     */
    public DiagAddressCto(int pOffset) {
        // Rejects anything outside 0..255, including INVALID_OFFSET, so a freshly constructed
        // instance reports isValid() as true.
        if (pOffset < DiagAddressCto.MIN_OFFSET || pOffset > DiagAddressCto.MAX_OFFSET) {
            throw new PSdZArgumentException(PSdZErrorCodes.OFFSET__IS_OUT_OF_RANGE,
                    new Object[] { Integer.valueOf(pOffset) });
        }
        mOffset = pOffset;
    }

    /**
     * Get from a byte value
     *
     * @param pOffset offset as unsigned byte
     */
    public DiagAddressCto(byte pOffset) {
        // Reads a signed Java byte as unsigned: byte -1 becomes 255, byte -128 becomes 128, and
        // non-negative bytes pass through unchanged, so the delegated range check always passes.
        this((pOffset < 0) ? (pOffset + 256) : pOffset);
    }

    public boolean isValid() {
        return mOffset != DiagAddressCto.INVALID_OFFSET;
    }

    public int getOffsetAsInt() {
        return mOffset;
    }

    public String getOffsetAsString() {
        return String.valueOf(mOffset);
    }

    public String getOffsetAsHex() {
        return getOffsetAsHex(mOffset);
    }

    /**
     * Assigns without the constructor's range check; this is the only shown way to store
     * INVALID_OFFSET and so make isValid() return false.
     */
    public void setOffsetAsInt(int pOffset) {
        mOffset = pOffset;
    }

    public static String getOffsetAsHex(int pOffset) {
        String da = Integer.toHexString(pOffset).toUpperCase();

        // Pads a single hex digit to two characters: 10 gives a, uppercased to A, then 0A, while
        // 255 gives FF unchanged.
        if (da.length() < 2) {
            da = '0' + da;
        }

        return da;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DiagAddress=");
        sb.append(mOffset);
        return sb.toString();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DiagAddressCto)) {
            return false;
        }

        DiagAddressCto diagAddress = (DiagAddressCto) o;

        return mOffset == diagAddress.mOffset;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(mOffset).hashCode();
    }

    @Override
    public int compareTo(@Nonnull DiagAddressCto o) {
        // For offsets in 0..255 the difference lies between -255 and 255, so the subtraction
        // yields a correctly signed comparison.
        return this.getOffsetAsInt() - o.getOffsetAsInt();
    }
}
