/*
 * Edits a TAL and its TAL filter between generation steps. It fills FSC and certificate bytes into
 * FSC deploy TAs from SWT applications, rewrites or prunes those TAs by application ID, and strips
 * categories, single TAs or whole TAL lines that a TALFilter does not allow. filterTAL drives
 * filterTACategory over fifteen categories of every line, and SW deploy and ECU mirror deploy are
 * narrowed per process class through filterGivenTas. The programming-dependency methods compare
 * the relevant SGBM IDs of an ECU in the ist and soll SVT and write options into the filter where
 * the user set none. All methods are static and work on the TAL or filter passed in; several of
 * them finish with cleanTAL.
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
import com.torvatec.psdz.api.data.tal.EcuMirrorDeployTA;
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
import com.torvatec.psdz.programmer.spec.to.ecu.ECUIdentifierInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTActionInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTECUInternal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

/**
 * Used internally to filter a TAL and the FSCs.
 * 
 */
@NotThreadSafe
public class FilterAndTALModifier {

    /** A logger. */
    private static final Logger sLogger = LoggerFactory.create();

    /** The set of valid process classes in ecu mirror deploy. */
    private static final Set<ProcessClass> mValidEcuMirrorDeployProcessClasses = new HashSet<>(
        Arrays.asList(ProcessClass.PC_BTLD, ProcessClass.PC_SWFL, ProcessClass.PC_SWFK, ProcessClass.PC_FLSL,
            ProcessClass.PC_IBAD, ProcessClass.PC_NAVD, ProcessClass.PC_ENTD));

    /**
     * Sets a new action on FSC deploy TAs whose application ID appears in pSWTApplicationIDs,
     * taking the action at the same index of pSWTActionTypes, so the ID at index 2 pairs with the
     * type at index 2. The TAL is changed in place and returned with no cleanTAL and no status
     * change.
     */
    public static TAL changeSWTActionType(TAL pTAL, List<SWTApplicationID> pSWTApplicationIDs,
        List<SWTActionType> pSWTActionTypes) {
        // With unequal lengths, indexOf could return an index that has no matching action type, so
        // mismatched lists are rejected before any TA is touched.
        if (pSWTApplicationIDs.size() != pSWTActionTypes.size()) {
            throw new PSdZArgumentException(PSdZErrorCodes.LIST_SIZES_MUST_BE_IDENTICAL);
        }
        // Every line is visited, including lines whose FSC deploy is inactive; an empty TA list
        // simply skips the inner loop.
        for (TALLine talLine : pTAL.getTALLines()) {
            for (TA ta : talLine.getFSCDeploy().getTAs()) {
                // The cast assumes the FSC deploy category holds only FSCDeployTA instances; any
                // other TA type would raise a ClassCastException.
                FSCDeployTA fscDeployTA = (FSCDeployTA)ta;
                // indexOf uses equals and returns the first match, so an ID listed twice only gets
                // the action at its first position; TAs whose ID is not listed are left unchanged.
                int idx = pSWTApplicationIDs.indexOf(fscDeployTA.getApplicationID());
                if (idx != -1) {
                    fscDeployTA.setAction(pSWTActionTypes.get(idx));
                }
            }
        }
        return pTAL;
    }

