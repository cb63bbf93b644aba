/*
 * Compares a generated TAL with the TAL filter that requested it and reports each gap as a PSdZ
 * warning event through an event manager. fireEventForNotGeneratedTALLines crosses each installed
 * ECU with every known TA category and warns when the filter demands a line the TAL lacks. Missing
 * ID backup, restore or delete lines are tolerated when TAL lines with a PIA master cover them. A
 * second method fires a fixed warning naming an ECU whose programming dependencies were checked.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.bci.EventManagerInternal;

import java.util.List;

public class GeneratedTALChecker {
    /**
     * Looked up once, when the class is initialised, so EventManagerInternal must already be
     * registered before either method is first called.
     */
    private static final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

    private GeneratedTALChecker() {
    }

    public static void fireEventForNotGeneratedTALLines(TAL pTal, TALFilter pTalFilter, List<ECUIdentifier> pListOfPiaClients, ECUIdentifier pPiaMaster) {
        for (ECUIdentifier currentEcuId : pTal.getInstalledECUList_ist()) {
            for (TACategories taCategory : TACategories.values()) {
                // UNKNOWN is never checked. The filter is asked first, and the TAL is scanned only
                // for categories it requires. That scan is linear in the TAL lines for each ECU
                // and category pair.
                if (taCategory != TACategories.UNKNOWN && pTalFilter.mustBeGenerated(currentEcuId.getDiagAddress(), taCategory) && !doesTalLineExist(pTal, currentEcuId, taCategory)) {
                    // ID backup/restore/delete lines may be covered by the PIA master instead
                    if (isIdrTaCategories(taCategory) && (containsTalLinesForPiaClientInPiaMaster(pTal, taCategory, currentEcuId, pListOfPiaClients) || containsTalLinesForPiaMaster(pTal, taCategory, pPiaMaster))) {
                        // Covered by a PIA master, so no warning is fired for this gap.
                        continue;
                    }
                    // Message arguments are category, base variant and address offset in hex,
                    // without the "0x" prefix that the other warning adds.
                    PSdZWarnEvent warning = new PSdZWarnEvent(GeneratedTALChecker.class, null, PSdZEventCodes.TRANSACTION__NOT_ALLOWED_FOR_ECU__WITH_ADDRESS_0X__, null, new Object[]{taCategory, currentEcuId.getBaseVariant(), currentEcuId.getDiagAddress().getOffsetAsHex()});
                    warning.setEcuId(currentEcuId);
                    mEventManager.firePSdZEvent(warning);
                }
            }
        }
    }

    public static void fireEventProgrammingActionsForEcusWithProgrammingDependenciesChecked(String baseVariant, DiagAddress diagAddress) {
        // "0x" is prepended here. Callers pass a bare base variant name rather than an ECU
        // identifier, so no ECU is attached to this event.
        PSdZWarnEvent warning = new PSdZWarnEvent(GeneratedTALChecker.class, null, PSdZEventCodes.GENERATED_ALL_PROGRAMMING_ACTIONS_PROG_DEP_CHECKED, null, new Object[]{baseVariant, "0x" + diagAddress.getOffsetAsHex()});
        mEventManager.firePSdZEvent(warning);
    }

    /**
     * Linear scan that returns true at the first line whose ECU identifier equals the given one
     * and whose category equals the given category.
     */
    private static boolean doesTalLineExist(TAL pTal, ECUIdentifier ecuIdentifier, TACategories pTaCategory) {
        for (TALLine talLine : pTal.getTALLines()) {
            if (talLine.getECUIdentifier().equals(ecuIdentifier) && talLine.getTACategories().equals(pTaCategory)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsTalLinesForPiaClientInPiaMaster(TAL pTal, TACategories pTaCategory, ECUIdentifier pCurrentEcuId, List<ECUIdentifier> pListOfPiaClients) {
        // True only when the ECU is listed as a PIA client and the TAL holds some PIA-master lines
        // of this category. Which master those lines belong to is not checked.
        if (!pListOfPiaClients.contains(pCurrentEcuId) || !TALs.containsTalLinesWithPiaMaster(pTal, pTaCategory)) {
            return false;
        }
        return true;
    }

    private static boolean containsTalLinesForPiaMaster(TAL pTal, TACategories pTaCategory, ECUIdentifier pIsPiaMaster) {
        // A null master means no PIA master is configured, so this returns false.
        if (pIsPiaMaster == null || !TALs.containsTalLinesWithPiaMaster(pTal, pTaCategory)) {
            return false;
        }
        return true;
    }

    /**
     * True only for ID_BACKUP, ID_RESTORE and ID_DELETE.
     */
    private static boolean isIdrTaCategories(TACategories pGivenCategory) {
        if (pGivenCategory == TACategories.ID_BACKUP || pGivenCategory == TACategories.ID_RESTORE || pGivenCategory == TACategories.ID_DELETE) {
            return true;
        }
        return false;
    }
}
