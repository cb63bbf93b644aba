/*
 * Fills missing Nominal Coding Data into the coding-deploy TAs of a TAL. fillNcd walks every TAL
 * line whose CDDeploy category is executable, picks a coding version (from the FDL when one is
 * given, otherwise from the CAF named by the TA's SGBMID) and builds the NCD through
 * buildNcdCoding2 or buildNcdCoding1. A RuntimeException while building marks the TA, its category
 * and its line as finished with error, records the ECU in the caller's list and skips the line's
 * remaining TAs.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.coding1.spec.CafReaderFactoryBCI;
import com.torvatec.psdz.coding.coding2.spec.Caf2EvaluatorBCI;
import com.torvatec.psdz.coding.coding2.spec.to.Caf2EvaluationProperties;
import com.torvatec.psdz.coding.coding2.spec.to.Ncd2TO;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.util.Caf2EvaluationPropertiesFactory;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.exceptions.BasicExceptionHandler;
import com.torvatec.psdz.tasks.base.TaskApi;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Generates the Nominal Coding Data(NCD) and sets it to the TA.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = FillNcd.class)
public class FillNcd {

	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * Collaborators injected through the constructor; the coding 1 path uses the reader and
	 * evaluator factories and the connection, the coding 2 path uses the coding 2 evaluator and
	 * the configuration.
	 */
	private final ConnectionInternal mConnectionInternal;
	private final CafReaderFactoryBCI mCafReaderFactory;
	private final CafEvaluatorFactory mCafEvaluatorFactory;
	private final TaskApi mTaskApi;
	private final CommonCodingServiceBCI mCommonCodingService;
	private final Caf2EvaluatorBCI mCaf2Evaluator;
	private final ConfigurationBCI mConfiguration;

	public FillNcd(ConnectionInternal pConnectionInternal, CafReaderFactoryBCI pCafReaderFactory,
			CafEvaluatorFactory pCafEvaluatorFactory,
			TaskApi pTaskApi, CommonCodingServiceBCI pCommonCodingService, Caf2EvaluatorBCI pCaf2Evaluator,
			ConfigurationBCI pConfiguration) {
		this.mConnectionInternal = pConnectionInternal;
		this.mCafReaderFactory = pCafReaderFactory;
		this.mCafEvaluatorFactory = pCafEvaluatorFactory;
		this.mTaskApi = pTaskApi;
		this.mCommonCodingService = pCommonCodingService;
		this.mCaf2Evaluator = pCaf2Evaluator;
		this.mConfiguration = pConfiguration;
	}

	/**
	 * Updates the {@link TA} in the {@link TAL} with the NCD from the CAF.
	 *
	 * @param pTal            The {@link TAL} which contains the {@link TA} which
	 *                        needs
	 *                        the Nominal Coding Data.
	 * @param pFa             The {@link FA}(Vehicle order) of the vehicle tba
	 * @param pFp             The {@link FP}(vehicle tba File)
	 * @param pCodingType     type of coding to perform
	 * @param pFdl            a fdl file.
	 * @param pErrorECUs      out parameter. Gets filled with ECU ids in case of an
	 *                        exception.
	 *
	 * @return flag if fill ncd did something
	 */
	public boolean fillNcd(TAL pTal, FA pFa, FP pFp, FDL pFdl, CodingType pCodingType, List<ECUIdentifier> pErrorECUs) {
		// Start time for the duration logged at the end of the method.
		long start = System.currentTimeMillis();
		// pFdl and pCodingType are not checked; pErrorECUs must be non-null and modifiable because
		// it is cleared below.
		Precondition.notNull(pTal, "pTAL");
		Precondition.notNull(pFa, "pFA");
		Precondition.notNull(pFp, "pFP");
		S_LOGGER.trace("Will fill NCD in TAL.");

		boolean didSomething = false;

		// Clearing first means the list holds only the ECUs that failed in this call.
		pErrorECUs.clear();

		final List<TALLine> talLines = pTal.getTALLines();
		final int n = talLines.size();
		for (int i = 0; i < n; i++) {

			final TALLine talLine = talLines.get(i);
			final CDDeploy cdDeploy = talLine.getCDDeploy();
			// A line whose CDDeploy category is not executable (for example, one already marked as
			// failed) is skipped as a whole.
			if (cdDeploy.getStatus() != ExecutionStatus.EXECUTABLE) {
				continue;
			}

			final List<TA> deployTAs = cdDeploy.getTAs();
			final int m = deployTAs.size();
			for (int j = 0; j < m; j++) {
				CDDeployTA deployTA = (CDDeployTA) deployTAs.get(j);
				// Only executable TAs whose NCD is not yet valid are built, so an NCD that is
				// already valid is kept on a repeated call.
				if (deployTA.getStatus() == ExecutionStatus.EXECUTABLE && !deployTA.getNCD().isValid()) {
					try {
						SGBMID cafSgbmId = deployTA.getSGBMID();
						CodingVersion codingVersionToUse;

						// When an FDL is given, it decides the coding version; the CAF's own
						// version is read only when there is no FDL.
						if (pFdl != null) {
							codingVersionToUse = mCommonCodingService.getCodingVersionOf(pFdl);
						} else {
							codingVersionToUse = mCommonCodingService.getCodingVersionOfCaf(cafSgbmId);
						}
						final NCD ncd;
						switch (codingVersionToUse) {
							case CODING_VERSION_2:
								ncd = buildNcdCoding2(cafSgbmId, pFa, pFp, pFdl, pCodingType);
								break;
							// Every version other than CODING_VERSION_2 takes the coding 1 path.
							default: // coding 1 and unknown versions
								ncd = buildNcdCoding1(cafSgbmId, pFa.getEntwicklungsbaureihe(), pFdl, pCodingType, pFa,
										pFp,
										talLine.getECUIdentifier());
						}


						deployTA.setNCD(ncd);

					} catch (RuntimeException exception) {

						// Both branches create the throwable with a fresh exception ID from the
						// task API; the cast only selects the constructor that takes a
						// PSdZRuntimeException.
						final PSdZTALThrowable psdzTalThrowable;
						if (exception instanceof PSdZRuntimeException) {
							PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) exception;
							psdzTalThrowable = new PSdZTALThrowable(psdzRuntimeException,
									deployTA, mTaskApi.getNextExceptionID());
						} else {
							psdzTalThrowable = new PSdZTALThrowable(exception, deployTA,
									mTaskApi.getNextExceptionID());
						}

						// The failure is recorded on three levels (TA, CDDeploy category, TAL
						// line), and the line gets the category's ID as a cause reference.
						deployTA.addPSdZTALThrowable(psdzTalThrowable);
						deployTA.addFailureCause(psdzTalThrowable);
						deployTA.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);

						cdDeploy.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);

						talLine.addFailureCause(psdzTalThrowable);
						talLine.addCauseReferenceID(cdDeploy.getId());

						talLine.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);

						BasicExceptionHandler.handleTaskExceptions(talLine.getID(),
								Arrays.asList(new RuntimeException[] { exception }));
						ECUIdentifier ecuID = talLine.getECUIdentifier();
						S_LOGGER.warn("error during NCD generation on " + ecuID, exception);
						// The ECU is added once per failing line, because the break below stops
						// any further TA on that line.
						pErrorECUs.add(ecuID);

						// interrupt loop over TAs
						break;
					}
				}

				// Set for each TA iteration that ends without the break, including TAs skipped by
				// the condition above. For example, a category with TAs A (valid NCD) and B
				// (fails) still yields true because A ran first.
				didSomething = true;
			}
		}

		long stop = System.currentTimeMillis();
		// Elapsed time in milliseconds, logged at the use-case timing level.
		S_LOGGER.log(LogLevel.UC_TIMING, "fillNCD all data calculated, took " + (stop - start) + " msec");
		return didSomething;
	}

	/**
	 * Builds the evaluation properties from FA, FP, the evaluation mode for the coding type and
	 * the PSdZ properties. It then evaluates either the FDL's XML or the decrypted CAF for the
	 * SGBMID and copies the result into an NCD.
	 */
	private NCD buildNcdCoding2(
			SGBMID pCafSgbmId, FA pFA, FP pFP, FDL pFdl, CodingType pCodingType) {
		Caf2EvaluationProperties evaluationProperties
				= Caf2EvaluationPropertiesFactory.prepareCaf2EvaluationProperties(
				pFA, pFP, CafEvaluationMode.getMode(pCodingType), mConfiguration.getPSdZProperties());
		Ncd2TO ncd2To;
		if (pFdl != null) {
			ncd2To = (mCaf2Evaluator).evaluateFdl(pFdl.getAsXML(), evaluationProperties);
		} else {
			Document decryptedCaf = (mCommonCodingService).getDecryptedCaf(pCafSgbmId);
			ncd2To = mCaf2Evaluator.evaluateCaf(decryptedCaf, evaluationProperties);
		}
		// The OBD-relevant bytes arrive as an integer array and are converted to the byte array
		// that NCD takes.
		NCD ncd = new NCD(ncd2To.getUserData(), ncd2To.getCodingArea(), ncd2To.getVersion(),
				ncd2To.getObdCrc32DefaultValue(), ncd2To.getSignatureLength(),
				ByteUtil.integerArrayToByteArray(ncd2To.getObdRelevantBytes()), ncd2To.getCafId(), ncd2To.isSigned());
		return ncd;
	}

	/**
	 * Creates a reader and an evaluator on each call. The CAF is read by SGBMID and
	 * Entwicklungsbaureihe and then evaluated against the connection for the given ECU.
	 */
	private NCD buildNcdCoding1(
			SGBMID pCafSgbmId,
			String pEntwicklungsbaureihe,
			FDL pFdl, CodingType pCodingType, FA pFa, FP pFp, ECUIdentifier pEcuIdentifier) {
		CafReader cafReader = mCafReaderFactory.createCafReader(pFdl, pCodingType);
		CafEvaluator cafEvaluator = mCafEvaluatorFactory.createCafEvaluator(pFa, pFp, null, pCodingType);
		CafInternal caf = cafReader.getCaf(pCafSgbmId, pEntwicklungsbaureihe, pCodingType);
		NCD ncd = cafEvaluator.evaluate(caf, mConnectionInternal, pEcuIdentifier, pCafSgbmId);
		return ncd;
	}

}
