/*
 * Edits TALs and TAL filters for the programming flow. It sets action types and FSC data on FSC
 * deploy TAs, prunes those TAs by a white- or blacklist, removes TAL lines or SW deploy TAs that a
 * filter forbids, and marks an ECU's lines not executable when its bootloader flash cannot run.
 * Most methods are static, change the TAL in place and return that same instance. The instance
 * fillFSC is the only user of the two event managers the constructor takes from the registry. The
 * filter methods work the other way round: they rewrite a TALFilter from SVT data, and
 * disableIdBackupIdRestoreAndIdDelete changes a copy instead.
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
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerBCI;
import com.torvatec.psdz.event.bci.EventManagerInternal;

import java.util.ArrayList;
import java.util.Arrays;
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
 * Mutates whatever TAL or TALFilter it is handed, so callers must not share those objects across
 * threads during a call.
 */
@NotThreadSafe
public class FilterAndTALModifier {
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Used only by the instance fillFSC, to raise a warn event when an activating FSC deploy TA
     * has no matching SWT application.
     */
    private final EventManagerInternal mEventManagerInternal;

    /**
     * Supplies the current event ID that becomes the session ID of that warn exception.
     */
    private final EventManagerBCI mEventManager;

    /**
     * Both managers are resolved once, at construction, so the registry must already hold them
     * when this object is created.
     */
    public FilterAndTALModifier() {
        mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
        mEventManager = Registry.getInstance().get(EventManagerBCI.class);

    }

    /**
     * Switches the actions of the FSC deploy TAs in the given TAL according to the lists given. The given TAL is
     * modified and returned.
     *
     * @param pTAL
     * @param pSWTApplicationIDs
     * @param pSWTActionTypes
     * @return
     */
    public static TAL changeSWTActionType(@Nonnull TAL pTAL, @Nonnull final List<SWTApplicationID> pSWTApplicationIDs,
        @Nonnull final List<SWTActionType> pSWTActionTypes) {

        // The two lists are parallel: the action type at index i belongs to the application ID at
        // index i, so unequal sizes are rejected before the TAL is touched.
        if (pSWTApplicationIDs.size() != pSWTActionTypes.size()) {
            throw new PSdZArgumentException(PSdZErrorCodes.LIST_SIZES_MUST_BE_IDENTICAL);
        } // if

        // Every line is visited, whatever its status, and inactive TAs are not skipped here.
        for (final TALLine talLine : pTAL.getTALLines()) {

            for (TA ta : talLine.getFSCDeploy().getTAs()) {
                // The cast assumes the FSC deploy category holds only FSCDeployTA instances; any
                // other TA type would raise a ClassCastException.
                final FSCDeployTA fscDeployTA = (FSCDeployTA) ta;

                // indexOf matches with equals and returns the first hit, so if an ID appears twice
                // only its first action type is used. For IDs [A, B] and types [STORE, UPGRADE], a
                // TA with ID B gets UPGRADE.
                final int idx = pSWTApplicationIDs.indexOf(fscDeployTA.getApplicationID());

                // TAs whose application ID is not in the list keep their current action.
                if (idx != -1) {
                    fscDeployTA.setAction(pSWTActionTypes.get(idx));
                }
            } // for

        } // for

        return pTAL;
    }

