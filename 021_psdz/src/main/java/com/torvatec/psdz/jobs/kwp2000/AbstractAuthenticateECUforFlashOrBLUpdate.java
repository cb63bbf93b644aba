/*
 * Authenticates the ECU for flash or boot-loader update by sending AUTHENTISIERUNG_START with the
 * key, repeating it while the ECU times out or reports the routine as not complete, for up to 60
 * seconds. It then reads the flash times to get the reset time and switches the ECU into CAN
 * diagnose mode. Each step runs only if the previous one gave NO_ERROR. Finally the job waits the
 * reset time, and any MCDException turns the whole job into EXCEPTION.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class AbstractAuthenticateECUforFlashOrBLUpdate extends AbstractKWP2000SingleECUJob {
	/**
	 * Key bytes sent with the authentication start, set by whichever of readInputParameters or
	 * readRequestParameters runs.
	 */
	private byte[] mKey;

	protected JobErrorCode executeLogic() {
    	JobErrorCode errorCode = JobErrorCode.NO_ERROR;
    	try {

    		// One wrapper is reused for every step, and each positive response replaces its
    		// content.
    		AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

    		long startTime = System.currentTimeMillis();

    		// Retry window of 60 s, measured from startTime rather than per attempt.
    		long authTimeMs = 60000;
    		mContext = new StringBuffer().append("service ").append(ServiceNames.AUTHENTISIERUNG_START).toString();
    		MCDResult serviceResult;
    		long endTime;

    		// repeat while the ECU times out or reports the routine as not complete, up to authTimeMs
    		do {
    			// The body runs at least once, and attempts follow each other with no pause in
    			// between.
    			serviceResult = mKWP2000Services.AUTHENTISIERUNG_START(mLogicalLink, mKey);
        		endTime = System.currentTimeMillis();
    		} while (isTimeoutOrRoutineNotComplete(serviceResult) && (endTime - startTime) <= authTimeMs);

    		// Only the last attempt's result is evaluated.
    		errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

    		if (errorCode == JobErrorCode.NO_ERROR) {
    			mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_ZEITEN_LESEN.getLongName()).toString();
    			serviceResult = mKWP2000Services.FLASH_ZEITEN_LESEN(mLogicalLink);

    			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
    		}

    		// Stays 0 when an earlier step failed, so the later sleep does not wait.
    		long resetTimeMs = 0;
    		if (errorCode == JobErrorCode.NO_ERROR) {
    			// This must read posResponse before DIAGNOSE_MODE_CAN overwrites it.
    			resetTimeMs = mKWP2000Services.getResetTimeMS(posResponse.content);
    		}

    		// diagnosemode can
    		if (errorCode == JobErrorCode.NO_ERROR) {
    			mContext = new StringBuffer().append("service ").append(ServiceNames.DIAGNOSE_MODE_CAN.getLongName()).toString();
    			serviceResult = mKWP2000Services.DIAGNOSE_MODE_CAN(mLogicalLink);

    			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
    		}

        	try {
    			// Runs even after a failed step; an interruption just ends the wait early.
    			Thread.sleep(resetTimeMs);
    		} catch (InterruptedException e) {
    		}

    	} catch (MCDException e) {
    		errorCode = JobErrorCode.EXCEPTION;
    		setErrorDescriptionAndSeverity(e);
    	}

    	return errorCode;
	}

	protected void readInputParameters(final Map pInputParameters) {
		// An absent "Key" entry leaves mKey null.
		mKey = (byte[]) pInputParameters.get("Key");
	}

	protected void addOutputParameters(final Map pOutputParameters) {

	}

	@Override
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		// The base class reads its own parameters first.
		super.readRequestParameters(pRequestParameters);

		MCDRequestParameter reqParamKey = pRequestParameters.getItemByName("Key");
		mKey = reqParamKey.getValue().getBytefield();
	}

	@Override
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
	}
}
