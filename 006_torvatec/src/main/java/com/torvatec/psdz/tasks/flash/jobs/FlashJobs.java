package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.http.server.bci.HttpService;
import com.torvatec.psdz.util.progutil.DataConversionHelper;
import com.torvatec.psdz.jobs.kwp2000.ProgrammingState;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory.JobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.Calendar;
import java.util.Map;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * Holds only final references set in the constructor. Each public method creates its own job
 * wrapper and closes it in a finally block, except createHttpFlashJobWrapper, which hands its
 * wrapper to the caller.
 */
@Immutable
public class FlashJobs implements FlashJobsBCI {

	/**
	 * should be 'OK' if http connection is ok and the server answered the request
	 */
	private static final String OK = "OK";

	/**
	 * timeout (in ms) during HTTP connection check
	 */
	private static int CHECK_HTTP_CONNECTION_TIMEOUT_MS = 1000;

	/**
	 * name of the flash data transfer job
	 */
	private static final String PERFORM_ECU_FLASH = "PERFORM_ECU_FLASH";

	private static final Logger sLogger = LoggerFactory.create();

	private final AuSSecurity mAuSSecurity;

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	private final ConfigurationInternal mConfigurationInternal;

	private final LinkPoolBCI mLinkPool;

	private final HttpService mHttpService;

	public FlashJobs(final JobWrapperFactoryInternalBCI pJobWrapperFactory,
			final ConfigurationInternal pConfiguration, final HttpService pHttpService,
			final LinkPoolInternalBCI pLinkPool, AuSSecurity pAuSSecurity) {
		mJobWrapperFactory = pJobWrapperFactory;
		mConfigurationInternal = pConfiguration;
		mLinkPool = pLinkPool;
		mAuSSecurity = pAuSSecurity;
		mHttpService = pHttpService;
	}

	private static ResponseParameterParser<Protocol> asProtocol() {
		return new ProtocolParser();
	}

	/**
	 * Only process class PC_IBAD maps to IBA_DEPLOY. Every other SGBMID is deployed as SW_DEPLOY,
	 * and this covers the SWE of both UDS and HTTP transfers.
	 */
	private static TACategories ibaOrSoftwareDeploy(SGBMID pSwe) {
		return pSwe.getProcessClass() == ProcessClass.PC_IBAD ? TACategories.IBA_DEPLOY
				: TACategories.SW_DEPLOY;
	}

	/**
	 *
	 * executes the job AUTH_ECU_FOR_FLASH for security authentication.
	 *
	 * @param pECUIdentifier
	 * @param pKey             authentication key for the ecu
	 * @param pMileage         mileage used for the fingerprint
	 *
	 * @return result of the job execution
	 *
	 **/
	@Override
	public TAResult authenticateEcuForFlash(final ECUIdentifier pECUIdentifier, byte[] pKey,
			int pMileage) {
		sLogger.trace("authenticateECUforFlash started");
		JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "AUTH_ECU_FOR_FLASH",
				TACategories.SW_DEPLOY, PSdZProgrammingStatus.authenticateECUforFlash);

