/*
 * Represents the signature-certificate states as five shared instances, each with a byte code and
 * a display name. The constructor registers each instance in a code map and a name map, and both
 * parse methods return STATUS_INVALID for anything they do not find.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

public class SigSCertStatus {

    private byte mStatus;

    private String mName;

    public static final byte NOT_AVAILABLE = (byte) 0;

    public static final byte IMPORTED = (byte) 1;

    public static final byte ACCEPTED = (byte) 2;

    public static final byte REJECTED = (byte) 3;

    public static final byte INVALID = (byte) -1;

    // must be initialized before the instances below register themselves
    private static final Map sStatusMapper = new HashMap();

    private static final Map sNameMapper = new HashMap();

    public static final SigSCertStatus STATUS_NOT_AVAILABLE = new SigSCertStatus(NOT_AVAILABLE
            , "not available"); //$NON-NLS-1$

    /**
     * The code constant is IMPORTED, but the name is "loaded", so parse("loaded") returns this
     * instance and parse("imported") returns STATUS_INVALID.
     */
    public static final SigSCertStatus STATUS_IMPORTED = new SigSCertStatus(IMPORTED, "loaded"); //$NON-NLS-1$

    public static final SigSCertStatus STATUS_ACCEPTED = new SigSCertStatus(ACCEPTED, "accepted"); //$NON-NLS-1$

    public static final SigSCertStatus STATUS_REJECTED = new SigSCertStatus(REJECTED, "rejected"); //$NON-NLS-1$

    public static final SigSCertStatus STATUS_INVALID = new SigSCertStatus(INVALID, "invalid"); //$NON-NLS-1$

    private SigSCertStatus(byte pStatus, String pName) {
        mStatus = pStatus;
        mName = pName;
        sStatusMapper.put(new Byte(pStatus), this);
        sNameMapper.put(mName, this);
    }

    public static SigSCertStatus parse(byte pStatus) {
        // Unlike SWTType, the byte is used whole, without masking: parse((byte) 2) gives
        // STATUS_ACCEPTED, and parse((byte) 7) gives STATUS_INVALID.
        SigSCertStatus status = (SigSCertStatus) sStatusMapper.get(new Byte(pStatus));
        if (status == null) {
            status = STATUS_INVALID;
        }
        return status;
    }

    public static SigSCertStatus parse(String pName) {
        // Matches the display names exactly, and these names are what SWTECU writes as the
        // sigSCertStatus attribute.
        SigSCertStatus status = (SigSCertStatus) sNameMapper.get(pName);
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

    public String toString() {
        return getAsString();
    }
}
