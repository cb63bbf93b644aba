/*
 * Runs each step of an ECU's HDD-data update as one diagnostic job. Every job is created by the
 * injected job wrapper factory under the HDD_UPDATE category, with a programming status specific
 * to that step. Each public method creates its job, sets request parameters, executes it, reads
 * named response parameters and closes the job in a finally block, so the job is closed on the
 * return path and on the exception path. The prepare step writes the ECU's seed into the caller's
 * Seed object and sends a tester ID obtained from the SadBCI service. The start, stop and check
 * steps decode the "HDDU_DS" response with HddDownloadStatusParser.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.HDDDownloadStatus;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import org.apache.log4j.Logger;

public class HddUpdateJobs implements HddUpdateJobsBCI {
	private static final Logger sLogger = LoggerFactory.create();

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
	/**
	 * Used only to fetch the tester ID sent by the prepare step.
	 */
	private final SadBCI mAuSSecurity;

	public HddUpdateJobs(JobWrapperFactoryInternalBCI pJobWrapperFactory, SadBCI pAuSSecurity) {
		this.mJobWrapperFactory = pJobWrapperFactory;
		this.mAuSSecurity = pAuSSecurity;
	}

	/**
	 * Requests a seed of type "requestSeed_11", sending the tester ID together with the FLA-mode
	 * and programming-counter flags. An error result is returned to the caller instead of being
	 * thrown. In that case pSeed is left unchanged.
	 */
	@Override
	public TAResult prepareEcuForHddUpdate(ECUIdentifier pECUIdentifier, Seed pSeed, boolean pUseFlaMode,
			boolean pCheckProgrammingCounter) {
		sLogger.trace("prepareECUforHDDUpdate started");
		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"PREPARE_ECU_FOR_HDDUPDATE", TACategories.HDD_UPDATE, PSdZProgrammingStatus.prepareECUforHDDUpdate);
		TAResult result;
		try {
			job.setRequestParameter("SEEDTYPE", "requestSeed_11");
			// getTesterId can throw before the job is executed. The finally block still closes the
			// job.
			job.setRequestParameter("TESTERID", getTesterId());
			job.setRequestParameter("FLAMODE", pUseFlaMode);
			job.setRequestParameter("CPC", pCheckProgrammingCounter);

			result = job.execute();
			// Returning here still runs the finally block, so the job is closed and the trace is
			// logged, but no seed is read.
			if (result.isError()) {
				return result;
			}

			// The seed is read only after a non-error result, and it is written into the caller's
			// Seed object as raw bytes.
			byte[] seed = job.getResponseParameter("SEED", ParameterConversions.asBytes());
			pSeed.setSeed(seed);
		} finally {
			job.close();
			sLogger.trace("prepareECUforHDDUpdate finished");
		}
		return result;
	}

	/**
	 * Sends the key and a fingerprint built from the mileage, with null as the second fingerprint
	 * argument. The job's TAResult is returned whether or not it is an error, so the caller must
	 * inspect it.
	 */
	@Override
	public TAResult authenticateEcuforHddUpdate(ECUIdentifier pECUIdentifier, byte[] pKey, int pMileage) {
		sLogger.trace("authenticateECUforHDDUpdate started");
		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"AUTH_ECU_FOR_HDDUPDATE", TACategories.HDD_UPDATE, PSdZProgrammingStatus.authenticateECUforHDDUpdate);
		byte[] fingerprint = FingerprintHelper.createFingerprint(pMileage, null);

		try {
			job.setRequestParameter("KEY", pKey);
			job.setRequestParameter("FP", fingerprint);

			return job.execute();
		} finally {
			job.close();
			sLogger.trace("authenticateECUforHDDUpdate finished");
		}
	}

	/**
	 * Sends the data SGBMID as bytes along with the URL. The same SGBMID is also attached to the
	 * job itself, before the try block. Unlike prepare, authenticate and finalize, this method
	 * returns a parsed status rather than a TAResult.
	 */
	@Override
	public HDDDownloadStatus startEcuHddUpdate(ECUIdentifier pECUIdentifier, SGBMID pHDDDataSGBMID, String pURL) {
		sLogger.trace("startECUHDDUpdate started");
		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"START_ECU_HDDUPDATE", TACategories.HDD_UPDATE, PSdZProgrammingStatus.startHDDUpdate);

		job.setSgbmId(pHDDDataSGBMID);
		try {
			job.setRequestParameter("HDDU_DSGBMID", pHDDDataSGBMID.getAsBytes());
			job.setRequestParameter("URL", pURL);

			// The "HDDU_DS" status is read only if terminateOnError returns normally for the
			// executed job.
			job.execute().terminateOnError();

			return job.getResponseParameter("HDDU_DS", asHddDownloadStatus());
		} finally {
			job.close();
			sLogger.trace("startECUHDDUpdate finished");
		}
	}

	@Override
	public HDDDownloadStatus stopEcuHddUpdate(ECUIdentifier pECUIdentifier) {
		sLogger.trace("stopECUHDDUpdate started");
		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"STOP_ECU_HDDUPDATE", TACategories.HDD_UPDATE, PSdZProgrammingStatus.stopHDDUpdate);
		try {
			job.execute().terminateOnError();

			return job.getResponseParameter("HDDU_DS", asHddDownloadStatus());
		} finally {
			job.close();
			sLogger.trace("stopECUHDDUpdate finished");
		}
	}

	/**
	 * Combines three values into one result: the download status, that status's name, and the
	 * seconds to completion read from "HDDU_STC" as a long.
	 */
	@Override
	public HDDDownloadStatusResult checkEcuHddUpdate(ECUIdentifier pECUIdentifier) {
		sLogger.trace("checkECUHDDUpdate started");

		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"CHECK_ECU_HDDUPDATE", TACategories.HDD_UPDATE, PSdZProgrammingStatus.checkHDDUpdate);
		try {
			job.execute().terminateOnError();

			HDDDownloadStatus downloadStatus = job.getResponseParameter("HDDU_DS", asHddDownloadStatus());

			long secondsToCompletion = job.getResponseParameter("HDDU_STC", ParameterConversions.asLong()).longValue();
			return new HDDDownloadStatusResult(downloadStatus, downloadStatus.getName(), secondsToCompletion);
		} finally {
			job.close();
			sLogger.trace("checkECUHDDUpdate finished");
		}
	}

	/**
	 * Sends the VIN, the "WAF" flag taken from pWroteAllSuccessfully, and the FLA mode. It returns
	 * the raw TAResult without calling terminateOnError.
	 */
	@Override
	public TAResult finalizeEcuHttpUpdate(ECUIdentifier pECUIdentifier, boolean pUseFlaMode,
			boolean pWroteAllSuccessfully, String pVIN) {
		sLogger.trace("finalizeECUHDDUpdate started");

		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"FINALIZE_ECU_HDDUPDATE", TACategories.HDD_UPDATE, PSdZProgrammingStatus.finalizeECUHDDUpdate);

		try {
			job.setRequestParameter("VIN", pVIN);
			job.setRequestParameter("WAF", pWroteAllSuccessfully);
			job.setRequestParameter("FLAMODE", pUseFlaMode);

			return job.execute();
		} finally {
			job.close();
			sLogger.trace("finalizeECUHDDUpdate finished");
		}
	}

	/**
	 * The fetch is bracketed by SEC_TIMING log entries. A null ID becomes a PSdZStateException
	 * with SYSTEM_ERROR, so prepareEcuForHddUpdate never sends a null tester ID.
	 */
	private byte[] getTesterId() {
		sLogger.log(LogLevel.SEC_TIMING, "getTesterID started");
		byte[] id = this.mAuSSecurity.getTesterID();
		sLogger.log(LogLevel.SEC_TIMING, "getTesterID finished");
		if (id == null) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.TESTER_ID_FROM_AU_SSECURITY_IS_NULL);
		}

		return id;
	}

	/**
	 * Returns a new parser on each call. The start, stop and check steps use it to decode the
	 * "HDDU_DS" response.
	 */
	public static ResponseParameterParser<HDDDownloadStatus> asHddDownloadStatus() {
		return new HddDownloadStatusParser();
	}
}
