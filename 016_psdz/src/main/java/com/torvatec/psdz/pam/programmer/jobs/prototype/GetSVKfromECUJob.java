/*
 * Reads data identifier 0xF101 from the ECU. Only when the read has no error and no negative
 * response is the RDBI_DREC byte field copied into pSVK; on failure, pSVK is left untouched and
 * the error code says why.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.pam.programmer.DataRecord;

public class GetSVKfromECUJob
{

  public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, DataRecord pSVK) throws MCDException
  {
    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
    MCDResult result = null;

    int IDENT = 0xF101;
    result = UDSServiceWrappers.readDataByIdentifierPLAIN(pLogicalLink, IDENT);

    if (AbstractJob.resultHasError(result))
    {
      errorCode = JobErrorCode.RESULT_HAS_ERROR;
    } else
    {
      if (AbstractJob.hasNegativeResponse(result))
      {
        errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
      }
    }

    if (errorCode == JobErrorCode.NO_ERROR)
    {
      byte[] svk = GetAndCheckDataHelper.getDataRecordFromResult(result, "RDBI_DREC");
      pSVK.setData(svk);
    }

    return errorCode;
  }
}
