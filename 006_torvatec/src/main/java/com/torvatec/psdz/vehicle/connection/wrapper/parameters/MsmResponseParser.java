/*
 * Turns responses of MSM diagnostic jobs (F11, F25, F30, F310, F40, F50), read through the ASAM
 * MCD parameter API, into result objects using stateless static methods. F11 parsing groups the
 * per-FsCSM parameter rows into one bean per diagnostic address, then builds property-status and
 * TSL-data maps from them. F25 and F50 join their per-FsCSM return values against that F11 result,
 * so F11 must be parsed first. Negative responses share one pattern: access denied yields a
 * flagged result, and any other error code calls terminateOnError on the job wrapper. Transform
 * helpers map integer fields to enums and booleans and throw on out-of-range values.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ReturnCode;
import com.torvatec.psdz.api.data.ReturnValue;
import com.torvatec.psdz.api.data.dspar.MSMError;
import com.torvatec.psdz.api.data.dspar.MSMErrorCode;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.FsCSMPropertyStatus;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.api.data.msm.IntegrityCheckFunction;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.data.msm.TSLState;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.data.FsCSMVersionDT;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ParamKey;
import com.torvatec.psdz.vehicle.connection.bf.MsmJobsBF;
import com.torvatec.psdz.vehicle.connection.data.MSMResultF30Data;
import com.torvatec.psdz.vehicle.connection.data.MSMResultF40Data;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF25;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF310;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF50;
import com.torvatec.psdz.vehicle.connection.util.ResultUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.JobF11CsmRequestParams;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.JobF11MsmRequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsmResponseParser {

  /**
   * Name of the per-FsCSM result-code parameter inside each entry of the error-code list; the F25,
   * F30, F40 and F50 parsers read it for every listed FsCSM.
   */
  private static final String ERC_RESULT = "ERC_RESULT";

  /**
   * Strict 0/1 decoding for the F11 flags (certificate, F30, F50, KK, VK). 0 gives false and 1
   * gives true. Any other value, such as 2, throws a PSdZStateException carrying the value and the
   * range 0 to 1, which aborts the whole F11 parse.
   */
  public static boolean transformIntToBoolean(int pInt) {
    if (pInt == 0) {
      return false;
    } else if (pInt == 1) {
      return true;
    } else {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NUMBER__OUT_OF_RANGE_FROM__TO__,
          new Object[] {pInt, 0, 1});
    }
  }

  /**
   * Decodes the MSM-side integrity-check code: 0 is None, 1 is F70 and 2 is F71; a 3, for example,
   * throws with range 0 to 2. The CSM-side F11 path does not use this and derives the function
   * from a separate boolean instead.
   */
  private static IntegrityCheckFunction transformIntToIntCheckFunc(int pIntCheckFuncAsInt) {
    if (pIntCheckFuncAsInt == 0) {
      return IntegrityCheckFunction.None;
    } else if (pIntCheckFuncAsInt == 1) {
      return IntegrityCheckFunction.F70;
    } else if (pIntCheckFuncAsInt == 2) {
      return IntegrityCheckFunction.F71;
    } else {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NUMBER__OUT_OF_RANGE_FROM__TO__,
          new Object[] {pIntCheckFuncAsInt, 0, 2});
    }
  }

  /**
   * Returns specified version of MSM as enum.
   * 
   * @param pMSMVersionAsInt
   * @return
   */
  public static MSMVersion transformIntToMSMVersion(int pMSMVersionAsInt) {
    // Any version of 11 or higher collapses to ELEVEN, so 11 and 14 both give ELEVEN. Everything
    // below, including zero and negative values, gives UNKNOWN rather than an exception.
    if (pMSMVersionAsInt >= 11) {
      return MSMVersion.ELEVEN;
    } else {
      return MSMVersion.UNKNOWN;
    }
  }

  /**
   * Returns TSL state as enum.
   * 
   * @param pTSLStateAsInt
   * @return
   */
  public static TSLState transformIntToTSLState(int pTSLStateAsInt) {
    // Unlike the version mapping, unknown TSL codes are not tolerated: 0, 1 and 2 map to None,
    // Invalid and Valid, and a 3, for example, throws with range 0 to 2.
    if (pTSLStateAsInt == 0) {
      return TSLState.None;
    } else if (pTSLStateAsInt == 1) {
      return TSLState.Invalid;
    } else if (pTSLStateAsInt == 2) {
      return TSLState.Valid;
    } else {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NUMBER__OUT_OF_RANGE_FROM__TO__,
          new Object[] {pTSLStateAsInt, 0, 2});
    }
  }

  /**
   * Inverse of transformIntToMSMVersion only for the canonical values: UNKNOWN gives 0 and ELEVEN
   * gives 11. A device version of 14, read as ELEVEN, therefore comes back as 11.
   */
  public static int transformMSMVersionToInt(MSMVersion pMSMVersion) {
    switch (pMSMVersion) {
      case UNKNOWN:
        return 0;
      case ELEVEN:
        return 11;
    }
    // Reached for any MSMVersion constant that the switch does not handle; it is reported as a
    // version out of range.
    throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.VERSION__IS_OUT_OF_RANGE,
        new Object[] {pMSMVersion});
  }

  /**
   * Handles response of job F11 for CSM.
   * 
   * @param pJobResponse
   * @return
   * @throws MCDException
   */
  public static MSMResultF11 processJobResponseF11CSM(MCDResponse pJobResponse)
      throws MCDException {
    MCDResponseParameters respParams = pJobResponse.getResponseParameters();

    MCDResponseParameter fsCsmItem = respParams.getItemByName("F11_DATA_FSCSM");
    MCDResponseParameters fsCSMParams = fsCsmItem.getParameters();

    // A functional CSM request carries no version, certificate or TSL fields, so fixed values are
    // passed in (ELEVEN, no certificate, TSL None). The true flag selects the CSM parameter-name
    // set when the rows are decoded.
    MSMResultF11 result =
        readF11Params(MSMVersion.ELEVEN, false, TSLState.None, fsCSMParams, true);
    return result;
  }


  /**
   * Handles response of job F11 for MSM.
   * 
   * @param pJobResponse
   * @return
   * @throws MCDException
   */
  public static MSMResultF11 processJobResponseF11MSM(MCDResponse pJobResponse)
      throws MCDException {
    MCDResponseParameters respParams = pJobResponse.getResponseParameters();
    int msmVersion = (int) respParams.getItemByName("MSM_VERSION").getValue().getUint32();
    // Devices below version 11 get an UNKNOWN result with empty maps and no certificate. CERT_MSM,
    // TSL_STATE and the FsCSM list are then not read at all, so their absence cannot fail the
    // call. Example: version 10 returns here, while version 11 continues.
    if (msmVersion < 11) {
      Map<DiagAddress, FsCSMPropertyStatus> emptyPropertyStatusMap = new HashMap<>();
      Map<DiagAddress, FsCSMTslData> emptyTslDataMap = new HashMap<>();
      return new MSMResultF11(MSMVersion.UNKNOWN, false, TSLState.None, emptyPropertyStatusMap,
          emptyTslDataMap);
    }
    // These fields are read only for version 11 and above. The conversions below throw if CERT_MSM
    // is not 0 or 1, or if TSL_STATE is outside 0 to 2.
    int msmCertificate =
        (int) respParams.getItemByName("CERT_MSM").getValue().getUint32();
    int tslState = (int) respParams.getItemByName("TSL_STATE").getValue().getUint32();

    MSMVersion resultMSMVersion = transformIntToMSMVersion(msmVersion);
    TSLState resultTSLState = transformIntToTSLState(tslState);
    boolean resultMSMCertPresent = transformIntToBoolean(msmCertificate);

    MCDResponseParameters fsCSMParams = respParams.getItemByName("F11_DATA_FSCSM").getParameters();
    // The false flag selects the MSM parameter-name set, which includes the three-valued
    // integrity-check code.
    MSMResultF11 result =
        readF11Params(resultMSMVersion, resultMSMCertPresent, resultTSLState, fsCSMParams, false);
    return result;
  }


  /**
   * Handles response of job F25.
   * 
   * @param pJobWrapper
   * @param pMSMResultF11
   * @return
   * @throws MCDException
   */
  public static MsmResultF25 processJobResponseF25(JobWrapperFactory.JobWrapper pJobWrapper,
      MSMResultF11 pMSMResultF11) throws MCDException {
    MCDResponse jobResponse = pJobWrapper.getResponse();

    MCDResponseParameters respParams = jobResponse.getResponseParameters();

    // Error handling splits on the ERROR_CODE text of the negative response. The access-denied
    // case returns at once with an ERROR MSM return value, an empty TSL map and the access-denied
    // flag set, so no other parameters are read.
    if (ResultUtil.isNegativeResponse(jobResponse)) {
      String jobErrorCode =
          respParams.getItemByName("ERROR_CODE").getValue().getUnicode2string();

      if (JobErrorCode.MSM_ACCESS_DENIED.getDescription().equals(jobErrorCode)) {
        ReturnValue returnValue = new ReturnValue(ReturnCode.ERROR, PSdZEventCodes.MSM_ERROR_FROM_MSM);
        MsmResultF25 result = new MsmResultF25(returnValue, Collections.emptyMap(),
            true, pJobWrapper);

        return result;
      } else {
        // Other negative responses go to the wrapper's terminateOnError. If that call returns,
        // parsing falls through to the positive-response path below.
        pJobWrapper.terminateOnError();
      }
    }
    String msmErrorCode =
        respParams.getItemByName(ParamKey.MSM_ERC).getValue().getUnicode2string();
    // The overall MSM result code decides the top-level return value: an error code gives ERROR
    // with the code's message parameters, and anything else gives OK.
    MsmJobsResultCode jobsResultCode = new MsmJobsResultCode(msmErrorCode);

    final ReturnValue msmReturnValue;
    if (jobsResultCode.isErrorResultCode()) {
      msmReturnValue = new ReturnValue(ReturnCode.ERROR, PSdZEventCodes.MSM_ERROR_FROM_MSM,
          jobsResultCode.getAsMessageParameters());
    } else {
      msmReturnValue = new ReturnValue(ReturnCode.OK, PSdZEventCodes.MSM_OK);
    }
    MCDResponseParameter fsCSMResult =
        respParams.getItemByName(ParamKey.ERROR_CODE_LIST);
    MCDResponseParameters fsCSMErrorCodeList = fsCSMResult.getParameters();

    Map<DiagAddress, ReturnValue> fsCSMResultMap = new HashMap<>();

    // Each list entry describes one FsCSM by its DIAG_ADDRESS hex string and its ERC_RESULT code.
    // That code maps to OK or ERROR the same way as the MSM code above, but with FsCSM event
    // codes.
    for (int i = 0; i < fsCSMErrorCodeList.getCount(); i++) {
      MCDResponseParameter item = fsCSMErrorCodeList.getItemByIndex(i);
      MCDResponseParameters tempFsCSMParams = item.getParameters();

      MCDValue diagAddressMcdValue = tempFsCSMParams.getItemByName("DIAG_ADDRESS").getValue();
      DiagAddress tempDiagAddress =
          DiagAddresses.createForHexString(diagAddressMcdValue.getUnicode2string());

      String tempCSMErrorCode =
          tempFsCSMParams.getItemByName(ERC_RESULT).getValue().getUnicode2string();
      MsmJobsResultCode tempCSMErrorCodeList = new MsmJobsResultCode(tempCSMErrorCode);
      final ReturnValue tempCSMReturnValue;
      if (tempCSMErrorCodeList.isErrorResultCode()) {
        tempCSMReturnValue =
            new ReturnValue(ReturnCode.ERROR, PSdZEventCodes.MSM_ERROR_FROM_FS_CSM,
                             tempCSMErrorCodeList.getAsMessageParameters());
      } else {
        tempCSMReturnValue = new ReturnValue(ReturnCode.OK, PSdZEventCodes.FS_CSM_OK);
      }
      // If two entries carry the same address, the later one overwrites the earlier one in this
      // map.
      fsCSMResultMap.put(tempDiagAddress, tempCSMReturnValue);
    }

    // Only FsCSMs that are also present in the F11 TSL data survive this join. Others are logged
    // and dropped, so the returned map can be smaller than the error-code list.
    Map<FsCSMTslData, ReturnValue> resultTslData = getTslData(fsCSMResultMap, pMSMResultF11);
    MsmResultF25 result = new MsmResultF25(msmReturnValue, resultTslData, false, pJobWrapper);
    return result;
  }


  /**
   * Handles response of job F30.
   * 
   * @param pJobResponse
   * @param pJobWrapper
   * @return
   * @throws MCDException
   */
  public static MSMResultF30Data processJobResponseF30(MCDResponse pJobResponse,
      LegacyJobWrapper pJobWrapper) throws MCDException {
    MCDResponseParameters respParams = pJobResponse.getResponseParameters();

    // Stays false for positive responses. When it is true, the error-code list is skipped and an
    // empty map is returned.
    boolean isAccessDenied = false;

    if (ResultUtil.isNegativeResponse(pJobResponse)) {
      String jobErrorCode =
          respParams.getItemByName("ERROR_CODE").getValue().getUnicode2string();

      if (JobErrorCode.MSM_ACCESS_DENIED.getDescription().equals(jobErrorCode)) {
        isAccessDenied = true;
      } else {
        pJobWrapper.terminateOnError();
      }
    }

    // result code of each FsCSM that did not report ERC_NO_ERROR
    Map<DiagAddress, MsmJobsResultCode> fsCSMResultMap = new HashMap<>();

    if (!isAccessDenied) {
      MCDResponseParameter fsCSMResult =
          respParams.getItemByName(ParamKey.ERROR_CODE_LIST);
      MCDResponseParameters fsCSMErrorCodeList = fsCSMResult.getParameters();

      for (int i = 0; i < fsCSMErrorCodeList.getCount(); i++) {
        final MCDResponseParameter item = fsCSMErrorCodeList.getItemByIndex(i);
        final MCDResponseParameters tempFsCSMParams = item.getParameters();

        final MCDValue diagAddressMcdValue = tempFsCSMParams.getItemByName("DIAG_ADDRESS").getValue();
        final DiagAddress tempDiagAddress =
            DiagAddresses.createForHexString(diagAddressMcdValue.getUnicode2string());
        final String tempCSMErrorCode =
            tempFsCSMParams.getItemByName(ERC_RESULT).getValue().getUnicode2string();
        final MsmJobsResultCode jobsResultCode = new MsmJobsResultCode(tempCSMErrorCode);

        // Filtering uses the first result text, not isErrorResultCode, so an FsCSM is kept
        // whenever its first code is anything other than ERC_NO_ERROR. Example: three entries, one
        // of which reports ERC_NO_ERROR, yield a map with the other two.
        if (!jobsResultCode.getFirstResult().equals("ERC_NO_ERROR")) {
          fsCSMResultMap.put(tempDiagAddress, jobsResultCode);
        }
      }
    }
    // The map is keyed by address, so a repeated address keeps only its last non-clean code.
    MSMResultF30Data msmResultF30Data =
        new MSMResultF30Data(isAccessDenied, fsCSMResultMap, pJobWrapper);
    return msmResultF30Data;
  }


  /**
   * Handles response of job STORE TSL for MSM.
   * 
   * @param pJobWrapper
   * @return
   * @throws MCDException
   */
  public static MsmResultF310 processJobResponseF310StoreTSL(LegacyJobWrapper pJobWrapper)
      throws MCDException {
    final MCDResponse jobResponse = pJobWrapper.getResponse();

    MCDResponseParameters respParams = jobResponse.getResponseParameters();

    // Store TSL reads no result parameter except ERROR_CODE. Access denied gives MSM_ERROR with
    // the flag set. Every other outcome, including a negative response after terminateOnError
    // returns, is reported as MSM_NO_ERROR.
    if (ResultUtil.isNegativeResponse(jobResponse)) {
      String jobErrorCode =
          respParams.getItemByName("ERROR_CODE").getValue().getUnicode2string();

      if (JobErrorCode.MSM_ACCESS_DENIED.getDescription().equals(jobErrorCode)) {
        return new MsmResultF310(MSMResult.MSM_ERROR, true, pJobWrapper);
      } else {
        pJobWrapper.terminateOnError();
      }
    }
    return new MsmResultF310(MSMResult.MSM_NO_ERROR, false, pJobWrapper);
  }


  /**
   * Handles response of job CHECK TSL.
   * 
   * @param pJobResponse
   * @return
   * @throws MCDException
   */
  public static MSMResult processJobResponseF310CheckTSL(MCDResponse pJobResponse)
      throws MCDException {
    MCDResponseParameters respParams = pJobResponse.getResponseParameters();
    String msmErrorCode =
        respParams.getItemByName(ParamKey.MSM_ERC).getValue().getUnicode2string();

    MsmJobsResultCode jobsResultCode = new MsmJobsResultCode(msmErrorCode);

    // Check TSL looks only at the MSM result code and has three outcomes: no error code gives
    // MSM_NO_ERROR, a busy code gives MSM_STILL_BUSY, and any other error gives MSM_ERROR.
    if (!jobsResultCode.isErrorResultCode()) {
      return MSMResult.MSM_NO_ERROR;
    } else {
      // The busy check comes before the warning, so a busy result raises no event.
      if (jobsResultCode.isBusyResultCode()) {
        return MSMResult.MSM_STILL_BUSY;
      }
      // The event manager is looked up from the global Registry each time an error occurs. The
      // warning is tied to its current event ID, with MsmJobsBF as source and the code's message
      // parameters.
      EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);
      PSdZWarnEvent warnEvent = new PSdZWarnEvent(MsmJobsBF.class, null,
          PSdZEventCodes.MSM_ERROR_FROM_MSM, mEventManager.getCurrentEventID(), jobsResultCode.getAsMessageParameters());
      mEventManager.firePSdZEvent(warnEvent);
      return MSMResult.MSM_ERROR;
    }
  }

  /**
   * Handles response of job F40
   * 
   * @param pJobResponse
   * @param pEcuIdentifierOfMsm
   * @param pJobWrapper
   * @return
   * @throws MCDException
   */
  public static MSMResultF40Data processJobResponseF40(MCDResponse pJobResponse,
      ECUIdentifier pEcuIdentifierOfMsm, LegacyJobWrapper pJobWrapper) throws MCDException {
    MCDResponseParameters respParams = pJobResponse.getResponseParameters();

    // is only set if access denied
    MSMResult msmResult = MSMResult.MSM_NO_ERROR;
    boolean isAccessDenied = false;

    if (ResultUtil.isNegativeResponse(pJobResponse)) {
      String jobErrorCode =
          respParams.getItemByName("ERROR_CODE").getValue().getUnicode2string();

      // Access denied both sets MSM_ERROR and skips the per-FsCSM list below. Any other negative
      // response goes to terminateOnError and, if that returns, continues with the list.
      if (JobErrorCode.MSM_ACCESS_DENIED.getDescription().equals(jobErrorCode)) {
        msmResult = MSMResult.MSM_ERROR;
        isAccessDenied = true;
      } else {
        pJobWrapper.terminateOnError();
      }
    }

    // FsCSMs that reported an error
    List<MSMError> erroneousFsCSMs = new ArrayList<>();

    MSMResultF40Data result;

    if (!isAccessDenied) {
      MCDResponseParameter fsCSMResult =
          respParams.getItemByName(ParamKey.ERROR_CODE_LIST);
      MCDResponseParameters fsCSMErrorCodeList = fsCSMResult.getParameters();

      for (int i = 0; i < fsCSMErrorCodeList.getCount(); i++) {
        final MCDResponseParameter item = fsCSMErrorCodeList.getItemByIndex(i);
        final MCDResponseParameters tempFsCSMParams = item.getParameters();

        final MCDValue diagAddressMcdValue = tempFsCSMParams.getItemByName("DIAG_ADDRESS").getValue();
        final DiagAddress tempDiagAddress =
            DiagAddresses.createForHexString(diagAddressMcdValue.getUnicode2string());

        // Here the code is read with getValueAsString rather than getUnicode2string as in F25 and
        // F30; MsmJobsResultCode then interprets the resulting text.
        String tempCSMErrorCode =
            tempFsCSMParams.getItemByName(ERC_RESULT).getValue().getValueAsString();
        MsmJobsResultCode jobsResultCode = new MsmJobsResultCode(tempCSMErrorCode);

        // Every failing FsCSM is recorded with UNKNOWN_ERROR regardless of its actual code, and
        // passing ones are left out. The top-level msmResult stays MSM_NO_ERROR even when this
        // list is non-empty.
        if (jobsResultCode.isErrorResultCode()) {
          MSMError tempCSMError = new MSMError(tempDiagAddress, MSMErrorCode.UNKNOWN_ERROR);
          erroneousFsCSMs.add(tempCSMError);
        }
      }

      // The FsCSM error list is attached only on this path; the access-denied result below gets
      // none.
      result = new MSMResultF40Data(msmResult, false, pJobWrapper);
      result.setFsCSMErrors(erroneousFsCSMs);
    } else {
      result = new MSMResultF40Data(msmResult, true, pJobWrapper);
    }
    return result;
  }

  /**
   * Handles response of job F50 (signal key deployment).
   * 
   * @param pJobWrapper
   * @param pMSMResultF11
   * @return
   * @throws MCDException
   */
  public static MsmResultF50 processJobResponseF50(LegacyJobWrapper pJobWrapper,
      MSMResultF11 pMSMResultF11) throws MCDException {
    MCDResponse jobResponse = pJobWrapper.getResponse();
    MCDResponseParameters respParams = jobResponse.getResponseParameters();

    // Same negative-response split as F25: access denied returns an ERROR deploy result with an
    // empty map and the access-denied flag, before MSM_ERC or the error list is read.
    if (ResultUtil.isNegativeResponse(jobResponse)) {
      String jobErrorCode =
          respParams.getItemByName("ERROR_CODE").getValue().getUnicode2string();

      if (JobErrorCode.MSM_ACCESS_DENIED.getDescription().equals(jobErrorCode)) {
        ReturnValue returnValue = new ReturnValue(ReturnCode.ERROR, PSdZEventCodes.MSM_ERROR_FROM_MSM);
        F50SignalKeyDeployResult errorResult =
            new F50SignalKeyDeployResult(returnValue, Collections.emptyMap());
        MsmResultF50 result = new MsmResultF50(errorResult, true, pJobWrapper);
        return result;
      } else {
        pJobWrapper.terminateOnError();
      }
    }

    // The top-level MSM code and each FsCSM code are mapped the same way, to ERROR with message
    // parameters or to OK, but with separate event codes for MSM and FsCSM.
    String msmErrorCode =
        respParams.getItemByName(ParamKey.MSM_ERC).getValue().getUnicode2string();
    MsmJobsResultCode jobsResultCode = new MsmJobsResultCode(msmErrorCode);

    final ReturnValue msmReturnValue;
    if (jobsResultCode.isErrorResultCode()) {
      msmReturnValue = new ReturnValue(ReturnCode.ERROR, PSdZEventCodes.MSM_ERROR_FROM_MSM,
                                        jobsResultCode.getAsMessageParameters());
    } else {
      msmReturnValue = new ReturnValue(ReturnCode.OK, PSdZEventCodes.MSM_OK);
    }
    MCDResponseParameter fsCSMResult =
        respParams.getItemByName(ParamKey.ERROR_CODE_LIST);
    MCDResponseParameters fsCSMErrorCodeList = fsCSMResult.getParameters();

    Map<DiagAddress, ReturnValue> fsCSMResultMap = new HashMap<>();

    for (int i = 0; i < fsCSMErrorCodeList.getCount(); i++) {
      MCDResponseParameter item = fsCSMErrorCodeList.getItemByIndex(i);

      MCDResponseParameters tempFsCSMParams = item.getParameters();

      MCDValue diagAddressMcdValue = tempFsCSMParams.getItemByName("DIAG_ADDRESS").getValue();
      DiagAddress tempDiagAddress =
          DiagAddresses.createForHexString(diagAddressMcdValue.getUnicode2string());
      // ERC_RESULT is read with getValueAsString, as in F40, while the MSM-level code above is
      // read with getUnicode2string.
      String tempCSMErrorCode =
          tempFsCSMParams.getItemByName(ERC_RESULT).getValue().getValueAsString();
      MsmJobsResultCode csmJobsResultCode = new MsmJobsResultCode(tempCSMErrorCode);

      final ReturnValue tempCSMReturnValue;
      if (csmJobsResultCode.isErrorResultCode()) {
        tempCSMReturnValue = new ReturnValue(ReturnCode.ERROR, PSdZEventCodes.MSM_ERROR_FROM_FS_CSM,
                                              csmJobsResultCode.getAsMessageParameters());
      } else {
        tempCSMReturnValue = new ReturnValue(ReturnCode.OK, PSdZEventCodes.FS_CSM_OK);
      }

      fsCSMResultMap.put(tempDiagAddress, tempCSMReturnValue);
    }

    // The F11 result supplies the TSL data that keys the final map. FsCSMs unknown to it are
    // logged and left out of the deploy result.
    Map<FsCSMTslData, ReturnValue> resultTslData = getTslData(fsCSMResultMap, pMSMResultF11);
    F50SignalKeyDeployResult signalKeyDeployResult = new F50SignalKeyDeployResult(msmReturnValue,
        resultTslData);
    MsmResultF50 result = new MsmResultF50(signalKeyDeployResult, false, pJobWrapper);
    return result;
  }


  /**
   * Parse the FsCSM data from the F11 response and returns it with FsCSM DiagAddress as
   * key.
   * 
   * @param fsCSMParams
   * @param pForFsCSMFunctionalRequest
   * @return
   * @throws MCDException
   */
  private static Map<DiagAddress, FsCSMDataBean> readF11FsCSMData(MCDResponseParameters fsCSMParams,
      boolean pForFsCSMFunctionalRequest) throws MCDException {
    // Rows arrive flat, one parameter per row, and are grouped here by FsCSM. Each row carries an
    // FSCSM_ID, a parameter name and an integer value.
    Map<DiagAddress, FsCSMDataBean> result = new HashMap<>();
    int fsCSMCount = (int) fsCSMParams.getCount();

    for (int index = 0; index < fsCSMCount; index++) {
      MCDResponseParameter item = fsCSMParams.getItemByIndex(index);
      MCDResponseParameters tempParam = item.getParameters();

      // FSCSM_ID is used directly as the numeric diagnostic address, unlike the later jobs, which
      // parse DIAG_ADDRESS from a hex string.
      int tempOffset = (int)tempParam.getItemByName("FSCSM_ID").getValue().getUint32();
      String tempParamId =
          tempParam.getItemByName("PARAMETER_ID").getValue().getUnicode2string();
      int tempParamValue =
          (int) tempParam.getItemByName("PARAM_VALUE").getValue().getUint32();

      // A row with a null parameter name is logged and skipped; it neither creates a bean nor
      // changes an existing one.
      if (tempParamId == null) {
        MsmJobsBF.S_LOGGER.warn(
            "F11 returned response with a param id that is null, will ignore it, MCD param is: "
                + tempParam);
      } else {
        DiagAddress tempDiagAddress = new DiagAddress(tempOffset);

        // The first row for an address creates its bean, and later rows fill it in. Example: rows
        // (5, version, 3) and (5, F30 flag, 1) give one bean for address 5 with version 3 and F30
        // true.
        if (!result.containsKey(tempDiagAddress)) {
          FsCSMDataBean dataBean = new FsCSMDataBean();
          result.put(tempDiagAddress, dataBean);
        }

        FsCSMDataBean dataBean = result.get(tempDiagAddress);

        // The flag chooses which parameter-name enum the row's name is compared against, because
        // MSM and CSM responses use different names for the same properties.
        if (pForFsCSMFunctionalRequest) {
          parseCsmF11Parameter(dataBean, tempParamId, tempParamValue);
        } else {
          parseMsmF11Parameter(dataBean, tempParamId, tempParamValue);
        }
      }
    }

    return result;
  }


  /**
   * Applies one MSM-style F11 row to the bean by matching its name against the MSM request
   * parameter enum. Unrecognised names leave the bean unchanged, and a repeated name overwrites
   * the earlier value. The conversions throw for out-of-range values.
   */
  private static FsCSMDataBean parseMsmF11Parameter(FsCSMDataBean pDataBean, String pTempParamId,
      int pTempParamValue) {
    if (matchesF11Param(pTempParamId, JobF11MsmRequestParams.Param_FsCSM_Version)) {
      pDataBean.setVersion(new FsCSMVersionDT(pTempParamValue));
    } else if (matchesF11Param(pTempParamId, JobF11MsmRequestParams.Param_F30)) {
      pDataBean.setF30(transformIntToBoolean(pTempParamValue));
    } else if (matchesF11Param(pTempParamId, JobF11MsmRequestParams.Param_F50)) {
      pDataBean.setF50(transformIntToBoolean(pTempParamValue));
    } else if (matchesF11Param(pTempParamId, JobF11MsmRequestParams.Param_FsCSMIntegrCheck)) {
      pDataBean.setIntegrityCheckFunction(transformIntToIntCheckFunc(pTempParamValue));
    } else if (matchesF11Param(pTempParamId, JobF11MsmRequestParams.Param_FsCSM_KK)) {
      pDataBean.setKK(transformIntToBoolean(pTempParamValue));
    } else if (matchesF11Param(pTempParamId, JobF11MsmRequestParams.Param_FsCSM_VK)) {
      pDataBean.setVK(transformIntToBoolean(pTempParamValue));
    }
    return pDataBean;
  }


  /**
   * CSM-style counterpart of parseMsmF11Parameter that uses the CSM parameter names. Its
   * integrity-check input is a 0/1 flag for F71 support, so this path can only produce F71 or
   * None, never F70.
   */
  private static FsCSMDataBean parseCsmF11Parameter(FsCSMDataBean pDataBean, String pTempParamId,
      int pTempParamValue) {
    if (matchesF11Param(pTempParamId, JobF11CsmRequestParams.Param_ID_Version)) {
      pDataBean.setVersion(new FsCSMVersionDT(pTempParamValue));
    } else if (matchesF11Param(pTempParamId, JobF11CsmRequestParams.Param_F30_exists)) {
      pDataBean.setF30(transformIntToBoolean(pTempParamValue));
    } else if (matchesF11Param(pTempParamId, JobF11CsmRequestParams.Param_F50_exists)) {
      pDataBean.setF50(transformIntToBoolean(pTempParamValue));
    } else if (matchesF11Param(pTempParamId, JobF11CsmRequestParams.Param_F71_exists)) {
      boolean supportsF71 = transformIntToBoolean(pTempParamValue);

      if (supportsF71) {
        pDataBean.setIntegrityCheckFunction(IntegrityCheckFunction.F71);
      } else {
        pDataBean.setIntegrityCheckFunction(IntegrityCheckFunction.None);
      }
    } else if (matchesF11Param(pTempParamId, JobF11CsmRequestParams.Param_FSCSM_KK)) {
      pDataBean.setKK(transformIntToBoolean(pTempParamValue));
    } else if (matchesF11Param(pTempParamId, JobF11CsmRequestParams.Param_FSCSM_VK)) {
      pDataBean.setVK(transformIntToBoolean(pTempParamValue));
    }
    return pDataBean;
  }

  /**
   * Public entry shared by both F11 handlers. It decodes the FsCSM rows, then builds two maps over
   * the same set of addresses: one with KK/VK property status and one with TSL data. It wraps both
   * with the MSM-level values passed in.
   */
  public static MSMResultF11 readF11Params(MSMVersion pMsmVersion, boolean pMsmCertificatePresent,
      TSLState pTslState, MCDResponseParameters fsCSMParams, boolean pForFsCSMFunctionalRequest)
      throws MCDException {
    final Map<DiagAddress, FsCSMPropertyStatus> resultPropertyStatus = new HashMap<>();
    final Map<DiagAddress, FsCSMTslData> resultTSLStatus = new HashMap<>();

    Map<DiagAddress, FsCSMDataBean> resultBeans = readF11FsCSMData(fsCSMParams, pForFsCSMFunctionalRequest);

    for (DiagAddress diagAddress : resultBeans.keySet()) {
      FsCSMDataBean dataBean = resultBeans.get(diagAddress);
      FsCSMPropertyStatus propertyStatus = new FsCSMPropertyStatus(dataBean.isKK(), dataBean.isVK());
      resultPropertyStatus.put(diagAddress, propertyStatus);

      FsCSMTslData tslData;

      // The TSL data carries its own diagnostic address, which getTslData later compares against
      // job results. The version is passed both in API form and as read.
      tslData = new FsCSMTslData(diagAddress, dataBean.getVersionForApi(), dataBean.getVersion(),
          dataBean.isF30(), dataBean.isF50(), dataBean.getIntegrityCheckFunction());

      resultTSLStatus.put(diagAddress, tslData);
    }
    MSMResultF11 result = new MSMResultF11(pMsmVersion, pMsmCertificatePresent, pTslState,
        resultPropertyStatus, resultTSLStatus);

    return result;
  }

  /**
   * Combines the FsCSM results with the TSL data of the previous F11 result; only FsCSMs present
   * in the F11 result are returned.
   * 
   * @param pFsCSMReturnValues
   * @param pMSMResultF11
   * @return
   */
  private static Map<FsCSMTslData, ReturnValue> getTslData(
      Map<DiagAddress, ReturnValue> pFsCSMReturnValues, MSMResultF11 pMSMResultF11) {

    // Keyed by the F11 TSL data object rather than by address, so callers see each FsCSM's F11
    // capabilities next to its job result.
    final Map<FsCSMTslData, ReturnValue> combinedResultMap = new HashMap<>();
    final Map<DiagAddress, FsCSMTslData> tslDataF11 = pMSMResultF11.getFsCSMTslData();

    // go through FsCSM result and find the matching FsCSM(!) from F11 result
    for (DiagAddress tempFsCSMResult : pFsCSMReturnValues.keySet()) {
      // Linear scan of the F11 addresses for each result address, matching by DiagAddress
      // equality.
      for (DiagAddress tempFsCSMF11 : tslDataF11.keySet()) {
        if (tempFsCSMResult.equals(tempFsCSMF11)) {
          combinedResultMap.put(tslDataF11.get(tempFsCSMF11),
              pFsCSMReturnValues.get(tempFsCSMResult));
        }
      }
      // check if there was TSL data in F11 for this FsCSM
      boolean isTslDataPresent = false;
      // Presence is checked by scanning the combined map for an entry whose TSL address equals the
      // current result address. Example: results for addresses A and B, with only A in F11, give
      // one entry for A and a warning for B.
      for (Map.Entry<FsCSMTslData, ReturnValue> tslData : combinedResultMap.entrySet()) {
        FsCSMTslData tempTslData = tslData.getKey();
        if (tempTslData.getmDiagAddress().equals(tempFsCSMResult)) {
          isTslDataPresent = true;
        }
      }
      if (!isTslDataPresent) {
        MsmJobsBF.S_LOGGER.warn("Error creating result for msm function: no FsCSMTslData "
            + "present in F11 result for fsCSM with diag address: " + tempFsCSMResult.toString()
            + ", should not have been in response of MSM, will ignore it.");
      }
    }
    // The map may be empty, for example when F11 listed no FsCSMs or none of them matched.
    return combinedResultMap;
  }

  /**
   * Compares the row name with the enum constant's toString; the caller's null check keeps pString
   * non-null here.
   */
  private static boolean matchesF11Param(String pString, JobF11MsmRequestParams pRequestParameter) {
    return pString.equals(pRequestParameter.toString());
  }

  private static boolean matchesF11Param(String pString, JobF11CsmRequestParams pRequestParameter) {
    return pString.equals(pRequestParameter.toString());
  }
}
