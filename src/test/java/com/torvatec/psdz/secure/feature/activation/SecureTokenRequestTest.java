package com.torvatec.psdz.secure.feature.activation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import backend.BackendServer;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.ba.impl.ExecutorBAImpl;
import com.torvatec.psdz.secure.feature.activation.ba.impl.SfaJsonHelperBAImpl;
import com.torvatec.psdz.secure.feature.activation.bf.SecureTokenManagerBF;
import com.torvatec.psdz.secure.feature.activation.data.DirectTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.FeatureRequest;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;
import com.torvatec.psdz.secure.feature.activation.data.SfaLinkType;
import com.torvatec.psdz.secure.feature.activation.data.TokenOverallStatus;
import com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA;
import com.torvatec.psdz.securitybackend.communication.ba.impl.AuthenticationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.RandomNumberBAImpl;
import com.torvatec.psdz.securitybackend.communication.bf.SecurityBackendServiceBF;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.Collections;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Feature activation tokens requested online from the stand-in token server: the result holds one
 * token for the requested feature, bound to the ECU of the SVT and signed by the server.
 */
class SecureTokenRequestTest {

    @Test
    void directTokensAreRequestedFetchedAndVerify() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            SecurityBackendResponseStoreBA store = Registry.getInstance().get(SecurityBackendResponseStoreBA.class);
            SecurityBackendServiceBF backend = new SecurityBackendServiceBF(store, new RandomNumberBAImpl(store),
                    new AuthenticationBAImpl(null, new ProxyConfigurationBAImpl()));
            SfaJsonHelperBAImpl json = new SfaJsonHelperBAImpl();
            SecureTokenManagerBF tokenManager = new SecureTokenManagerBF(new ExecutorBAImpl(json), backend, json);
            ECUIdentifier bdc = new ECUIdentifier(new DiagAddress(0x63), "BDC");
            SVT svt = new SVT();
            svt.addECU(new ECU(bdc), true, true);
            Set<FeatureRequest> features = new HashSet<FeatureRequest>();
            features.add(new FeatureRequest(new FeatureId(0x1A2B), SfaLinkType.VIN_ECU_UID, new EcuUid("0011223344")));
            Map<ECUIdentifier, Set<FeatureRequest>> requests = Collections.singletonMap(bdc, features);
            VIN vin = new VIN("WTEST000000000001");
            SecurityBackendRequestId id = backend.generateRandomId();
            backend.registerEntry(id, new FetchCalculationSecureTokensResult());

            tokenManager.requestSecureTokenCalculation(new DirectTokensRequestParameter(id,
                    new java.util.ArrayList<String>(Collections.singletonList("http://127.0.0.1:" + server.getPort() + "/sfa")),
                    "tester", "PSdZ", 0, 5000, vin, svt, new SecureTokenRequest(vin, requests)));
            FetchCalculationSecureTokensResult result = (FetchCalculationSecureTokensResult) backend
                    .pollSecurityBackendResult(id, 10, 20);

            assertEquals(SecurityBackendRequestProgressStatus.SUCCESS, result.getProgressStatus());
            assertEquals(TokenOverallStatus.OK, result.getTokenOverallStatus());
            assertEquals(1, result.getSecureTokens().size());
            SecureToken token = result.getSecureTokens().iterator().next();
            assertEquals(bdc, token.getEcuIdentifier());
            String raw = hex(("WTEST000000000001;VIN_ECU_UID;0x63;0x0011223344;0x1A2B").getBytes(StandardCharsets.UTF_8));
            String cert = hex(server.getPublicKey().getEncoded());
            String serialized = token.getSerializedSecureToken();
            assertTrue(serialized.startsWith(raw) && serialized.endsWith(cert));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(server.getPublicKey());
            verifier.update(HexFormat.of().parseHex(raw));
            String signature = serialized.substring(raw.length(), serialized.length() - cert.length());
            assertTrue(verifier.verify(HexFormat.of().parseHex(signature)));
        } finally {
            server.stop();
        }
    }

    private static String hex(byte[] pBytes) {
        return HexFormat.of().withUpperCase().formatHex(pBytes);
    }
}
