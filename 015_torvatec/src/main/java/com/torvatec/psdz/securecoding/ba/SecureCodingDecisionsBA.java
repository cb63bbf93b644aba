/*
 * Declares the singleton service, implemented by SecureCodingDecisionsBAImpl, that decides how
 * NCDs and signatures may be calculated. The NCD decisions take a config, a VIN and both a CAF and
 * a bootloader SGBMID. The signature decisions need only a config and one SGBMID. Other methods
 * resolve an NcdCalculationStrategy, report NcdStatus, and check key data, CAF availability and
 * hash algorithms.
 */
package com.torvatec.psdz.securecoding.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.ba.impl.SecureCodingDecisionsBAImpl;
import com.torvatec.psdz.securecoding.data.NcdCalculationStrategy;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureCodingDecisionsBAImpl.class)
public interface SecureCodingDecisionsBA {

    boolean decisionIfLocalNCDCalculationAllowed(@Nonnull SecureCodingConfig secureCodingConfig, @Nonnull VIN vin, @Nonnull SGBMID cafSgbmid, @Nonnull SGBMID btldSgbmid);

    boolean decisionIfOnlineNCDCalculationAllowed(@Nonnull SecureCodingConfig secureCodingConfig, @Nonnull VIN vin, @Nonnull SGBMID cafSgbmid, @Nonnull SGBMID btldSgbmid);

    /**
     * Signature decisions depend only on the config and a single SGBMID, not on the VIN.
     */
    boolean decisionIfLocalSignatureCalculationAllowed(@Nonnull SecureCodingConfig secureCodingConfig, @Nonnull SGBMID sgbmid);

    boolean decisionIfOnlineSignatureCalculationAllowed(@Nonnull SecureCodingConfig secureCodingConfig, @Nonnull SGBMID sgbmid);

    NcdCalculationStrategy resolveNcdCalculationStrategy(SGBMID cafd, SGBMID btld, SecureCodingConfig secureCodingConfig, VIN vin);

    /**
     * The bootloader id is passed as a String here and in isHashAlgorithmKnown, unlike the SGBMID
     * parameters elsewhere; these match the String keys of SessionDecisionsCacheBA.
     */
    boolean hasValidKeyData(String btldSgbmid);

    boolean isCAFAvailable(SGBMID sgbmid);

    boolean isHashAlgorithmKnown(String btldSgbmid);

    /**
     * Takes the same four inputs as the NCD decisions, but returns an NcdStatus instead of a
     * boolean; SessionDecisionsCacheBA stores NcdStatus values under a String path.
     */
    NcdStatus checkNcdAvailability(SecureCodingConfig secureCodingConfig, VIN vin, SGBMID cafSgbmid, SGBMID btldSgbmid);
}
