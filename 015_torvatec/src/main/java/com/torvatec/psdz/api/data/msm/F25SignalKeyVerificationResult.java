package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.ReturnValue;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import java.util.Map;
import java.util.Set;

/**
 * Result of the MSM function F25 (verify signal keys).
 */
public class F25SignalKeyVerificationResult extends MsmFunctionResult {

    private final Set<DiagAddress> mFsCSMMissingFromTSL;

    public F25SignalKeyVerificationResult(final ReturnValue pMSMReturnValue, final Map<FsCSMTslData, ReturnValue> pResultMap,
            final Set<DiagAddress> pFsCSMMissingFromTSL) {
        super(pMSMReturnValue, pResultMap);
        mFsCSMMissingFromTSL = pFsCSMMissingFromTSL;
    }

    public Set<DiagAddress> getFsCSMMissingFromTSL() {
        return mFsCSMMissingFromTSL;
    }

    /**
     * An FsCSM of the SVT missing from the TSL counts as an error too.
     */
    @Override
    public boolean containsError() {
        return super.containsError() || (mFsCSMMissingFromTSL != null && !mFsCSMMissingFromTSL.isEmpty());
    }
}
