/*
 * A job with no work of its own: executeLogic returns NO_ERROR at once, and each parameter hook
 * only calls the functional-addressing base class, so parameters are read and written exactly as
 * the base class does.
 */
package com.torvatec.psdz.jobs.common;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;

import com.torvatec.psdz.jobs.AbstractFunctionalAddressingJob;
import com.torvatec.psdz.jobs.JobErrorCode;

import java.util.Map;

public class MCD3_FinalizeTALExecution extends AbstractFunctionalAddressingJob {

  protected JobErrorCode executeLogic() {
    return JobErrorCode.NO_ERROR;
  }

  /**
   * The raw Map type matches the base method signature, which is why the raw-type warning is
   * suppressed.
   */
  @SuppressWarnings("rawtypes")
  protected void readInputParameters(Map pInputParameters) {
    super.readInputParameters(pInputParameters);
  }

  @SuppressWarnings("rawtypes")
  protected void addOutputParameters(Map pOutputParameters) {
    super.addOutputParameters(pOutputParameters);
  }

  protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
    super.readRequestParameters(pRequestParameters);
  }

  protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    super.addResponseParameters(pResponse);
  }

}
