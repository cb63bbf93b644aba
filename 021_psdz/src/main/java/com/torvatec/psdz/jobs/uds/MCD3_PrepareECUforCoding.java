/*
 * Puts one ECU into the extended session, then the coding session, and then requests a
 * security-access seed, which it returns to the caller. The seed type and tester ID come either
 * from a Map or from MCD request parameters. executeLogic runs the three services in that order
 * and stores the seed in mSeed. addOutputParameters and addResponseParameters then publish mSeed
 * together with an empty extendedAuthValue byte array.
 */
package com.torvatec.psdz.jobs.uds;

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
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * 
 * MCD-3 PrepareECUforCoding job
 *
 */
public class MCD3_PrepareECUforCoding extends AbstractUDSSingleECUJob {

	private String mSeedType;
	private byte[] mTesterId;
	private byte[] mSeed;

	protected JobErrorCode executeLogic() {

		JobErrorCode retCode = JobErrorCode.NO_ERROR;
		try {

			MCDResult serviceResult = null;
			AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

			// service DSC_ES
			mContext = (new StringBuffer("service ").append(ServiceNames.DSC_ES.getLongName())).toString();
			serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "extendedDiagnosticSession");
			retCode = extractPositiveResponse(serviceResult, posResponse, retCode);

			// Every step checks retCode, so the first negative response or error stops the chain.
			// The coding session is only requested after the extended session was accepted.
			if (retCode == JobErrorCode.NO_ERROR) { // ES positive response
				// service DSC_CS
				mContext = (new StringBuffer("service ").append(ServiceNames.DSC_CS.getLongName())).toString();
				serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "codingSession");
				retCode = extractPositiveResponse(serviceResult, posResponse, retCode);
			}

			if (retCode == JobErrorCode.NO_ERROR) { // CS positive response
				// service SA_RSD
				mContext = (new StringBuffer("service ").append(ServiceNames.SA_RSD.getLongName())).toString();
				serviceResult = mUDSServices.securityAccessRequestSeed(mLogicalLink, mSeedType, mTesterId);
				retCode = extractPositiveResponse(serviceResult, posResponse, retCode);
			}

			// If any earlier step failed, mSeed is not assigned here and keeps whatever it held
			// before.
			if (retCode == JobErrorCode.NO_ERROR) { // RSD positive response
				// extract seed
				mSeed = JobHelpers.getDataRecordFromResult(posResponse.content, "SA_RSD_SECSEED");
			}

		} catch (MCDException mcde) {
			retCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(mcde);
		}

		return retCode;
	}

	protected void readInputParameters(Map pInputParameters) {

	    mSeedType = (String) pInputParameters.get("SeedType");
	    mTesterId = (byte[]) pInputParameters.get("TesterID"); 
	}

	protected void addOutputParameters(Map pOutputParameters) {

		pOutputParameters.put("Seed", mSeed);
		// extendedAuthValue is always published as a zero-length array, and nothing in this job
		// fills it.
		byte[] extendedAuthValueDummy = new byte[0];
		pOutputParameters.put("extendedAuthValue", extendedAuthValueDummy);
	}

	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		super.readRequestParameters(pRequestParameters);

		// These request parameters set the same fields that readInputParameters fills, so either
		// input path feeds executeLogic.
		MCDRequestParameter reqParamSeedType = pRequestParameters.getItemByName("SeedType");
		mSeedType = reqParamSeedType.getValue().getUnicode2string();
		MCDRequestParameter reqParamTesterID= pRequestParameters.getItemByName("TesterID");
		mTesterId= reqParamTesterID.getValue().getBytefield();
	}

	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {

		MCDResponseParameters respParams = pResponse.getResponseParameters();

		MCDResponseParameter seedParam = respParams.getItemByName("Seed");
		MCDValue seedValue = mJobApi.createValue(3);
		seedValue.setBytefield(mSeed);
		seedParam.setValue(seedValue);

		byte[] extendedAuthValueDummy = new byte[0];
		MCDResponseParameter extendedAuthValueParam = respParams.getItemByName("extendedAuthValue");
		MCDValue extendedAuthValue = mJobApi.createValue(3);
		extendedAuthValue.setBytefield(extendedAuthValueDummy);
		extendedAuthValueParam.setValue(extendedAuthValue);
	}
}
