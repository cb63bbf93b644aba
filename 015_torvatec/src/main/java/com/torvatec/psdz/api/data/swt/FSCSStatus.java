/*
 * Models a fixed set of status values as a closed group of instances, each a byte code paired with
 * a display name, with a cancelled state beside not available, loaded, accepted and rejected. The
 * static block creates every instance once, and the private constructor registers each in a code
 * map and a name map. The parse overloads look a code or name up in those maps and return
 * STATUS_INVALID when nothing matches, so callers get a non-null value.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class FSCSStatus {
    private final byte mStatus;
    private final String mName;

    public static final byte NOT_AVAILABLE = 0;
    public static final byte IMPORTED      = 1;
    public static final byte ACCEPTED      = 2;
    public static final byte REJECTED      = 3;
    /**
     * Code 4 follows the 0 to 3 sequence; parse((byte) 4) returns STATUS_CANCELLED.
     */
    public static final byte CANCELLED     = 4;
    
    public static final byte INVALID       = -1;

    public static final FSCSStatus STATUS_NOT_AVAILABLE;
    public static final FSCSStatus STATUS_IMPORTED;
    public static final FSCSStatus STATUS_ACCEPTED;
    public static final FSCSStatus STATUS_REJECTED;
    public static final FSCSStatus STATUS_CANCELLED;
    public static final FSCSStatus STATUS_INVALID;

    private static final Map<Byte, FSCSStatus> sStatusMapper;
    private static final Map<String, FSCSStatus> sNameMapper;

    static {
        // These assignments have to come before the instances are built, since the constructor
        // puts each new instance into both maps; otherwise class initialization fails with a
        // NullPointerException.
        sStatusMapper = new HashMap<>();
        sNameMapper = new HashMap<>();

        STATUS_NOT_AVAILABLE = new FSCSStatus(NOT_AVAILABLE, "not available");
        // Registered as "loaded", not "imported": parse("loaded") gives STATUS_IMPORTED,
        // parse("imported") gives STATUS_INVALID.
        STATUS_IMPORTED = new FSCSStatus(IMPORTED, "loaded");
        STATUS_ACCEPTED = new FSCSStatus(ACCEPTED, "accepted");
        STATUS_REJECTED = new FSCSStatus(REJECTED, "rejected");
        STATUS_CANCELLED = new FSCSStatus(CANCELLED, "cancelled");

        STATUS_INVALID = new FSCSStatus(INVALID, "invalid");
    }

    private FSCSStatus(byte pStatus, @Nonnull String pName) {
        this.mStatus = pStatus;
        this.mName = pName;
        sStatusMapper.put(this.mStatus, this);
        sNameMapper.put(this.mName, this);
    }

    public static FSCSStatus parse(byte pStatus) {
        // Boxes the byte for the lookup; an unregistered code such as 9 maps to STATUS_INVALID.
        FSCSStatus status = sStatusMapper.get(pStatus);
        if (status == null) {
            status = STATUS_INVALID;
        }
        return status;
    }

    public static FSCSStatus parse(@Nullable String pName) {
        // A null or differently cased name misses the map and yields STATUS_INVALID.
        FSCSStatus status = sNameMapper.get(pName);
        if (status == null) {
            status = STATUS_INVALID;
        }
        return status;
    }

    public byte getStatus() {
        return this.mStatus;
    }

    public String getAsString() {
        return this.mName;
    }

    @Override
    public String toString() {
        return getAsString();
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // STATUS_CANCELLED hashes to 31 * (31 + "cancelled".hashCode()) + 4; int overflow wraps
        // without error.
        result = 31 * result + (mName == null ? 0 : mName.hashCode());
        result = 31 * result + mStatus;
        return result;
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
        // With a private constructor called only from the static block there is one instance per
        // code, so equal values are normally the same object.
        FSCSStatus other = (FSCSStatus) obj;
        if (mName == null) {
            if (other.mName != null) {
                return false;
            }
        } else if (!mName.equals(other.mName)) {
            return false;
        }
        if (mStatus != other.mStatus) {
            return false;
        }
        return true;
    }
}