    /**
     * Fills FSC and FSC certificate of the activating FSC deploy TAs in the given TAL from the given SWT applications,
     * looked up by SWTApplicationID. TAs without a matching application are set to NOT_EXECUTABLE and a warn event is
     * created.
     * <p>
     * The given TAL is modified.
     *
     * @param pTAL
     * @param pSWTApplications
     * @return TAL
     */
    public TAL fillFSC(@Nonnull TAL pTAL, @Nonnull List<SWTApplication> pSWTApplications) {
        // With duplicate application IDs in the input, the later application overwrites the
        // earlier one in this map.
        Map<SWTApplicationID, SWTApplication> hm = new HashMap<>();

        for (SWTApplication swtApplication : pSWTApplications) {
            hm.put(swtApplication.getSWTApplicationID(), swtApplication);
        } // for

        for (TALLine talLine : pTAL.getTALLines()) {

            // These two flags decide, after the inner loop, whether the whole line must be
            // switched to NOT_EXECUTABLE.
            boolean hasAtLeastOneTransaction = false;
            boolean hasExecutableTransaction = false;

            // Lines with no FSC deploy TAs, or with an inactive FSC deploy category, are left
            // exactly as they are.
            if (talLine.getFSCDeploy().getTAs().isEmpty() || talLine.getFSCDeploy().getStatus() == ExecutionStatus.INACTIVE) {
                continue;
            } // if

            for (TA ta : talLine.getFSCDeploy().getTAs()) {
                // Inactive TAs still count as transactions, so a line whose TAs are all inactive
                // ends up NOT_EXECUTABLE.
                hasAtLeastOneTransaction = true;
                FSCDeployTA fscDeployTA = (FSCDeployTA) ta;

                if (fscDeployTA.getStatus() != ExecutionStatus.INACTIVE) {

                    // Only activating actions carry an FSC and certificate; other TAs skip the
                    // lookup but still take part in the executable check below.
                    if (fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE || fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE) {

                        SWTApplication app = hm.get(fscDeployTA.getApplicationID());

                        if (app != null) {

                            // If the application has both values, both are overwritten. Otherwise
                            // only a TA value that is null or zero-length is filled, and only from
                            // a non-null application value, so existing TA data is kept.
                            if (app.getFSC() != null && app.getFSCCert() != null) {
                                fscDeployTA.setFSC(app.getFSC());
                                fscDeployTA.setFSCCert(app.getFSCCert());
                            }
                            else {

                                if ((fscDeployTA.getFSC() == null || fscDeployTA.getFSC().length == 0) && app.getFSC() != null) {
                                    fscDeployTA.setFSC(app.getFSC());
                                } // if
                                if ((fscDeployTA.getFSCCert() == null || fscDeployTA.getFSCCert().length == 0) && app.getFSCCert() != null) {
                                    fscDeployTA.setFSCCert(app.getFSCCert());
                                }
                            } // else

                            // The position is copied whenever an application is found, including
                            // when no FSC data changed.
                            fscDeployTA.setPosition(app.getPosition());

                        }
                        else {
                            // Logs the ECU's diag address as an integer offset together with its
                            // base variant, to identify which line lacks an FSC.
                            sLogger.warn(new StringBuilder("No FSC found for diag address ").append(Integer.toString(talLine.getECUIdentifier().getDiagAddress().getOffsetAsInt()))
                                .append(", base variant=").append(talLine.getECUIdentifier().getBaseVariant()).toString());
                            final PSdZArgumentException pae =
                                new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_FSC_FOUND, new ExecutionContext(ContextCategory.TAL, talLine.getECUIdentifier()));
                            // Tags the exception with the current event ID before it is turned
                            // into a warn event rather than thrown, so processing goes on with the
                            // next TA.
                            pae.setSessionId(mEventManager.getCurrentEventID());
                            mEventManagerInternal.createWarnEventForException(pae);
                            // Marking this TA not executable can leave the line without any
                            // EXECUTABLE TA, which then disables the line below.
                            fscDeployTA.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                        } // else
                    } // if

                } // if

                // Statuses are read after any change above, so a TA set to NOT_EXECUTABLE in this
                // pass does not count.
                if (fscDeployTA.getStatus() == ExecutionStatus.EXECUTABLE) {
                    hasExecutableTransaction = true;
                }

            } // for

            // Example: a line with one inactive TA and one activating TA whose application is
            // missing has no EXECUTABLE TA, so both the line and its FSC deploy category become
            // NOT_EXECUTABLE.
            if (hasAtLeastOneTransaction && !hasExecutableTransaction) {
                talLine.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                talLine.getFSCDeploy().setStatus(ExecutionStatus.NOT_EXECUTABLE);
            }
        } // for

        // Runs once, after all status changes on every line are done.
        pTAL.cleanTAL();