    /**
     * Will fill the FSCs in the TAL based on the FSCs present in {@link SWTApplication}.
     */
    public static TAL fillFSC(TAL pTAL, List<SWTApplication> pSWTApplications) {
        // The event manager is fetched once up front and is used only when no application exists
        // for a TA, to report that gap as a warning instead of failing the call.
        EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
        // Applications are keyed by ID alone, not by ECU. When two applications share an ID, the
        // later one in the list replaces the earlier one, and that application then serves every
        // ECU.
        Map<SWTApplicationID, SWTApplication> swtApplicationsById = new HashMap<>();
        for (SWTApplication swtApplication : pSWTApplications) {
            swtApplicationsById.put(swtApplication.getSWTApplicationID(), swtApplication);
        }
        for (TALLine talLine : pTAL.getTALLines()) {
            // Both flags are reset for each TAL line and decide below whether the whole line must
            // be marked not executable.
            boolean hasAtLeastOneTransaction = false;
            boolean hasExecutableTransaction = false;

            // Lines without FSC TAs, or with an inactive FSC deploy, are skipped entirely, and
            // because the flags stay false their status is left as it was.
            if (!talLine.getFSCDeploy().getTAs().isEmpty()
                && talLine.getFSCDeploy().getStatus() != ExecutionStatus.INACTIVE) {

                for (TA ta : talLine.getFSCDeploy().getTAs()) {
                    hasAtLeastOneTransaction = true;
                    final FSCDeployTA fscDeployTA = (FSCDeployTA)ta;
                    // Only active TAs whose action is activate-store or activate-upgrade receive
                    // FSC data; other TAs pass through untouched but still count toward the
                    // executable check below.
                    if (fscDeployTA.getStatus() != ExecutionStatus.INACTIVE
                        && (fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE
                            || fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
                        final SWTApplication app = swtApplicationsById.get(fscDeployTA.getApplicationID());
                        if (app != null) {

                            // When the application supplies both FSC and certificate, they
                            // overwrite whatever the TA held. Otherwise each value is filled only
                            // where the TA has null or an empty array. For example, an app with an
                            // FSC but a null certificate leaves the TA's own certificate in place,
                            // and sets the FSC only if the TA's FSC was null or empty.
                            if (app.getFSC() != null && app.getFSCCert() != null) {
                                fscDeployTA.setFSC(app.getFSC());
                                fscDeployTA.setFSCCert(app.getFSCCert());
                            } else {
                                if ((fscDeployTA.getFSC() == null || fscDeployTA.getFSC().length == 0)
                                    && app.getFSC() != null) {
                                    fscDeployTA.setFSC(app.getFSC());
                                }
                                if ((fscDeployTA.getFSCCert() == null || fscDeployTA.getFSCCert().length == 0)
                                    && app.getFSCCert() != null) {
                                    fscDeployTA.setFSCCert(app.getFSCCert());
                                }
                            }

                            // The position is copied whenever an application is found, whether or
                            // not any FSC bytes were copied.
                            fscDeployTA.setPosition(app.getPosition());
                        } else {
                            // A missing application does not abort the call. The gap is logged
                            // with the ECU's diag address and base variant, raised as a warn event
                            // tied to the current event ID, and only this one TA is made not
                            // executable.
                            sLogger.warn("No FSC found for diag address "
                                + Integer.toString(talLine.getECUIdentifier().getDiagAddress().getOffsetAsInt())
                                + ", base variant=" + talLine.getECUIdentifier().getBaseVariant());
                            // If no FSC is found, the TA is set to NOT EXECUTABLE
                            final PSdZArgumentException pae = new PSdZArgumentException(PSdZErrorCodes.NO_FSC_FOUND,
                                new ExecutionContext(ContextCategory.TAL, talLine.getECUIdentifier()));
                            pae.setSessionId(eventManagerInternal.getCurrentEventID());
                            eventManagerInternal.createWarnEventForException(pae);

                            fscDeployTA.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                        }
                    }
                    // The status is read after any change above, so a TA just set to
                    // NOT_EXECUTABLE no longer counts. Any status other than EXECUTABLE, such as
                    // INACTIVE, does not count either.
                    if (fscDeployTA.getStatus() == ExecutionStatus.EXECUTABLE) {
                        hasExecutableTransaction = true;
                    }
                }
            }
            // A line that has at least one FSC TA but none left EXECUTABLE is disabled at both
            // levels, the TAL line and its FSC deploy. For example, two TAs where one is INACTIVE
            // and the other had no application leave the flag false, so the line becomes
            // NOT_EXECUTABLE.
            if (hasAtLeastOneTransaction && !hasExecutableTransaction) {
                talLine.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                talLine.getFSCDeploy().setStatus(ExecutionStatus.NOT_EXECUTABLE);
            }
        }
        pTAL.cleanTAL();
        return pTAL;
    }

    /**
     * Will fill the FSCs in the TAL based on the FSCs present in {@link SWTAction}.
     * 
     * @throws PSdZArgumentException if no FSC could be found for the {@link SWTApplicationID}
     */
    public static TAL fillFSC(TAL pTAL, SWTAction pSWTAction) {
        // Applies the same filling rules as the list-based overload, but each application is
        // looked up per ECU through the SWT action, by diag address and application ID. A missing
        // application is an error here, not a warning, and no TA or line status is changed.
        for (TALLine talLine : pTAL.getTALLines()) {
            if (!talLine.getFSCDeploy().getTAs().isEmpty()
                && talLine.getFSCDeploy().getStatus() != ExecutionStatus.INACTIVE) {
                for (TA ta : talLine.getFSCDeploy().getTAs()) {
                    final FSCDeployTA fscDeployTA = (FSCDeployTA)ta;
                    if (fscDeployTA.getStatus() != ExecutionStatus.INACTIVE
                        && (fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE
                            || fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE)) {
                        // Looking up by the line's diag address keeps apart applications that
                        // share an ID on different ECUs, which the ID-only map of the other
                        // overload cannot do.
                        final SWTApplication app = pSWTAction.getSWTApplication(
                            talLine.getECUIdentifier().getDiagAddress(), fscDeployTA.getApplicationID());
                        if (app != null) {

                            // This uses the same rule as the list overload: overwrite both values
                            // when both exist, otherwise fill only the empty ones.
                            if (app.getFSC() != null && app.getFSCCert() != null) {
                                fscDeployTA.setFSC(app.getFSC());
                                fscDeployTA.setFSCCert(app.getFSCCert());
                            } else {
                                if ((fscDeployTA.getFSC() == null || fscDeployTA.getFSC().length == 0)
                                    && app.getFSC() != null) {
                                    fscDeployTA.setFSC(app.getFSC());
                                }
                                if ((fscDeployTA.getFSCCert() == null || fscDeployTA.getFSCCert().length == 0)
                                    && app.getFSCCert() != null) {
                                    fscDeployTA.setFSCCert(app.getFSCCert());
                                }
                            }

                            fscDeployTA.setPosition(app.getPosition());
                        } else {
                            // The exception leaves the TAL partly updated: TAs handled before this
                            // one keep their copied FSC, certificate and position, and cleanTAL is
                            // not reached.
                            throw new PSdZArgumentException(PSdZErrorCodes.NO_FSC_FOUND,
                                new ExecutionContext(ContextCategory.TAL, talLine.getECUIdentifier()));
                        }
                    }
                }
            }
        }
        pTAL.cleanTAL();
        return pTAL;
    }

    /**
     * Add new FSCs as a new TALLine.
     */
    public static TAL addFSCTALLines(TAL pTal, SWTActionInternal pSWTAction, SVT pSVTist) {
        // create a fscGenerator
        FscGenerator fscGenerator = new FscGenerator(new TALFilter(), new HashSet<>());
        // A generator built from a default TALFilter and an empty set serves this one call.
        // cleanTAL follows because the helper extends the TAL without cleaning it.
        addFSCTALLinesFromSWTAction(pTal, pSWTAction, pSVTist, fscGenerator);
        pTal.cleanTAL();
        return pTal;
    }

    /**
     * Calculates the FSC deploys for every ECU of the given SWT action.
     * 
     * @param pTal
     * @param pSWTAction
     * @param pSVTist
     * @param fscGenerator
     */
    public static void addFSCTALLinesFromSWTAction(TAL pTal, SWTActionInternal pSWTAction, SVT pSVTist,
        FscGenerator fscGenerator) {
        // Each ECU of the SWT action is passed to the generator with its own applications and the
        // integer offset of its diag address. The TAL is extended in place and left uncleaned, so
        // callers that need a clean TAL must call cleanTAL, as addFSCTALLines does.
        for (SWTECUInternal swtECU : pSWTAction.getSWTECUs()) {
            ECUIdentifierInternal swtEcuIdentifier = swtECU.getECUIdentifier();
            List<SWTApplicationInternal> swtApplicationList = swtECU.getSWTApplications();
            fscGenerator.calculateFSCDeploy(pTal, swtApplicationList, pSVTist, swtEcuIdentifier.getDiagAddress().getOffsetAsInt());
        }
    }

    /**
     * Will delete one or more SWTApplications from the FSCDeploysteps.
     * 
     * @param pTAL
     * @param pSWTApplicationWhiteList
     * @param pSWTApplicationBlackList
     */
    public static TAL deleteSWTTransactions(TAL pTAL, List<SWTApplicationID> pSWTApplicationWhiteList,
        List<SWTApplicationID> pSWTApplicationBlackList) {

        // The XOR requires exactly one list: both null or both supplied throws before the TAL is
        // touched. An empty whitelist is accepted and removes every FSC TA, while an empty
        // blacklist keeps them all.
        if (!(pSWTApplicationWhiteList == null ^ pSWTApplicationBlackList == null)) {
            throw new PSdZArgumentException(PSdZErrorCodes.BLACK_OR_WHITELIST_HAVE_TO_BE_SUPPLIED_EXCLUSIVELY);
        }
        // Each line's FSC TAs are rebuilt into a new list in their original order and set back.
        // Line and category statuses are not recalculated, and emptied categories are not cleaned
        // here.
        for (TALLine talLine : pTAL.getTALLines()) {
            FSCDeploy fscd = talLine.getFSCDeploy();
            List<FSCDeployTA> newTAs = new ArrayList<FSCDeployTA>();
            for (TA ta : fscd.getTAs()) {
                FSCDeployTA fscDeployTA = (FSCDeployTA)ta;
                // With a whitelist, a TA is kept only when its ID is listed; with a blacklist,
                // only when it is not. For example, with blacklist [A], TAs for A are dropped and
                // TAs for B stay.
                if (pSWTApplicationWhiteList != null) {
                    if (pSWTApplicationWhiteList.contains(fscDeployTA.getApplicationID())) {
                        newTAs.add(fscDeployTA);
                    }
                } else if (pSWTApplicationBlackList != null) {
                    if (!pSWTApplicationBlackList.contains(fscDeployTA.getApplicationID())) {
                        newTAs.add(fscDeployTA);
                    }
                }
            }
            fscd.setTAs(newTAs);
        }

        return pTAL;
    }

    /**
     * Will filter out entire TACategories with a special handling of SW Deploy and ECU Mirror Deploy TAs.
     */
    private static void filterTACategory(TAL pTAL, TALLine pTALLine, TALFilter pTALFilter, TACategory pTACategory,
        TACategories pTACategoryName) {

        // Empty categories are skipped, so a filter that forbids a category never removes a line
        // that has no TAs in that category.
        if (!pTACategory.isEmpty()) {
            Set<ProcessClass> processClasses = null;
            TA ta = null;
            boolean isAllowed = false;

            // Categories other than SW deploy and ECU mirror deploy are judged as a whole, by
            // asking the filter with a null TA and null process classes. A forbidden category
            // removes the entire TAL line from the TAL, not just this category, which is why
            // filterTAL iterates over a copy of the line list.
            if (!(pTACategoryName.equals(TACategories.SW_DEPLOY)
                || pTACategoryName.equals(TACategories.ECU_MIRROR_DEPLOY))) {
                isAllowed =
                    pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName, ta,
                        processClasses);
                if (!isAllowed) {
                    pTAL.removeTalLine(pTALLine);
                }
            } else {
                // SW-Deploy
                if (pTACategoryName.equals(TACategories.SW_DEPLOY)) {
                    // SW deploy is checked through three independent probes: SW delete of SWFK, SW
                    // deploy of SWFK and SW deploy of SWFL. TAs of any other type or process class
                    // in this category are never removed here.
                    filterSwDeleteTAsInSwDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);
                    filterSwDeployTAsForSwfksInSwDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);
                    filterSwDeployTAsForSwflsInSwDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);
                }

