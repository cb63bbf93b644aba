/*
 * Rewrites a TAL (a list of per-ECU lines, each holding categories of TAs) and the TALFilter that
 * governs it, in place, through static methods. One group edits FSC deploy TAs: it changes their
 * actions, fills in FSC and certificate bytes from supplied applications, and prunes them by
 * whitelist or blacklist. filterTAL walks every line and category. It drops whole lines the filter
 * rejects, and inside SW deploy it drops only the SWFL and SWFK TAs the filter rejects. Another
 * group edits the filter for ECUs whose SVK reports failed programming dependencies, forcing or
 * permitting flash categories depending on whether the relevant Ist and Soll SGBMIDs match. The
 * rest disables lines tied to a non-executable bootloader flash and builds a filter copy that bars
 * ID backup, restore and delete.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionForTA;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

/**
 * Every method is static and mutates the TAL, TA or filter objects passed in, so callers must not
 * hand the same objects to concurrent calls.
 */
@NotThreadSafe
public class FilterAndTALModifier {
	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Pairs the two lists by index: the action at position i is set on every FSC deploy TA whose
	 * application ID equals the ID at position i. indexOf picks the first match, so with IDs [A,
	 * A] and actions [X, Y] every A TA gets X. Each TA in an FSC deploy is cast to FSCDeployTA, so
	 * a TA of another type there raises a ClassCastException. Unmatched TAs are left as they are.
	 */
	public static TAL changeSWTActionType(TAL pTAL, List<SWTApplicationID> pSWTApplicationIDs,
			List<SWTActionType> pSWTActionTypes) {
		// Unequal sizes would make pairing by index meaningless, so the call fails before any TA
		// is changed.
		if (pSWTApplicationIDs.size() != pSWTActionTypes.size()) {
			throw new PSdZArgumentException(PSdZErrorCodes.LIST_SIZES_MUST_BE_IDENTICAL);
		}

		for (TALLine talLine : pTAL.getTALLines()) {
			for (TA ta : talLine.getFSCDeploy().getTAs()) {
				FSCDeployTA fscDeployTA = (FSCDeployTA) ta;
				int idx = pSWTApplicationIDs.indexOf(fscDeployTA.getApplicationID());
				if (idx != -1) {
					fscDeployTA.setAction(pSWTActionTypes.get(idx));
				}
			}
		}

		return pTAL;
	}

