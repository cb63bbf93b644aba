/*
 * Reads the software-enablement status of one ECU over UDS and, for each matching application
 * entry, the stored enable code (FSC). The job switches to the extended session and then the SWT
 * session, runs the status-read routine, and reads the VIN. It then loops over the parsed status
 * entries, optionally running a periodical check before reading the FSC, and finally returns to
 * the default session. Each step runs only while the error code is still NO_ERROR, so the first
 * failure skips everything after it. Input fields are filled from either a map or MCD request
 * parameters before executeLogic runs. The VIN and exported status are then handed out through an
 * output map or MCD response parameters.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.StatusLesenResponse;

import java.util.List;
import java.util.Map;

public class MCD3_SWTRequestStatusForECU extends AbstractUDSSingleECUJob {
  private int mApplicationNo;
  private int mUpgradeIdx;
  private boolean mPeriodicalCheck;
  /**
   * True only when both the application number and the upgrade index are -1; then every status
   * entry is processed, not just the one matching pair.
   */
  private boolean mDoNotFilter;
  private String mVIN;
  /**
   * Parsed from the status-read response and filled only when that routine succeeds; the entries
   * also receive their FSC during the loop before export.
   */
  private StatusLesenResponse mSLRR;

  protected JobErrorCode executeLogic() {

    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
    try {
      // One wrapper is reused for every service, and each positive response overwrites its
      // content. Each response must therefore be consumed before the next service is sent.
      AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
      MCDResult serviceResult;

      // DiagnosticSessionControl
      mContext = new StringBuffer()
          .append( "service " )
          .append( ServiceNames.DSC_ES.getLongName() )
          .toString();
      serviceResult = mUDSServices.diagnosticSessionControl( mLogicalLink, "extendedDiagnosticSession" );
      // The returned code is assigned back into errorCode, and every later block checks it for
      // NO_ERROR. A failed session switch therefore stops the whole sequence.
      errorCode = extractPositiveResponse( serviceResult, posResponse, errorCode );
      if (errorCode == JobErrorCode.NO_ERROR) {
        mContext = new StringBuffer()
            .append( "service " )
            .append( ServiceNames.DSC_SWT.getLongName() )
            .toString();
        serviceResult = mUDSServices.diagnosticSessionControl( mLogicalLink, "SWT-Session" );
        errorCode = extractPositiveResponse( serviceResult, posResponse, errorCode );
      }

      // RoutineControlStatusLesen
      if (errorCode == JobErrorCode.NO_ERROR) {
        mContext = new StringBuffer()
            .append( "service " )
            .append( ServiceNames.RC_GFSS.getLongName() )
            .toString();
        serviceResult = mUDSServices.routineControlStatusLesen( mLogicalLink );
        errorCode = extractPositiveResponse( serviceResult, posResponse, errorCode );
      }
      if (errorCode == JobErrorCode.NO_ERROR) {
        // Must run before the VIN read, because that service replaces posResponse.content.
        mSLRR = StatusLesenResponse.getFromResponse( posResponse.content );
      }

      // Read VIN
      if (errorCode == JobErrorCode.NO_ERROR) {
        mContext = new StringBuffer()
            .append( "service " )
            .append( ServiceNames.RDBI_VIN.getLongName() )
            .toString();
        serviceResult = mUDSServices.readDataByIdentifierVIN( mLogicalLink );
        errorCode = extractPositiveResponse( serviceResult, posResponse, errorCode );
      }
      if (errorCode == JobErrorCode.NO_ERROR) {
        mVIN = mUDSServices.getVINFromResult( posResponse.content );
      }

      // Read PeriodicalCheck and FSC
      if (errorCode == JobErrorCode.NO_ERROR) {
        // The list is untyped, so each element is cast to StatusResponse.
        List statuses = mSLRR.getStatuses();
        for (int i = 0; i < statuses.size(); i++) {
          StatusLesenResponse.StatusResponse statusResponse = (StatusLesenResponse.StatusResponse) statuses
              .get( i );
          int appNo = statusResponse.getAppNo();
          int upgrIdx = statusResponse.getUpgrIdx();

          // Consideration if application parameters are supplied
          if (mDoNotFilter || (mApplicationNo == appNo && mUpgradeIdx == upgrIdx)) {
            if (mPeriodicalCheck) {
              mContext = new StringBuffer()
                  .append( "service " )
                  .append( ServiceNames.RC_PCHECK.getLongName() )
                  .toString();
              serviceResult = mUDSServices.routineControlPeriodicalCheck(
                  mLogicalLink, appNo, upgrIdx );
              // When the periodical check fails, the FSC read below is skipped and the loop
              // breaks.
              errorCode = extractPositiveResponse( serviceResult, posResponse, errorCode );
            }
            if (errorCode == JobErrorCode.NO_ERROR) {
              mContext = new StringBuffer()
                  .append( "service " )
                  .append( ServiceNames.RC_GFSC.getLongName() )
                  .toString();
              serviceResult = mUDSServices.routineControlFreischaltcodeLesen( mLogicalLink,
                  appNo, upgrIdx );
              errorCode = extractPositiveResponse( serviceResult, posResponse, errorCode );
            }

            // Stops at the first failing entry. Entries handled earlier keep their FSC, and the
            // non-NO_ERROR code also skips the return to the default session.
            if (errorCode != JobErrorCode.NO_ERROR) {
              break;
            }
            // posResponse now holds the FSC-read response, the last service sent, so the
            // RC_GFSC_FD record belongs to this appNo and upgrIdx.
            byte[] fsc = JobHelpers.getDataRecordFromResult( posResponse.content, "RC_GFSC_FD" );
            statusResponse.setFSC( fsc );
          }
        }
      }

      // DiagnosticSessionControl
      if (errorCode == JobErrorCode.NO_ERROR) {
        mContext = new StringBuffer()
            .append( "service " )
            .append( ServiceNames.DSC_DS.getLongName() )
            .toString();
        // Runs only when every earlier step succeeded.
        serviceResult = mUDSServices.diagnosticSessionControl( mLogicalLink, "defaultSession" );
        errorCode = extractPositiveResponse( serviceResult, posResponse, errorCode );
      }
    } catch (MCDException e) {
      // An MCDException from any service ends the sequence at that point, and the default-session
      // switch is not attempted.
      errorCode = JobErrorCode.EXCEPTION;
      setErrorDescriptionAndSeverity( e );
    }
    return errorCode;
  }

  protected void readInputParameters(Map pInputParameters) {
    // Each value must be an Integer under the named key. A missing key makes intValue() throw a
    // NullPointerException.
    mApplicationNo = ((Integer) pInputParameters.get( "ApplicationNumber" )).intValue();
    mUpgradeIdx = ((Integer) pInputParameters.get( "UpgradeIndex" )).intValue();
    // Any nonzero value enables the periodical check.
    mPeriodicalCheck = ((Integer) pInputParameters.get( "PeriodicalCheck" )).intValue() != 0;
    mDoNotFilter = (mApplicationNo == -1) && (mUpgradeIdx == -1);
  }

  protected void addOutputParameters(Map pOutputParameters) {
    pOutputParameters.put( "VIN", mVIN );
    pOutputParameters.put( "StatusLesenResult", mSLRR.export() );
  }

  protected void readRequestParameters(MCDRequestParameters pRequestParameters)
      throws MCDException {
    // The superclass reads its own request parameters before the job-specific ones.
    super.readRequestParameters( pRequestParameters );
    mApplicationNo = pRequestParameters.getItemByName( "APN" )
        .getValue()
        .getInt32();
    mUpgradeIdx = pRequestParameters.getItemByName( "UI" )
        .getValue()
        .getInt32();
    mPeriodicalCheck = pRequestParameters.getItemByName( "PERIODC" )
        .getValue()
        .getInt32() != 0;
    // Same filter rule as the map path, so both input routes behave alike.
    mDoNotFilter = (mApplicationNo == -1) && (mUpgradeIdx == -1);
  }

  protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    MCDResponseParameters respParams = pResponse.getResponseParameters();
    MCDResponseParameter vinParam = respParams.getItemByName( "VIN" );
    // Both string outputs use value kind 14, filled through setUnicode2string.
    MCDValue vinVal = mJobApi.createValue( 14 );
    vinVal.setUnicode2string( mVIN );
    vinParam.setValue( vinVal );

    MCDResponseParameter SLR_Param = respParams.getItemByName( "SLR" );
    MCDValue SLR_Val = mJobApi.createValue( 14 );
    SLR_Val.setUnicode2string( mSLRR.export() );
    SLR_Param.setValue( SLR_Val );

    // The status read gives no SWT version of the ECU: both stay empty, which the engine reads as
    // not available (no signature status list).
    for (String name : new String[] { "LH_NUMBER", "SWT_LIB_VERSION" }) {
      // A fresh value is created for each of the two parameters rather than sharing one.
      MCDValue versionVal = mJobApi.createValue( 14 );
      versionVal.setUnicode2string( "" );
      respParams.getItemByName( name ).setValue( versionVal );
    }
  }
}
