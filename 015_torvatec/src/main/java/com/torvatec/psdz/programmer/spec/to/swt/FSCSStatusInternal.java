package com.torvatec.psdz.programmer.spec.to.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * The FSC status.
 *
 */
public final class FSCSStatusInternal
{
    /** Status not available mapped to byte. */
    public static final byte NOT_AVAILABLE = 0;
    /** Status imported mapped to byte. */
    public static final byte IMPORTED = 1;
    /** Status accepted mapped to byte. */
    public static final byte ACCEPTED = 2;
    /** Status rejected mapped to byte. */
    public static final byte REJECTED = 3;
    /** Status cancelled mapped to byte. */
    public static final byte CANCELLED = 4;
    /** Status invalid mapped to byte. */
    public static final byte INVALID = -1;

    /** Mapper from status as byte to FSCSStatusInternal object. */
    private static final Map<Byte, FSCSStatusInternal> sStatusMapper = new HashMap<>();
    /** Mapper from name as String to FSCSStatusInternal object. */
    private static final Map<String, FSCSStatusInternal> sNameMapper = new HashMap<>();

    /** Status not available. */
    public static final FSCSStatusInternal STATUS_NOT_AVAILABLE = new FSCSStatusInternal(NOT_AVAILABLE,
      "not available");

    /** Status imported. */
    public static final FSCSStatusInternal STATUS_IMPORTED = new FSCSStatusInternal(IMPORTED, "loaded");

    /** Status accepted. */
    public static final FSCSStatusInternal STATUS_ACCEPTED = new FSCSStatusInternal(ACCEPTED, "accepted");

    /** Status rejected. */
    public static final FSCSStatusInternal STATUS_REJECTED = new FSCSStatusInternal(REJECTED, "rejected");

    /** Status cancelled. */
    public static final FSCSStatusInternal STATUS_CANCELLED = new FSCSStatusInternal(CANCELLED, "cancelled");

    /** Status invalid. */
    public static final FSCSStatusInternal STATUS_INVALID = new FSCSStatusInternal(INVALID, "invalid");

    /** byte status. */
    private byte mStatus;

    /** Name of the status. */
    private String mName;

    /**
     * Constructor.
     */
    public FSCSStatusInternal()
    {
    }

    /**
     * Used only by the constants above, during class initialisation, after the static maps
     * declared before them exist.
     */
    private FSCSStatusInternal(final byte pStatus, @Nonnull final String pName)
    {
        mStatus = pStatus;
        mName = pName;
        // Each status byte appears once among the constants, so each constant keeps its own entry.
        // CANCELLED (4) is the only value not shared with the certificate status class.
        sStatusMapper.put(pStatus, this);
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
        this.mStatus = pStatus;
        // Puts this instance in the shared static map, replacing any instance already stored for
        // that byte. The key for the old byte remains.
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
        // Adds a further name key in the shared map. The previous name stays mapped to this
        // instance.
        sNameMapper.put(this.mName, this);
    }

    @Override
    public String toString()
    {
        // Returns the display name, e.g. "cancelled", not the byte value.
        return getAsString();
    }

}
