package com.torvatec.psdz.jobs.samples;

import asam.d.MCDDiagComPrimitive;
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
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.uds.AbstractUDSSingleECUJob;

import java.util.Map;

/*
 * This is the main implementation class that extends from AbstractUDSSingleECUJob and wraps read
 * operations for particular identifiers.
 */

public
class MCD3_UDSJobExample extends AbstractUDSSingleECUJob {
  /* input parameters */
  private int mDataIdentifier;

  /* output parameters */
  private byte[] mDataValue;



  @Override
  protected
  JobErrorCode executeLogic () {
    // default error code is NO_ERROR
    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
    MCDDiagComPrimitive service = null;
    try {
      // create a diagcomprimitive
      service = mLogicalLink.createDiagComPrimitiveByName("RDBI_PLAIN");
      // get request-paramters from primitive
      MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
      // add parameters to request
      MCDRequestParameter reqParam = (MCDRequestParameter) reqParams.getItemByName("RDBI_PLAIN_DID");
      // The identifier is written as Int32 here, while MCD3_ReadDataByIdentifierPlain writes it as
      // Uint32.
      reqParam.createValue().setInt32(mDataIdentifier);
      // execute service
      mContext = "service " + ServiceNames.RDBI_PLAIN.getLongName();
      MCDResult serviceResult = service.executeSync();
      // extract positive response
      AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
      // posResponse.content is read only when NO_ERROR comes back.
      errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
      if (errorCode == JobErrorCode.NO_ERROR) {
        // get response parameters
        MCDResponseParameters respParams = posResponse.content.getResponseParameters();
        // assign output parameter
        mDataValue = respParams.getItemByName("RDBI_DREC").getValue().getBytefield();
      }
    } catch (MCDException e) {
      // mDataValue keeps whatever value it had before this call, or null if it was never set.
      errorCode = JobErrorCode.EXCEPTION;
      setErrorDescriptionAndSeverity(e);
    } finally {
      // remove the diagcomprimitive from the logical link
      if (service != null) {
        try {
          mLogicalLink.removeDiagComPrimitive(service);
        } catch (MCDException e) {
          // the job result has already been determined at this point
        }
      }
    }
    // return error code
    return errorCode;
  }



  @Override
  protected
  void readInputParameters (Map pInputParameters) {
    // Uses the same key as the request parameter. A missing key makes the Integer unboxing throw
    // NullPointerException.
    mDataIdentifier = (Integer) pInputParameters.get("DataIdentifierPlain");
  }



  @Override
  protected
  void addOutputParameters (Map pOutputParameters) {
    // Puts the current mDataValue, which is null until a run has succeeded.
    pOutputParameters.put("Data", mDataValue);
  }



  @Override
  protected
  void readRequestParameters (MCDRequestParameters pRequestParameters) throws MCDException {
    // read request parameter from MCDRequestParameters
    MCDRequestParameter reqParam = (MCDRequestParameter) pRequestParameters.getItemByName("DataIdentifierPlain");
    mDataIdentifier = reqParam.getValue().getInt32();
  }



  @Override
  protected
  void addResponseParameters (MCDResponse pResponse) throws MCDException {
    MCDResponseParameter respParam = ((MCDResponseParameter) pResponse.getResponseParameters()
        .getItemByName("Data"));
    // Value type 3 is the same one the plain sample uses for its bytefield "Data".
    MCDValue value = mJobApi.createValue(3);
    value.setBytefield(mDataValue);
    respParam.setValue(value);
  }
}
