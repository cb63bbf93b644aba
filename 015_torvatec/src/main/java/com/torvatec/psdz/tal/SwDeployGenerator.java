/*
 * Builds the software-deploy and software-delete transactions of a TAL by comparing the Soll and
 * Ist ECUs of an SVTDiff under a TALFilter. generateSWDeploy walks the Soll ECUs and adds a deploy
 * TA for each allowed SWFK or SWFL SGBMID that is forced, part of a full redeploy, or missing in
 * the Ist. generateSWDelete walks the Ist ECUs and adds delete TAs for SWFKs, but only after
 * asking the ECU over the vehicle interface whether it supports deletion. Both methods write into
 * the lists handed to the constructor, so the caller sees the deploy ECUs, delete ECUs and
 * CD-deploy addresses after the calls. The flash jobs service is looked up once in the constructor
 * and is null when the session has no interface, in which case no delete TAs are created.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.core.common.data.tal.BaseVariant;
import com.torvatec.psdz.core.common.data.tal.BaseVariants;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;
import com.torvatec.psdz.vehicle.connection.bci.FlashJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.NoInterfaceConfigurator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.log4j.Logger;

public class SwDeployGenerator {

	/** Logging */
	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * For an ECU whose address is in this list, every allowed Soll SGBMID is deployed, even one
	 * already present in the Ist.
	 */
	private final List<DiagAddress> mHasHWOrBtldUpdate;

	private final TALFilter mTalFilter;

	private final ConnectionSessionData mConnectionSessionData;

	/**
	 * Shared with the caller and only appended to. An address is added once per created deploy or
	 * delete TA whose SGBMID matches no intelligent-sensor entry, so it can appear more than once.
	 */
	private final List<DiagAddress> mListCDDeployAll;
	
	/**
	 * Null when the session uses NoInterfaceConfigurator; generateSWDelete checks for this before
	 * querying delete support.
	 */
	private final FlashJobsBCI mFlashJobs;
	/**
	 * The ECUIds for which a SW delete transaction was created
	 */
	private final Set<ECUIdentifier> mListSWDeleteECUs;

	/**
	 * Kept free of duplicates by addEcuIdToListSwDeploy.
	 */
	private final List<ECUIdentifier> mListSWDeployECUs;

	/**
	 * Never null after construction, because a missing argument is replaced by an empty
	 * EcusToActivate.
	 */
	private final EcusToActivate mEcusToActivate;
	
	/**
	 * Each entry is matched case-insensitively as a substring of an SGBMID's hex string; a match
	 * keeps the ECU's address out of mListCDDeployAll.
	 */
	private final List<String> mIntelligentSensors;
	

	public SwDeployGenerator(List<DiagAddress> pHasHWOrBtldUpdate, TALFilter pTalFilter,
			ConnectionSessionData pConnectionSessionData, List<DiagAddress> pListCDDeployAll,
			Set<ECUIdentifier> pListSWDeleteECUs, List<ECUIdentifier> pListSWDeployECUs,
			EcusToActivate pEcusToActivate, 
			List<String> pIntelligentSensors) {
		mHasHWOrBtldUpdate = pHasHWOrBtldUpdate;
		mTalFilter = pTalFilter;
		mConnectionSessionData = pConnectionSessionData;
		mListCDDeployAll = pListCDDeployAll;
		// The registry lookup needs a real interface, so it is skipped for NoInterfaceConfigurator
		// and the field stays null.
		if (!(pConnectionSessionData.getInterfaceType() instanceof NoInterfaceConfigurator)) {
			mFlashJobs = Registry.getInstance().get(FlashJobsBCI.class, pConnectionSessionData);
		} else {
			mFlashJobs = null;
		}
		mListSWDeleteECUs = pListSWDeleteECUs;
		mListSWDeployECUs = pListSWDeployECUs;
		if (pEcusToActivate != null) {
			mEcusToActivate = pEcusToActivate;
		} else {
			mEcusToActivate = new EcusToActivate();
		}
		mIntelligentSensors = pIntelligentSensors;
	}

	/**
	 * ECUs handled by the dual-memory path are skipped. For each remaining Soll ECU, SWFK and SWFL
	 * SGBMIDs are checked in turn and TAs are added to pTal. Afterwards a flash/erase routine is
	 * attached when at least one SWFL was deployed.
	 */
	void generateSWDeploy(TAL pTal, SVTDiff pSVTDiff) {

		for (ECU currECU : pSVTDiff.getEcuListSoll()) {
			if (TALGenerator.ecuIsDualMemoryECU(currECU, mEcusToActivate, TACategories.SW_DEPLOY)) {
				continue;
			}

			final BaseVariant baseVariantAsDataType = BaseVariants.getBaseVariant(currECU, this.getClass());
			final SGBMID blid = baseVariantAsDataType.getBtldBootloaderId();
			final String baseVariant = baseVariantAsDataType.getName();
			// The first diagnostic address keys both the filter checks and the ECUIdentifier of
			// the TAL line.
			final DiagAddress diagAddress = currECU.getDiagAddresses().get(0);
			final ECUIdentifier ecuid = new ECUIdentifier(diagAddress, baseVariant);
			final boolean swDeployAll = mHasHWOrBtldUpdate.contains(diagAddress);

			// expected SGBMIDs are the pre software deploy ones of the Soll ecu
			final List<SGBMID> expectedSGBMIDs = generateExpectedSgbmids(currECU.getSVK());
			boolean doFlashDeleteRoutine = false;
			final List<SGBMID> sgbmIdsToHandle = SgbmIDs.getForProcessClasses(
					currECU.getSVK().getSGBMIDs(), ProcessClass.PC_SWFK, ProcessClass.PC_SWFL);
			// Reverses the SWFK/SWFL entries, so TAs are created in the reverse of the order
			// returned from the SVK.
			Collections.reverse(sgbmIdsToHandle);

			// check for each sgbmid that the sw deploy is allowed and should be generated
			for (SGBMID sgbmid : sgbmIdsToHandle) {
				final boolean isInSoll = pSVTDiff.isInSVTSoll(currECU, sgbmid);

				// skip sgbmids that are not in the Soll
				if (!isInSoll) {
					continue;
				}

				// The filter is asked about exactly one process class at a time: the class of the
				// current SGBMID.
				final Set<ProcessClass> processClassSet = new HashSet<>();
				processClassSet.add(sgbmid.getProcessClass());

				final boolean deployIsAllowed = mTalFilter.isAllowed(diagAddress, TACategories.SW_DEPLOY,
						new SWDeployTA(), processClassSet);

				if (!deployIsAllowed) {
					continue;
				}

				final boolean filterSaysMustBeGenerated = mTalFilter.mustBeGenerated(diagAddress,
						TACategories.SW_DEPLOY, new SWDeployTA(), processClassSet);
				final boolean generateIt;
				// Forced by the filter or a full redeploy means a TA is generated. Otherwise one
				// is generated only when the Ist lacks the SGBMID. For example, an SGBMID present
				// in both Soll and Ist gets no TA.
				if (filterSaysMustBeGenerated || swDeployAll) {
					generateIt = true;
				} else {
					// only generate if the data is different
					generateIt = !pSVTDiff.isInSVTIst(currECU, sgbmid);
				}

				if (generateIt) {
					S_LOGGER.info("SwDeploy transaction for " + ecuid + " should be generated.");
					createSwDeployTAAndSetExpectedSgmidsForTalLineAndUpdateInternLists(pTal, diagAddress, ecuid,
							expectedSGBMIDs, sgbmid);
				}

				// create the flash routine
				if (generateIt && sgbmid.getProcessClass() == ProcessClass.PC_SWFL) {
					// Only a generated SWFL triggers the routine; SWFK deploys alone never do.
					doFlashDeleteRoutine = true;
				}
			}

			// Needs a bootloader id. The SW_DEPLOY TAL line is sure to exist here, because the
			// flag is set only after createSWDeployTA ran for this ecuid.
			if (doFlashDeleteRoutine && blid != null) {
				// The target selector's Baureihenverbund, together with the bootloader id and ECU
				// identifier, selects the flash and erase routines from LogicInternal.
				final String brv = mConnectionSessionData.getTargetSelector().getBaureihenverbund();

				final LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
				final FlashEraseRoutineInfo feri = logic.getFlashEraseRoutine(blid, brv, ecuid);
				pTal.getTALLine(ecuid, TACategories.SW_DEPLOY).setPostBLUpdFlashRoutine(feri.getFlashRoutine(),
						feri.getEraseRoutine());
			}
		}
	}

	/**
	 * Returns the delete-support answer for each ECU that was actually queried. ECUs skipped
	 * before the query are absent from the map. A query that failed with a communication error is
	 * stored as false.
	 */
	Map<ECUIdentifier, Boolean> generateSWDelete(TAL pAddTo, SVT pSVTIst, SVTDiff pSVTDiff,
			SVT pSvtSoll) {
		final Map<ECUIdentifier, Boolean> ecusCheckedForSupportingDeleteSwe = new HashMap<>();

		boolean supportsSWEDelete = false;

		for (ECU currECU : pSVTIst.getECUList()) {
			if(TALGenerator.ecuIsDualMemoryECU(currECU, mEcusToActivate, TACategories.SW_DEPLOY)) {
				continue;
			}
			
			final BaseVariant baseVariant = BaseVariants.getBaseVariant(currECU, this.getClass());
			final DiagAddress diagAddress = currECU.getPrimaryDiagAddress();
			final ECUIdentifier ecuid = new ECUIdentifier(diagAddress, baseVariant.getName());

			final Set<ProcessClass> onlySwfk = new HashSet<>();
			onlySwfk.add(ProcessClass.PC_SWFK);

			List<SGBMID> generatedExpectedSgbmids = new ArrayList<>();

			// The Soll ECU is looked up by the offset of the Ist ECU's primary address. If there
			// is none, the expected list stays empty and the TAL line's expected SGBMIDs are left
			// untouched.
			ECU ecuFromSoll = pSvtSoll.getEcu(diagAddress.getOffsetAsInt());

			if (ecuFromSoll != null) {
				generatedExpectedSgbmids = generateExpectedSgbmids(pSvtSoll.getEcu(diagAddress.getOffsetAsInt()).getSVK());
			}

			// check if SW_Delete is allowed for the ECU
			if (!mTalFilter.isAllowed(diagAddress, TACategories.SW_DEPLOY, new SWDeleteTA(), onlySwfk)) {
				S_LOGGER.trace("SW_DELETE is not allowed for " + ecuid);
				continue;
			}

			// check which SWFK need to be deleted

			final List<SGBMID> swfksToDelete = findSWFKsToDeleteForECU(currECU, pSVTDiff,
					mTalFilter.mustBeGenerated(diagAddress, TACategories.SW_DEPLOY, new SWDeleteTA(), onlySwfk));
			// The interface is queried only when something would be deleted, so ECUs without
			// removable SWFKs cause no communication.
			if (swfksToDelete.isEmpty()) {
				S_LOGGER.trace(ecuid + " has no SWFKs for SW_DELETE");
				continue;
			}
			// Without a vehicle interface delete support cannot be queried, so the ECU is skipped.
			if (mFlashJobs == null) {
				S_LOGGER.trace(ecuid + " cannot be checked for SW_DELETE without a vehicle interface");
				continue;
			}
			// Reset before each query, so a failed query records false instead of the previous
			// ECU's answer.
			supportsSWEDelete = false;
			// A communication failure is not rethrown. It is recorded in the TAL generation
			// report, for example with id "talgenexcep_3" when the next id is 3, and the ECU is
			// treated as not supporting deletion.
			try {	
				supportsSWEDelete = mFlashJobs.supportsSWEDelete(ecuid);
			} catch (PSdZCommunicationException e) {
				TalGenerationReport rep = pAddTo.getTalGenerationReport();
				S_LOGGER.error("PSdZCommunicationException, the message is: " + e);
				final ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
						diagAddress.getOffsetAsInt(),
						ecuid.getBaseVariant());
				String id = TALGeneratorHelper.generateExceptionIdStringForTalGenerationReport(rep.getNextExceptionId());
				PSdZTalGenerationException generationException = new PSdZTalGenerationException(id, 
						PSdZEventCodes.ERROR_WHILE_CHECKING_IF_ECU_SUPPORTS_DELETE_SWE__, context, new Object[] {e.getMessage()});
				rep.addThrowable(generationException);
			} 
			ecusCheckedForSupportingDeleteSwe.put(ecuid, supportsSWEDelete);
			
			if (!supportsSWEDelete) {
				S_LOGGER.trace(ecuid + " does not support SW_DELETE");
				continue;
			}

			// Each SWFK gets its own delete TA. The set ignores the repeated additions of the same
			// ecuid.
			for (SGBMID sgbmid : swfksToDelete) {
				pAddTo.createSWDeleteTA(ecuid, sgbmid);
				mListSWDeleteECUs.add(ecuid);
				
				Optional<String> sgbmidFound = filterIsThatContainSgbmid(sgbmid);
				if(!sgbmidFound.isPresent()) {
					mListCDDeployAll.add(ecuid.getDiagAddress());
				} else {
					S_LOGGER.debug("Won't add " + ecuid.getDiagAddress().toString() + " to the CD Deploy list during swDeploy deletion, as the SGBMID: " + sgbmid.toHexString() + " was found in the swisref.xml");
				}
			}

			final TALLine currentSwDeployTalLine = pAddTo.getTALLine(ecuid, TACategories.SW_DEPLOY);
			final SWDeploy swDeployOfEcu = currentSwDeployTalLine.getSWDeploy();

			// set expected sgbmids if not done already
			if (!generatedExpectedSgbmids.isEmpty() && swDeployOfEcu.getExpectedSGBMIDs().isEmpty()) {
				currentSwDeployTalLine.getSWDeploy().setExpectedSGBMIDs(generatedExpectedSgbmids);
			}
		}

		return ecusCheckedForSupportingDeleteSwe;
	}

	/**
	 * Keeps the SGBMIDs whose process class reports isPreSoftwareDeploy, in SVK order.
	 */
	private static List<SGBMID> generateExpectedSgbmids(StandardSVK pSvk) {
		List<SGBMID> expectedSGBMIDs = new ArrayList<>();
		for (SGBMID sgbmid : pSvk.getSGBMIDs()) {
			ProcessClass pc = sgbmid.getProcessClass();
			if (pc.isPreSoftwareDeploy()) {
				expectedSGBMIDs.add(sgbmid);
			}
		}
		return expectedSGBMIDs;
	}
	
	private void createSwDeployTAAndSetExpectedSgmidsForTalLineAndUpdateInternLists(TAL pAddTo,
			DiagAddress da,
			ECUIdentifier ecuid, 
			List<SGBMID> expectedSGBMIDs,
			SGBMID sgbmid) {
		// Same intelligent-sensor check as on the delete path: a matching SGBMID does not add the
		// address to the CD-deploy list.
		Optional<String> sgbmidFound = filterIsThatContainSgbmid(sgbmid);
		
		if(!sgbmidFound.isPresent()) {
			mListCDDeployAll.add(da);
		} else {
			S_LOGGER.debug("Won't add " + da.toString() + " to the CD Deploy list during swDeploy generation, as the SGBMID: " + sgbmid.toHexString() + " was found in the swisref.xml");
		}
		
		pAddTo.createSWDeployTA(ecuid, sgbmid);
		
		final TALLine currentTalLine = pAddTo.getTALLine(ecuid, TACategories.SW_DEPLOY);
		// Rewritten with the same list for every TA of the ECU, so the last call leaves the same
		// value as the first.
		currentTalLine.getSWDeploy().setExpectedSGBMIDs(expectedSGBMIDs);
		
		addEcuIdToListSwDeploy(ecuid);	
	}

	
	/** If swDeleteMustBeGenerated is true all SWFKs of the ECU are returned, else only
	 * the SWFKs which are not in the Soll
	 */
	private static List<SGBMID> findSWFKsToDeleteForECU(ECU ecu, SVTDiff pSVTDiff, boolean swDeleteMustBeGenerated) {
		List<SGBMID> result = new ArrayList<>();

		// The set removes duplicate SWFKs. The returned order follows HashSet iteration, not SVK
		// order.
		final Set<SGBMID> swfksOfEcu = new HashSet<>(
				ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_SWFK));

		// unless forced, only SWFKs missing in the Soll are deleted
		if (!swDeleteMustBeGenerated) {
			for (SGBMID sgbmid : swfksOfEcu) {
				if (!pSVTDiff.isInSVTSoll(ecu, sgbmid)) {
					result.add(sgbmid);
				}
			}
			return result;
		}

		result.addAll(swfksOfEcu);
		return result;
	}
	
	private void addEcuIdToListSwDeploy(ECUIdentifier ecuid) {
		// Linear contains check; this keeps each ECU identifier in the list at most once.
		if(!mListSWDeployECUs.contains(ecuid)) {
			mListSWDeployECUs.add(ecuid);
		}
	}
	
	private Optional<String> filterIsThatContainSgbmid(SGBMID sgbmid) {
		 // Returns the first entry contained in the SGBMID's hex string, ignoring case. For
		 // example, entry "1a2b" matches a hex string containing "1A2B".
		 Optional<String> sgbmidFound = mIntelligentSensors.stream()
				 .filter(swisRefSgmbid -> sgbmid.toHexString().toLowerCase().contains(swisRefSgmbid.toLowerCase()))
				 .findFirst();
		 return sgbmidFound;
	}
}
