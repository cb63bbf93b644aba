/*
 * Runs the batch steps around secure tokens and feature status: reading ECU UIDs and modes,
 * building offline request files, requesting and fetching tokens online or from a file, writing
 * them to ECUs, and reading, verifying, clearing or deleting features. Most public entry points
 * reset the shared exitCode field to OK and then call private helpers that log failures to the
 * console and fold EXCEPTION, ERROR or WARNING into that field, so the returned code sums up
 * everything recorded since the reset. Collaborator logic objects are created lazily on first use
 * and reused for the life of the instance, each built with the same progress monitor. The online
 * write paths follow one order: handle the proxy, resolve the VIN, request tokens from the
 * backend, fetch the result, filter tokens to the chosen ECUs, then calculate and execute a TAL
 * whose execution status sets the final code.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.proxy.ProxyHandlerBatch;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.sfa.FetchCalculationSecureTokensLogic;
import com.torvatec.esys.domain.sfa.RequestSecureTokensLogic;
import com.torvatec.esys.domain.sfa.SfaFileNameUtils;
import com.torvatec.esys.domain.sfa.SfaJsonUtils;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.DiscoverFeatureStatusResultCto;
import com.torvatec.psdz.api.data.to.FeatureShortStatusTo;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.api.data.to.FeatureStatusTo;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.ValidationStatusEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.data.to.ecu.SoftwareVersionResultEto;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Batch front end whose console output goes through logConsole inherited from AbstractBatchLogic.
 * An instance can serve several operations in a row, because each public operation that uses
 * exitCode sets it back to OK before doing its work.
 */
public class SfaBatchLogic extends AbstractBatchLogic {

	/**
	 * Passed to every lazily built logic object and to the proxy handler whenever an online
	 * operation starts.
	 */
	private final IProgressMonitor progressMonitor;

	/**
	 * This and the next three collaborators stay null until their getter is first called, then the
	 * same object is reused.
	 */
	private SfaLogic sfaLogic;

	private EcuModeLogic ecuModeLogic;

	private RequestSecureTokensLogic requestLogic;

	private FetchCalculationSecureTokensLogic fetchLogic;

	/**
	 * Built with this instance as its argument; used at the start of each online backend
	 * operation.
	 */
	private ProxyHandlerBatch proxyHandler;

	/**
	 * Running result of the current public operation. The private helpers return no code of their
	 * own; they fold EXCEPTION, ERROR or WARNING into this field through getWorstReturnCode, and
	 * the public method returns the field at the end.
	 */
	private IBatchReturnCode exitCode;