                // ecu_mirror_deploy
                if (pTACategoryName.equals(TACategories.ECU_MIRROR_DEPLOY)) {
                    filterProcessClassesEcuMirrorDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);
                }
            }
        }
    }

    /**
     * @param pTALLine
     * @param pTALFilter
     * @param pTACategory
     * @param pTACategoryName
     */
    private static void filterProcessClassesEcuMirrorDeploy(TALLine pTALLine, TALFilter pTALFilter,
        TACategory pTACategory, TACategories pTACategoryName) {
        // Each process class in the fixed set of seven (BTLD, SWFL, SWFK, FLSL, IBAD, NAVD, ENTD)
        // is checked on its own, so mirror TAs for one class can be dropped while the others stay.
        // TAs with a process class outside that set are never filtered here.
        for (ProcessClass processClass : mValidEcuMirrorDeployProcessClasses) {
            filterProcessClassEcuMirrorDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName, processClass);
        }
    }

    /**
     * @param pTALLine
     * @param pTALFilter
     * @param pTACategory
     * @param pTACategoryName
     * @param pProcessClass
     */
    private static void filterProcessClassEcuMirrorDeploy(TALLine pTALLine, TALFilter pTALFilter,
        TACategory pTACategory, TACategories pTACategoryName, ProcessClass pProcessClass) {
        // The new EcuMirrorDeployTA only serves as a type probe for the filter and for
        // filterGivenTas, which compares runtime classes, not instances.
        boolean isAllowed =
            pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName,
                new EcuMirrorDeployTA(), createFrom(pProcessClass));
        if (!isAllowed) {
            filterGivenTas(new EcuMirrorDeployTA(), pTACategory, pProcessClass);
        }
    }

    /**
     * Asks whether SW deploy TAs for SWFL are allowed on this ECU and, if not, removes only those
     * TAs from the category. SWFK deploys and SW delete TAs are left to the sibling checks.
     */
    private static void filterSwDeployTAsForSwflsInSwDeploy(TALLine pTALLine, TALFilter pTALFilter,
        TACategory pTACategory, TACategories pTACategoryName) {
        Set<ProcessClass> onlySwfl = createFrom(ProcessClass.PC_SWFL);
        boolean swflDeployisAllowed =
            pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName, new SWDeployTA(),
                onlySwfl);
        if (!swflDeployisAllowed) {
            filterGivenTas(new SWDeployTA(), pTACategory, ProcessClass.PC_SWFL);
        }
    }

    /**
     * @param pTALLine
     * @param pTALFilter
     * @param pTACategory
     * @param pTACategoryName
     */
    private static void filterSwDeployTAsForSwfksInSwDeploy(TALLine pTALLine, TALFilter pTALFilter,
        TACategory pTACategory, TACategories pTACategoryName) {
        // This is the same probe as the SWFL variant, restricted to SWFK; the singleton set makes
        // the filter answer for exactly that process class.
        Set<ProcessClass> onlySwfk = createFrom(ProcessClass.PC_SWFK);
        boolean swfkDeployisAllowed =
            pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName, new SWDeployTA(),
                onlySwfk);
        if (!swfkDeployisAllowed) {
            filterGivenTas(new SWDeployTA(), pTACategory, ProcessClass.PC_SWFK);
        }
    }

    /**
     * SW delete TAs sit inside the SW deploy category, so they are filtered here by class
     * SWDeleteTA and process class SWFK; SW delete TAs of other process classes are kept.
     */
    private static void filterSwDeleteTAsInSwDeploy(TALLine pTALLine, TALFilter pTALFilter, TACategory pTACategory,
        TACategories pTACategoryName) {
        Set<ProcessClass> onlySwfk = createFrom(ProcessClass.PC_SWFK);
        boolean swfkDeleteisAllowed =
            pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName, new SWDeleteTA(),
                onlySwfk);
        if (!swfkDeleteisAllowed) {
            filterGivenTas(new SWDeleteTA(), pTACategory, ProcessClass.PC_SWFK);
        }
    }

    /**
     * Removes the TAs of the class of pTA with the given process class from the category.
     * 
     * @param pTA executed TA class.
     * @param pTACategoryToBeFiltered the category whose TAs are filtered
     * @param pProcessClass process class of the TAs to be removed
     */
    private static void filterGivenTas(TA pTA, TACategory pTACategoryToBeFiltered,
        ProcessClass pProcessClass) {
        // A TA is kept if its runtime class differs from pTA's, or if the class matches but the
        // process class of its SGBM ID differs. For example, with an SWDeployTA probe and PC_SWFL,
        // an SWDeployTA for SWFK and an SWDeleteTA for SWFL are both kept, and only the SWDeployTA
        // for SWFL is dropped.
        List<TA> toBeIncluded = new ArrayList<>();
        List<TA> tas = pTACategoryToBeFiltered.getTAs();
        for (TA currentTA : tas) {
            // Because && binds tighter than ||, this reads as: different class, or (same class and
            // a different process class).
            if (!currentTA.getClass().equals(pTA.getClass())
                || currentTA.getClass().equals(pTA.getClass())
                && !currentTA.getSGBMID().getProcessClass().equals(pProcessClass)) {
                toBeIncluded.add(currentTA);
            }
        }
        // The TA list is replaced even when nothing was removed, and the category may end up
        // empty, which is why filterTAL calls cleanTAL once all lines are done.
        pTACategoryToBeFiltered.setTAs(toBeIncluded);
    }

    /**
     * @param classes the process classes to be put into the set
     * @return a new set containing the given process classes
     */
    private static Set<ProcessClass> createFrom(ProcessClass... classes) {
        // Returns a new mutable HashSet on every call, so no probe shares a set with another;
        // duplicate arguments collapse into one entry.
        Set<ProcessClass> toBeReturned = new HashSet<>();
        toBeReturned.addAll(Arrays.asList(classes));
        return toBeReturned;
    }

    /**
     * High level method for filter an entire TAL
     */
    public static TAL filterTAL(TAL pTAL, TALFilter pTALFilter) {

        sLogger.trace("input TAL of filterTAL:\n" + pTAL.getAsXML());
        sLogger.trace("input TAL-Filter of filterTAL:\n" + pTALFilter.getAsXML());
        // for each talLine execute all filter calls on it.
        List<TALLine> talLines = new ArrayList<TALLine>(pTAL.getTALLines());
        // The loop walks a copy because filterTACategory may remove the current line from pTAL.
        // Once a line is removed, the remaining category calls still run on that line object.
        for (TALLine talLine : talLines) {
            // Categories are checked in this fixed order. A forbidden whole-category check removes
            // the line, and no later check on that line can bring it back.
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getIDBackup(), TACategories.ID_BACKUP);//0
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getFSCBackup(), TACategories.FSC_BACKUP);//1
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getHWInstall(), TACategories.HW_INSTALL);//2
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getHWDeinstall(), TACategories.HW_DEINSTALL);//3
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getBLFlash(), TACategories.BL_FLASH);//4
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getSWDeploy(), TACategories.SW_DEPLOY);//5
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getCDDeploy(), TACategories.CD_DEPLOY);//6
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getFSCDeploy(), TACategories.FSC_DEPLOY);//7
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getIDRestore(), TACategories.ID_RESTORE);//8
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getIBADeploy(), TACategories.IBA_DEPLOY);//9
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getHDDUpdate(), TACategories.HDD_UPDATE);//10
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getGatewayTableDeploy(), TACategories.GATEWAY_TABLE_DEPLOY);//11
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getEcuMirrorDeploy(), TACategories.ECU_MIRROR_DEPLOY);//12
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getEcuActivate(), TACategories.ECU_ACTIVATE);//13
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getEcuPoll(), TACategories.ECU_POLL);//14
        }

        // make sure the TAL does not contain any empty taCategories.
        pTAL.cleanTAL();
        sLogger.trace("output TAL of filterTAL:\n" + pTAL.getAsXML());
        return pTAL;
    }

    /**
     * Adjusts a TALFilter for every ECU of the ist SVT whose SVK has no valid programming dependencies.
     * 
     * @param pSVTIst
     * @param pSVTSoll
     * @param pFilter
     */
    public static void adjustFilterForProgrammingDependenciesThatReturnedFailed(@Nonnull SVT pSVTIst,
        @Nullable SVT pSVTSoll, @Nonnull TALFilter pFilter) {
        // Despite the @Nonnull annotation, a null ist SVT is accepted and leaves the filter
        // unchanged. Only ECUs that have an SVK whose programming dependencies are not valid get
        // their filter adjusted, and pFilter is modified in place.
        if (pSVTIst != null) {
            for (ECU ecu : pSVTIst.getECUs()) {
                StandardSVK svk = ecu.getSVK();
                if (svk != null && !svk.hasValidProgDeps()) {
                    adjustFilterForProgrammingDependenciesForOneEcu(ecu, pFilter, pSVTIst, pSVTSoll);
                }
            }
        }
    }

    /**
     * @param pECU
     * @param pFilter
     * @param svtIst
     * @param svtSoll
     */
    private static void adjustFilterForProgrammingDependenciesForOneEcu(ECU pECU, TALFilter pFilter, SVT svtIst,
        SVT svtSoll) {
        // Logs the ECU and its prog-dep value, then gathers the SGBM IDs of the ECU with the same
        // primary diag address from ist and, if given, from soll. An ECU missing from either SVT
        // contributes an empty list.
        if (pECU != null) {
            ECUIdentifier ecuid = pECU.getPrimaryKey();
            sLogger.info("Considering adjusting TAL filter for ECU " + ecuid.getBaseVariant() + ", diag: "
                + ecuid.getDiagAddress()
                + " which has a ProgrammingDependencies value of " + pECU.getSVK().getProgDepChecked());
            // collect the SGBM IDs of the ECU in ist
            List<SGBMID> sgbmIdsFromIst = new ArrayList<SGBMID>();
            // The ECU is looked up again in the ist SVT by the offset of its primary diag address,
            // not used directly.
            ECU ecuFromIst = svtIst.getEcu(pECU.getPrimaryDiagAddress().getOffsetAsInt());
            if (ecuFromIst != null) {
                sgbmIdsFromIst = ecuFromIst.getSVK().getSGBMIDs();
            }

            // and now the same from the soll SVT, for comparison purposes
            List<SGBMID> sgbmIdsFromSoll = new ArrayList<SGBMID>();
            // Without a soll SVT the soll set stays empty, so isIstEqualToSoll is true only if the
            // ECU also has no SGBM IDs of the relevant process classes.
            if (svtSoll != null) {
                ECU ecuFromSoll = svtSoll.getEcu(pECU.getPrimaryDiagAddress().getOffsetAsInt());
                if (ecuFromSoll != null) {
                    sgbmIdsFromSoll = ecuFromSoll.getSVK().getSGBMIDs();
                }
            }

            Set<SGBMID> sgbmIdsFromIstAsSet = new HashSet<>(sgbmIdsFromIst);
            Set<SGBMID> sgbmIdsFromSollAsSet = new HashSet<>(sgbmIdsFromSoll);

            // Starts true so that the first category that sends the warn event can do so; after
            // that it is false and later categories stay silent.
            boolean sendWarnEvent = true;

            // only if ECU is on ISO14229 we allow FLUP/BLUP and SWDeploy/IBA in TAL
            if (pECU.getDetailInfo() == null || pECU.getDetailInfo().isISO14229Enabled()) {
                sLogger.info("Will adjust TALFilter as both bootloader updates and SWDeploys are allowed");
                DiagAddress[] diagAddresses = { ecuid.getDiagAddress() };
                // a swDeploy needs to be checked for every process class separately
                TACategories[] taCategoriesToBeGenerated =
                    { TACategories.BL_FLASH, TACategories.SW_DEPLOY, TACategories.IBA_DEPLOY };

                // Only BL_FLASH or IBA_DEPLOY can send the warning, because the SW_DEPLOY path
                // always returns false. BL_FLASH therefore sends it whenever that category was
                // undecided and ist equals soll, and IBA_DEPLOY then stays silent.
                for (TACategories taCat : taCategoriesToBeGenerated) {
                    if (setTalFilterOptionsForProgrammingDependencies(
                        pFilter, diagAddresses, taCat, sgbmIdsFromIstAsSet, sgbmIdsFromSollAsSet, sendWarnEvent,
                        pECU)) {
                        sendWarnEvent = false;
                    }
                }
            } else {
                sLogger.info("Will adjust TALFilter only for SWDeploys as we have an KWP2000-ECU");
                DiagAddress[] diagAddresses = { ecuid.getDiagAddress() };
                // Only SW deploy is passed for this ECU, and that path never sends the warn event,
                // so the true flag raises no event here.
                setTalFilterOptionsForProgrammingDependencies(pFilter, diagAddresses, TACategories.SW_DEPLOY,
                    sgbmIdsFromIstAsSet, sgbmIdsFromSollAsSet, true, pECU);
            }
        }
    }

    /**
     * @param pFilter
     * @param pDiagAddresses
     * @param pTaCategory
     * @param pSgbmIdFromIst
     * @param pSgbmIdsFromSoll
     * @param pSendWarnEvent
     * @param pECU
     * @return true if a warn event was sent
     */
    private static boolean setTalFilterOptionsForProgrammingDependencies(TALFilter pFilter,
        DiagAddress[] pDiagAddresses, TACategories pTaCategory, Set<SGBMID> pSgbmIdFromIst,
        Set<SGBMID> pSgbmIdsFromSoll, boolean pSendWarnEvent, ECU pECU) {

        // SW deploy is handled per process class and returns early without setting warnEventSent,
        // so for that category the result is always false. The checks read only pDiagAddresses[0],
        // while options are defined for every address in the array; callers here pass a single
        // address.
        boolean warnEventSent = false;

        if (pTaCategory == TACategories.SW_DEPLOY) {
            // handle this special case with its own code and return

            // begu filter options
            Set<ProcessClass> beguProcessClasses = new HashSet<>();
            beguProcessClasses.add(ProcessClass.PC_SWFK);
            beguProcessClasses.add(ProcessClass.PC_SWFL);

            for (ProcessClass beguProcessClass : beguProcessClasses) {

                // An option is added only where the user's filter neither forces nor forbids SW
                // deploy of this process class, and the relevant ist and soll SGBM IDs match. When
                // they differ, nothing is added for SW deploy at all.
                if (!isAllowedOrForbiddenByTalFilter(pFilter, pDiagAddresses[0],
                    TACategories.SW_DEPLOY, new SWDeployTA(), Collections.singleton(beguProcessClass))
                    && isIstEqualToSoll(pSgbmIdFromIst, pSgbmIdsFromSoll)) {

                    // if nothing specified, set swDeploy to "beGeneratedIfNecessary" for the particular process class
                    FilterOptionForTA beguTalFilterOption = new FilterOptionForTA(
                        new SWDeployTA(), Collections.singleton(beguProcessClass),
                        ActionValues.MUST_BE_TREATED);

                    // The category keeps the action value the filter already holds for SW deploy
                    // on this ECU, and the TA-level option marks this process class as
                    // MUST_BE_TREATED. This uses the retaining define call, unlike the plain
                    // defineFilterForSelectedECUs used for other categories.
                    FilterOptionsForTACategories beguSwDeployFilter = new FilterOptionsForTACategories(
                        TACategories.SW_DEPLOY, Collections.singleton(beguProcessClass),
                        pFilter.getActionValueForTaCategory(pDiagAddresses[0], TACategories.SW_DEPLOY),
                        Arrays.asList(beguTalFilterOption));
                    pFilter.defineFilterForSelectedECUsRetainingNonconflictingTAFilters(pDiagAddresses,
                        Arrays.asList(beguSwDeployFilter));
                }
            }

            // handle special case for SWFKs and SWDeletes
            if (!isAllowedOrForbiddenByTalFilter(pFilter, pDiagAddresses[0],
                TACategories.SW_DEPLOY, new SWDeleteTA(), Collections.singleton(ProcessClass.PC_SWFK))
                && isIstEqualToSoll(pSgbmIdFromIst, pSgbmIdsFromSoll)) {

                // if nothing specified, set swdelete to "beGeneratedIfNecessary" for swfk
                FilterOptionForTA beguTalFilterOption = new FilterOptionForTA(
                    new SWDeleteTA(), Collections.singleton(ProcessClass.PC_SWFK),
                    ActionValues.MUST_BE_TREATED);

                // SW delete of SWFK follows the same rule as the SW deploy probes: it is added as
                // MUST_BE_TREATED at TA level only when undecided and when ist equals soll,
                // keeping the existing SW deploy category action.
                FilterOptionsForTACategories beguSwDeleteFilter = new FilterOptionsForTACategories(
                    TACategories.SW_DEPLOY, Collections.singleton(ProcessClass.PC_SWFK),
                    pFilter.getActionValueForTaCategory(pDiagAddresses[0], TACategories.SW_DEPLOY),
                    Arrays.asList(beguTalFilterOption));
                pFilter.defineFilterForSelectedECUsRetainingNonconflictingTAFilters(pDiagAddresses,
                    Arrays.asList(beguSwDeleteFilter));
            }
            return warnEventSent;
        }
        // in all other cases (no swDeploy category):
        if (!isAllowedOrForbiddenByTalFilter(pFilter, pDiagAddresses[0], pTaCategory, null,
            null)) {
            // check if ist equals soll.

            if (isIstEqualToSoll(pSgbmIdFromIst, pSgbmIdsFromSoll)) {
                // The warn event is sent only when the caller still allows it. The MUST_BE_TREATED
                // option below is defined whether or not the event was sent.
                if (pSendWarnEvent) {
                    sLogger.trace("Automatically generating TAs blFlash, swDeploy and cdDeploy");
                    GeneratedTALChecker.fireEventProgrammingActionsForEcusWithProgrammingDependenciesChecked(
                        pECU.getBaseVariant(), pECU.getPrimaryDiagAddress());
                    warnEventSent = true;
                }

                // if nothing for this TA Category was specified by the user,
                // set Filter to generate all necessary BL UPs/FLUPs
                pFilter.defineFilterForSelectedECUs(pDiagAddresses,
                    Arrays.asList(new FilterOptionsForTACategories(pTaCategory,
                        null, ActionValues.MUST_BE_TREATED, null)));
            } else {
                // When ist and soll differ, an undecided category is only permitted, not required,
                // and becomes ALLOWED_TO_BE_TREATED. A category the user already forced or forbade
                // is never overwritten by either branch.
                pFilter.defineFilterForSelectedECUs(pDiagAddresses,
                    Arrays.asList(new FilterOptionsForTACategories(pTaCategory,
                        null, ActionValues.ALLOWED_TO_BE_TREATED, null)));
            }

        }

        return warnEventSent;
    }

    /**
     * @param pFilter
     * @param pDiagAddress
     * @param pTaCategories
     * @param pTa
     * @param pProcessClasses
     * @return true if according to the TAL Filter the TA is either forced to be generated or forbidden to be
     *         generated.
     */
    private static boolean isAllowedOrForbiddenByTalFilter(TALFilter pFilter, DiagAddress pDiagAddress,
        TACategories pTaCategories, TA pTa, Set<ProcessClass> pProcessClasses) {
        // The local named isAllowed holds the mustBeGenerated result. The method returns true when
        // the filter holds an explicit choice, either forcing generation or forbidding it; false
        // means the filter leaves it open, which is the only case in which the callers add
        // options.
        boolean isAllowed = pFilter.mustBeGenerated(pDiagAddress, pTaCategories, pTa, pProcessClasses);
        boolean isForbidden = !pFilter.isAllowed(pDiagAddress, pTaCategories, pTa, pProcessClasses);
        if (isAllowed || isForbidden) {
            return true;
        }
        return false;
    }

    /**
     * @param sgbmIdsFromIstAsSet
     * @param sgbmIdsFromSollAsSet
     * @return true if the SGBM IDs of the relevant process classes are equal in ist and soll
     */
    static boolean isIstEqualToSoll(Set<SGBMID> sgbmIdsFromIstAsSet, Set<SGBMID> sgbmIdsFromSollAsSet) {
        // Only IDs whose process class is one of the ten relevant classes are compared, as sets,
        // so order and duplicates do not matter and IDs of any other process class are ignored.
        // For example, ist {SWFL a, SWFK b} against soll {SWFL a} gives false, while two sets with
        // no relevant IDs, including two empty sets, give true.
        Set<SGBMID> relevantSgbmIdsFromIstAsSet = new HashSet<>();
        Set<SGBMID> relevantSgbmIdsFromSollAsSet = new HashSet<>();

        Set<ProcessClass> relevantProcessClasses = createRelevantProcessClasses();

        for (SGBMID idFromIst : sgbmIdsFromIstAsSet) {
            if (relevantProcessClasses.contains(idFromIst.getProcessClass())) {
                relevantSgbmIdsFromIstAsSet.add(idFromIst);
            }
        }
        for (SGBMID idFromSoll : sgbmIdsFromSollAsSet) {
            if (relevantProcessClasses.contains(idFromSoll.getProcessClass())) {
                relevantSgbmIdsFromSollAsSet.add(idFromSoll);
            }
        }

        if (relevantSgbmIdsFromIstAsSet.equals(relevantSgbmIdsFromSollAsSet)) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new set of the ten process classes on each call; isIstEqualToSoll calls it once
     * per comparison.
     */
    private static Set<ProcessClass> createRelevantProcessClasses() {
        Set<ProcessClass> relevantProcessClasses = new HashSet<>();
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
     * Will set the TAL lines of one ECU to NotExecutable, if the necessary blFlash is not executable.
     * 
     * If the PIA master ECU has the same diag address, its TAL lines will be disabled as well.
     * 
     * @param pTAL
     * @param pPiaMaster
     */
    public static void disableTALLinesIfBLFlashNotExecutable(TAL pTAL, ECUIdentifier pPiaMaster) {
        // Every BL_FLASH TAL line that is not executable at line or category level, or that has
        // any TA that is not EXECUTABLE, disables that ECU's lines in the
        // DISABLE_ON_NOTEXEC_BLFLASH categories and fires a warn event.
        final EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);

        for (TALLine talLine : pTAL.getTALLines()) {
            // The enum is compared by reference. An empty BL flash TA list counts as all
            // executable, so in that case only the two statuses can trigger.
            if (talLine.getTACategories() == TACategories.BL_FLASH
                && (talLine.getStatus().isNotExecutable() || talLine.getBLFlash().getStatus().isNotExecutable() || !allTAsExecutable(talLine.getBLFlash().getTAs()))) {
                ECUIdentifier current = talLine.getECUIdentifier();
                disableTALLines(pTAL, current, TACategories.DISABLE_ON_NOTEXEC_BLFLASH,
                    PSdZEventCodes.TAL_LINES__FOR_ECU__WERE_SET_TO_NOTEXECUTABLE_BECAUSE_A_NECESSARY_BL_UPDATE_IS_NOTEXECUTABLE);

                // if there is a PIA master ECU then disable its lines
                // as well
                if (pPiaMaster != null && current.getDiagAddress().equals(pPiaMaster.getDiagAddress())) {
                    // The PIA master is matched by diag address only. When it shares the address
                    // of the ECU whose BL flash failed, its lines are disabled as well, under its
                    // own identifier.
                    disableTALLines(pTAL, pPiaMaster, TACategories.DISABLE_ON_NOTEXEC_BLFLASH,
                        PSdZEventCodes.TAL_LINES__FOR_ECU__WERE_SET_TO_NOTEXECUTABLE_BECAUSE_A_NECESSARY_BL_UPDATE_IS_NOTEXECUTABLE);
                }

                // One warn event is fired per failing BL flash line, even when the PIA master's
                // lines were disabled too. Its arguments are the disabled category set and the ECU
                // identifier.
                eventManager.firePSdZEvent(new PSdZWarnEvent(FilterAndTALModifier.class, null,
                    PSdZEventCodes.TAL_LINES__FOR_ECU__WERE_SET_TO_NOTEXECUTABLE_BECAUSE_A_NECESSARY_BL_UPDATE_IS_NOTEXECUTABLE,
                    eventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL, talLine.getECUIdentifier()),
                    new Object[] { TACategories.DISABLE_ON_NOTEXEC_BLFLASH, talLine.getECUIdentifier() }));
            }
        }
    }

    /**
     * Disables the idBackup and idRestore categories for all ecus
     * 
     * @param pTALFilter
     */
    public static TALFilter disableIdBackupIdRestore(@Nonnull TALFilter pTALFilter) {
        // Changes go to a new TALFilter built from pTALFilter, and that filter is returned, so
        // callers must use the return value. If either category is still allowed for the null diag
        // address, both ID backup and ID restore are set to MUST_NOT_BE_TREATED for all ECUs;
        // otherwise the new filter is returned as constructed.
        TALFilter talFilter = new TALFilter(pTALFilter);
        if (pTALFilter.isAllowed(null, TACategories.ID_BACKUP, null, null)
            || pTALFilter.isAllowed(null, TACategories.ID_RESTORE, null, null)) {
            FilterOptionsForTACategories filterOptionsForTACategoriesIdBackup = new FilterOptionsForTACategories(
                TACategories.ID_BACKUP, null,
                ActionValues.MUST_NOT_BE_TREATED, null);
            FilterOptionsForTACategories filterOptionsForTACategoriesIdRestore = new FilterOptionsForTACategories(
                TACategories.ID_RESTORE, null,
                ActionValues.MUST_NOT_BE_TREATED, null);
            List<FilterOptionsForTACategories> options = new ArrayList<>();
            options.add(filterOptionsForTACategoriesIdBackup);
            options.add(filterOptionsForTACategoriesIdRestore);
            talFilter.defineFilterForAllECUs(options);
        }
        return talFilter;
    }

    /**
     * @param pTAs the TA list to check for execution status.
     * @return true: if all TAs are EXECUTABLE, false else
     */
    private static boolean allTAsExecutable(List<TA> pTAs) {
        // Any status other than EXECUTABLE, including INACTIVE, makes the result false; an empty
        // list returns true.
        for (TA ta : pTAs) {
            if (ta.getStatus() != ExecutionStatus.EXECUTABLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Disables a list of TA categories for a given ECU
     * 
     * @param pTAL
     * @param pECEcuIdentifier
     * @param pTaCategories
     * @param pCode
     */
    private static void disableTALLines(TAL pTAL, ECUIdentifier pECEcuIdentifier, Set<TACategories> pTaCategories,
        PSdZCode pCode) {
        // Only this ECU's lines whose category is in pTaCategories are changed. Each one is set
        // not executable and then passed to TALGeneratorHelper together with the TAL, the flag
        // true, the code, and its category and ECU identifier as event arguments.
        List<TALLine> linesByECU = pTAL.getLinesByECU(pECEcuIdentifier);
        for (TALLine line : linesByECU) {
            if (pTaCategories.contains(line.getTACategories())) {
                line.setToNotExecutable();
                Object[] args = { line.getTACategories(), line.getECUIdentifier() };
                TALGeneratorHelper.handlePossibleDisabledTalLine(pTAL, line, true, pCode, args);
            }
        }
    }
}