	/**
	 * Copies FSC and FSC certificate bytes, plus the position, from the matching SWTApplication
	 * into each active FSC deploy TA whose action is activate-store or activate-upgrade. A TA
	 * without a matching application does not stop the call: it is logged, reported as a warn
	 * event and set to NOT_EXECUTABLE. A line left with no EXECUTABLE TA is marked NOT_EXECUTABLE
	 * as a whole before cleanTAL runs.
	 */
	public static TAL fillFSC(TAL pTAL, List<SWTApplication> pSWTApplications) {
		EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
		// Indexed by application ID; with duplicate IDs in the input, the later application
		// replaces the earlier one.
		Map<SWTApplicationID, SWTApplication> hm = new HashMap<>();

		for (SWTApplication swtApplication : pSWTApplications) {
			hm.put(swtApplication.getSWTApplicationID(), swtApplication);
		}

		for (TALLine talLine : pTAL.getTALLines()) {
			// Both flags are reset per line and set only when the FSC deploy category is non-empty
			// and not INACTIVE, so skipped lines keep their status.
			boolean hasAtLeastOneTransaction = false;
			boolean hasExecutableTransaction = false;
			if (!talLine.getFSCDeploy().getTAs().isEmpty()
					&& talLine.getFSCDeploy().getStatus() != ExecutionStatus.INACTIVE) {

				for (TA ta : talLine.getFSCDeploy().getTAs()) {
					hasAtLeastOneTransaction = true;
					FSCDeployTA fscDeployTA = (FSCDeployTA) ta;
					if (fscDeployTA.getStatus() != ExecutionStatus.INACTIVE
							&& (fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE
									|| fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
						SWTApplication app = hm.get(fscDeployTA.getApplicationID());
						if (app != null) {
							// With both values present, the application's values overwrite the
							// TA's. Otherwise only fields that are null or empty on the TA are
							// filled, so existing TA data is kept when the application lacks a
							// value.
							if (app.getFSC() != null && app.getFSCCert() != null) {
								fscDeployTA.setFSC(app.getFSC());
								fscDeployTA.setFSCCert(app.getFSCCert());
							} else {
								if (fscDeployTA.getFSC() == null || fscDeployTA.getFSC().length == 0) {
									if (app.getFSC() != null) {
										fscDeployTA.setFSC(app.getFSC());
									}
								}

								if (fscDeployTA.getFSCCert() == null || fscDeployTA.getFSCCert().length == 0) {
									if (app.getFSCCert() != null) {
										fscDeployTA.setFSCCert(app.getFSCCert());
									}
								}
							}

							// The position is copied whenever an application is found, whichever
							// FSC branch ran.
							fscDeployTA.setPosition(app.getPosition());
						} else {
							sLogger.warn(
									"No FSC found for diag address " + Integer.toString(talLine.getECUIdentifier().getDiagAddress().getOffsetAsInt())
											+ ", base variant=" + talLine.getECUIdentifier().getBaseVariant());
							// The exception is not thrown; it only carries the error code and ECU
							// context into the warn event, tagged with the current event ID.
							PSdZArgumentException pae = new PSdZArgumentException(PSdZErrorCodes.NO_FSC_FOUND, new ExecutionContext(
												ContextCategory.TAL, talLine.getECUIdentifier()));
							pae.setSessionId(eventManagerInternal.getCurrentEventID());
							eventManagerInternal.createWarnEventForException(pae);
							fscDeployTA.setStatus(ExecutionStatus.NOT_EXECUTABLE);
						}
					}

					// Checked for every TA of the line, including ones the action test skipped, so
					// a TA already EXECUTABLE with another action still keeps the line executable.
					if (fscDeployTA.getStatus() == ExecutionStatus.EXECUTABLE) {
						hasExecutableTransaction = true;
					}
				}
			}

			// Example: a line with TAs [INACTIVE, activate-store without an application] ends with
			// none EXECUTABLE, so both the line and its FSC deploy become NOT_EXECUTABLE.
			if (hasAtLeastOneTransaction && !hasExecutableTransaction) {
				talLine.setStatus(ExecutionStatus.NOT_EXECUTABLE);
				talLine.getFSCDeploy().setStatus(ExecutionStatus.NOT_EXECUTABLE);
			}
		}

		pTAL.cleanTAL();
		return pTAL;
	}

	/**
	 * Same filling rules as the list variant, but the application is looked up through the
	 * SWTAction by the ECU's diag address and the application ID. A missing application aborts the
	 * whole call with NO_FSC_FOUND. TAs filled before the throw keep their new values, and this
	 * variant changes no line status.
	 */
	public static TAL fillFSC(TAL pTAL, SWTAction pSWTAction) {
		for (TALLine talLine : pTAL.getTALLines()) {
			if (!talLine.getFSCDeploy().getTAs().isEmpty()
					&& talLine.getFSCDeploy().getStatus() != ExecutionStatus.INACTIVE) {

				for (TA ta : talLine.getFSCDeploy().getTAs()) {
					FSCDeployTA fscDeployTA = (FSCDeployTA) ta;
					if (fscDeployTA.getStatus() != ExecutionStatus.INACTIVE
							&& (fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE
									|| fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
						SWTApplication app = pSWTAction.getSWTApplication(talLine.getECUIdentifier().getDiagAddress(),
								fscDeployTA.getApplicationID());
						if (app != null) {
							if (app.getFSC() != null && app.getFSCCert() != null) {
								fscDeployTA.setFSC(app.getFSC());
								fscDeployTA.setFSCCert(app.getFSCCert());
							} else {
								if (fscDeployTA.getFSC() == null || fscDeployTA.getFSC().length == 0) {
									if (app.getFSC() != null) {
										fscDeployTA.setFSC(app.getFSC());
									}
								}

								if (fscDeployTA.getFSCCert() == null || fscDeployTA.getFSCCert().length == 0) {
									if (app.getFSCCert() != null) {
										fscDeployTA.setFSCCert(app.getFSCCert());
									}
								}
							}

							fscDeployTA.setPosition(app.getPosition());
						} else {
							throw new PSdZArgumentException(PSdZErrorCodes.NO_FSC_FOUND, new ExecutionContext(
									ContextCategory.TAL, talLine.getECUIdentifier()));
						}
					}
				}
			}
		}

		pTAL.cleanTAL();
		return pTAL;
	}

	public static TAL deleteSWTTransactions(TAL pTAL, List<SWTApplicationID> pSWTApplicationWhiteList,
			List<SWTApplicationID> pSWTApplicationBlackList) {
		// Passes only when exactly one list is non-null. With both null, true XOR true gives
		// false, and both set gives false too, so either case throws.
		if (!(pSWTApplicationWhiteList == null ^ pSWTApplicationBlackList == null)) {
			throw new PSdZArgumentException(PSdZErrorCodes.BLACK_OR_WHITELIST_HAVE_TO_BE_SUPPLIED_EXCLUSIVELY);
		}

		for (TALLine talLine : pTAL.getTALLines()) {
			FSCDeploy fscd = talLine.getFSCDeploy();
			// A new list is built and set back instead of removing entries during iteration. With
			// whitelist [A] and TAs [A, B], only A remains; with blacklist [A], only B remains. An
			// empty whitelist empties every FSC deploy.
			List<FSCDeployTA> newTAs = new ArrayList<FSCDeployTA>();

			for (TA ta : fscd.getTAs()) {
				FSCDeployTA fscDeployTA = (FSCDeployTA) ta;
				if (pSWTApplicationWhiteList != null) {
					if (pSWTApplicationWhiteList.contains(fscDeployTA.getApplicationID())) {
						newTAs.add(fscDeployTA);
					}
				} else if (pSWTApplicationBlackList != null
						&& !pSWTApplicationBlackList.contains(fscDeployTA.getApplicationID())) {
					newTAs.add(fscDeployTA);
				}
			}

			fscd.setTAs(newTAs);
		}

		return pTAL;
	}

	/**
	 * Empty categories are skipped. For any category but SW deploy, the filter is asked about the
	 * whole category at the line's diag address, and a refusal removes the entire line from pTAL.
	 * SW deploy is never removed wholesale; three checks strip the SWFK delete TAs, SWFK deploy
	 * TAs and SWFL deploy TAs the filter refuses, and the line stays.
	 */
	private static void filterTACategory(TAL pTAL, TALLine pTALLine, TALFilter pTALFilter, TACategory pTACategory,
			TACategories pTACategoryName) {
		if (!pTACategory.isEmpty()) {
			boolean isAllowed = false;
			if (!pTACategoryName.equals(TACategories.SW_DEPLOY)) {
				isAllowed = pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName, null, null);
				if (!isAllowed) {
					pTAL.removeTalLine(pTALLine);
				}

				return;
			}

			// The three checks are independent; each asks the filter separately and prunes
			// whatever TA list the previous check left in the category.
			filterSwDeleteTAsInSwDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);
			filterSwDeployTAsForSwfksInSwDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);
			filterSwDeployTAsForSwflsInSwDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);
		}

	}

	private static void filterSwDeployTAsForSwflsInSwDeploy(TALLine pTALLine, TALFilter pTALFilter, TACategory pTACategory,
			TACategories pTACategoryName) {
		// The fresh SWDeployTA instances serve only as type markers; filterGivenTas uses them just
		// for their class.
		Set<ProcessClass> onlySwfl = createFrom(ProcessClass.PC_SWFL);
		boolean swflDeployisAllowed = pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(),
				pTACategoryName, new SWDeployTA(), onlySwfl);
		if (!swflDeployisAllowed) {
			filterGivenTas(new SWDeployTA(), pTACategory, ProcessClass.PC_SWFL);
		}

	}

	private static void filterSwDeployTAsForSwfksInSwDeploy(TALLine pTALLine, TALFilter pTALFilter, TACategory pTACategory,
			TACategories pTACategoryName) {
		Set<ProcessClass> onlySwfk = createFrom(ProcessClass.PC_SWFK);
		boolean swfkDeployisAllowed = pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(),
				pTACategoryName, new SWDeployTA(), onlySwfk);
		if (!swfkDeployisAllowed) {
			filterGivenTas(new SWDeployTA(), pTACategory, ProcessClass.PC_SWFK);
		}

	}

	private static void filterSwDeleteTAsInSwDeploy(TALLine pTALLine, TALFilter pTALFilter, TACategory pTACategory,
			TACategories pTACategoryName) {
		Set<ProcessClass> onlySwfk = createFrom(ProcessClass.PC_SWFK);
		boolean swfkDeleteisAllowed = pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(),
				pTACategoryName, new SWDeleteTA(), onlySwfk);
		if (!swfkDeleteisAllowed) {
			filterGivenTas(new SWDeleteTA(), pTACategory, ProcessClass.PC_SWFK);
		}

	}

	// Keeps every TA except those of the given TA's type whose SGBMID has the given process class.
	private static void filterGivenTas(TA pTA, TACategory pTACategoryToBeFiltered, ProcessClass pProcessClass) {
		List<TA> toBeIncluded = new ArrayList<TA>();
		List<TA> tas = pTACategoryToBeFiltered.getTAs();
		for (TA currentTA : tas) {
			// Parsed as A || (B && C): a TA of another class is always kept, and one of the same
			// class is kept only when its SGBMID's process class differs. Example: filtering
			// SWDeployTA with SWFL keeps an SWDeleteTA with SWFL and an SWDeployTA with SWFK.
			if ((!currentTA.getClass().equals(pTA.getClass()))
					|| (currentTA.getClass().equals(pTA.getClass()))
					&& (!currentTA.getSGBMID().getProcessClass().equals(pProcessClass))) {
				toBeIncluded.add(currentTA);
			}
		}

		// The filtered list replaces the category's list; the list read earlier from getTAs is not
		// modified here.
		pTACategoryToBeFiltered.setTAs(toBeIncluded);
	}

	/**
	 * Returns a fresh mutable set; duplicate arguments collapse into one entry.
	 */
	private static Set<ProcessClass> createFrom(ProcessClass... classes) {
		Set<ProcessClass> toBeReturned = new HashSet<ProcessClass>();
		toBeReturned.addAll(Arrays.asList(classes));
		return toBeReturned;
	}

	public static TAL filterTAL(TAL pTAL, TALFilter pTALFilter) {
		sLogger.trace("input TAL of filterTAL:\n" + pTAL.getAsXML());
		sLogger.trace("input TAL-Filter of filterTAL:\n" + pTALFilter.getAsXML());

		// Iterates over a snapshot because filterTACategory may remove the current line from pTAL
		// during the loop.
		List<TALLine> talLines = new ArrayList<TALLine>(pTAL.getTALLines());

		for (TALLine talLine : talLines) {
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getIDBackup(), TACategories.ID_BACKUP);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getFSCBackup(), TACategories.FSC_BACKUP);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getHWInstall(), TACategories.HW_INSTALL);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getHWDeinstall(), TACategories.HW_DEINSTALL);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getBLFlash(), TACategories.BL_FLASH);
			// SW deploy is the only category filtered per TA rather than per line.
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getSWDeploy(), TACategories.SW_DEPLOY);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getCDDeploy(), TACategories.CD_DEPLOY);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getFSCDeploy(), TACategories.FSC_DEPLOY);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getIDRestore(), TACategories.ID_RESTORE);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getIDDelete(), TACategories.ID_DELETE);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getIBADeploy(), TACategories.IBA_DEPLOY);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getHDDUpdate(), TACategories.HDD_UPDATE);
			filterTACategory(pTAL, talLine, pTALFilter, talLine.getGatewayTableDeploy(), TACategories.GATEWAY_TABLE_DEPLOY);
		}

		pTAL.cleanTAL();
		sLogger.trace("output TAL of filterTAL:\n" + pTAL.getAsXML());

		return pTAL;
	}

	/**
	 * For every ECU of the Ist SVT that has an SVK reporting invalid programming dependencies,
	 * adjusts pFilter in place so flash categories for that ECU are forced or allowed. ECUs
	 * without an SVK are skipped, and a null Ist SVT makes the call do nothing.
	 */
	public static void adjustFilterForProgrammingDependenciesThatReturnedFailed(@Nonnull SVT pSVTIst,
			@Nullable SVT pSVTSoll, @Nonnull TALFilter pFilter) {
		if (pSVTIst != null) {
			for (ECU ecu : pSVTIst.getECUs()) {
				StandardSVK svk = ecu.getSVK();
				if (svk != null) {
					boolean valid = svk.hasValidProgDeps();
					if (!valid) {
						adjustFilterForProgrammingDependenciesForOneEcu(ecu, pFilter, pSVTIst, pSVTSoll);
					}
				}
			}

		}
	}

	/**
	 * Gathers this ECU's SGBMIDs from the Ist SVT and, if given, the Soll SVT, both looked up by
	 * primary diag address; an ECU missing there contributes an empty list. An ECU with no detail
	 * info or with ISO 14229 enabled gets BL flash, SW deploy and IBA deploy adjusted; otherwise
	 * only SW deploy is adjusted.
	 */
	private static void adjustFilterForProgrammingDependenciesForOneEcu(ECU pECU, TALFilter pFilter, SVT svtIst,
			SVT svtSoll) {
		if (pECU != null) {
			ECUIdentifier ecuid = pECU.getPrimaryKey();
			sLogger.info("Considering adjusting TAL filter for ECU " + ecuid.getBaseVariant() + ", diag: "
					+ ecuid.getDiagAddress() + " which has a ProgrammingDependencies value of "
					+ pECU.getSVK().getProgDepChecked());
			List<SGBMID> sgbmIdsFromIst = new ArrayList<SGBMID>();
			// pECU comes from the Ist SVT, but it is looked up again by primary diag address, so
			// the SGBMIDs come from whichever Ist ECU is registered at that address.
			ECU ecuFromIst = svtIst.getEcu(pECU.getPrimaryDiagAddress().getOffsetAsInt());
			if (ecuFromIst != null) {
				sgbmIdsFromIst = ecuFromIst.getSVK().getSGBMIDs();
			}

			// Without a Soll SVT the Soll set stays empty, so isIstEqualToSoll holds only when the
			// Ist side has no relevant SGBMIDs.
			List<SGBMID> sgbmIdsFromSoll = new ArrayList<SGBMID>();
			if (svtSoll != null) {
				ECU ecuFromSoll = svtSoll.getEcu(pECU.getPrimaryDiagAddress().getOffsetAsInt());
				if (ecuFromSoll != null) {
					sgbmIdsFromSoll = ecuFromSoll.getSVK().getSGBMIDs();
				}
			}

			Set<SGBMID> sgbmIdsFromIstAsSet = new HashSet<SGBMID>(sgbmIdsFromIst);
			Set<SGBMID> sgbmIdsFromSollAsSet = new HashSet<SGBMID>(sgbmIdsFromSoll);
			if (pECU.getDetailInfo() == null || pECU.getDetailInfo().isISO14229Enabled()) {
				sLogger.info("Will adjust TALFilter as both bootloader updates and SWDeploys are allowed");
				// Allows at most one warn event per ECU: the first category whose call reports a
				// sent event clears this flag. Example: if the filter already decides BL flash, no
				// event is sent there; SW deploy never reports one; so IBA deploy may send it
				// instead.
				boolean sendWarnEvent = true;
				DiagAddress[] diagAddresses = new DiagAddress[] { ecuid.getDiagAddress() };
				TACategories[] taCategoriesToBeGenerated = new TACategories[] { TACategories.BL_FLASH,
						TACategories.SW_DEPLOY, TACategories.IBA_DEPLOY };
				TACategories[] categories = taCategoriesToBeGenerated;
				int length = taCategoriesToBeGenerated.length;

				for (int i = 0; i < length; ++i) {
					TACategories taCat = categories[i];
					if (setTalFilterOptionsForProgrammingDependencies(pFilter, diagAddresses, taCat, sgbmIdsFromIstAsSet,
							sgbmIdsFromSollAsSet, sendWarnEvent, pECU)) {
						sendWarnEvent = false;
					}
				}
			} else {
				sLogger.info("Will adjust TALFilter only for SWDeploys as we have an KWP2000-ECU");
				DiagAddress[] diagAddresses = new DiagAddress[] { ecuid.getDiagAddress() };
				// KWP2000 ECUs pass true directly, since SW deploy is the only category adjusted
				// for them.
				setTalFilterOptionsForProgrammingDependencies(pFilter, diagAddresses, TACategories.SW_DEPLOY,
						sgbmIdsFromIstAsSet, sgbmIdsFromSollAsSet, true, pECU);
			}

		}
	}

	/**
	 * Only adjusts options the filter leaves open, judged at the first diag address. For SW deploy
	 * it adds MUST_BE_TREATED options when Ist equals Soll, one for each of SWFK deploy, SWFL
	 * deploy and SWFK delete, merged with existing non-conflicting TA filters; this branch fires
	 * no event and returns false. For other categories it sets MUST_BE_TREATED when Ist equals
	 * Soll, firing the event if pSendWarnEvent is set, and ALLOWED_TO_BE_TREATED otherwise; it
	 * returns whether the event fired.
	 */
	private static boolean setTalFilterOptionsForProgrammingDependencies(TALFilter pFilter,
			DiagAddress[] pDiagAddresses, TACategories pTaCategory, Set<SGBMID> pSgbmIdFromIst,
			Set<SGBMID> pSgbmIdsFromSoll, boolean pSendWarnEvent, ECU pECU) {
		boolean warnEventSent = false;
		if (pTaCategory == TACategories.SW_DEPLOY) {
			// HashSet iteration order is unspecified, so the SWFK and SWFL options may be added in
			// either order.
			Set<ProcessClass> beguProcessClasses = new HashSet<ProcessClass>();
			beguProcessClasses.add(ProcessClass.PC_SWFK);
			beguProcessClasses.add(ProcessClass.PC_SWFL);
			FilterOptionsForTACategories beguCategoryFilter;
			for (ProcessClass beguProcessClass : beguProcessClasses) {
				if (!isAllowedOrForbiddenByTalFilter(pFilter, pDiagAddresses[0], TACategories.SW_DEPLOY, new SWDeployTA(),
						Collections.singleton(beguProcessClass))
						&& isIstEqualToSoll(pSgbmIdFromIst, pSgbmIdsFromSoll)) {
					FilterOptionForTA beguTalFilterOption = new FilterOptionForTA(new SWDeployTA(),
							Collections.singleton(beguProcessClass), ActionValues.MUST_BE_TREATED);
					beguCategoryFilter = new FilterOptionsForTACategories(TACategories.SW_DEPLOY,
							Collections.singleton(beguProcessClass), ActionValues.MUST_BE_TREATED,
							Arrays.asList(beguTalFilterOption));
					pFilter.defineFilterForSelectedECUsRetainingNonconflictingTAFilters(pDiagAddresses,
							Arrays.asList(beguCategoryFilter));
				}
			}

			if (!isAllowedOrForbiddenByTalFilter(pFilter, pDiagAddresses[0], TACategories.SW_DEPLOY, new SWDeleteTA(),
					Collections.singleton(ProcessClass.PC_SWFK))
					&& isIstEqualToSoll(pSgbmIdFromIst, pSgbmIdsFromSoll)) {
				FilterOptionForTA beguTalFilterOption = new FilterOptionForTA(new SWDeleteTA(),
						Collections.singleton(ProcessClass.PC_SWFK), ActionValues.MUST_BE_TREATED);
				beguCategoryFilter = new FilterOptionsForTACategories(TACategories.SW_DEPLOY,
						Collections.singleton(ProcessClass.PC_SWFK), ActionValues.MUST_BE_TREATED,
						Arrays.asList(beguTalFilterOption));
				pFilter.defineFilterForSelectedECUsRetainingNonconflictingTAFilters(pDiagAddresses,
						Arrays.asList(beguCategoryFilter));
			}

			return warnEventSent;
		} else {
			// Passing a null TA and null process classes asks about the whole category.
			if (!isAllowedOrForbiddenByTalFilter(pFilter, pDiagAddresses[0], pTaCategory, null, null)) {
				if (isIstEqualToSoll(pSgbmIdFromIst, pSgbmIdsFromSoll)) {
					if (pSendWarnEvent) {
						sLogger.trace("Automatically generating TAs blFlash, swDeploy and cdDeploy");
						GeneratedTALChecker.fireEventProgrammingActionsForEcusWithProgrammingDependenciesChecked(
								pECU.getBaseVariant(), pECU.getPrimaryDiagAddress());
						warnEventSent = true;
					}

					pFilter.defineFilterForSelectedECUs(pDiagAddresses,
							Arrays.asList(
									new FilterOptionsForTACategories(pTaCategory, null, ActionValues.MUST_BE_TREATED, null)));
				} else {
					// When the relevant SGBMIDs differ, the category is only permitted, not
					// forced.
					pFilter.defineFilterForSelectedECUs(pDiagAddresses, Arrays.asList(new FilterOptionsForTACategories(
									pTaCategory, null, ActionValues.ALLOWED_TO_BE_TREATED, null)));
				}
			}

			return warnEventSent;
		}
	}

	/**
	 * Returns true when the filter already decides the case either way, by demanding generation or
	 * by disallowing it; false means the filter leaves it open. The local isAllowed holds the
	 * mustBeGenerated result.
	 */
	private static boolean isAllowedOrForbiddenByTalFilter(TALFilter pFilter, DiagAddress pDiagAddress,
			TACategories pTaCategories, TA pTa, Set<ProcessClass> pProcessClasses) {
		boolean isAllowed = pFilter.mustBeGenerated(pDiagAddress, pTaCategories, pTa, pProcessClasses);
		boolean isForbidden = !pFilter.isAllowed(pDiagAddress, pTaCategories, pTa, pProcessClasses);
		if (!isAllowed && !isForbidden) {
			return false;
		} else {
			return true;
		}
	}

	// Compares only the SGBMIDs whose process class is relevant for programming.
	static boolean isIstEqualToSoll(Set<SGBMID> sgbmIdsFromIstAsSet, Set<SGBMID> sgbmIdsFromSollAsSet) {
		Set<SGBMID> relevantSgbmIdsFromIstAsSet = new HashSet<SGBMID>();
		Set<SGBMID> relevantSgbmIdsFromSollAsSet = new HashSet<SGBMID>();
		Set<ProcessClass> relevantProcessClasses = createRelevantProcessClasses();
		Iterator sgbmIdIterator = sgbmIdsFromIstAsSet.iterator();

		SGBMID sgbmId;
		while (sgbmIdIterator.hasNext()) {
			sgbmId = (SGBMID) sgbmIdIterator.next();
			if (relevantProcessClasses.contains(sgbmId.getProcessClass())) {
				relevantSgbmIdsFromIstAsSet.add(sgbmId);
			}
		}

		sgbmIdIterator = sgbmIdsFromSollAsSet.iterator();

		while (sgbmIdIterator.hasNext()) {
			sgbmId = (SGBMID) sgbmIdIterator.next();
			if (relevantProcessClasses.contains(sgbmId.getProcessClass())) {
				relevantSgbmIdsFromSollAsSet.add(sgbmId);
			}
		}

		// Set equality ignores order and irrelevant process classes. Ist {SWFL a, BTLD b, X c} and
		// Soll {BTLD b, SWFL a} are equal when X is not a relevant class, while an extra SWFK
		// entry on either side makes them differ. Two empty results count as equal.
		if (relevantSgbmIdsFromIstAsSet.equals(relevantSgbmIdsFromSollAsSet)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds a new set on each call, so callers may modify it freely.
	 */
	private static Set<ProcessClass> createRelevantProcessClasses() {
		Set<ProcessClass> relevantProcessClasses = new HashSet<ProcessClass>();
		relevantProcessClasses.add(ProcessClass.PC_SWFL);
		relevantProcessClasses.add(ProcessClass.PC_SWFK);
		relevantProcessClasses.add(ProcessClass.PC_SWFF);
		relevantProcessClasses.add(ProcessClass.PC_ENTD);
		relevantProcessClasses.add(ProcessClass.PC_NAVD);
		relevantProcessClasses.add(ProcessClass.PC_IBAD);
		relevantProcessClasses.add(ProcessClass.PC_BTLD);
		relevantProcessClasses.add(ProcessClass.PC_BLUP);
		relevantProcessClasses.add(ProcessClass.PC_FLUP);
		relevantProcessClasses.add(ProcessClass.PC_FLSL);
		return relevantProcessClasses;
	}

	/**
	 * Acts on each BL flash line that is not executable, whose BL flash category is not
	 * executable, or that has any non-EXECUTABLE TA. It sets that ECU's lines in the
	 * DISABLE_ON_NOTEXEC_BLFLASH categories to not executable and fires a warn event naming the
	 * ECU. When the ECU shares its diag address with pPiaMaster, the lines under the PIA master
	 * identifier are disabled too; a null pPiaMaster skips that step.
	 */
	public static void disableTALLinesIfBLFlashNotExecutable(TAL pTAL, ECUIdentifier pPiaMaster) {
		EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);

		for (TALLine talLine : pTAL.getTALLines()) {
			// The status checks short-circuit in order, so allTAsExecutable runs only when both
			// statuses pass.
			if (talLine.getTACategories() == TACategories.BL_FLASH && (talLine.getStatus().isNotExecutable()
					|| talLine.getBLFlash().getStatus().isNotExecutable() || !allTAsExecutable(talLine.getBLFlash().getTAs()))) {
				ECUIdentifier current = talLine.getECUIdentifier();
				disableTALLines(pTAL, current, TACategories.DISABLE_ON_NOTEXEC_BLFLASH,
						PSdZEventCodes.TAL_LINES__FOR_ECU__WERE_SET_TO_NOTEXECUTABLE_BECAUSE_A_NECESSARY_BL_UPDATE_IS_NOTEXECUTABLE);
				if (pPiaMaster != null && current.getDiagAddress().equals(pPiaMaster.getDiagAddress())) {
					disableTALLines(pTAL, pPiaMaster, TACategories.DISABLE_ON_NOTEXEC_BLFLASH,
							PSdZEventCodes.TAL_LINES__FOR_ECU__WERE_SET_TO_NOTEXECUTABLE_BECAUSE_A_NECESSARY_BL_UPDATE_IS_NOTEXECUTABLE);
				}

				eventManager.firePSdZEvent(new PSdZWarnEvent(FilterAndTALModifier.class,
						PSdZEventCodes.TAL_LINES__FOR_ECU__WERE_SET_TO_NOTEXECUTABLE_BECAUSE_A_NECESSARY_BL_UPDATE_IS_NOTEXECUTABLE,
						eventManager.getCurrentEventID(), TACategories.DISABLE_ON_NOTEXEC_BLFLASH,
						talLine.getECUIdentifier()));
			}
		}

	}

	/**
	 * Works on a copy built from pTALFilter; the argument itself is not changed here. If none of
	 * ID backup, ID restore and ID delete is allowed globally (null diag address), the copy is
	 * returned as is. Otherwise all three are set to MUST_NOT_BE_TREATED for every ECU on the
	 * copy.
	 */
	public static TALFilter disableIdBackupIdRestoreAndIdDelete(@Nonnull TALFilter pTALFilter) {
		TALFilter talFilter = new TALFilter(pTALFilter);
		if (!pTALFilter.isAllowed(null, TACategories.ID_BACKUP, null, null)
				&& !pTALFilter.isAllowed(null, TACategories.ID_RESTORE, null, null)
				&& !pTALFilter.isAllowed(null, TACategories.ID_DELETE, null, null)) {
			return talFilter;
		} else {
			FilterOptionsForTACategories filterOptionsForTACategoriesIdBackup = new FilterOptionsForTACategories(
					TACategories.ID_BACKUP, null, ActionValues.MUST_NOT_BE_TREATED, null);
			FilterOptionsForTACategories filterOptionsForTACategoriesIdRestore = new FilterOptionsForTACategories(
					TACategories.ID_RESTORE, null, ActionValues.MUST_NOT_BE_TREATED, null);
			FilterOptionsForTACategories filterOptionsForTACategoriesIdDelete = new FilterOptionsForTACategories(
					TACategories.ID_DELETE, null, ActionValues.MUST_NOT_BE_TREATED, null);
			List<FilterOptionsForTACategories> options = new ArrayList<FilterOptionsForTACategories>();
			options.add(filterOptionsForTACategoriesIdBackup);
			options.add(filterOptionsForTACategoriesIdRestore);
			options.add(filterOptionsForTACategoriesIdDelete);
			talFilter.defineFilterForAllECUs(options);
			return talFilter;
		}
	}

	/**
	 * Returns true for an empty list; otherwise returns false at the first TA whose status is not
	 * EXECUTABLE. Example: [EXECUTABLE, NOT_EXECUTABLE] stops at the second TA and returns false.
	 */
	private static boolean allTAsExecutable(List<TA> pTAs) {
		Iterator iterator = pTAs.iterator();

		TA ta;
		do {
			if (!iterator.hasNext()) {
				return true;
			}

			ta = (TA) iterator.next();
		} while (ta.getStatus() == ExecutionStatus.EXECUTABLE);

		return false;
	}

	/**
	 * Touches only lines of the given ECU whose category is in pTaCategories. Each is set not
	 * executable and then passed to TALGeneratorHelper with the code and the arguments category
	 * and ECU identifier.
	 */
	private static void disableTALLines(TAL pTAL, ECUIdentifier pECEcuIdentifier, Set<TACategories> pTaCategories,
			PSdZCode pCode) {
		List<TALLine> linesByECU = pTAL.getLinesByECU(pECEcuIdentifier);
		Iterator lineIterator = linesByECU.iterator();

		while (lineIterator.hasNext()) {
			TALLine line = (TALLine) lineIterator.next();
			if (pTaCategories.contains(line.getTACategories())) {
				line.setToNotExecutable();
				Object[] args = new Object[] { line.getTACategories(), line.getECUIdentifier() };
				TALGeneratorHelper.handlePossibleDisabledTalLine(pTAL, line, true, pCode, args);
			}
		}

	}
}
