/*
 * Reads the ECU's programming counter status and reports through pB whether the status string
 * equals ECUNichtMehrProgrammierbar. A result error is checked before a negative response, and
 * only a clean read is parsed.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class GetProgrammingCounterJob
{

  public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, BooleanParameter pB) throws MCDException
  {
    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
    // Stays true when the read fails or the status is null, so pB is also true in those cases; the
    // returned error code tells them apart.
    boolean checkOK = true;

    MCDResult result = UDSServiceWrappers.readDataByIdentifierProgCounter(pLogicalLink);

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
      String pcs = GetAndCheckDataHelper.getProgrammingCounterStatus(result);

      if (pcs == null)
      {
        errorCode = JobErrorCode.INVALID_VALUE;
      } else
      {
        if (!pcs.equals("ECUNichtMehrProgrammierbar"))
          checkOK = false;
      }
    }

    pB.setParam(checkOK);

    return errorCode;
  }
}
