package com.torvatec.psdz.jobs.coding.uds;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.uds.AbstractUDSSingleECUJob;

import java.util.Arrays;
import java.util.Map;

/**
 * Finalizes coding in this order: check the coding signature, write the CPS, then read it back and
 * compare it. After that it reads the flash timing, hard-resets, waits, and on non-Ethernet links
 * restarts communication. Each guarded step runs only while errorCode is still NO_ERROR.
 */
public class MCD3_FinalizeECUCoding extends AbstractUDSSingleECUJob {
	private byte[] mCPS;

	// in case we do not get a flash timing parameter we assume a reset
	// time of 10 seconds if not the ecu itself waits
	private static final int DEFAULT_RESET_TIME = 10000;
	// minimum value to wait after reset before any communication can be
	// expected
	private static final int MIN_WAIT_AFTER_RESET_MS = 1000;

	protected JobErrorCode executeLogic() {
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		try {
			MCDResult serviceResult = null;
			AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

			// start routine control check coding signature
			mContext = "service " + ServiceNames.RC_CCS.getLongName();
			serviceResult = mUDSServices.routineControlCheckCodingSignature(mLogicalLink);
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

			if (errorCode == JobErrorCode.NO_ERROR) {
				// Only the exact result name checkSignCorrect is accepted. Any other value stops
				// the remaining guarded steps.
				if (!JobHelpers.getStringByShortName(posResponse.content, "RC_RS").equals("checkSignCorrect")) {
					errorCode = JobErrorCode.WRONG_CODING_SIG;
				}
			}

			// write data by identifier CPS
			if (errorCode == JobErrorCode.NO_ERROR) {
				mContext = "service " + ServiceNames.WDBI_CPS.getLongName();
				serviceResult = mUDSServices.writeDataByIdentifierCPS(mLogicalLink, mCPS);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			}

			// read data by identifier CPS
			if (errorCode == JobErrorCode.NO_ERROR) {
				mContext = "service " + ServiceNames.RDBI_CPS.getLongName();
				serviceResult = mUDSServices.readDataByIdentifierCPS(mLogicalLink);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			}

			// compare CPS content:
			if (errorCode == JobErrorCode.NO_ERROR) {
				byte[] CPSfromResult = JobHelpers.getDataRecordFromResult(posResponse.content, "RDBI_DREC");

				// The CPS read back must match the written CPS byte for byte and in length.
				if (!Arrays.equals(mCPS, CPSfromResult)) {
					errorCode = JobErrorCode.CPS_NOT_CORRECT;
				}
			}

			JobErrorCode codingErrorCode = errorCode;

			// get flash timing parameter to learn whether we have to wait and for
			// how long
			if (errorCode == JobErrorCode.NO_ERROR) {
				mContext = "service " + ServiceNames.RDBI_FTP;
				serviceResult = mUDSServices.readDataByIdentifierFlashTimingParameter(mLogicalLink);
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			}

			// check whether we have to wait or whether the ECU waits for itself
			// and how much to wait
			boolean isSelfWaitingECU = false;
			long resetTimeMs = 0;
			if (errorCode == JobErrorCode.NO_ERROR) {
				// self-waiting ECUs send response pending until they are up
				// again, so we do not have to wait for them
				isSelfWaitingECU = mUDSServices.isSelfWaitingECU(posResponse.content);

				if (!isSelfWaitingECU) {
					// The reset time arrives in seconds and is converted in long arithmetic. For
					// example, 5 gives 5000 ms, and the sleep below then lasts 6000 ms.
					resetTimeMs = mUDSServices.getResetTime(posResponse.content) * 1000L;
					mLog.log(Appender.TRACE, new StringBuffer("wait manually for ").append(resetTimeMs)
							.append("ms after reset").toString());
				} else {
					mLog.log(Appender.TRACE, "ECU waits for itself with response pending");
				}
			} else {
				// no flash timing parameter available - ignore and wait
				// according to default time
				// note: the result of the coding steps is kept
				mLog.log(Appender.TRACE, "error while reading FTP; use default value of 10000ms");

				errorCode = codingErrorCode;

				resetTimeMs = DEFAULT_RESET_TIME;
			}

			// ecu_reset
			mContext = "service " + ServiceNames.ER.getLongName();
			// The reset is sent whatever the earlier outcome, and errorCode now reflects its
			// response unless a coding step already failed.
			serviceResult = mUDSServices.ecuReset(mLogicalLink, "hardReset");
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			if (codingErrorCode != JobErrorCode.NO_ERROR) {
				errorCode = codingErrorCode;
			}

			// wait according to requested time
			if (!isSelfWaitingECU) {
				try {
					// With the default this sleeps 10000 + 1000 = 11000 ms. Self-waiting ECUs skip
					// the sleep because they answer with response pending until they are up again.
					Thread.sleep(resetTimeMs + MIN_WAIT_AFTER_RESET_MS);
				} catch (InterruptedException ignored) {
				}
			}

			// Links whose short name ends in Ethernet skip the communication restart and the extra
			// 0.5 s wait.
			if (!mLogicalLink.getDbObject().getShortName().endsWith("Ethernet")) {
				// stop communication
				MCDDiagComPrimitive stopCom = mLogicalLink.createDiagComPrimitiveByType(1202);
				try {
					stopCom.executeSync();
				} finally {
					mLogicalLink.removeDiagComPrimitive(stopCom);
				}

				// start communication
				MCDDiagComPrimitive startCom = mLogicalLink.createDiagComPrimitiveByType(1201);
				try {
					startCom.executeSync();
				} finally {
					mLogicalLink.removeDiagComPrimitive(startCom);
				}

				// wait 0.5 sec
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}

		} catch (MCDException e) {
			// This also covers failures during stop or start communication, and it replaces any
			// earlier error code.
			errorCode = JobErrorCode.EXCEPTION;
			// exception happened in service call
			setErrorDescriptionAndSeverity(e);
		}

		return errorCode;
	}

	/**
	 * Parses the input parameters of the job. Stores it in job attributes.
	 * 
	 * @param pInputParameters
	 * @throws ClassCastException
	 *             if an input parameter in the map has not the expected class
	 */
	protected void readInputParameters(Map pInputParameters) {
		mCPS = (byte[]) pInputParameters.get("CPS");
	}

	/**
	 * Not used for this job.
	 * 
	 * @param pOutputParameters
	 */
	protected void addOutputParameters(Map pOutputParameters) {
	}

	/**
	 * Read the request parameter. This job gets the CPS as input.
	 * 
	 * @param pRequestParameters
	 */
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		super.readRequestParameters(pRequestParameters);
		MCDRequestParameter reqParam = pRequestParameters.getItemByName("CPS");
		mCPS = reqParam.getValue().getBytefield();
	}

	/**
	 * Not used for this job.
	 * 
	 * @param pResponse
	 */
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
	}
}
