/*
 * Writes a new I-Stufe into the VCM of one ECU after several guard checks. It rejects an unknown
 * version or an I-Stufe string that is not 14 characters. It then reads the VIN and requires it to
 * equal the given one. Next it reads the current I-Stufe record and builds a new record from it
 * with IStufeHelper, requiring the result to be 24 bytes long. Only then does it write that record
 * back. Each step is gated on NO_ERROR, and the job produces no outputs.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.util.progutil.IStufeHelper;

import java.util.Map;

public class MCD3_WriteIStufetoVCM extends AbstractUDSSingleECUJob {
  private String mIStufe;
  private IStufeVersion mVersion;
  private String mVIN;

  protected JobErrorCode executeLogic() {

    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
    // The input string must have exactly this many characters. The same count sets the expected
    // new record length, 6 + 14 + 4 = 24.
    final int ISTUFE_LENGTH = 14;
    try {
      MCDResult serviceResult = null;
      AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

      // Starts empty, so no write can carry stale data. If createNewIStufe throws, the length
      // check is skipped because errorCode is already set.
      byte[] newIStufe = new byte[0];
      byte[] pIStufeAsBytefield;

      final String IDENTIFIER_ISTUFE = "I-Stufe";

      // An unknown version is rejected before any service is sent to the ECU.
      if (mVersion == IStufeVersion.ISTUFE_UNKNOWN) {
        errorCode = JobErrorCode.INVALID_ISTUFE_VERSION;
      }
      // Example: a 12-character string fails here with ISTUFE_WRONG_LENGTH, and the VIN is never
      // read.
      if ((errorCode == JobErrorCode.NO_ERROR) && (mIStufe.length() != ISTUFE_LENGTH)) {
        errorCode = JobErrorCode.ISTUFE_WRONG_LENGTH;
      }

      // read VIN
      if (errorCode == JobErrorCode.NO_ERROR) {
        mContext = new StringBuffer()
            .append( "service " )
            .append( ServiceNames.RDBI_VIN.getLongName() )
            .toString();
        serviceResult = mUDSServices.readDataByIdentifierVIN( mLogicalLink );
        errorCode = extractPositiveResponse( serviceResult, posResponse, errorCode
        );
      }
      if (errorCode == JobErrorCode.NO_ERROR) {
        String resultVIN = mUDSServices.getVINFromResult( posResponse.content
        );
        // A mismatch, including a null expected VIN since equals(null) is false, stops the job
        // before the VCM is read or written.
        if (!resultVIN.equals( mVIN )) {
          errorCode = JobErrorCode.INVALID_VIN;
        }
      }

      // Get IStufe from VCM and create the new IStufe
      if (errorCode == JobErrorCode.NO_ERROR) {
        mContext = new StringBuffer()
            .append( "service " )
            .append( ServiceNames.RDBI_VCM.getLongName() )
            .toString();
        serviceResult = mUDSServices.readDataByIdentifierVCM( mLogicalLink,
            IDENTIFIER_ISTUFE );
        errorCode = extractPositiveResponse( serviceResult, posResponse,
            errorCode );
        if (errorCode == JobErrorCode.NO_ERROR) {

          byte[] actIStufe = JobHelpers.getDataRecordFromResult(
              posResponse.content, "I_STUFE" );
          // An empty record from the ECU counts as a wrong length.
          if (actIStufe.length > 0) {
            try {
              pIStufeAsBytefield = IStufeHelper.transformIStufe( mIStufe );
            } catch (IllegalArgumentException e) {
              // Returns at once, skipping the remaining steps. This path leaves the error
              // description unset.
              return JobErrorCode.INCORRECT_ISTUFE;
            }

            try {
              newIStufe = IStufeHelper.createNewIStufe( actIStufe, mVersion,
                  pIStufeAsBytefield );
            } catch (IllegalArgumentException e) {
              errorCode = JobErrorCode.INCORRECT_ISTUFE;
            }
            // expected length of the new I-Stufe record
            if ((errorCode == JobErrorCode.NO_ERROR) && (newIStufe.length != 6 + ISTUFE_LENGTH + 4)) {
              errorCode = JobErrorCode.ISTUFE_WRONG_LENGTH;
            }
          } else {
            errorCode = JobErrorCode.ISTUFE_WRONG_LENGTH;
          }
        }
      }

      // write new IStufe to the ECU
      if (errorCode == JobErrorCode.NO_ERROR) {
        mContext = new StringBuffer()
            .append( "service " )
            .append( ServiceNames.WDBI_VCM.getLongName() )
            .toString();
        // Reached only when the version, length, VIN and new record checks have all passed.
        serviceResult = mUDSServices.writeDataByIdentifierVCM( mLogicalLink,
            newIStufe, IDENTIFIER_ISTUFE );
        errorCode = extractPositiveResponse( serviceResult, posResponse,
            errorCode );
      }
    } catch (MCDException e) {
      errorCode = JobErrorCode.EXCEPTION;
      setErrorDescriptionAndSeverity( e );
    }
    return errorCode;
  }

  protected void readInputParameters(Map pInputParameters) {
    // The numeric version is mapped through IStufeVersion.valueOf. An unknown value presumably
    // lands on ISTUFE_UNKNOWN, which executeLogic rejects.
    mVersion = IStufeVersion.valueOf( ((Integer) pInputParameters.get( "Version"
    )).intValue() );
    mIStufe = ((String) pInputParameters.get( "IStufe" ));
    mVIN = ((String) pInputParameters.get( "VIN" ));
  }

  /**
   * The result is reported only through the returned error code.
   */
  protected void addOutputParameters(Map pOutputParameters) {
    // nothing
  }

  protected void readRequestParameters(MCDRequestParameters pRequestParameters)
      throws MCDException {
    super.readRequestParameters( pRequestParameters );
    MCDRequestParameter reqParamVersion = pRequestParameters
        .getItemByName( "Version" );
    mVersion = IStufeVersion.valueOf( reqParamVersion.getValue()
        .getInt32() );
    MCDRequestParameter reqParamIStufe = pRequestParameters
        .getItemByName( "IStufe" );
    mIStufe = reqParamIStufe.getValue()
        .getUnicode2string();
    MCDRequestParameter reqParamVIN = pRequestParameters
        .getItemByName( "VIN" );
    mVIN = reqParamVIN.getValue()
        .getUnicode2string();
  }

  protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    // nothing
  }
}
