package com.torvatec.psdz.securecoding.spec;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.bf.SecureCodingDecisionsBF;

/**
 * Decides per ECU and vehicle whether NCDs may be calculated and signed locally or online.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureCodingDecisionsBF.class)
public interface SecureCodingDecisionsBCI {

    boolean decisionIfLocalNCDCalculationAllowed(SecureCodingConfig secureCodingParams, VIN vin, SGBMID cafSgbmid, SGBMID btldSgbmid);

    boolean decisionIfOnlineNCDCalculationAllowed(SecureCodingConfig secureCodingParams, VIN vin, SGBMID cafSgbmid, SGBMID btldSgbmid);

    boolean decisionIfLocalSignatureCalculationAllowed(SecureCodingConfig secureCodingParams, SGBMID btldSgbmid);

    boolean decisionIfOnlineSignatureCalculationAllowed(SecureCodingConfig secureCodingParams, SGBMID btldSgbmid);
}
