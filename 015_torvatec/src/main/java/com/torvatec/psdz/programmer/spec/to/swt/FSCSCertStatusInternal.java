package com.torvatec.psdz.programmer.spec.to.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * The Status of the FSC certificate.
 *
 */
public final class FSCSCertStatusInternal
{
    /** Status not available. */
    public static final byte NOT_AVAILABLE = 0;
    /** Status imported. */
    public static final byte IMPORTED = 1;
    /** Status accepted. */
    public static final byte ACCEPTED = 2;
    /** Status rejected. */
    public static final byte REJECTED = 3;
    /** Status invalid. */
    public static final byte INVALID = -1;

    /** Mapper from status as byte to related object. */
    private static final Map<Byte, FSCSCertStatusInternal> sStatusMapper = new HashMap<>();

    /** Mapper from name as String to related object. */
    private static final Map<String, FSCSCertStatusInternal> sNameMapper = new HashMap<>();

    /** Status not available as object. */
    public static final FSCSCertStatusInternal STATUS_NOT_AVAILABLE = new FSCSCertStatusInternal(
      NOT_AVAILABLE, "not available");

    /** Status imported as object. */
    public static final FSCSCertStatusInternal STATUS_IMPORTED = new FSCSCertStatusInternal(IMPORTED,
      "loaded");

    /** Status accepted as object. */
    public static final FSCSCertStatusInternal STATUS_ACCEPTED = new FSCSCertStatusInternal(ACCEPTED,
      "accepted");

    /** Status rejected as object. */
    public static final FSCSCertStatusInternal STATUS_REJECTED = new FSCSCertStatusInternal(REJECTED,
      "rejected");

    /** Status invalid as object. */
    public static final FSCSCertStatusInternal STATUS_INVALID = new FSCSCertStatusInternal(INVALID,
      "invalid");

    /** Status. */
    private byte mStatus;

    /** Name. */
    private String mName;

    /**
     * Default constructor.
     */
    public FSCSCertStatusInternal()
    {
    }

    /**
     * Constructor.
     * <p>
     * The given parameter will added to {@link #sStatusMapper}s and {@link #sNameMapper}.
     * </p>
     *
     * @param pStatus
     *            technical key.
     * @param pName
     *            readable name
     */
    private FSCSCertStatusInternal(final byte pStatus, @Nonnull final String pName)
    {
        mStatus = pStatus;
        mName = pName;
        // The static maps are declared above the constants, so they already exist when class
        // initialisation runs this constructor. Moving them below the constants would leave them
        // null here.
        sStatusMapper.put(pStatus, this);
        // Keyed by display name, so IMPORTED is registered under "loaded", not "imported".
        sNameMapper.put(mName, this);
    }

    /**
     * Get status.
     *
     * @return Status.
     */
    public byte getStatus()
    {
        return mStatus;
    }

    /**
     * Set status.
     * <p>
     * The given parameter will added to {@link #sStatusMapper}.
     * </p>
     *
     * @param pStatus
     *            Status to set.
     */
    public void setStatus(final byte pStatus)
    {
        mStatus = pStatus;
        // Registers this instance in the shared static map under the new byte and replaces any
        // instance already held for that byte. The entry for the old byte stays.
        sStatusMapper.put(pStatus, this);
    }

    /**
     * Get status as text.
     *
     * @return Status as text.
     */
    public String getAsString()
    {
        return mName;
    }

    /**
     * Returns the name.
     *
     * @return the name
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Set the name.
     *
     * @param pName
     *            the name
     */
    public void setName(final String pName)
    {
        this.mName = pName;
        // Adds a further key in the shared name map. The entry for the previous name stays.
        sNameMapper.put(this.mName, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Gives the display name, e.g. "loaded" for IMPORTED, not the byte.
        return getAsString();
    }

}
