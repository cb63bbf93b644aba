package com.torvatec.psdz.programming.token.management.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuUid;

import java.util.List;

/**
 * Programming token of one ECU: which software it runs and may be given, bound to the vehicle and
 * the ECU's unique id, valid in a time window; its byte form is what gets signed and written.
 */
public class ProgrammingToken {

    private final int mTokenVersion;
    private final VIN mVin;
    private final ECUIdentifier mECUIdentifier;
    private final EcuUid mEcuUid;
    private final List<SGBMID> mActiveSGBMIDs;
    private final List<SGBMID> mNewSGBMIDs;
    private final byte[] mActiveSGBMIDsHash;
    private final byte[] mValidityStartTime;
    private final byte[] mValidityEndTime;
    private boolean mIsSigned;
    private byte[] mProgrammingTokenAsBytes;

    public ProgrammingToken(int pTokenVersion, VIN pVin, ECUIdentifier pECUIdentifier, EcuUid pEcuUid,
            List<SGBMID> pActiveSGBMIDs, List<SGBMID> pNewSGBMIDs, byte[] pActiveSGBMIDsHash, byte[] pValidityStartTime,
            byte[] pValidityEndTime, boolean pIsSigned) {
        mTokenVersion = pTokenVersion;
        mVin = pVin;
        mECUIdentifier = pECUIdentifier;
        mEcuUid = pEcuUid;
        mActiveSGBMIDs = pActiveSGBMIDs;
        mNewSGBMIDs = pNewSGBMIDs;
        mActiveSGBMIDsHash = pActiveSGBMIDsHash;
        mValidityStartTime = pValidityStartTime;
        mValidityEndTime = pValidityEndTime;
        mIsSigned = pIsSigned;
    }

    public int getTokenVersion() { return mTokenVersion; }
    public VIN getVin() { return mVin; }
    public ECUIdentifier getECUIdentifier() { return mECUIdentifier; }
    public EcuUid getEcuUid() { return mEcuUid; }
    public List<SGBMID> getActiveSGBMIDs() { return mActiveSGBMIDs; }
    public List<SGBMID> getNewSGBMIDs() { return mNewSGBMIDs; }
    public byte[] getActiveSGBMIDsHash() { return mActiveSGBMIDsHash; }
    public byte[] getValidityStartTime() { return mValidityStartTime; }
    public byte[] getValidityEndTime() { return mValidityEndTime; }
    public boolean isIsSigned() { return mIsSigned; }
    public void setIsSigned(boolean pIsSigned) { mIsSigned = pIsSigned; }
    public byte[] getProgrammingTokenAsBytes() { return mProgrammingTokenAsBytes; }
    public void setProgrammingTokenAsBytes(byte[] pBytes) { mProgrammingTokenAsBytes = pBytes; }
}
