package com.torvatec.psdz.api.data.securecoding;

import java.util.Objects;

/**
 * Transport object of the status of an answer of the secure coding backend: its code (e.g. 0200 all done, 0250 partly done,
 * 0300 still running), the error text and the application error id.
 */
public class ScbResultStatusCto {

    private final String mCode;
    private final String mErrorMessage;
    private final String mAppErrorId;

    public ScbResultStatusCto(String pCode, String pErrorMessage, String pAppErrorId) {
        mCode = pCode;
        mErrorMessage = pErrorMessage;
        mAppErrorId = pAppErrorId;
    }

    public String getCode() {
        return mCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getAppErrorId() {
        return mAppErrorId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCode, mErrorMessage, mAppErrorId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ScbResultStatusCto o = (ScbResultStatusCto) obj;
        return Objects.equals(mCode, o.mCode) && Objects.equals(mErrorMessage, o.mErrorMessage)
                && Objects.equals(mAppErrorId, o.mAppErrorId);
    }

    @Override
    public String toString() {
        return "ScbResultStatusCto [code=" + mCode + ", errorMessage=" + mErrorMessage + ", appErrorId=" + mAppErrorId + "]";
    }
}
