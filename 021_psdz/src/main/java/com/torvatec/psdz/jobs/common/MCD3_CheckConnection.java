/*
 * Checks whether anything answers on the bus by trying up to three diagnostic requests in turn and
 * stopping at the first that gets any response. If a ZGW diagnostic address is given, it first
 * reads the active session over a physical link to the ZGW. Next it tries a functional UDS read,
 * and then a functional KWP identification. A success sets mConnectionWorking, which
 * addResponseParameters and addOutputParameters report as ConnectionReady.
 */
package com.torvatec.psdz.jobs.common;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractMultipleECUJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_CheckConnection extends AbstractMultipleECUJob {

  /**
   * A value of -1 means no ZGW address, and the physical ZGW check is skipped.
   */
  private int mZGWDiagAddress;
  private String mZGWBaseVariant;
  private boolean mConnectionWorking;

  protected JobErrorCode executeLogic() {

    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
    try {
      MCDResult serviceResult;
      if (mZGWDiagAddress != -1) {
        // The short name joins base variant, upper-case hex address and bus name with underscores;
        // for example variant V, address 16 and bus B give V_10_B.
        String zgwShortName = new StringBuffer().append(this.mZGWBaseVariant).append("_").
            append(Long.toHexString((long) mZGWDiagAddress).toUpperCase()).append("_").
            append(this.mBusName).toString();
        MCDLogicalLink zgwLogicalLink = mProject.createLogicalLinkByName(zgwShortName);
        this.openLogicalLink(zgwLogicalLink);

        long responseCount;
        try {
          mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_ADS.getLongName()).toString();
          serviceResult = mUDSServices.readDataByIdentifierActDiagSess(zgwLogicalLink);
          responseCount = serviceResult.getResponses().getCount();
        } finally {
          // The ZGW link is closed even when the service throws, and the exception then reaches
          // the MCDException handler.
          this.closeLogicalLink(zgwLogicalLink);
        }
        // A response count above zero counts as a working connection, so the functional checks are
        // skipped.
        if (responseCount > 0) {
          this.mConnectionWorking = true;
          return JobErrorCode.NO_ERROR;
        }
      }

      MCDLogicalLink udsFunctionalLogicalLink = mProject.createLogicalLinkByName(new StringBuffer().append("PROG_UDS_DF_").
          append(this.mBusName).toString());
      // 772: logical link completely opened
      boolean udsWasOpen = udsFunctionalLogicalLink.getState() == 772;
      // A link that was already open is used as it is and left open; the finally block closes only
      // a link opened here.
      if (!udsWasOpen) {
        this.openLogicalLink(udsFunctionalLogicalLink);
      }
      long udsResponseCount;
      try {
        mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI.getLongName()).toString();
        serviceResult = mUDSServices.readDataByIdentifierActDiagSess(udsFunctionalLogicalLink);
        udsResponseCount = serviceResult.getResponses().getCount();
      } finally {
        if (!udsWasOpen) {
          this.closeLogicalLink(udsFunctionalLogicalLink);
        }
      }
      if (udsResponseCount > 0) {
        this.mConnectionWorking = true;
        return JobErrorCode.NO_ERROR;
      }

      // Reached only when neither the ZGW check nor the functional UDS read got a response.
      MCDLogicalLink kwpFunctionalLogicalLink = mProject.createLogicalLinkByName(new StringBuffer().append("PROG_KWP_EF_").
          append(this.mBusName).toString());

      boolean kwpWasOpen = kwpFunctionalLogicalLink.getState() == 772;
      if (!kwpWasOpen) {
        this.openLogicalLink(kwpFunctionalLogicalLink);
      }
      long kwpResponseCount;
      try {
        mContext = new StringBuffer().append("service ").append(ServiceNames.IDENT.getLongName()).toString();
        serviceResult = mKWP2000Services.IDENT(kwpFunctionalLogicalLink);
        kwpResponseCount = serviceResult.getResponses().getCount();
      } finally {
        if (!kwpWasOpen) {
          this.closeLogicalLink(kwpFunctionalLogicalLink);
        }
      }
      if (kwpResponseCount > 0) {
        this.mConnectionWorking = true;
        return JobErrorCode.NO_ERROR;
      }

    } catch (MCDException e) {
      // An MCD exception still yields NO_ERROR: the failure is recorded only through
      // setErrorDescriptionAndSeverity, and mConnectionWorking is not set.
      errorCode = JobErrorCode.NO_ERROR;
      this.setErrorDescriptionAndSeverity(e);
    }

    // Also reached when none of the checks got a response, in which case mConnectionWorking is not
    // set here.
    return errorCode;
  }

  protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    super.addResponseParameters(pResponse);

    MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("ConnectionReady");
    MCDValue value = mJobApi.createValue(7);
    value.setInt32(this.mConnectionWorking ? 1 : 0);
    respParam.setValue(value);
  }

  protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
    super.readRequestParameters(pRequestParameters);

    // Fills the same two fields that readInputParameters fills from the input map.
    this.mZGWDiagAddress = pRequestParameters.getItemByName("ZGWDiagAddress").getValue().getInt32();
    this.mZGWBaseVariant = pRequestParameters.getItemByName("ZGWBaseVariant").getValue().getUnicode2string();
  }

  protected void addOutputParameters(Map pOutputParameters) {
    super.addOutputParameters(pOutputParameters);

    pOutputParameters.put("ConnectionReady", new Integer(this.mConnectionWorking ? 1 : 0));
  }


  protected void readInputParameters(Map pInputParameters) {
    super.readInputParameters(pInputParameters);

    this.mZGWDiagAddress = (Integer) pInputParameters.get("ZGWDiagAddress");
    this.mZGWBaseVariant = (String) pInputParameters.get("ZGWBaseVariant");
  }


}
