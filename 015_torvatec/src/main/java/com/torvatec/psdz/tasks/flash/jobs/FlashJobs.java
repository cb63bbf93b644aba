/*
 * Runs the ECU flash programming steps as diagnostic jobs. A method gets a named job from the job
 * wrapper factory, sets its request parameters, executes it, reads any response parameters and
 * closes the job in a finally block. ECUs that the link pool reports as BN2000 get finalization
 * data built from the AIF contents and PSdZ properties, while other ECUs get zero placeholders.
 * The three mirror flash methods share a 4-byte task id encoding and the default mirror protocol
 * version. The perform step also sends an update package path built from the HTTP server URI and
 * the SGBMID.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import static com.torvatec.psdz.tasks.flash.MirrorFlashResult.asMirrorFlashResult;
import static com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions.asBoolean;
import static com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions.asInt;
import static com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions.asLong;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.core.common.data.tal.MirrorProtocolVersion;
import com.torvatec.psdz.http.server.bci.HttpService;
import com.torvatec.psdz.util.progutil.DataConversionHelper;
import com.torvatec.psdz.jobs.kwp2000.ProgrammingState;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.data.AuthenticationLevelEnum;
import com.torvatec.psdz.tasks.flash.MirrorFlashResult;
import com.torvatec.psdz.tasks.util.FlashHelperUtilities;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory.JobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * All instance fields are final and set only in the constructor, so calls share no mutable state
 * beyond what the injected services hold.
 */
@Immutable
public class FlashJobs implements FlashJobsBCI {

	/**
	 * Sent as PROT_VERSION by the prepare, perform and finalize mirror flash jobs; this one array
	 * instance is passed to each of them.
	 */
	private static final byte[] DEFAULT_MIRROR_PROTOCOL_VERSION = MirrorProtocolVersion
			.getDefaultMirrorProtocolVersionAsBytes();

	private static final Logger S_LOGGER = LoggerFactory.create();
	/**
	 * The monitor logger is used only for the case where the ECU reports that deleting an SWE is
	 * not supported.
	 */
	private static final Logger MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

	/**
	 * Supplies the tester id for flash preparation and the programming authentication level.
	 */
	private final SadBCI mSadBCI;

	/**
	 * Its PSdZ properties feed the tester and organization fields of BN2000 finalization.
	 */
	private final ConfigurationBCI mConfigurationInternal;

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	/**
	 * Decides whether an ECU is BN2000, which selects the finalization parameters and gates
	 * reading the programming state.
	 */
	private final LinkPoolBCI mLinkPool;

	/**
	 * Gives the server URI that begins the mirror flash update package path.
	 */
	private final HttpService mHttpService;

	/**
	 * Stores the given services as they are, with no null checks; the internal link pool is kept
	 * under its LinkPoolBCI type.
	 */
	public FlashJobs(JobWrapperFactoryInternalBCI pJobWrapperFactory, ConfigurationBCI pConfiguration,
			HttpService pHttpService, LinkPoolInternalBCI pLinkPool, SadBCI pSadBCI) {
		mJobWrapperFactory = pJobWrapperFactory;
		mConfigurationInternal = pConfiguration;
		mLinkPool = pLinkPool;
		mSadBCI = pSadBCI;
		mHttpService = pHttpService;
	}

	/**
	 * Returns a new parser on every call; it is used only to read the PROTOCOL response parameter.
	 */
	private static ResponseParameterParser<Protocol> asProtocol() {
		return new ProtocolParser();
	}

