/*
 * Declares the singleton service, bound through the registry annotation to
 * BindingCalculationBAImpl, that works on sets of SecurityMemoryObject. It computes a binding
 * distribution, merges two sets, filters by a certificate role and ECU identifiers, and exchanges
 * offline files with the security backend. Request methods take the objects, a File, client,
 * system and VIN, and report a set of SecurityBackendRequestFailure. Fetch methods take only a
 * File and return one SecurityBackendResult. Each offline method has an Old-suffixed twin with the
 * same signature.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.impl.BindingCalculationBAImpl;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.io.File;
import java.util.Set;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = BindingCalculationBAImpl.class)
public interface BindingCalculationBA {
    Set<SecurityMemoryObject> calculateBindingDistribution(@Nonnull Set<SecurityMemoryObject> set);

    Set<SecurityMemoryObject> mergeBindingContainers(@Nonnull Set<SecurityMemoryObject> set,
            @Nonnull Set<SecurityMemoryObject> otherSet);

    Set<SecurityMemoryObject> deleteCertificatesWithRole(String role, Set<ECUIdentifier> set, Set<SecurityMemoryObject> securityMemoryObjects);

    Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOffline(Set<SecurityMemoryObject> set,
            File file, String client, String system, VIN vin);

    Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOfflineOld(Set<SecurityMemoryObject> set,
            File file, String client, String system, VIN vin);

    SecurityBackendResult fetchCertificatesBindingsAndKeypacksOffline(File file);

    SecurityBackendResult fetchCertificatesBindingsAndKeypacksOfflineOld(File file);
}