        return pTAL;
    }

    /**
     * Fills FSC and FSC certificate of the activating FSC deploy TAs in the given TAL from the SWT applications of
     * pSWTAction, looked up by diag address and SWTApplicationID.
     * <p>
     * The given TAL is modified.
     *
     * @param pTAL
     * @param pSWTAction
     * @return TAL
     * @throws PSdZArgumentException if no matching SWT application is found for a TA
     */
    public static TAL fillFSC(@Nonnull TAL pTAL, SWTAction pSWTAction) {

        // Same skip rule as the list-based variant: empty or inactive FSC deploy categories are
        // not inspected.
        for (TALLine talLine : pTAL.getTALLines()) {

            if (talLine.getFSCDeploy().getTAs().isEmpty() || talLine.getFSCDeploy().getStatus() == ExecutionStatus.INACTIVE) {
                continue;
            } // if

            for (TA ta : talLine.getFSCDeploy().getTAs()) {
                FSCDeployTA fscDeployTA = (FSCDeployTA) ta;

                if (fscDeployTA.getStatus() != ExecutionStatus.INACTIVE) {

                    if (fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_STORE || fscDeployTA.getAction() == SWTActionType.TYPE_ACTIVATE_UPGRADE) {

                        // The lookup uses both the line's diag address and the application ID, so
                        // equal IDs on different ECUs resolve to separate applications.
                        SWTApplication app = pSWTAction.getSWTApplication(talLine.getECUIdentifier().getDiagAddress(), fscDeployTA.getApplicationID());

                        if (app != null) {

                            // The fill rule is the same as in the list-based variant: overwrite
                            // both values when the application has both, otherwise fill only empty
                            // TA values.
                            if (app.getFSC() != null && app.getFSCCert() != null) {
                                fscDeployTA.setFSC(app.getFSC());
                                fscDeployTA.setFSCCert(app.getFSCCert());
                            }
                            else {

                                if ((fscDeployTA.getFSC() == null || fscDeployTA.getFSC().length == 0) && app.getFSC() != null) {
                                    fscDeployTA.setFSC(app.getFSC());
                                } // if
                                if ((fscDeployTA.getFSCCert() == null || fscDeployTA.getFSCCert().length == 0) && app.getFSCCert() != null) {
                                    fscDeployTA.setFSCCert(app.getFSCCert());
                                }
                            } // else

                            fscDeployTA.setPosition(app.getPosition());

                        }
                        else {
                            // Unlike the instance variant, a missing application aborts the whole
                            // call. TAs already filled on earlier lines stay modified, and
                            // cleanTAL is not reached.
                            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_FSC_FOUND, new ExecutionContext(ContextCategory.TAL, talLine.getECUIdentifier()));
                        } // else

                    } // if

                } // if

            } // for

        } // for

        pTAL.cleanTAL();

        return pTAL;
    }

    /**
     * Deletes SWT transactions from the given TAL. The entries are deleted depending on the given white- or blacklist.
     * Exactly one of both has to be supplied.
     *
     * @param pTAL
     * @param pSWTApplicationWhiteList
     * @param pSWTApplicationBlackList
     * @return TAL
     */
    public static TAL deleteSWTTransactions(@Nonnull TAL pTAL, List<SWTApplicationID> pSWTApplicationWhiteList,
        List<SWTApplicationID> pSWTApplicationBlackList) {

        // Exactly one list must be non-null. With both null, (true ^ true) is false, and with both
        // given, (false ^ false) is false, so either case throws.
        if (!((pSWTApplicationWhiteList == null) ^ (pSWTApplicationBlackList == null))) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.BLACK_OR_WHITELIST_HAVE_TO_BE_SUPPLIED_EXCLUSIVELY);
        } // if

        for (final TALLine talLine : pTAL.getTALLines()) {
            FSCDeploy fscd = talLine.getFSCDeploy();

            // A fresh list is built and then swapped in, rather than removing entries from the
            // list being iterated. Kept TAs stay in their original order.
            final List<FSCDeployTA> newTAs = new ArrayList<>();

            for (TA ta : fscd.getTAs()) {
                final FSCDeployTA fscDeployTA = (FSCDeployTA) ta;

                // With a whitelist, only listed IDs survive, so an empty whitelist removes every
                // FSC deploy TA. With a blacklist, only listed IDs are dropped.
                if (pSWTApplicationWhiteList != null) {
                    if (pSWTApplicationWhiteList.contains(fscDeployTA.getApplicationID())) {
                        newTAs.add(fscDeployTA);
                    } // if
                }
                else {
                    if (!pSWTApplicationBlackList.contains(fscDeployTA.getApplicationID())) {
                        newTAs.add(fscDeployTA);
                    } // if
                } // else

            } // for

            // Only the TA list is replaced; lines and category statuses are not changed here, even
            // when the list becomes empty.
            fscd.setTAs(newTAs);

        } // for

        return pTAL;
    }

    /**
     * Removes the TAL line if the given category is not allowed by the filter; for SW_DEPLOY the TAs are filtered
     * by type and process class instead.
     */
    private static void filterTACategory(TAL pTAL, TALLine pTALLine, TALFilter pTALFilter, TACategory pTACategory,
        TACategories pTACategoryName) {

        // An empty category is never checked, so it can neither remove the line nor be filtered.
        boolean isAllowed = false;

        if (!pTACategory.isEmpty()) {

            // For every category except SW_DEPLOY, a single category-level check decides the fate
            // of the whole line: one forbidden non-empty category removes the line from the TAL.
            if (!pTACategoryName.equals(TACategories.SW_DEPLOY)) {
                isAllowed = pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName, null, null);
                if (!isAllowed) {
                    // The line is removed from the TAL itself. filterTAL iterates over a copy of
                    // the line list, so this removal does not disturb its loop.
                    pTAL.removeTalLine(pTALLine);
                }
                return;
            }

            // SW_DEPLOY is never removed as a whole line. Instead, three separate checks each
            // strip one kind of TA from the category: SWFK deletes, SWFK deploys and SWFL deploys.
            filterSwDeleteTAsInSwDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);

            // might be either swfk, swfl or even both
            filterSwDeployTAsForSwfksInSwDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);

            filterSwDeployTAsForSwflsInSwDeploy(pTALLine, pTALFilter, pTACategory, pTACategoryName);
        }
    }

    /**
     * Asks whether SW deploy TAs of process class SWFL are allowed for this ECU. If not, only
     * those TAs are removed from the category.
     */
    private static void filterSwDeployTAsForSwflsInSwDeploy(TALLine pTALLine, TALFilter pTALFilter,
        TACategory pTACategory, TACategories pTACategoryName) {
        Set<ProcessClass> onlySwfl = createFrom(ProcessClass.PC_SWFL);
        // The new SWDeployTA only tells the filter which TA type is meant; it is never added to
        // the TAL.
        boolean swflDeployisAllowed = pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName, new SWDeployTA(), onlySwfl);
        if (!swflDeployisAllowed) {
            filterGivenTas(new SWDeployTA(), pTACategory, ProcessClass.PC_SWFL);
        }
    }

    /**
     * Same pattern for SW deploy TAs of process class SWFK; the SWFL check is made separately
     * afterwards.
     */
    private static void filterSwDeployTAsForSwfksInSwDeploy(TALLine pTALLine, TALFilter pTALFilter,
        TACategory pTACategory, TACategories pTACategoryName) {
        Set<ProcessClass> onlySwfk = createFrom(ProcessClass.PC_SWFK);
        boolean swfkDeployisAllowed = pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName, new SWDeployTA(), onlySwfk);
        if (!swfkDeployisAllowed) {
            filterGivenTas(new SWDeployTA(), pTACategory, ProcessClass.PC_SWFK);
        }
    }

    /**
     * Checks SWFK under an SWDeleteTA instance, so SW delete TAs inside the SW_DEPLOY category are
     * filtered apart from SW deploy TAs.
     */
    private static void filterSwDeleteTAsInSwDeploy(TALLine pTALLine, TALFilter pTALFilter, TACategory pTACategory,
        TACategories pTACategoryName) {
        Set<ProcessClass> onlySwfk = createFrom(ProcessClass.PC_SWFK);
        boolean swfkDeleteisAllowed = pTALFilter.isAllowed(pTALLine.getECUIdentifier().getDiagAddress(), pTACategoryName, new SWDeleteTA(), onlySwfk);
        if (!swfkDeleteisAllowed) {
            filterGivenTas(new SWDeleteTA(), pTACategory, ProcessClass.PC_SWFK);
        }
    }

    /**
     * pTA serves only as a type template. A TA is dropped when its runtime class is exactly that
     * class and its SGBMID has the given process class.
     */
    private static void filterGivenTas(TA pTA, TACategory pTACategoryToBeFiltered, ProcessClass pProcessClass) {
        List<TA> toBeIncluded = new ArrayList<>();
        List<TA> tas = pTACategoryToBeFiltered.getTAs();
        for (TA currentTA : tas) {
            // The class test uses getClass equality, not instanceof, so subclasses of the template
            // type are always kept. Example: with an SWDeployTA template and PC_SWFL, an
            // SWDeployTA with PC_SWFL is dropped, while an SWDeployTA with PC_SWFK or an
            // SWDeleteTA with PC_SWFL is kept.
            if (currentTA.getClass().equals(pTA.getClass())&&
                currentTA.getSGBMID().getProcessClass().equals(pProcessClass)){
                continue;
            }
            toBeIncluded.add(currentTA);
        }
        // The category's TA list is replaced by the survivors, in their original order.
        pTACategoryToBeFiltered.setTAs(toBeIncluded);

    }

    /**
     * Returns a new mutable set; repeated arguments collapse to one entry.
     */
    private static Set<ProcessClass> createFrom(ProcessClass... classes) {
        Set<ProcessClass> toBeReturned = new HashSet<>();
        toBeReturned.addAll(Arrays.asList(classes));
        return toBeReturned;
    }

    /**
     * Every line of the TAL is checked against the filter for each TA category; forbidden
     * categories remove the line, and forbidden SW deploy TAs are stripped. The TAL is changed in
     * place and returned.
     */
    public static TAL filterTAL(@Nonnull TAL pTAL, @Nonnull TALFilter pTALFilter) {
        sLogger.trace(new StringBuilder("input TAL of filterTAL:\n").append(pTAL.getAsXML()).toString());
        sLogger.trace(new StringBuilder("input TAL-Filter of filterTAL:\n").append(pTALFilter.getAsXML()).toString());
        // Copies the line list because filterTACategory removes lines from pTAL while this loop
        // runs.
        final ArrayList<TALLine> talLines = new ArrayList<>(pTAL.getTALLines());

        for (TALLine talLine : talLines) {

            // Categories are checked one after another on the same line object, so once a category
            // removes the line, later calls still run against it.
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getIDBackup(), TACategories.ID_BACKUP);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getFSCBackup(), TACategories.FSC_BACKUP);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getHWInstall(), TACategories.HW_INSTALL);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getHWDeinstall(), TACategories.HW_DEINSTALL);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getBLFlash(), TACategories.BL_FLASH);

            // SW_DEPLOY is the only category filtered TA by TA instead of by removing the line.
            filterTACategory(pTAL, talLine, pTALFilter, talLine.getSWDeploy(), TACategories.SW_DEPLOY);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getCDDeploy(), TACategories.CD_DEPLOY);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getFSCDeploy(), TACategories.FSC_DEPLOY);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getIDRestore(), TACategories.ID_RESTORE);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getIDDelete(), TACategories.ID_DELETE);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getIBADeploy(), TACategories.IBA_DEPLOY);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getHDDUpdate(), TACategories.HDD_UPDATE);

            filterTACategory(pTAL, talLine, pTALFilter, talLine.getGatewayTableDeploy(), TACategories.GATEWAY_TABLE_DEPLOY);

        }

        // Cleans up the TAL only after every line has been filtered.
        pTAL.cleanTAL();

        sLogger.trace(new StringBuilder("output TAL of filterTAL:\n").append(pTAL.getAsXML()).toString());

        return pTAL;
    }

    /**
     * Adjusts the TAL-Filter for all ECUs of the SVT-IST whose programming dependencies are not valid.
     * If the SGBMIDs of the ECU in SVT-IST and SVT-SOLL are equal, the affected categories are set to MUST_BE_TREATED,
     * otherwise to ALLOWED_TO_BE_TREATED. For ISO14229 ECUs BL_FLASH and SW_DEPLOY are affected, for KWP2000 ECUs only
     * SW_DEPLOY. Nothing is adjusted if BL_FLASH or SW_DEPLOY are forbidden for the ECU.
     *
     * @param pSVTIst
     * @param pSVTSoll
     * @param pFilter
     */
    public static void adjustFilterForProgrammingDependenciesThatReturnedFailed(@Nonnull SVT pSVTIst,
        @Nullable SVT pSVTSoll, @Nonnull TALFilter pFilter) {

        // Guards against null despite the @Nonnull annotation: a null SVT-IST simply changes
        // nothing.
        if (pSVTIst == null) {
            return;
        } // if

        for (final ECU ecu : pSVTIst.getECUs()) {

            // ECUs without an SVK are skipped, and only ECUs whose SVK reports invalid programming
            // dependencies are considered.
            final StandardSVK svk = ecu.getSVK();
            if (svk != null) {
                if (!svk.hasValidProgDeps()) {
                    adjustFilterForProgrammingDependenciesForOneEcu(ecu, pFilter, pSVTIst, pSVTSoll);
                }
            }
        }
    }

    private static void adjustFilterForProgrammingDependenciesForOneEcu(ECU pECU, TALFilter pFilter, final SVT svtIst, SVT svtSoll) {

        // Returns early on a null ECU. Otherwise the ECU's SVK is assumed to be non-null, as the
        // caller guarantees.
        if (pECU == null) {
            return;
        }

        final ECUIdentifier ecuid = pECU.getPrimaryKey();

        sLogger.info(new StringBuilder("Considering adjusting TAL filter for ECU ").append(ecuid.getBaseVariant()).append(", diag: ").append(ecuid.getDiagAddress())
            .append(" which has a ProgrammingDependencies value of ").append(pECU.getSVK().getProgDepChecked()).toString());

        // Both checks pass no TA type and no process class, so they ask at whole-category level
        // for this ECU's diag address.
        final boolean blFlashIsAllowed = pFilter.isAllowed(ecuid.getDiagAddress(), TACategories.BL_FLASH, null, null);
        final boolean swDeployIsAllowed = pFilter.isAllowed(ecuid.getDiagAddress(), TACategories.SW_DEPLOY, null, null);

        // If either bootloader flashing or SW deploy is forbidden, the filter is left untouched
        // for this ECU, even for the category that is allowed.
        if (!blFlashIsAllowed) {
            sLogger.info("I will not adjust the TALFilter because bootloader updates are forbidden");
            return;
        }

        if (!swDeployIsAllowed) {
            sLogger.info("I will not adjust the TALFilter because SWDeploys are forbidden");
            return;
        } // if

        List<SGBMID> sgbmIdsFromIst = new ArrayList<SGBMID>();
        // Looks the ECU up in the IST SVT by the integer offset of its primary diag address. If no
        // ECU is found, the IST list stays empty.
        final ECU ecuFromIst = svtIst.getEcu(pECU.getPrimaryDiagAddress().getOffsetAsInt());
        if (ecuFromIst != null) {
            sgbmIdsFromIst = ecuFromIst.getSVK().getSGBMIDs();
        }

        List<SGBMID> sgbmIdsFromSoll = new ArrayList<SGBMID>();
        // When there is no SOLL SVT or no matching ECU in it, the SOLL list stays empty. It then
        // equals the IST set only if that set is empty too.
        if (svtSoll != null) {
            final ECU ecuFromSoll = svtSoll.getEcu(pECU.getPrimaryDiagAddress().getOffsetAsInt());
            if (ecuFromSoll != null) {
                sgbmIdsFromSoll = ecuFromSoll.getSVK().getSGBMIDs();
            }
        }
        // Comparing as sets ignores order and duplicates: IST [X, Y, Y] and SOLL [Y, X] count as
        // equal.
        final Set<SGBMID> sgbmIdsFromIstAsSet = new HashSet<>(sgbmIdsFromIst);
        final Set<SGBMID> sgbmIdsFromSollAsSet = new HashSet<>(sgbmIdsFromSoll);

        // An ECU without detail info is treated like an ISO 14229 ECU, so both BL_FLASH and
        // SW_DEPLOY are adjusted.
        if (pECU.getDetailInfo() == null || pECU.getDetailInfo().isISO14229Enabled()) {
            sLogger.info("Will adjust TALFilter as both bootloader updates and SWDeploys are allowed");
            // Ensures the programming-dependency event fires at most once per ECU, even when both
            // categories are raised to MUST_BE_TREATED.
            boolean sendWarnEvent = true;

            final DiagAddress[] diagAddresses = { ecuid.getDiagAddress() };

            final TACategories[] taCategoriesToBeGenerated = { TACategories.BL_FLASH, TACategories.SW_DEPLOY };

            for (final TACategories taCat : taCategoriesToBeGenerated) {
                // Only categories not already marked must-be-generated and still allowed are
                // changed. Equal SGBMID sets force the category to MUST_BE_TREATED; differing sets
                // only allow it.
                if (!pFilter.mustBeGenerated(diagAddresses[0], taCat, null, null) && pFilter.isAllowed(diagAddresses[0], taCat, null, null)) {
                    if (sgbmIdsFromIstAsSet.equals(sgbmIdsFromSollAsSet)) {
                        if (sendWarnEvent) {
                            sLogger.trace("Automatically generating TAs blFlash, swDeploy and cdDeploy");
                            GeneratedTALChecker.fireEventProgrammingActionsForEcusWithProgrammingDependenciesChecked(pECU.getBaseVariant(), pECU.getPrimaryDiagAddress());
                            sendWarnEvent = false;
                        }
                        pFilter.defineFilterForSelectedECUs(diagAddresses,
                            Arrays.asList(new FilterOptionsForTACategories(taCat, null, ActionValues.MUST_BE_TREATED, null)));
                    } else {
                        pFilter.defineFilterForSelectedECUs(diagAddresses,
                            Arrays.asList(new FilterOptionsForTACategories(taCat, null, ActionValues.ALLOWED_TO_BE_TREATED, null)));
                    }
                }
            }
        } else {
            // Non-ISO 14229 ECUs are adjusted for SW_DEPLOY only; their BL_FLASH filter entry
            // stays as it was.
            sLogger.info("Will adjust TALFilter only for SWDeploys as we have an KWP2000-ECU");

            final DiagAddress[] diagAddresses = { ecuid.getDiagAddress() };
            // SW_DEPLOY was found allowed above, so the else branch is reached only when SW_DEPLOY
            // is already marked must-be-generated. There it is set to MUST_BE_TREATED again, and
            // no event is fired.
            if (!pFilter.mustBeGenerated(diagAddresses[0], TACategories.SW_DEPLOY, null, null) && pFilter.isAllowed(diagAddresses[0], TACategories.SW_DEPLOY, null, null)) {
                if (sgbmIdsFromIstAsSet.equals(sgbmIdsFromSollAsSet)) {
                    // Here the event fires without a once-only flag, because this branch handles a
                    // single category.
                    GeneratedTALChecker.fireEventProgrammingActionsForEcusWithProgrammingDependenciesChecked(pECU.getBaseVariant(), pECU.getPrimaryDiagAddress());
                    pFilter.defineFilterForSelectedECUs(diagAddresses,
                        Arrays.asList(new FilterOptionsForTACategories(TACategories.SW_DEPLOY, null, ActionValues.MUST_BE_TREATED, null)));
                } else {
                    pFilter.defineFilterForSelectedECUs(diagAddresses,
                        Arrays.asList(new FilterOptionsForTACategories(TACategories.SW_DEPLOY, null, ActionValues.ALLOWED_TO_BE_TREATED, null)));
                }
            } else {
                pFilter.defineFilterForSelectedECUs(diagAddresses, Arrays.asList(
                    new FilterOptionsForTACategories(TACategories.SW_DEPLOY, null, ActionValues.MUST_BE_TREATED, null)));
            }
        }
    }

    /**
     * Checks for every BLFlash TALLine whether the line, its BLFlash category and all its TAs are executable.
     * If not, the TALLines of this ECU whose categories are in DISABLE_ON_NOTEXEC_BLFLASH are set to NOT_EXECUTABLE,
     * the same is done for the PIA master if it has the same diag address, and a warn event is fired.
     *
     * @param pTAL the TAL that is being checked
     * @param pPiaMaster The PIA master in case of PIAs with programming dependencies
     */
    public static void disableTALLinesIfBLFlashNotExecutable(@Nonnull final TAL pTAL, @Nullable final ECUIdentifier pPiaMaster) {
        // Looks up its own event manager, since this static method cannot use the instance fields.
        final EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);

        for (final TALLine talLine : pTAL.getTALLines()) {
            // Only BL_FLASH lines can trigger disabling; the lines that get disabled are looked up
            // per ECU afterwards.
            if (talLine.getTACategories() == TACategories.BL_FLASH) {

                // Any one of three failures counts: the line is not executable, its BL_FLASH
                // category is not executable, or some BL_FLASH TA is not exactly EXECUTABLE.
                if (talLine.getStatus().isNotExecutable() || talLine.getBLFlash().getStatus().isNotExecutable()
                    || !allTAsExecutable(talLine.getBLFlash().getTAs())) {
                    final ECUIdentifier current = talLine.getECUIdentifier();
                    disableTALLines(pTAL, current, TACategories.DISABLE_ON_NOTEXEC_BLFLASH);
                    // The PIA master is disabled too when its diag address matches the failing
                    // ECU. Lines are looked up by the master's full identifier, so they can differ
                    // from those of the current ECU.
                    if (pPiaMaster != null && (current.getDiagAddress().equals(pPiaMaster.getDiagAddress()))) {
                        disableTALLines(pTAL, pPiaMaster, TACategories.DISABLE_ON_NOTEXEC_BLFLASH);
                    }
                    // One warn event is fired for each failing BL_FLASH line. It carries the
                    // disabled category set and the ECU identifier.
                    eventManager.firePSdZEvent(new PSdZWarnEvent(
                        FilterAndTALModifier.class,
                        PSdZEventCodes.TAL_LINES__FOR_ECU__WERE_SET_TO_NOTEXECUTABLE_BECAUSE_A_NECESSARY_BL_UPDATE_IS_NOTEXECUTABLE,
                        new Object[] { TACategories.DISABLE_ON_NOTEXEC_BLFLASH, talLine
                            .getECUIdentifier() }));
                }
            }
        }
    }

    /**
     * Duplicates the passed TALFilter and disables ID-Actions (Backup, Restore, Delete) and returns the resulting
     * TALFilter
     *
     * @param pTALFilter TALFilter which will be changed
     * @return a new TALFilter instance with disabled Id-Actions
     */
    public static TALFilter disableIdBackupIdRestoreAndIdDelete(@Nonnull final TALFilter pTALFilter) {
        // The copy constructor leaves the caller's filter unchanged; all changes go to the
        // returned instance.
        final TALFilter talFilter = new TALFilter(pTALFilter);
        // The checks pass a null diag address and no TA details. If none of the three ID
        // categories is allowed, the copy is returned unmodified.
        if (pTALFilter.isAllowed(null, TACategories.ID_BACKUP, null, null) || pTALFilter.isAllowed(null, TACategories.ID_RESTORE, null, null) || pTALFilter.isAllowed(null, TACategories.ID_DELETE, null, null)) {
            // modify the filter
            final FilterOptionsForTACategories filterOptionsForTACategoriesIdBackup =
                new FilterOptionsForTACategories(TACategories.ID_BACKUP, null, ActionValues.MUST_NOT_BE_TREATED, null);
            final FilterOptionsForTACategories filterOptionsForTACategoriesIdRestore =
                new FilterOptionsForTACategories(TACategories.ID_RESTORE, null, ActionValues.MUST_NOT_BE_TREATED, null);
            final FilterOptionsForTACategories filterOptionsForTACategoriesIdDelete =
                new FilterOptionsForTACategories(TACategories.ID_DELETE, null, ActionValues.MUST_NOT_BE_TREATED, null);
            final List<FilterOptionsForTACategories> options = new ArrayList<>();
            options.add(filterOptionsForTACategoriesIdBackup);
            options.add(filterOptionsForTACategoriesIdRestore);
            options.add(filterOptionsForTACategoriesIdDelete);
            // All three ID categories are set to MUST_NOT_BE_TREATED for all ECUs, even if only
            // one of them was allowed before.
            talFilter.defineFilterForAllECUs(options);
        }
        return talFilter;
    }

    /**
     * An empty list yields true. Any status other than EXECUTABLE, not only NOT_EXECUTABLE, yields
     * false.
     */
    private static boolean allTAsExecutable(final List<TA> pTAs) {
        for (final TA ta : pTAs) {
            if (ta.getStatus() != ExecutionStatus.EXECUTABLE) {
                return false;
            }
        }

        return true;
    }

    private static void disableTALLines(final TAL pTAL, final ECUIdentifier pECEcuIdentifier,
        final Set<TACategories> pTaCategories) {
        // Only lines of the given ECU identifier are touched, and only those whose category is in
        // the given set are switched to not executable.
        final List<TALLine> linesByECU = pTAL.getLinesByECU(pECEcuIdentifier);
        for (final TALLine line : linesByECU) {
            if (pTaCategories.contains(line.getTACategories())) {
                line.setToNotExecutable();
            }
        }
    }
}
