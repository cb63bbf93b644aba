/*
 * Builds the software deploy and software delete transactions of a TAL by comparing the actual
 * (Ist) and target (Soll) SVT of each ECU. generateSWDeploy walks the target ECUs and adds a
 * deploy TA for each SWFK or SWFL SGBMID that the TAL filter allows and that is either forced or
 * absent from the actual SVT. generateSWDelete walks the actual ECUs and adds delete TAs for
 * SWFKs. Both write into the collections handed to the constructor, so the caller sees every ECU
 * and diagnostic address touched. generateSWDelete fills expected SGBMIDs on the SW_DEPLOY line
 * only when none are set yet.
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
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.core.common.data.tal.BaseVariant;
import com.torvatec.psdz.core.common.data.tal.BaseVariants;
import com.torvatec.psdz.vehicle.connection.bci.FlashJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.NoInterfaceConfigurator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class SwDeployGenerator {

	private static final Logger S_LOGGER = LoggerFactory.create();
	/**
	 * Diagnostic addresses whose ECUs get every allowed target SWFK/SWFL deployed, even when it is
	 * already present in the actual SVT.
	 */
	private final List<DiagAddress> mHasHWOrBtldUpdate;
	private final TALFilter mTalFilter;
	private final ConnectionSessionData mConnectionSessionData;
	/**
	 * Caller-owned list that collects the diagnostic address of every deploy or delete TA created.
	 * An address is added once per TA, so it can appear several times.
	 */
	private final List<DiagAddress> mListCDDeployAll;
	/**
	 * Null when the session uses NoInterfaceConfigurator; the SW_DELETE support check is then
	 * skipped and delete TAs are created anyway.
	 */
	private final FlashJobsBCI mFlashJobs;
	private final Set<ECUIdentifier> mListSWDeleteECUs;
	private final List<ECUIdentifier> mListSWDeployECUs;

	public SwDeployGenerator(List<DiagAddress> hasHWOrBtldUpdate, TALFilter pTalFilter,
			ConnectionSessionData pConnectionSessionData, List<DiagAddress> listCDDeployAll, Set<ECUIdentifier> listSWDeleteECUs, List<ECUIdentifier> listSWDeployECUs) {
		super();
		this.mHasHWOrBtldUpdate = hasHWOrBtldUpdate;
		this.mTalFilter = pTalFilter;
		this.mConnectionSessionData = pConnectionSessionData;
		this.mListCDDeployAll = listCDDeployAll;
		if (!(pConnectionSessionData.getInterfaceType() instanceof NoInterfaceConfigurator)) {
			mFlashJobs = Registry.getInstance().get(FlashJobsBCI.class, pConnectionSessionData);
		} else {
			mFlashJobs = null;
		}
		this.mListSWDeleteECUs = listSWDeleteECUs;
		this.mListSWDeployECUs = listSWDeployECUs;
	}

	/**
	 * Expected SGBMIDs are computed once per ECU, and that same list is set on its SW_DEPLOY line
	 * after each TA created. Example: SWFK A is in both SVTs and SWFL B is only in the target SVT,
	 * with nothing forced. A is skipped and B gets a TA, which also triggers the flash/erase
	 * routine lookup.
	 */
	void generateSWDeploy(TAL pTal, SVTDiff pSVTDiff) {
		for (ECU currECU : pSVTDiff.getEcuListSoll()) {
			BaseVariant baseVariantAsDataType = BaseVariants.getBaseVariant(currECU, getClass());
			SGBMID blid = baseVariantAsDataType.getBtldBootloaderId();
			String baseVariant = baseVariantAsDataType.getName();
			// Takes the first diagnostic address, whereas generateSWDelete uses
			// getPrimaryDiagAddress.
			DiagAddress da = currECU.getDiagAddresses().get(0);
			ECUIdentifier ecuid = new ECUIdentifier(da, baseVariant);
			boolean swDeployAll = mHasHWOrBtldUpdate.contains(da);
			List<SGBMID> expectedSGBMIDs = generateExpectedSgbmids(currECU.getSVK());
			boolean swflTA = false;

			List<SGBMID> sgbmIdsToHandle = SgbmIDs.getForProcessClasses(currECU.getSVK().getSGBMIDs(), ProcessClass.PC_SWFK,
					ProcessClass.PC_SWFL);
			// Reverses the order returned by getForProcessClasses, so TAs are created in the
			// opposite order to that list.
			Collections.reverse(sgbmIdsToHandle);

			for (SGBMID sgbmId : sgbmIdsToHandle) {
				boolean isInSgbmids = pSVTDiff.isInSVTSoll(currECU, sgbmId);
				if (!isInSgbmids) {
					continue;
				}

				Set<ProcessClass> processClassSet = new HashSet<>();
				processClassSet.add(sgbmId.getProcessClass());

				if (!mTalFilter.isAllowed(da, TACategories.SW_DEPLOY, new SWDeployTA(), processClassSet)) {
					continue;
				}

				boolean mustBeGenerated = mTalFilter
						.mustBeGenerated(da, TACategories.SW_DEPLOY, new SWDeployTA(), processClassSet)
						|| swDeployAll;

				// A TA is created when the filter forces it, when the ECU is in
				// mHasHWOrBtldUpdate, or when the SGBMID is missing from the actual SVT.
				boolean createTa = mustBeGenerated || !pSVTDiff.isInSVTIst(currECU, sgbmId);

				if (createTa) {
					createSwDeployTAAndSetExpectedSgmidsForTalLineAndUpdateInternLists(pTal, da, ecuid, expectedSGBMIDs, sgbmId);
				}

				if (createTa && sgbmId.getProcessClass() == ProcessClass.PC_SWFL) {
					swflTA = true;
				}
			}
			
			// a deployed SWFL needs the flash/erase routine of the bootloader
			if (swflTA && blid != null) {
				// The routine is looked up by bootloader ID, Baureihenverbund and ECU. An ECU
				// without a bootloader ID gets no routine even when SWFL TAs exist.
				String brv = mConnectionSessionData.getTargetSelector().getBaureihenverbund();
				LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
				FlashEraseRoutineInfo feri = logic.getFlashEraseRoutine(blid, brv, ecuid);
				pTal.getTALLine(ecuid, TACategories.SW_DEPLOY).setPostBLUpdFlashRoutine(feri.getFlashRoutine(), feri.getEraseRoutine());
			}
		}
	}

	/**
	 * An ECU is skipped, and logged at trace level, when the filter disallows SW_DELETE for SWFK,
	 * when there is nothing to delete, or when flash jobs report no support.
	 */
	void generateSWDelete(TAL pAddTo, SVT pSVTIst, SVTDiff pSVTDiff) {
		for (ECU currECU : pSVTIst.getECUList()) {

			BaseVariant baseVariant = BaseVariants.getBaseVariant(currECU, getClass());
			DiagAddress da = currECU.getPrimaryDiagAddress();
			ECUIdentifier ecuid = new ECUIdentifier(da, baseVariant.getName());

			Set<ProcessClass> onlySwfk = new HashSet<>();
			onlySwfk.add(ProcessClass.PC_SWFK);

			List<SGBMID> generatedExpectedSgbmids = generateExpectedSgbmids(currECU.getSVK());

			if (!mTalFilter.isAllowed(da, TACategories.SW_DEPLOY, new SWDeleteTA(), onlySwfk)) {
				S_LOGGER.trace("SW_DELETE is not allowed for " + ecuid);
				continue;
			}

			List<SGBMID> swfksToDelete = findSWFKsToDeleteForECU(currECU, pSVTDiff,
					mTalFilter.mustBeGenerated(da, TACategories.SW_DEPLOY, new SWDeleteTA(), onlySwfk));

			if (swfksToDelete.isEmpty()) {
				S_LOGGER.trace(ecuid + " has no SWFKs for SW_DELETE");
				continue;
			}
			
			if (mFlashJobs != null && !mFlashJobs.supportsSWEDelete(ecuid)) {
				S_LOGGER.trace(ecuid + " does not support SW_DELETE");
				continue;
			}

			for (SGBMID sgbmid : swfksToDelete) {
				pAddTo.createSWDeleteTA(ecuid, sgbmid);
				mListSWDeleteECUs.add(ecuid);
				mListCDDeployAll.add(ecuid.getDiagAddress());
			}

			TALLine currentSwDeployTalLine = pAddTo.getTALLine(ecuid, TACategories.SW_DEPLOY);
			SWDeploy swDeployOfEcu = currentSwDeployTalLine.getSWDeploy();
			// Keeps expected SGBMIDs that are already on the SW_DEPLOY line, for example from
			// generateSWDeploy, and does not set an empty list.
			if (!generatedExpectedSgbmids.isEmpty() && swDeployOfEcu.getExpectedSGBMIDs().isEmpty()) {
				currentSwDeployTalLine.getSWDeploy().setExpectedSGBMIDs(generatedExpectedSgbmids);
			}
		}
	}

	/**
	 * Keeps SVK entries whose process class reports isPreSoftwareDeploy, in SVK order.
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

	private void createSwDeployTAAndSetExpectedSgmidsForTalLineAndUpdateInternLists(TAL pAddTo, DiagAddress da,
			ECUIdentifier ecuid, List<SGBMID> expectedSGBMIDs, SGBMID sgbmid) {
		mListCDDeployAll.add(da);
		pAddTo.createSWDeployTA(ecuid, sgbmid);

		TALLine currentTalLine = pAddTo.getTALLine(ecuid, TACategories.SW_DEPLOY);
		currentTalLine.getSWDeploy().setExpectedSGBMIDs(expectedSGBMIDs);

		addEcuIdToListSwDeploy(ecuid);
	}

	/**
	 * Forced deletion returns all SWFKs of the actual ECU. Otherwise it returns only those absent
	 * from the target SVT. Duplicates are removed by the HashSet, so the result order is not
	 * defined.
	 */
	private static List<SGBMID> findSWFKsToDeleteForECU(ECU ecu, SVTDiff pSVTDiff, boolean swDeleteMustBeGenerated) {
		List<SGBMID> result = new ArrayList<>();
		Set<SGBMID> swfksOfEcu = new HashSet<>(ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_SWFK));
		if (!swDeleteMustBeGenerated) {
			for (SGBMID sgbmid : swfksOfEcu) {
				if (!pSVTDiff.isInSVTSoll(ecu, sgbmid)) {
					result.add(sgbmid);
				}
			}
		} else {
			result.addAll(swfksOfEcu);
		}

		return result;
	}
	
	/**
	 * Adds the ECU only if the list does not already contain it, since one ECU can receive several
	 * deploy TAs.
	 */
	private void addEcuIdToListSwDeploy(ECUIdentifier ecuid) {
		if (!mListSWDeployECUs.contains(ecuid)) {
			mListSWDeployECUs.add(ecuid);
		}
	}
}
