package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import java.util.List;

/**
 * A programming token of an ECU: the software it may take, its validity and, once signed, its bytes.
 */
public class ProgrammingTokenCto {

    private final int mTokenVersion;

    private final VIN mVin;

    private final ECUIdentifierCto mECUIdentifierCto;

    private final EcuUidCto mEcuUidCto;

    private final List<SGBMID> mActiveSGBMIDs;

    private final List<SGBMID> mNewSGBMIDs;

    private final byte[] mActiveSGBMIDsHash;

    private final byte[] mValidityStartTime;

    private final byte[] mValidityEndTime;

    private final boolean mIsSigned;

    private final byte[] mProgrammingTokenAsBytes;

    public ProgrammingTokenCto(final int pTokenVersion, final VIN pVin, final ECUIdentifierCto pECUIdentifierCto, final EcuUidCto pEcuUidCto, final List<SGBMID> pActiveSGBMIDs, final List<SGBMID> pNewSGBMIDs, final byte[] pActiveSGBMIDsHash, final byte[] pValidityStartTime, final byte[] pValidityEndTime, final boolean pIsSigned, final byte[] pProgrammingTokenAsBytes) {
        mTokenVersion = pTokenVersion;
        mVin = pVin;
        mECUIdentifierCto = pECUIdentifierCto;
        mEcuUidCto = pEcuUidCto;
        mActiveSGBMIDs = pActiveSGBMIDs;
        mNewSGBMIDs = pNewSGBMIDs;
        mActiveSGBMIDsHash = pActiveSGBMIDsHash;
        mValidityStartTime = pValidityStartTime;
        mValidityEndTime = pValidityEndTime;
        mIsSigned = pIsSigned;
        mProgrammingTokenAsBytes = pProgrammingTokenAsBytes;
    }

    public int getTokenVersion() {
        return mTokenVersion;
    }

    public VIN getVin() {
        return mVin;
    }

    public ECUIdentifierCto getECUIdentifierCto() {
        return mECUIdentifierCto;
    }

    public EcuUidCto getEcuUidCto() {
        return mEcuUidCto;
    }

    public List<SGBMID> getActiveSGBMIDs() {
        return mActiveSGBMIDs;
    }

    public List<SGBMID> getNewSGBMIDs() {
        return mNewSGBMIDs;
    }

    public byte[] getActiveSGBMIDsHash() {
        return mActiveSGBMIDsHash;
    }

    public byte[] getValidityStartTime() {
        return mValidityStartTime;
    }

    public byte[] getValidityEndTime() {
        return mValidityEndTime;
    }

    public boolean isIsSigned() {
        return mIsSigned;
    }

    public byte[] getProgrammingTokenAsBytes() {
        return mProgrammingTokenAsBytes;
    }

    @Override
    public String toString() {
        return "ProgrammingTokenCto [" + "tokenVersion=" + mTokenVersion + ", " + "vin=" + mVin + ", " + "ECUIdentifierCto=" + mECUIdentifierCto + ", " + "ecuUidCto=" + mEcuUidCto + ", " + "activeSGBMIDs=" + mActiveSGBMIDs + ", " + "newSGBMIDs=" + mNewSGBMIDs + ", " + "activeSGBMIDsHash=" + mActiveSGBMIDsHash + ", " + "validityStartTime=" + mValidityStartTime + ", " + "validityEndTime=" + mValidityEndTime + ", " + "isSigned=" + mIsSigned + ", " + "programmingTokenAsBytes=" + mProgrammingTokenAsBytes + "]";
    }
}
