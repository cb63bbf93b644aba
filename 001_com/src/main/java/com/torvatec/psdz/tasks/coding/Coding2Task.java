/*
 * Codes one ECU with signed coding data built during preparation. The constructor attaches a new
 * finalization element to the TAL line and wraps each of the line's TAs, which must all be
 * CDDeployTA, in a deploy step. Preparation first computes the coding proof stamp. It then obtains
 * one NCD per TA, either from a caller-supplied map or by evaluating the FDL or a decrypted CAF
 * and signing the result, attaches the stamp and the NCD to the TA, and prepares the ECU. Each
 * deploy step writes its TA's NCD and records the outcome in a flag shared with the finalization
 * step, which passes that flag and the stamp to the ECU.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.coding.coding2.spec.Caf2EvaluatorBCI;
import com.torvatec.psdz.coding.coding2.spec.CodingServiceBCI;
import com.torvatec.psdz.coding.coding2.spec.to.Caf2EvaluationProperties;
import com.torvatec.psdz.coding.coding2.spec.to.Ncd2TO;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.util.Caf2EvaluationPropertiesFactory;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.bci.Coding2JobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

@Coding
public class Coding2Task extends AbstractCodingTask {
	private static final Logger S_LOGGER = LoggerFactory.create();

	private final Coding2JobsBCI mCoding2Jobs;
	private final Caf2EvaluatorBCI mCaf2Evaluator;
	private final CodingServiceBCI mCodingService;
	private final ConfigurationBCI mConfiguration;
	/**
	 * Each deploy step writes this flag, so with several TAs the value read at finalization comes
	 * from the step that ran last; it stays false if no deploy step runs.
	 */
	private boolean mCodingSuccessful = false;
	/**
	 * Set once by calculateCodingProofStamp and read by NCD signing, by every NCD and by the
	 * finalization step; it is null until preparation has run.
	 */
	private int[] mCodingProofStamp;
	private final Coding2Finalization mCoding2Finalization;

	public Coding2Task(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, TaskList pTaskList,
			TALExecutionParams pParams, Coding2JobsBCI pCoding2Jobs, TopologyManager pTopology, SadBCI pSad,
			EventManagerInternal pEventManager, Caf2EvaluatorBCI pCaf2Evaluator, ConfigurationBCI pConfiguration,
			CodingServiceBCI pCodingService) {
		super(pEcuAddress, pTALLine, pTaskApi, pTaskList, pParams, pTopology, pSad, pEventManager);
		this.mCoding2Jobs = pCoding2Jobs;
		this.mCaf2Evaluator = pCaf2Evaluator;
		this.mConfiguration = pConfiguration;
		this.mCodingService = pCodingService;

		Finalization finalizationTalElement = new Finalization();
		mCoding2Finalization = new Coding2Finalization(finalizationTalElement);
		// Attaching the element here makes the finalization step's status part of this TAL line.
		pTALLine.setFinalization(finalizationTalElement);
		for (TA ta : getTAs()) {
			// The cast throws ClassCastException if the line holds a TA of any other type.
			addTaExecution(ta, new CD2DeployTaskStep((CDDeployTA) ta));
		}
	}

	@Override
	protected TaskStep getEcuAuthentication() {
		// This strategy runs no separate ECU authentication step.
		return TaskStep.emptyTaskStep();
	}

	@Override
	protected void executeAdditionalCodingStrategySpecificPreparationActions() {
		// The stamp must exist before generateAndSignNcds, which signs with it and stores it in
		// every NCD.
		calculateCodingProofStamp();
		generateAndSignNcds();
		mCoding2Jobs.prepareEcuForCoding(getEcuIdentifier());
	}

	private void calculateCodingProofStamp() {
		String testereinsatzkennungProperty = FingerprintHelper.getTesterServiceID();
		int testereinsatzkennung = 0;
		if (testereinsatzkennungProperty != null) {
			// The value is parsed as hexadecimal, so "1A" gives 26. A missing property leaves 0,
			// and a non-hex value throws NumberFormatException.
			testereinsatzkennung = Integer.parseInt(testereinsatzkennungProperty, 16);
		}
		String plantIdProperty = FingerprintHelper.getPlantID();
		// Plant and dealer IDs default to empty arrays when their properties are absent.
		int[] plantId = new int[0];
		if (plantIdProperty != null) {
			plantId = ByteUtil.convertStringToHexIntArray(plantIdProperty, 0xff);
		}
		String dealerIdProperty = FingerprintHelper.getDealerID();
		int[] dealerId = new int[0];
		if (dealerIdProperty != null) {
			dealerId = ByteUtil.convertStringToHexIntArray(dealerIdProperty, 0xff);
		}
		byte[] testerLicenseId = getSad().getTesterLicenseID();
		if (testerLicenseId == null) {
			// A null license ID from the SAD is replaced by five zero bytes, so the stamp
			// calculation always gets an array.
			testerLicenseId = new byte[] { (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
		}
		byte[] shortVin = getTALExecutionParams().getVin().getCPS();
		mCodingProofStamp = mCodingService.calculateCodingProofStamp(testereinsatzkennung, plantId, dealerId,
				testerLicenseId, shortVin);
	}

	private void generateAndSignNcds() {
		FA fa = getTALExecutionParams().getFA();
		FP fp = getTALExecutionParams().getFP();
		FDL fdl = getTALExecutionParams().getFDL();
		Properties psdzProperties = mConfiguration.getPSdZProperties();
		// The mode picks one of three NCD sources in the loop below: the caller's map, FDL
		// evaluation, or evaluation of the decrypted CAF.
		CafEvaluationMode evaluationMode = CafEvaluationMode.getMode(getTALExecutionParams().getCodingType());
		Caf2EvaluationProperties evaluationProperties = Caf2EvaluationPropertiesFactory.prepareCaf2EvaluationProperties(fa, fp,
				evaluationMode, psdzProperties);
		// Evaluation is prepared in every mode, even NCD_PROVIDED. The finally block ends it even
		// when an NCD cannot be produced and an exception leaves the loop.
		mCaf2Evaluator.prepareCafEvaluationWithVehicleAndCodesyslib(getTaskApi().getConnection(), getEcuIdentifier());
		try {

		for (TA codingTa : getTAs()) {
			SGBMID cafSgbmid = codingTa.getSGBMID();
			final NCD ncd;
			if (evaluationMode == CafEvaluationMode.NCD_PROVIDED) {
				final Map<SGBMID, NCD> mapSgbmidToNcd = getTALExecutionParams().getMapSgbmidToNcd();
				// A null map, a missing key and a key mapped to null all end in the same argument
				// exception. Provided NCDs are not signed here and keep their own signature.
				if ((mapSgbmidToNcd != null) && mapSgbmidToNcd.containsKey(cafSgbmid)) {
					ncd = mapSgbmidToNcd.get(cafSgbmid);
					if (ncd == null) {
						throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP,
								getEcuIdentifier(), cafSgbmid);
					}
				} else {
					throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP,
							getEcuIdentifier(), cafSgbmid);
				}
			} else {
				Ncd2TO evaluatedNcds;
				if (evaluationMode.isFdlCoding()) {
					// The whole FDL is evaluated for each TA; the TA's SGBMID is not passed.
					evaluatedNcds = mCaf2Evaluator.evaluateFdl(fdl.getAsXML(), evaluationProperties);
				} else {
					AbstractDecryptCafTask decryptCafTask = getDecryptCafTask(cafSgbmid);
					Document decryptedCaf2Document = decryptCafTask.getCafCoding2();
					// A decrypt task that yields no Coding 2 document, as DecryptCaf1Task always
					// does, ends in this exception.
					if (decryptedCaf2Document == null) {
						throw new PSdZArgumentException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
								cafSgbmid, "decryption of caf failed.");
					}
					evaluatedNcds = mCaf2Evaluator.evaluateCaf(decryptedCaf2Document, evaluationProperties);
				}

				SGBMID bootloaderId = getBLID();
				// Signing needs the bootloader ID, so an SVK without one fails preparation for all
				// TAs.
				if (bootloaderId == null) {
					throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK,
							new ExecutionContext(ContextCategory.TAL, getEcuIdentifier()));
				}
				// The signature covers the user data, the CAF ID, the stamp converted to bytes and
				// the bootloader ID.
				byte[] signature = getSad().signCodingData2(evaluatedNcds.getUserData(), evaluatedNcds.getCafId(),
						ByteUtil.integerArrayToByteArray(mCodingProofStamp), bootloaderId.getID());

				ncd = new NCD(evaluatedNcds.getUserData(), evaluatedNcds.getCodingArea(), evaluatedNcds.getVersion(),
						evaluatedNcds.getObdCrc32DefaultValue(), evaluatedNcds.getSignatureLength(),
						ByteUtil.integerArrayToByteArray(evaluatedNcds.getObdRelevantBytes()), evaluatedNcds.getCafId(),
						evaluatedNcds.isSigned());
				// The signature is set separately because the constructor takes only the evaluated
				// data.
				ncd.setSignature(signature);
			}

			// This check applies to all three sources: an NCD declaring 64 signature bytes but
			// holding 128 raises a state exception.
			checkSignatureLength(ncd);
			// This overwrites any stamp a provided NCD already carried.
			ncd.setCodingProofStamp(mCodingProofStamp);
			((CDDeployTA) codingTa).setNCD(ncd);
		}
		} finally {
			mCaf2Evaluator.finishCafEvaluationWithVehicle();
		}
	}

	private void checkSignatureLength(NCD pNcd) {
		int expectedSignatureLength = pNcd.getSignatureLength();
		int actuallySignatureLength = pNcd.getSignature().length;
		if (expectedSignatureLength != actuallySignatureLength) {
			throw new PSdZStateException(
					PSdZErrorCodes.EXPECTED_SIGNATURE_LENGTH__DIFFERS_FROM_ACTUALLY_SIGNATURE_LENGTH__,
					new ExecutionContext(ContextCategory.TAL, getEcuIdentifier()), expectedSignatureLength,
					actuallySignatureLength);
		}
	}

	@Override
	protected TaskStep getEcuFinalization() {
		return mCoding2Finalization;
	}

	/**
	 * One step exists per TA, bound to that TA, the outer task's API and its transaction counter.
	 * Its execution needs the NCD that preparation sets on the TA.
	 */
	private class CD2DeployTaskStep extends TAExecutionTaskStep {
		private final CDDeployTA mTa;

		CD2DeployTaskStep(CDDeployTA pTa) {
			this.mTa = pTa;
			super.setTALElement(mTa);
			super.setTaskApi(Coding2Task.this.getTaskApi());
			super.setTransactionCounterInterface(Coding2Task.this.getTaskApi().getTransactionCounterInterface());
		}

		@Override
		public TA getTA() {
			return mTa;
		}

		@Override
		public TALLine getTALine() {
			return Coding2Task.this.getTALLine();
		}

		@Override
		protected TaskResult doExecute() {
			NCD ncdToWriteToEcu = mTa.getNCD();
			// A missing NCD means preparation did not run or did not reach this TA.
			if (ncdToWriteToEcu == null) {
				throw new PSdZStateException(PSdZErrorCodes.CANNOT_PERFORM_CODING_WITHOUT_VALID_NCD);
			}
			S_LOGGER.trace("performECUCoding started with NCD: \n" + mCodingService.getAsXml(ncdToWriteToEcu));
			int codingArea = ncdToWriteToEcu.getCodingArea();
			// The layout is user data, then CAF ID, then signature. With 10 user-data bytes, a
			// 3-byte CAF ID and a 64-byte signature, the array has 77 entries, with the CAF ID
			// starting at index 10 and the signature at index 13.
			int[] codingData = createCodingData(ncdToWriteToEcu);
			try {
				TAResult codingExecutionResult = getCoding2Jobs().performEcuCoding(getEcuIdentifier(), codingData,
						codingArea);
				// The flag mirrors the job result, which is then converted to this step's result.
				setCodingSuccessful(!codingExecutionResult.isError());
				return TaskResults.convertToTaskResult(codingExecutionResult);
			} catch (PSdZRuntimeException codingException) {
				// Runtime exceptions from the job become a FAILED result recorded as a cause
				// instead of propagating. The flag is cleared so that finalization reports an
				// unsuccessful coding.
				addCause(codingException);
				setCodingSuccessful(false);
				return new TaskResult(TaskReturnCode.FAILED, codingException);
			}
		}

		private int[] createCodingData(NCD pNcd) {
			int[] userData = ByteUtil.byteArrayToUnsignedIntegerArray(pNcd.getUserDataCoding2());
			int[] cafId = ByteUtil.byteArrayToIntegerArray(pNcd.getCafId());
			int[] signature = ByteUtil.byteArrayToIntegerArray(pNcd.getSignature());
			int[] codingData = new int[userData.length + cafId.length + signature.length];
			System.arraycopy(userData, 0, codingData, 0, userData.length);
			System.arraycopy(cafId, 0, codingData, userData.length, cafId.length);
			System.arraycopy(signature, 0, codingData, userData.length + cafId.length, signature.length);
			return codingData;
		}
	}

	/**
	 * Returned by getEcuFinalization, this step brackets the ECU finalization job with started and
	 * finished progress events.
	 */
	private class Coding2Finalization extends TaskStep {
		public Coding2Finalization(Finalization pFinalizationTalElement) {
			super.setTALElement(pFinalizationTalElement);
			super.setTaskApi(Coding2Task.this.getTaskApi());
		}

		@Override
		protected TaskResult doExecute() {
			getEventManager().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUCODING_STARTED,
					ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeECUCoding, getTALLine().getECUIdentifier(),
				getEventManager().getCurrentEventID()));
			// Passes the shared success flag and the stamp from preparation; if this call throws,
			// the finished event is not fired.
			getCoding2Jobs().finalizeEcuCoding(getEcuIdentifier(), isCodingSuccessful(), getCodingProofStamp());
			getEventManager().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUCODING_FINISHED,
					ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.finalizeECUCoding,
					getTALLine().getECUIdentifier(), getEventManager().getCurrentEventID()));
			// The step reports FINISHED whether or not coding succeeded; the outcome reaches the
			// ECU only through the flag.
			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}

	protected int[] getCodingProofStamp() {
		return mCodingProofStamp;
	}

	protected Coding2JobsBCI getCoding2Jobs() {
		return mCoding2Jobs;
	}

	protected void setCodingSuccessful(boolean pCodingSuccessful) {
		mCodingSuccessful = pCodingSuccessful;
	}

	protected boolean isCodingSuccessful() {
		return mCodingSuccessful;
	}
}
