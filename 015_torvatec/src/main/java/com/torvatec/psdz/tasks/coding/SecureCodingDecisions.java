package com.torvatec.psdz.tasks.coding;

/**
 * What secure coding allows for one CAF of a coding task: where its NCD may be calculated and
 * where it may be signed.
 */
public class SecureCodingDecisions {

    private final boolean mLocalNcdCalculationAllowed;
    private final boolean mOnlineNcdCalculationAllowed;
    private final boolean mLocalSignatureCalculationAllowed;
    private final boolean mOnlineSignatureCalculationAllowed;

    public SecureCodingDecisions(boolean pLocalNcdCalculationAllowed, boolean pOnlineNcdCalculationAllowed,
            boolean pLocalSignatureCalculationAllowed, boolean pOnlineSignatureCalculationAllowed) {
        mLocalNcdCalculationAllowed = pLocalNcdCalculationAllowed;
        mOnlineNcdCalculationAllowed = pOnlineNcdCalculationAllowed;
        mLocalSignatureCalculationAllowed = pLocalSignatureCalculationAllowed;
        mOnlineSignatureCalculationAllowed = pOnlineSignatureCalculationAllowed;
    }

    public boolean isLocalNcdCalculationAllowed() {
        return mLocalNcdCalculationAllowed;
    }

    public boolean isOnlineNCDCalculationAllowed() {
        return mOnlineNcdCalculationAllowed;
    }

    public boolean isLocalSignatureCalculationAllowed() {
        return mLocalSignatureCalculationAllowed;
    }

    public boolean isOnlineSignatureCalculationAllowed() {
        return mOnlineSignatureCalculationAllowed;
    }
}
