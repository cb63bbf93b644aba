/*
 * Models a fixed set of certificate status values as a closed group of instances, each pairing a
 * byte code with a display name. The static block builds every instance once, and the private
 * constructor registers each one in a code map and a name map as it is made. Both parse methods
 * read those maps and fall back to STATUS_INVALID for anything not registered, so they never
 * return null.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class FSCSCertStatus {
    private final byte mStatus;
    private final String mName;

    public static final byte NOT_AVAILABLE = 0;
    public static final byte IMPORTED      = 1;
    public static final byte ACCEPTED      = 2;
    public static final byte REJECTED      = 3;
    
    /**
     * Has its own registered instance, so parse((byte) -1) finds STATUS_INVALID by lookup rather
     * than through the fallback.
     */
    public static final byte INVALID       = -1;

    public static final FSCSCertStatus STATUS_NOT_AVAILABLE;
    public static final FSCSCertStatus STATUS_IMPORTED;
    public static final FSCSCertStatus STATUS_ACCEPTED;
    public static final FSCSCertStatus STATUS_REJECTED;
    public static final FSCSCertStatus STATUS_INVALID;

    private static final Map<Byte, FSCSCertStatus> sStatusMapper;
    private static final Map<String, FSCSCertStatus> sNameMapper;

    static {
        // The maps must exist before the constructor calls below, because each constructor writes
        // into them; creating them after the instances would throw a NullPointerException during
        // class initialization.
        sStatusMapper = new HashMap<>();
        sNameMapper = new HashMap<>();

        STATUS_NOT_AVAILABLE = new FSCSCertStatus(NOT_AVAILABLE, "not available");
        // Code 1 is registered under the name "loaded", so parse("loaded") yields STATUS_IMPORTED
        // while parse("imported") yields STATUS_INVALID.
        STATUS_IMPORTED = new FSCSCertStatus(IMPORTED, "loaded");
        STATUS_ACCEPTED = new FSCSCertStatus(ACCEPTED, "accepted");
        STATUS_REJECTED = new FSCSCertStatus(REJECTED, "rejected");

        STATUS_INVALID = new FSCSCertStatus(INVALID, "invalid");
    }

    private FSCSCertStatus(byte pStatus, @Nonnull String pName) {
        this.mStatus = pStatus;
        this.mName = pName;
        sStatusMapper.put(this.mStatus, this);
        sNameMapper.put(this.mName, this);
    }

    public static FSCSCertStatus parse(byte pStatus) {
        // The byte is boxed to a Byte key; parse((byte) 7) finds no entry and returns
        // STATUS_INVALID.
        FSCSCertStatus status = sStatusMapper.get(pStatus);
        if (status == null) {
            status = STATUS_INVALID;
        }
        return status;
    }

    public static FSCSCertStatus parse(@Nullable String pName) {
        // Matching is exact and case sensitive; a null name is an allowed HashMap key that simply
        // misses, giving STATUS_INVALID.
        FSCSCertStatus status = sNameMapper.get(pName);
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
        // For STATUS_ACCEPTED this gives 31 * (31 + "accepted".hashCode()) + 2, with int overflow
        // wrapping silently.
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
        // The constructor is private and only called in the static block, so each code has one
        // instance and the identity check above usually decides before these field comparisons
        // run.
        FSCSCertStatus other = (FSCSCertStatus) obj;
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
