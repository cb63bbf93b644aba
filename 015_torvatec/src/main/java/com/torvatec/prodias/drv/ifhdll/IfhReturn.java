package com.torvatec.prodias.drv.ifhdll;

import com.torvatec.prodias.util.Hex;

/**
 * The answer of an interface handler call: an error code (0 is none), a state and data.
 */
public class IfhReturn {

    private static final byte[] NO_DATA = new byte[0];

    private final int mErrorCode;
    private final int mStatus;
    private final byte[] mData;

    public IfhReturn(int pErrorCode, int pStatus, byte[] pData) {
        mErrorCode = pErrorCode;
        mStatus = pStatus;
        mData = pData == null ? NO_DATA : pData;
    }

    public boolean isError() {
        return mErrorCode != 0;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getStatus() {
        return mStatus;
    }

    public byte[] getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "IfhReturn[error=" + mErrorCode + ", status=" + mStatus + ", data=" + Hex.getHexFormattedString(mData) + "]";
    }
}
