package com.torvatec.psdz.api.data.kis;

/**
 * An error reported by the rule library.
 */
public class ErrorDetailsCto {

    private final String mErrorCode;

    private final String mErrorText;

    public ErrorDetailsCto(final String pErrorCode, final String pErrorText) {
        mErrorCode = pErrorCode;
        mErrorText = pErrorText;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorText() {
        return mErrorText;
    }

    @Override
    public String toString() {
        return "ErrorDetailsCto [" + "errorCode=" + mErrorCode + ", " + "errorText=" + mErrorText + "]";
    }
}
