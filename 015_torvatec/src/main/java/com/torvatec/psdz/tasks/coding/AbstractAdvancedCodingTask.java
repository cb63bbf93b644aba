/*
 * Builds, signs and writes NCD coding data for one ECU before and during advanced coding. The
 * preparation hook makes sure a coding proof stamp exists, then walks every coding TA whose status
 * shows no error. For each, it gets an NCD in one of these ways: local CAF or FDL evaluation, a
 * caller-supplied map, local evaluation plus signing, reuse of the NCD already in the TA, or a
 * secure-backend request. Backend requests are collected during the walk and sent in batches
 * afterwards. The stamp field is shared by all NCDs of the task, and the inner deploy step later
 * joins each NCD's parts into raw coding data and records whether the write succeeded.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.AdvancedCodingServiceBCI;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.coding.common.spec.to.AdvancedNcdTO;
import com.torvatec.psdz.coding.common.spec.to.CafEvaluationProperties;
import com.torvatec.psdz.coding.common.util.CafEvaluationPropertiesFactory;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.coding.NcdFileHelper;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingDecisionsBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.bci.AdvancedCodingJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Subclasses supply the stamp calculation and the coding service. There is no separate ECU
 * authentication step, and each CDDeploy TA counts as a single coding transaction.
 */
@Coding
public abstract class AbstractAdvancedCodingTask extends AbstractCodingTask {

	/**
	 * Shared by the instance methods, the static helpers and the inner deploy step.
	 */
	protected static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * Opened against the vehicle connection in generateAndSignNcds and always closed in its
	 * finally block; in between it evaluates FDL or decrypted CAF documents into NCD data.
	 */
	private final CafEvaluatorBCI mCafEvaluator;

	/**
	 * Only used to read the PSdZ properties that feed the CAF evaluation properties.
	 */
	private final ConfigurationBCI mConfiguration;

	/**
	 * The same object is passed to the superclass; it is kept here so the TAL execution config,
	 * and through it the secure coding config, can be reached.
	 */
	protected final TALExecutionParams mParams;
	protected final AdvancedCodingJobsBCI mCodingJobs;

	/**
	 * Stays false until the deploy step stores the outcome of performEcuCoding, and is set back to
	 * false when that call throws.
	 */
	private boolean mCodingSuccessful = false;

	/**
	 * One stamp shared by all NCDs of this task. An NCD without a stamp receives this value, and
	 * an NCD that carries its own stamp overwrites it, so the last NCD with a stamp wins. Local
	 * signing reads it directly.
	 */
	private int[] mCodingProofStamp;

	/**
	 * Called by getCodingProofStamp each time the field is null or empty; signNCD reads the field
	 * directly and relies on it having been filled by then.
	 */
	protected abstract void calculateCodingProofStamp();

	public AbstractAdvancedCodingTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi,
			TaskList pTaskList, TALExecutionParams pParams, TopologyManager pTopology, SadBCI pSad,
			EventManagerInternal pEventManager, SecureCodingServiceBCI pSecureCodingService,
			NcdCommonServiceBCI pCommonCodingService, CafEvaluatorBCI pCafEvaluator, ConfigurationBCI pConfiguration,
			AdvancedCodingJobsBCI pCoidingJobs) {
		// pCoidingJobs becomes mCodingJobs; the parameter object is also kept locally as mParams.
		super(pEcuAddress, pTALLine, pTaskApi, pTaskList, pParams, pTopology, pSad, pEventManager, pSecureCodingService,
				pCommonCodingService);
		mCafEvaluator = pCafEvaluator;
		mConfiguration = pConfiguration;
		mParams = pParams;
		mCodingJobs = pCoidingJobs;
	}

	/**
	 * The deploy step uses it only to render the NCD as XML for the trace log.
	 */
	public abstract AdvancedCodingServiceBCI getCodingService();

	@Override
	protected TaskStep getEcuAuthentication() {
		// Advanced coding adds no authentication step of its own.
		return TaskStep.emptyTaskStep();
	}

	public AdvancedCodingJobsBCI getCodingJobs() {
		return mCodingJobs;
	}

	@Override
	int determineNumberOfCodingTransactions(CDDeployTA pCdDeployTA) {
		// All coding data of a CDDeploy TA is sent in one performEcuCoding call, so it counts as
		// one transaction.
		return 1;
	}

	@Override
	protected void executeAdditionalCodingStrategySpecificPreparationActions() {
		// The stamp has to exist before NCDs are signed locally. The ECU is prepared only after
		// every NCD has been produced, so a failure while building NCDs aborts before the ECU is
		// touched. Because getCodingProofStamp already calculates lazily,
		// calculateCodingProofStamp can run twice if the first run leaves the stamp empty.
		if ((getCodingProofStamp() == null) || (getCodingProofStamp().length == 0)) {
			calculateCodingProofStamp();
		}

		generateAndSignNcds();
		mCodingJobs.prepareEcuForCoding(getEcuIdentifier());
	}

	private void generateAndSignNcds() {
		// The vehicle inputs are read once and reused for every TA.
		FA fa = getTALExecutionParams().getFA();
		FP fp = getTALExecutionParams().getFP();
		FDL fdl = getTALExecutionParams().getFDL();
		Properties psdzProperties = mConfiguration.getPSdZProperties();

		// Throws IllegalArgumentException when the config is not the internal wrapper, before any
		// evaluation is opened.
		SecureCodingConfig secureCodingParams = getSecureCodingParamsFromTalExecConfig(mParams.getTALExecutionConfig());

		SecureCodingDecisionsBCI secCodingDecisionsBCI = Registry.getInstance().get(SecureCodingDecisionsBCI.class);

		LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
		// keyStatus stays null without a bootloader ID. In that case the loop throws at the
		// bootloader check before keyStatus is dereferenced, but only if at least one TA is
		// processed.
		SignatureKeyStatusEnum keyStatus = getBLID() == null ? null : logic.readKeyStatus(getBLID().getID());
		// Only used as an argument of the error raised when no NCD can be calculated.
		boolean keyAvailable = SignatureKeyStatusEnum.VALID.equals(keyStatus);

		// The mode comes from the coding type: NCD_PROVIDED takes NCDs from the caller's map, and
		// FDL coding evaluates the FDL instead of a decrypted CAF.
		CafEvaluationMode evaluationMode = CafEvaluationMode.getMode(getTALExecutionParams().getCodingType());
		CafEvaluationProperties evaluationProperties = CafEvaluationPropertiesFactory.prepareCafEvaluationProperties(fa,
				fp, evaluationMode, psdzProperties);
		// Opened before the try block, so a failure here skips the finally that finishes the
		// evaluation.
		mCafEvaluator.prepareCafEvaluationWithVehicleAndCodesyslib(getTaskApi().getConnection(), getEcuIdentifier());
		try {
		// Backend work is deferred and batched. These lists hold the requests, and the maps
		// remember which TA waits for each CAF SGBMID. A second TA with the same CAF SGBMID
		// replaces the first in the map.
		List<RequestNcd> requestNcdInScb = new ArrayList<RequestNcd>();
		Map<SGBMID, TA> ncdsRequiredForTAs = new HashMap<SGBMID, TA>();
		List<RequestSignatureNcd> requestSignatureNcdInScb = new ArrayList<RequestSignatureNcd>();
		Map<SGBMID, TA> ncdSignaturesRequiredForTAs = new HashMap<SGBMID, TA>();
		for (TA codingTa : getTAs()) {
			// TAs whose status already implies an error are skipped entirely and keep whatever NCD
			// they had.
			if (ExecutionStatuses.statusImpliesWithoutError(codingTa.getStatus())) {
				SGBMID cafSgbmid = codingTa.getSGBMID();
				NCD ncd = null;
				S_LOGGER.trace("START: Calculating signature and NCD for ECU: [" + getEcuIdentifier().toString()
						+ "] and CAFD-ID: [" + cafSgbmid.toHexString() + "]");

				SGBMID bootloaderId = getBLID();
				// Checked per TA, so a task with no eligible TA never raises this error.
				if (bootloaderId == null) {
					throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK,
							new ExecutionContext(ContextCategory.TAL, getEcuIdentifier()));
				}
				
				// Every TA of this task is assumed to be a CDDeployTA; any other type fails with
				// ClassCastException.
				CDDeployTA cdDeployTa = (CDDeployTA) codingTa;

				// An NCD already in the TA counts as available only when its advanced-coding user
				// data is non-empty.
				boolean ncdAvailable = checkIfNcdInCdDeploy(cdDeployTa);
				// This lookup only affects log output; no branch below depends on it.
				boolean ncdInNcdDirectory = NcdStatus.NO_NCD != logic.checkNcdAvailability(cafSgbmid, bootloaderId,
						secureCodingParams.getNcdDirectory(), getTALExecutionParams().getVin());

				logNcdPathIfRecalculationAllowed(secureCodingParams, secureCodingParams.getNcdDirectory(),
						getTALExecutionParams().getVin(), cafSgbmid, bootloaderId);

				// The branch order decides the route. Without a key, the NCD is evaluated locally
				// and left unsigned, and no secure coding decisions are consulted. Otherwise the
				// order is: provided map, local calculation, existing NCD plus signing, backend
				// calculation, and finally an error.
				if (keyStatus.equals(SignatureKeyStatusEnum.NOT_EXISTING)) {
					S_LOGGER.info(
							"EvaluateNCDs for ECU: [" + getEcuIdentifier().toString() + "] and CAFD-ID: ["
									+ cdDeployTa.getSGBMID().toHexString() + "] with BTLD-ID: ["
									+ bootloaderId.toHexString() + "] since no Key exists and only local calculation is allowed.");
					ncd = evaluateNcd(evaluationMode, evaluationProperties, fdl, cafSgbmid);
					// Example: if the field holds stamp A and the new NCD has none, the NCD gets
					// A; if the NCD carries B, the field becomes B and later unstamped NCDs
					// receive B.
					if ((ncd.getCodingProofStamp() == null) || (ncd.getCodingProofStamp().length == 0)) {
						ncd.setCodingProofStamp(mCodingProofStamp);
					} else {
						mCodingProofStamp = ncd.getCodingProofStamp();
					}
					// This route stores the NCD without the signature-length check used by the
					// other routes.
					cdDeployTa.setNCD(ncd);
				} else {
					SecureCodingDecisions secureCodingDecisions = getSecureCodingDecisions(secCodingDecisionsBCI,
							secureCodingParams, getTALExecutionParams().getVin(), cafSgbmid, bootloaderId);
					if (evaluationMode == CafEvaluationMode.NCD_PROVIDED) {
						logNcdProvidedIfRecalculationAllowed(secureCodingParams);

						// Keys combine a CAF SGBMID with an optional bootloader SGBMID.
						Map<RequestNcd, NCD> mapCafBtldSgbmidToNcd = getTALExecutionParams().getMapCafBtldSgbmidToNcd();
						if (mapCafBtldSgbmidToNcd == null) {
							throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP,
									new Object[] { getEcuIdentifier(), cafSgbmid });
						}
						
						// try first to find NCD with same BTL
						Set<RequestNcd> requestncdsFromMap = mapCafBtldSgbmidToNcd.keySet();
						// The lookup has two passes. An entry whose CAF and bootloader ID both
						// match is preferred. Failing that, the first entry whose CAF alone
						// matches is used, in the order the map's key set iterates.
						RequestNcd cafBtldCombinationFromTal = new RequestNcd(cafSgbmid, bootloaderId);
						RequestNcd requestNcdKey = null;
						for (RequestNcd requestncdFromMap : requestncdsFromMap) {
							if (requestncdFromMap.getCafd().equals(cafBtldCombinationFromTal.getCafd())) {
								if ((requestncdFromMap.getBtld() != null) && (cafBtldCombinationFromTal.getBtld() != null)
										&& requestncdFromMap.getBtld().getID()
												.equals(cafBtldCombinationFromTal.getBtld().getID())) {
									requestNcdKey = requestncdFromMap;
									break;
								}
							}
						}
						// check for NCD based on CAFD only
						if (requestNcdKey == null) {
							for (RequestNcd requestncdFromMap : requestncdsFromMap) {
								if (requestncdFromMap.getCafd().equals(cafBtldCombinationFromTal.getCafd())) {
									requestNcdKey = requestncdFromMap;
									break;
								}
							}
						}

						// Either no matching key or a missing value ends in the same not-found
						// error.
						ncd = mapCafBtldSgbmidToNcd.get(requestNcdKey);
						if (ncd == null) {
							throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP,
									new Object[] { getEcuIdentifier(), cafSgbmid });
						}

						if ((ncd.getCodingProofStamp() == null) || (ncd.getCodingProofStamp().length == 0)) {
							ncd.setCodingProofStamp(mCodingProofStamp);
						} else {
							mCodingProofStamp = ncd.getCodingProofStamp();
						}

						// A provided NCD is not re-signed; only its signature length is checked
						// before it is stored in the TA.
						checkSignatureAndUpdateTa(ncd, cdDeployTa);
					} else if (secureCodingDecisions.isLocalNcdCalculationAllowed()) {
						logLocalRecalulationIfNcdNotAlreadyThere(secureCodingParams, ncdInNcdDirectory);
						S_LOGGER.info(
								"EvaluateNCDs for ECU: [" + getEcuIdentifier().toString() + "] and CAFD-ID: ["
										+ codingTa.getSGBMID().toHexString() + "] with BTLD-ID: ["
										+ bootloaderId.toHexString() + "] since recalculation is allowed.");
						// The freshly evaluated NCD then goes through signNCD, which either signs
						// it locally, checks an existing signature, or queues it for backend
						// signing.
						ncd = evaluateNcd(evaluationMode, evaluationProperties, fdl, cafSgbmid);
						ncd = signNCD(secureCodingParams, ncd, bootloaderId, secureCodingDecisions, cdDeployTa, cafSgbmid,
								requestSignatureNcdInScb, ncdSignaturesRequiredForTAs);
					} else if (!secureCodingDecisions.isLocalNcdCalculationAllowed() && ncdAvailable) {
						logCafdAndBtldIfNcdAvailable(bootloaderId, cafSgbmid, ncdInNcdDirectory);
						S_LOGGER.info(
								"generateNCD for ECU: [" + getEcuIdentifier().toString() + "] and CAFD-ID: ["
										+ codingTa.getSGBMID().toHexString() + "] with BTLD-ID: ["
										+ bootloaderId.toHexString() + "] is skipped.");
						// Local calculation is not allowed, but the TA already carries user data,
						// so that NCD is reused and only its signature is handled.
						ncd = cdDeployTa.getNCD();
						ncd = signNCD(secureCodingParams, ncd, bootloaderId, secureCodingDecisions, cdDeployTa, cafSgbmid,
								requestSignatureNcdInScb, ncdSignaturesRequiredForTAs);
					} else {
						// When neither local nor online calculation is allowed, the error lists
						// every input to the decision. CAF availability is computed only for that
						// message, and the old API always reports it as available.
						if (!secureCodingDecisions.isOnlineNCDCalculationAllowed()) {
							boolean cafdAvailable = secureCodingParams.isOldApi() || logic.isCAFAvailable(cafSgbmid);

							Object[] args = new Object[] {
									secureCodingParams.getNcdDirectory(), ncdAvailable, cafdAvailable, keyAvailable,
									secureCodingParams.getNcdRecalculation().toString(),
									secureCodingParams.getBackendNcdCalculation().toString() };
							PSdZErrorCodes errorCode = PSdZErrorCodes.NCD_CALC_NOT_POSSIBLE_WITH_DIRECTORY__NCD__CAFD__KEY__RECALC__BACKENDCALC__;
							throw new PSdZRuntimeException(errorCode, args);
						}
						S_LOGGER.info(
								"No NCD available or recalculation required for ECU: [" + getEcuIdentifier().toString()
										+ "]. Calculation and signing in secure backend is tried.");
						// The TA keeps its current NCD until the backend batch after the loop
						// replaces it.
						requestNcdInScb.add(new RequestNcd(cafSgbmid, bootloaderId));
						S_LOGGER.info("Added CAFD-ID: [" + cafSgbmid.toHexString() + "] and BTLD-ID: ["
								+ bootloaderId.toHexString() + "] for requesting NCD from secure backend.");
						ncdsRequiredForTAs.put(cafSgbmid, codingTa);
					}
				}

				S_LOGGER.trace("END: Calculating signature and NCD locally for ECU: ["
						+ getEcuIdentifier().toString() + "] and CAFD-ID: [" + cafSgbmid.toHexString() + "]");
			}
		}
		// Signature requests go out once, after all TAs have been examined, so one backend round
		// trip covers every NCD that needs signing.
		if (!requestSignatureNcdInScb.isEmpty()) {
			S_LOGGER.info("START: Requesting [" + requestSignatureNcdInScb.size()
					+ "] signatures of NCDs from secure backend for ECU: [" + getEcuIdentifier().toString() + "] ");
			// The VPC from the FP goes with the request; it is null when no FP was given.
			byte[] vpc = fp != null ? fp.getVpc() : null;
			updateNcdsForSignatureRequest(requestSignatureNcdInScb, vpc);
			requestOnlineSignatureFromScb(requestSignatureNcdInScb, ncdSignaturesRequiredForTAs, secureCodingParams,
					this.getBLID(), getTALExecutionParams().getVin());

			if (!ncdSignaturesRequiredForTAs.isEmpty()) {
				// The stamp is taken from whichever TA the map's values yield first. With several
				// TAs the choice follows the map's iteration order, and the backend is expected to
				// have stored an NCD with a stamp in that TA.
				CDDeployTA ta = (CDDeployTA) ncdSignaturesRequiredForTAs.values().stream().findFirst().get();
				setCodingProofStamp(ta.getNCD().getCodingProofStamp());
			}
			S_LOGGER.info("END: Finished requesting signature for NCDs from secure backend for ECU: ["
					+ getEcuIdentifier().toString() + "] ");
		}
		// Full NCD requests are handled after the signature batch, so their stamp overrides one
		// set from signatures.
		if (!requestNcdInScb.isEmpty()) {
			S_LOGGER.info("START: Requesting [" + requestNcdInScb.size()
					+ "] and processing NCDs from secure backend for ECU: [" + getEcuIdentifier().toString() + "] ");

			requestAndProcessNCDsFromScb(requestNcdInScb, secureCodingParams, getTALExecutionParams().getFA(),
					getTALExecutionParams().getFP(), getTALExecutionParams().getCodingType(), ncdsRequiredForTAs,
					this.getBLID(), getTALExecutionParams().getVin());

			if (!ncdsRequiredForTAs.isEmpty()) {
				// Same stamp adoption as for the signature batch, this time from the TAs that
				// waited for complete NCDs.
				CDDeployTA ta = (CDDeployTA) ncdsRequiredForTAs.values().stream().findFirst().get();
				setCodingProofStamp(ta.getNCD().getCodingProofStamp());
			}
			S_LOGGER.info("END: Finished requesting and processing NCDs from secure backend for ECU: ["
					+ getEcuIdentifier().toString() + "] ");
		}
		} finally {
			// Closes the CAF evaluation opened before the loop, after all local and backend work
			// is done or has failed.
			mCafEvaluator.finishCafEvaluationWithVehicle();
		}
	}

	/**
	 * FDL coding evaluates the FDL XML. Otherwise the decrypted CAF from this CAF's decrypt task
	 * is required, and a missing task or a null document is treated as a generation failure.
	 */
	private NCD evaluateNcd(CafEvaluationMode evaluationMode, CafEvaluationProperties evaluationProperties, FDL fdl,
			SGBMID cafSgbmid) {
		AdvancedNcdTO evaluatedNcds;
		if (evaluationMode.isFdlCoding()) {
			evaluatedNcds = mCafEvaluator.evaluateFdl(fdl.getAsXML(), evaluationProperties);
		} else {
			AbstractDecryptCafTask decryptCafTask = getDecryptCafTask(cafSgbmid);
			Document decryptedCaf2Document = decryptCafTask == null ? null : decryptCafTask.getCafCoding2();

			if (decryptedCaf2Document == null) {
				throw new PSdZArgumentException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
						new Object[] { cafSgbmid, "decryption of caf failed." });
			}

			evaluatedNcds = mCafEvaluator.evaluateCaf(decryptedCaf2Document, evaluationProperties);
		}
		// The coding proof stamp is not set here; every caller reconciles it with the shared field
		// afterwards. The OBD-relevant bytes arrive as ints and are narrowed to a byte array.
		return new NCD(evaluatedNcds.getUserData(), evaluatedNcds.getCodingArea(), evaluatedNcds.getVersion(),
				evaluatedNcds.getObdCrc32DefaultValue(), evaluatedNcds.getSignatureLength(),
				ByteUtil.integerArrayToByteArray(evaluatedNcds.getObdRelevantBytes()), evaluatedNcds.getCafId(),
				evaluatedNcds.isSigned(), evaluatedNcds.getStructHash());
	}

	/**
	 * An already signed NCD is only stamp-reconciled and length-checked. Local signing signs with
	 * the SAD service. When neither local nor online signing is allowed, an error is raised.
	 * Otherwise the NCD is queued for the backend, and the same, still unsigned, NCD instance is
	 * returned.
	 */
	private NCD signNCD(SecureCodingConfig secureCodingParams, NCD ncd, SGBMID bootloaderId,
			SecureCodingDecisions pSecureCodingDecisions, CDDeployTA cdDeployTa, SGBMID pCafSgbmid,
			List<RequestSignatureNcd> requestSignatureNcdInScb, Map<SGBMID, TA> ncdSignaturesRequiredForTAs) {
		boolean ncdSigned = ncd.isSigned();
		if (ncdSigned) {
			if ((ncd.getCodingProofStamp() == null) || (ncd.getCodingProofStamp().length == 0)) {
				ncd.setCodingProofStamp(mCodingProofStamp);
			} else {
				mCodingProofStamp = ncd.getCodingProofStamp();
			}
			checkSignatureAndUpdateTa(ncd, cdDeployTa);
		} else if (pSecureCodingDecisions.isLocalSignatureCalculationAllowed()) {
			byte[] signature;
			// For coding version 3 the struct hash is part of the signed data; every other version
			// is signed without it.
			if (CodingVersion.CODING_VERSION_3.equals(CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion()))) {
				// The signature is computed over the shared stamp field as it stands now;
				// reconciling with the NCD's own stamp happens only after signing.
				signature = getSad().signCodingData3(ncd.getUserDataAdvancedCoding(), ncd.getCafId(),
						ByteUtil.integerArrayToByteArray(mCodingProofStamp), bootloaderId.getID(), ncd.getStructHash());
			} else {
				signature = getSad().signCodingData2(ncd.getUserDataAdvancedCoding(), ncd.getCafId(),
						ByteUtil.integerArrayToByteArray(mCodingProofStamp), bootloaderId.getID());
			}
			// A null signature leaves the NCD's previous signature in place, and the length check
			// that follows can then reject it.
			if (signature != null) {
				ncd.setSignature(signature);
			}
			if ((ncd.getCodingProofStamp() == null) || (ncd.getCodingProofStamp().length == 0)) {
				ncd.setCodingProofStamp(mCodingProofStamp);
			} else {
				mCodingProofStamp = ncd.getCodingProofStamp();
			}
			checkSignatureAndUpdateTa(ncd, cdDeployTa);
		} else if (!pSecureCodingDecisions.isOnlineSignatureCalculationAllowed()) {
			LogicInternal logicInternal = Registry.getInstance().<LogicInternal>get(LogicInternal.class);
			// Key status and hash-algorithm knowledge are read only to fill in the error message.
			boolean keyAvailable = logicInternal.readKeyStatus(bootloaderId.getID())
					.equals(SignatureKeyStatusEnum.VALID);
			boolean hashKnown = logicInternal.isHashAlgorithmKnown(bootloaderId.getID());
			Object[] args = { Boolean.valueOf(keyAvailable), Boolean.valueOf(hashKnown),
					secureCodingParams.getBackendSignature().toString() };

			throw new PSdZRuntimeException(PSdZErrorCodes
					.SIG_CALC_NOT_POSSIBLE_IN_PSDZDATA_DIRECTORY__HASHALGORITHM__AND_BACKEND_SIGNATURE__, args);
		} else {
			S_LOGGER.info("NCD is not signed and local signature is not allowed: ["
					+ getEcuIdentifier().toString() + "]. Signing in secure backend is tried.");
			// The TA is recorded so the batch after the loop can write the signed NCD back and
			// take its stamp.
			requestSignatureNcdInScb.add(new RequestSignatureNcd(ncd, bootloaderId, pCafSgbmid));
			S_LOGGER.info("Added CAFD-ID: [" + pCafSgbmid.toHexString() + "] and BTLD-ID: ["
					+ bootloaderId.toHexString() + "] for signing NCD in secure backend.");
			ncdSignaturesRequiredForTAs.put(pCafSgbmid, cdDeployTa);
		}
		return ncd;
	}

	private static SecureCodingConfig getSecureCodingParamsFromTalExecConfig(TALExecutionConfig talExecConfig) {
		// Only the internal wrapper carries the secure coding config; a plain TALExecutionConfig
		// is rejected.
		if (talExecConfig instanceof TALExecutionConfigInternal) {
			return ((TALExecutionConfigInternal) talExecConfig).getSecureCodingParamsInternal();
		}
		throw new IllegalArgumentException("TALExecutionConfig is not properly wrapped.");
	}

	private static boolean checkIfNcdInCdDeploy(CDDeployTA cdDeployTa) {
		NCD ncd = cdDeployTa.getNCD();
		return (ncd.getUserDataAdvancedCoding().length > 0);
	}

	private static void logNcdPathIfRecalculationAllowed(SecureCodingConfig secureCodingParams, File directory,
			VIN vin, SGBMID sgbmId, SGBMID bootloaderSgbmId) {
		// These log helpers only write debug output and never change which route is chosen.
		if (NcdRecalculation.ALLOW == secureCodingParams.getNcdRecalculation()) {
			S_LOGGER.debug(MessageFormat.format(
					"Preferred path: NcdRecalculationEto.Allow - Try to use local NCDs form path: {0}",
					NcdFileHelper.buildNCDPath(directory, vin, sgbmId, bootloaderSgbmId)));
		}
	}

	private void logNcdProvidedIfRecalculationAllowed(SecureCodingConfig secureCodingParams) {
		if (NcdRecalculation.ALLOW == secureCodingParams.getNcdRecalculation()) {
			S_LOGGER.debug("Alternative path: Use provided NCD");
		}
	}

	private void checkSignatureAndUpdateTa(NCD pNcd, CDDeployTA pTA) {
		checkSignatureLength(pNcd);
		pTA.setNCD(pNcd);
	}

	private void logLocalRecalulationIfNcdNotAlreadyThere(SecureCodingConfig secureCodingParams,
			boolean ncdInNcdDirectory) {
		if (NcdRecalculation.ALLOW == secureCodingParams.getNcdRecalculation() && !ncdInNcdDirectory) {
			S_LOGGER.debug("Preferred failed: Was not able to find File");
			S_LOGGER.debug("Alternative path: Alternative path: Try to recalculate it locally");
		}
	}

	private static void logCafdAndBtldIfNcdAvailable(SGBMID bootloaderId, SGBMID pSgbmid, boolean ncdAvailable) {
		if (ncdAvailable) {
			S_LOGGER.debug(MessageFormat.format("NCD local available: CAFD - {0}, BTLD - {1}", pSgbmid, bootloaderId));
		}
	}

	private void checkSignatureLength(NCD pNcd) {
		// Example: a declared length of 64 with a 0-byte signature throws PSdZStateException
		// carrying 64 and 0 and the ECU context.
		int expectedSignatureLength = pNcd.getSignatureLength();
		int actuallySignatureLength = pNcd.getSignature().length;
		if (expectedSignatureLength != actuallySignatureLength) {
			throw new PSdZStateException(
					PSdZErrorCodes.EXPECTED_SIGNATURE_LENGTH__DIFFERS_FROM_ACTUALLY_SIGNATURE_LENGTH__,
					new ExecutionContext(ContextCategory.TAL, getEcuIdentifier()),
					new Object[] { Integer.valueOf(expectedSignatureLength), Integer.valueOf(actuallySignatureLength) });
		}
	}

	private static int[] createCodingData(NCD pNcd) {
		// The layout of the coding data depends on the coding version prefix of the NCD.
		if (CodingVersion.CODING_VERSION_3.equals(CodingVersion.valueOfVersionPrefix(pNcd.getCodingVersion()))) {
			return createCodingDataForCoding3(pNcd);
		} else {
			return createCodingDataForCoding2(pNcd);
		}
	}

	private static int[] createCodingDataForCoding3(NCD pNcd) {
		// The layout is user data, struct hash, CAF ID, signature. Example: 10, 32, 6 and 64 bytes
		// give 112 entries, with the parts starting at offsets 0, 10, 42 and 48. User data and
		// struct hash use the unsigned conversion; CAF ID and signature use the other ByteUtil
		// conversion.
		int[] userData = ByteUtil.byteArrayToUnsignedIntegerArray(pNcd.getUserDataAdvancedCoding());
		int[] structHash = ByteUtil.byteArrayToUnsignedIntegerArray(pNcd.getStructHash());
		int[] cafId = ByteUtil.byteArrayToIntegerArray(pNcd.getCafId());
		int[] signature = ByteUtil.byteArrayToIntegerArray(pNcd.getSignature());
		int[] codingData = new int[userData.length + structHash.length + cafId.length + signature.length];
		System.arraycopy(userData, 0, codingData, 0, userData.length);
		System.arraycopy(structHash, 0, codingData, userData.length, structHash.length);
		System.arraycopy(cafId, 0, codingData, userData.length + structHash.length, cafId.length);
		System.arraycopy(signature, 0, codingData, userData.length + structHash.length + cafId.length,
				signature.length);
		return codingData;
	}

	private static int[] createCodingDataForCoding2(NCD pNcd) {
		// Same as version 3 but without the struct hash. Example: 10 + 6 + 64 = 80 entries, with
		// the parts starting at offsets 0, 10 and 16.
		int[] userData = ByteUtil.byteArrayToUnsignedIntegerArray(pNcd.getUserDataAdvancedCoding());
		int[] cafId = ByteUtil.byteArrayToIntegerArray(pNcd.getCafId());
		int[] signature = ByteUtil.byteArrayToIntegerArray(pNcd.getSignature());
		int[] codingData = new int[userData.length + cafId.length + signature.length];
		System.arraycopy(userData, 0, codingData, 0, userData.length);
		System.arraycopy(cafId, 0, codingData, userData.length, cafId.length);
		System.arraycopy(signature, 0, codingData, userData.length + cafId.length, signature.length);
		return codingData;
	}

	protected int[] getCodingProofStamp() {
		// The stamp is computed lazily; the field may still be empty if the subclass leaves it
		// unset.
		if ((mCodingProofStamp == null) || (mCodingProofStamp.length == 0)) {
			calculateCodingProofStamp();
		}
		return mCodingProofStamp;
	}

	protected void setCodingProofStamp(int[] pCodingProofStamp) {
		mCodingProofStamp = pCodingProofStamp;
	}

	/**
	 * Written by the deploy step after each ECU write attempt.
	 */
	public void setCodingSuccessful(boolean pCodingSuccessful) {
		mCodingSuccessful = pCodingSuccessful;
	}

	@Override
	protected void checkNCDSignature(NCD pNcd) {
		checkSignatureLength(pNcd);
	}

	protected boolean isCodingSuccessful() {
		return mCodingSuccessful;
	}

	/**
	 * Executes one CDDeploy TA by writing its NCD to the ECU through the enclosing task's coding
	 * jobs.
	 */
	protected class AdvancedCDDeployTaskStep extends TAExecutionTaskStep {
		private final CDDeployTA mTa;

		AdvancedCDDeployTaskStep(CDDeployTA pTa) {
			// Binds the step to its TA, the enclosing task's API and that API's transaction
			// counter, which the base step is assumed to use.
			mTa = pTa;
			super.setTALElement(mTa);
			super.setTaskApi(AbstractAdvancedCodingTask.this.getTaskApi());
			super.setTransactionCounterInterface(AbstractAdvancedCodingTask.this.getTaskApi()
					.getTransactionCounterInterface());
		}

		@Override
		public TA getTA() {
			return mTa;
		}

		@Override
		public TALLine getTALine() {
			return AbstractAdvancedCodingTask.this.getTALLine();
		}

		@Override
		protected TaskResult doExecute() {
			NCD ncdToWriteToEcu = mTa.getNCD();
			// A TA without an NCD fails before any ECU communication.
			if (ncdToWriteToEcu == null) {
				throw new PSdZStateException(PSdZErrorCodes.CANNOT_PERFORM_CODING_WITHOUT_VALID_NCD);
			}
			S_LOGGER.trace("performECUCoding started with NCD: \n"
					+ AbstractAdvancedCodingTask.this.getCodingService().getAsXml(ncdToWriteToEcu));
			int codingArea = ncdToWriteToEcu.getCodingArea();
			// The coding area and the concatenated coding data both come from the same NCD.
			int[] codingData = AbstractAdvancedCodingTask.createCodingData(ncdToWriteToEcu);
			try {
				TAResult codingExecutionResult = AbstractAdvancedCodingTask.this.getCodingJobs().performEcuCoding(
						AbstractAdvancedCodingTask.this.getEcuIdentifier(),
						codingData,
						codingArea);
				// Success is recorded before the result is converted, so the flag reflects this
				// write even if later steps fail.
				AbstractAdvancedCodingTask.this.setCodingSuccessful(!codingExecutionResult.isError());

				S_LOGGER.debug("performECUCoding finished (result: " + codingExecutionResult + ") for Ecu Identifier "
						+ AbstractAdvancedCodingTask.this.getEcuIdentifier().toString() + ", SWE="
						+ mTa.getSGBMID().toString());
				return TaskResults.convertToTaskResult(codingExecutionResult);
			} catch (PSdZRuntimeException codingException) {
				String message = "performECUCoding finished with error (result: " + TAReturnCode.FAILED
						+ ", Exception: " + codingException + "for Ecu Identifier "
						+ AbstractAdvancedCodingTask.this.getEcuIdentifier().toString() + ", SWE="
						+ mTa.getSGBMID().toString();

				S_LOGGER.warn(message);

				AbstractAdvancedCodingTask.this.addCause(codingException);
				AbstractAdvancedCodingTask.this.setCodingSuccessful(false);

				return new TaskResult(TaskReturnCode.FAILED, codingException);
			}
		}
	}

}
