package com.torvatec.psdz.programmer.spec.to.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Status of the installation of the SW signature file.
 *
 */
public final class SWSigStatusInternal
{
    /** SW signature status not available. */
    public static final byte NOT_AVAILABLE = 0;
    /** SW signature status imported. */
    public static final byte IMPORTED = 1;
    /** SW signature status accepted. */
    public static final byte ACCEPTED = 2;
    /** SW signature status rejected. */
    public static final byte REJECTED = 3;
    /** SW signature status invalid. */
    public static final byte INVALID = -1;

    /** Mapper from status as byte to SWSigStatusInternal object. */
    private static final Map<Byte, SWSigStatusInternal> sStatusMapper = new HashMap<>();

    /** Mapper from name as String to SWSigStatusInternal object. */
    private static final Map<String, SWSigStatusInternal> sNameMapper = new HashMap<>();

    /** SW signature status not available. */
    public static final SWSigStatusInternal STATUS_NOT_AVAILABLE = new SWSigStatusInternal(NOT_AVAILABLE,
        "not available");

    /** SW signature status imported. */
    public static final SWSigStatusInternal STATUS_IMPORTED = new SWSigStatusInternal(IMPORTED, "loaded");

    /** SW signature status accepted. */
    public static final SWSigStatusInternal STATUS_ACCEPTED = new SWSigStatusInternal(ACCEPTED, "accepted");

    /** SW signature status rejected. */
    public static final SWSigStatusInternal STATUS_REJECTED = new SWSigStatusInternal(REJECTED, "rejected");

    /** SW signature status invalid. */
    public static final SWSigStatusInternal STATUS_INVALID = new SWSigStatusInternal(INVALID, "invalid");

    /** Status as byte. */
    private byte mStatus;

    /** Name of the status. */
    private String mName;

    /**
     * Leaves status 0 and a null name, and the instance is not placed in either map.
     */
    public SWSigStatusInternal()
    {
    }

    private SWSigStatusInternal(final byte pStatus, @Nonnull final String pName)
    {
        mStatus = pStatus;
        mName = pName;
        // Runs during class initialisation. The static maps are declared above the constants, so
        // they already exist at this point.
        sStatusMapper.put(pStatus, this);
        // IMPORTED is keyed by its display name "loaded", not by the word "imported".
        sNameMapper.put(mName, this);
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

    public String getName()
    {
        return mName;
    }

    public void setName(final String pName)
    {
        mName = pName;
        // Adds a name key in the shared static map. The key for the earlier name is not removed.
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
     *
     * @param pStatus
     *            Status to set.
     */
    public void setStatus(final byte pStatus)
    {
        mStatus = pStatus;
        // Replaces any instance already stored under this byte in the shared map, including a
        // constant. The old byte's entry stays.
        sStatusMapper.put(pStatus, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Returns the display name rather than the byte value.
        return getAsString();
    }

}
