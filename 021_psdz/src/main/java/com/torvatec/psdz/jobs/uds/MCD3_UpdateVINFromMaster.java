/*
 * Runs the routine that updates the VIN from the master and reads the integer status record
 * RC_RMVIN_SB from its positive response. That status is published as "VINSS", as an Integer in
 * the output map or as an Int32 response parameter. The job takes no input parameters.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_UpdateVINFromMaster extends AbstractUDSSingleECUJob {
  /**
   * Keeps its default of 0 when the routine fails or throws, so the outputs then report 0.
   */
  private int mVINSyncStatus;

  protected JobErrorCode executeLogic() {

    MCDResult result;
    JobErrorCode errorCode = JobErrorCode.NO_ERROR;

    try {
      AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
      mContext = new StringBuffer()
          .append( "service " )
          .append( ServiceNames.RC_RMVIN.getLongName() )
          .toString();
      result = mUDSServices.routineControlUpdateVINFromMaster( mLogicalLink );
      errorCode = extractPositiveResponse( result, posResponse, errorCode );

      if (errorCode == JobErrorCode.NO_ERROR) {
        // The status record is read only after a positive response.
        MCDResponseParameter respParam = posResponse.content.getResponseParameters()
            .getItemByName( "RC_RMVIN_SB" );
        mVINSyncStatus = respParam.getValue()
            .getInt32();
      }
    } catch (MCDException e) {
      errorCode = JobErrorCode.EXCEPTION;
      setErrorDescriptionAndSeverity( e );
    }
    return errorCode;
  }

  /**
   * The job needs no inputs, so the map is ignored.
   */
  protected void readInputParameters(Map pInputParameters) {
  }

  protected void addOutputParameters(Map pOutputParameters) {
    pOutputParameters.put( "VINSS", new Integer( this.mVINSyncStatus ) );
  }

  protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    // Value kind 7 is paired with setInt32 for the integer status.
    MCDValue value = mJobApi.createValue( 7 );
    value.setInt32( mVINSyncStatus );
    pResponse.getResponseParameters()
        .getItemByName( "VINSS" )
        .setValue( value );
  }
}
