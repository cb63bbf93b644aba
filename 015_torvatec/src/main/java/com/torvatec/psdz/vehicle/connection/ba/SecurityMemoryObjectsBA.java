/*
 * Declares session-scoped reads and writes of security and certificate memory objects as raw byte
 * arrays, implemented by SecurityMemoryObjectsBAImpl. Reads take a physical ECU and a root
 * download ID. Writes take one identifier for the logical and physical ECU pair, an object count
 * and the packed bytes.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.SecurityMemoryObjectsBAImpl;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecurityMemoryObjectsBAImpl.class)
public interface SecurityMemoryObjectsBA {

    byte[] readSecurityMemoryObjects(@Nonnull ECUIdentifier pPhysicalECU, @Nonnull int pRootDownloadID);

    byte[] readCertMemoryObjects(@Nonnull ECUIdentifier pPhysicalECU, @Nonnull int pRootDownloadID);

    void writeSecurityMemoryObjects(@Nonnull ECUIdentifier pLogicalAndPhysicalECUPair, @Nonnull int pNumberOfMemoryObjects,
            @Nonnull byte[] pMemoryObjects);

    void writeCertMemoryObjects(@Nonnull ECUIdentifier pLogicalAndPhysicalECUPair, @Nonnull int pNumberOfCertObject,
            @Nonnull byte[] pCertObjects);
}
