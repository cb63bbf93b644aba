package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.ReturnValue;
import java.util.Map;

/**
 * Result of the MSM function F50 (deploy signal keys).
 */
public class F50SignalKeyDeployResult extends MsmFunctionResult {

    public F50SignalKeyDeployResult(final ReturnValue pMSMReturnValue, final Map<FsCSMTslData, ReturnValue> pResultMap) {
        super(pMSMReturnValue, pResultMap);
    }
}
