package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.HWDeinstall;
import com.torvatec.psdz.api.data.tal.HWInstall;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TaskExtension;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.core.common.data.ecu.EcuIdentifiers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Provides static methods for handling TALs.
 */
@NotThreadSafe
public final class TALs {

    /**
     * Constant, which contains the value PIA_MASTER.
     */
    private static final String PIA_MASTER = "PIA_MASTER";

    /**
     * Private constructor so that this utility class cannot be instantiated.
     */
    private TALs() {
        // Do nothing
    }

    ////////////////////////////////////////////////////////
    // TA CATEGORY GROUPS                                 //
    ////////////////////////////////////////////////////////

    /**
     * Get all TALLines of the TAL together with their pre- and post process TAL elements, followed by all technical
     * actions, in a new and returned collection instance.
     *
     * @param pTAL TAL instance from which the TAL element list shall be created.
     * @return A new List instance with all TALlines (including their preprocessors and postprocessors) and technical actions
     */
    public static List<TALElement> getTechnicalActionsTalLinesAndTheirTaskExtensions(TAL pTAL) {
        // The order matters to callers: for each line its preprocessors come first, then the line,
        // then its postprocessors. All technical actions follow after the last line.
        List<TALElement> result = new ArrayList<>();

        List<TALLine> talLines = pTAL.getTALLines();
        for (TALLine talLine : talLines) {
            result.addAll(talLine.getPreprocessors());
            result.add(talLine);
            result.addAll(talLine.getPostprocessors());
        }

        List<TechnicalTALExecutionAction> technicalActions = pTAL.getTechnicalActions();
        for (TechnicalTALExecutionAction technicalTALExecutionAction : technicalActions) {
            result.add(technicalTALExecutionAction);
        }

        return result;
    }

    /**
     * Get everything that belongs to preprocess/postprocess of the technical actions of the TAL.
     * So TAL lines are not handled herein.
     *
     * @param pTAL TAL instance from which the task extension list shall be extracted.
     * @return A new List instance with all preprocessor and postprocessor TaskExtension objects.
     */
    public static List<TALElement> getTechnicalActionsTaskExtensions(TAL pTAL) {
        List<TALElement> result = new ArrayList<>();
        List<TechnicalTALExecutionAction> technicalActions = pTAL.getTechnicalActions();
        // The technical actions themselves are not included. Each action contributes its
        // preprocessors, then its postprocessors.
        for (TechnicalTALExecutionAction technicalTALExecutionAction : technicalActions) {
            result.addAll(technicalTALExecutionAction.getPreprocessors());
            result.addAll(technicalTALExecutionAction.getPostprocessors());
        }
        return result;
    }

    /**
     * Gets everything that belongs to the preprocess/postprocess of a queried technical action.
     *
     * @param pTAl                 The TAL in which the search shall be performed.
     * @param pTechnicalActionName The name of the TechnicalTALExecutionAction which shall be found in the TAL for which its
     *                             preprocessors and postprocessors shall also be extracted.
     * @return A new List instance with all preprocessor and postprocessor TaskExtension objects.
     */
    public static List<TALElement> getTechnicalActionTaskExtensions(TAL pTAl, String pTechnicalActionName) {
        List<TALElement> result = new ArrayList<>();
        // pTechnicalActionName must name an action already present in the TAL, because the result
        // is used without a null check.
        TechnicalTALExecutionAction technicalAction = pTAl.getTechnicalAction(pTechnicalActionName);
        result.addAll(technicalAction.getPreprocessors());
        result.addAll(technicalAction.getPostprocessors());
        return result;
    }

    /**
     * Get or create technical action into TAL.
     *
     * @param pTAL  The TAL in which the search and possible creation shall be performed.
     * @param pName Name of the system function
     * @return Technical Action, result if already exists
     */
    public static TechnicalTALExecutionAction getOrCreateTechnicalTALExecutionAction(TAL pTAL, String pName) {
        // An action with the same name is reused, so this method never adds a second action under
        // one name.
        TechnicalTALExecutionAction result = pTAL.getTechnicalAction(pName);
        if (result == null) {
            result = new TechnicalTALExecutionAction(pName);
            pTAL.addTechnicalAction(result);
        }
        return result;
    }

