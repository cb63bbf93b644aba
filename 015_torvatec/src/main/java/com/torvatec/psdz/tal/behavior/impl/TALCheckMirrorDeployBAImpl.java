package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;

import org.apache.log4j.Logger;

/**
 * here will be checked the mirror deploy consistency of the TAL.
 */
public class TALCheckMirrorDeployBAImpl {
    private static final Logger LOGGER = LoggerFactory.create();

    /**
     * constructor
     */
    public TALCheckMirrorDeployBAImpl() {
        // do nothing
    }

    /**
     * Checks that no ECU with mirror deploy transactions also has blFlash, swDeploy
     * or ibaDeploy transactions in the TAL.
     * 
     * @param pTAL
     *                 the TAL to be checked
     */
    public void checkMirrorDeployTAL(TAL pTAL) {
        Precondition.notNull(pTAL, "TAL");
        for (TALLine currentTalLine : pTAL.getTALLines()) {
            // Only lines that hold at least one mirror deploy TA are checked against the other
            // categories of the same ECU.
            if (!currentTalLine.getEcuMirrorDeploy().getTAs().isEmpty()) {
                ECUIdentifier ecuID = currentTalLine.getECUIdentifier();
                // Any blFlash, swDeploy or ibaDeploy line for this ECU counts as a conflict,
                // whatever it contains.
                if ((pTAL.getTALLineNoCreate(ecuID, TACategories.BL_FLASH) != null)
                        || (pTAL.getTALLineNoCreate(ecuID, TACategories.SW_DEPLOY) != null)
                        || (pTAL.getTALLineNoCreate(ecuID, TACategories.IBA_DEPLOY) != null)) {
                    // Logged before the check so that the base variant of the conflicting ECU is
                    // recorded.
                    LOGGER.error(new StringBuilder().append("ECU contains ecuMirrorDeploy and blFlash, swDeploy/swDelete or ibaDeploy: ")
                            .append(ecuID.getBaseVariant()).toString());
                    Precondition.check(false, "Mirror Deploy consistency");
                }
            }
        }

    }

}
