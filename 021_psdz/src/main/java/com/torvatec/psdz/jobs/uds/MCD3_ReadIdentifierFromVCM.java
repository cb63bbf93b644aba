/*
 * Reads one text identifier from an ECU, either the VIN or the I-Stufe, chosen by the Identifier
 * parameter, and returns it as TextData. For VIN, the result of the VIN service is turned into a
 * string that must have 17 characters. For I-Stufe, the Version parameter must be a known version,
 * the VCM record must be 24 bytes long, and IStufeHelper formats it for that version. Any other
 * identifier runs no service and returns NO_ERROR with mOutput unchanged.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.util.progutil.IStufeHelper;

import java.util.Map;

/**
 * 
 * MCD-3 ReadIdentifierFromVCM job
 *
 */
public class MCD3_ReadIdentifierFromVCM extends AbstractUDSSingleECUJob {

	private String mIdentifier;
	private IStufeVersion mVersion;
	private String mOutput;

	protected JobErrorCode executeLogic() {

		JobErrorCode retCode = JobErrorCode.NO_ERROR;
		try {
			MCDResult serviceResult = null;
			AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

			// The identifier is compared case-sensitively, so "vin" matches neither branch.
			if (mIdentifier.equals("VIN")) {
				mContext = (new StringBuffer("service ").append(ServiceNames.RDBI_VIN.getLongName())).toString();
				serviceResult = mUDSServices.readDataByIdentifierVIN(mLogicalLink);
				retCode = extractPositiveResponse(serviceResult, posResponse, retCode);

				if (retCode == JobErrorCode.NO_ERROR) {
					mOutput = mUDSServices.getVINFromResult(posResponse.content);
					// A VIN of 16 or 18 characters gives INVALID_VIN, although mOutput still holds
					// that string.
					if (mOutput.length() != 17) {		// invalid length
						retCode = JobErrorCode.INVALID_VIN; 
					}
				}
			}

			if (mIdentifier.equals("I-Stufe")) {
			    
			    // reject unknown I-Stufe version
                if ( mVersion == IStufeVersion.ISTUFE_UNKNOWN)
                {
                    retCode = JobErrorCode.INVALID_ISTUFE_VERSION;
                }
			    
				if(retCode == JobErrorCode.NO_ERROR) // valid version
				{
					mContext = (new StringBuffer("service ").append(ServiceNames.RDBI_VCM.getLongName())).toString();
					serviceResult = mUDSServices.readDataByIdentifierVCM(mLogicalLink, mIdentifier);
					retCode = extractPositiveResponse(serviceResult, posResponse, retCode);
				}

				if (retCode == JobErrorCode.NO_ERROR) // positive response
				{
					byte[] data = JobHelpers.getDataRecordFromResult(posResponse.content, "I_STUFE");
					
					// Only a 24-byte I-Stufe record is formatted. Any other length gives
					// ISTUFE_WRONG_LENGTH and leaves mOutput as it was.
					if (data.length != 24) { // incorrect length of I-Stufe data							
						retCode = JobErrorCode.ISTUFE_WRONG_LENGTH;
					} else {
						try {
							mOutput = IStufeHelper.getIStufeAsString(data, mVersion).toString();
						} catch( IllegalArgumentException iae) {
							// An IllegalArgumentException from the helper is turned into
							// INVALID_ISTUFE_VERSION instead of escaping the job.
							retCode = JobErrorCode.INVALID_ISTUFE_VERSION;
						}
					}
				}
			}

		} catch (MCDException mcde) {
			retCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(mcde);
		}

		return retCode;
	}

	protected void readInputParameters(Map pInputParameters) {

		mIdentifier = (String) pInputParameters.get("Identifier");
		// Version arrives as an Integer and is converted by IStufeVersion.valueOf. A result of
		// ISTUFE_UNKNOWN is rejected later in executeLogic.
		mVersion = IStufeVersion.valueOf((Integer)pInputParameters.get("Version"));
	}

	protected void addOutputParameters(Map pOutputParameters) {

		pOutputParameters.put("TextData", mOutput);
	}

	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		super.readRequestParameters(pRequestParameters);

		MCDRequestParameter reqParamIdentifier = pRequestParameters.getItemByName("Identifier");
		mIdentifier = reqParamIdentifier.getValue().getUnicode2string();

		MCDRequestParameter reqParamVersion = pRequestParameters.getItemByName("Version");
		// Both input paths fill mIdentifier and mVersion in the same way, so executeLogic sees the
		// same state from either one.
		mVersion = IStufeVersion.valueOf(reqParamVersion.getValue().getInt32());
	}

	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {

		MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("TextData");

		MCDValue value = mJobApi.createValue(14);
		value.setUnicode2string(mOutput);

		respParam.setValue(value);
	}

}
