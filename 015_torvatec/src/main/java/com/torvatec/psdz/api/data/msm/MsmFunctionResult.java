package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.ReturnCode;
import com.torvatec.psdz.api.data.ReturnValue;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import java.util.Map;
import java.util.TreeMap;

/**
 * Result of an MSM function over FsCSMs: the MSM return value and one per FsCSM.
 */
public abstract class MsmFunctionResult {

    private final ReturnValue mMSMReturnValue;
    private final Map<FsCSMTslData, ReturnValue> mResultMap;

    protected MsmFunctionResult(final ReturnValue pMSMReturnValue, final Map<FsCSMTslData, ReturnValue> pResultMap) {
        mMSMReturnValue = pMSMReturnValue;
        mResultMap = pResultMap;
    }

    public ReturnValue getMSMReturnValue() {
        return mMSMReturnValue;
    }

    public Map<FsCSMTslData, ReturnValue> getResultMap() {
        return mResultMap;
    }

    /**
     * @return true if the MSM or one of the FsCSMs did not answer OK
     */
    public boolean containsError() {
        if (mMSMReturnValue != null && mMSMReturnValue.getReturnCode() != ReturnCode.OK) {
            return true;
        }
        return !getFsCsmErrorMessages(null).isEmpty();
    }

    /**
     * @return the message per FsCSM whose return value is not OK, in the given language
     */
    public Map<DiagAddress, String> getFsCsmErrorMessages(final String pLanguageID) {
        final Map<DiagAddress, String> result = new TreeMap<>();
        if (mResultMap != null) {
            for (final Map.Entry<FsCSMTslData, ReturnValue> entry : mResultMap.entrySet()) {
                if (entry.getValue() != null && entry.getValue().getReturnCode() != ReturnCode.OK) {
                    result.put(entry.getKey().getmDiagAddress(), entry.getValue().getLocalizedMessage(pLanguageID));
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [msmReturnValue=" + mMSMReturnValue + ", resultMap=" + mResultMap + "]";
    }
}
