/*
 * Base for functional-addressing flash jobs that reads an ignore-errors flag from input or request
 * parameters and reports a continue flag back. Its handler for functional results walks the
 * filtered responses. For each negative one, it opens a physical link to the ECU that answered and
 * sends read active session, then default session, then extended session, retrying timeouts.
 * mIgnoreErrors decides whether a failure is logged and passed over or ends the handler with
 * false. mContinueJob starts true and is written out as 1 or 0 by both output hooks.
 */
package com.torvatec.psdz.jobs.common;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractFunctionalAddressingJob;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.List;
import java.util.Map;

public abstract class AbstractPrepareAndFinalizeVehicleFlash extends AbstractFunctionalAddressingJob {
  /**
   * Set from IgnoreErrorsFlag by readInputParameters or readRequestParameters; any nonzero value,
   * such as 1 or -1, turns failures into logged entries.
   */
  protected boolean mIgnoreErrors = false;
  protected boolean mContinueJob = true;

  /**
   * Handles the negative responses of the functional service. Each ECU that
   * responded negatively is switched physically back into the extended session.
   * If the ignore errors flag is set, errors are logged instead of failing.
   *
   * @param pResult the result provided by the JobapI
   */
  protected boolean exceptionHandlerExtendedSession(MCDResult pResult) throws MCDException {
    MCDResponses responses = pResult.getResponses();
    List responseList = filterUnexpectedResponses(responses);
    MCDResponse responseFromFunctional;
    MCDLogicalLink logicalLink;
    MCDResult result;

    int n = responseList.size();
    for (int i = 0; i < n; i++) {

      responseFromFunctional = (MCDResponse) responseList.get(i);
      if (isNegativeResponse(responseFromFunctional)) {
        fireNegativeResponseOnFunctionalServiceEvent(pResult, extractDiagAddressFromResponse(responseFromFunctional));
        // When conditionsNotCorrect is false, the negative reply counts as an error: with
        // mIgnoreErrors it is logged and the ECU is still switched below, otherwise the handler
        // returns false without touching that ECU.
        if (!conditionsNotCorrect(responseFromFunctional)) {
          if (this.mIgnoreErrors) {
            logIgnoredErrorResponse(responseFromFunctional);
          } else {
            return false;
          }
        }

        // The link short name comes from the response, so the services below address only the ECU
        // that answered negatively.
        logicalLink = mProject.createLogicalLinkByName(this.getShortNameFromResponse(responseFromFunctional));

        this.openLogicalLink(logicalLink);

        int jobRepeatCounter = 0;

        try {
        // The outer pass runs at most twice: after pass 1 the counter becomes 1 and the pass
        // repeats only if the extended-session reply timed out, and after pass 2 it becomes 2 and
        // stops.
        do {

          int repeatCounter = 0;

          // Each service is sent up to 3 times: because repeatCounter is pre-incremented, a
          // timeout after send 1 or 2 repeats the send, and after send 3 the loop ends.
          do {
            mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_ADS.getLongName()).toString();
            result = mUDSServices.readDataByIdentifierActDiagSess(logicalLink);
            analyseResult(result, logicalLink);
            // repeat each service 3 times if the response was TO
          } while (hasTimeout(result) && ++repeatCounter < 3);

          // A remaining timeout or negative reply closes the link and returns false, unless errors
          // are ignored, in which case the next service is still sent.
          if (hasTimeout(result) || isNegativeResponse(result.getResponses().getItemByIndex(0))) {
            if (this.mIgnoreErrors) {
              logIgnoredErrorResponse(result.getResponses().getItemByIndex(0));
            } else {
              closeLogicalLink(logicalLink);
              return false;
            }
          }

          repeatCounter = 0;

          do {
            mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_DS.getLongName()).toString();
            result = mUDSServices.diagnosticSessionControl(logicalLink, "defaultSession");
            analyseResult(result, logicalLink);
            // repeat each service 3 times if the response was TO
          } while (hasTimeout(result) && ++repeatCounter < 3);

          if (hasTimeout(result) || isNegativeResponse(result.getResponses().getItemByIndex(0))) {
            if (this.mIgnoreErrors) {
              logIgnoredErrorResponse(result.getResponses().getItemByIndex(0));
            } else {
              closeLogicalLink(logicalLink);
              return false;
            }
          }

          repeatCounter = 0;

          do {
            mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_ES.getLongName()).toString();
            result = mUDSServices.diagnosticSessionControl(logicalLink, "extendedDiagnosticSession");
            analyseResult(result, logicalLink);
            // repeat each service 3 times if the response was TO
          } while (hasTimeout(result) && ++repeatCounter < 3);

        }
        // repeat the whole sequence 2 times if the response was TO
        while (hasTimeout(result) && ++jobRepeatCounter < 2);
        } catch (MCDException e) {
          // The link is closed before any exception leaves the handler, because the normal close
          // after the loop is then skipped.
          closeLogicalLink(logicalLink);
          throw e;
        } catch (RuntimeException e) {
          closeLogicalLink(logicalLink);
          throw e;
        }


        // At this point result holds the extended-session reply, and its timeout or negative code
        // alone decides the outcome for this ECU.
        closeLogicalLink(logicalLink);
        if (hasTimeout(result)) {
          if (this.mIgnoreErrors) {
            logIgnoredErrorResponse(result.getResponses().getItemByIndex(0));
          } else {
            return false;
          }
        } else if (isNegativeResponse(result.getResponses().getItemByIndex(0))) {
          // At this step any negative final response fails.
          if (this.mIgnoreErrors) {
            logIgnoredErrorResponse(result.getResponses().getItemByIndex(0));
          } else {
            return false;
          }
        }
      }
    }
    // Reached when no response was negative, or when every failure was logged under mIgnoreErrors
    // or cleared by the session switch.
    return true;
  }

  protected void addOutputParameters(Map pOutputParameters) {
    super.addOutputParameters(pOutputParameters);

    pOutputParameters.put("ContinueFlag", new Integer(this.mContinueJob ? 1 : 0));
  }

  protected void readInputParameters(Map pInputParameters) {
    super.readInputParameters(pInputParameters);

    Integer in = (Integer) pInputParameters.get("IgnoreErrorsFlag");
    this.mIgnoreErrors = in.intValue() != 0;
  }

  protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
    super.readRequestParameters(pRequestParameters);

    MCDRequestParameter reqParamIgnoreErrors = pRequestParameters.getItemByName("IgnoreErrorsFlag");
    this.mIgnoreErrors = reqParamIgnoreErrors.getValue().getInt32() != 0;

  }

  protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    super.addResponseParameters(pResponse);

    MCDResponseParameter respParam = pResponse.getResponseParameters()
        .getItemByName("ContinueFlag");
    // The value is created with type code 7 and filled through setInt32 with 1 or 0.
    MCDValue value = mJobApi.createValue(7);
    value.setInt32(this.mContinueJob ? 1 : 0);
    respParam.setValue(value);
  }

}