		// Only the mileage is supplied for the fingerprint; the second argument is null.
		final byte[] fingerprint = FingerprintHelper.createFingerprint(pMileage, null);
		try {
			job.setRequestParameter("KEY", pKey);
			job.setRequestParameter("FP", fingerprint);
			return job.execute();
		} finally {
			// Runs whether execute returns or throws, so the wrapper is released on every path
			// once parameter setup has started.
			job.close();
			sLogger.trace("authenticateECUforFlash finished");
		}
	}

	/**
	 * checks if a http connection can be established with remote flash server this
	 * method is to be called before performing flash
	 * 
	 * @param pECUIdentifier
	 */
	@Override
	public boolean checkHttpConnection(final ECUIdentifier pECUIdentifier) {
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"CHECK_HTTP_CONNECTION");

		try {
			// 1. parameter: flash URL
			job.setRequestParameter("URL", mHttpService.getServerUri().toString());

			// 2. parameter: connection timeout
			job.setRequestParameter("HTTP_TIMEOUT", CHECK_HTTP_CONNECTION_TIMEOUT_MS);

			// A failed job counts as no connection, and the response parameters are then not read.
			final TAResult result = job.execute();
			if (result.isError()) {
				return false;
			}

			String connectionStatus = job.getResponseParameter("HTTP_CONNECTION_STATUS",
					ParameterConversions.asString());
			// The response code only feeds the trace log. The result depends on the status string
			// alone.
			long responseCode = job.getResponseParameter("HTTP_RESPONSE_CODE", ParameterConversions.asLong());

			sLogger.trace(
					"Checking HTTP connection. HTTP Response Code =" + responseCode + "Connection Status =" + connectionStatus);

			// Only the exact, case-sensitive status "OK" yields true. A null status yields false,
			// because OK.equals(null) is false.
			if (OK.equals(connectionStatus)) {
				return true;
			} else {
				return false;
			}
		} finally {
			job.close();
		}
	}

	/**
	 * executes the job PERFORM_DELETE_SWE
	 * 
	 * @param pECUIdentifier
	 * @param pSgbmId
	 */
	@Override
	public TAResult deleteSWE(final ECUIdentifier pECUIdentifier, final SGBMID pSgbmId) {
		sLogger.trace("deleteSWE started");
		JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "PERFORM_DELETE_SWE",
				TACategories.ID_DELETE, PSdZProgrammingStatus.performECUFlash);

		try {
			// set 'sgbmid'  parameter
			job.setRequestParameter("SGBMID", pSgbmId.getAsBytes());

			// STATUS is read only after SUCCESS. Any other return code is passed through
			// unchanged.
			TAResult result = job.execute();
			if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
				// 1. response parameter: status
				switch (job.getResponseParameter("STATUS", ParameterConversions.asLong()).intValue()) {
				// 0 keeps the SUCCESS result. 1 and 2 turn it into CANCEL with a specific
				// exception, and any other value turns it into CANCEL without one.
				case 0:
					break;
				case 1:
					PSdZRuntimeException exception = new PSdZRuntimeException(
							PSdZCommonCodes.SWE_COULD_NOT_BE_DELETED);
					result = new TAResult(TAReturnCode.CANCEL, exception);
					break;
				case 2:
					exception = new PSdZRuntimeException(PSdZErrorCodes.SWE_TO_BE_DELETED_NOT_FOUND);
					result = new TAResult(TAReturnCode.CANCEL, exception);
					break;
				default:
					result = new TAResult(TAReturnCode.CANCEL);
					break;
				}
			}
			return result;
		} finally {
			job.close();
			sLogger.trace("deleteSWE finished");
		}
	}

	/**
	 * This method cleans up the gateway to remove the special programming status.
	 *
	 * @param pECUIdentifier  : ECUIdentifier of the gateway
	 * @param pUseFlaMode     boolean flag: flash mode true if flash was done in
	 *                        FlaMode
	 * @param pWroteAllSess   boolean flag: true if all ECUs were successully fllashed
	 * @param pVIN
	 * @param pAifContents
	 **/
	@Override
	public TAResult finalizeECUFlash(final ECUIdentifier pECUIdentifier, boolean pUseFlaMode,
			boolean pWroteAllSess, String pVIN, AIFContents pAifContents) {
		sLogger.trace("finalizeECUFlash started");
		// BN2000 gateways need the AIF data for their finalization parameters. Without it no job
		// is created and CANCEL is returned. For other gateways pAifContents is never read and may
		// be null.
		boolean bn2000 = mLinkPool.isBN2000(pECUIdentifier);
		if (bn2000 && pAifContents == null) {
			sLogger.warn("TAL contains no AIF information: skipping finalizeECUFlash");
			return new TAResult(TAReturnCode.CANCEL);
		}

		JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "FINALIZE_ECU_FLASH",
				TACategories.SW_DEPLOY, PSdZProgrammingStatus.finalizeECUFlash);
		try {
			job.setRequestParameter("VIN", pVIN);
			job.setRequestParameter("WAF", pWroteAllSess);
			// 3. parameter: flash mode
			job.setRequestParameter("FLAMODE", pUseFlaMode);
			// Mileage is always sent as 0 here.
			job.setRequestParameter("KMSTAND", 0L);

			// set optional parameter when gateway shall not be reseted
			job.setOptionalRequestParameter("RESET_GATEWAY", 0);
			if (bn2000) {
				setSpecificFinalizationParametersForBN2000(job, pAifContents);
			} else {
				setDefaultFinalizationParametersForBN2020(job);
			}

			return job.execute();
		} finally {
			job.close();
			sLogger.trace("finalizeECUFlash finished");
		}
	}

	/**
	 * Throws PSdZStateException when AuSSecurity returns null, so the prepare job never executes
	 * without a tester ID. The two timing log lines bracket only the AuSSecurity call.
	 */
	private byte[] getTesterId() {
		sLogger.log(LogLevel.SEC_TIMING, "getTesterID started");
		byte[] id = mAuSSecurity.getTesterID();
		sLogger.log(LogLevel.SEC_TIMING, "getTesterID finished");
		if (id == null) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.TESTER_ID_FROM_AU_SSECURITY_IS_NULL);
		}
		return id;
	}

	/**
	 * creates the job wrapper for the http flash data transfer of the given SWE.
	 */
	@Override
	public JobWrapperFactory.JobWrapper createHttpFlashJobWrapper(ECUIdentifier pECUIdentifier,
			SGBMID pSwe) {
		JobWrapperFactory.JobWrapper result = mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"PERFORM_ECU_FLASH_HTTP", ibaOrSoftwareDeploy(pSwe),
				PSdZProgrammingStatus.performECUFlash);

		result.close();
		result = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "PERFORM_ECU_FLASH_HTTP",
				ibaOrSoftwareDeploy(pSwe), PSdZProgrammingStatus.performECUFlash);

		result.setSgbmId(pSwe);
		// 1. parameter: sgbm id
		result.setRequestParameter("SGBMID", pSwe.getAsBytes());
		// 2. parameter: flash URL
		result.setRequestParameter("URL", mHttpService.getServerUri().toString());
		// The returned wrapper is neither executed nor closed here. The caller owns it and must
		// execute and close it.
		return result;
	}

	/**
	 * performs the flash data transfer of the given uds SWE.
	 * 
	 * @param pToFlash
	 * @param pEraseRoutine
	 * @param pFlashRoutine
	 * @param pSWEUnit
	 * @param pRepetition
	 * @param pBlockSizeLimitImposedByGateways
	 * 
	 * @return Information on the translation of a flash result as well as some
	 *         response data of the executed job.
	 */
	@Override
	public TAResult performEcuFlashUDS(final ECUIdentifier pToFlash, final SGBMID pEraseRoutine,
			final SGBMID pFlashRoutine, final SGBMID pSWEUnit, boolean pRepetition,
			int pBlockSizeLimitImposedByGateways) {

		// Only the SWE is mandatory. A null erase or flash routine is sent as an empty name and
		// version.
		Precondition.notNull(pSWEUnit, "pSWEUnit");
		sLogger.trace("performECUFlash started");
		String eraseRoutineName = "";
		String eraseRoutineVersion = "";
		if (pEraseRoutine != null) {
			// Element 0 of the file name prefix is the name and element 1 is the version. All
			// three SGBMIDs are split the same way.
			eraseRoutineName = SgbmIDs.getAsFileNamePrefix(pEraseRoutine)[0];
			eraseRoutineVersion = SgbmIDs.getAsFileNamePrefix(pEraseRoutine)[1];
		}
		String progRoutineName = "";
		String progRoutineVersion = "";
		if (pFlashRoutine != null) {
			progRoutineName = SgbmIDs.getAsFileNamePrefix(pFlashRoutine)[0];
			progRoutineVersion = SgbmIDs.getAsFileNamePrefix(pFlashRoutine)[1];
		}
		String SWEName = SgbmIDs.getAsFileNamePrefix(pSWEUnit)[0];
		String SWEVersion = SgbmIDs.getAsFileNamePrefix(pSWEUnit)[1];

		JobWrapper job = mJobWrapperFactory.createJobWrapper(pToFlash, PERFORM_ECU_FLASH,
				ibaOrSoftwareDeploy(pSWEUnit), PSdZProgrammingStatus.performECUFlash);
		job.setSgbmId(pSWEUnit);
		try {
			// 1. parameter: name of the erase routine
			job.setRequestParameter("ERN", eraseRoutineName);
			// 2. parameter: version of the erase routine
			job.setRequestParameter("ERV", eraseRoutineVersion);
			// 3. parameter: name of the program routine
			job.setRequestParameter("PRN", progRoutineName);
			// 4. parameter: version of the program routine
			job.setRequestParameter("PRV", progRoutineVersion);
			// 5. parameter: template name of the sgbmid
			job.setRequestParameter("SWENAME", SWEName);
			// 6. parameter: version of the sgbmid
			job.setRequestParameter("SWEVERSION", SWEVersion);
			// 7. parameter: whether this is a repetition of the flash data transfer
			job.setOptionalRequestParameter("IS_TA_REPETITION", pRepetition);
			// 8. parameter: maximum block size of gateway topology
			job.setOptionalRequestParameter("MAX_BLOCKSIZE", pBlockSizeLimitImposedByGateways);

			return job.execute();
		} finally {
			job.close();
			sLogger.trace("performECUFlash finished");
		}
	}

	/**
	 * prepares a single ecu for flash<br>
	 * calls the job PREPARE_ECU_FOR_FLASH.
	 **/
	@Override
	public ECUPreparationResultWrapper prepareEcuforFlash(final ECUIdentifier pECUIdentifier,
			boolean pFlaMode, boolean pCheckProgrammingCounter) {
		sLogger.trace("prepareECUforFlash started");
		JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "PREPARE_ECU_FOR_FLASH",
				TACategories.SW_DEPLOY, PSdZProgrammingStatus.prepareECUforFlash);

		// Always returned non-null. On any return code other than SUCCESS it carries only the
		// TAResult, with seed, extended auth value and authentication flag left unset.
		ECUPreparationResultWrapper result = new ECUPreparationResultWrapper();
		// getTesterId may throw inside this block; the finally still closes the job.
		try {
			// 1. parameter: seed type
			job.setRequestParameter("SEEDTYPE", "requestSeed_11");
			// 2. parameter:tester id
			job.setRequestParameter("TESTERID", getTesterId());

			// 3. parameter: flash mode
			job.setRequestParameter("FLAMODE", pFlaMode);
			// 4. parameter: check programming counter?
			job.setRequestParameter("CPC", pCheckProgrammingCounter);

			TAResult taResult = job.execute();
			result.setTAResult(taResult);
			if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
				// 1. response parameter: seed
				byte[] seed = job.getResponseParameter("SEED", ParameterConversions.asBytes());
				result.setSeed(seed);
				// 2. response parameter: extended auth value
				byte[] extendedAuthValue = job.getResponseParameter("EAV", ParameterConversions.asBytes());
				result.setExtendedAuthValue(extendedAuthValue);
				// 3. response parameter: whether the ecu needs authentication
				boolean needsAuthentication = job.getResponseParameter("NAF", ParameterConversions.asBoolean());
				result.setNeedsAuthentication(needsAuthentication);
			}
			return result;

		} finally {
			job.close();
			sLogger.trace("prepareECUforFlash finished");
		}
	}

	/**
	 * executes job REQUEST_PREFERRED_PROTOCOL, and handles result depending of
	 * result.<br>
	 * If job execution returns success, response parameter PROTOCOL is returned, in
	 * case of any other result, UDS type protocol is returned.
	 * 
	 * @param pECUIdentifier
	 * @param pSgbmId        the sgbm id of the SW que to be flashed
	 **/
	@Override
	public Protocol requestPreferredFlashProtocol(final ECUIdentifier pECUIdentifier,
			SGBMID pSgbmId) {

		JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"REQUEST_PREFERRED_PROTOCOL", TACategories.SW_DEPLOY,
				PSdZProgrammingStatus.prepareECUforFlash);
		// pSgbmId must be non-null. It is both attached to the wrapper and sent as the SGBMID
		// request parameter.
		job.setSgbmId(pSgbmId);
		try {
			// 1. parameter: sgbm id
			job.setRequestParameter("SGBMID", pSgbmId.getAsBytes());
			TAResult result = job.execute();
			// Any non-SUCCESS return code falls back to UDS instead of failing. PROTOCOL is read
			// through ProtocolParser only on SUCCESS.
			if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
				return job.getResponseParameter("PROTOCOL", asProtocol());
			} else {
				sLogger.warn(
						"request preferred protocol finished with error, fallback to UDS: " + result);
				return Protocol.UDS;
			}
		} finally {
			job.close();
		}
	}

	/**
	 * requests the current programming state of the gateway. this method works only
	 * for BN2000 ECUs.
	 * 
	 * @see {@link ProgrammingState}
	 * @param pECUIdentifier
	 */
	@Override
	public ProgrammingState requestProgrammingState(final ECUIdentifier pECUIdentifier) {
		// Checked before any job is created, so non-BN2000 ECUs fail without a job being opened.
		if (!mLinkPool.isBN2000(pECUIdentifier)) {
			throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
					PSdZErrorCodes.PROGRAMMING_STATE_NOT_READABLE_FOR_NON_BN2000_ECUS);
		}

		sLogger.trace("requestProgrammingState started");
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier,
				"READ_PROGRAMMING_STATE");

		// On a non-SUCCESS result this default ProgrammingState is returned, never null.
		final ProgrammingState retVal = new ProgrammingState();
		try {
			final TAResult taResult = job.execute();

			if (TAReturnCode.SUCCESS == taResult.getTAReturnCode()) {
				// 1. response parameter: programming state code
				final long prgStateCode = job.getResponseParameter("PRG_STATE_CODE", ParameterConversions.asLong());
				// 2. response parameter: whether the programming state is dual stage
				boolean isDualStage = job.getResponseParameter("PRG_STATE_ISDUAL", ParameterConversions.asBoolean());
				retVal.setStatus(prgStateCode);
				retVal.setDualStage(isDualStage);
			}
		} finally {
			job.close();
		}

		return retVal;
	}

	/**
	 * sets finalization call default parameters for BN2020.
	 * 
	 * @param pJob
	 */
	private static void setDefaultFinalizationParametersForBN2020(final JobWrapper pJob) {
		// BN2020 always gets zeros for date and onsite ID. The configured properties and the AIF
		// data are used only for BN2000.
		pJob.setRequestParameter("PDY", 0L); // programming date: year (4 digits)
		pJob.setRequestParameter("PDM", 0L); // programming date: month
		pJob.setRequestParameter("PDD", 0L); // programming date: day
		pJob.setRequestParameter("PDOSID", 0L); // programming device onsite ID
	}

	/**
	 * parameters for finalization call of BN2000
	 * 
	 * @param pJob
	 */
	private void setSpecificFinalizationParametersForBN2000(final JobWrapper pJob,
			AIFContents aifContents) {

		// Missing properties fall back to defaults: "FF" for Testereinsatzkennung, 0 for
		// OrganizationID and "0" for ProgrammierGeraeteSeriennummer.
		Map<Object, Object> codProp = mConfigurationInternal.getPSdZProperties();

		Object tekProp = codProp.get("Testereinsatzkennung");
		String tekPropString = (tekProp == null ? "FF" : tekProp.toString());

		Object orgProp = codProp.get("OrganizationID");
		// OrganizationID is parsed as hexadecimal, and text that is not hex throws
		// NumberFormatException. For example, "270F" gives 9999, the largest accepted value, while
		// "2710" gives 10000 and is reset to 0.
		int orgIDAsInt = (orgProp == null) ? 0 : Integer.parseInt(orgProp.toString(), 16);
		int tek;
		// Out-of-range values, negative ones included, reset both the tester usage code and the
		// organization id to 0.
		if (orgIDAsInt >= 0 && orgIDAsInt <= 9999) {
			// map the tester usage code to the code used in the onsite ID
			if (tekPropString.equals("FB")) {
				tek = 9;
			} else if (tekPropString.equals("FD")) {
				tek = 1;
			} else if (tekPropString.equals("FE")) {
				tek = 2;
			} else {
				// Any code other than FB, FD or FE, including the default "FF", maps to 0.
				tek = 0;
			}
		} else {
			sLogger.warn("value '" + orgIDAsInt + "' for PlantID or DealerID is out of range!");
			tek = 0;
			orgIDAsInt = 0;
		}

		// The usage code sits from bit 16 upward, and the id, at most 9999, fits in the lower 16
		// bits. For example, tek 1 and id 0x1234 (4660) give 65536 + 4660 = 70196.
		long plantDealerOrSupplierID = tek * 65536 + orgIDAsInt;

		Object progDeviceSerialNumberProp = codProp
				.get("ProgrammierGeraeteSeriennummer");
		String progDeviceSRN = (progDeviceSerialNumberProp == null) ? "0"
				: progDeviceSerialNumberProp.toString();

		// The assembly number must be present. The calibration and type approval numbers are
		// optional and sent as 0 when absent. Each SNR must be decimal digits or Long.parseLong
		// throws NumberFormatException, and each number is requested as a 6-byte field.
		long zbNr = Long.parseLong(aifContents.getBMWAssemblyNumber().getSNR());
		byte[] zbNrBytes = DataConversionHelper.longToByteField(zbNr, 6);
		long swNr = (aifContents.getBMWCalibrationDataSetNumber() == null ? 0
				: Long.parseLong(aifContents.getBMWCalibrationDataSetNumber().getSNR()));
		byte[] swNrByts = DataConversionHelper.longToByteField(swNr, 6);
		long typNr = (aifContents.getBMWExhaustRegulationOrTypeApprovalNumber() == null ? 0
				: Long.parseLong(aifContents.getBMWExhaustRegulationOrTypeApprovalNumber().getSNR()));
		byte[] typNrBytes = DataConversionHelper.longToByteField(typNr, 6);

		// ProgRef must be non-null.
		String prgRefString = aifContents.getProgRef().getAsString();

		// The date is taken when finalization runs, in the default time zone. Calendar.MONTH is
		// zero-based, hence the +1 for PDM, so January is sent as 1.
		Calendar calendar = Calendar.getInstance();
		// 1. parameter: programming date: year (4 digits)
		pJob.setRequestParameter("PDY", (long) calendar.get(Calendar.YEAR));
		// 2. parameter: programming date: month
		pJob.setRequestParameter("PDM", (long) calendar.get(Calendar.MONTH) + 1l);
		// 3. parameter: programming date: day
		pJob.setRequestParameter("PDD", (long) calendar.get(Calendar.DATE));

		pJob.setRequestParameter("ZBNR", zbNrBytes);
		pJob.setRequestParameter("SWNR", swNrByts);
		pJob.setRequestParameter("TYPENUMBER", typNrBytes);

		// 9. parameter: programming device onsite ID: tester usage code in the upper
		// bytes, organization id in the lower two bytes
		pJob.setRequestParameter("PDOSID", (long) plantDealerOrSupplierID);

		// 10. parameter: programming device type
		pJob.setRequestParameter("PDT", "1"); // always one
		// 11. parameter: programming device serial number
		pJob.setRequestParameter("PDSN", progDeviceSRN);
		pJob.setRequestParameter("PROGREF", prgRefString);
	}

}
