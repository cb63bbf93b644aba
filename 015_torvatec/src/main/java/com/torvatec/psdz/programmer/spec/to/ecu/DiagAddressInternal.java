package com.torvatec.psdz.programmer.spec.to.ecu;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Diagnose Address.
 *
 */
public class DiagAddressInternal implements Comparable<DiagAddressInternal>, Serializable
{
    /** {@link java.io.Serial} for this class. */
    private static final long serialVersionUID = -4882405456799501966L;

    /** Minimum offset. */
    public static final int MIN_OFFSET = 0;
    /** Maximum offset. */
    public static final int MAX_OFFSET = 255;

    /** Invalid offset. */
    public static final int INVALID_OFFSET = -1;

    /** Diagnosis address offset. */
    private int mOffset;

    /**
     * Constructor for the diagnosis address.
     *
     * @param pOffset
     *            the offset as integer
     */
    public DiagAddressInternal(final int pOffset)
    {
        // Only offsets 0 to 255 are accepted here, so an address built this way always fits in two
        // hex digits.
        if (pOffset < MIN_OFFSET || pOffset > MAX_OFFSET) {
            throw new PSdZArgumentException(PSdZErrorCodes.OFFSET__IS_OUT_OF_RANGE, pOffset);
        }
        mOffset = pOffset;
    }

    /**
     * Constructor for the diagnosis address.
     */
    public DiagAddressInternal()
    {
        // Starts at INVALID_OFFSET (-1), outside the range the other constructor enforces, to mark
        // that no address has been set yet.
        mOffset = INVALID_OFFSET;
    }

    /**
     * Returns the offset as integer.
     *
     * @return the offset as integer
     */
    public int getOffsetAsInt()
    {
        return mOffset;
    }

    /**
     * Returns the offset as hexadecimal string.
     *
     * @return the offset as string
     */
    public String getOffsetAsHex()
    {
        return getOffsetAsHex(mOffset);
    }

    /**
     * Returns the passed offset as hexadecimal string.
     *
     * @param pOffset
     *            the offset as integer
     * @return the offset as string
     */
    public static String getOffsetAsHex(final int pOffset)
    {
        // Upper-casing turns 10 into "A" rather than "a". For INVALID_OFFSET (-1) this yields
        // "FFFFFFFF", eight digits and not two.
        String da = Integer.toHexString(pOffset).toUpperCase();
        // diag address colud be [00..FF], so
        // in case of address 0..F need to fill leading zeros
        if (da.length() < 2) {
            // Pads single digits to width two. Example: 10 becomes "A", then "0A".
            da = '0' + da;
        }
        return da;
    }

    public int getOffset()
    {
        return mOffset;
    }

    /**
     * Unlike the constructor, this stores any int without a range check.
     */
    public void setOffset(final int pOffset)
    {
        this.mOffset = pOffset;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("DiagAddress=");
        sb.append(mOffset);
        return sb.toString();
    }

    @Override
    public boolean equals(@Nullable Object o)
    {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DiagAddressInternal)) {
            return false;
        }

        DiagAddressInternal diagAddress = (DiagAddressInternal) o;

        if (mOffset == diagAddress.mOffset) {
            return true;
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Depends only on the offset, the same field that equals compares.
        return Integer.valueOf(mOffset).hashCode();
    }

    @Override
    public int compareTo(@Nonnull DiagAddressInternal o)
    {
        // For offsets from -1 to 255 this subtraction cannot overflow. Example: 16 against 10
        // gives 6.
        return this.getOffsetAsInt() - o.getOffsetAsInt();
    }

}
