/*
 * Builds fixed MSM result objects for cases where no real MSM work is done: the function is not
 * supported, an error with a caller-supplied event code, an empty FsCSM list, and FsCSMs missing
 * from the SVT soll. The class holds no state, and every method is a package-private static
 * factory. Each call allocates its own empty HashMap and, for F25 results, HashSet rather than
 * reusing a shared instance. Only the missing-FsCSM factory takes caller data into the result; the
 * others fill it with constants.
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
 * 
 * Factory class for MSM return objects for unsupported functions, errors and empty FsCSM lists.
 *
 */
public class ReturnObjectFactory {

	/**
	 * Result for an F11 job whose version is not supported: version UNKNOWN, the boolean argument
	 * false, TSL state None, and both per-address maps empty.
	 */
	static MSMResultF11 createF11JobVersionNotSupported() {
		final MSMVersion msmVersionReturn = MSMVersion.UNKNOWN;
		TSLState msmTSLStateReturn = TSLState.None;
		Map<DiagAddress, FsCSMPropertyStatus> emptyPropertyStatusMap = new HashMap<DiagAddress, FsCSMPropertyStatus>();
		Map<DiagAddress, FsCSMTslData> emptyTslDataMap = new HashMap<DiagAddress, FsCSMTslData>();
		MSMResultF11 result = new MSMResultF11(msmVersionReturn, false, msmTSLStateReturn, emptyPropertyStatusMap, emptyTslDataMap);
		return result;
	}
	
	/**
	 * Not-supported results pass SecurityFunctionName.F25 as a third argument beside the event
	 * code, which the error factories below do not pass.
	 */
	static F25SignalKeyVerificationResult createF25MsmFunctionNotSupported() {
		ReturnValue returnValue = new ReturnValue(ReturnCode.FUNCTION_NOT_SUPPORTED, PSdZEventCodes.MSM_DOES_NOT_SUPPORT_FUNCTION, SecurityFunctionName.F25);
		Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<FsCSMTslData, ReturnValue>();
		Set<DiagAddress> missingFsCSMs = new HashSet<DiagAddress>();
		return new F25SignalKeyVerificationResult(returnValue, emptyMap, missingFsCSMs);
	}
	
	/**
	 * The ReturnCode is always ERROR, and the event code comes from the caller unchecked; the
	 * result map and missing-FsCSM set are both empty.
	 */
	static F25SignalKeyVerificationResult createF25MsmErrorReturnObject(PSdZEventCode pMsmEventCode) {
		ReturnValue returnValue = new ReturnValue(ReturnCode.ERROR, pMsmEventCode);
		Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<FsCSMTslData, ReturnValue>();
		Set<DiagAddress> missingFsCSMs = new HashSet<DiagAddress>();
		return new F25SignalKeyVerificationResult(returnValue, emptyMap, missingFsCSMs);
	}
	
	/**
	 * F50 results have no missing-FsCSM set, so only the return value and an empty per-TSL map are
	 * passed.
	 */
	static F50SignalKeyDeployResult createF50MsmFunctionNotSupported() {
		ReturnValue returnValue = new ReturnValue(ReturnCode.FUNCTION_NOT_SUPPORTED, PSdZEventCodes.MSM_DOES_NOT_SUPPORT_FUNCTION, SecurityFunctionName.F50);
		Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<FsCSMTslData, ReturnValue>();
		return new F50SignalKeyDeployResult(returnValue, emptyMap);
	}
	
	/**
	 * Same pattern as the F25 error factory: ERROR plus the caller's event code, with an empty
	 * result map.
	 */
	static F50SignalKeyDeployResult createF50MsmErrorReturnObject(PSdZEventCode pMsmEventCode) {
		ReturnValue returnValue = new ReturnValue(ReturnCode.ERROR, pMsmEventCode);
		Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<FsCSMTslData, ReturnValue>();
		return new F50SignalKeyDeployResult(returnValue, emptyMap);
	}
	
	/**
	 * An empty FsCSM list is reported as ReturnCode.OK with NO_FSCSMS_TO_TREAT, not as an error.
	 */
	static F50SignalKeyDeployResult createF50EmptyFsCSMListResult() {
		ReturnValue msmReturnValue = new ReturnValue(ReturnCode.OK, PSdZEventCodes.NO_FSCSMS_TO_TREAT);
		Map<FsCSMTslData, ReturnValue> resultMap = new HashMap<FsCSMTslData, ReturnValue>();
		F50SignalKeyDeployResult result = new F50SignalKeyDeployResult(msmReturnValue, resultMap);
		return result;
	}
	
	/**
	 * F25 counterpart of the empty-list result: OK status plus an empty map and an empty missing
	 * set.
	 */
	static F25SignalKeyVerificationResult createF25EmptyFsCSMListResult() {
		ReturnValue msmReturnValue = new ReturnValue(ReturnCode.OK, PSdZEventCodes.NO_FSCSMS_TO_TREAT);
		Map<FsCSMTslData, ReturnValue> resultMap = new HashMap<FsCSMTslData, ReturnValue>();
		Set<DiagAddress> pMissingFsCSMs = new HashSet<DiagAddress>();
		F25SignalKeyVerificationResult result = new F25SignalKeyVerificationResult(msmReturnValue, resultMap, pMissingFsCSMs);
		return result;
	}
	
	/**
	 * Hands the caller's set to the result constructor as is, so the missing addresses reach the
	 * result, while the per-TSL map stays empty; the code comes from PSdZErrorCodes rather than
	 * the event-code tables.
	 */
	static F25SignalKeyVerificationResult createF25ErrorMissingFsCSMsInSVTSoll(Set<DiagAddress> pMissingFsCSMs) {
		ReturnValue msmReturnValue = new ReturnValue(ReturnCode.ERROR, PSdZErrorCodes.NO_FSCSMS_BUT_SVT_REQUESTED);
		Map<FsCSMTslData, ReturnValue> emptyMap = new HashMap<FsCSMTslData, ReturnValue>();
		return new F25SignalKeyVerificationResult(msmReturnValue, emptyMap, pMissingFsCSMs);
	}
}
