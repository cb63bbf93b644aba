/*
 * Exposes the secure ECU mode, secure token, feature status, LCS and ECU reset operations by
 * forwarding each call to the single injected BA. It adds no checks, conversions or state of its
 * own, so results and exceptions come straight from that BA.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.SecureEcuModeAndSfaBA;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;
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

public class SecureEcuModeAndSfaJobsBF implements SecureEcuModeAndSfaJobsBCI {
    /**
     * The only collaborator: every method here delegates to it, so behaviour changes belong in the
     * BA.
     */
    private final SecureEcuModeAndSfaBA mSecureEcuModeAndSfaBA;

    public SecureEcuModeAndSfaJobsBF(final SecureEcuModeAndSfaBA pSecureEcuModeAndSfaBA) {
        mSecureEcuModeAndSfaBA = pSecureEcuModeAndSfaBA;
    }

    @Override
    public String readSecureEcuMode(final ECUIdentifier pEcuIdentifier) {
        return mSecureEcuModeAndSfaBA.readSecureEcuMode(pEcuIdentifier);
    }

    @Override
    public SecureTokenFailures writeSecureTokens(final ECUIdentifier pEcuIdentifier, final List<SecureTokenRawType> pSecureTokens) {
        return mSecureEcuModeAndSfaBA.writeSecureTokens(pEcuIdentifier, pSecureTokens);
    }

    @Override
    public void deleteSecureToken(final ECUIdentifier pEcuIdentifier, final long pFeatureId) {
        mSecureEcuModeAndSfaBA.deleteSecureToken(pEcuIdentifier, pFeatureId);
    }

    @Override
    public void switchToSecureEcuModeField(final ECUIdentifier pEcuIdentifier) {
        mSecureEcuModeAndSfaBA.switchToSecureEcuModeField(pEcuIdentifier);
    }

    @Override
    public SfaSoftwareVersion readSfaSoftwareVersion(final ECUIdentifier pEcuIdentifier) {
        return mSecureEcuModeAndSfaBA.readSfaSoftwareVersion(pEcuIdentifier);
    }

    /**
     * Feature ids are discovered for a whole set of ECUs in one call, unlike the per-ECU methods
     * around it.
     */
    @Override
    public List<FeatureStatusRawType> discoverAllFeatureIds(final Set<ECUIdentifier> pIEL) {
        return mSecureEcuModeAndSfaBA.discoverAllFeatureIds(pIEL);
    }

    @Override
    public FeatureLongStatusRawType readLongStatus(final ECUIdentifier ecuIdentifier, final long featureId) {
        return mSecureEcuModeAndSfaBA.readLongStatus(ecuIdentifier, featureId);
    }

    @Override
    public FeatureShortStatusRawType readShortStatus(final ECUIdentifier pEcuIdentifier, final long pFeatureId) {
        return mSecureEcuModeAndSfaBA.readShortStatus(pEcuIdentifier, pFeatureId);
    }

    /**
     * Retry count and wait time are handed to the BA; no retrying happens in this class.
     */
    @Override
    public List<FeatureLongStatusRawType> readSfaFeatureStatus(final ECUIdentifier pEcuIdentifier,
                                                               final int pFeatureType, final int pRetries,
                                                               final int pTimeBetweenRetries) {
        // The BA call receives pRetries second and pFeatureType third, the reverse of this
        // method's parameter order, so keep the positions matched when changing either signature.
        return mSecureEcuModeAndSfaBA.readSfaFeatureStatus(pEcuIdentifier, pRetries, pFeatureType, pTimeBetweenRetries);
    }

    @Override
    public void verifySecureToken(final ECUIdentifier pEcuIdentifier) {
        mSecureEcuModeAndSfaBA.verifySecureToken(pEcuIdentifier);
    }

    @Override
    public void clearFeature(final ECUIdentifier pEcuIdentifier, final long pFeatureId) {
        mSecureEcuModeAndSfaBA.clearFeature(pEcuIdentifier, pFeatureId);
    }

    @Override
    public List<EcuLcsValueRawType> readLcs(final ECUIdentifier pEcuIdentifier) {
        return mSecureEcuModeAndSfaBA.readLcs(pEcuIdentifier);
    }

    /**
     * The LCS number and its new value go to the BA as plain ints, with no range check here.
     */
    @Override
    public void setLcs(final ECUIdentifier pEcuIdentifier, final int pLcsNumber, final int pLcsValue) {
        mSecureEcuModeAndSfaBA.setLcs(pEcuIdentifier, pLcsNumber, pLcsValue);
    }

    /**
     * The master gateway identifier and communication parameters are passed along with the ECU to
     * reset.
     */
    @Override
    public void resetEcu(final ECUIdentifier pEcuToBeReset, final ECUIdentifier pMasterGatewayEcuIdentifier,
                         final Map<String, String> pCommunicationParameters) {
        mSecureEcuModeAndSfaBA.resetEcu(pEcuToBeReset, pMasterGatewayEcuIdentifier, pCommunicationParameters);
    }
}
