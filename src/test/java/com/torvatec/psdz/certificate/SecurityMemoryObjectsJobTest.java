package com.torvatec.psdz.certificate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import backend.BackendServer;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecurityManagement;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.StandInContainer;

import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * The ECU's security memory objects through the engine's security management: the certificate is
 * read from the stand-in vehicle, the stand-in backend calculates its binding, the binding is written
 * to the ECU, read back it verifies with the backend's key, and the ECU's own check finds its
 * certificate and binding.
 */
class SecurityMemoryObjectsJobTest {

    private static final String VIN17 = "TESTVIN0000000001";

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

    @Test
    void certificateIsReadItsBindingCalculatedWrittenAndReadBack() throws Exception {
        SVT svt = new SVT();
        svt.addECU(new ECU(new ECUIdentifier(new DiagAddress(0x12), "ENGINE")), false, true);
        Set<ECUIdentifierCto> engine = Collections.singleton(new ECUIdentifierCto(new DiagAddressCto(0x12), "ENGINE"));
        SecurityManagement security = ServiceLocator.locate(SecurityManagement.class);

        Set<SecurityMemoryObjectEto> certificates = security.readSecurityMemoryObjects(mConnection, svt, engine,
                SecurityMemoryObjectTypeEto.CERTIFICATE).getResultObject().getMemoryObjects();
        assertEquals(1, certificates.size());
        String certificate = certificates.iterator().next().getSerializedCertificate();
        assertEquals("CERT ENGINE 0x12 " + VIN17, new String(Base64.getDecoder().decode(certificate), StandardCharsets.US_ASCII));

        SecurityBackendRequestIdEto id = security.requestCertificatesBindingsAndKeypacks(certificates,
                Collections.singletonList("http://127.0.0.1:" + mBackend.getPort() + "/cert"), "tester", "PSdZ",
                new VIN(VIN17), 0, 5000);
        FetchCertificatesBindingsAndKeypacksCalculationResultCto calculated = null;
        for (int i = 0; i < 100; i++) {
            calculated = security.fetchCertificatesBindingsAndKeypacks(id).getResultObject();
            if (calculated.getProgressStatus() != SecurityBackendRequestProgressStatusTo.RUNNING) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(SecurityBackendRequestProgressStatusTo.SUCCESS, calculated.getProgressStatus());
        Set<SecurityMemoryObjectEto> bindings = new HashSet<>();
        for (SecurityCalculatedObjectCto binding : calculated.getCalculatedBindings()) {
            bindings.add(binding.getMemoryObject());
        }
        assertEquals(1, bindings.size());

        GenericPsdzResult<Set<EcuFailureResponseCto>> written = security.writeSecurityMemoryObjects(mConnection, svt, bindings);
        assertEquals(Collections.emptySet(), written.getResultObject());

        Set<SecurityMemoryObjectEto> readBack = security.readSecurityMemoryObjects(mConnection, svt, engine,
                SecurityMemoryObjectTypeEto.BINDING).getResultObject().getMemoryObjects();
        assertEquals(1, readBack.size());
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(mBackend.getPublicKey());
        verifier.update((VIN17 + certificate).getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(readBack.iterator().next().getSerializedCertificate())));

        assertEquals(Collections.emptySet(), security.requestEcuSecChecking(mConnection, svt, engine, 1).getResultObject()
                .getFailedEcus());
        EcuSecCheckingResponseEto check = security.fetchEcuSecChecking(mConnection, svt, engine, 1).getResultObject()
                .getResults().iterator().next();
        assertEquals(EcuSecCheckingStatusEto.OK, check.getCertificateStatus());
        assertEquals(EcuSecCheckingStatusEto.OK, check.getBindingsStatus());
        assertEquals(EcuSecCheckingStatusEto.EMPTY, check.getOtherBindingsStatus());
    }
}
