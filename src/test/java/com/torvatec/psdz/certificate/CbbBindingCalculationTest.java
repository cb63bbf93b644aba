package com.torvatec.psdz.certificate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import backend.BackendServer;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.CbbRequestParameter;
import com.torvatec.psdz.certificate.management.ba.impl.CbbJsonHelperBAImpl;
import com.torvatec.psdz.certificate.management.ba.impl.ExecutorBAImpl;
import com.torvatec.psdz.certificate.management.bf.BindingServiceBF;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA;
import com.torvatec.psdz.securitybackend.communication.ba.impl.AuthenticationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.RandomNumberBAImpl;
import com.torvatec.psdz.securitybackend.communication.bf.SecurityBackendServiceBF;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * Certificate and binding calculation through the binding service against the stand-in backend:
 * request, fetch, and check the binding with the backend's key.
 */
class CbbBindingCalculationTest {

    @Test
    void bindingsAreCalculatedFetchedAndVerify() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            SecurityBackendResponseStoreBA store = Registry.getInstance().get(SecurityBackendResponseStoreBA.class);
            SecurityBackendServiceBF backend = new SecurityBackendServiceBF(store, new RandomNumberBAImpl(store),
                    new AuthenticationBAImpl(null, new ProxyConfigurationBAImpl()));
            BindingServiceBF bindingService = new BindingServiceBF(null, new ExecutorBAImpl(new CbbJsonHelperBAImpl()),
                    backend);
            String certificate = Base64.getEncoder().encodeToString("ecu-certificate-0x63".getBytes(StandardCharsets.UTF_8));
            SecurityMemoryObject ecuCert = new SecurityMemoryObject(new ECUIdentifier(new DiagAddress(0x63), "BDC"),
                    SecurityMemoryObjectType.CERTIFICATE, certificate, SecurityMemoryObjectSource.VEHICLE);
            SecurityBackendRequestId id = backend.generateRandomId();
            backend.registerEntry(id, new FetchCertificatesBindingsAndKeypacksResult());

            bindingService.requestCertificatesBindingsAndKeypacks(new CbbRequestParameter(id,
                    Collections.singleton(ecuCert), Collections.singletonList("http://127.0.0.1:" + server.getPort() + "/cert"),
                    "tester", "PSdZ", new VIN("WTEST000000000001"), 0, 5000));
            backend.pollSecurityBackendResult(id, 10, 20);
            FetchCertificatesBindingsAndKeypacksResult result = bindingService.fetchCertificatesBindingsAndKeypacks(id);

            assertEquals(SecurityBackendRequestProgressStatus.SUCCESS, result.getProgressStatus());
            assertEquals(1, result.getCalculatedBindings().size());
            SecurityCalculatedObject binding = result.getCalculatedBindings().iterator().next();
            assertEquals(SecurityCalculationOverallStatus.OK, binding.getOverallStatus());
            assertEquals(SecurityMemoryObjectType.BINDING, binding.getMemoryObject().getType());
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(server.getPublicKey());
            verifier.update(("WTEST000000000001" + certificate).getBytes(StandardCharsets.UTF_8));
            assertTrue(verifier.verify(Base64.getDecoder().decode(binding.getMemoryObject().getSerializedCertificate())));
        } finally {
            server.stop();
        }
    }
}
