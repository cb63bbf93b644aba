/*
 * Builds the fixed result objects that MSM functions return for early-exit cases: an F11 job
 * version that is not supported, an MSM without F25 or F50 support, an error event passed in by
 * the caller, an empty FsCSM list, and F25 FsCSMs reported as missing. Each builder pairs a
 * ReturnCode with an event code in a ReturnValue, and creates new maps and sets on every call, so
 * no two results share them. The unsupported cases also pass the matching SecurityFunctionName
 * along with the event code.
 */
package com.torvatec.psdz.msm.bf;

import com.torvatec.psdz.api.data.ReturnCode;
import com.torvatec.psdz.api.data.ReturnValue;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.FsCSMPropertyStatus;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.data.msm.TSLState;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCode;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.msm.constants.SecurityFunctionName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The class holds no state, and all builders are static and package-private, so only classes in
 * this package call them.
 */
public class ReturnObjectFactory {

    /**
     * Result for an MSM whose job template cannot handle F11: version UNKNOWN, TSL state None, and
     * empty property-status and TSL-data maps.
     */
    static MSMResultF11 createF11JobVersionNotSupported() {
        Map<DiagAddress, FsCSMPropertyStatus> emptyPropertyStatusMap = new HashMap<>();
        Map<DiagAddress, FsCSMTslData> emptyTslDataMap = new HashMap<>();
        return new MSMResultF11(MSMVersion.UNKNOWN, false, TSLState.None, emptyPropertyStatusMap, emptyTslDataMap);
    }

    /**
     * Uses FUNCTION_NOT_SUPPORTED with MSM_DOES_NOT_SUPPORT_FUNCTION and passes F25 as the event
     * argument; the per-FsCSM results and the missing set are both empty.
     */
    static F25SignalKeyVerificationResult createF25MsmFunctionNotSupported() {
        ReturnValue returnValue = new ReturnValue(ReturnCode.FUNCTION_NOT_SUPPORTED,
                PSdZEventCodes.MSM_DOES_NOT_SUPPORT_FUNCTION, SecurityFunctionName.F25);
        Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<>();
        Set<DiagAddress> missingFsCSMs = new HashSet<>();
        return new F25SignalKeyVerificationResult(returnValue, emptyMap, missingFsCSMs);
    }

    /**
     * Wraps whatever event code the caller passes as an ERROR, with no per-FsCSM results and no
     * missing FsCSMs.
     */
    static F25SignalKeyVerificationResult createF25MsmErrorReturnObject(PSdZEventCode pMsmEventCode) {
        ReturnValue returnValue = new ReturnValue(ReturnCode.ERROR, pMsmEventCode);
        Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<>();
        Set<DiagAddress> missingFsCSMs = new HashSet<>();
        return new F25SignalKeyVerificationResult(returnValue, emptyMap, missingFsCSMs);
    }

    /**
     * This is the F50 counterpart of the F25 unsupported result. F50 results take only a
     * ReturnValue and a result map, with no missing-FsCSM set.
     */
    static F50SignalKeyDeployResult createF50MsmFunctionNotSupported() {
        ReturnValue returnValue = new ReturnValue(ReturnCode.FUNCTION_NOT_SUPPORTED,
                PSdZEventCodes.MSM_DOES_NOT_SUPPORT_FUNCTION, SecurityFunctionName.F50);
        Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<>();
        return new F50SignalKeyDeployResult(returnValue, emptyMap);
    }

    /**
     * Same as the F25 error builder but for F50: the caller's event code goes out as an ERROR with
     * an empty result map.
     */
    static F50SignalKeyDeployResult createF50MsmErrorReturnObject(PSdZEventCode pMsmEventCode) {
        ReturnValue returnValue = new ReturnValue(ReturnCode.ERROR, pMsmEventCode);
        Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<>();
        return new F50SignalKeyDeployResult(returnValue, emptyMap);
    }

    /**
     * The status is OK, not an error: NO_FSCSMS_TO_TREAT reports that there was no FsCSM to
     * process, so the result map stays empty.
     */
    static F50SignalKeyDeployResult createF50EmptyFsCSMListResult() {
        ReturnValue msmReturnValue = new ReturnValue(ReturnCode.OK, PSdZEventCodes.NO_FSCSMS_TO_TREAT);
        Map<FsCSMTslData, ReturnValue> resultMap = new HashMap<>();
        return new F50SignalKeyDeployResult(msmReturnValue, resultMap);
    }

    /**
     * This is the F25 form of the empty-list OK result, and it also carries an empty missing-FsCSM
     * set.
     */
    static F25SignalKeyVerificationResult createF25EmptyFsCSMListResult() {
        ReturnValue msmReturnValue = new ReturnValue(ReturnCode.OK, PSdZEventCodes.NO_FSCSMS_TO_TREAT);
        Map<FsCSMTslData, ReturnValue> resultMap = new HashMap<>();
        Set<DiagAddress> pMissingFsCSMs = new HashSet<>();
        return new F25SignalKeyVerificationResult(msmReturnValue, resultMap, pMissingFsCSMs);
    }

    /**
     * This is the only builder whose missing set comes from the caller. It is paired with ERROR
     * and NO_FSCSMS_BUT_SVT_REQUESTED, which comes from PSdZErrorCodes rather than PSdZEventCodes.
     */
    static F25SignalKeyVerificationResult createF25ErrorMissingFsCSMsInSVTSoll(Set<DiagAddress> pMissingFsCSMs) {
        ReturnValue msmReturnValue = new ReturnValue(ReturnCode.ERROR, PSdZErrorCodes.NO_FSCSMS_BUT_SVT_REQUESTED);
        Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<>();
        return new F25SignalKeyVerificationResult(msmReturnValue, emptyMap, pMissingFsCSMs);
    }
}
