/*
 * Models root certificate status as a closed group of instances, each pairing a byte code with a
 * name. The static block builds them once, and the private constructor records each in a code map
 * and a name map. The parse overloads resolve a code or name through those maps, returning
 * STATUS_INVALID for anything unregistered.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class RootCertStatus {
    private final byte mStatus;
    private final String mName;

    public static final byte NOT_AVAILABLE = 0;
    /**
     * No code 1 is defined here, so parse((byte) 1) returns STATUS_INVALID.
     */
    public static final byte ACCEPTED      = 2;
    public static final byte REJECTED      = 3;
    
    public static final byte INVALID       = -1;

    public static final RootCertStatus STATUS_NOT_AVAILABLE;
    public static final RootCertStatus STATUS_ACCEPTED;
    public static final RootCertStatus STATUS_REJECTED;
    public static final RootCertStatus STATUS_INVALID;

    private static final Map<Byte, RootCertStatus> sStatusMapper;
    private static final Map<String, RootCertStatus> sNameMapper;

    static {
        // Both maps must be in place before the constructor calls that follow, since the
        // constructor writes into them.
        sStatusMapper = new HashMap<>();
        sNameMapper = new HashMap<>();

        STATUS_NOT_AVAILABLE = new RootCertStatus(NOT_AVAILABLE, "not available");
        STATUS_ACCEPTED = new RootCertStatus(ACCEPTED, "accepted");
        STATUS_REJECTED = new RootCertStatus(REJECTED, "rejected");

        STATUS_INVALID = new RootCertStatus(INVALID, "invalid");
    }

    private RootCertStatus(byte pStatus, @Nonnull String pName) {
        this.mStatus = pStatus;
        this.mName = pName;
        sStatusMapper.put(this.mStatus, this);
        sNameMapper.put(this.mName, this);
    }

    public static RootCertStatus parse(byte pStatus) {
        // Boxes the byte to a Byte key; codes 1 and 4 to 127, and all negatives except -1, miss
        // and map to STATUS_INVALID.
        RootCertStatus status = sStatusMapper.get(pStatus);
        if (status == null) {
            status = STATUS_INVALID;
        }
        return status;
    }

    public static RootCertStatus parse(@Nullable String pName) {
        // Exact, case-sensitive lookup; null or unknown names such as "loaded" yield
        // STATUS_INVALID.
        RootCertStatus status = sNameMapper.get(pName);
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
        // STATUS_REJECTED hashes to 31 * (31 + "rejected".hashCode()) + 3, overflow wrapping
        // silently.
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
        // Instances come only from the static block through the private constructor, so each code
        // has a single instance.
        RootCertStatus other = (RootCertStatus) obj;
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
