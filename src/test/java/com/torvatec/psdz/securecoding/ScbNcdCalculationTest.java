package com.torvatec.psdz.securecoding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import backend.BackendServer;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.ba.NcdCommonServiceBA;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.ba.impl.SecureCodingCalculationBAImpl;
import com.torvatec.psdz.securecoding.backend.ba.impl.ScbExecutorBAImpl;
import com.torvatec.psdz.securecoding.backend.ba.impl.ScbJsonHelperBAImpl;
import com.torvatec.psdz.securecoding.backend.bf.SecureCodingBackendServiceBF;
import com.torvatec.psdz.securecoding.backend.data.ScbRequestIdResult;
import com.torvatec.psdz.securecoding.backend.data.ScbRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.ScbResult;
import com.torvatec.psdz.securecoding.backend.data.ScbResultParameter;
import com.torvatec.psdz.securecoding.backend.util.SecureCodingUtils;
import com.torvatec.psdz.securecoding.bf.SecureCodingServiceBF;
import com.torvatec.psdz.securecoding.data.BackendNcdCalculation;
import com.torvatec.psdz.securecoding.data.BackendSignature;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.util.SecureCodingServiceHelper;
import com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA;
import com.torvatec.psdz.securitybackend.communication.ba.impl.AuthenticationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.RandomNumberBAImpl;
import com.torvatec.psdz.securitybackend.communication.bf.SecurityBackendServiceBF;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * An NCD calculated and signed by the stand-in secure coding backend: the request is posted, its
 * result fetched by the backend's request id (also through the secure coding service), and the NCD's
 * signature checked with the backend's key.
 */
class ScbNcdCalculationTest {

    @Test
    void ncdIsCalculatedSignedAndVerifies() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            SecurityBackendResponseStoreBA store = Registry.getInstance().get(SecurityBackendResponseStoreBA.class);
            SecurityBackendServiceBF backend = new SecurityBackendServiceBF(store, new RandomNumberBAImpl(store),
                    new AuthenticationBAImpl(null, new ProxyConfigurationBAImpl()));
            ScbJsonHelperBAImpl json = new ScbJsonHelperBAImpl(Registry.getInstance().get(NcdCommonServiceBA.class));
            SecureCodingBackendServiceBF scb = new SecureCodingBackendServiceBF(json, backend, new ScbExecutorBAImpl(json),
                    null, Registry.getInstance().get(CommonCodingServiceBCI.class));
            FA fa = new FA();
            fa.setVIN("WTEST000200000001");
            fa.setEntwicklungsbaureihe("G030");
            fa.setType("XY12");
            fa.setZeitkriterium("0722");
            fa.setLackcode("0475");
            fa.setPolstercode("LCSW");
            SGBMID cafd = new SGBMID("CAFD_0000ABCD_001_002_003");
            List<RequestNcd> pairs = Collections.singletonList(new RequestNcd(cafd, new SGBMID("BTLD_00001234_001_000_000")));
            List<String> urls = Collections.singletonList("http://127.0.0.1:" + server.getPort() + "/scb");
            VIN vin = new VIN(fa.getVIN());

            SecurityBackendRequestId requestId = backend.generateRandomId();
            backend.registerEntry(requestId, new ScbRequestIdResult());
            scb.requestCalculationNcdAndSignature(new ScbRequestParameter(requestId,
                    SecureCodingServiceHelper.buildRequestUrls(urls), "tester", "PSdZ", vin, 0, 5000,
                    SecureCodingUtils.generateCalcRequest(pairs, fa, new int[] { 0x12, 0x34 })));
            ScbRequestIdResult idResult = (ScbRequestIdResult) backend.pollSecurityBackendResult(requestId, 10, 20);
            assertEquals(SecurityBackendRequestProgressStatus.SUCCESS, idResult.getProgressStatus());

            SecurityBackendRequestId resultId = backend.generateRandomId();
            backend.registerEntry(resultId, new ScbResult(idResult.getScbRequestId()));
            scb.requestResultCalculationNcdAndSignature(new ScbResultParameter(resultId,
                    SecureCodingServiceHelper.buildResponseUrls(urls, idResult.getScbRequestId()), "tester", "PSdZ", vin,
                    0, 5000, pairs, idResult.getScbRequestId()));
            ScbResult result = (ScbResult) backend.pollSecurityBackendResult(resultId, 10, 20);

            assertEquals(SecurityBackendRequestProgressStatus.SUCCESS, result.getProgressStatus());
            assertEquals("0200", result.getScbResultStatus().getCode());
            assertEquals(1, result.getCalculatedNcds().size());
            RequestSignatureNcd signed = result.getCalculatedNcds().get(0);
            assertEquals(cafd, signed.getCafdId());
            NCD ncd = signed.getNcd();
            String cafdAsSent = cafd.getAsFileNamePrefix()[0] + "_" + cafd.getAsFileNamePrefix()[1];
            String faAsSent = java.util.Base64.getEncoder().encodeToString(fa.getAsXML().getBytes(StandardCharsets.UTF_8));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(server.getPublicKey());
            verifier.update((faAsSent + cafdAsSent).getBytes(StandardCharsets.UTF_8));
            assertTrue(verifier.verify(ncd.getSignature()));

            SecureCodingConfig conf = new SecureCodingConfig(BackendNcdCalculation.ALLOW, BackendSignature.ALLOW,
                    NcdRecalculation.ALLOW, new File("."), Collections.<String>emptyList(), urls, 10, 0, 5000,
                    AuthenticationType.BASIC);
            SecurityBackendRequestId serviceResultId = new SecureCodingServiceBF(null,
                    new SecureCodingCalculationBAImpl(scb, backend, null, null, null), null, null)
                    .requestResultCalculationNcdAndSignature(pairs, fa, conf, idResult.getScbRequestId());
            ScbResult serviceResult = (ScbResult) backend.pollSecurityBackendResult(serviceResultId, 10, 20);
            assertEquals(cafd, serviceResult.getCalculatedNcds().get(0).getCafdId());
        } finally {
            server.stop();
        }
    }
}
