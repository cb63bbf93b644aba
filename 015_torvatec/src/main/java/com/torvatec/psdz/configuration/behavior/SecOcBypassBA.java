/*
 * Declares the singleton service that picks the SecOC-enabled ECUs of an SVT for the bypass step,
 * after applying optional white and black lists of diagnostic addresses and excluding base
 * variants named by a bypass mapping.
 */
package com.torvatec.psdz.configuration.behavior;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.configuration.behavior.impl.SecOcBypassBAImpl;

import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecOcBypassBAImpl.class)
public interface SecOcBypassBA {

    /**
     * Returns ECU list to which the SecOcBypassOn must be activate/flashed.
     */
    Set<ECUIdentifier> getEcusForSecOcBypassDeactivation(SVT pSvt, Set<DiagAddress> pWhiteList, Set<DiagAddress> pBlackList);
}
