/*
 * Identifies a control unit by a diagnosis address paired with a base variant string, and builds
 * equality, hashing and a text form from both. The two-argument constructor passes both values to
 * Precondition.notNull before storing them. The no-argument constructor and the setters can leave
 * either field unset, yet equals, hashCode and toString dereference both, so both must be set
 * before those are called.
 */
package com.torvatec.psdz.programmer.spec.to.ecu;

import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * ECU Identifier is a tuple with diagnosis address and base variant.
 *
 */
public class ECUIdentifierInternal implements Serializable
{
    /** {@link java.io.Serial} for this class. */
    private static final long serialVersionUID = 4036604732736195778L;

    /** Diagnosis address. */
    private DiagAddressInternal mDiagAddress;
    /** Base variant. */
    private String mBaseVariant;

    /**
     * Constructor for the ECU Identifier.
     */
    public ECUIdentifierInternal()
    {
    }

    /**
     * Constructor.
     *
     * @param pDiagAddress
     *            diagnosis address
     * @param pBaseVariant
     *            base variant
     */
    public ECUIdentifierInternal(@Nonnull final DiagAddressInternal pDiagAddress,
            @Nonnull final String pBaseVariant)
    {
        Precondition.notNull(pDiagAddress, "DiagAddress");
        Precondition.notNull(pBaseVariant, "BaseVariant");
        mDiagAddress = pDiagAddress;
        mBaseVariant = pBaseVariant;
    }

    public DiagAddressInternal getDiagAddress()
    {
        return mDiagAddress;
    }

    public void setDiagAddress(final DiagAddressInternal pDiagAddress)
    {
        this.mDiagAddress = pDiagAddress;
    }

    public String getBaseVariant()
    {
        return mBaseVariant;
    }

    public void setBaseVariant(final String pBaseVariant)
    {
        this.mBaseVariant = pBaseVariant;
    }

    @Override
    public boolean equals(@Nullable Object o)
    {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ECUIdentifierInternal)) {
            return false;
        }

        ECUIdentifierInternal ecuIdentifier = (ECUIdentifierInternal) o;

        // Two identifiers match only when the base variant strings are equal and the addresses
        // match; address equality compares the offset alone.
        if (mBaseVariant.equals(ecuIdentifier.mBaseVariant) && mDiagAddress.equals(
            ecuIdentifier.mDiagAddress)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = mDiagAddress.hashCode();
        // The address hash is the offset itself, so offset 16 with variant hash h gives 29 * 16 +
        // h = 464 + h, wrapping on int overflow.
        result = 29 * result + mBaseVariant.hashCode();
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("ECUId:");
        sb.append(mBaseVariant);
        // The hex form is uppercase and padded to two digits, so variant "ABC" at offset 10 prints
        // "ECUId:ABC_0x0A".
        String offset = mDiagAddress.getOffsetAsHex();
        sb.append("_0x");
        sb.append(offset);
        return sb.toString();
    }

}
