/*
 * Declares the session-scoped operations for secure ECU mode, secure tokens, feature status, LCS
 * values and ECU reset, each addressed to ECUs by their identifiers. The registry annotation binds
 * the interface to SecureEcuModeAndSfaBAImpl with one instance per session, so callers obtain it
 * from the registry rather than constructing it.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.SecureEcuModeAndSfaBAImpl;
import com.torvatec.psdz.vehicle.connection.data.EcuLcsValueRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureLongStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureShortStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenFailures;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;
import com.torvatec.psdz.vehicle.connection.data.SfaSoftwareVersion;

import java.util.List;
import java.util.Map;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecureEcuModeAndSfaBAImpl.class)
public interface SecureEcuModeAndSfaBA {

    String readSecureEcuMode(ECUIdentifier pECUIdentifier);

    /**
     * The whole token list is written in one call, and the outcome comes back as a single
     * SecureTokenFailures value.
     */
    SecureTokenFailures writeSecureTokens(ECUIdentifier pECUIdentifier, List<SecureTokenRawType> pSecureTokenRawTypeList);

    void switchToSecureEcuModeField(ECUIdentifier pECUIdentifier);

    SfaSoftwareVersion readSfaSoftwareVersion(ECUIdentifier pECUIdentifier);

    /**
     * This is the only method that takes a set of ECUs. It returns one flat list of
     * FeatureStatusRawType entries, not a map keyed by ECU.
     */
    List<FeatureStatusRawType> discoverAllFeatureIds(Set<ECUIdentifier> pECUIdentifierSet);

    /**
     * Offset, entity type and entity class are plain ints passed alongside the ECU. The result is
     * a list, unlike readLongStatus, which returns one entry for one feature ID.
     */
    List<FeatureLongStatusRawType> readSfaFeatureStatus(ECUIdentifier pECUIdentifier, int pOffset, int pEntityType, int pEntityClass);

    FeatureLongStatusRawType readLongStatus(ECUIdentifier pECUIdentifier, long pFeatureId);

    FeatureShortStatusRawType readShortStatus(ECUIdentifier pECUIdentifier, long pFeatureId);

    void verifySecureToken(ECUIdentifier pECUIdentifier);

    void clearFeature(ECUIdentifier pECUIdentifier, long pFeatureId);

    void deleteSecureToken(ECUIdentifier pECUIdentifier, long pFeatureId);

    List<EcuLcsValueRawType> readLcs(ECUIdentifier pECUIdentifier);

    void setLcs(ECUIdentifier pECUIdentifier, int pLCSState, int pProdMonth);

    void resetEcu(ECUIdentifier pPhysicalGwECU, ECUIdentifier pLogicalGwECU, Map<String, String> pUploadFileNamesMap);
}
