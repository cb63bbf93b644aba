/*
 * Adds ECU_ACTIVATE and ECU_POLL transactions to a TAL for each ECU in the target (Soll) list
 * whose diagnostic addresses are marked for activation. generateTAs narrows each ECU's addresses
 * to those in EcusToActivate, then runs the activation pass before the poll pass over the
 * resulting identifiers. A transaction is made when the TAL filter says it must be generated, or
 * when an allowed software-process-class SGBMID is present in the Soll SVT but missing from the
 * Ist SVT. Each created transaction also appends its diagnostic address to the caller's cdDeploy
 * list, which this class mutates.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.MirrorProtocolVersionCto;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class EcuActivateGenerator {
    
    private static final Logger S_LOGGER = LoggerFactory.create();
    
    private final EcusToActivate mEcusToActivate;

    private final TALFilter mTalFilter;

    /**
     * Shared with the caller and appended to by addEcuIdToListCdDeploy, so the list passed in must
     * be mutable.
     */
    private final List<DiagAddress> mListCDDeployAll;

    public EcuActivateGenerator(TALFilter pTalFilter, EcusToActivate pEcusToActivate, List<DiagAddress> pListCDDeployAll){
        this.mTalFilter = pTalFilter;
        this.mEcusToActivate = pEcusToActivate;
        this.mListCDDeployAll = pListCDDeployAll;
    }
    
    /**
     * For each target ECU, both passes use the same identifier set and the same expected SGBMIDs;
     * activation transactions for an ECU are added to the TAL before its poll transactions.
     */
    protected void generateTAs(final TAL pTal, final SVTDiff pSVTDiff, SVT pSVTSoll){
        
        // for all ecus inside the PuSw target
        for (ECU currECU : pSVTDiff.getEcuListSoll()) {
            final Set<ECUIdentifier> ecuIdentifiersForTACreation = extractEcuIdentifiersForTACreation(currECU);
            List<SGBMID> expectedSGBMIDs = TALGenerator.generateExpectedSGBMIDsForMP(currECU);
            generateEcuActivateTAs(pTal, ecuIdentifiersForTACreation, expectedSGBMIDs, pSVTDiff, currECU);
            generateEcuPollTAs(pTal, ecuIdentifiersForTACreation, expectedSGBMIDs, pSVTDiff, currECU);
            
        }
        
        
    }

    /**
     * Returns an empty set when none of the ECU's addresses are listed for activation, so no
     * transactions are generated for that ECU. The HashSet drops duplicate addresses before
     * identifiers are built, and every identifier carries the ECU's base variant.
     */
    private Set<ECUIdentifier> extractEcuIdentifiersForTACreation(ECU currECU) {
        Set<DiagAddress> ecuAddressesForTACreation = new HashSet<>();
        Set<ECUIdentifier> ecuIdentifiersForTACreation = new HashSet<>();
        //intersect: take only the ecu Addresses which are must be activate
        for(DiagAddress ecuAddress: currECU.getDiagAddresses()) {
            if(mEcusToActivate.getEcusAddresses().contains(ecuAddress)) {
                ecuAddressesForTACreation.add(ecuAddress);
            }
        }
        //construct ecu Identifiers from ecu Addresses for TAL
        for(DiagAddress ecuAddress : ecuAddressesForTACreation) {
            ecuIdentifiersForTACreation.add(new ECUIdentifier(ecuAddress, currECU.getBaseVariant()));
        }
        return ecuIdentifiersForTACreation;
    }
    
    private void generateEcuPollTAs(final TAL pTal, Set<ECUIdentifier> ecuIdentifiersForTaCreation, List<SGBMID> expectedSGBMIDs, SVTDiff pSVTDiff, ECU currECU) {
        for (ECUIdentifier ecuID: ecuIdentifiersForTaCreation) {
            // Unlike the activation pass, a disallowed poll is skipped here before shouldGenerate
            // runs, so the filter's must-be-generated flag cannot force it.
            boolean activationIsAllowed = this.mTalFilter.isAllowed(ecuID.getDiagAddress(), TACategories.ECU_POLL, null, null);
            if (!activationIsAllowed) {
                S_LOGGER.trace("ECU_POLL is not allowed for " + ecuID);
                continue;
            }
            boolean generateIt = shouldGenerate(mTalFilter, TACategories.ECU_POLL, pSVTDiff, currECU, ecuID, expectedSGBMIDs);
            if (generateIt) {
                createEcuPollTA(pTal, ecuID, expectedSGBMIDs, pSVTDiff);
            }
        }
    }

    private void generateEcuActivateTAs(final TAL tal, Set<ECUIdentifier> ecuIdentifiersForTaCreation, List<SGBMID> expectedSGBMIDs, SVTDiff pSVTDiff, ECU currECU) {
        for (ECUIdentifier ecuID : ecuIdentifiersForTaCreation) {
            boolean generateIt = shouldGenerate(mTalFilter, TACategories.ECU_ACTIVATE, pSVTDiff, currECU, ecuID, expectedSGBMIDs);
            if (generateIt) {
                createEcuActivateTA(tal, ecuID, expectedSGBMIDs);
            }
        }
    }

    /**
     * Returns true if the filter demands the category, or if at least one SGBMID passes the allow
     * check, the Soll/Ist diff and the process-class test; either source alone is enough.
     */
    private static boolean shouldGenerate(TALFilter mTalFilter, TACategories pTaCategory, SVTDiff pSVTDiff, ECU currECU, ECUIdentifier ecuID, List<SGBMID> expectedSGBMIDs) {
        boolean shouldGenerate = false;
        //the transactions may or not be generated - it depends on TAfilter
        boolean activationMustBeTreated = mTalFilter.mustBeGenerated(ecuID.getDiagAddress(), pTaCategory, null, null);
        if (activationMustBeTreated) {
            S_LOGGER.info("TACategory " + pTaCategory + " must be treated for " + ecuID);
            shouldGenerate = true;
        }
        
        boolean activationIsAllowed = mTalFilter.isAllowed(ecuID.getDiagAddress(), pTaCategory, null, null);
        // A poll also depends on activation being allowed: if ECU_POLL is allowed but ECU_ACTIVATE
        // is not, the diff path is disabled for the poll and only the must-be-generated flag can
        // still yield true.
        if (pTaCategory.equals(TACategories.ECU_POLL) && !mTalFilter.isAllowed(ecuID.getDiagAddress(), TACategories.ECU_ACTIVATE, null, null)) {
            S_LOGGER.trace("EcuPoll transaction is not generated because the activation transaction is not allowed for " + ecuID);
            activationIsAllowed = false;
        }
        // The loop keeps running after a match, so every differing SGBMID is logged, including
        // those of non-software classes.
        for (SGBMID sgbmid : currECU.getSVK().getSGBMIDs()) {
            // present in the SVT SOLL but missing in the SVT IST
            if (activationIsAllowed && pSVTDiff.isInSVTSoll(currECU, sgbmid) && !pSVTDiff.isInSVTIst(currECU, sgbmid)) {
                S_LOGGER.trace("SVT-Diff for " + ecuID + " and SGBMID " + sgbmid.toString() + " was found.");
                // A diff found only on SGBMIDs outside the software process classes does not
                // trigger generation.
                if (isSoftwareProcessClass(sgbmid)) {
                    shouldGenerate = true;
                } else {
                    S_LOGGER.info("SGBMID " + sgbmid.toString() + " is not a software process class. No " + pTaCategory + " transaction is generated.");
                }
            }
        }
        return shouldGenerate;
    }

    private static boolean isSoftwareProcessClass(SGBMID pSGBMID) {
        // Seven process classes count as software; any other class, including ones added later,
        // returns false.
        switch (pSGBMID.getProcessClass()) {
        case PC_BTLD:
        case PC_SWFL:
        case PC_IBAD:
        case PC_SWFK:
        case PC_FLSL:
        case PC_ENTD:
        case PC_NAVD:
            return true;
        default:
            return false;
        }
    }
    
    
    private void createEcuPollTA(TAL tal, ECUIdentifier ecuID, List<SGBMID> expectedSGBMIDs, SVTDiff pSVTDiff) {

        tal.createEcuPollTA(ecuID);
        S_LOGGER.info("Transaction ECU_POLL is generated for " + ecuID + " and EcuId is added to cdDeploy list.");
        // Reads back the line that createEcuPollTA has just added for this identifier and
        // category, so it can attach the expected SGBMIDs.
        TALLine currentTalLine = tal.getTALLine(ecuID, TACategories.ECU_POLL);
        currentTalLine.getEcuPoll().setExpectedSGBMIDs(expectedSGBMIDs);

        addEcuIdToListCdDeploy(ecuID);
    }
    
    private void createEcuActivateTA(TAL tal, ECUIdentifier ecuID, List<SGBMID> expectedSGBMIDs) {
        // The activation config is looked up by diagnostic address. When it is absent, the
        // transaction is still created, but with no protocol version and no programming token.
        EcuActivationConfig config = mEcusToActivate.getEcusToActivate().get(ecuID.getDiagAddress());
        if(config != null) {
            // Copies only the major and minor protocol version numbers from the config into the
            // TAL's version object.
            MirrorProtocolVersionCto mirrorProtocolVersionCto = new MirrorProtocolVersionCto(config.getProtocolVersion().getMajorVersionAsInt(), config.getProtocolVersion().getMinorVersionAsInt());
            tal.createEcuActivateTA(ecuID, mirrorProtocolVersionCto, config.getProgrammingToken());
        }
        else {
            tal.createEcuActivateTA(ecuID, null, null);
        }
       
        S_LOGGER.info("Transaction ECU_ACTIVATE is generated for " + ecuID + " and EcuId is added to cdDeploy list.");
        TALLine currentTalLine = tal.getTALLine(ecuID, TACategories.ECU_ACTIVATE);
        currentTalLine.getEcuActivate().setExpectedSGBMIDs(expectedSGBMIDs);
        addEcuIdToListCdDeploy(ecuID);
    }

    private void addEcuIdToListCdDeploy(ECUIdentifier ecuid) {
      // The contains check keeps each address in the shared list at most once, even when both the
      // activation and poll transactions are created for it.
      if (!this.mListCDDeployAll.contains(ecuid.getDiagAddress())) {
           this.mListCDDeployAll.add(ecuid.getDiagAddress());
       }

    }

}
