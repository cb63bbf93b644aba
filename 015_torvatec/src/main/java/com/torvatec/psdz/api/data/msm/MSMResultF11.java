package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Result of the MSM function F11 (read status).
 */
public class MSMResultF11 {

    private final MSMVersion mMsmVersion;
    private final boolean mMsmCertificatePresent;
    private final TSLState mMsmTslState;
    private final Map<DiagAddress, FsCSMPropertyStatus> mFsCSMPropertyStatus;
    private final Map<DiagAddress, FsCSMTslData> mFsCSMTslData;

    public MSMResultF11(final MSMVersion pMsmVersion, final boolean pMsmCertificatePresent, final TSLState pMsmTslState,
            final Map<DiagAddress, FsCSMPropertyStatus> pFsCSMPropertyStatus, final Map<DiagAddress, FsCSMTslData> pFsCSMTslData) {
        mMsmVersion = pMsmVersion;
        mMsmCertificatePresent = pMsmCertificatePresent;
        mMsmTslState = pMsmTslState;
        mFsCSMPropertyStatus = pFsCSMPropertyStatus;
        mFsCSMTslData = pFsCSMTslData;
    }

    public MSMVersion getMsmVersion() {
        return mMsmVersion;
    }

    public boolean isMsmCertificatePresent() {
        return mMsmCertificatePresent;
    }

    public TSLState getMsmTslState() {
        return mMsmTslState;
    }

    public Map<DiagAddress, FsCSMPropertyStatus> getFsCSMPropertyStatus() {
        return mFsCSMPropertyStatus;
    }

    public Map<DiagAddress, FsCSMTslData> getFsCSMTslData() {
        return mFsCSMTslData;
    }

    public FsCSMTslData getTslData(final DiagAddress pFsCSM) {
        return mFsCSMTslData.get(pFsCSM);
    }

    /**
     * @return the FsCSMs of the TSL data in ascending address order
     */
    public List<DiagAddress> getAllFsCSMs() {
        final List<DiagAddress> result = new ArrayList<>(mFsCSMTslData.keySet());
        Collections.sort(result);
        return result;
    }

    /**
     * @return the FsCSMs that support the function (F30 or F50); for any other function all FsCSMs
     */
    public List<DiagAddress> extractCSMsToTreat(final SecurityFunction pFunction) {
        final List<DiagAddress> result = new ArrayList<>();
        for (final DiagAddress fsCSM : getAllFsCSMs()) {
            final FsCSMTslData data = mFsCSMTslData.get(fsCSM);
            if ((pFunction == SecurityFunction.F30 && data.isF30()) || (pFunction == SecurityFunction.F50 && data.isF50())
                    || (pFunction != SecurityFunction.F30 && pFunction != SecurityFunction.F50)) {
                result.add(fsCSM);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "MSMResultF11 [msmVersion=" + mMsmVersion + ", msmCertificatePresent=" + mMsmCertificatePresent
                + ", msmTslState=" + mMsmTslState + ", fsCSMPropertyStatus=" + mFsCSMPropertyStatus + ", fsCSMTslData="
                + mFsCSMTslData + "]";
    }
}
