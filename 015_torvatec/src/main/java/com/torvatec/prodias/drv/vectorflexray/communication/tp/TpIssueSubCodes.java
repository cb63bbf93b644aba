/*
 * Defines byte sub-codes for transport issues: the IN_ constants describe problems found while
 * receiving a message and the OUT_ constants problems found while sending one. The class exists
 * only to hold these static constants.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp;

public final class TpIssueSubCodes
{
    /**
     * The constructor throws instead of having an empty body, so even a reflective call that
     * bypasses the private modifier cannot create an instance.
     */
    private TpIssueSubCodes()
    {
        // to prevent instantiation
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    // Sub codes used for issues detected while receiving a message
    public static final byte IN_SF_ACKED_BUT_NOT_SUPPORTED = 0x01;
    public static final byte IN_SF_ML_EXCEEDED = 0x02;
    public static final byte IN_SF_PREVIOUS_DATA_DISCARDED = 0x03;
    public static final byte IN_SF_TOO_MUCH_DATA = 0x04;

    public static final byte IN_CF_TIMEOUT = 0x11;
    public static final byte IN_CF_RETRY_NOT_SUPPORTED = 0x12;
    public static final byte IN_CF_WRONG_SN = 0x13;
    public static final byte IN_CF_PROBLEM = 0x14;
    public static final byte IN_CF_EOB_PROBLEM = 0x15;
    public static final byte IN_CF_TOO_MUCH_DATA = 0x16;
    public static final byte IN_CF_NO_CONVERSATION = 0x17;

    public static final byte IN_LF_TIMEOUT = 0x21;
    public static final byte IN_LF_PROBLEM = 0x22;
    public static final byte IN_LF_TOO_MUCH_DATA = 0x23;
    public static final byte IN_LF_ML_MISMATCH = 0x24;
    public static final byte IN_LF_DATA_LENGTH_MISMATCH = 0x25;
    public static final byte IN_LF_NO_CONVERSATION = 0x26;

    // Sub codes used for issues detected while sending a message
    public static final byte OUT_INVALID_SINGLE_PAYLOAD_LENGTH = 0x01;
    public static final byte OUT_MAX_MESSAGE_LENGTH_EXCEEDED = 0x02;

    public static final byte OUT_FC_TIMEOUT = 0x10;
    public static final byte OUT_FC_ABT = 0x11;
    public static final byte OUT_FC_OVFL = 0x12;
}
