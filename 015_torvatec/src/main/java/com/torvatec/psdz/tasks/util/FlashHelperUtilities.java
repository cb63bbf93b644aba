package com.torvatec.psdz.tasks.util;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory.JobWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request parameters of the UDS flash jobs (PERFORM_ECU_FLASH and its variants).
 */
public final class FlashHelperUtilities {

	private FlashHelperUtilities() {
	}

	/**
	 * Only process class PC_IBAD maps to IBA_DEPLOY; every other SWE is deployed as SW_DEPLOY.
	 */
	public static TACategories ibaOrSoftwareDeploy(SGBMID pSwe) {
		return pSwe.getProcessClass() == ProcessClass.PC_IBAD ? TACategories.IBA_DEPLOY : TACategories.SW_DEPLOY;
	}

	/**
	 * Names and versions of erase routine, flash routine and SWE, as the flash job takes them. A
	 * null routine is sent as empty name and version.
	 */
	public static Map<String, String> evaluateInputParameterForUDSFlashJobs(SGBMID pEraseRoutine, SGBMID pFlashRoutine,
			SGBMID pSWEUnit, String pSweName) {
		Map<String, String> result = new LinkedHashMap<>();
		result.put("ERN", pEraseRoutine == null ? "" : SgbmIDs.getAsFileNamePrefix(pEraseRoutine)[0]);
		result.put("ERV", pEraseRoutine == null ? "" : SgbmIDs.getAsFileNamePrefix(pEraseRoutine)[1]);
		result.put("PRN", pFlashRoutine == null ? "" : SgbmIDs.getAsFileNamePrefix(pFlashRoutine)[0]);
		result.put("PRV", pFlashRoutine == null ? "" : SgbmIDs.getAsFileNamePrefix(pFlashRoutine)[1]);
		result.put("SWENAME", pSweName);
		result.put("SWEVERSION", SgbmIDs.getAsFileNamePrefix(pSWEUnit)[1]);
		return result;
	}

	public static void setRequestParameterForUDSFlashJobs(JobWrapper pJob, SGBMID pSWEUnit,
			Map<String, String> pInputParameters, boolean pRepetition, int pBlockSizeLimitImposedByGateways) {
		pJob.setSgbmId(pSWEUnit);
		for (Map.Entry<String, String> each : pInputParameters.entrySet()) {
			pJob.setRequestParameter(each.getKey(), each.getValue());
		}
		// whether this is a repetition of the flash data transfer
		pJob.setOptionalRequestParameter("IS_TA_REPETITION", pRepetition);
		// maximum block size of the gateway topology
		pJob.setOptionalRequestParameter("MAX_BLOCKSIZE", pBlockSizeLimitImposedByGateways);
	}

	/** As above, with the SWE's signature for the active bootloader. */
	public static void setRequestParameterForUDSFlashJobs(JobWrapper pJob, SGBMID pSWEUnit,
			Map<String, String> pInputParameters, boolean pRepetition, int pBlockSizeLimitImposedByGateways,
			byte[] pSignature) {
		setRequestParameterForUDSFlashJobs(pJob, pSWEUnit, pInputParameters, pRepetition, pBlockSizeLimitImposedByGateways);
		pJob.setRequestParameter("SIGNATURE", pSignature);
	}
}