	/**
	 * Sends the key and a mileage-based fingerprint and returns the job's TAResult unchanged,
	 * without reading any response parameter.
	 */
	@Override
	public TAResult authenticateEcuForFlash(ECUIdentifier pECUIdentifier, byte[] pKey, int pMileage) {
		S_LOGGER.trace("authenticateECUforFlash started");
		JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "AUTH_ECU_FOR_FLASH",
				TACategories.SW_DEPLOY, PSdZProgrammingStatus.authenticateECUforFlash);
		// The fingerprint is built from the mileage alone, with null as the second argument,
		// before the try block is entered.
		final byte[] fingerprint = FingerprintHelper.createFingerprint(pMileage, null);
		try {
			job.setRequestParameter("KEY", pKey);
			job.setRequestParameter("FP", fingerprint);
			return job.execute();
		} finally {
			job.close();
			S_LOGGER.trace("authenticateECUforFlash finished");
		}
	}

	/**
	 * Turns the ECU's STATUS response into a TAResult so the caller can tell a real deletion
	 * failure from an ECU that does not support deletion.
	 */
	@Override
	public TAResult deleteSWE(ECUIdentifier pECUIdentifier, SGBMID pSgbmId) {
		S_LOGGER.trace("deleteSWE started");
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "PERFORM_DELETE_SWE",
				TACategories.SW_DEPLOY, PSdZProgrammingStatus.performECUFlash);
		try {
			job.setRequestParameter("SGBMID", pSgbmId.getAsBytes());
			TAResult result = job.execute();
			// When the job fails, its result is returned as it is and STATUS is not read.
			if (result.getTAReturnCode() != TAReturnCode.SUCCESS) {
				return result;
			}
			final Long returnValue = job.getResponseParameter("STATUS", asLong());
			// STATUS 0 and 3 keep the successful result; 1 and 2 become CANCEL with a specific
			// error; any other value becomes CANCEL with no exception. For example, STATUS 2
			// yields CANCEL with SWE_TO_BE_DELETED_NOT_FOUND_ON_ECU.
			switch (returnValue.intValue()) {
			case 0:
				break;
			case 1:
				result = new TAResult(TAReturnCode.CANCEL,
						new PSdZRuntimeException(PSdZCommonCodes.SWE_COULD_NOT_BE_DELETED));
				break;
			case 2:
				result = new TAResult(TAReturnCode.CANCEL,
						new PSdZRuntimeException(PSdZErrorCodes.SWE_TO_BE_DELETED_NOT_FOUND_ON_ECU));
				break;
			// Status 3 is only logged, so the success result passes through and flashing goes on.
			case 3:
				MONITOR_LOGGER.info("ECU " + pECUIdentifier.toString()
						+ " signaled that DeleteSWPackage is not supported for the particular SWE " + pSgbmId
						+ ". Regular flash sequence will be continued.");
				break;
			default:
				result = new TAResult(TAReturnCode.CANCEL);
				break;
			}
			return result;
		} finally {
			job.close();
			S_LOGGER.trace("deleteSWE finished");
		}
	}

	/**
	 * Sets the common finalization parameters, then the BN2000 or default set. If the reset mode
	 * is nonzero, it tries to attach the ECU's programming dependency result.
	 */
	@Override
	public TAResult finalizeECUFlash(ECUIdentifier pECUIdentifier, boolean pUseFlaMode, boolean pWroteAllSuccessfully,
			String pVIN, AIFContents pAifContents, int pResetMode) {
		S_LOGGER.trace("finalizeECUFlash started");
		final boolean bn2000 = mLinkPool.isBN2000(pECUIdentifier);
		// The BN2000 branch reads the AIF contents, so without them the method returns CANCEL
		// before any job is created.
		if (bn2000 && pAifContents == null) {
			S_LOGGER.warn("TAL contains no AIF information: skipping finalizeECUFlash");
			return new TAResult(TAReturnCode.CANCEL);
		}
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "FINALIZE_ECU_FLASH",
				TACategories.SW_DEPLOY, PSdZProgrammingStatus.finalizeECUFlash);
		try {
			job.setRequestParameter("VIN", pVIN);
			job.setRequestParameter("WAF", Boolean.valueOf(pWroteAllSuccessfully));
			job.setRequestParameter("FLAMODE", Boolean.valueOf(pUseFlaMode));
			// Mileage is always sent as 0 here, and RESET_GATEWAY is set as optional with value 0.
			job.setRequestParameter("KMSTAND", Long.valueOf(0));
			job.setOptionalRequestParameter("RESET_GATEWAY", Integer.valueOf(0));
			// Only non-BN2000 ECUs send ECU_RESET_ENABLED; BN2000 ECUs get dates, part numbers and
			// tester data instead.
			if (bn2000) {
				setSpecificFinalizationParametersForBN2000(job, pAifContents);
			} else {
				try {
					// failing to set this parameter is only logged
					job.setRequestParameter("ECU_RESET_ENABLED", Integer.valueOf(pResetMode));
				} catch (final PSdZMCDErrorException psdZmcdErrorException) {
					S_LOGGER.debug("Ignoring problem with request parameter ECU_RESET_ENABLED",
							psdZmcdErrorException);
				}
				// Zeros fill the date and organization fields that the job still expects for
				// non-BN2000 ECUs.
				setDefaultFinalizationParametersForBN2020(job);
			}
			final TAResult resultOfJob = job.execute();
			// With reset mode 0, the raw job result is returned; any other mode also tries to read
			// ECU_RESULT_PROG_DEP from the same job before it is closed.
			return pResetMode == 0 ? resultOfJob : tryToReadProgrammingDependenciesFromEcu(job, resultOfJob);
		} finally {
			job.close();
			S_LOGGER.trace("finalizeECUFlash finished");
		}
	}

	/**
	 * Reads ECU_RESULT_PROG_DEP and rebuilds the result with the same return code, exception and
	 * events, plus a one-entry map. A value of 3 gives {"ECU_RESULT_PROG_DEP" -> "3"}. If reading
	 * fails with an MCD error, the original result is returned.
	 */
	private static TAResult tryToReadProgrammingDependenciesFromEcu(JobWrapper pJobWrapper, TAResult pResultOfJob) {
		int ecuProgrammingDependenciesResult = 0;
		try {
			ecuProgrammingDependenciesResult = pJobWrapper.getResponseParameter("ECU_RESULT_PROG_DEP", asInt())
					.intValue();
		} catch (final PSdZMCDErrorException psdZmcdErrorException) {
			S_LOGGER.debug("Ignoring problem with response parameter ECU_RESULT_PROG_DEP", psdZmcdErrorException);
			return pResultOfJob;
		}
		final Map<String, String> responseParameterForProgrammingDependencies = new HashMap<>();
		responseParameterForProgrammingDependencies.put("ECU_RESULT_PROG_DEP",
				String.valueOf(ecuProgrammingDependenciesResult));
		return new TAResult(pResultOfJob.getTAReturnCode(), pResultOfJob.getException(), pResultOfJob.getEvents(),
				responseParameterForProgrammingDependencies);
	}

	/**
	 * Fetches the tester id from the security service and times the call at SEC_TIMING level. A
	 * null id throws, so flash preparation stops before its job executes.
	 */
	private byte[] getTesterId() {
		S_LOGGER.log(LogLevel.SEC_TIMING, "getTesterID started");
		final byte[] id = mSadBCI.getTesterID();
		S_LOGGER.log(LogLevel.SEC_TIMING, "getTesterID finished");
		if (id == null) {
			throw new PSdZStateException(PSdZErrorCodes.TESTER_ID_FROM_AU_SSECURITY_IS_NULL);
		}
		return id;
	}

	/**
	 * Sets up a UDS flash job in which the SWE name is the first file name prefix derived from the
	 * SWE SGBMID. The task category depends on the SWE unit, and the job's TAResult is returned
	 * unchanged.
	 */
	@Override
	public TAResult performEcuFlashUDS(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine,
			SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways) {
		// Checked first, because the SWE unit is needed for the name, the input parameter map and
		// the category.
		Precondition.notNull(pSWEUnit, "pSWEUnit");
		S_LOGGER.trace("performECUFlash started");
		final String sweName = SgbmIDs.getAsFileNamePrefix(pSWEUnit)[0];
		final Map<String, String> inputParameterMap = FlashHelperUtilities.evaluateInputParameterForUDSFlashJobs(
				pEraseRoutine, pFlashRoutine, pSWEUnit, sweName);
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pToFlash, "PERFORM_ECU_FLASH",
				FlashHelperUtilities.ibaOrSoftwareDeploy(pSWEUnit),
				PSdZProgrammingStatus.performECUFlash);
		try {
			FlashHelperUtilities.setRequestParameterForUDSFlashJobs(job, pSWEUnit, inputParameterMap, pRepetition,
					pBlockSizeLimitImposedByGateways);
			return job.execute();
		} finally {
			job.close();
			S_LOGGER.trace("performECUFlash finished");
		}
	}

	/**
	 * Like performEcuFlashUDS, but it runs the PERFORM_ECU_FLASH_MS job, reports the signature
	 * status and passes the signature on with the other UDS flash parameters.
	 */
	@Override
	public TAResult performEcuFlashUDSWithSignature(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine,
			SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways, final byte[] pSignature) {
		Precondition.notNull(pSWEUnit, "pSWEUnit");
		S_LOGGER.trace("performEcuFlashUDSWithSignature started");
		final String sweName = SgbmIDs.getAsFileNamePrefix(pSWEUnit)[0];
		final Map<String, String> inputParameterMap = FlashHelperUtilities.evaluateInputParameterForUDSFlashJobs(
				pEraseRoutine, pFlashRoutine, pSWEUnit, sweName);
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pToFlash, "PERFORM_ECU_FLASH_MS",
				FlashHelperUtilities.ibaOrSoftwareDeploy(pSWEUnit),
				PSdZProgrammingStatus.performECUFlashWithSignature);
		try {
			FlashHelperUtilities.setRequestParameterForUDSFlashJobs(job, pSWEUnit, inputParameterMap, pRepetition,
					pBlockSizeLimitImposedByGateways, pSignature);
			return job.execute();
		} finally {
			job.close();
			S_LOGGER.trace("performEcuFlashUDSWithSignature finished");
		}
	}

	/**
	 * Same job, status and trace messages as performEcuFlashUDS, except that the given file
	 * identifier is used as the SWE name instead of a name derived from the SGBMID.
	 */
	@Override
	public TAResult performFilebasedEcuFlashUDS(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine,
			SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways, String fileIdentifier) {
		Precondition.notNull(pSWEUnit, "pSWEUnit");
		S_LOGGER.trace("performECUFlash started");
		final String sweName = fileIdentifier;
		final Map<String, String> inputParameterMap = FlashHelperUtilities.evaluateInputParameterForUDSFlashJobs(
				pEraseRoutine, pFlashRoutine, pSWEUnit, sweName);
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pToFlash, "PERFORM_ECU_FLASH",
				FlashHelperUtilities.ibaOrSoftwareDeploy(pSWEUnit),
				PSdZProgrammingStatus.performECUFlash);
		try {
			FlashHelperUtilities.setRequestParameterForUDSFlashJobs(job, pSWEUnit, inputParameterMap, pRepetition,
					pBlockSizeLimitImposedByGateways);
			return job.execute();
		} finally {
			job.close();
			S_LOGGER.trace("performECUFlash finished");
		}
	}

	/**
	 * Requests a seed of type requestSeed_11 with the tester id and the flag settings. On success
	 * the wrapper also holds the seed, the extended authentication value and the
	 * needs-authentication flag; otherwise it holds only the TAResult.
	 */
	@Override
	public ECUPreparationResultWrapper prepareEcuforFlash(ECUIdentifier pECUIdentifier, boolean pFlaMode,
			boolean pCheckProgrammingCounter) {
		S_LOGGER.trace("prepareECUforFlash started");
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "PREPARE_ECU_FOR_FLASH",
				TACategories.SW_DEPLOY, PSdZProgrammingStatus.prepareECUforFlash);
		ECUPreparationResultWrapper result = new ECUPreparationResultWrapper();
		try {
			job.setRequestParameter("SEEDTYPE", "requestSeed_11");
			// getTesterId may throw here; the finally block still closes the job.
			job.setRequestParameter("TESTERID", getTesterId());
			job.setRequestParameter("FLAMODE", Boolean.valueOf(pFlaMode));
			job.setRequestParameter("CPC", Boolean.valueOf(pCheckProgrammingCounter));
			TAResult taResult = job.execute();
			result.setTAResult(taResult);
			if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
				byte[] seed = job.getResponseParameter("SEED", ParameterConversions.asBytes());
				result.setSeed(seed);
				byte[] extendedAuthValue = job.getResponseParameter("EAV", ParameterConversions.asBytes());
				result.setExtendedAuthValue(extendedAuthValue);
				result.setNeedsAuthentication(
						job.getResponseParameter("NAF", ParameterConversions.asBoolean()).booleanValue());
			}
			return result;
		} finally {
			job.close();
			S_LOGGER.trace("prepareECUforFlash finished");
		}
	}

	/**
	 * Asks the ECU which flash protocol to use for the SGBMID. Any unsuccessful result falls back
	 * to UDS, while errors from reading or parsing PROTOCOL are thrown.
	 */
	@Override
	public Protocol requestPreferredFlashProtocol(ECUIdentifier pECUIdentifier, SGBMID pSgbmId) {
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "REQUEST_PREFERRED_PROTOCOL",
				TACategories.SW_DEPLOY, PSdZProgrammingStatus.prepareECUforFlash);
		// The SGBMID is set on the job before the try block, as well as being sent as a request
		// parameter.
		job.setSgbmId(pSgbmId);
		try {
			job.setRequestParameter("SGBMID", pSgbmId.getAsBytes());
			final TAResult result = job.execute();
			if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
				return job.getResponseParameter("PROTOCOL", asProtocol());
			} else {
				S_LOGGER.warn("request preferred protocol finished with error, fallback to UDS: " + result);
				return Protocol.UDS;
			}
		} finally {
			job.close();
		}
	}

	/**
	 * Only BN2000 ECUs are queried; others throw before a job is created. If the job fails, the
	 * returned ProgrammingState keeps its defaults, because nothing is set on it.
	 */
	@Override
	public ProgrammingState requestProgrammingState(ECUIdentifier pECUIdentifier) {
		if (!mLinkPool.isBN2000(pECUIdentifier)) {
			throw new PSdZCommunicationException(PSdZErrorCodes.PROGRAMMING_STATE_NOT_READABLE_FOR_NON_BN2000_ECUS);
		}
		S_LOGGER.trace("requestProgrammingState started");
		// This job is created without a task category or programming status, unlike the SW deploy
		// jobs.
		final JobWrapper job = mJobWrapperFactory.createJobWrapper(pECUIdentifier, "READ_PROGRAMMING_STATE");
		final ProgrammingState retVal = new ProgrammingState();
		try {
			final TAResult taResult = job.execute();
			if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
				final long prgStateCode = job.getResponseParameter("PRG_STATE_CODE", asLong()).longValue();
				final boolean isDualStage = job.getResponseParameter("PRG_STATE_ISDUAL", asBoolean()).booleanValue();
				retVal.setStatus(prgStateCode);
				retVal.setDualStage(isDualStage);
			}
		} finally {
			job.close();
		}
		return retVal;
	}

	/**
	 * Sets the programming date and organization fields to 0 for non-BN2000 ECUs.
	 */
	private static void setDefaultFinalizationParametersForBN2020(JobWrapper pJob) {
		pJob.setRequestParameter("PDY", Long.valueOf(0));
		pJob.setRequestParameter("PDM", Long.valueOf(0));
		pJob.setRequestParameter("PDD", Long.valueOf(0));
		pJob.setRequestParameter("PDOSID", Long.valueOf(0));
	}

	/**
	 * Builds the BN2000 finalization data from the configuration properties, the AIF numbers and
	 * today's date.
	 */
	private void setSpecificFinalizationParametersForBN2000(JobWrapper pJob, AIFContents aifContents) {
		final Map<Object, Object> codProp = mConfigurationInternal.getPSdZProperties();
		final Object tekProp = codProp.get("Testereinsatzkennung");
		// A missing tester property becomes "FF", which matches no case below and so gives a
		// tester code of 0.
		final String tekPropString = tekProp == null
				? "FF"
				: tekProp.toString();
		final Object orgProp = codProp.get("OrganizationID");
		// OrganizationID is parsed as hexadecimal, so "1F40" gives 8000. Text that is not
		// hexadecimal makes parseInt throw, and a value outside 0..9999 resets both parts to 0.
		int orgIDAsInt = orgProp == null ? 0 : Integer.parseInt(orgProp.toString(), 16);
		int tek;
		if (orgIDAsInt < 0 || orgIDAsInt > 9999) {
			S_LOGGER.warn("value '" + orgIDAsInt + "' for PlantID or DealerID is out of range!");
			orgIDAsInt = 0;
			tek = 0;
		} else {
			// Maps the tester property to a code: FB to 9, FD to 1, FE to 2, anything else to 0.
			if (tekPropString.equals("FB")) {
				tek = 9;
			} else if (tekPropString.equals("FD")) {
				tek = 1;
			} else if (tekPropString.equals("FE")) {
				tek = 2;
			} else {
				tek = 0;
			}
		}
		// The tester code sits above the low 16 bits. FD with "1F40" gives 1 * 65536 + 8000 =
		// 73536, and the largest value, 9 * 65536 + 9999 = 599823, fits in an int.
		final long plantDealerOrSupplierID = tek * 65536 + orgIDAsInt;
		final Object progDeviceSerialNumberProp = codProp.get("ProgrammierGeraeteSeriennummer");
		// A missing serial number property is sent as "0".
		final String progDeviceSRN = progDeviceSerialNumberProp == null
				? "0"
				: progDeviceSerialNumberProp.toString();
		// The numbers are parsed as decimal and packed into 6-byte fields. The calibration data
		// set and type approval numbers fall back to 0 when absent; the assembly number has no
		// such fallback.
		final long zbNr = Long.parseLong(aifContents.getBMWAssemblyNumber().getSNR());
		final byte[] zbNrBytes = DataConversionHelper.longToByteField(zbNr, 6);
		final long swNr = aifContents.getBMWCalibrationDataSetNumber() == null ? 0
				: Long.parseLong(aifContents.getBMWCalibrationDataSetNumber().getSNR());
		final byte[] swNrByts = DataConversionHelper.longToByteField(swNr, 6);
		final long typNr = aifContents.getBMWExhaustRegulationOrTypeApprovalNumber() == null ? 0
				: Long.parseLong(aifContents.getBMWExhaustRegulationOrTypeApprovalNumber().getSNR());
		final byte[] typNrBytes = DataConversionHelper.longToByteField(typNr, 6);
		final String prgRefString = aifContents.getProgRef().getAsString();
		// Uses today's date from the default calendar; Calendar.MONTH starts at 0, hence the added
		// 1.
		final Calendar calendar = Calendar.getInstance();
		pJob.setRequestParameter("PDY", Long.valueOf(calendar.get(Calendar.YEAR)));
		pJob.setRequestParameter("PDM", Long.valueOf(calendar.get(Calendar.MONTH) + 1L));
		pJob.setRequestParameter("PDD", Long.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		pJob.setRequestParameter("ZBNR", zbNrBytes);
		pJob.setRequestParameter("SWNR", swNrByts);
		pJob.setRequestParameter("TYPENUMBER", typNrBytes);
		pJob.setRequestParameter("PDOSID", plantDealerOrSupplierID);
		// PDT is always sent as the string "1".
		pJob.setRequestParameter("PDT", "1");
		pJob.setRequestParameter("PDSN", progDeviceSRN);
		pJob.setRequestParameter("PROGREF", prgRefString);
	}

	/**
	 * Passes the call straight to the security service.
	 */
	@Override
	public AuthenticationLevelEnum getAuthenticationLevelProg() {
		return mSadBCI.getAuthenticationLevelProg();
	}

	/**
	 * Sends the protocol version, task id and programming token. It checks the execution result
	 * with terminateOnError, then parses the ECU failure info into a MirrorFlashResult.
	 */
	@Override
	public MirrorFlashResult prepareEcuForMirrorFlash(ECUIdentifier pEcuIdentifier, Integer pTaskId,
			byte[] pProgrammingToken) {
		S_LOGGER.trace("prepareEcuForMirrorFlashJob started");
		final JobWrapper prepareEcuForMirrorFlashJob = mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
				"PREPARE_ECU_FOR_MIRROR_FLASH");
		try {
			// The task id's hex string is turned into bytes and copied to the start of a 4-byte
			// array, so unused trailing bytes stay 0. A converted array longer than 4 bytes makes
			// arraycopy throw.
			final String hexTaskId = Integer.toHexString(pTaskId);
			final byte[] byteTaskId = ByteUtil.toByteArray(hexTaskId);
			// task id is sent as a 4-byte field
			final byte[] transformedTaskId = new byte[4];
			System.arraycopy(byteTaskId, 0, transformedTaskId, 0, byteTaskId.length);

			prepareEcuForMirrorFlashJob.setRequestParameter("PROT_VERSION", DEFAULT_MIRROR_PROTOCOL_VERSION);
			prepareEcuForMirrorFlashJob.setRequestParameter("TASK_ID", transformedTaskId);
			prepareEcuForMirrorFlashJob.setRequestParameter("PROG_TOKEN_EOP", pProgrammingToken);

			prepareEcuForMirrorFlashJob.execute().terminateOnError();
			// Read only after terminateOnError has handled the execution result.
			return prepareEcuForMirrorFlashJob.getResponseParameter("MIRROR_PROTOCOL_ECU_FAILURE_INFO",
					asMirrorFlashResult());
		} finally {
			prepareEcuForMirrorFlashJob.close();
			S_LOGGER.trace("prepareEcuForMirrorFlashJob finished");
		}
	}

	/**
	 * Adds the protocol type, update type, update size, SGBMID and the update package path to the
	 * fields shared with the other mirror flash jobs.
	 */
	@Override
	public MirrorFlashResult performEcuMirrorFlash(ECUIdentifier pEcuIdentifier, Integer pTaskId,
			byte[] pProgrammingToken, byte[] pProtocolType, byte[] pUpdateType, byte[] mSweUpdateSize,
			SGBMID pSGBMID) {
		S_LOGGER.trace("performEcuMirrorFlashJob started");
		final JobWrapper performEcuMirrorFlashJob = mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
				"PERFORM_ECU_MIRROR_FLASH");
		try {
			final String hexTaskId = Integer.toHexString(pTaskId);
			final byte[] byteTaskId = ByteUtil.toByteArray(hexTaskId);

			// Uses the same 4-byte task id layout as the prepare and finalize mirror flash jobs.
			final byte[] transformedTaskId = new byte[4];
			System.arraycopy(byteTaskId, 0, transformedTaskId, 0, byteTaskId.length);
			final String pathUpdatePackage = getUpdatePathPackage(pSGBMID);
			// PATH_LENGTH carries the path's character count, while PATH_UPDATE_PACKAGE carries
			// its bytes in the platform default charset.
			final int pathLength = pathUpdatePackage.length();

			performEcuMirrorFlashJob.setRequestParameter("PROT_VERSION", DEFAULT_MIRROR_PROTOCOL_VERSION);
			performEcuMirrorFlashJob.setRequestParameter("TASK_ID", transformedTaskId);
			performEcuMirrorFlashJob.setRequestParameter("PROG_TOKEN_EOP", pProgrammingToken);
			performEcuMirrorFlashJob.setRequestParameter("PROT_TYPE", pProtocolType);
			performEcuMirrorFlashJob.setRequestParameter("UPDATE_TYPE", pUpdateType);
			performEcuMirrorFlashJob.setRequestParameter("SWE_UPDATE_SIZE", mSweUpdateSize);
			performEcuMirrorFlashJob.setRequestParameter("PATH_LENGTH", Integer.valueOf(pathLength));
			performEcuMirrorFlashJob.setRequestParameter("PATH_UPDATE_PACKAGE", pathUpdatePackage.getBytes());
			performEcuMirrorFlashJob.setRequestParameter("SGBMID", pSGBMID.getAsBytes());

			performEcuMirrorFlashJob.execute().terminateOnError();
			return performEcuMirrorFlashJob.getResponseParameter("MIRROR_PROTOCOL_ECU_FAILURE_INFO",
					asMirrorFlashResult());
		} finally {
			performEcuMirrorFlashJob.close();
			S_LOGGER.trace("performEcuMirrorFlashJob finished");
		}
	}

	/**
	 * Sends the same fields as the prepare step and returns the ECU failure info from
	 * FINALIZE_ECU_MIRROR_FLASH.
	 */
	@Override
	public MirrorFlashResult finalizeEcuMirrorFlash(ECUIdentifier pEcuIdentifier, Integer pTaskId,
			byte[] pProgrammingToken) {
		S_LOGGER.trace("finalizeEcuMirrorFlashJob started");
		final JobWrapper finalizeEcuMirrorFlashJob = mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
				"FINALIZE_ECU_MIRROR_FLASH");
		try {
			final String hexTaskId = Integer.toHexString(pTaskId);
			final byte[] byteTaskId = ByteUtil.toByteArray(hexTaskId);
			final byte[] transformedTaskId = new byte[4];
			System.arraycopy(byteTaskId, 0, transformedTaskId, 0, byteTaskId.length);

			finalizeEcuMirrorFlashJob.setRequestParameter("PROT_VERSION", DEFAULT_MIRROR_PROTOCOL_VERSION);
			finalizeEcuMirrorFlashJob.setRequestParameter("TASK_ID", transformedTaskId);
			finalizeEcuMirrorFlashJob.setRequestParameter("PROG_TOKEN_EOP", pProgrammingToken);

			finalizeEcuMirrorFlashJob.execute().terminateOnError();
			return finalizeEcuMirrorFlashJob.getResponseParameter("MIRROR_PROTOCOL_ECU_FAILURE_INFO",
					asMirrorFlashResult());
		} finally {
			finalizeEcuMirrorFlashJob.close();
			S_LOGGER.trace("finalizeEcuMirrorFlashJob finished");
		}
	}

	/**
	 * Builds the path as the server URI, then name/full/name, where the name is the lowercase
	 * process class, the lowercase id and the version joined by underscores. A process class
	 * "SWFL", id "0000ABCD" and version 12.5.100 give swfl_0000abcd_012_5_100.
	 */
	private String getUpdatePathPackage(SGBMID pSweToFlash) {
		final String processClass = pSweToFlash.getProcessClassAsString().toLowerCase();
		final String sweId = pSweToFlash.getID();
		final String sweVersion = buildMainVersion(pSweToFlash);
		final String fileOrFolderName = processClass.toLowerCase() + "_" + sweId.toLowerCase() + "_" + sweVersion;

		String serverUri = "";
		// If the HTTP service is unavailable, the URI stays empty and the path begins directly
		// with the name.
		if (mHttpService.isAvailable()) {
			serverUri = mHttpService.getServerUri().toString();
		} else {
			S_LOGGER.error("URI could not be optained. Please check if HttpServer is running.");
		}
		final String updatePathPackage = serverUri + fileOrFolderName + '/' + "full" + '/' + fileOrFolderName;
		S_LOGGER.debug(
				"Mirror Flash: getting update path package for swe: [" + pSweToFlash.getID() + "]: " + updatePathPackage);

		return updatePathPackage;
	}

	/**
	 * Pads a version component to three digits only when it has exactly two, so one-digit parts
	 * stay as they are. Versions 12, 5 and 100 give "012_5_100".
	 */
	private static String buildMainVersion(final SGBMID sweToFlash) {
		String mainVersion = sweToFlash.getMainVersionAsIntStr();
		if (mainVersion.length() == 2) {
			mainVersion = '0' + mainVersion;
		}
		String subVersion = sweToFlash.getSubVersionAsIntStr();
		if (subVersion.length() == 2) {
			subVersion = '0' + subVersion;
		}
		String patchVersion = sweToFlash.getPatchVersionAsIntStr();
		if (patchVersion.length() == 2) {
			patchVersion = '0' + patchVersion;
		}
		return mainVersion + '_' + subVersion + '_' + patchVersion;
	}

}