    /**
     * Determines whether the TAL lines of an ECU contain both a HW-Deinstall and a HW-Install action.
     *
     * @param pTAL The TAL instance which contains the TAL lines
     * @param pID  The ECUIdentifier reference that is used to find the TaLLine.
     * @return Returns true if within the TAL an entry for the given ECU was found with HW-Deinstall TAs as well as
     *         HW-Install TAs, otherwise false
     */
    public static boolean containsHwChange(TAL pTAL, ECUIdentifier pID) {
        // Both categories must hold TAs for the ECU. The instances are only type markers for
        // containsTaCategory.
        return TALs.containsTaCategory(pTAL, pID, new HWDeinstall())
            && TALs.containsTaCategory(pTAL, pID, new HWInstall());
    }

    /**
     * Checks if TAL line with pia master base variant and provided TA category exists.
     *
     * @param pTAL          The TAL in which the search shall be performed.
     * @param pTaCategory TACategories to search for TAL lines with PIA master base variant.
     * @return True if there is a TAL line with PIA master base variant and provided TA Category; false otherwise.
     */
    public static boolean containsTalLinesWithPiaMaster(TAL pTAL, TACategories pTaCategory) {
        for (TALLine talLine : pTAL.getTALLines()) {
            // Every line must have an ECU identifier with a non-null base variant. The category is
            // compared with equals.
            if (talLine.getECUIdentifier().getBaseVariant().equals(TALs.PIA_MASTER)
                && talLine.getTACategories().equals(pTaCategory)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if a TAL line with HDD_UPDATE category containing active TAs exists.
     *
     * @param pTal The TAL in which the search shall be performed.
     * @return True if there is a TAL line with HDD_UPDATE and active TAs; false otherwise.
     */
    public static boolean containsHddUpdateAndActiveTAs(TAL pTal) {
        for (TALLine talLine : pTal.getTALLines()) {
            // Lines of other categories are skipped, even if they hold active TAs.
            if (talLine.getTACategories() == TACategories.HDD_UPDATE) {
                if (TACategoryManager.containsActiveTa(talLine.getHDDUpdate())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determines if a TAL line with a given EcuIdentifier and of a category contains any TAs.
     *
     * @param pTAL            The TAL where to search for TAs
     * @param pID           The EcuIdentifier representing an ECU found in the TAL
     * @param pTaCategory The TACategory which shall be checked if TalElements are found in it.
     * @return Returns true if within the relevant TAL (defined by the ECUIdentifier) an entry with respectively TalElements
     *         was found, otherwise false
     */
    public static boolean containsTaCategory(TAL pTAL, ECUIdentifier pID, TACategory pTaCategory) {
        // All lines of the ECU are checked, not only the first one that matches.
        for (TALLine talLine : pTAL.getTALLines()) {
            if (talLine.getECUIdentifier().equals(pID)) {
                // Only the runtime type of pTaCategory is used, never its own TAs. Any type other
                // than these four yields false.
                if (pTaCategory instanceof CDDeploy) {
                    if (!talLine.getCDDeploy().getTAs().isEmpty()) {
                        return true;
                    }
                } else if (pTaCategory instanceof SWDeploy) {
                    if (!talLine.getSWDeploy().getTAs().isEmpty()) {
                        return true;
                    }
                } else if (pTaCategory instanceof HWDeinstall) {
                    if (!talLine.getHWDeinstall().getTAs().isEmpty()) {
                        return true;
                    }
                } else if (pTaCategory instanceof HWInstall) {
                    if (!talLine.getHWInstall().getTAs().isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    ////////////////////////////////////////////////////////
    // GET INSTALLED AND TREATED ECUs                     //
    ////////////////////////////////////////////////////////
    /**
     * Returns the installed and treated ECUs of the TAL that have the given diag address.
     *
     * @param pDiagAddress the diag Address to search for
     * @param pTAL the tal in which the EcuIdentifiers should be retrieved
     * @return a set of the matching EcuIdentifiers; empty if none was found or an argument is null
     */
    public static Set<ECUIdentifier> getInstalledAndTreatedEcus(@Nonnull DiagAddress pDiagAddress,
        @Nonnull TAL pTAL) {
        Set<ECUIdentifier> result = new HashSet<>();
        // Null arguments yield an empty set instead of an exception. Every ECU with an equal diag
        // address is returned, so the set can hold more than one entry.
        if (pDiagAddress != null && pTAL != null) {
            for (ECUIdentifier current : pTAL.getInstalledAndTreatedEcus()) {
                if (pDiagAddress.equals(current.getDiagAddress())) {
                    result.add(current);
                }
            }
        }
        return result;
    }


    /**
     * Collects the ECUs treated by the TAL lines (except PIA master) and adds the installed ECUs whose diag address
     * is not yet contained.
     *
     * @param pTALLines the tallLine list which includes ECU list TREATED
     * @param pInstalledEcuListIst the ECU list currently installed at the car
     * @return ECUList which includes TREATED ECUs and installed ECUs
     */
    public static Set<ECUIdentifier> getInstalledEcusFrom(Collection<TALLine> pTALLines, List<ECUIdentifier> pInstalledEcuListIst) {
        Set<ECUIdentifier> result = new HashSet<>();
        for (TALLine current: pTALLines) {
            // PIA_MASTER lines are skipped entirely. They neither enter the result nor hide an
            // installed ECU with the same diag address.
            String baseVariant = current.getECUIdentifier().getBaseVariant();
            if (baseVariant.equals(PIA_MASTER)) {
                continue;
            }
            // add the first ECU
            if (result.size() == 0) {
                result.add(current.getECUIdentifier());
                continue;
            }
            addEcuOrUpdateInstalledEcuIfBaseVariantChangeIsDetected(current, result);
        }
        // An installed ECU is added only if no treated ECU shares its diag address, so the TAL
        // line's identifier takes precedence. Example: a line for address X with variant A and an
        // installed entry for X with variant B give a result holding only the A entry.
        for (ECUIdentifier fromEcuListIst: pInstalledEcuListIst) {
            boolean insert = true;
            for (ECUIdentifier oneEcu: result) {
                boolean isDiagAddressEqual = oneEcu.getDiagAddress().equals(fromEcuListIst.getDiagAddress());
                if (isDiagAddressEqual) {
                    insert = false;
                }
            }
            if (insert) {
                result.add(fromEcuListIst);
            }
        }
        return result;
    }

    /**
     * Searches for ECUIdentifier specified by provided TALLine in pOldEcus. If the searched ECU is contained in pOldEcus,
     * it will be replaced by ECUIdentifier specified by current TALLine when its base variant changed through a BL-Flash
     * with a bootloader TA. If searched ECU is not contained in pOldEcus, ECUIdentifier represented by current TALLine
     * will be added.
     *
     * @param pTalLine TALLine that contains information about Ecu to be added or updated.
     * @param pOldEcus Collection of ECUIdentifier that is updated.
     * @return ECUList with added or updated installed ECU.
     */
    private static Set<ECUIdentifier> addEcuOrUpdateInstalledEcuIfBaseVariantChangeIsDetected(
        @Nonnull TALLine pTalLine, @Nonnull Set<ECUIdentifier> pOldEcus) {
        ECUIdentifier ecuFromTalline = pTalLine.getECUIdentifier();
        // Matching is by diag address only, so entries that differ in base variant are still
        // treated as the same ECU.
        ECUIdentifier alreadyIncludedEcu = EcuIdentifiers.findFirstMatch(pOldEcus,
            ecuFromTalline.getDiagAddress());

        // if ecu is not included in the list of installed ecus or treated ecus, add it
        if (alreadyIncludedEcu == null) {
            pOldEcus.add(pTalLine.getECUIdentifier());
            return pOldEcus;
        }

        // when the base variant as changed and BL-Flash is applied, update base variant of provided ECU
        boolean isBaseVariantEqual = ecuFromTalline.getBaseVariant()
            .equals(alreadyIncludedEcu.getBaseVariant());
        boolean isTalLineBLFlash = pTalLine.getTACategories().equals(TACategories.BL_FLASH);
        // The entry is replaced only if the variant differs, the line is BL_FLASH and it holds at
        // least one PC_BTLD TA. Otherwise the entry already in the set stays, even if its variant
        // is different.
        if (!isBaseVariantEqual && isTalLineBLFlash) {
            List<TA> allTAs = pTalLine.getBLFlash().getTAs();
            for (TA currTA : allTAs) {
                if (currTA.getSGBMID().getProcessClass() == ProcessClass.PC_BTLD) {
                    // The old entry is removed before the new one is added, so the set keeps one
                    // entry for this diag address.
                    pOldEcus.remove(alreadyIncludedEcu);
                    pOldEcus.add(ecuFromTalline);
                }
            }
        }
        // The passed set itself is changed and returned, not a copy.
        return pOldEcus;
    }

    /**
     * Create a new system function and add it to the TAL.
     *
     * @param pTAL  The TAL in which the search and possible creation shall be performed.
     * @param pName Name of the system function
     * @return The existing or newly created technical action with the given name
     */
    public static TechnicalTALExecutionAction createSystemFunctionAndAddToTAL(TAL pTAL, String pName) {
        // Like getOrCreateTechnicalTALExecutionAction, an action that already exists is returned
        // unchanged.
        TechnicalTALExecutionAction technicalActionTalElement = pTAL.getTechnicalAction(pName);
        if (technicalActionTalElement == null) {
            TechnicalTALExecutionAction newTechnicalTalExecutionAction = new TechnicalTALExecutionAction(pName);
            pTAL.addTechnicalAction(newTechnicalTalExecutionAction);
            return newTechnicalTalExecutionAction;
        }
        return technicalActionTalElement;
    }

    /**
     * Generates IDs for TAGroups and TAL elements. Initializes the status of preparations, authentications and
     * finalizations.
     *
     * @param pTal The TAL instance for which the tal elements (TA groups, transactions and technical actions) shall be
     * initialized.
     */
    public static void initIdAndStatusForTALElements(TAL pTal) {
        // Each counter starts at 1 and runs across the whole TAL, so IDs are unique per kind over
        // all lines. Example: two lines that each have a preparation get prep_1 and prep_2.
        AtomicInteger numberOfPreparations = new AtomicInteger(1);
        AtomicInteger numberOfAuthentications = new AtomicInteger(1);
        AtomicInteger numberOfFinalizations = new AtomicInteger(1);
        AtomicInteger numberOfTaGroups = new AtomicInteger(1);
        AtomicInteger numberOfTas = new AtomicInteger(1);
        AtomicInteger numberOfTechnicalActions = new AtomicInteger(1);
        for (TALLine currTalLine : pTal.getTALLines()) {
            if (currTalLine.getPreparation() != null) {
                currTalLine.getPreparation().setIDReference("prep_" + numberOfPreparations.getAndIncrement());
                // Any earlier status is overwritten. Calling this again renumbers from 1 and
                // resets the three elements to EXECUTABLE.
                currTalLine.getPreparation().setStatus(ExecutionStatus.EXECUTABLE);
            }
            if (currTalLine.getAuthentication() != null) {
                currTalLine.getAuthentication().setIDReference("auth_" + numberOfAuthentications.getAndIncrement());
                currTalLine.getAuthentication().setStatus(ExecutionStatus.EXECUTABLE);
            }
            if (currTalLine.getFinalization() != null) {
                currTalLine.getFinalization().setIDReference("final_" + numberOfFinalizations.getAndIncrement());
                currTalLine.getFinalization().setStatus(ExecutionStatus.EXECUTABLE);
            }
            List<TACategory> categories = currTalLine.getTALActions();
            for (TACategory taCategory : categories) {
                // Only categories that hold TAs get a tg_ ID. Empty ones keep whatever ID they
                // had.
                if ((taCategory.getTAs() != null) && !taCategory.getTAs().isEmpty()) {
                    taCategory.setId("tg_" + numberOfTaGroups.getAndIncrement());
                }
            }
            // TA numbering follows the category order of getAllTransactions and continues from
            // line to line.
            List<TA> transactions = TALLines.getAllTransactions(currTalLine);
            for (TA currTransaction : transactions) {
                currTransaction.setIDReference("ta_" + numberOfTas.getAndIncrement());
            }
        }
        List<TechnicalTALExecutionAction> technicalTALExecutionActions = pTal.getTechnicalActions();
        // Technical actions are numbered after all lines and keep their status. Their pre- and
        // postprocessors get no ID here.
        for (TALElement technicalTALExecutionAction : technicalTALExecutionActions) {
            technicalTALExecutionAction.setIDReference("tech_" + numberOfTechnicalActions.getAndIncrement());
        }
    }

    /**
     * Returns the TaskExtension for the given name.
     *
     * @param pName The name of the TaskExtension instance which shall be found.
     * @param pListOf The list in which the TaskExtension with the given name shall be found.
     * @return The TaskExtension instance with the given name, or null if nothing was found.
     */
    public static TaskExtension getTaskExtension(String pName, List<? extends TaskExtension> pListOf) {
        for (TaskExtension current : pListOf) {
            // pName must not be null. An element with a null name simply never matches, and the
            // first match wins.
            if (pName.equals(current.getName())) {
                return current;
            }
        }
        return null;
    }

    /**
     * Returns whether there is at least one executable coding transaction in a given TAL
     *
     * @param pTal The TAL instance to be checked
     * @return true if there is at least one executable coding transaction in an executable TAL line, false otherwise.
     */
    public static boolean hasExecutableCodingTransactions(TAL pTal) {
        for (TALLine talLine : pTal.getTALLines()) {
            // Only lines that are themselves EXECUTABLE count. An executable TA in a line with any
            // other status is ignored.
            if (talLine.getStatus() == ExecutionStatus.EXECUTABLE) {
                CDDeploy cdDeploy = talLine.getCDDeploy();

                // The CD deploy category of an executable line must not be null.
                for (TA ta : cdDeploy.getTAs()) {
                    if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Like {@link #getOrCreateTechnicalTALExecutionAction(TAL, String)}; a newly created action is
     * marked EXECUTABLE when pExecutable is true and NOT_EXECUTABLE otherwise. An existing action is
     * returned unchanged.
     */
    public static TechnicalTALExecutionAction getOrCreateTechnicalTALExecutionAction(TAL pTAL, String pName, boolean pExecutable) {
        TechnicalTALExecutionAction existing = pTAL.getTechnicalAction(pName);
        if (existing != null) {
            return existing;
        }
        TechnicalTALExecutionAction result = getOrCreateTechnicalTALExecutionAction(pTAL, pName);
        result.setStatus(pExecutable ? ExecutionStatus.EXECUTABLE : ExecutionStatus.NOT_EXECUTABLE);
        return result;
    }

    /**
     * Like {@link #createSystemFunctionAndAddToTAL(TAL, String)}; the flag sets the status of a
     * newly created action (EXECUTABLE or NOT_EXECUTABLE). The action is added in both cases.
     */
    public static TechnicalTALExecutionAction createSystemFunctionAndAddToTAL(TAL pTAL, String pName, boolean pExecutable) {
        return getOrCreateTechnicalTALExecutionAction(pTAL, pName, pExecutable);
    }

    /**
     * True when an executable TAL line holds an executable TA of a flash category (BL flash, SW
     * deploy, IBA deploy), so the vehicle must be prepared for and finalized after flashing.
     */
    public static boolean createPrepareOrFinalizeFlash(TAL pTal) {
        for (TALLine talLine : pTal.getTALLines()) {
            if (talLine.getStatus() != ExecutionStatus.EXECUTABLE) {
                continue;
            }
            for (TACategory category : new TACategory[] {talLine.getBLFlash(), talLine.getSWDeploy(), talLine.getIBADeploy()}) {
                if (category == null) {
                    continue;
                }
                for (TA ta : category.getTAs()) {
                    if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the TAL holds an executable coding transaction, see
     * {@link #hasExecutableCodingTransactions(TAL)}.
     */
    public static boolean createPrepareOrFinalizeCoding(TAL pTal) {
        return hasExecutableCodingTransactions(pTal);
    }

    /**
     * True when an executable TAL line holds an executable FSC deploy TA.
     */
    public static boolean createPrepareOrFinalizeFscDeploy(TAL pTal) {
        for (TALLine talLine : pTal.getTALLines()) {
            if (talLine.getStatus() != ExecutionStatus.EXECUTABLE) {
                continue;
            }
            TACategory category = talLine.getFSCDeploy();
            if (category == null) {
                continue;
            }
            for (TA ta : category.getTAs()) {
                if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the vehicle must be prepared for flashing, see {@link #createPrepareOrFinalizeFlash(TAL)}.
     */
    public static boolean isPrepareVehicleFlashTaskNecessary(TAL pTal) {
        return createPrepareOrFinalizeFlash(pTal);
    }
}
