/*
 * Facade for secure-coding decisions. Each of the four methods checks its arguments with
 * Precondition.notNull and then returns the boolean from the same-named SecureCodingDecisionsBA
 * method, adding no logic to the answer. The two NCD-calculation decisions, local and online, take
 * config, VIN, CAF SGBMID and bootloader SGBMID. The two signature decisions take only the config
 * and the bootloader SGBMID.
 */
package com.torvatec.psdz.securecoding.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.securecoding.ba.SecureCodingDecisionsBA;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingDecisionsBCI;

/**
 * @see SecureCodingDecisionsBCI
 *
 */
public class SecureCodingDecisionsBF implements SecureCodingDecisionsBCI {

    /**
     * Delegate that makes every decision. It is package-private and not final, so code in the same
     * package could replace it after construction.
     */
    SecureCodingDecisionsBA secureCodingDecisions;

    public SecureCodingDecisionsBF(SecureCodingDecisionsBA secureCodingDecisions) {
        super();
        this.secureCodingDecisions = secureCodingDecisions;
    }

    @Override
    public boolean decisionIfLocalNCDCalculationAllowed(SecureCodingConfig secureCodingParams, VIN vin,
        SGBMID cafSgbmid, SGBMID btldSgbmid) {
        // All four labelled checks run before the delegate is called.
        Precondition.notNull(secureCodingParams, "Secure Coding Config Params");
        Precondition.notNull(vin, "VIN");
        Precondition.notNull(cafSgbmid, "caf SGBMID");
        Precondition.notNull(btldSgbmid, "Bootloader SGBMID");

        return secureCodingDecisions.decisionIfLocalNCDCalculationAllowed(secureCodingParams, vin, cafSgbmid, btldSgbmid);
    }

    @Override
    public boolean decisionIfOnlineNCDCalculationAllowed(SecureCodingConfig secureCodingParams, VIN vin,
        SGBMID cafSgbmid, SGBMID btldSgbmid) {
        Precondition.notNull(secureCodingParams, "Secure Coding Config Params");
        Precondition.notNull(vin, "VIN");
        Precondition.notNull(cafSgbmid, "caf SGBMID");
        Precondition.notNull(btldSgbmid, "Bootloader SGBMID");

        return secureCodingDecisions.decisionIfOnlineNCDCalculationAllowed(secureCodingParams, vin, cafSgbmid,
            btldSgbmid);
    }

    @Override
    public boolean decisionIfLocalSignatureCalculationAllowed(SecureCodingConfig secureCodingParams,
        SGBMID btldSgbmid) {
        // Signature decisions need no VIN or CAF SGBMID, so only the config and the bootloader
        // SGBMID are checked and forwarded.
        Precondition.notNull(secureCodingParams, "Secure Coding Config Params");
        Precondition.notNull(btldSgbmid, "Bootloader SGBMID");

        return secureCodingDecisions.decisionIfLocalSignatureCalculationAllowed(secureCodingParams, btldSgbmid);
    }

    @Override
    public boolean decisionIfOnlineSignatureCalculationAllowed(SecureCodingConfig secureCodingParams,
        SGBMID btldSgbmid) {
        Precondition.notNull(secureCodingParams, "Secure Coding Config Params");
        Precondition.notNull(btldSgbmid, "Bootloader SGBMID");

        return secureCodingDecisions.decisionIfOnlineSignatureCalculationAllowed(secureCodingParams, btldSgbmid);
    }

}
