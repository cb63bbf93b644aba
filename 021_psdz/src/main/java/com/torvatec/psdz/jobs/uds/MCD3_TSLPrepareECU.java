/*
 * Sends a single security-access request-seed service on the job's logical link and keeps the
 * SA_RSD_SECSEED record of the positive response. The seed type and tester ID come from either a
 * map ("SeedType", "TesterID") or MCD request parameters ("SEEDTYPE", "TESTERID"). The seed is
 * returned through the map under "Seed" or as a bytefield response parameter.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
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

import java.util.Map;

/**
 * Requests a security-access seed of the given seed type for the given tester ID and returns it as
 * "SEED".
 */
public class MCD3_TSLPrepareECU extends AbstractUDSSingleECUJob {
  private String mSeedType;
  private byte[] mTesterId;
  /**
   * Stays null when the seed request fails or throws, so the outputs then carry null.
   */
  private byte[] mSeed;

  protected JobErrorCode executeLogic() {
    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
    AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
    MCDResult serviceResult;

    try {
      // Security Access
      mContext = new StringBuffer()
          .append( "service " )
          .append( ServiceNames.SA_RSD.getLongName() )
          .toString();
      serviceResult = mUDSServices.securityAccessRequestSeed( mLogicalLink, mSeedType,
          mTesterId );
      errorCode = extractPositiveResponse( serviceResult, posResponse, errorCode );
      if (errorCode == JobErrorCode.NO_ERROR) {
        // The seed is extracted only from a positive response.
        mSeed = JobHelpers.getDataRecordFromResult( posResponse.content, "SA_RSD_SECSEED" );
      }

    } catch (MCDException e) {
      // The exception is turned into an EXCEPTION code, and its description and severity are
      // recorded for the caller.
      errorCode = JobErrorCode.EXCEPTION;
      setErrorDescriptionAndSeverity( e );
    }
    return errorCode;
  }

  protected void readInputParameters(Map pInputParameters) {
    mSeedType = ((String) pInputParameters.get( "SeedType" ));
    mTesterId = (byte[]) pInputParameters.get( "TesterID" );
  }

  protected void addOutputParameters(Map pOutputParameters) {
    pOutputParameters.put( "Seed", mSeed );
  }

  protected void readRequestParameters(MCDRequestParameters pRequestParameters)
      throws MCDException {
    // The superclass parameters are read first, then the seed type as a string and the tester ID
    // as raw bytes.
    super.readRequestParameters( pRequestParameters );
    MCDRequestParameter reqParamSeedType = pRequestParameters
        .getItemByName( "SEEDTYPE" );
    mSeedType = reqParamSeedType.getValue()
        .getUnicode2string();
    MCDRequestParameter reqParamTesterID = pRequestParameters
        .getItemByName( "TESTERID" );
    mTesterId = reqParamTesterID.getValue()
        .getBytefield();
  }

  protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    MCDResponseParameters respParams = pResponse.getResponseParameters();
    MCDResponseParameter seedParam = respParams
        .getItemByName( "SEED" );
    // Value kind 3 is paired with setBytefield to carry the raw seed bytes.
    MCDValue seedValue = mJobApi.createValue( 3 );
    seedValue.setBytefield( mSeed );
    seedParam.setValue( seedValue );
  }
}
