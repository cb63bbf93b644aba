package com.torvatec.psdz.programmer.spec.to.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Root certificate status.
 *
 */
public final class RootCertStatusInternal
{

    /** Not available mapped to byte. */
    public static final byte NOT_AVAILABLE = 0;
    /** Accepted mapped to byte. */
    public static final byte ACCEPTED = 2;
    /** Rejected mapped to byte. */
    public static final byte REJECTED = 3;
    /** Invalid mapped to byte. */
    public static final byte INVALID = -1;

    /** Mapper from status as byte to RootCertStatusInternal object. */
    private static final Map<Byte, RootCertStatusInternal> sStatusMapper = new HashMap<>();
    /** Mapper from name as String to RootCertStatusInternal object. */
    private static final Map<String, RootCertStatusInternal> sNameMapper = new HashMap<>();

    /** Status not available. */
    public static final RootCertStatusInternal STATUS_NOT_AVAILABLE = new RootCertStatusInternal(NOT_AVAILABLE,
      "not available");
    /** Status accepted. */
    public static final RootCertStatusInternal STATUS_ACCEPTED = new RootCertStatusInternal(ACCEPTED,
      "accepted");
    /** Status rejected. */
    public static final RootCertStatusInternal STATUS_REJECTED = new RootCertStatusInternal(REJECTED,
      "rejected");
    /** Status invalid. */
    public static final RootCertStatusInternal STATUS_INVALID = new RootCertStatusInternal(INVALID,
      "invalid");

    /** byte status. */
    private byte mStatus;
    /** Name of the status. */
    private String mName;

    /**
     * A default-built instance has status 0 and a null name, and it is placed in neither map.
     */
    public RootCertStatusInternal()
    {
    }

    /**
     * Constructor.
     * <p>
     * The given parameter will added to {@link #sStatusMapper}s and {@link #sNameMapper}.
     * </p>
     *
     * @param pStatus
     *            byte status.
     * @param pName
     *            name of the status.
     */
    private RootCertStatusInternal(final byte pStatus, @Nonnull final String pName)
    {
        mStatus = pStatus;
        mName = pName;
        // No constant here uses byte 1, so that value has no entry unless setStatus adds one.
        sStatusMapper.put(pStatus, this);
        // The maps must be declared above the constants, or they would still be null when these
        // calls run during class initialisation.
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
        // Writes into the shared static map and replaces any constant already held under that
        // byte. The old byte's entry remains.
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
     * @return name
     */
    public String getName()
    {
        return mName;
    }

    public void setName(final String pName)
    {
        this.mName = pName;
        // Adds another name key for this instance. The previous name stays mapped as well.
        sNameMapper.put(mName, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Gives the display name, e.g. "rejected", not the byte.
        return getAsString();
    }

}
