/*
 * Wraps the PSdZ Programming service for TAL execution, status polling, cancel and release, backup
 * data, SWT status and diagnostic services, MSM key operations, HDD updates and ASAM jobs.
 * getInstance hands out one lazily created instance, and getProgramming looks the Programming
 * service up once through ServiceLocator and caches it in a static field that every call shares.
 * Many methods first check or test the PsdzConnection, pass its connection to the Programming
 * call, log start and end, and turn a failure into a PsdzException carrying a message code.
 * executeAsync returns a TAL execution id, and requestExecutionStatus, cancel, release and
 * requestBackupData each take an execution id.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.BatHafSwitch1StatusCto;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PsdzProgramming extends AbstractPsdz {
	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	protected static PsdzProgramming instance;
	/**
	 * Static, so the located service is shared by every caller and looked up at most once while it
	 * stays non-null.
	 */
	private static Programming programming = null;

	protected PsdzProgramming() throws EsysException {
	}

	/**
	 * Return the single Instance to access all functionality of the Provider classes.
	 *
	 * @return PsdzProgramming-Instance
	 * @throws EsysException
	 */
	public static synchronized PsdzProgramming getInstance() throws EsysException {
		// The method is synchronized, so two threads calling it at once cannot both create an
		// instance.
		if (instance == null) {
			instance = new PsdzProgramming();
		}
		// Runs on every call, not only when the instance is first created.
		updateLogLevel();
		return instance;
	}

	/**
	 * Static and synchronized, so it holds the class lock that getInstance also uses.
	 */
	private synchronized static Programming getProgramming() {
		if (programming == null) {
			programming = ServiceLocator.locate(Programming.class);
		}
		return programming;
	}

	public void resetActivationLine() throws PsdzException {
	}


	/**
	 * Executes the TAL file
	 *
	 * @param talPsdz PSdZ TAL
	 * @param svtPsdz PSdZ SVT
	 * @return TalExecutionId String
	 * @throws PsdzException
	 */
	public String executeAsync(TAL talPsdz, FA faPsdz, SVT svtPsdz, TalExecutionSettings talExecutionSettings) throws PsdzException {

		// Returns null instead of throwing when there is no connection, so callers must handle
		// null. This return is outside the try, so neither psdzOperationFinally nor the end log
		// runs.
		if (!PsdzConnection.isConnected())
			return null;

		Psdz.LOGGER.log(Log.INFO, "PSdZ: executeAsync Start");

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: executeAsync Start");
			// The TAL and SVT are turned into XML only when DEEP_TRACE is enabled; the SVT may be
			// null and is then skipped.
			if (Psdz.LOGGER.isEnabledFor(Log.DEEP_TRACE)) {
				Psdz.LOGGER.log(Log.DEEP_TRACE, "TAL:   " + talPsdz.getAsXML());
				if (svtPsdz != null) {
					Psdz.LOGGER.log(Log.DEEP_TRACE, "SVT:   " + svtPsdz.getAsXML());
				}
			}

			TALExecutionConfig talExecConfig = createTalExecConfig(talExecutionSettings);
			Psdz.LOGGER.log(Log.INFO, "TALExecutionConfig: mExpectedSgbmidValidationActive=" + talExecConfig.isExpectedSgbmidValidationActive());

			String ret = "";

			// With NCD_PROVIDED, the NCDs from the settings, keyed by TAL request, are passed and
			// the FA and FDL are not. Any other coding type passes the FA and FDL and no NCDs.
			if (CodingType.NCD_PROVIDED.equals(talExecConfig.getCodingType())) {
				ret = getProgramming().executeAsyncNcdProvided(PsdzConnection.getConnection(), talPsdz, svtPsdz,
						new VIN(talExecutionSettings.getVin()),
						getRequestNcdEtoToNcdMap(getSgbmidNcdMap(talExecutionSettings), talPsdz), talExecConfig);
			} else {
				ret = getProgramming().executeAsync(PsdzConnection.getConnection(), talPsdz, svtPsdz, faPsdz,
						talExecutionSettings.getFdl(), new VIN(talExecutionSettings.getVin()),
						talExecConfig);
			}
			return ret;

		} catch (Exception e) {
			// Every failure is reported as C049, including a C1035 from getRequestNcdEtoToNcdMap
			// and a NumberFormatException from a non-numeric GWSZ.
			PsdzException psdzException = new PsdzException("C049", null, e);
			throw psdzException;
		} finally {
			// Runs after both a successful return and a thrown exception.
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: executeAsync Ende");
		}
	}


	/**
	 * Maps each NCD to the request entries of the TAL that refer to its CAFD.
	 *
	 * @throws EsysException if a CAFD has no matching request in the TAL
	 */
	protected Map<RequestNcdEto, NCD> getRequestNcdEtoToNcdMap(Map<SGBMID, NCD> cafToNcdMap, TAL tal) throws EsysException {
		// For each CAFD in the map, every TAL request naming that CAFD gets its NCD, so one CAFD
		// can fill several requests, while requests whose CAFD is not in the map are left out.
		// Example: {A→n1} and requests r1(A), r2(A), r3(C) give {r1→n1, r2→n1}. Adding B→n2 with
		// no request for B makes the method throw C1035 with B's hex string. An empty map gives an
		// empty result without throwing.
		List<RequestNcdEto> requestNcdEtos = SecureCodingUtils.getRequestNcdListFromTal(tal);
		Map<RequestNcdEto, NCD> requestNcdEtoToNcdMap = new HashMap<RequestNcdEto, NCD>();
		for (Map.Entry<SGBMID, NCD> entry : cafToNcdMap.entrySet()) {
			boolean entryFound = false;
			final SGBMID caf = entry.getKey();
			for (final RequestNcdEto eto : requestNcdEtos) {
				if (eto.getCafd().equals(caf)) {
					requestNcdEtoToNcdMap.put(eto, entry.getValue());
					entryFound = true;
				}
			}
			if (!entryFound)
				throw new EsysException("C1035", new Object[]{caf.toHexString()});
		}
		return requestNcdEtoToNcdMap;
	}


	/**
	 * Keeps only entries with a non-null key and a value that is an NCD; the rest are dropped
	 * silently. The source is a map, so its keys are unique and toMap meets no duplicate key.
	 */
	private Map<SGBMID, NCD> getSgbmidNcdMap(TalExecutionSettings talExecutionSettings) {
		return talExecutionSettings.getSgbmidToNcdMap().entrySet()
				.stream()
				.filter(m -> m.getKey() != null && m.getValue() != null && m.getValue() instanceof NCD)
				.collect(Collectors.toMap(Map.Entry::getKey, e -> (NCD) e.getValue()));
	}

	/**
	 * Copies the settings into a new PSdZ config field by field. The AEP flag alone comes from the
	 * TalExecution.useAEP property instead of the settings.
	 */
	private TALExecutionConfig createTalExecConfig(TalExecutionSettings talExecutionSettings) {
		final TALExecutionConfig talExecConfig = new TALExecutionConfig();
		talExecConfig.setEnableOptimizableBLFlash(talExecutionSettings.isOptimizableBtldUpdate());
		talExecConfig.setManageRoe(talExecutionSettings.isRoEdisabled());
		talExecConfig.setParallel(talExecutionSettings.isParallel());
		talExecConfig.setTAMaxRepeat(talExecutionSettings.getReply());
		talExecConfig.setUseFlaMode(talExecutionSettings.isFlaMode());
		talExecConfig.setUseProgrammingCounter(talExecutionSettings.isProgrammingCounter());
		talExecConfig.setUseAEP(useAep());
		talExecConfig.setCodingType(talExecutionSettings.getCodingType());
		talExecConfig.setProgrammingModeSwitch(talExecutionSettings.isProgrammingModeSwitchActive());
		talExecConfig.setGWsToSwitchToProgrammingMode(talExecutionSettings.getGatewaysToSwitchProgramming());
		talExecConfig.setECUsNotToSwitchToProgrammingMode(talExecutionSettings.getECUsNotToSwitchToProgrammingMode());
		talExecConfig.setECUsToPreventUDSFallback(talExecutionSettings.getECUsToPreventUDSFallback());
		talExecConfig.setExpectedSgbmidValidationActive(talExecutionSettings.isExpectedSgbmidCheckEnabled());
		talExecConfig.setProgrammingTokenList(talExecutionSettings.getProgrammingTokenList());
		// GWSZ is parsed as an int, so "12345" gives 12345 and null gives 0. A non-numeric value
		// throws NumberFormatException.
		if (talExecutionSettings.getGWSZ() != null) {
			talExecConfig.setMileage(Integer.parseInt(talExecutionSettings.getGWSZ()));
		} else {
			talExecConfig.setMileage(0);
		}
		talExecConfig.setSecureCodingParams(talExecutionSettings.getSecureCodingConfigCto());

		return talExecConfig;
	}

	/**
	 * Method to store backup data to target location.
	 *
	 * @param talExecutionID
	 * @param targetDir
	 * @throws PsdzException
	 */
	public void requestBackupData(String talExecutionID, File targetDir) throws PsdzException {
		try {
			// The check is inside the try, so a connection failure is also reported as C082.
			PsdzConnection.checkConnection();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestBackupData Start");
			getProgramming().requestBackupdata(talExecutionID, targetDir);
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C082", null, e);
			throw psdzException;
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestBackupData Ende");
		}
	}

	/**
	 * Returns the Status of the TAL during execution.
	 *
	 * @param pTalExecutionID
	 * @return PSdZ TAL
	 */
	public TAL requestExecutionStatus(String pTalExecutionID) throws PsdzException {

		// Checks no connection; the Programming call takes only the execution id.
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestExecutionStatus Start");
		try {
			TAL tal = getProgramming().requestExecutionStatus(pTalExecutionID);
			// Any failure, including one in this logging line, is reported as C075 with the id.
			Psdz.LOGGER.log(Log.INFO, "ExecutionState: " + tal.getExecutionStatus().toString());
			return tal;
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C075", new Object[]{pTalExecutionID}, e);
			throw psdzException;
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestExecutionStatus Ende");
		}
	}

	/**
	 * Cancels the Execution TAL
	 *
	 * @param executionID
	 * @return PsdzTal
	 */
	public TAL cancel(String executionID) throws PsdzException {

		Psdz.LOGGER.log(Log.INFO, "PSdZ: cancel Start");

		try {
			// Returns the TAL that the Programming service gives back for the cancelled execution.
			// Any failure is reported as C052 with the id.
			TAL tal = getProgramming().cancel(executionID);
			Psdz.LOGGER.log(Log.TRACE, "Result TAL " + tal.getAsXML());
			return tal;
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C052", new Object[]{executionID}, e);
			throw psdzException;
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: cancel Ende");
		}
	}

	/**
	 * Releases the internal TAL.
	 *
	 * @param executionID
	 */
	public void release(String executionID) throws PsdzException {

		Psdz.LOGGER.log(Log.INFO, "PSdZ: releaseTAL Start");
		try {
			// Takes the execution id alone and checks no connection. Any failure is reported as
			// C055 with the id.
			getProgramming().release(executionID);
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C055", new Object[]{executionID}, e);
			throw psdzException;
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: releaseTAL Ende");
		}
	}

	/**
	 * Returns the SWT status, for all ECUs if no ECU is given.
	 *
	 * @param pECU
	 * @param pSWID
	 * @param pc
	 * @return
	 */
	public SWTAction requestSWTStatus(ECUIdentifier pECU, SWTApplicationID pSWID, boolean pc) throws PsdzException {

		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSWTStatus Start");

		// The start is logged before this test, but a null return here skips the end log and
		// psdzOperationFinally.
		if (!PsdzConnection.isConnected())
			return null;

		try {
			SWTAction result;
			// With no ECU, the overload for all ECUs is used and pSWID is ignored.
			if (pECU == null) {
				result = getProgramming().requestSWTStatus(PsdzConnection.getConnection(), pc);
			} else {
				result = getProgramming().requestSWTStatus(PsdzConnection.getConnection(), pECU, pSWID, pc);
			}

			return result;
		} catch (Exception e) {
			// pECU may be null here when the all-ECU query failed.
			PsdzException psdzException = new PsdzException("C056", new Object[]{pECU}, e);
			throw psdzException;
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSWTStatus Ende");
		}
	}

	/**
	 * Calls an SWT diagnostic service.
	 *
	 * @param pECU
	 * @param service
	 * @param params
	 * @return
	 * @throws PsdzException
	 */
	public SWTDiagServiceResult callSWTDiagService(ECUIdentifier pECU, SWTDiagServices service, Map<SWTDiagServiceParams, ?> params)
			throws PsdzException {

		// Returns null before any logging when there is no connection.
		if (!PsdzConnection.isConnected())
			return null;

		Psdz.LOGGER.log(Log.INFO, "PSdZ: callSWTDiagService Start");
		try {
			SWTDiagServiceResult result = getProgramming().callSWTDiagService(PsdzConnection.getConnection(), pECU, service, params);
			return result;
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C057", new Object[]{Psdz.ecuIdentifierToString(pECU)}, e);
			throw psdzException;
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: callSWTDiagService Ende");
		}
	}


	public void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(SVT svtIst) throws EsysException {
		// Called outside the try, so a connection failure propagates as thrown and is not wrapped
		// as C214.
		PsdzConnection.checkConnection();

		Psdz.LOGGER.log(Log.INFO, "PSdZ: msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys Start");
		try {
			// svtIst is passed for both SVT arguments.
			getProgramming().msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(PsdzConnection.getConnection(), true, svtIst, svtIst);
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C214", null, e);
			throw psdzException;
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys Ende");
		}
	}

	public MSMResultF11 msmStatus() throws EsysException {
		// Outside the try, so a connection failure is not wrapped as C442.
		PsdzConnection.checkConnection();

		Psdz.LOGGER.log(Log.INFO, "PSdZ: msm_F11_readStatus Start");
		try {
			return getProgramming().msm_F11_readStatus(PsdzConnection.getConnection());
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C442", null, e);
			throw psdzException;
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: msm_F11_readStatus Ende");
		}
	}


	/**
	 * Checks the MSM system initialisation against the target SVT.
	 *
	 * @return
	 * @throws EsysException
	 */
	public F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(SVT pSVTSoll) throws EsysException {
		PsdzConnection.checkConnection();

		Psdz.LOGGER.log(Log.INFO, "PSdZ: msm_F25_checkMsmSystemInitialisation Start");
		try {
			// Only the target SVT is given; the second argument is null.
			return getProgramming().msm_F25_checkMsmSystemInitialisation(PsdzConnection.getConnection(), null, pSVTSoll);
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C470", null, e);
			throw psdzException;
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: msm_F25_checkMsmSystemInitialisation Ende");
		}
	}

	/**
	 * Builds its own fixed config: no task repeats, FLA mode on, programming counter off and the
	 * given update URL, with every other field left at its default. Unlike executeAsync, it never
	 * calls psdzOperationFinally.
	 */
	public String executeHDDUpdate(Tal tal, String vin, String url) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: executeHDDUpdate Start");
		PsdzConnection.checkConnection();

		try {

			final VIN vinPsdz = new VIN(vin);
			// Converts the domain Tal into a PSdZ TAL before the call.
			final TAL talPsdz = TalLogic.getModelAsPsdz(tal);
			TALExecutionConfig talExecutionConfig = new TALExecutionConfig();
			talExecutionConfig.setTAMaxRepeat(0);
			talExecutionConfig.setHddUpdateURL(url);
			talExecutionConfig.setUseFlaMode(true);
			talExecutionConfig.setUseProgrammingCounter(false);

			final String result = getProgramming().executeHDDUpdate(PsdzConnection.getConnection(), talPsdz, null, vinPsdz,
					talExecutionConfig);

			// A null execution id is reported as C137.
			if (result == null)
				throw new EsysAppException("C137");

			return result;

		} catch (EsysAppException ex) {
			// Rethrown as it is, so C137 is not wrapped as C140 by the catch below.
			throw ex;
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C140", null, e);
			throw psdzException;
		} finally {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: executeHDDUpdate Ende");
		}
	}

	public TAL requestHDDUpdateStatus(String talExecutionID) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestHDDUpdateStatus Start");
		PsdzConnection.checkConnection();

		try {
			// Like executeHDDUpdate, this leaves out psdzOperationFinally.
			return getProgramming().requestHDDUpdateStatus(talExecutionID);
		} catch (Exception e) {
			PsdzException psdzException = new PsdzException("C141", null, e);
			throw psdzException;
		} finally {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestHDDUpdateStatus Ende");
		}
	}

	public Map<String, Object> readObdCvn(ECUIdentifier pECU) throws PsdzException {
		// The job runs with an empty parameter map.
		final Map<String, Object> parameter = new HashMap<String, Object>();
		Map<String, Object> result = null;

		Psdz.LOGGER.log(Log.INFO, "PSdZ: readObdCvn Start");
		try {
			// Checks no connection and uses whatever getConnection returns. A failure is reported
			// as C391 with the ECU's base variant.
			result = getProgramming().executeASAMJob(PsdzConnection.getConnection(), pECU, "READ_STATUS_CALCVN", parameter);
		} catch (Exception ex) {
			throw new PsdzException("C391", new Object[]{pECU.getBaseVariant()}, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readObdCvn Ende");
		}
		return result;
	}


	/**
	 * Logs the start before checking the connection.
	 */
	public GenericPsdzResult<BatHafSwitch1StatusCto> requestBatHafSwitch1Status(SVT pSvt) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestBatHafSwitch1Status Start");
		PsdzConnection.checkConnection();

		try {

			return getProgramming().requestBatHafSwitch1Status(PsdzConnection.getConnection(), pSvt);
		} catch (PSdZRuntimeException e) {
			PsdzException psdzException = new PsdzException("C1030", new Object[]{e.getLocalizedMessage()}, e);
			throw psdzException;
		} finally {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestBatHafSwitch1Status Ende");
		}
	}


	/**
	 * Passes straight through with the caller's connection: no connection check, logging or
	 * exception wrapping.
	 */
	public Map<String, Object> executeAsamJob(final Connection pConnection, final ECUIdentifier pECUIdentifier, final String pJobID,
			final Map<String, ?> pInputParameter) {
		return getProgramming().executeASAMJob(pConnection, pECUIdentifier, pJobID, pInputParameter);
	}

	/**
	 * Reading configuration property "TalExecution.useAEP".
	 *
	 * @return true or false
	 */
	private boolean useAep() {
		// Read on every call, so each new TAL execution config takes the property's current value.
		return PropertyManager.getPropertyAsBoolean("TalExecution.useAEP");
	}


}
