package com.torvatec.psdz.jobs.samples;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;
import asam.job.SingleEcuJobTemplate;

import com.torvatec.psdz.jobs.JobErrorCode;

import java.util.HashMap;

/**
 * This class is responsible for handling ReadDataByIdentifierPlain-Job.
 */
public class MCD3_ReadDataByIdentifierPlain implements SingleEcuJobTemplate {
	/* errorDescription must be defined since it appears in every job mode */
	private String errorDescription = "no detailed description available";
	/* errorSeverity must be defined since it appears in every job mode */
	private String errorSeverity = "ERROR";
	/* mLogicalLink enables access to ecu via ComServer */
	private MCDLogicalLink mLogicalLink;
	/* input parameters */
	private int dataIdentifier;
	/* output parameters */
	private byte[] dataValue;

	
	/**
	 * Constructs a new job instance.
	 */
	public MCD3_ReadDataByIdentifierPlain() {
	}

	/**
	 * Starts executing the job logic.
	 * 
	 * @param logicalLink used for communication with Ecu.
	 * @param inputParameters job parameters
	 * @param outputParameters jobs output parameters
	 * @return the job error code
	 */
	public JobErrorCode startJob(MCDLogicalLink logicalLink, HashMap inputParameters, HashMap outputParameters) {
		// The input key is "dataIdentifier". A missing key makes the Integer unboxing throw
		// NullPointerException.
		mLogicalLink = logicalLink;
		// get input parameters
		dataIdentifier = (Integer) inputParameters.get("dataIdentifier");
		// call job logic
		JobErrorCode errorCode = executeLogic();
		// handle errorCode
		if (errorCode == JobErrorCode.NO_ERROR) {
			// On success only "Data" is set. On failure only the three error entries are set.
			outputParameters.put("Data", dataValue);
		} else {
			outputParameters.put("ErrorCode", errorCode.toString());
			outputParameters.put("Description", errorDescription);
			outputParameters.put("Severity", errorSeverity);
		}
		// return error code
		return errorCode;
	}

	/**
	 * Contains the job logic.
	 * 
	 * @return the job error code
	 */
	private JobErrorCode executeLogic() {
		// default error code is NO_ERROR
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		// Only MCDException is caught; other runtime exceptions reach the caller. The error fields
		// live on the instance, so values from an earlier failed run remain.
		MCDDiagComPrimitive service = null;
		try {
			// create a diagcomprimitive
			service = mLogicalLink.createDiagComPrimitiveByName("RDBI_PLAIN");
			// get request-paramters from primitive
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			// add parameters to request
			MCDRequestParameter reqParam = (MCDRequestParameter) reqParams.getItemByName("RDBI_PLAIN_DID");
			// The identifier is written as Uint32 here, while execute reads it with getInt32.
			reqParam.createValue().setUint32(dataIdentifier);
			// execute service
			MCDResult serviceResult = service.executeSync();
			/*
			 * only one response, get Response from result-object 
			 */
			MCDResponse serviceResponse = serviceResult.getResponses().getItemByIndex(0);
			// check is negative response
			if (!isNegativeResponse(serviceResponse)) {
				// get response parameters
				dataValue = serviceResponse.getResponseParameters().getItemByName("RDBI_DREC").getValue().getBytefield();
			} else {
				errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
				errorDescription = "Service RDBI_PLAIN returned a negative response!";
				errorSeverity = "ERROR";
			}
		} catch (MCDException e) {
			// MCDException produces ERROR
			errorCode = JobErrorCode.EXCEPTION;
			MCDError mcdError = e.getError();
			// Without an MCDError, the description and severity keep their previous values.
			if (mcdError != null) {
				errorDescription = ("MCDException in ReadDataByIdentifierJob: Type: " + e.getClass().getName() + ", Message: "
						+ e.getMessage() + ", Severity: " + mcdError.getSeverity() + ", Error Code: " + mcdError.getCode() + ", Description: "
						+ mcdError.getCodeDescription() + ", Vendor Code: " + mcdError.getVendorCode() + ", Vendor Description: " + mcdError
						.getVendorCodeDescription());

				// Each listed severity code maps to a label. Unlisted codes fall back to ERROR,
				// the same as 2051.
				switch (mcdError.getSeverity()) {
				case 2053: {
					errorSeverity = "TERMINATE";
					break;
				}
				case 2049: {
					errorSeverity = "MESSAGE";
					break;
				}
				case 2050: {
					errorSeverity = "WARNING";
					break;
				}
				case 2051: {
					errorSeverity = "ERROR";
					break;
				}
				case 2052: {
					errorSeverity = "FATAL ERROR";
					break;
				}
				default: {
					errorSeverity = "ERROR";
					break;
				}
				}
			}
		} finally {
			if (service != null) {
				try {
					mLogicalLink.removeDiagComPrimitive(service);
				} catch (MCDException e) {
					// removal failure does not change the job result
				}
			}
		}
		// return error code
		return errorCode;
	}