	/**
	 * exitCode starts at OK so that any helper combining into it has a defined value even before a
	 * public method resets it.
	 */
	public SfaBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor) {
		super(out, console, Logger.getLogger(SfaBatchLogic.class));
		this.progressMonitor = monitor;
		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;
	}

	/**
	 * Created on first call and then kept, so every online operation of this instance goes through
	 * the same handler.
	 */
	private ProxyHandlerBatch getProxyHandler() {
		if (this.proxyHandler == null) {
			this.proxyHandler = new ProxyHandlerBatch(this);
		}
		return this.proxyHandler;
	}

	/**
	 * Same lazy pattern as the proxy handler; SfaLogic carries out token writes, TAL calculation
	 * and execution, status reads and deletes.
	 */
	private SfaLogic getSfaLogic() {
		if (this.sfaLogic == null) {
			this.sfaLogic = new SfaLogic(this.progressMonitor);
		}
		return this.sfaLogic;
	}

	/**
	 * Used only by the field-mode switch helper, which reads the current secure ECU mode before
	 * switching.
	 */
	private EcuModeLogic getEcuModeLogic() {
		if (this.ecuModeLogic == null) {
			this.ecuModeLogic = new EcuModeLogic(this.progressMonitor);
		}
		return this.ecuModeLogic;
	}

	/**
	 * Covers both the offline request files and the online backend requests.
	 */
	private RequestSecureTokensLogic getRequestLogic() {
		if (this.requestLogic == null) {
			this.requestLogic = new RequestSecureTokensLogic(this.progressMonitor);
		}
		return this.requestLogic;
	}

	/**
	 * Serves the offline fetch from a token file and the online fetch by backend request id.
	 */
	private FetchCalculationSecureTokensLogic getFetchLogic() {
		if (this.fetchLogic == null) {
			this.fetchLogic = new FetchCalculationSecureTokensLogic(this.progressMonitor);
		}
		return this.fetchLogic;
	}

	/**
	 * Skips empty strings so an empty formatted result adds no console line; a null argument
	 * throws NullPointerException at isEmpty.
	 */
	private void doLog(String logString) {
		if (!logString.isEmpty()) {
			this.logConsole(logString, true);
		}
	}

	/**
	 * Guard shared by the public operations: null and empty sets both count as no eligible ECUs,
	 * get logged, and make callers skip their ECU step and report WARNING.
	 */
	private boolean checkSfaEnabledEcus(Set<ECUIdentifierCto> ecuSetCto) {
		if (ecuSetCto == null || ecuSetCto.isEmpty()) {
			this.logConsole("No SFA enabled ECUs!", true);
			return false;
		}
		return true;
	}

	/**
	 * A supplied VIN is used as is; only a null VIN triggers reading it from the vehicle through
	 * VCMUtils, which is why this method can throw EsysException.
	 */
	private VIN getVin(VIN vin) throws EsysException {
		VIN actVin = vin;
		if (actVin == null) {
			this.logConsole("Read VIN", true);
			actVin = VCMUtils.getVinFromVCM();
		}
		return actVin;
	}

	/**
	 * Writes an offline request file for switching the given ECUs to ecuMode. With no ECUs it
	 * returns WARNING at once and leaves exitCode untouched; otherwise exitCode is reset and the
	 * helper's recorded outcome is returned. EsysException from the connection check or the VIN
	 * read escapes to the caller, while failures inside the UID read and request step are logged
	 * and recorded.
	 */
	public IBatchReturnCode createRequestEcuMode(
			SVT svt, Set<ECUIdentifierCto> ecuSetCto, EcuMode ecuMode, VIN vin) throws EsysException {
		
		if(checkSfaEnabledEcus(ecuSetCto)) {
			this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;
			this.doCreateRequestEcuModeFile(svt, ecuSetCto, ecuMode, vin);
			return this.exitCode;
		}
		return StandardBatchReturnCode.RETURNCODE_WARNING;
	}

	private void doCreateRequestEcuModeFile(SVT svt, Set<ECUIdentifierCto> ecuSetCto, EcuMode ecuMode, VIN vin)
			throws EsysException {

		// The connection check runs first, so a missing connection can abort before the VIN is
		// read or any file name is built.
		this.logConsole("Check Connection", true);
		PsdzConnection.checkConnection();
		VIN actVin = this.getVin(vin);

		// The target file name is derived from both the VIN string and the requested mode.
		File jsonFilePath = SfaFileNameUtils.getJsonDirectRequestOfflineFilename(actVin.getVIN(), ecuMode);
		// Both stay null if reading the UIDs throws; the finally block relies on this, since a
		// null failuresSet skips all of its reporting.
		Set<SecurityBackendRequestFailureCto> failuresSet = null;
		ReadEcuUidResultCto readEcuUidResultCto = null;

		try {
			readEcuUidResultCto = this.readEcuUid(svt, ecuSetCto);
			// ECUs whose UID could not be read mark the run ERROR but do not stop it; the request
			// file is still built from the UIDs that were read.
			if (!readEcuUidResultCto.getEcuFailureResponse().isEmpty()) {
				this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
			}
			Map<ECUIdentifierCto, EcuUidCto> ecuMap = readEcuUidResultCto.getEcuUids();
			failuresSet = this.createEcuModeRequestFileDirectSecureTokenOffline(svt, ecuMap, ecuMode,
					actVin.getVIN(), jsonFilePath);

		} catch (EsysException ex) {
			this.logConsole(ex.getLocalizedGuiMessage(), true);
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
		} finally {
			if (failuresSet != null) {
				if (failuresSet.isEmpty() && this.exitCode != StandardBatchReturnCode.RETURNCODE_OK) {
					Map<ECUIdentifierCto, EcuUidCto> ecuMap = readEcuUidResultCto.getEcuUids();
					this.logConsole("Successful for:\n" + ecuMap.keySet(), true);
				} else if (!failuresSet.isEmpty()) {
					this.logConsole("RequestCalculationSecureTokensOffline failed:\n", true);
					String failuresString = PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(failuresSet);
					this.doLog(failuresString);
					this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
				}
			}
		}
	}

	/**
	 * Protected, as are the thin wrappers below, so a subclass can override the vehicle access. A
	 * new CertLogic is built on every call rather than cached like the other collaborators.
	 */
	protected ReadEcuUidResultCto readEcuUid(SVT svt, Set<ECUIdentifierCto> ecuSetCto) throws EsysException {
		CertLogic certLogic = new CertLogic(this.progressMonitor);
		return certLogic.getEcuUidMap(svt, ecuSetCto);
	}

	/**
	 * Delegates to the request logic and returns its backend failure set; the caller treats an
	 * empty set as no failures.
	 */
	protected Set<SecurityBackendRequestFailureCto> createEcuModeRequestFileDirectSecureTokenOffline(SVT svt,
			Map<ECUIdentifierCto, EcuUidCto> ecuMap, EcuMode ecuMode, String vinString, File jsonFilePath)
			throws EsysException {
		return this.getRequestLogic().createEcuModeRequestFileDirectSecureTokenOffline(svt, ecuMap, ecuMode,
				vinString, jsonFilePath);
	}

	/**
	 * Overridable hooks used by switchSecureEcuModeOffline; each forwards to the private helper
	 * that records its outcome in exitCode.
	 */
	protected void fvSwitchToFieldMode(SVT svt, Set<ECUIdentifierCto> ecuSetCto) throws EsysException {
		this.doSwitchToFieldMode(svt, ecuSetCto);
	}

	protected FetchCalculationSecureTokensResultCto fetchCalculationSecureTokensResult(SVT svt, File secureTokenSet)
			throws EsysException {
		return this.doFetchCalculationSecureTokensResult(svt, secureTokenSet);
	}

	protected void writeEcuModeSecureTokenEto(SVT svtForPsdzCall, Set<SecureTokenEto> secureTokens)
			throws EsysException {
		this.doWriteEcuModeSecureTokenEto(svtForPsdzCall, secureTokens);
	}

	/**
	 * Clears one feature on one ECU and logs the call status with the ECU; the caller merges the
	 * returned failure set.
	 */
	protected GenericPsdzResult<Set<EcuFailureResponseCto>> clearSingleFeature(
			Connection connection, ECUIdentifierCto ecu, FeatureIdCto featureIdCto) throws EsysException {
		GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().clearFeature(connection, ecu, featureIdCto);
		this.doLog("Status clearFeature (" + ecu + "): " + genericResult.getStatus());
		return genericResult;
	}

	/**
	 * Same guard-then-reset pattern as createRequestEcuMode. It declares no EsysException because
	 * doSwitchToFieldMode catches it from the switch call.
	 */
	public IBatchReturnCode switchSecureEcuModeField(SVT svt, Set<ECUIdentifierCto> ecuSetCto) {
		
		if(checkSfaEnabledEcus(ecuSetCto)) {
			this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;
			this.doSwitchToFieldMode(svt, ecuSetCto);
			return this.exitCode;
		}
		return StandardBatchReturnCode.RETURNCODE_WARNING;
		
	}

	private void doSwitchToFieldMode(SVT svt, Set<ECUIdentifierCto> ecuSetCto) {
		Set<EcuFailureResponseCto> failuresSet = new HashSet<>();
		// Reads the current secure ECU mode and narrows the working set to what
		// getEcusNotInFieldMode reports from that reading; reassigning the parameter does not
		// change the caller's set.
		ReadSecureEcuModeResultCto readSecureEcuModeResultCto = this.getEcuModeLogic().doReadSecureEcuMode(svt,
				ecuSetCto);
		ecuSetCto = this.getEcuModeLogic().getEcusNotInFieldMode(readSecureEcuModeResultCto);
		// When nothing is left to switch, message C660 is logged with FIELD as its argument and
		// exitCode keeps its value, so this case does not count as an error.
		if (ecuSetCto.isEmpty()) {
			this.logConsole(Messages.getString("C660", new Object[] { EcuMode.FIELD }, 3), true);
			return;
		}
		// failuresSet starts as an empty set, so if the switch throws, the finally block finds it
		// empty and only EXCEPTION is recorded, with no failure listing.
		try {
			failuresSet = this.getEcuModeLogic().switchAllEcusToSecureEcuModeField(svt, ecuSetCto);
		} catch (EsysException e) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
		} finally {
			if (failuresSet != null && !failuresSet.isEmpty()) {
				this.logConsole("SwitchToSecureEcuModeField failed for following ECUs:\n", true);
				String failuresString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failuresSet);
				this.doLog(failuresString);
				this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
			}
		}
	}

	public IBatchReturnCode switchSecureEcuModeOffline(SVT svtForPsdzCall, Set<ECUIdentifierCto> ecuSetCto,
			File secureTokenSet) throws EsysException {

		// The reset comes before the file filter, so an EsysException from reading the token file
		// propagates while exitCode still reads OK.
		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;

		// filter ecuSetCto
		ecuSetCto = this.filterEcusFromJsonFile(ecuSetCto, secureTokenSet);
		
		// ecuSetCto has just been cut down to the ECUs whose diagnostic address appears in the
		// token file, so an ECU missing from the file can empty the set here, which ends the run
		// with WARNING before the connection check.
		if(checkSfaEnabledEcus(ecuSetCto)) {

			this.logConsole("Check Connection", true);
			PsdzConnection.checkConnection();

			// switch to field mode
			this.fvSwitchToFieldMode(svtForPsdzCall, ecuSetCto);
			// fetch secureTokens
			FetchCalculationSecureTokensResultCto fetchResultCto = this
					.fetchCalculationSecureTokensResult(svtForPsdzCall, secureTokenSet);
			// A null fetch result means the offline fetch threw and EXCEPTION is already recorded;
			// the code is returned without writing tokens, although the field-mode switch above
			// has already run.
			if (fetchResultCto == null) {
				return this.exitCode;
			}
			// write secureTokens
			Set<SecureTokenEto> secureTokens = fetchResultCto.getSecureTokens();
			// Drops tokens for ECUs outside the filtered set, removing through the iterator so the
			// loop does not hit ConcurrentModificationException. Example: tokens for ECUs A and B
			// with only A in the set leave one token to write.
			Iterator<SecureTokenEto> iterator = secureTokens.iterator();
			while (iterator.hasNext()) {
				SecureTokenEto token = iterator.next();
				if (!ecuSetCto.contains(token.getEcuIdentifier())) {
					iterator.remove();
				}
			}
			this.writeEcuModeSecureTokenEto(svtForPsdzCall, secureTokens);
		}
		else {
			// The no-ECU case is folded into exitCode rather than returned directly, because
			// exitCode was already reset at the top of this method.
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING);
		}
		return this.exitCode;
	}

	/**
	 * Online variant of the mode switch. Proxy handling, the UID read, the backend request and the
	 * fetch all run before the ECU check, and EsysException from any of them propagates to the
	 * caller.
	 */
	public IBatchReturnCode switchSecureEcuModeOnline(SVT svt, Set<ECUIdentifierCto> ecuSetCto, EcuMode ecuMode,
			VIN vin) throws EsysException {

		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;

		// Handle proxy
		this.getProxyHandler().handleProxyForPsdz(this.progressMonitor);

		VIN actVin = this.getVin(vin);

		// UIDs read for the given ECUs, the target mode and the resolved VIN together form the
		// token request.
		SecureTokenRequestCto pSecureTokenRequest = this.getRequestLogic().createSecureTokenRequest(
				this.readEcuUid(svt, ecuSetCto).getEcuUids(), ecuMode, actVin);

		SecurityBackendRequestIdEto backendRequestIdEto = this.getRequestLogic()
				.requestDirectSecureTokensPackage(svt, pSecureTokenRequest, actVin);

		// Fetches the calculated tokens by the request id the backend returned.
		FetchCalculationSecureTokensResultCto fetchResultCto = this.getFetchLogic()
				.getFetchCalculationSecureTokensResultOnline(backendRequestIdEto);

		// Field mode is set before the fetched tokens are written, the same order as the offline
		// path.
		if(checkSfaEnabledEcus(ecuSetCto)) {
			this.doSwitchToFieldMode(svt, ecuSetCto);
			this.doWriteEcuModeSecureTokenEto(svt, fetchResultCto.getSecureTokens());
		}
		else {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING);
		}
		return this.exitCode;
	}

	/**
	 * Does not let EsysException escape: it is logged, recorded as EXCEPTION and null is returned,
	 * which callers test to stop early. A non-null result that carries failures is still returned
	 * after ERROR is recorded, so callers go on with whatever tokens it holds.
	 */
	private FetchCalculationSecureTokensResultCto doFetchCalculationSecureTokensResult(SVT svt, File secureTokenSet) {

		FetchCalculationSecureTokensResultCto fetchResultCto = null;
		try {
			this.logConsole("Processing fetchCalculationOfSecureTokensOffline started.", true);
			fetchResultCto = this.getFetchLogic().getFetchCalculationSecureTokensResultOffline(svt, secureTokenSet);

		} catch (EsysException ex) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
			this.logConsole(ex.getLocalizedMessage(), true);
			this.logConsole("Processing fetchCalculationOfSecureTokensOffline was unsuccessful.", false);
		} finally {
			if (fetchResultCto != null && !fetchResultCto.getFailures().isEmpty()) {
				this.logConsole("FetchCalculationOfSecureTokensOffline failed:", true);
				String failuresString = PsdzEtoCtoUtil
						.handleSecurityBackendRequestFailureCto(fetchResultCto.getFailures());
				this.doLog(failuresString);
				this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
				this.logConsole("Processing fetchCalculationOfSecureTokensOffline was unsuccessful.", true);
			}
		}
		return fetchResultCto;
	}

	/**
	 * Keeps only the ECUs whose diagnostic address offset, wrapped in a new DiagAddress, is in the
	 * address list read from the JSON token file; contains compares with equals, so the match
	 * depends on how DiagAddress defines equality. The file is read even when the set is null or
	 * empty, and such a set is returned unchanged.
	 */
	private Set<ECUIdentifierCto> filterEcusFromJsonFile(Set<ECUIdentifierCto> ecuSetCto, File secureTokenSet)
			throws EsysException {

		List<DiagAddress> diagAddressesFromJson = SfaJsonUtils
				.getDiagAddressesFromJson(JsonUtils.readJsonFile(secureTokenSet.getAbsolutePath()));
		if (ecuSetCto != null && !ecuSetCto.isEmpty()) {
			// Removes from a copy while looping over the original, which avoids
			// ConcurrentModificationException and leaves the caller's set unchanged. Example: ECUs
			// at offsets 16 and 18 with only 16 in the file leave just the ECU at 16.
			Set<ECUIdentifierCto> ecus = new HashSet<>(ecuSetCto);
			for (ECUIdentifierCto ecu : ecuSetCto) {
				if (!diagAddressesFromJson.contains(new DiagAddress(ecu.getDiagAddress().getOffsetAsInt()))) {
					ecus.remove(ecu);
				}
			}
			ecuSetCto = ecus;
		}
		return ecuSetCto;
	}

	/**
	 * Builds the offline request file for the newest vehicle package. It neither reads nor changes
	 * exitCode and maps the failure set straight to a code: empty gives OK, anything else ERROR.
	 */
	public IBatchReturnCode requestNewestPackageForVehicleOffline(String vinString, Boolean rebuild)
			throws EsysException {

		Set<SecurityBackendRequestFailureCto> failuresSet = this.getRequestLogic()
				.createRequestFileNewestPackageForVehicleOffline(vinString, rebuild);
		if (failuresSet.isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		} else {
			return StandardBatchReturnCode.RETURNCODE_ERROR;
		}
	}

	/**
	 * Same mapping as requestNewestPackageForVehicleOffline, limited to the ECUs in ecuSet.
	 */
	public IBatchReturnCode requestNewestPackageForEcuOffline(String vinString, Boolean rebuild,
			Set<ECUIdentifierCto> ecuSet) throws EsysException {

		Set<SecurityBackendRequestFailureCto> failuresSet = this.getRequestLogic()
				.createRequestFileNewestPackageForEcuOffline(vinString, rebuild, ecuSet);
		if (failuresSet.isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		} else {
			return StandardBatchReturnCode.RETURNCODE_ERROR;
		}
	}

	/**
	 * Same mapping for the order package; pRebuildTokens is passed through as the rebuild flag.
	 */
	public IBatchReturnCode requestPackageForOrderOffline(String vinString, Boolean pRebuildTokens)
			throws EsysException {

		Set<SecurityBackendRequestFailureCto> failuresSet = this.getRequestLogic()
				.createRequestFilePackageForOrderOffline(vinString, pRebuildTokens);
		if (failuresSet.isEmpty()) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		} else {
			return StandardBatchReturnCode.RETURNCODE_ERROR;
		}
	}

	/**
	 * Like the fetch helper, turns an EsysException into EXCEPTION, and failures returned by the
	 * write are listed and recorded as ERROR. It neither returns nor throws, so callers learn the
	 * outcome only through exitCode.
	 */
	private void doWriteEcuModeSecureTokenEto(SVT svtForPsdzCall, Set<SecureTokenEto> secureTokens) {

		this.logConsole("Processing writeSecureToken started.", true);
		Set<EcuFailureResponseCto> failuresSet = null;
		try {

			failuresSet = this.getSfaLogic().writeTokenDirectly(svtForPsdzCall, secureTokens);

		} catch (EsysException ex) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
			this.logConsole(ex.getLocalizedMessage(), true);
		} finally {
			if (failuresSet != null && !failuresSet.isEmpty()) {
				this.logConsole("writeSecureToken failed for following ECUs:\n", true);
				String failuresString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failuresSet);
				this.doLog(failuresString);
				this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
			}
		}
	}

	/**
	 * Offline write from a token file: fetch, filter to ecuSetCto, then calculate and execute a
	 * TAL. A failed fetch returns the recorded code early; a true result from filterSecureTokens
	 * throws EsysException C708 instead of returning a code.
	 */
	public IBatchReturnCode writeSecureTokens(SVT svtForPsdzCall, String vinString, Set<ECUIdentifierCto> ecuSetCto,
			File secureTokenSet, boolean disableDelete) throws EsysException {

		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		FetchCalculationSecureTokensResultCto fetchResult = this
				.doFetchCalculationSecureTokensResult(svtForPsdzCall, secureTokenSet);
		if (fetchResult == null) {
			return this.exitCode;
		}
		Set<SecureTokenEto> secureTokens = fetchResult.getSecureTokens();

		if (this.getSfaLogic().filterSecureTokens(ecuSetCto, secureTokens, "C708")) {
			throw new EsysException("C708");
		}

		// disableDelete chooses, through SfaUtils, the calculation strategy that the TAL
		// calculation receives.
		this.doCalculateAndExecuteSfaTal(secureTokens, svtForPsdzCall, vinString, ecuSetCto,
				SfaUtils.getCalculationStrategy(disableDelete));
		this.logConsole("SFA Tal calculation finished.", true);
		return this.exitCode;
	}

	/**
	 * Returns null if the read threw, with EXCEPTION recorded. The feature status is logged
	 * whether or not there were failures, and per-ECU failures lower the result only to WARNING,
	 * not ERROR.
	 */
	private ReadStatusResultCto readSfaStatus(Set<ECUIdentifierCto> ecuSetCto, SVT svt) {

		ReadStatusResultCto readSfaStatus = null;
		this.logConsole("Processing readSfaStatus started.", true);
		try {
			// read status
			readSfaStatus = this.getSfaLogic().readSfaStatus(svt, ecuSetCto);

		} catch (EsysException ex) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
			this.logConsole(ex.getLocalizedMessage(), true);
		} finally {
			if (readSfaStatus == null) {
				this.logConsole("Processing readSfaStatus was unsuccessful.", true);
			} else if (readSfaStatus.getFailures().isEmpty()) {
				String logString = PsdzEtoCtoUtil.handleFeatureLongStatusCto(readSfaStatus.getFeatureStatusSet());
				this.doLog(logString);
				this.logConsole("Processing readSfaStatus was successful.", true);
			} else {
				String logString = PsdzEtoCtoUtil.handleFeatureLongStatusCto(readSfaStatus.getFeatureStatusSet());
				this.doLog(logString);
				this.logConsole("ReadSfaStatus failed:\n", true);
				String failuresString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(readSfaStatus.getFailures());
				this.doLog(failuresString);
				this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING);
				this.logConsole("Processing readSfaStatus finished.", true);
			}
		}

		return readSfaStatus;
	}

	/**
	 * Single-ECU read where the formatted failure string decides the branch: an empty string
	 * prints the SFA software and token versions, anything else logs the failure and records
	 * ERROR.
	 */
	public IBatchReturnCode readSoftwareVersion(ECUIdentifierCto ecu) {

		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		try {
			// Uses the connection held by PsdzConnection without a prior checkConnection call.
			GenericPsdzResult<SoftwareVersionResultEto>  genericResult = PsdzSfa.getInstance().readSoftwareVersion(PsdzConnection.getConnection(), ecu);
			SoftwareVersionResultEto readSoftwareVersion = genericResult.getResultObject();
			
			this.doLog("Status readSoftwareVersion: " + genericResult.getStatus());

			Set<EcuFailureResponseCto> failureResponseCto = readSoftwareVersion.getFailure();
			String failure = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failureResponseCto);
			if (failure.isEmpty()) {
				this.doLog(ecu.toString());
				this.doLog("SoftwareVersion: " + readSoftwareVersion.getSfaSoftwareVersion());
				this.doLog("TokenVersion: " + readSoftwareVersion.getTokenVersion());
			} else {
				this.doLog("ReadSoftwareVersion for Ecu " + ecu + " failed:");
				this.doLog(failure);
				this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
			}
		} catch (EsysException ex) {
			this.logConsole(ex.getLocalizedGuiMessage(), true);
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
		}

		return this.exitCode;
	}

	/**
	 * Verifies tokens for the given ECU set; handleVerifySecureTokenReponse classifies the
	 * returned failure set, and an EsysException from the call becomes EXCEPTION.
	 */
	public IBatchReturnCode verifyTokens(SVT svtForPsdzCall, Set<ECUIdentifierCto> ecuSetCto) {
		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		try {
			GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().verifySecureTokens(PsdzConnection.getConnection(), ecuSetCto, svtForPsdzCall);
			this.doLog("Status verifySecureTokens: " + genericResult.getStatus());
			Set<EcuFailureResponseCto> failuresSet = genericResult.getResultObject();
			this.handleVerifySecureTokenReponse(failuresSet);
		} catch (EsysException e) {
			this.doLog(e.getLocalizedMessage());
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
		}
		
		return this.exitCode;
	}

	/**
	 * Reads the SFA status first and hands the whole status result, not the ECU set, to
	 * verifySecureTokens. WARNING or EXCEPTION recorded by the read stays in exitCode and combines
	 * with the outcome of the verification.
	 */
	public IBatchReturnCode verifyTokensVehicle(SVT svtForPsdzCall, Set<ECUIdentifierCto> ecuSetCto)
			throws EsysException {
		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		ReadStatusResultCto sfaStatusResult = this.readSfaStatus(ecuSetCto, svtForPsdzCall);
		
		try {
			GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().verifySecureTokens(PsdzConnection.getConnection(), sfaStatusResult, svtForPsdzCall);
			this.doLog("Status verifySecureTokens: " + genericResult.getStatus());
			Set<EcuFailureResponseCto> failuresSet = genericResult.getResultObject();

			this.handleVerifySecureTokenReponse(failuresSet);
		} catch (EsysException e) {
			this.doLog(e.getLocalizedMessage());
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
		}
	
		return this.exitCode;
	}
	
	/**
	 * An empty set counts as success; otherwise the failures are logged and ERROR is recorded.
	 */
	private void handleVerifySecureTokenReponse(Set<EcuFailureResponseCto> failuresSet) {
		if (failuresSet.isEmpty()) {
			this.logConsole("Processing verifySecureTokens was successful.", true);
		} else {
			String logString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failuresSet);
			this.doLog(logString);
			this.logConsole("verifySecureTokens failed:\n", true);
			String failuresString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failuresSet);
			this.doLog(failuresString);
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
			this.logConsole("Processing verifySecureTokens finished.", true);
		}
	}

	/**
	 * Not wrapped in try, so EsysException propagates. A non-empty failure text marks ERROR, but
	 * the feature list is still printed, one line per feature with address, feature id, feature
	 * status and validation status separated by spaces.
	 */
	public IBatchReturnCode discoverAllFeatureStatus(SVT svtForPsdzCall) throws EsysException {
		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		GenericPsdzResult<DiscoverFeatureStatusResultCto> genericResult = PsdzSfa.getInstance().discoverAllFeatureStatus(PsdzConnection.getConnection(), svtForPsdzCall);
		this.doLog("Status discoverAllFeatureStatus: " + genericResult.getStatus());
		DiscoverFeatureStatusResultCto discoverAllFeatureStatus = genericResult.getResultObject();

		String failure = discoverAllFeatureStatus.getFailure();

		if (!failure.isEmpty()) {
			this.doLog("discoverAllFeatureStatus failed:");
			this.doLog(failure);
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
		}

		StringBuilder sb = new StringBuilder();
		Set<FeatureStatusTo> featureStatusSet = discoverAllFeatureStatus.getFeatureStatusSet();
		Iterator<FeatureStatusTo> iterator = featureStatusSet.iterator();
		while (iterator.hasNext()) {
			FeatureStatusTo next = iterator.next();
			DiagAddressCto diagAddress = next.getDiagAddress();
			FeatureIdCto featureId = next.getFeatureId();
			FeatureStatusEto featureStatus = next.getFeatureStatus();
			ValidationStatusEto validationStatus = next.getValidationStatus();

			sb.append(diagAddress);
			sb.append(" ").append(featureId);
			sb.append(" ").append(featureStatus);
			sb.append(" ").append(validationStatus);
			sb.append("\n");
		}
		// The heading and list are printed only when at least one feature was appended.
		if (sb.length() != 0) {
			this.doLog("discoverAllFeatureStatus:");
			this.doLog(sb.toString());
		}
		return this.exitCode;
	}

	/**
	 * Reads one feature on one ECU. Failures raise ERROR, yet the feature id and status are still
	 * taken from the same result and printed.
	 */
	public IBatchReturnCode readShortStatus(ECUIdentifierCto ecu, FeatureIdCto featureIdCto) throws EsysException {
		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;
		ReadShortStatusResultCto readShortStatusResultCto = this.getSfaLogic().readShortStatus(ecu, featureIdCto);
		String failure = PsdzEtoCtoUtil.handleEcuFailureResponseCto(readShortStatusResultCto.getFailures());
		if (!failure.isEmpty()) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
		}
		StringBuilder sb = new StringBuilder();
		FeatureShortStatusTo featureShortStatusTo = readShortStatusResultCto.getFeatureStatus();
		FeatureIdCto featureId = featureShortStatusTo.getFeatureIdCto();
		FeatureStatusEto featureStatus = featureShortStatusTo.getFeatureStatusEto();

		sb.append(featureId);
		sb.append(" ").append(featureStatus);
		if (sb.length() != 0) {
			this.doLog("readShortFeatureStatus:");
			this.doLog(sb.toString());
		}
		return this.exitCode;
	}

	/**
	 * Clears the feature on each ECU in turn and gathers every returned failure into one set. An
	 * EsysException stops the loop at that ECU, so later ECUs are not attempted, and the report in
	 * finally covers only the failures gathered up to then.
	 */
	public IBatchReturnCode clearSecureFeatures(Set<ECUIdentifierCto> ecus, FeatureIdCto featureIdCto) {
		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;

		Connection connection = PsdzConnection.getConnection();

		Set<EcuFailureResponseCto> failureResponse = new HashSet<>();

		this.logConsole("Processing clearFeature started.", true);
		try {
			for (final ECUIdentifierCto ecu : ecus) {
				GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = this.clearSingleFeature(connection, ecu, featureIdCto);
				failureResponse.addAll(genericResult.getResultObject());
			}

		} catch (EsysException ex) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION);
			this.logConsole(ex.getLocalizedMessage(), true);
		} finally {
			if (failureResponse.isEmpty()) {
				this.logConsole("Processing clearFeature was successful.", true);
			} else {
				String failuresString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failureResponse);
				this.doLog(failuresString);
				this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
				this.logConsole("Processing clearFeature was unsuccessful.", true);
			}
		}
		return this.exitCode;
	}

	/**
	 * Uses a local return code and leaves exitCode alone. Each ECU is processed even after an
	 * earlier one fails, and any non-empty failure set makes the result ERROR. Start and end go to
	 * the console through messages L001 and L002 with DELETE_TOKEN as argument; an EsysException
	 * from deleteToken propagates and skips the end message.
	 */
	public IBatchReturnCode deleteSecureToken(Set<ECUIdentifierCto> ecuList,
			FeatureIdCto featureId) throws EsysException {
		IBatchReturnCode returnCode = StandardBatchReturnCode.RETURNCODE_OK;
		Object[] log = { "DELETE_TOKEN" };
		this.logConsole(Messages.getString("L001", log, 3), true);

		for (Iterator<ECUIdentifierCto> iterator = ecuList.iterator(); iterator.hasNext();) {
			ECUIdentifierCto ecu = iterator.next();
			Set<EcuFailureResponseCto> failureResponse = this.getSfaLogic().deleteToken(ecu, featureId);
			if (failureResponse != null && !failureResponse.isEmpty()) {
				returnCode = returnCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
			}
		}

		this.logConsole(Messages.getString("L002", log, 3), true);

		return returnCode;
	}

	/**
	 * Sends a stored request file to the backend and keeps the response. Any exception while
	 * reading the request file, checked or not, is replaced by EsysException C524, and the proxy
	 * is handled only after the file has been read. A null responseFile passes null as the output
	 * path.
	 */
	public IBatchReturnCode getResponseFromBackendWithRequest(SVT svt, List<ECUIdentifier> ecuSetCto, File requestFile,
			File responseFile) throws EsysException {
		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;

		JsonObject jsonRequest = null;
		try {
			jsonRequest = JsonUtils.readJsonFile(requestFile.getAbsolutePath());
		}
		catch(Exception e) {
			throw new EsysException("C524");
		}
		
		//Handle proxy
		this.getProxyHandler().handleProxyForPsdz(this.progressMonitor);
		
		FetchCalculationSecureTokensResultCto fetchResult = this.getSfaLogic().getResponseFromRequest(svt, ecuSetCto,
				jsonRequest, requestFile.getName(), responseFile == null ? null : responseFile.getAbsolutePath());
		
		// Only SUCCESS counts as success; any other progress status becomes ERROR.
		if (fetchResult.getProgressStatus() == SecurityBackendRequestProgressStatusTo.SUCCESS) {
			this.logConsole("Processing requestSecureToken was successful.", true);
		} else {
			this.logConsole("Processing requestSecureToken was unsuccessful.", true);
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
		}

		return this.exitCode;
	}

	/**
	 * One backend request and fetch per ECU, with all tokens merged into one set before a single
	 * TAL run. A fetch whose progress status is ERROR marks ERROR, but its tokens are still added
	 * and the loop goes on with the next ECU.
	 */
	public IBatchReturnCode writeNewestPackageForEcuOnline(SVT svt, Set<ECUIdentifierCto> ecuCtoSet, VIN vin,
			boolean disableDelete, boolean rebuild) throws EsysException {

		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;

		// Handle proxy
		this.getProxyHandler().handleProxyForPsdz(this.progressMonitor);

		CalculationStrategyEto calculationStrategy = SfaUtils.getCalculationStrategy(disableDelete);

		VIN actVin = this.getVin(vin);

		Set<SecureTokenEto> secureTokens = new HashSet<>();
		for (ECUIdentifierCto ecu : ecuCtoSet) {

			SecurityBackendRequestIdEto requestId = this.getRequestLogic().requestNewestPackageForEcuFromFileOnline(svt,
					actVin, rebuild, ecu);

			FetchCalculationSecureTokensResultCto result = this.getFetchLogic()
					.getFetchCalculationSecureTokensResultOnline(requestId);
			if (result.getProgressStatus() == SecurityBackendRequestProgressStatusTo.ERROR) {
				this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
			}
			secureTokens.addAll(result.getSecureTokens());
		}

		// A true result from filterSecureTokens aborts with EsysException C710 before any TAL is
		// calculated.
		if (this.getSfaLogic().filterSecureTokens(ecuCtoSet, secureTokens, "C710")) {
			throw new EsysException("C710");
		}

		this.doCalculateAndExecuteSfaTal(secureTokens, svt, actVin.getVIN(), ecuCtoSet, calculationStrategy);
		this.logConsole("Processing writeNewestPackageOnline finished.", true);

		return this.exitCode;
	}

	/**
	 * One backend request for the order package. pFeatureRef stays null, so requestPackageForOrder
	 * receives no feature reference.
	 */
	public IBatchReturnCode writePackageForOrderOnline(SVT svt, Set<ECUIdentifierCto> ecuCtoSet, VIN vin,
			boolean disableDelete, boolean rebuild) throws EsysException {

		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;

		// Handle proxy
		this.getProxyHandler().handleProxyForPsdz(this.progressMonitor);

		CalculationStrategyEto calculationStrategy = SfaUtils.getCalculationStrategy(disableDelete);

		VIN actVin = this.getVin(vin);

		String pFeatureRef = null;
		SecurityBackendRequestIdEto requestId = this.getRequestLogic().requestPackageForOrder(svt, actVin, rebuild,
				pFeatureRef);

		FetchCalculationSecureTokensResultCto result = this.getFetchLogic()
				.getFetchCalculationSecureTokensResultOnline(requestId);
		if (result.getProgressStatus() == SecurityBackendRequestProgressStatusTo.ERROR) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
		}
		Set<SecureTokenEto> secureTokens = result.getSecureTokens();

		if (this.getSfaLogic().filterSecureTokens(ecuCtoSet, secureTokens, "C710")) {
			throw new EsysException("C710");
		}

		this.doCalculateAndExecuteSfaTal(secureTokens, svt, actVin.getVIN(), ecuCtoSet, calculationStrategy);
		this.logConsole("Processing writePackageForOrderOnline finished.", true);

		return this.exitCode;
	}

	/**
	 * Same sequence as writePackageForOrderOnline but requests the newest vehicle package;
	 * ecuCtoSet only limits which tokens reach the TAL.
	 */
	public IBatchReturnCode writeNewestPackageForVehicleOnline(SVT svt, Set<ECUIdentifierCto> ecuCtoSet, VIN vin,
			boolean disableDelete, boolean rebuild) throws EsysException {

		this.exitCode = StandardBatchReturnCode.RETURNCODE_OK;

		// Handle proxy
		this.getProxyHandler().handleProxyForPsdz(this.progressMonitor);

		CalculationStrategyEto calculationStrategy = SfaUtils.getCalculationStrategy(disableDelete);

		VIN actVin = this.getVin(vin);

		SecurityBackendRequestIdEto requestId = this.getRequestLogic()
				.requestNewestPackageForVehicleFromFileOnline(svt, actVin, rebuild);

		FetchCalculationSecureTokensResultCto result = this.getFetchLogic()
				.getFetchCalculationSecureTokensResultOnline(requestId);
		if (result.getProgressStatus() == SecurityBackendRequestProgressStatusTo.ERROR) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
		}
		Set<SecureTokenEto> secureTokens = result.getSecureTokens();

		if (this.getSfaLogic().filterSecureTokens(ecuCtoSet, secureTokens, "C710")) {
			throw new EsysException("C710");
		}

		this.doCalculateAndExecuteSfaTal(secureTokens, svt, actVin.getVIN(), ecuCtoSet, calculationStrategy);
		this.logConsole("Processing writeNewestPackageOnline finished.", true);

		return this.exitCode;
	}

	/**
	 * Calculates a TAL from the tokens, executes it for the VIN and maps its execution status:
	 * FINISHED_WITH_ERROR gives ERROR, FINISHED_WITH_WARNINGS gives WARNING, and any other status
	 * leaves exitCode unchanged. Exceptions from calculation or execution propagate to the caller.
	 */
	private void doCalculateAndExecuteSfaTal(Set<SecureTokenEto> secureTokenSet, SVT svt, String vinString,
			Set<ECUIdentifierCto> ecuCtoSet, CalculationStrategyEto calculationStrategy) throws EsysException {

		TalLogic talLogic = this.getSfaLogic().calculateTAL(calculationStrategy, svt, secureTokenSet, ecuCtoSet);
		TAL executedTal = this.getSfaLogic().executeTal(talLogic.getModelAsPsdz(), vinString);
		TALExecutionStatus status = executedTal.getExecutionStatus();
		if (status == TALExecutionStatus.FINISHED_WITH_ERROR) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_ERROR);
		} else if (status == TALExecutionStatus.FINISHED_WITH_WARNINGS) {
			this.exitCode = this.exitCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING);
		}
	}

}
