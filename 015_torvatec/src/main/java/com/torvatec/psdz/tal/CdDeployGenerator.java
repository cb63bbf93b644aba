/*
 * Decides, for each ECU in an SVT diff, whether coding-data deployment actions (CD_DEPLOY) must be
 * added to a TAL, and adds them. generateCDDeploy weighs the TAL filter, the list of addresses
 * that need a coding-data deploy because of software deployment, and whether any CAFD SGBMID is
 * only in SVT Soll. It then asks the coding service to compare the ECU's CAFD versions.
 * isFeasibility records generation exceptions in the TAL's report, and those make the new TAs and
 * the TAL line not executable. ECUs that received a TA collect in a set that persists across
 * calls.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.data.IdenticalVersionOfCafdResult;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.BaseVariants;
import com.torvatec.psdz.core.common.util.SgbmidListUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class CdDeployGenerator {

	private static final Logger S_LOGGER = LoggerFactory.create();

	private final CommonCodingServiceBCI mCommonCodingService;

	private final TALFilter mTalFilter;
	private final List<DiagAddress> mListCDDeployAll;
	/**
	 * Only ever grows, across every call of generateCDDeploy on this instance; it is never
	 * cleared.
	 */
	private final Set<ECUIdentifier> mECUsWithCodierdatenDeployment = new HashSet<>();

	public CdDeployGenerator(TALFilter pTalFilter, List<DiagAddress> pListCDDeployAll) {
		// The coding service is resolved once from the registry at construction, so it must
		// already be registered by then.
		this.mCommonCodingService = Registry.getInstance().get(CommonCodingServiceBCI.class);
		this.mTalFilter = pTalFilter;
		this.mListCDDeployAll = pListCDDeployAll;
	}

	/**
	 * Each ECU in the diff is keyed by its first diagnostic address plus its base variant name,
	 * and that identifier is used for every TA, TAL line lookup and report entry below.
	 */
	void generateCDDeploy(TAL pAddTo, SVTDiff pSVTDiff) {

		S_LOGGER.trace("generateCDDeploy");

		// start generation of CodierDaten ta
		for (ECU currSVTDiffECU : pSVTDiff.getECUList()) {

			S_LOGGER.trace("currSVTDiffECU: " + currSVTDiffECU.toString());
			// get(0) requires every ECU in the diff to have at least one diagnostic address; an
			// empty list throws here.
			DiagAddress currCUDiagAddr = currSVTDiffECU.getDiagAddresses().get(0);
			S_LOGGER.trace("currCUDiagAddr: " + currCUDiagAddr.toString());
			ECUIdentifier currECUId = new ECUIdentifier(currCUDiagAddr,
					BaseVariants.getBaseVariant(currSVTDiffECU, this.getClass()).getName());
			S_LOGGER.trace("currECUId: " + currECUId.toString());

			boolean isAllowed = this.mTalFilter.isAllowed(currCUDiagAddr, TACategories.CD_DEPLOY, null, null);
			boolean mustBeGen = this.mTalFilter.mustBeGenerated(currCUDiagAddr, TACategories.CD_DEPLOY, null, null);

			S_LOGGER.trace("isAllowed == " + isAllowed + "; mustBeGen == " + mustBeGen);

			// check for cdDeploy because of SWDeploy. If cdDeploy necessary because of SW
			// Deploy, it has to be inserted and additional checks can be omitted.
			// exception if ecu is to be deleted instead of being renewed
			boolean cdDeployIsConsequenceOfSWDeploy = this.mListCDDeployAll.contains(currCUDiagAddr);
			if (cdDeployIsConsequenceOfSWDeploy) {
				boolean inSvtIst = pSVTDiff.isInSVTIst(currSVTDiffECU);
				boolean inSvtSoll = pSVTDiff.isInSVTSoll(currSVTDiffECU);
				// The condition reduces to inSvtIst && !inSvtSoll. For example, a listed address
				// whose ECU is being removed (Ist true, Soll false) loses the software-deploy
				// reason, while a new ECU (Ist false, Soll true) keeps it.
				if (inSvtIst != inSvtSoll && inSvtIst) {
					// ECU is only in Ist -> no cdDeploy because of SWDeploy
					cdDeployIsConsequenceOfSWDeploy = false;
				}
			}
			S_LOGGER.trace("cdDeployIsConsequenceOfSWDeploy: " + cdDeployIsConsequenceOfSWDeploy);

			// check whether at least one cafd is in SVT Soll but not in SVT Ist

			boolean codingNecessaryBecauseOfDifferentSgbmIds = false;
			List<SGBMID> expectedSGBMIDs = new ArrayList<>();
			List<SGBMID> cafdSGBMIDsList = new ArrayList<>();
			for (SGBMID sgbmid : currSVTDiffECU.getSVK().getSGBMIDs()) {
				ProcessClass pc = sgbmid.getProcessClass();
				if (pc == ProcessClass.PC_CAFD) {
					// The OR is sticky, so once one CAFD is found only in Soll the flag stays
					// true, and the loop still goes on to collect every CAFD.
					codingNecessaryBecauseOfDifferentSgbmIds = codingNecessaryBecauseOfDifferentSgbmIds
							|| !pSVTDiff.isInSVTIst(currSVTDiffECU, sgbmid)
									&& pSVTDiff.isInSVTSoll(currSVTDiffECU, sgbmid);
					cafdSGBMIDsList.add(sgbmid);
				} else if (pc == ProcessClass.PC_HWEL || pc == ProcessClass.PC_HWAP || pc == ProcessClass.PC_HWFR
						|| pc == ProcessClass.PC_BTLD || pc == ProcessClass.PC_SWFL || pc == ProcessClass.PC_IBAD
						|| pc == ProcessClass.PC_NAVD || pc == ProcessClass.PC_FLSL) {
					// SGBMIDs of these hardware, bootloader, flash and data classes are passed as
					// the expected list to every CD deploy TA of this ECU; other process classes
					// are ignored.
					expectedSGBMIDs.add(sgbmid);
				}
			}

			// abort if ECU is in Ist but not in soll!!

			boolean ecuInIstOnly = pSVTDiff.getOnlyIst().contains(currSVTDiffECU);
			if (ecuInIstOnly) {
				S_LOGGER.info(String.format("ECU %s is in SVT Ist only", currSVTDiffECU));
			}
			// && binds tighter than ||, so this reads (mustBeGen && !ecuInIstOnly) || (isAllowed
			// && (swReason || cafdReason)). An Ist-only ECU that must be generated is therefore
			// handled only if it is allowed and one of the two reasons holds.
			if (mustBeGen && !ecuInIstOnly
					|| isAllowed && (cdDeployIsConsequenceOfSWDeploy || codingNecessaryBecauseOfDifferentSgbmIds)) {
				// do Code deploy

				S_LOGGER.info("CDDeploy is necessary for ECU " + currSVTDiffECU.toString());

				boolean isExecutable = true;

				// One comparison per ECU; its result supplies the missing CAFDs, the per-SGBMID
				// coding versions and the identical check used below.
				IdenticalVersionOfCafdResult mIdenticalVersionOfCafdResult = this.mCommonCodingService
						.isIdenticalVersionOfCafd(cafdSGBMIDsList);

				// Feasibility is checked before any TA is created so that the resulting flag can
				// be applied to each TA as it is added.
				if (!isFeasibility(cafdSGBMIDsList, currECUId, pAddTo.getTalGenerationReport(),
						mIdenticalVersionOfCafdResult)) {
					isExecutable = false;
				}

				if (!cafdSGBMIDsList.isEmpty()) {

					for (SGBMID currTechEinheit : cafdSGBMIDsList) {
						// Missing CAFDs are held as ID strings, so they are matched against
						// getID() and not against the SGBMID object.
						if (mIdenticalVersionOfCafdResult.getMissingCafds().contains(currTechEinheit.getID())) {
							// cafd file is missing -> cdDeploy anyway
							S_LOGGER.warn(
									"CAFD file for sgbmid: '" + currTechEinheit.toString() + "' could not be found.");
							TA mAddedTA = pAddTo.createCDDeployTA(currECUId, currTechEinheit, expectedSGBMIDs);
							this.mECUsWithCodierdatenDeployment.add(currECUId);

							if (!isExecutable) {
								mAddedTA.setStatus(ExecutionStatus.NOT_EXECUTABLE);
							}

							// Skips the coding-version lookup, which is only reached for CAFDs
							// that were not reported missing.
							continue;
						}

						CodingVersion codingVersionOfSgbmid = mIdenticalVersionOfCafdResult.getCodingVersions()
								.get(currTechEinheit);
						S_LOGGER.info("Sgbmid " + currTechEinheit.toString() + codingVersionOfSgbmid.toString());
						// A CAFD gets a TA if it uses coding version 2 or is in SVT Soll; an
						// Ist-only CAFD with any other version gets none.
						if (CodingVersion.CODING_VERSION_2.equals(codingVersionOfSgbmid)
								|| pSVTDiff.isInSVTSoll(currSVTDiffECU, currTechEinheit)) {
							// SGBMID is using Coding v2 algorithm
							// or is in SVT Soll -> CDDeploy
							TA mAddedTA = pAddTo.createCDDeployTA(currECUId, currTechEinheit, expectedSGBMIDs);
							this.mECUsWithCodierdatenDeployment.add(currECUId);

							if (!isExecutable) {
								mAddedTA.setStatus(ExecutionStatus.NOT_EXECUTABLE);
							}
						}

					}
				}

				// Already added TAL Line or null
				TALLine cdTalLineline = pAddTo.getTALLineNoCreate(currECUId, TACategories.CD_DEPLOY);

				// The line is null when no TA was created for this ECU, for example when no CAFD
				// met the rule above.
				if (cdTalLineline != null && !isExecutable) {
					S_LOGGER.info("Set TALLINE to not executable for CDDeploy of ECU " + currSVTDiffECU.toString());
					cdTalLineline.getCDDeploy().setStatus(ExecutionStatus.NOT_EXECUTABLE);
					cdTalLineline.setStatus(ExecutionStatus.NOT_EXECUTABLE);
				}

				// Each missing CAFD adds one warning event to the report, and each event draws two
				// IDs from the report counter: one for the warn event and one for the TAL event
				// wrapping it.
				for (String sgbmid : mIdenticalVersionOfCafdResult.getMissingCafds()) {
					// Write warning to report
					PSdZWarnEvent warnEvent = new PSdZWarnEvent(this, null,
							PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND,
							String.valueOf(pAddTo.getTalGenerationReport().getNextEventId()), null, new Object[] { sgbmid });
					PSdZTALEvent talEvent = new PSdZTALEvent(warnEvent, cdTalLineline,
							String.valueOf(pAddTo.getTalGenerationReport().getNextEventId()), new Object[0]);
					pAddTo.getTalGenerationReport().addEvent(talEvent);
				}
			} else {
				S_LOGGER.info("No CDDeploy necessary for ECU " + currSVTDiffECU.toString());
			}
		}// end of ecu loop

	}

	/**
	 * Both checks always run, so a CAFD list that is both default and ambiguous records two
	 * exceptions; the result is false if either check fails.
	 */
	private boolean isFeasibility(List<SGBMID> cafdSGBMIDsList, ECUIdentifier currECUId,
			TalGenerationReport talGenerationReport, IdenticalVersionOfCafdResult pParserOutput) {
		boolean isFeasibility = true;
		if (this.mCommonCodingService.containsDefaultCafd(cafdSGBMIDsList)) {
			createTalGenerationException(talGenerationReport, currECUId,
					PSdZErrorCodes.LIST_OF_SGBMIDS_FOR__CONTAINS_AT_LEAST_ONE_DEFAULT_CAFD__, cafdSGBMIDsList);

			isFeasibility = false;
		}

		if (!pParserOutput.isIdentical()) {
			createTalGenerationException(talGenerationReport, currECUId,
					PSdZErrorCodes.COULD_NOT_DETERMINE_UNAMBIGUOUS_CODING_STANDARD_FOR__WITH__, cafdSGBMIDsList);

			isFeasibility = false;
		}
		return isFeasibility;
	}

	private static void createTalGenerationException(TalGenerationReport pReport, ECUIdentifier pCurrECUId,
			PSdZErrorCodes pCode, List<SGBMID> pSgbmidList) {
		// The exception ID is taken from the report's own counter, so IDs stay unique within one
		// report.
		String id = TALGeneratorHelper.generateExceptionIdStringForTalGenerationReport(pReport.getNextExceptionId());
		ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
				pCurrECUId.getDiagAddress().getOffsetAsInt(), pCurrECUId.getBaseVariant());
		// Message arguments are the ECU identifier text and a readable form of the ECU's full CAFD
		// list.
		Object objs[] = new Object[2];
		objs[0] = pCurrECUId.toString();
		objs[1] = SgbmidListUtil.createReadableSgbmidList(pSgbmidList);
		PSdZTalGenerationException generationException = new PSdZTalGenerationException(id, pCode, context, objs);
		pReport.addThrowable(generationException);
		// The exception is only logged and stored in the report, never thrown; its effect on
		// executability comes from the false result of isFeasibility.
		S_LOGGER.error(new PSdZTalGenerationException(id, pCode, context, objs) + "Setting TALLine to status \"NotExecutable\"!");
	}

	protected Set<ECUIdentifier> getECUsWithCodierdatenDeployment() {
		// Returns a copy, so callers cannot change the internal set and later generation does not
		// change a set already returned.
		return new HashSet<>(this.mECUsWithCodierdatenDeployment);
	}

}
