package com.torvatec.prodias.util;

/**
 * Event codes of the network layer (transport protocol and bus driver) as carried in the first data
 * byte of an HSFZ 0x1215 frame, followed by {@link #getNumberOfDataBytes()} bytes of event data.
 * Codes stay within 0x00..0x24, except {@link #NOT_DEFINED} (0xF0) and {@link #N_ERROR} (0xFF).
 */
public enum NetworkLayerEventCode {

    N_FF_INDICATION(0x00, 1, false, "first frame received (indication)"),
    N_TIMEOUT_A(0x01, 1, true, "timeout A: frame not transmitted in time"),
    N_TIMEOUT_BS(0x02, 1, true, "timeout Bs: flow control not received in time"),
    N_TIMEOUT_CR(0x03, 1, true, "timeout Cr: consecutive frame not received in time"),
    N_WRONG_SN(0x04, 3, true, "wrong sequence number"),
    N_INVALID_FS(0x05, 2, true, "invalid flow status"),
    N_UNEXP_PDU(0x06, 1, true, "unexpected PDU"),
    N_WFT_OVRN(0x07, 1, true, "too many flow control wait frames"),
    N_BUFFER_OVFLW(0x08, 1, true, "receiver buffer overflow"),
    N_UNEXP_RECP(0x09, 1, true, "unexpected reception"),
    DRV_ERROR_FRAME(0x20, 4, true, "CAN error frame on the bus"),
    DRV_OVERRUN(0x21, 1, true, "CAN driver queue overrun"),
    DRV_LINE_ERROR(0x22, 2, true, "CAN line error"),
    DRV_API_FAILED(0x23, 1, true, "CAN driver API call failed"),
    DRV_PERMISSION_MASK(0x24, 2, false, "no init access on the CAN channel; current settings used"),
    NOT_DEFINED(0xF0, 0, true, "event code not defined"),
    N_ERROR(0xFF, 0, true, "general network layer error");

    private final byte mCode;
    private final int mNumberOfDataBytes;
    private final boolean mError;
    private final String mDescription;

    NetworkLayerEventCode(int pCode, int pNumberOfDataBytes, boolean pError, String pDescription) {
        mCode = (byte) pCode;
        mNumberOfDataBytes = pNumberOfDataBytes;
        mError = pError;
        mDescription = pDescription;
    }

    /**
     * @return the code for the given byte; {@link #NOT_DEFINED} for an unknown one
     */
    public static NetworkLayerEventCode parse(int pCode) {
        for (NetworkLayerEventCode code : values()) {
            if ((code.mCode & 0xFF) == (pCode & 0xFF)) {
                return code;
            }
        }
        return NOT_DEFINED;
    }

    public byte getCode() {
        return mCode;
    }

    public int getNumberOfDataBytes() {
        return mNumberOfDataBytes;
    }

    public boolean isError() {
        return mError;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public String toString() {
        return name() + "(0x" + Integer.toHexString(mCode & 0xFF) + ")";
    }
}
