package com.torvatec.psdz.secure.feature.activation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import backend.BackendServer;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.SecurityManagement;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.StandInContainer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * Secure ECU modes and feature activation through the engine's facade against the stand-in vehicle
 * and the stand-in token server; tokens bound to the ECU's unique id, read through security
 * management.
 */
class SecureEcuModeAndTokenJobTest {

    private static final Set<ECUIdentifierCto> ENGINE = Collections.singleton(new ECUIdentifierCto(new DiagAddressCto(0x12),
            "ENGINE"));

    @TempDir
    Path mDir;

    private Vehicle mVehicle;
    private Connection mConnection;
    private BackendServer mBackend;

    @BeforeEach
    void connect() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("vehicle.hsfz.port", "6801");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        mVehicle = new Vehicle(settings);
        mConnection = StandInContainer.importAndConnect(mDir);
        mBackend = BackendServer.start(0);
    }

    @AfterEach
    void shutdown() throws Exception {
        try {
            if (mBackend != null) {
                mBackend.stop();
            }
            if (mConnection != null) {
                mConnection.close();
            }
        } finally {
            Registry.shutdown();
            mVehicle.close();
        }
    }

    private static SVT svt() {
        SVT svt = new SVT();
        svt.addECU(new ECU(new ECUIdentifier(new DiagAddress(0x12), "ENGINE")), false, true);
        return svt;
    }

    private SecureEcuModeEto mode(SecureEcuModesAndFeatureActivation pSfa) {
        return pSfa.readSecureEcuMode(mConnection, ENGINE, svt()).getResultObject().getSecureEcuModes().values().iterator().next();
    }

    @Test
    void ecuIsSwitchedFromPlantToFieldMode() {
        SecureEcuModesAndFeatureActivation sfa = ServiceLocator.locate(SecureEcuModesAndFeatureActivation.class);
        assertEquals(SecureEcuModeEto.PLANT, mode(sfa));

        assertEquals(Collections.emptySet(), sfa.switchToSecureEcuModeField(mConnection, ENGINE, svt()).getResultObject());
        assertEquals(SecureEcuModeEto.FIELD, mode(sfa));
    }

    /** Tokens for the feature request from the stand-in token server, issued for the given vehicle. */
    private Set<SecureTokenEto> tokens(SecureEcuModesAndFeatureActivation pSfa, String pVin, FeatureRequestCto pFeature)
            throws Exception {
        SecureTokenRequestCto request = new SecureTokenRequestCto(new VIN(pVin),
                Collections.singletonMap(ENGINE.iterator().next(), Collections.singleton(pFeature)));
        SecurityBackendRequestIdEto id = pSfa.requestDirectSecureTokensPackage(
                new ArrayList<>(Collections.singletonList("http://127.0.0.1:" + mBackend.getPort() + "/sfa")), "tester", "PSdZ",
                0, 5000, new VIN(pVin), svt(), request);
        FetchCalculationSecureTokensResultCto tokens = pSfa.fetchResultOfSecureTokenCalculation(id).getResultObject();
        for (int i = 0; i < 100 && tokens.getProgressStatus() == SecurityBackendRequestProgressStatusTo.RUNNING; i++) {
            Thread.sleep(50);
            tokens = pSfa.fetchResultOfSecureTokenCalculation(id).getResultObject();
        }
        assertEquals(1, tokens.getSecureTokens().size());
        return tokens.getSecureTokens();
    }

    private FeatureStatusEto status(SecureEcuModesAndFeatureActivation pSfa, FeatureIdCto pFeature) {
        return pSfa.readShortStatus(mConnection, ENGINE.iterator().next(), pFeature).getResultObject().getFeatureStatus()
                .getFeatureStatusEto();
    }

    @Test
    void tokensAreRequestedWrittenVerifiedAndActivateTheFeature() throws Exception {
        SecureEcuModesAndFeatureActivation sfa = ServiceLocator.locate(SecureEcuModesAndFeatureActivation.class);
        FeatureIdCto feature = new FeatureIdCto(0x1A2B);
        EcuUidCto uid = ServiceLocator.locate(SecurityManagement.class).readEcuUid(mConnection, ENGINE, svt()).getResultObject()
                .getEcuUids().get(ENGINE.iterator().next());
        Set<SecureTokenEto> tokens = tokens(sfa, "TESTVIN0000000001",
                FeatureRequestCto.getFeatureRequestBuilder(feature, SfaLinkTypeEto.VIN_ECU_UID).withEcuUid(uid).build());
        assertEquals(FeatureStatusEto.INITIAL_DISABLED, status(sfa, feature));

        assertEquals(Collections.emptySet(), sfa.writeSecureToken(mConnection, tokens, svt()).getResultObject());
        assertEquals(Collections.emptySet(), sfa.verifySecureTokens(mConnection, ENGINE, svt()).getResultObject());
        assertEquals(FeatureStatusEto.ENABLED, status(sfa, feature));
    }

    @Test
    void aTokenOfAnotherVehicleIsRefusedByTheEcu() throws Exception {
        SecureEcuModesAndFeatureActivation sfa = ServiceLocator.locate(SecureEcuModesAndFeatureActivation.class);
        FeatureIdCto feature = new FeatureIdCto(0x1A2C);

        Set<EcuFailureResponseCto> failures = sfa.writeSecureToken(mConnection, tokens(sfa, "OTHERVIN000000001",
                FeatureRequestCto.getFeatureRequestBuilder(feature, SfaLinkTypeEto.VIN).build()), svt()).getResultObject();

        assertEquals(1, failures.size());
        assertEquals(0x12, failures.iterator().next().getEcu().getDiagAddress().getOffsetAsInt());
        assertEquals(FeatureStatusEto.INITIAL_DISABLED, status(sfa, feature));
    }

    /** A feature activated with a token of this vehicle. */
    private FeatureIdCto activated(SecureEcuModesAndFeatureActivation pSfa, long pFeature) throws Exception {
        FeatureIdCto feature = new FeatureIdCto(pFeature);
        assertEquals(Collections.emptySet(), pSfa.writeSecureToken(mConnection, tokens(pSfa, "TESTVIN0000000001",
                FeatureRequestCto.getFeatureRequestBuilder(feature, SfaLinkTypeEto.VIN).build()), svt()).getResultObject());
        return feature;
    }

    @Test
    void theExtendedStatusReadListsTheActivatedFeature() throws Exception {
        SecureEcuModesAndFeatureActivation sfa = ServiceLocator.locate(SecureEcuModesAndFeatureActivation.class);
        FeatureIdCto feature = activated(sfa, 0x1A2D);

        // as the desktop reads it: all features, extended, with the default retries and time between them
        ReadStatusResultCto status = sfa.readStatus(StatusRequestFeatureTypeEto.ALL_FEATURES, mConnection, svt(), ENGINE, true,
                1, 20000).getResultObject();

        assertEquals(Collections.emptySet(), status.getFailures());
        assertEquals(1, status.getFeatureStatusSet().size());
        FeatureLongStatusCto read = status.getFeatureStatusSet().iterator().next();
        assertEquals(feature.getValue(), read.getFeatureId().getValue());
        assertEquals(FeatureStatusEto.ENABLED, read.getFeatureStatus());
        assertEquals(Collections.emptyList(), read.getFeatureConditions());
    }

    @Test
    void aDeletedTokenDisablesItsFeatureAndCannotBeDeletedTwice() throws Exception {
        SecureEcuModesAndFeatureActivation sfa = ServiceLocator.locate(SecureEcuModesAndFeatureActivation.class);
        FeatureIdCto feature = activated(sfa, 0x1A2E);

        assertEquals(Collections.emptySet(), sfa.deleteSecureToken(mConnection, ENGINE.iterator().next(), feature).getResultObject());
        assertEquals(FeatureStatusEto.DISABLED, status(sfa, feature));
        assertEquals(1, sfa.deleteSecureToken(mConnection, ENGINE.iterator().next(), feature).getResultObject().size());
    }
}
