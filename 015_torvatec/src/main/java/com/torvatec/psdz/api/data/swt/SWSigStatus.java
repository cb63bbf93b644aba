/*
 * Models software signature status as a closed group of instances, each a byte code paired with a
 * display name. The static block creates every instance once and the private constructor registers
 * each in a name map and a code map. Both parse overloads look values up in those maps and
 * substitute STATUS_INVALID on a miss, so they never return null.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class SWSigStatus {
    public static final byte ACCEPTED = 2;
    public static final byte IMPORTED = 1;
    public static final byte INVALID = -1;
    public static final byte NOT_AVAILABLE = 0;
    public static final byte REJECTED = 3;
    private static final Map<String, SWSigStatus> sNameMapper;
    private static final Map<Byte, SWSigStatus> sStatusMapper;
    public static final SWSigStatus STATUS_ACCEPTED;
    public static final SWSigStatus STATUS_IMPORTED;
    public static final SWSigStatus STATUS_INVALID;
    public static final SWSigStatus STATUS_NOT_AVAILABLE;
    public static final SWSigStatus STATUS_REJECTED;
    private final String mName;
    private final byte mStatus;

    static {
        // Both maps are created before any instance, because the constructor puts every new
        // instance into them.
        sNameMapper = new HashMap<>();
        sStatusMapper = new HashMap<>();
        // These literal codes have to stay equal to the public byte constants, since
        // parse(SWSigStatus.ACCEPTED) finds whatever code was registered here.
        STATUS_NOT_AVAILABLE = new SWSigStatus((byte) 0, "not available");
        // Code 1 is named "loaded", so parse("loaded") returns STATUS_IMPORTED and
        // parse("imported") returns STATUS_INVALID.
        STATUS_IMPORTED = new SWSigStatus((byte) 1, "loaded");
        STATUS_ACCEPTED = new SWSigStatus((byte) 2, "accepted");
        STATUS_REJECTED = new SWSigStatus((byte) 3, "rejected");
        STATUS_INVALID = new SWSigStatus((byte) -1, "invalid");
    }

    public static SWSigStatus parse(byte pStatus) {
        SWSigStatus status = sStatusMapper.get(pStatus);
        // An unregistered code, e.g. 5, falls back to STATUS_INVALID.
        return status == null ? STATUS_INVALID : status;
    }

    public static SWSigStatus parse(@Nullable String pName) {
        SWSigStatus status = sNameMapper.get(pName);
        return status == null ? STATUS_INVALID : status;
    }

    private SWSigStatus(byte pStatus, @Nonnull String pName) {
        this.mStatus = pStatus;
        this.mName = pName;
        sStatusMapper.put(this.mStatus, this);
        sNameMapper.put(this.mName, this);
    }

    public String getAsString() {
        return this.mName;
    }

    public byte getStatus() {
        return this.mStatus;
    }

    public String toString() {
        return getAsString();
    }

    public int hashCode() {
        // Equals 31 * (31 + nameHash) + status, the same value as the stepwise 31-multiplier form;
        // STATUS_REJECTED gives 31 * (31 + "rejected".hashCode()) + 3.
        int result = ((this.mName == null ? 0 : this.mName.hashCode()) + 31) * 31;
        byte status = this.mStatus;
        return result + status;
    }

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
        // With the private constructor called only in the static block there is one instance per
        // code, so equal values are normally identical.
        SWSigStatus other = (SWSigStatus) obj;
        if (this.mName == null) {
            if (other.mName != null) {
                return false;
            }
        } else if (!this.mName.equals(other.mName)) {
            return false;
        }
        if (this.mStatus != other.mStatus) {
            return false;
        }
        return true;
    }
}
