package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;

/**
 * Generic operation outcome. The constructor does not tie the flag to the other fields, so result
 * and cause may both be set or both be null.
 */
public class PSdZResponseCto<T> {
    
    private final boolean mIsSuccessful;
    private final T mResult;
    private final LocalizableMessageTo mCause;
    
    /**
     * 
     * Constructor.
     * 
     * @param pIsSuccessful true if operation performed successfully, false otherwise
     * @param pResult operation result
     * @param pCause error description
     */
    public PSdZResponseCto(boolean pIsSuccessful, T pResult, LocalizableMessageTo pCause) {
        mIsSuccessful = pIsSuccessful;
        mResult = pResult;
        mCause = pCause;
    }

    public boolean isSuccessful() {
        return mIsSuccessful;
    }

    public T getResult() {
        return mResult;
    }

    public LocalizableMessageTo getCause() {
        return mCause;
    }
}