	/**
	 * Checks the state of the service response for a negative response.
	 * 
	 * @param pResponse
	 * @return true if a negative response occurs
	 */
	private boolean isNegativeResponse(MCDResponse pResponse) throws MCDException {
		// Only this exact state counts as negative. Any other state is handled as positive and
		// read for RDBI_DREC.
		if (pResponse.getState() == 26626)
			return true;
		return false;
	}

	@Override
	public void execute(MCDRequestParameters requestParameters, MCDJobApi jobApi, MCDLogicalLink logicalLink, MCDSingleEcuJob apiJobObject)
			throws MCDException {
		//read request parameter from MCDRequestParameters
		MCDRequestParameter reqParam = (MCDRequestParameter) requestParameters.getItemByName("DataIdentifierPlain");
		// This path reads the request parameter "DataIdentifierPlain", not the startJob map key
		// "dataIdentifier".
		dataIdentifier = reqParam.getValue().getInt32();
		mLogicalLink = logicalLink;
		JobErrorCode errorCode = executeLogic();
		MCDResult jobResult = null;
		MCDValue value = null;
		if (errorCode == JobErrorCode.NO_ERROR) {
			try {
				// Both branches create the result identically. They differ in the flag passed to
				// responses.add and in which parameters are filled.
				jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
				MCDResponses responses = jobResult.getResponses();
				responses.add(mLogicalLink.getDbObject().getDbLocation(), true);
				MCDResponse response = responses.getItemByIndex(0);
				MCDResponseParameter respParam = ((MCDResponseParameter) response.getResponseParameters().getItemByName("Data"));
				value = jobApi.createValue(3);
				value.setBytefield(dataValue);
				respParam.setValue(value);
			} catch (MCDException mcd43Exception) {
				// The error is rebuilt through jobApi. Its message becomes the fixed prefix plus
				// the vendor code description.
				MCDError mcdError = mcd43Exception.getError();
				if (mcdError == null) {
					throw mcd43Exception;
				}
				MCDException exception = jobApi
						.createException(mcd43Exception.getObjectType(), mcdError.getCode(), mcdError.getCodeDescription(),
								mcdError.getVendorCode(),
								"ReadDataByIdentifierJob failed in execution: " + mcd43Exception.getError().getVendorCodeDescription(),
								mcdError.getSeverity());
				throw exception;
			}
		} else {
			try {
				jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
				MCDResponses responses = jobResult.getResponses();
				responses.add(mLogicalLink.getDbObject().getDbLocation(), false);
				MCDResponse response = responses.getItemByIndex(0);
				MCDResponseParameter respParam = ((MCDResponseParameter) response.getResponseParameters().getItemByName("ERROR_CODE"));
				value = jobApi.createValue(14);
				value.setUnicode2string(errorCode.getDescription());
				respParam.setValue(value);
				respParam = ((MCDResponseParameter) response.getResponseParameters().getItemByName("ERROR_DESC"));
				value = jobApi.createValue(14);
				value.setUnicode2string(this.errorDescription);
				respParam.setValue(value);
				respParam = ((MCDResponseParameter) response.getResponseParameters().getItemByName("ERROR_SEVERITY"));
				value = jobApi.createValue(14);
				value.setUnicode2string(this.errorSeverity);
				respParam.setValue(value);
			} catch (MCDException mcd43Exception) {
				MCDError mcdError = mcd43Exception.getError();
				MCDException exception = jobApi
						.createException(mcd43Exception.getObjectType(), mcdError.getCode(), mcdError.getCodeDescription(),
								mcdError.getVendorCode(),
								"ReadDataByIdentifierJob failed in execution: " + mcd43Exception.getError().getVendorCodeDescription(),
								mcdError.getSeverity());
				throw exception;
			}
		}
		//the result will be send (final result)
		jobApi.sendFinalResult(jobResult);
	}
}
